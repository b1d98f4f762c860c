/*
 * Builds a collapsible text section by inflating a layout with a description TextView into an
 * IndicatedLinearLayoutJalousie, and offers setters for its title and description. Constructors
 * use the padded layout, and reinflate swaps in the no-padding one.
 */
package com.garnolor.android.common.widget;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.andreaszeiser.jalousie.IndicatedLinearLayoutJalousie;
import com.andreaszeiser.jalousie.indicator.IndicatorText;
import com.garnolor.android.common_ui.R$id;
import com.garnolor.android.common_ui.R$layout;

public class SimpleTextJalousie extends IndicatedLinearLayoutJalousie {

    public TextView descriptionView;

    public SimpleTextJalousie(Context context) {
        super(context);
        inflateLayout(0);
    }

    public SimpleTextJalousie(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(0);
    }

    public void setDescriptionAutoLinkMask(int mask) {
        descriptionView.setAutoLinkMask(mask);
    }

    /**
     * Mode 0 inflates the padded layout and mode 1 the no-padding one; any other value throws.
     * descriptionView is looked up again each time, so it points at the current children.
     */
    public final void inflateLayout(int mode) {
        if (mode == 0) {
            LayoutInflater.from(getContext()).inflate(R$layout.simple_text_jalousie, this);
        } else if (mode == 1) {
            LayoutInflater.from(getContext()).inflate(R$layout.simple_text_jalousie_no_padding, this);
        } else {
            throw new IllegalArgumentException("View initialized with non defined layout mode");
        }
        descriptionView = (TextView) findViewById(R$id.description);
    }

    public void reinflate() {
        this.removeAllViews();
        inflateLayout(1);
        // Runs the onFinishInflate hook again so post-inflation setup covers the newly added
        // children.
        onFinishInflate();
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    public void setTitle(String title) {
        // The expanded and collapsed states share one title, and if the layout has no indicator
        // the call does nothing.
        IndicatorText indicator = (IndicatorText) findViewById(R$id.indicator_text);
        if (indicator != null) {
            indicator.setExpandIndicatorText(title);
            indicator.setCollapseIndicatorText(title);
        }
    }

    public void setDescription(Spanned description) {
        descriptionView.setText(description);
    }
}
