/*
 * Stand-in for the Jalousie library's indicator.RelativeLayoutIndicator (not published to any
 * registry), written from this app's callers: a RelativeLayout used as the clickable header of an
 * IndicatedLinearLayoutJalousie; its activated state (passed on to its children) marks "expanded".
 */
package com.andreaszeiser.jalousie.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RelativeLayoutIndicator extends RelativeLayout {

    public RelativeLayoutIndicator(Context context) {
        super(context);
    }

    public RelativeLayoutIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
