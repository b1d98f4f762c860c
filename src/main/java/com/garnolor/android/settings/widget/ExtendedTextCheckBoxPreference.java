/*
 * Implements a checkbox preference that lets its summary wrap to at most 14 lines.
 */
package com.garnolor.android.settings.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.CheckBoxPreference;

import androidx.preference.PreferenceViewHolder;

public class ExtendedTextCheckBoxPreference extends CheckBoxPreference {

    public ExtendedTextCheckBoxPreference(Context context) {
        super(context);
    }

    public ExtendedTextCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedTextCheckBoxPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The item layout must contain a TextView with android.R.id.summary, because the cast and
        // the setMaxLines call rely on it.
        TextView summary = (TextView) holder.findViewById(android.R.id.summary);
        summary.setMaxLines(14);
    }
}
