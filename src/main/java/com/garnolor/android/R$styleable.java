/*
 * Copies three preference styleable arrays from the app R, so code in this package reads them
 * under its own R$styleable name.
 */
package com.garnolor.android;

/**
 * Styleable arrays and attribute indices, taken from the app R that aapt generates: their
 * attribute ids are assigned at build time, so no number is fixed here.
 */
public final class R$styleable {
    public static final int[] CustomDialogPreference = com.garnolor.cn.android.R.styleable.CustomDialogPreference;
    public static final int[] CustomListPreference = com.garnolor.cn.android.R.styleable.CustomListPreference;
    public static final int[] SplitListPreference = com.garnolor.cn.android.R.styleable.SplitListPreference;
}
