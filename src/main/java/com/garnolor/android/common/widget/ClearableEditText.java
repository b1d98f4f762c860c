/*
 * Wraps a Material text input so it shows a clear icon at its end while it holds text and is
 * enabled, and a single tap over that icon empties it. Every constructor calls initAttributes,
 * which reads the icon resource, registers the text watcher and builds the gesture detector. After
 * each edit the watcher removes any error on the nearest wrapping TextInputLayout, then calls
 * updateClearIcon. updateClearIcon may trim the bottom padding so the icon fits, and restores the
 * saved padding when the icon is hidden. Errors are stored on the wrapping layout when one exists,
 * and on this view otherwise. setEnabled and setError(null) rerun updateClearIcon so the icon
 * follows those states.
 */
package com.garnolor.android.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garnolor.cn.android.R;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.content.res.ResourcesCompat;

/**
 * An EditText that shows a 'clear text' icon when it has a non-empty value and allows the
 * user to clear the entered value in one tap.
 */
public class ClearableEditText extends TextInputEditText {

    /**
     * Clears the error before updating the icon, so typing dismisses a validation message shown on
     * the wrapping layout.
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
            clearError();
            updateClearIcon(s);
        }
    };
    /**
     * When true, super always sees the touch, so a tap on the icon both clears the text and fires
     * the normal click. When false, a tap that the detector handles is not passed on to super.
     */
    public boolean fireClickOnClear = true;
    /**
     * Drawable resource id of the clear icon; it falls back to ic_edit_text_cancel when the
     * clearTextIcon attribute is absent.
     */
    public int clearTextIcon;
    /**
     * Bottom padding captured the first time the icon is shown, and restored when the icon is
     * hidden. Zero doubles as "not saved", so a bottom padding of zero is never restored.
     */
    public int savedPaddingBottom = 0;
    public GestureDetectorCompat gestureDetector;

    public ClearableEditText(Context context) {
        super(context);

        initAttributes(null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(attrs);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(attrs);
    }

    /**
     * isClearButtonVisible returns true here, so every edit clears the error unless a subclass
     * overrides it.
     */
    public final void clearError() {
        if (isClearButtonVisible()) {
            TextInputLayout textInputLayout = findTextInputLayout();

            if (textInputLayout != null) {
                setLayoutError(textInputLayout, null);
            }
        }
    }

    /**
     * Checks the parent, the grandparent and the great-grandparent in turn. Returns the first
     * TextInputLayout found, or null if none is found or the parent chain ends sooner.
     */
    public final TextInputLayout findTextInputLayout() {
        ViewParent testLayoutParent = getParent();
        TextInputLayout textInputLayout = null;
        // look at no more than 3 wrapping parents
        int parentDepth = 3;
        while (parentDepth > 0) {
            if (testLayoutParent instanceof TextInputLayout) {
                textInputLayout = (TextInputLayout) testLayoutParent;
                break;
            } else if (testLayoutParent == null) {
                break;
            }
            testLayoutParent = testLayoutParent.getParent();
            parentDepth--;
        }
        return textInputLayout;
    }

    public final void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ClearableEditText, 0, 0);
        try {
            clearTextIcon = typedArray.getResourceId(R.styleable.ClearableEditText_clearTextIcon, R.drawable.ic_edit_text_cancel);
        } finally {
            // Recycling in finally releases the TypedArray even if reading the id throws.
            typedArray.recycle();
        }
        addTextChangedListener(textWatcher);

        gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                // Same test as the auto-complete variant: the tap must fall within the icon's
                // intrinsic width of the inner right edge.
                Drawable drawableEnd = getCompoundDrawables()[2];
                if (drawableEnd != null
                        && getWidth() - getPaddingRight() - event.getX() < drawableEnd.getIntrinsicWidth()) {
                    // setText runs the watcher, which clears the error and hides the icon.
                    setText("");
                    return true;
                }
                return super.onSingleTapConfirmed(event);
            }
        });
    }

    /**
     * A null error also turns off error display on the layout, not just its text.
     */
    public final void setLayoutError(TextInputLayout textInputLayout, CharSequence errorText) {
        textInputLayout.setError(errorText);

        if (errorText == null) {
            textInputLayout.setErrorEnabled(false);
        }
    }

    /**
     * Reads from the wrapping layout when there is one, because setError stores the message there
     * instead of on this view.
     */
    @Override
    public CharSequence getError() {
        TextInputLayout textInputLayout = findTextInputLayout();

        return textInputLayout != null ? textInputLayout.getError() : super.getError();
    }

    /**
     * The icon is shown only for non-empty text on an enabled view. Example: with height 48, icon
     * 24, top padding 12 and bottom padding 16, the total is 24 + 28 = 52, which is over 48, so
     * bottom padding becomes 48 - 24 - 12 = 12.
     */
    public final void updateClearIcon(Editable s) {
        if (s.length() > 0 && isEnabled()) {
            if (savedPaddingBottom == 0) {
                savedPaddingBottom = getPaddingBottom();
            }
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), clearTextIcon, getContext().getTheme());
            // getHeight is 0 before the first layout, so padding is left alone then, although the
            // icon is still set.
            if (drawable != null && getHeight() > 0) {
                int iconHeight = drawable.getIntrinsicHeight();
                int padding = getPaddingBottom() + getPaddingTop();
                if (iconHeight + padding > getHeight()) {
                    int actualPadding = getHeight() - iconHeight - getPaddingTop();
                    setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), actualPadding);
                }
            }
            setCompoundDrawablesWithIntrinsicBounds(0, 0, clearTextIcon, 0);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Puts back the padding saved before any trimming.
            if (savedPaddingBottom != 0) {
                setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), savedPaddingBottom);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (fireClickOnClear) {
            gestureDetector.onTouchEvent(event);
            return super.onTouchEvent(event);
        }
        //super.onTouchEvent(event) is responsible for firing the click event.
        //This interferes with the clear functionality.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * Hook for subclasses; clearError only acts while this returns true.
     */
    public boolean isClearButtonVisible() {
        return true;
    }

    /**
     * Only stores the id; the new icon appears on the next updateClearIcon call, which comes from
     * an edit, setEnabled or setError(null).
     */
    public void setClearTextIcon(int resId) {
        clearTextIcon = resId;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Drawables are removed first, so a disabled view never shows the icon; enabling redraws
        // it if there is text.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if (enabled) {
            updateClearIcon(getEditableText());
        }
    }

    @Override
    public void setError(CharSequence error) {
        TextInputLayout textInputLayout = findTextInputLayout();

        if (textInputLayout != null) {
            setLayoutError(textInputLayout, error);
        } else {
            super.setError(error);
        }

        // Clearing the error resets the compound drawables, which drops any error icon, and
        // redraws the clear icon for the current text.
        if (error == null) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            updateClearIcon(getEditableText());
        }
    }

    @Override
    public void setError(CharSequence error, Drawable icon) {
        TextInputLayout textInputLayout = findTextInputLayout();

        // With a wrapping layout the icon argument is ignored; only the message is passed on.
        if (textInputLayout != null) {
            setLayoutError(textInputLayout, error);
        } else {
            super.setError(error, icon);
        }

        if (error == null) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            updateClearIcon(getEditableText());
        }
    }

    public void setFireClickOnClear(boolean fireClickOnClear) {
        this.fireClickOnClear = fireClickOnClear;
    }
}
