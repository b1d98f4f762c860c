/*
 * Stand-in for the Jalousie library's indicator.IndicatorText (not published to any registry),
 * written from this app's callers: a TextView that shows the expand text while its jalousie is
 * collapsed and the collapse text while it is expanded (activated).
 */
package com.andreaszeiser.jalousie.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class IndicatorText extends TextView {

    private String expandText;
    private String collapseText;

    public IndicatorText(Context context) {
        super(context);
    }

    public IndicatorText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpandIndicatorText(String text) {
        expandText = text;
        refresh();
    }

    public void setCollapseIndicatorText(String text) {
        collapseText = text;
        refresh();
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        refresh();
    }

    private void refresh() {
        String text = isActivated() ? collapseText : expandText;
        if (text != null) {
            setText(text);
        }
    }
}
