/*
 * Stand-in for the Jalousie library's IndicatedLinearLayoutJalousie (not published to any
 * registry), written from this app's callers: a vertical LinearLayout holding an indicator
 * (IndicatorText or RelativeLayoutIndicator) and a LinearLayoutJalousie. A click on the indicator
 * expands or collapses the jalousie; the indicator is shown activated while expanded.
 */
package com.andreaszeiser.jalousie;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.andreaszeiser.jalousie.indicator.IndicatorText;
import com.andreaszeiser.jalousie.indicator.RelativeLayoutIndicator;

/**
 * Links the first LinearLayoutJalousie and the first indicator (IndicatorText, else
 * RelativeLayoutIndicator) found among its descendants, searching depth first but never inside the
 * jalousie. Clicking the indicator toggles the jalousie, and a listener on the jalousie marks the
 * indicator activated when an expand starts and clears it when a collapse starts.
 */
public class IndicatedLinearLayoutJalousie extends LinearLayout {

    private LinearLayoutJalousie jalousie;
    private View indicator;

    private final JalousieListener indicatorUpdater = new JalousieListener() {
        @Override
        public void onActionStart(int action, int duration) {
            updateIndicator(action == ACTION_EXPAND);
        }

        @Override
        public void onActionEnd(int action) {
        }
    };

    public IndicatedLinearLayoutJalousie(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public IndicatedLinearLayoutJalousie(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bind();
    }

    /** Finds the jalousie and the indicator among the children (again after a re-inflation). */
    private void bind() {
        if (jalousie != null) {
            jalousie.removeJalousieListener(indicatorUpdater);
        }
        jalousie = find(this, LinearLayoutJalousie.class);
        indicator = find(this, IndicatorText.class);
        if (indicator == null) {
            indicator = find(this, RelativeLayoutIndicator.class);
        }
        if (jalousie != null) {
            jalousie.addJalousieListener(indicatorUpdater);
            updateIndicator(jalousie.isExpanded());
        }
        if (indicator != null) {
            indicator.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (jalousie == null) {
                        return;
                    }
                    if (jalousie.isExpanded()) {
                        jalousie.collapse();
                    } else {
                        jalousie.expand();
                    }
                }
            });
        }
    }

    public LinearLayoutJalousie getLinearLayoutJalousie() {
        if (jalousie == null) {
            bind();
        }
        return jalousie;
    }

    public void updateIndicator(boolean expanded) {
        if (indicator != null) {
            indicator.setActivated(expanded);
        }
    }

    private static <T extends View> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof ViewGroup && !(child instanceof LinearLayoutJalousie)) {
                T found = find((ViewGroup) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
