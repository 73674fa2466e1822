package com.mivorio.dev273235.app383156;

/**
 * Has no fields; it can only be created inside the package.
 */
final public class Sentinel {
	Sentinel(){}
}
