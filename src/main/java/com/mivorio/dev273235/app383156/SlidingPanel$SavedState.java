package com.mivorio.dev273235.app383156;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Provides an implementation of the Parcelable interface for state preservation
 */
class SlidingPanel$SavedState extends View.BaseSavedState {
	int savedValue;

    /**
     * Reads fields in the same order writeToParcel writes them: superclass state first, then the
     * int.
     */
    private SlidingPanel$SavedState(Parcel parcel) {
        super(parcel);
        this.savedValue = parcel.readInt();
    }

    /**
     * The byte parameter only makes this constructor distinct from the private one.
     */
    SlidingPanel$SavedState(Parcel parcel, byte ignored) {
        this(parcel);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.savedValue);
    }

	public static final Parcelable.Creator CREATOR = new SavedStateCreator();
}
