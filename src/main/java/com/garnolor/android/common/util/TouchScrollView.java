/*
 * A ScrollView whose three constructors forward unchanged to the platform ones; performClick only
 * delegates to the superclass, keeping standard ScrollView click behavior.
 */
package com.garnolor.android.common.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class TouchScrollView extends ScrollView {

    public TouchScrollView(final Context context) {
        super(context);
    }

    public TouchScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
