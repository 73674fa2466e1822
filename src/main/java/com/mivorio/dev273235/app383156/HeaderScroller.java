package com.mivorio.dev273235.app383156;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Animates the header scroll from fromScroll to toScroll over about 190 ms, posting itself every
 * 16 ms on the given handler.
 */
final class HeaderScroller implements Runnable {

	private final Handler handler;

	private boolean continueRunning;
	private int currentScroll;
	private long startTime;
	private final int fromScroll;
	private final int toScroll;
	private final Interpolator interpolator;

	public HeaderScroller(final PullToRefreshBase target, final Handler handler, final int fromScroll, final int toScroll) {
		this.target = target;
		this.continueRunning = true;
		// -1 marks "not started"; the first run only records the time and moves nothing.
		this.startTime = -1;
		this.currentScroll = -1;
		this.handler = handler;
		this.fromScroll = fromScroll;
		this.toScroll = toScroll;
		this.interpolator = new AccelerateDecelerateInterpolator();
	}

	final PullToRefreshBase target;

	public final void stop() {
		this.continueRunning = false;
		// Clearing the flag also stops a run that is already executing from posting itself again.
		this.handler.removeCallbacks(this);
	}

	@Override
	public final void run() {
		/**
		 * Only set starttime if this is the first time we're starting,
		 * else actually calculate the Y delta
		 */
		if (this.startTime == -1) {
			this.startTime = System.currentTimeMillis();
		} else {
			/**
			 * We do do all calculations in long to reduce software float
			 * calculations. We use 1000 as it gives us good accuracy and
			 * small rounding errors
			 */
			final long normalizedTime = Math.max(Math.min(((System.currentTimeMillis() - this.startTime) * 1000) / 190, 1000), 0);

			final float deltaYFloat = this.fromScroll - this.toScroll;
			final int deltaY = Math.round(deltaYFloat * this.interpolator.getInterpolation(normalizedTime / 1000f));
			// fromScroll minus the interpolated share of the distance; at 1000 this equals
			// toScroll.
			this.currentScroll = this.fromScroll - deltaY;
			this.target.setHeaderScroll(this.currentScroll);
		}

		// If we're not at the target Y, keep going...
		if (this.continueRunning && this.toScroll != this.currentScroll) {
			this.handler.postDelayed(this, 16);
		}
	}
}
