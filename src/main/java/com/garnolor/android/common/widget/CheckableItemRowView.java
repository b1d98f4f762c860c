/*
 * Inflates a row layout into itself and wires its click wrapper to toggle the check box and then
 * report the new state to an optional listener. XML attributes set the label text, its colour
 * (light grey by default) and its left padding.
 */
package com.garnolor.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnolor.cn.android.R;

import androidx.core.content.ContextCompat;

/**
 * Row with a label and a check box. Clicking the row toggles the check box and
 * notifies the assigned listener.
 */
public class CheckableItemRowView extends LinearLayout implements View.OnClickListener {

    public TextView labelText;
    public CheckBox checkBox;

    public CheckedChangeListener checkedChangeListener;

    public CheckableItemRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public CheckableItemRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CheckableItemRowView(Context context) {
        super(context);
        init(context, null);
    }

    public final void init(Context context, AttributeSet attrs) {
        // The inflated layout must contain item_label_text, item_check_box and item_click_wrapper
        // for the lookups below to find them.
        LayoutInflater.from(getContext()).inflate(R.layout.jolo_view_selectable_check_item_row, this);
        labelText = (TextView) findViewById(R.id.item_label_text);
        checkBox = (CheckBox) findViewById(R.id.item_check_box);

        // Clicks are taken from this wrapper, not from the row view itself.
        LinearLayout clickWrapper = (LinearLayout) findViewById(R.id.item_click_wrapper);

        clickWrapper.setOnClickListener(this);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CheckableItemRowView);
            String labelTextValue = ta.getString(R.styleable.CheckableItemRowView_checkableItemRowText);
            labelText.setText(labelTextValue);

            int colorValue = ta.getColor(R.styleable.CheckableItemRowView_checkableItemRowTextColor, ContextCompat.getColor(getContext(), R.color.jolo_lightgrey));
            labelText.setTextColor(colorValue);

            // Only the left padding is set; the label's other paddings become 0.
            int paddingLeft = (int) ta.getDimension(R.styleable.CheckableItemRowView_checkableItemRowTextPaddingLeft, 0f);
            labelText.setPadding(paddingLeft, 0, 0, 0);

            ta.recycle();
        }
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void onClick(View v) {
        // Toggles, then reports the state read back from the check box.
        boolean isChecked = isChecked();
        if (isChecked) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);
        }

        // Fires only on clicks; setChecked changes the box without calling the listener.
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(this, isChecked());
        }
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setCheckedChangeListener(CheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    public void setLabelText(int textResourceId) {
        labelText.setText(textResourceId);
    }


    /**
     * Callback interface that will be called when the row itself gets pressed.
     */
    public interface CheckedChangeListener {
        /**
         * Will be called after the checked state was toggled.
         *
         * @param source    The row view
         * @param isChecked The current state
         */
        public void onCheckedChanged(View source, boolean isChecked);

    }

}
