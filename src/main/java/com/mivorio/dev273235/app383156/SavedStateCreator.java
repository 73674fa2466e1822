/*
 * Rebuilds SlidingPanel.SavedState objects from a Parcel, and makes arrays of them of the
 * requested size, when parcelled panel state is restored.
 */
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
        return new SlidingPanel.SavedState(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SlidingPanel.SavedState[size];
    }
    
}
