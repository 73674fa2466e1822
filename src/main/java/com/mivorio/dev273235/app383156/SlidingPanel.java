package com.mivorio.dev273235.app383156;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

/**
 * LinearLayout with an open flag, a fade animation and a duration read from layout attributes.
 */
public class SlidingPanel extends LinearLayout {

	/** The default animation duration */
	final private static int DEFAULT_ANIMATION_DURATION = 300;
	/** The animation duration read from the layout attributes */
	private int animationDuration = DEFAULT_ANIMATION_DURATION;

	/** Whether the SlidingPanel is opened (true if opened) */
	private boolean isOpen = false;

	/** The fade animation */
	private Animation animation = null;

	/** The listener for the panel's animations */
	Animation.AnimationListener animationListener = new PanelHideListener(this);

	public SlidingPanel(Context context, AttributeSet attrs) {
		super (context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);

		// check if duration set
		animationDuration = typedArray.getInt(R.styleable.SlidingPanel_animationDuration,
				DEFAULT_ANIMATION_DURATION);

		// Release the TypedArray so that it can be reused.
		typedArray.recycle();

		// load the fade animation
		animation = AnimationUtils.loadAnimation(context, R.anim.fade);
		animation.setDuration(animationDuration);
		animation.setAnimationListener(animationListener);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState savedState = new SavedState(super.onSaveInstanceState());
		savedState.savedValue = isOpen ? 1 : 0;
		return savedState;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		isOpen = savedState.savedValue == 1;
	}

	/**
	 * Provides an implementation of the Parcelable interface for state preservation
	 */
	static class SavedState extends View.BaseSavedState {
		int savedValue;

		SavedState(Parcelable superState) {
			super(superState);
		}

	    /**
	     * Reads fields in the same order writeToParcel writes them: superclass state first, then the
	     * int.
	     */
	    SavedState(Parcel parcel) {
	        super(parcel);
	        this.savedValue = parcel.readInt();
	    }

	    @Override
	    public void writeToParcel(Parcel dest, int flags) {
	        super.writeToParcel(dest, flags);
	        dest.writeInt(this.savedValue);
	    }

		public static final Parcelable.Creator CREATOR = new SavedStateCreator();
	}
}
