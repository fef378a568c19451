package com.mivorio.dev694692.app776746;

/**
 * Largest bitmap the canvas takes, as MaxTextureSizeLinearLayout records it. 2048 is the smallest
 * size hardware canvases guarantee.
 */
public final class TextureLimits {
	public static int maxBitmapWidth = 2048;
	public static int maxBitmapHeight = 2048;
}
