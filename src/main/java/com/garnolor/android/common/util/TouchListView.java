/*
 * A ListView whose three constructors pass straight to the platform ones; performClick only calls
 * the superclass, so clicks behave as in a stock ListView.
 */
package com.garnolor.android.common.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class TouchListView extends ListView {

    public TouchListView(final Context context) {
        super(context);
    }

    public TouchListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchListView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
