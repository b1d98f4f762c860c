/*
 * Adds a Bundle to a view's saved state and writes it into the Parcel right after the superclass
 * state, reading it back in the same order.
 */
package com.garnolor.android.common.widget;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved view state that carries an extra Bundle beside the superclass state.
 */
public class SavedState extends View.BaseSavedState {
    private Bundle additionalState;

    public SavedState(Parcelable superState) {
        super(superState);
    }

    public SavedState(Parcel source) {
        super(source);
        // Must read in the order writeToParcel writes; the class loader lets the Bundle rebuild
        // its own Parcelable values.
        additionalState = source.readBundle(SavedState.class.getClassLoader());
    }

    public Bundle getAdditionalState() {
        return additionalState;
    }

    public void setAdditionalState(Bundle additionalState) {
        this.additionalState = additionalState;
    }

    /**
     * Reads the same field as getAdditionalState; both pairs of accessors share one Bundle.
     */
    public Bundle getBundle() {
        return additionalState;
    }

    public void setBundle(Bundle bundle) {
        this.additionalState = bundle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null Bundle is written as a marker, and reading it back yields null.
        dest.writeBundle(additionalState);
    }

    /**
     * Android uses this to rebuild the state, so it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
        @Override
        public SavedState createFromParcel(Parcel source) {
            return new SavedState(source);
        }

        @Override
        public SavedState[] newArray(int size) {
            return new SavedState[size];
        }
    };
}
