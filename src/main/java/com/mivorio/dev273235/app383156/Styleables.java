package com.mivorio.dev273235.app383156;

/**
 * Attribute arrays of the package's views.
 */
final class Styleables {
	/** Index 0 is the animation duration. */
	static final int[] SlidingPanel = R.styleable.SlidingPanel;
}
