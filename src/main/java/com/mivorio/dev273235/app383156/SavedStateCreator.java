package com.mivorio.dev273235.app383156;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator for the SavedState class of SlidingPanel.
 *
 */
final class SavedStateCreator implements Parcelable.Creator {
    
    @Override
    public final Object createFromParcel(Parcel source) {
        // The byte argument selects the SavedState constructor that reads from the parcel.
        return new SlidingPanel.SavedState(source, (byte) 0);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SlidingPanel.SavedState[size];
    }
    
}
