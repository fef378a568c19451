package com.mivorio.dev694692.app776746;

public final class AudioServiceState {
	/**
	 * The states an audio service broadcast names.
	 */
	public enum AudioState {
		Playing,
		Paused,
		Stopped
	}
}
