/*
 * isEnabled always returns false, so callers treat the feature as off.
 */
package com.mivorio.dev273235.app383156;

public final class FeatureToggles {
	
	public static int state = 0;
	public static int counter = 0;
	
	public static boolean isEnabled() {
		return false;
	}
	
}
