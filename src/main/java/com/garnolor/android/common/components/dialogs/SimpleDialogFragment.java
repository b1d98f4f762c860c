package com.garnolor.android.common.components.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garnolor.cn.android.R;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.DeviceUtils;
import unnamed.LinkifyHelper;

/**
 * Simple dialog fragment that can have a message, title, positive button and/or negative button.
 *
 * @see Builder
 */
public class SimpleDialogFragment extends DialogFragment implements View.OnClickListener, TraceFieldInterface {
    public static final String ARG_TITLE = "arg_title";
    public static final String ARG_MESSAGE = "arg_message";
    public static final String ARG_CLICKIFY_TEXT = "arg_clickify_text";
    public static final String ARG_MESSAGE_RESOURCE_ID = "arg_message_resource_id";
    public static final String ARG_POS_BUTTON_TEXT = "arg_pos_button_text";
    public static final String ARG_NEG_BUTTON_TEXT = "arg_neg_button_text";
    public static final String ARG_WEIGHT = "arg_weight";
    public static final String ARG_IS_FULLSCREEN = "arg_is_full_screen";
    public static final String ARG_IS_FULLWIDTH = "arg_is_full_width";
    public static final String ARG_WRAP_CONTENT = "arg_wrap_content";
    public static final String ARG_MULTILINE_TITLE = "arg_multiline_title";
    public static final String ARG_DISMISS_ON_BUTTON_PRESS = "arg_dismiss_on_button_press";
    public static final String ARGS_ROOT_VIEW_ID = "arg_root_view_id";
    public static final String ARG_CANCELABLE = "arg_cancelable";
    /**
     * Weights below this count as unset (a float argument defaults to 0) and fall back to the
     * resource value.
     */
    public static final double EPSILON = 0.001;
    public float weight;
    public boolean isFullScreen;
    public boolean isFullWidth;
    public boolean wrapContent;
    public Button negativeButton;
    public Button positiveButton;
    public boolean dismissOnButtonPress;
    public Context appCtx;

    /**
     * Returns the resource id for R.attr#dialogStyle.
     */
    public static int resolveDialogStyle(@NonNull Context context) {
        TypedValue result = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.dialogStyle, result, true);
        return result.resourceId;
    }

    private void addClickifyLinks(TextView messageView, List<String> clickifyText) {
        if (clickifyText != null) {
            for (final String text : clickifyText) {
                if (!TextUtils.isEmpty(text)) {
                    LinkifyHelper.clickify(messageView, text, () -> notifyClickifyLinkClicked(text));
                }
            }
        }
    }

    public Button addButton(LinearLayout parentLayout, CharSequence buttonText,
                            View.OnClickListener listener) {
        Button button = new Button(getActivity(), null, R.attr.dialogButtonStyle);
        button.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        button.setGravity(Gravity.CENTER);
        button.setEllipsize(TruncateAt.END);
        if (listener == null) {
            button.setOnClickListener(this);
        } else {
            button.setOnClickListener(listener);
        }
        button.setSingleLine();
        // The label is upper-cased in the default locale, so the caller's casing is not kept.
        button.setText(buttonText.toString().toUpperCase(Locale.getDefault()));
        parentLayout.addView(button, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The button bar becomes visible only once a button is added; a dialog without buttons
        // leaves it as the layout defines it.
        parentLayout.setVisibility(View.VISIBLE);

        return button;
    }

    public void applyArguments(View contentView, Bundle args) {
        if (args != null) {
            TextView contentTextView;
            TextView titleView;
            String title = args.getString(ARG_TITLE);
            if (!TextUtils.isEmpty(title)) {
                titleView = (TextView) contentView.findViewById(R.id.title);
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            }
            contentTextView = (TextView) contentView.findViewById(R.id.message);
            CharSequence message = args.getCharSequence(ARG_MESSAGE);
            if (!TextUtils.isEmpty(message)) {
                contentTextView.setText(message);
                contentTextView.setVisibility(View.VISIBLE);
            }

            // Read after the message text, so a non-zero resource id overwrites any message
            // string.
            int messageResId = args.getInt(ARG_MESSAGE_RESOURCE_ID);
            if (messageResId != 0) {
                contentTextView.setText(messageResId);
                contentTextView.setVisibility(View.VISIBLE);
            }
            addClickifyLinks(contentTextView, args.getStringArrayList(ARG_CLICKIFY_TEXT));

            LinearLayout buttonBar = (LinearLayout) contentView.findViewById(R.id.button_bar);

            String negativeButtonText = args.getString(ARG_NEG_BUTTON_TEXT);
            if (!TextUtils.isEmpty(negativeButtonText)) {
                // Negative is added before positive, so the positive button ends up on the right.
                negativeButton = addButton(buttonBar, negativeButtonText, null);
                negativeButton.setId(R.id.dialog_button_negative);
            }
            String positiveButtonText = args.getString(ARG_POS_BUTTON_TEXT);
            if (!TextUtils.isEmpty(positiveButtonText)) {
                positiveButton = addButton(buttonBar, positiveButtonText, null);
                positiveButton.setId(R.id.dialog_button_positive);
            }

            // the last button does not need padding on the right side
            if (buttonBar != null) {
                // With no buttons getChildAt(-1) returns null and padding is left unchanged.
                View lastButton = buttonBar.getChildAt(buttonBar.getChildCount() - 1);
                if (lastButton != null) {
                    // Subtracts the last button's own right padding, e.g. bar 16 and button 8
                    // gives the bar 8.
                    int rightPadding = buttonBar.getPaddingRight() - lastButton.getPaddingRight();
                    buttonBar.setPadding(buttonBar.getPaddingLeft(), buttonBar.getPaddingTop(), rightPadding, buttonBar.getPaddingBottom());
                }
            }

            boolean multilineTitle = args.getBoolean(ARG_MULTILINE_TITLE, false);
            if (multilineTitle) {
                ((TextView) contentView.findViewById(R.id.title)).setSingleLine(false);
            }

            dismissOnButtonPress = args.getBoolean(ARG_DISMISS_ON_BUTTON_PRESS, false);
        }

    }

    @Override
    public void dismiss() {
        // Dismissal never throws after state was saved; the dismissal may be lost if state is
        // restored.
        dismissAllowingStateLoss();
    }

    @LayoutRes
    public int getLayoutResourceId() {
        return R.layout.dialog_simple;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     * Order: the template method first, which can consume the click; then the activity; then the
     * target fragment. Both listeners may be notified. With no listener the dialog dismisses
     * itself.
     */
    public void notifyClickifyLinkClicked(String link) {
        // First, call the template method.
        if (onClickifyLinkClicked(link)) {
            return;
        }
        // Then, notify the activity.
        boolean handled = false;
        final FragmentActivity activity = getActivity();
        if (activity instanceof ClickifyLinkListener) {
            handled = true;
            ((ClickifyLinkListener) activity).onLinkClicked(this, link);
        }
        // at last the target fragment
        final Fragment targetFragment = getTargetFragment();
        if (targetFragment instanceof ClickifyLinkListener) {
            handled = true;
            ((ClickifyLinkListener) targetFragment).onLinkClicked(this, link);
        }
        if (!handled) {
            dismiss();
        }
    }

    /**
     * Same order as link clicks; returning true from onNegativeButtonClicked skips the listeners
     * and the automatic dismiss.
     */
    public void notifyOnNegativeButtonClicked() {
        // First, call the template method.
        if (onNegativeButtonClicked()) {
            return;
        }
        // Then, notify the activity.
        boolean handled = false;
        final FragmentActivity activity = getActivity();
        if (activity instanceof ButtonClickListener) {
            handled = true;
            ((ButtonClickListener) activity).onNegativeButtonClick(this);
        }
        // at last the target fragment
        final Fragment targetFragment = getTargetFragment();
        if (targetFragment instanceof ButtonClickListener) {
            handled = true;
            ((ButtonClickListener) targetFragment).onNegativeButtonClick(this);
        }
        if (!handled) {
            dismiss();
        }
    }

    /**
     * Same order as link clicks; returning true from onPositiveButtonClicked skips the listeners
     * and the automatic dismiss.
     */
    public void notifyOnPositiveButtonClicked() {
        // First, call the template method.
        if (onPositiveButtonClicked()) {
            return;
        }
        // Then, notify the activity.
        boolean handled = false;
        final FragmentActivity activity = getActivity();
        if (activity instanceof ButtonClickListener) {
            handled = true;
            ((ButtonClickListener) activity).onPositiveButtonClick(this);
        }
        // at last the target fragment
        final Fragment targetFragment = getTargetFragment();
        if (targetFragment instanceof ButtonClickListener) {
            handled = true;
            ((ButtonClickListener) targetFragment).onPositiveButtonClick(this);
        }
        if (!handled) {
            dismiss();
        }
    }

    /**
     * Template method called after a clickify link in the dialog has been clicked.
     *
     * @param link clicked link
     * @return true when the target fragment should not be notified, otherwise false
     */
    public boolean onClickifyLinkClicked(String link) {
        // template method
        return false;
    }

    /**
     * Template method after a button is clicked. To access the negative button view, use {@link
     * #negativeButton}.
     *
     * @return true when the target fragment should not be notified, otherwise false
     */
    public boolean onNegativeButtonClicked() {
        return false;
    }

    /**
     * Template method after a button is clicked. To access the positive button view, use {@link
     * #positiveButton}.
     *
     * @return true when the target fragment should not be notified, otherwise false
     */
    public boolean onPositiveButtonClicked() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Buttons built by addButton share this listener, so the view is matched against the
        // stored references.
        if (v.equals(positiveButton)) {
            notifyOnPositiveButtonClicked();
        } else if (v.equals(negativeButton)) {
            notifyOnNegativeButtonClicked();
        }
        // Runs after notification, so listeners see the dialog still showing.
        if (dismissOnButtonPress) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            weight = args.getFloat(ARG_WEIGHT);
            isFullScreen = args.getBoolean(ARG_IS_FULLSCREEN);
            isFullWidth = args.getBoolean(ARG_IS_FULLWIDTH);
            wrapContent = args.getBoolean(ARG_WRAP_CONTENT);
            if (args.getBoolean(ARG_CANCELABLE)) {
                setCancelable(true);
            }
        }
        // The frame and style must be set in onCreate, before the dialog is created. Full screen
        // uses a fixed style, otherwise the theme's dialogStyle.
        setStyle(STYLE_NO_FRAME, isFullScreen ? R.style.HRSDialogActivity : resolveDialogStyle(getActivity()));

        if (getActivity() != null) {
            // The application context is kept because the show listener can run when getActivity()
            // is null.
            appCtx = getActivity().getApplicationContext();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The window size is set on show, since the window's layout before showing can be
        // overridden.
        dialog.setOnShowListener(dialog1 -> {
            // Precedence: full screen, then full width on phones only, then wrap content, then a
            // fraction of the screen width.
            if (isFullScreen) {
                dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            } else if (isFullWidth && !DeviceUtils.isTablet(appCtx)) {
                dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            } else if (wrapContent) {
                dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            } else {

                if (appCtx == null) {
                    throw new IllegalStateException("Make sure onCreate() was called before starting this operation!");
                }

                float dialogWeight = weight;
                if (dialogWeight < EPSILON) {
                    // fall back to the weight defined in the resources
                    TypedValue value = new TypedValue();
                    appCtx.getResources().getValue(R.dimen.simple_dialog_weight, value, true);
                    dialogWeight = value.getFloat();
                }
                // Fraction of screen width, e.g. 1080 px at weight 0.8 gives 864 px.
                int width = (int) (appCtx.getResources().getDisplayMetrics().widthPixels * dialogWeight);
                dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return null;
        }
        final LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View rootView = layoutInflater.inflate(getLayoutResourceId(), container, false);
        applyArguments(rootView, getArguments());

        // Assumes arguments are set, as build() ensures. -1 means no id is set.
        if (getArguments().getInt(ARGS_ROOT_VIEW_ID, -1) != -1) {
            rootView.setId(getArguments().getInt(ARGS_ROOT_VIEW_ID, R.id.content_wrapper));
        }

        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dlg) {
        super.onDismiss(dlg);
        final FragmentActivity activity = getActivity();
        if (activity instanceof DismissListener) {
            ((DismissListener) activity).onDismiss(this);
        }
        final Fragment targetFragment = getTargetFragment();
        // Like the button callbacks, both the activity and the target fragment may receive the
        // dismissal.
        if (targetFragment instanceof DismissListener) {
            ((DismissListener) targetFragment).onDismiss(this);
        }
    }

    /**
     * Enables or disables the negative button, if present.
     *
     * @param enabled true to enable the button, otherwise false
     */
    public void setNegativeButtonEnabled(boolean enabled) {
        if (negativeButton != null) {
            negativeButton.setEnabled(enabled);
        }
    }

    /**
     * Enables or disables the positive button, if present.
     *
     * @param enabled true to enable the button, otherwise false
     */
    public void setPositiveButtonEnabled(boolean enabled) {
        if (positiveButton != null) {
            positiveButton.setEnabled(enabled);
        }
    }

    public interface DismissListener {
        void onDismiss(SimpleDialogFragment dialog);
    }

    public interface ButtonClickListener {
        void onNegativeButtonClick(SimpleDialogFragment dialog);

        void onPositiveButtonClick(SimpleDialogFragment dialog);
    }

    /**
     * To be notified when the user clicked a link in a clickify text.
     */
    public interface ClickifyLinkListener {
        /**
         * A link was clicked in a clickify text.
         *
         * @param dialog calling dialog
         * @param link   clicked link
         */
        void onLinkClicked(SimpleDialogFragment dialog, String link);
    }

    @Override
    public void _nr_setTrace(Trace traceContext) {
        // no-op tracing hook
    }

    /**
     * Builder to create a SimpleDialogFragment.
     */
    public static abstract class AbstractBuilder<T extends SimpleDialogFragment, K extends AbstractBuilder<T, K>> implements Serializable {
        public String title;
        public CharSequence message;
        /**
         * Never null, so the argument bundle always holds a list, possibly empty.
         */
        public ArrayList<String> clickifyText = new ArrayList<>();
        public int messageResourceId;
        public String positiveButtonText;
        public String negativeButtonText;
        public float weight;
        public boolean isFullScreen;
        /**
         * -1 means no root view id; onCreateView checks for the same value.
         */
        public int rootViewId = -1;
        public boolean wrapContent;
        public boolean multilineTitle;
        public boolean dismissOnButtonPress;
        public boolean cancelable;

        public abstract T createFragment();

        /**
         * Sets a text that describes the context. It is recommended that this text contains useful
         * information for the user. Not used when a {@link #setMessageResourceId(int) message resource id}
         * was set.
         *
         * @param message message
         * @return builder instance
         */
        @SuppressWarnings("unchecked")
        public K setMessage(CharSequence message) {
            this.message = message;
            return (K) this;
        }

        /**
         * Sets the button text for the positive button.
         *
         * @param text text
         * @return builder instance
         */
        @SuppressWarnings("unchecked")
        public K setPositiveButtonText(String text) {
            this.positiveButtonText = text;
            return (K) this;
        }

        /**
         * Sets a text that describes the context. It is recommended that this text contains useful
         * information for the user.
         *
         * @param title title
         * @return builder instance
         */
        @SuppressWarnings("unchecked")
        public K setTitle(String title) {
            this.title = title;
            return (K) this;
        }

        /**
         * Converts the properties to a bundle, to be used when the dialog fragment is instantiated.
         *
         * @return the properties in a bundle
         */
        public Bundle createArguments() {
            // Full-width is not written here, so builders leave that flag false.
            Bundle bundle = new Bundle();
            bundle.putString(ARG_TITLE, title);
            bundle.putCharSequence(ARG_MESSAGE, message);
            bundle.putStringArrayList(ARG_CLICKIFY_TEXT, clickifyText);
            bundle.putInt(ARG_MESSAGE_RESOURCE_ID, messageResourceId);
            bundle.putString(ARG_POS_BUTTON_TEXT, positiveButtonText);
            bundle.putString(ARG_NEG_BUTTON_TEXT, negativeButtonText);
            bundle.putFloat(ARG_WEIGHT, weight);
            bundle.putBoolean(ARG_IS_FULLSCREEN, isFullScreen);
            bundle.putBoolean(ARG_WRAP_CONTENT, wrapContent);
            bundle.putBoolean(ARG_MULTILINE_TITLE, multilineTitle);
            bundle.putBoolean(ARG_DISMISS_ON_BUTTON_PRESS, dismissOnButtonPress);
            bundle.putInt(ARGS_ROOT_VIEW_ID, rootViewId);
            bundle.putBoolean(ARG_CANCELABLE, cancelable);
            return bundle;
        }

        @SuppressWarnings("unchecked")
        public K enableWrapContent() {
            this.wrapContent = true;
            return (K) this;
        }

        /**
         * Similar to {@link #setMessage(CharSequence)}, but to be used when the text is available in
         * a string resource (save the runtime lookup). Takes precedence over a
         * {@link #setMessage(CharSequence) message text}.
         *
         * @param messageResourceId message id
         * @return builder instance
         */
        @SuppressWarnings("unchecked")
        public K setMessageResourceId(@StringRes int messageResourceId) {
            this.messageResourceId = messageResourceId;
            return (K) this;
        }

        /**
         * Used when the title spans multiple lines.
         *
         * @param multilineTitle true when the title should be multi-lined
         * @return builder instance
         */
        @SuppressWarnings("unchecked")
        public K setMultilineTitle(boolean multilineTitle) {
            this.multilineTitle = multilineTitle;
            return (K) this;
        }

        @SuppressWarnings("unchecked")
        public K enableDismissOnButtonPress() {
            this.dismissOnButtonPress = true;
            return (K) this;
        }

        /**
         * Sets the button text for the negative button.
         *
         * @return builder instance
         */
        @SuppressWarnings("unchecked")
        public K setNegativeButtonText(String cancelButtonText) {
            this.negativeButtonText = cancelButtonText;
            return (K) this;
        }

        /**
         * Sets an id on the root view of the dialog. Use value "-1" to not set any id.
         *
         * @param id view id to be set on the dialog
         * @return builder instance
         */
        @SuppressWarnings("unchecked")
        public K setRootViewId(int id) {
            this.rootViewId = id;
            return (K) this;
        }

        /**
         * The dialog can be closed with back or a touch outside.
         */
        @SuppressWarnings("unchecked")
        public K cancelable() {
            this.cancelable = true;
            return (K) this;
        }

        /**
         * The settings of a plain dialog: cancelable. Its buttons close it only where the caller
         * asks for that too (enableDismissOnButtonPress); a listener that handles them closes it
         * itself.
         */
        public K withDefaults() {
            return cancelable();
        }

        @SuppressWarnings("unchecked")
        public K setFullScreen(boolean fullScreen) {
            isFullScreen = fullScreen;
            return (K) this;
        }

        /**
         * Creates the dialog immediately with contents according to the provided builder properties.
         * This creates a new fragment instance every time the method is called.
         *
         * @return new dialog fragment instance
         */
        @SuppressWarnings("ConstantConditions")
        public T build() {
            // A fresh fragment each call, with its arguments attached before it is returned.
            T fragment = createFragment();
            fragment.setArguments(createArguments());
            return fragment;
        }
    }

    /**
     * Builder to create a SimpleDialogFragment.
     */
    public static class Builder extends AbstractBuilder<SimpleDialogFragment, Builder> {
        @Override
        public SimpleDialogFragment createFragment() {
            return new SimpleDialogFragment();
        }
    }
}
