package com.mivorio.dev273235.app383156;

/**
 * Has no fields; it can only be created through the package-private byte constructor.
 */
final public class Sentinel {
	private Sentinel(){}

	Sentinel(byte ignored) {
		this();
	}
}
