/*
 * A TextInputLayout that watches focus changes across the whole window while attached. When its
 * edit text has lost focus and has no transformation method, it calls
 * passwordVisibilityToggleRequested(false) on the layout.
 */
package com.garnolor.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Password TextInputLayout
 */
public final class PasswordTextInputLayout extends TextInputLayout {


    public PasswordTextInputLayout(Context context) {
        super(context);
    }

    public PasswordTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasswordTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Fires for any focus change in the window, not only changes involving this field, so it
     * checks the edit text's own focus.
     */
    public final ViewTreeObserver.OnGlobalFocusChangeListener focusListener = (oldFocus, newFocus) -> {
        EditText editText = getEditText();

        if (editText != null) {
            // Holds true only when the edit text has no transformation method at all.
            final boolean hidden = (editText.getTransformationMethod() == null);

            if (!editText.hasFocus() && hidden) {
                passwordVisibilityToggleRequested(false);
            }
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registration is paired with removal in onDetachedFromWindow, so the observer does not
        // keep calling this listener after the view leaves the window.
        getViewTreeObserver().addOnGlobalFocusChangeListener(focusListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        getViewTreeObserver().removeOnGlobalFocusChangeListener(focusListener);
    }
}
