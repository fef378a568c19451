package com.mivorio.dev694692.app776746;

/**
 * When InterstitialHelperBase runs the caller's action.
 */
public enum ShowMode {
	RUN_BEFORE_SHOWING,
	RUN_AFTER_SHOWING,
	RUN_ON_CLOSED,
	RUN_ON_CLOSED_OR_FAILED
}
