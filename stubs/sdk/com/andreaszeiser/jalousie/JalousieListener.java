/*
 * Stand-in for the Jalousie library's JalousieListener (com.andreaszeiser.jalousie, not published
 * to any registry), written from this app's callers: action 1 is expand, 2 is collapse.
 */
package com.andreaszeiser.jalousie;

public interface JalousieListener {

    int ACTION_EXPAND = 1;
    int ACTION_COLLAPSE = 2;

    /** Called when an expand or collapse starts; duration is in milliseconds (0 here: no animation). */
    void onActionStart(int action, int duration);

    /** Called once the expand or collapse has been laid out. */
    void onActionEnd(int action);
}
