/*
 * A header view for pull-to-refresh lists that shows an arrow, a progress spinner and a status
 * label. The caller drives it through its states: showPullLabel while pulling, showReleaseLabel
 * once the pull is far enough, and showRefreshing while work runs. showReleaseLabel flips the
 * arrow by 180 degrees, and showReset flips it back. The three labels are passed at construction.
 * The setters only replace the stored text, so a change appears on the next state call that uses
 * that label.
 */
package com.mivorio.dev273235.app383156;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeader extends FrameLayout {
	private final ProgressBar progressBar;
	private final ImageView imageView;
	private final TextView titleView;

	private final Animation flipAnimation;
	private final Animation reverseFlipAnimation;

	// Labels
	private String pullLabel;
	private String refreshingLabel;
	private String releaseLabel;

	/**
	 * @param context
	 *            The Context the view is running in, through which it can
	 *            access the current theme, resources, etc.
	 */
	public PullToRefreshHeader(final Context context, final int mode, final String releaseLabel, final String pullLabel, final String refreshingLabel) {
		super(context);
		// Inflating with this as the root attaches the layout's children directly to this
		// FrameLayout, so the findViewById calls below search them.
		final ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);

		this.titleView = (TextView) header.findViewById(R.id.pull_to_refresh_text);
		this.imageView = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
		this.progressBar = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);

		final Interpolator interpolator = new LinearInterpolator();
		// Rotates about the image's centre from 0 to -180 degrees in 150 ms; fill-after keeps the
		// arrow turned the other way once the animation ends.
		this.flipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		this.flipAnimation.setInterpolator(interpolator);
		this.flipAnimation.setDuration(150);
		this.flipAnimation.setFillAfter(true);

		// The mirror of flipAnimation, turning the arrow back from -180 to 0 degrees with the same
		// timing.
		this.reverseFlipAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		this.reverseFlipAnimation.setInterpolator(interpolator);
		this.reverseFlipAnimation.setDuration(150);
		this.reverseFlipAnimation.setFillAfter(true);

		this.releaseLabel = releaseLabel;
		this.pullLabel = pullLabel;
		this.refreshingLabel = refreshingLabel;

		// mode 2 pulls up, every other mode pulls down
		switch (mode) {
			case 2:
				this.imageView.setImageResource(R.drawable.pulltorefresh_up_arrow);
				break;
			default:
				this.imageView.setImageResource(R.drawable.pulltorefresh_down_arrow);
				break;
		}
	}

	/**
	 * Shows the arrow again and hides the spinner, for example after showRefreshing; it does not
	 * clear any animation, so an existing rotation is left in place.
	 */
	public final void showPullLabel() {
		this.titleView.setText(this.pullLabel);
		this.imageView.setVisibility(View.VISIBLE);
		this.progressBar.setVisibility(View.GONE);
	}

	public final void showReleaseLabel() {
		this.titleView.setText(this.releaseLabel);
		this.imageView.clearAnimation();
		this.imageView.startAnimation(this.flipAnimation);
	}

	/**
	 * Clearing the animation drops any flip. The arrow is hidden with INVISIBLE rather than GONE,
	 * so it keeps its layout space and the label does not shift.
	 */
	public final void showRefreshing() {
		this.titleView.setText(this.refreshingLabel);
		this.imageView.clearAnimation();
		this.imageView.setVisibility(View.INVISIBLE);
		this.progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Assumes the arrow is currently flipped, since the reverse animation always starts from -180
	 * degrees.
	 */
	public final void showReset() {
		this.titleView.setText(this.pullLabel);
		this.imageView.clearAnimation();
		this.imageView.startAnimation(this.reverseFlipAnimation);
	}

	/**
	 * Only stores the text; it shows on the next showPullLabel or showReset call.
	 */
	public final void setPullLabel(final String label) {
		this.pullLabel = label;
	}

	public final void setRefreshingLabel(final String label) {
		this.refreshingLabel = label;
	}

	public final void setReleaseLabel(final String label) {
		this.releaseLabel = label;
	}

	public final void setTextColor(final int color) {
		this.titleView.setTextColor(color);
	}
}
