/*
 * An empty final class that declares no fields or methods.
 */
package com.mivorio.dev273235.app383156;

public final class RssConstants {}
