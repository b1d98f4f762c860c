/*
 * Tracks one permission by name, along with whether the user denied it and the last state recorded
 * for it. The name is fixed at construction, while the denied flag starts false and the state
 * starts at 0 until they are set.
 */
package com.garnolor.android.common.app;

import com.garnolor.android.common.util.Gsonable;

public class PermissionHolder implements Gsonable {

    private final String permission;

    private boolean isUserDenied;

    private int lastPermissionState;

    public PermissionHolder(final String permission) {
        this.permission = permission;
    }


    public int getLastPermissionState() {
        return lastPermissionState;
    }

    public boolean isUserDenied() {
        return isUserDenied;
    }

    public void setUserDenied(final boolean userDenied) {
        this.isUserDenied = userDenied;
    }

    public void setLastPermissionState(final int lastPermissionState) {
        this.lastPermissionState = lastPermissionState;
    }
}
