package com.mivorio.dev694692.app776746;

import com.bumptech.glide.GlideBuilder;

public class GlideConfiguration implements com.bumptech.glide.d.a {
	@Override
	public final void a(GlideBuilder config) {
		// Makes Glide prefer 32-bit ARGB_8888 decoding for all images.
		config.g = com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888;
	}
}
