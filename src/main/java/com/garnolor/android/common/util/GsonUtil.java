/*
 * Gives every caller the same Gson with default settings, created once when the class loads.
 */
package com.garnolor.android.common.util;

import com.google.gson.Gson;

/**
 * Holds the one Gson instance that the app shares for plain (de)serialisation.
 */
public final class GsonUtil {

    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
