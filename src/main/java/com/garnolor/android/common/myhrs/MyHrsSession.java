/*
 * Holds one plain, unsynchronized boolean that starts false, so an instance reports a decline only
 * after setPrivacyDeclined(true) has been called on it.
 */
package com.garnolor.android.common.myhrs;

/**
 * State of the current app session that is not stored: it starts empty with each process.
 */
public class MyHrsSession {

    private boolean privacyDeclined;

    /**
     * Records that the user declined the privacy dialog in this session.
     */
    public void setPrivacyDeclined(boolean privacyDeclined) {
        this.privacyDeclined = privacyDeclined;
    }

    public boolean isPrivacyDeclined() {
        return privacyDeclined;
    }
}
