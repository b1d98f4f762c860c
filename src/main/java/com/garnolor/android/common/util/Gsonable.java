package com.garnolor.android.common.util;

/**
 * Marker interface for classes mapped by Gson.
 */
public interface Gsonable {
}
