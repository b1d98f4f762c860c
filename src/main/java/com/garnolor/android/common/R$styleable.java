/*
 * Brings the collection layout and PasswordWithHintsView styleables from the app R under this
 * package's name. Each int[] lists attribute ids to pass to obtainStyledAttributes. Each Name_attr
 * int is the index of that attribute in the TypedArray that call returns.
 */
package com.garnolor.android.common;

/**
 * Styleable arrays and attribute indices, taken from the app R that aapt generates: their
 * attribute ids are assigned at build time, so no number is fixed here.
 */
public final class R$styleable {
    /**
     * The _layout and _suppressRefreshWithSameCount indices below belong to this array; reading
     * them from another styleable's TypedArray gives the wrong attribute.
     */
    public static final int[] CollectionColumnLayout = com.garnolor.cn.android.R.styleable.CollectionColumnLayout;
    public static final int CollectionColumnLayout_layout = com.garnolor.cn.android.R.styleable.CollectionColumnLayout_layout;
    public static final int CollectionColumnLayout_suppressRefreshWithSameCount = com.garnolor.cn.android.R.styleable.CollectionColumnLayout_suppressRefreshWithSameCount;
    public static final int[] CollectionFlexboxLayout = com.garnolor.cn.android.R.styleable.CollectionFlexboxLayout;
    public static final int[] CollectionFlowLayout = com.garnolor.cn.android.R.styleable.CollectionFlowLayout;
    public static final int CollectionFlowLayout_layout = com.garnolor.cn.android.R.styleable.CollectionFlowLayout_layout;
    public static final int[] CollectionLinearLayout = com.garnolor.cn.android.R.styleable.CollectionLinearLayout;
    public static final int CollectionLinearLayout_layout = com.garnolor.cn.android.R.styleable.CollectionLinearLayout_layout;
    public static final int CollectionLinearLayout_suppressRefreshWithSameCount = com.garnolor.cn.android.R.styleable.CollectionLinearLayout_suppressRefreshWithSameCount;
    public static final int[] CollectionTwoColumnMaxWidthCenteredLayout = com.garnolor.cn.android.R.styleable.CollectionTwoColumnMaxWidthCenteredLayout;
    public static final int CollectionTwoColumnMaxWidthCenteredLayout_layout = com.garnolor.cn.android.R.styleable.CollectionTwoColumnMaxWidthCenteredLayout_layout;
    public static final int CollectionTwoColumnMaxWidthCenteredLayout_suppressRefreshWithSameCount = com.garnolor.cn.android.R.styleable.CollectionTwoColumnMaxWidthCenteredLayout_suppressRefreshWithSameCount;
    /**
     * The hint and imeOptions indices below are valid only in the TypedArray obtained with this
     * array.
     */
    public static final int[] PasswordWithHintsView = com.garnolor.cn.android.R.styleable.PasswordWithHintsView;
    public static final int PasswordWithHintsView_hint = com.garnolor.cn.android.R.styleable.PasswordWithHintsView_hint;
    public static final int PasswordWithHintsView_imeOptions = com.garnolor.cn.android.R.styleable.PasswordWithHintsView_imeOptions;
}
