/*
 * Implements a preference that opens a dialog when clicked, built from styled attributes for
 * title, message, icon, button texts and an optional layout. A click calls showDialog, which
 * resets clickResult, builds the dialog through onCreateDialog and shows it with this object as
 * dismiss listener. Button clicks only record clickResult, and onDismiss clears the dialog field
 * and reports whether the last recorded click was positive through onDialogClosed. A showing
 * dialog is saved into SavedState and reopened on restore, and it is dismissed when the activity
 * is destroyed or the preference is detached. Subclasses customize it through
 * onPrepareDialogBuilder, onCreateDialogView, needInputMethod and onDialogClosed.
 */
package com.garnolor.android.settings.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.preference.Preference;

import com.garnolor.android.R$styleable;

public abstract class CustomDialogPreference extends Preference
        implements DialogInterface.OnClickListener
        , DialogInterface.OnDismissListener
        , PreferenceManager.OnActivityDestroyListener {

    public CharSequence dialogTitle;
    public CharSequence dialogMessage;
    public Drawable dialogIcon;
    public CharSequence positiveButtonText;
    public CharSequence negativeButtonText;
    /**
     * Zero means no custom layout, so onCreateDialogView returns null and the builder shows
     * dialogMessage as plain text.
     */
    public int dialogLayoutResource = 0;

    /**
     * Holds the last button id passed to onClick. It is reset to BUTTON_NEGATIVE on each
     * showDialog, so a dismissal with no button press reports false.
     */
    public int clickResult;
    /**
     * Non-null from showDialog until onDismiss. The click guard, save logic and destroy handling
     * all read it to tell whether a dialog is open.
     */
    public Dialog dialog;

    public CustomDialogPreference(Context context) {
        this(context, null);
    }

    public CustomDialogPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDialogPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes are read by position in the styleable: 0 title, 1 message, 2 icon, 3 positive
        // text, 4 negative text, 5 layout.
        TypedArray a = context.obtainStyledAttributes(
                attrs, R$styleable.CustomDialogPreference,
                defStyle, 0);
        dialogTitle = a.getString(0);
        if (dialogTitle == null) {
            // The preference title is copied once, at construction, so a title changed later does
            // not change the dialog title.
            dialogTitle = getTitle();
        }
        dialogMessage = a.getString(1);
        dialogIcon = a.getDrawable(2);
        positiveButtonText = a.getString(3);
        negativeButtonText = a.getString(4);
        dialogLayoutResource = a.getResourceId(5, dialogLayoutResource);
        // The TypedArray must be recycled once the values are read, because the fields above hold
        // copies of them.
        a.recycle();
    }

    @Override
    public void onClick() {
        // Keeps repeated taps from stacking a second dialog over the one already shown.
        if (dialog != null && dialog.isShowing())
            return;
        showDialog(null);
    }

    public boolean needInputMethod() {
        return false;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public CharSequence getDialogMessage() {
        return dialogMessage;
    }

    public CharSequence getDialogTitle() {
        return dialogTitle;
    }

    /**
     * A null or empty message hides the message view (GONE), and any other message shows it. Text
     * is set only when the view is a TextView, and visibility is written only when it differs from
     * the current value.
     */
    public void bindMessageView(View dialogView) {
        View messageView = dialogView.findViewById(android.R.id.message);
        if (messageView != null) {
            CharSequence message = getDialogMessage();
            int newVisibility = View.GONE;
            if (!TextUtils.isEmpty(message)) {
                if (messageView instanceof TextView) {
                    ((TextView) messageView).setText(message);
                }
                newVisibility = View.VISIBLE;
            }
            if (messageView.getVisibility() != newVisibility) {
                messageView.setVisibility(newVisibility);
            }
        }
    }

    /**
     * Called after the title, icon, buttons and content are set and before create(), so an
     * override can replace any of them.
     */
    public void onPrepareDialogBuilder(AlertDialog.Builder builder) {
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Both buttons route to onClick(DialogInterface, int), which only stores which button was
        // pressed.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(dialogTitle)
                .setIcon(dialogIcon)
                .setPositiveButton(positiveButtonText, this)
                .setNegativeButton(negativeButtonText, this);

        View contentView = onCreateDialogView();
        if (contentView != null) {
            // With a custom view, the message is bound into that view's android.R.id.message and
            // not into the builder's own message area.
            bindMessageView(contentView);
            builder.setView(contentView);
        } else {
            builder.setMessage(dialogMessage);
        }

        onPrepareDialogBuilder(builder);

        final Dialog dialog = builder.create();
        // The bundle is the one captured by onSaveInstanceState from the previous dialog, passed
        // in through showDialog.
        if (savedInstanceState != null) {
            dialog.onRestoreInstanceState(savedInstanceState);
        }
        return dialog;
    }

    public View onCreateDialogView() {
        if (dialogLayoutResource == 0) {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        return inflater.inflate(dialogLayoutResource, null);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // An exact class match is required, so state of any other class, including a subclass's
        // own SavedState, goes to super unchanged.
        if (state != null && state.getClass().equals(SavedState.class)) {
            SavedState myState = (SavedState) state;
            super.onRestoreInstanceState(myState.getSuperState());
            if (myState.dialogShowing) {
                showDialog(myState.dialogState);
            }
            return;
        }

        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        // The state is wrapped only while a dialog is showing. Otherwise the plain super state is
        // returned and restore takes the fallback branch.
        if (dialog != null && dialog.isShowing()) {
            final SavedState myState = new SavedState(superState);
            myState.dialogShowing = true;
            myState.dialogState = dialog.onSaveInstanceState();
            return myState;
        }

        return superState;
    }

    /**
     * Makes the soft keyboard show when the dialog window appears. It is applied only when
     * needInputMethod returns true.
     */
    public final void adjustSoftInput(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    public void showDialog(Bundle state) {
        // Resetting first means a back press or outside touch, which records no button, reports a
        // negative result.
        clickResult = DialogInterface.BUTTON_NEGATIVE;

        dialog = onCreateDialog(state);
        if (needInputMethod())
            adjustSoftInput(dialog);
        // Set after onCreateDialog returns, so it replaces any dismiss listener set during
        // creation and every dismissal reaches onDismiss.
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    @Override
    public void onActivityDestroy() {
        if (dialog != null && dialog.isShowing()) {
            // Dismissing goes through onDismiss, so onDialogClosed still runs with the current
            // clickResult.
            dialog.dismiss();
        }
    }

    @Override
    public void onDetached() {
        // The hosting fragment detaches its preferences when its view is destroyed, after state
        // has been saved, so the dialog is closed here and reopened on restore.
        onActivityDestroy();
        super.onDetached();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Records the button only. Closing the dialog and reporting the result happen in
        // onDismiss.
        clickResult = which;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Cleared before the callback, so getDialog returns null inside onDialogClosed and a new
        // dialog may be shown from there.
        dialog = null;
        onDialogClosed(clickResult == DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Hook for subclasses. The result is true only when BUTTON_POSITIVE was the last click
     * recorded before dismissal.
     */
    public void onDialogClosed(boolean result) {
    }

    /**
     * Parcel order is super state, then an int flag, then the dialog bundle. The reading
     * constructor and writeToParcel must keep this same order.
     */
    public static class SavedState extends Preference.BaseSavedState {

        public boolean dialogShowing;
        public Bundle dialogState;

        public SavedState(Parcel source) {
            super(source);
            // The flag is written as 1 for true and 0 for false.
            dialogShowing = (source.readInt() == 1);
            dialogState = source.readBundle(getClass().getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(dialogShowing ? 1 : 0);
            dest.writeBundle(dialogState);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
