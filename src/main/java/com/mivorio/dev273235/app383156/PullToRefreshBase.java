/*
 * Stacks a header above a refreshable view made by the subclass and hides the header with a top
 * padding of minus its measured height. A touch is intercepted only when a refresh listener is
 * set, no refresh is running and the subclass reports its view at the top. A downward drag beyond
 * touch slop is then taken over, and the layout scrolls to negative values to uncover the header.
 * State moves from pull to release to refreshing. The listener fires on release in the release
 * state, and onRefreshComplete scrolls the header away again.
 */
package com.mivorio.dev273235.app383156;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A header above a refreshable view, hidden by a negative top padding. Pulling down at the top of
 * the view scrolls the header in; releasing it once it shows whole starts a refresh.
 */
public abstract class PullToRefreshBase extends LinearLayout {
	private static final int PULL_TO_REFRESH = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	/** The header moves half as far as the finger. */
	private static final float FRICTION = 2.0f;

	/**
	 * Created during the base constructor, before the subclass constructor body runs.
	 */
	final View refreshableView;
	private final PullToRefreshHeader header;
	private final int headerHeight;
	/**
	 * The downward move, in pixels, that a drag must exceed before the touch is taken from the
	 * child.
	 */
	private final int touchSlop;
	private final Handler handler = new Handler();
	/**
	 * The running header animation, stopped before a new one starts so that two never run at once.
	 */
	private HeaderScroller scroller;
	private RefreshListener refreshListener;
	private int state = PULL_TO_REFRESH;
	private float initialMotionY;
	private float lastMotionY;
	private boolean beingDragged;

	PullToRefreshBase(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		this.header = new PullToRefreshHeader(context, 1, context.getString(R.string.pull_to_refresh_release_label),
				context.getString(R.string.pull_to_refresh_pull_label), context.getString(R.string.pull_to_refresh_refreshing_label));
		this.header.showPullLabel();
		addView(this.header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Measured without bounds before layout, to get the height used by the padding and the
		// release threshold.
		this.header.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		this.headerHeight = this.header.getMeasuredHeight();
		// Minus the header height hides exactly the header. A scroll to minus headerHeight shows
		// it whole.
		setPadding(0, -this.headerHeight, 0, 0);

		// Called from the base constructor, so a subclass override cannot rely on its own fields
		// being set.
		this.refreshableView = createRefreshableView(context, attrs);
		addView(this.refreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	abstract View createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the refreshable view shows its top, so that a pull moves the header. */
	abstract boolean isReadyForPull();

	final void setHeaderScroll(final int y) {
		scrollTo(0, y);
	}

	public final void setOnRefreshListener(final RefreshListener listener) {
		this.refreshListener = listener;
	}

	public final boolean isRefreshing() {
		return this.state == REFRESHING;
	}

	public final void setRefreshing() {
		if (this.state != REFRESHING) {
			this.state = REFRESHING;
			this.header.showRefreshing();
			// Keeps the whole header in view while refreshing.
			smoothScrollTo(-this.headerHeight);
		}
	}

	public final void onRefreshComplete() {
		if (this.state != PULL_TO_REFRESH) {
			this.state = PULL_TO_REFRESH;
			this.header.showPullLabel();
			smoothScrollTo(0);
		}
	}

	private void smoothScrollTo(final int y) {
		if (this.scroller != null) {
			this.scroller.stop();
		}
		this.scroller = new HeaderScroller(this, this.handler, getScrollY(), y);
		this.handler.post(this.scroller);
	}

	@Override
	public final boolean onInterceptTouchEvent(final MotionEvent event) {
		// A view that does not show its top keeps all its touches, so it scrolls normally.
		if ((this.refreshListener == null) || (this.state == REFRESHING) || !isReadyForPull()) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.initialMotionY = this.lastMotionY = event.getY();
			this.beingDragged = false;
		} else if ((event.getAction() == MotionEvent.ACTION_MOVE) && (event.getY() - this.lastMotionY > this.touchSlop)) {
			this.lastMotionY = event.getY();
			this.beingDragged = true;
		}
		return this.beingDragged;
	}

	@Override
	public final boolean onTouchEvent(final MotionEvent event) {
		if ((this.refreshListener == null) || (this.state == REFRESHING)) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (isReadyForPull()) {
					this.initialMotionY = this.lastMotionY = event.getY();
					return true;
				}
				return false;
			case MotionEvent.ACTION_MOVE:
				this.beingDragged = true;
				this.lastMotionY = event.getY();
				// A finger moved down d pixels gives a scroll of minus d/2, and upward moves are
				// clamped to 0. Example: initial Y 100, current Y 340 gives min(-240, 0) / 2 =
				// -120.
				final int scroll = Math.round(Math.min(this.initialMotionY - this.lastMotionY, 0) / FRICTION);
				setHeaderScroll(scroll);
				// With a header height of 100, a scroll of -120 switches to release. Moving back
				// to -100 or above returns to pull.
				if ((this.state == PULL_TO_REFRESH) && (this.headerHeight < -scroll)) {
					this.state = RELEASE_TO_REFRESH;
					this.header.showReleaseLabel();
				} else if ((this.state == RELEASE_TO_REFRESH) && (this.headerHeight >= -scroll)) {
					this.state = PULL_TO_REFRESH;
					this.header.showReset();
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// With no drag, the release is not consumed and no scroll-back starts.
				if (this.beingDragged) {
					this.beingDragged = false;
					if (this.state == RELEASE_TO_REFRESH) {
						// The state becomes refreshing before onRefresh runs, so the header shows
						// it and touches are ignored meanwhile.
						setRefreshing();
						this.refreshListener.onRefresh();
					} else {
						smoothScrollTo(0);
					}
					return true;
				}
				return false;
			default:
				return false;
		}
	}
}
