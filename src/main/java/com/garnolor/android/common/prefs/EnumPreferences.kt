/*
 * Stores an enum constant as its name string and reads it back through the caller's valueOf, so
 * renaming or removing a constant turns already stored values into the default.
 */
package com.garnolor.android.common.prefs

import android.content.SharedPreferences

/**
 * Reads an enum stored under its name; the default is returned when nothing is stored or the
 * stored name is no longer a value of the enum.
 */
fun <T : Enum<T>> SharedPreferences.getEnum(key: String, defaultValue: T, valueOf: (String) -> T): T {
    // A missing key returns the default without calling valueOf.
    val name = getString(key, null) ?: return defaultValue
    return try {
        valueOf(name)
    } catch (e: IllegalArgumentException) {
        defaultValue
    }
}

/**
 * Stores an enum under its name.
 */
fun <T : Enum<T>> SharedPreferences.Editor.putEnum(key: String, value: T): SharedPreferences.Editor =
    putString(key, value.name)
