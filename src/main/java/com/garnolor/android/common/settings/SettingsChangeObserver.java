/*
 * Takes a snapshot of four values from AppPreferences, an enabled flag and three strings, so a
 * caller can later ask whether the live preferences differ from it. copyFrom takes or refreshes
 * the snapshot, each has...Changed method compares one field against a given AppPreferences, and
 * hasAnyChanged combines all four. The snapshot can cross a Parcel, written and read in the order
 * primary, secondary, tertiary, enabled.
 */
package com.garnolor.android.common.settings;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AppPreferences;

public class SettingsChangeObserver implements Parcelable {
    public static final Parcelable.Creator<SettingsChangeObserver> CREATOR = new Parcelable.Creator<SettingsChangeObserver>() {
        @Override // android.os.Parcelable.Creator
        public SettingsChangeObserver createFromParcel(Parcel parcel) {
            return new SettingsChangeObserver(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public SettingsChangeObserver[] newArray(int size) {
            return new SettingsChangeObserver[size];
        }
    };
    public boolean enabled;
    public String primaryValue;
    public String secondaryValue;
    public String tertiaryValue;

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public SettingsChangeObserver(AppPreferences preferences) {
        copyFrom(preferences);
    }

    public boolean hasEnabledChanged(AppPreferences preferences) {
        return this.enabled != preferences.isEnabled();
    }

    public boolean hasPrimaryValueChanged(AppPreferences preferences) {
        String oldValue = this.primaryValue;
        // A null snapshot never counts as changed, even when the preference now has a value;
        // otherwise equals decides, so an old "a" and a new null report true.
        return (oldValue == null || oldValue.equals(preferences.getPrimaryValue())) ? false : true;
    }

    public boolean hasTertiaryValueChanged(AppPreferences preferences) {
        String oldValue = this.tertiaryValue;
        return (oldValue == null || oldValue.equals(preferences.getTertiaryValue())) ? false : true;
    }

    public boolean hasSecondaryValueChanged(AppPreferences preferences) {
        String oldValue = this.secondaryValue;
        return (oldValue == null || oldValue.equals(preferences.getSecondaryValue())) ? false : true;
    }

    public boolean hasAnyChanged(AppPreferences preferences) {
        // The non-short-circuit | runs all four comparisons; the result is true when any one
        // differs.
        return hasEnabledChanged(preferences) | (false | hasPrimaryValueChanged(preferences) | hasSecondaryValueChanged(preferences) | hasTertiaryValueChanged(preferences));
    }

    /**
     * Calling this again sets a new baseline, so the checks report false until the preferences
     * change again.
     */
    public void copyFrom(AppPreferences preferences) {
        this.primaryValue = preferences.getPrimaryValue();
        this.secondaryValue = preferences.getSecondaryValue();
        this.tertiaryValue = preferences.getTertiaryValue();
        this.enabled = preferences.isEnabled();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.primaryValue);
        parcel.writeString(this.secondaryValue);
        parcel.writeString(this.tertiaryValue);
        parcel.writeByte(this.enabled ? (byte) 1 : 0);
    }

    public SettingsChangeObserver(Parcel parcel) {
        this.primaryValue = parcel.readString();
        this.secondaryValue = parcel.readString();
        this.tertiaryValue = parcel.readString();
        // Any nonzero byte reads as enabled.
        this.enabled = parcel.readByte() != 0;
    }
}
