/*
 * Gives the common_ui package the styleable arrays and attribute indices of its custom views by
 * reading each one from the app R class.
 */
package com.garnolor.android.common_ui;

/**
 * Styleable arrays and attribute indices, taken from the app R that aapt generates: their
 * attribute ids are assigned at build time, so no number is fixed here.
 */
public final class R$styleable {
    /**
     * Each int[] holds the attribute ids of one view's styleable and is passed to
     * obtainStyledAttributes; the constants named after it are indices into the returned
     * TypedArray.
     */
    public static final int[] AspectRatioEnforcingFrameLayout = com.garnolor.cn.android.R.styleable.AspectRatioEnforcingFrameLayout;
    public static final int AspectRatioEnforcingFrameLayout_heightFactor = com.garnolor.cn.android.R.styleable.AspectRatioEnforcingFrameLayout_heightFactor;
    public static final int AspectRatioEnforcingFrameLayout_widthFactor = com.garnolor.cn.android.R.styleable.AspectRatioEnforcingFrameLayout_widthFactor;
    /**
     * An array and its index constants must come from the same R, because an index only has
     * meaning for that array's attribute order.
     */
    public static final int[] MaxWidthChildLayout = com.garnolor.cn.android.R.styleable.MaxWidthChildLayout;
    public static final int MaxWidthChildLayout_delegateFakeTouches = com.garnolor.cn.android.R.styleable.MaxWidthChildLayout_delegateFakeTouches;
    public static final int MaxWidthChildLayout_gravity = com.garnolor.cn.android.R.styleable.MaxWidthChildLayout_gravity;
    public static final int MaxWidthChildLayout_maximumWidth = com.garnolor.cn.android.R.styleable.MaxWidthChildLayout_maximumWidth;
    public static final int[] MovingViewsContainer = com.garnolor.cn.android.R.styleable.MovingViewsContainer;
    public static final int MovingViewsContainer_movingViewsContainerContent = com.garnolor.cn.android.R.styleable.MovingViewsContainer_movingViewsContainerContent;
    public static final int[] StickyScrollView = com.garnolor.cn.android.R.styleable.StickyScrollView;
    public static final int StickyScrollView_stickyHeader = com.garnolor.cn.android.R.styleable.StickyScrollView_stickyHeader;
    public static final int[] TargetTimeCountdownTextView = com.garnolor.cn.android.R.styleable.TargetTimeCountdownTextView;
    public static final int TargetTimeCountdownTextView_updateIntervalInSeconds = com.garnolor.cn.android.R.styleable.TargetTimeCountdownTextView_updateIntervalInSeconds;
}
