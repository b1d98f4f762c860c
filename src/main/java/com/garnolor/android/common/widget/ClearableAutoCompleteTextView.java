/*
 * Shows an end-side clear icon while the field holds text and empties the field when a single tap
 * lands over that icon. Each constructor calls initListeners, which registers the text watcher and
 * builds the gesture detector. After every edit the watcher swaps the end drawable on or off.
 * onTouchEvent feeds every event to the detector for the tap test, and also to the normal handling
 * so typing, focus and suggestions keep working.
 */
package com.garnolor.android.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.garnolor.cn.android.R;

import androidx.core.view.GestureDetectorCompat;

/**
 * A subclass of {@link androidx.appcompat.widget.AppCompatAutoCompleteTextView} that displays a clear text button when not empty.
 */
public class ClearableAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    /**
     * Swaps the compound drawables after each edit. Setting all four sides at once means any other
     * compound drawable on this view is dropped, both when the icon appears and when it goes away.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Do nothing
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_text_cancel, 0);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    };

    /**
     * Built in initListeners, which every constructor calls, so onTouchEvent can use it without a
     * null check.
     */
    public GestureDetectorCompat gestureDetector;

    public ClearableAutoCompleteTextView(Context context) {
        super(context);

        initListeners();
    }

    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initListeners();
    }

    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initListeners();
    }

    public final void initListeners() {
        addTextChangedListener(textWatcher);

        gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-side drawable. It is null while the
                // field is empty, so taps never clear in that state.
                Drawable drawableEnd = getCompoundDrawables()[2];
                // A tap clears when the width minus the right padding minus the tap x is under the
                // icon width. For example, width 400, right padding 16 and icon 48 give
                // 384 - x < 48, so x must be over 336.
                if (drawableEnd != null
                        && getWidth() - getPaddingRight() - event.getX() < drawableEnd.getIntrinsicWidth()) {
                    // Emptying the text runs the watcher, which removes the icon again.
                    setText("");
                    return true;
                }
                return super.onSingleTapConfirmed(event);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is ignored, so super handles every event, including a tap that
        // just cleared the text.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
