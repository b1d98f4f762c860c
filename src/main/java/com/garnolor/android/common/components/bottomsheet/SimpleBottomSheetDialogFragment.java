/*
 * Shows a bottom sheet dialog whose title, message, up to two buttons and behaviour flags come
 * from an arguments bundle written by the generic builder. onCreateView inflates the layout, and
 * applyArguments fills the views and reads the flags. setupBottomSheetBehaviour then syncs the
 * peek height and expands the sheet once the dialog shows. Button clicks go first to overridable
 * hooks, then to an activity or target fragment that implements ButtonClickListener, and dismissal
 * is reported to any DismissListener among them. While resumed, the fragment is registered with
 * FragmentHelper under its tag, and dismiss is routed through that helper.
 */
package com.garnolor.android.common.components.bottomsheet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.garnolor.cn.android.R;

import java.io.Serializable;
import java.util.Locale;

import unnamed.FragmentHelper;

/**
 * Template of a bottom sheet dialog fragment with a default layout to show title, message, buttons.
 */
public class SimpleBottomSheetDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    public static final String ARG_TITLE = "arg_title";
    public static final String ARG_MESSAGE = "arg_message";
    public static final String ARG_POS_BUTTON_TEXT = "arg_pos_button_text";
    public static final String ARG_NEG_BUTTON_TEXT = "arg_neg_button_text";
    public static final String ARG_DISMISS_ON_BUTTON_PRESS = "arg_dismiss_on_button_press";
    /**
     * Despite the key name, this carries disableHidingByDragging; true makes the sheet not
     * hideable by dragging.
     */
    public static final String ARG_DISMISS_BY_DRAGGING = "arg_dismiss_by_dragging";

    /**
     * Set by applyArguments only when the matching text is non-empty and otherwise left null;
     * onClick compares the clicked view against them.
     */
    public Button positiveButton, negativeButton;
    private boolean dismissOnButtonPress;
    /**
     * Stays null until the dialog's show listener runs, which is why the posted peek-height update
     * checks it first.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    private boolean disableHidingByDragging;

    public SimpleBottomSheetDialogFragment() {
        // empty default constructor
    }

    /**
     * K is the concrete builder type, so each chained with-call returns the subclass builder
     * without a cast at the call site.
     */
    public static abstract class AbstractBuilder<T extends SimpleBottomSheetDialogFragment, K extends AbstractBuilder<T, K>> implements Serializable {

        private String title, positiveButtonText, negativeButtonText;
        private CharSequence message;
        private boolean dismissOnButtonPress;
        private boolean disableHidingByDragging;


        /**
         * The subclass supplies the fragment instance and this method attaches the bundle, so the
         * values survive the fragment being recreated from its arguments.
         */
        public T build() {
            T fragment = createFragment();
            fragment.setArguments(createArguments());
            return fragment;
        }

        public abstract T createFragment();

        public K withDisableHidingByDragging() {
            this.disableHidingByDragging = true;
            //noinspection unchecked
            return (K) this;
        }

        /**
         * Unset texts are stored as null and unset flags as false, and applyArguments treats both
         * as absent.
         */
        public Bundle createArguments() {
            Bundle args = new Bundle();
            args.putString(ARG_TITLE, title);
            args.putCharSequence(ARG_MESSAGE, message);
            args.putString(ARG_POS_BUTTON_TEXT, positiveButtonText);
            args.putString(ARG_NEG_BUTTON_TEXT, negativeButtonText);
            args.putBoolean(ARG_DISMISS_ON_BUTTON_PRESS, dismissOnButtonPress);
            args.putBoolean(ARG_DISMISS_BY_DRAGGING, disableHidingByDragging);
            return args;
        }

        public K withNegativeButtonText(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            //noinspection unchecked
            return (K) this;
        }

        public K withPositiveButtonText(String positiveButtonText) {
            this.positiveButtonText = positiveButtonText;
            //noinspection unchecked
            return (K) this;
        }

        public K withTitle(String title) {
            this.title = title;
            //noinspection unchecked
            return (K) this;
        }

        public K withMessage(CharSequence message) {
            this.message = message;
            //noinspection unchecked
            return (K) this;
        }

        public K withDismissOnButtonPress() {
            this.dismissOnButtonPress = true;
            //noinspection unchecked
            return (K) this;
        }

    }

    public interface DismissListener {
        void onFragmentDismissed(SimpleBottomSheetDialogFragment dialog);
    }

    /**
     * Calls the base dismiss directly, skipping the overridden dismiss, so the action given to
     * FragmentHelper can actually close the sheet.
     */
    private void dismissDialog() {
        super.dismiss();
    }

    public interface ButtonClickListener {
        void onNegativeButtonClick(SimpleBottomSheetDialogFragment dialog);

        void onPositiveButtonClick(SimpleBottomSheetDialogFragment dialog);
    }

    /**
     * Narrows the window to a fraction of the screen width read as a float from a dimension
     * resource.
     */
    private void setDialogWeight() {
        final int width = getResources().getDisplayMetrics().widthPixels;
        final TypedValue weight = new TypedValue();
        getResources().getValue(R.dimen.bottom_sheet_weight, weight, true);
        final float multiplier = weight.getFloat();

        // A multiplier of 1 or more leaves the window layout untouched; for example a width of
        // 1080 px and 0.8 give 864 px.
        if (multiplier < 1 && getDialog().getWindow() != null) {

            final int dimmedWidth = (int) (width * multiplier);

            getDialog().getWindow().setLayout(dimmedWidth, -1); //it suppose to be LayoutParams.MATCH_PARENT
        }
    }

    private void setupBottomSheetBehaviour(View view) {
        // Each layout pass posts an update that makes the peek height equal the content height, so
        // a collapsed sheet still shows the whole content.
        view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                v.post(() -> {
                    if (bottomSheetBehavior != null) {
                        bottomSheetBehavior.setPeekHeight(v.getHeight());
                    }
                }
        ));

        // The behaviour is taken from the parent view here because the content is attached to the
        // sheet container only once the dialog is shown.
        getDialog().setOnShowListener(dialog -> {
            bottomSheetBehavior = BottomSheetBehavior.from((View) view.getParent());

            // With skipCollapsed set, a hideable sheet moves from expanded straight to hidden.
            bottomSheetBehavior.setSkipCollapsed(true);
            bottomSheetBehavior.setHideable(!disableHidingByDragging);

            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
    }

    // add a button to the bar with a click listener
    public Button addButton(LinearLayout buttonBar, CharSequence buttonText) {
        Button button = new Button(getActivity(), null, com.garnolor.cn.android.R.attr.dialogButtonStyle);
        button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(this);
        button.setSingleLine();
        // Text is upper-cased with the device's default locale; applyArguments only passes
        // non-empty text.
        button.setText(buttonText.toString().toUpperCase(Locale.getDefault()));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonBar.addView(button, params);
        // The bar is made visible only once it holds at least one button.
        buttonBar.setVisibility(View.VISIBLE);
        return button;
    }

    public void applyArguments(View view, Bundle arguments) {
        if (arguments != null) {
            String title = arguments.getString(ARG_TITLE);
            if (!TextUtils.isEmpty(title)) {
                final TextView tvTitle = view.findViewById(com.garnolor.cn.android.R.id.title);
                tvTitle.setText(title);
                tvTitle.setVisibility(View.VISIBLE);
            }

            // The message view is looked up even when no message is set, and it keeps its layout
            // visibility in that case.
            final TextView tvMessage = view.findViewById(com.garnolor.cn.android.R.id.message);

            CharSequence message = arguments.getCharSequence(ARG_MESSAGE);

            if (!TextUtils.isEmpty(message)) {
                tvMessage.setText(message);
                tvMessage.setVisibility(View.VISIBLE);
            }

            LinearLayout buttonBar = view.findViewById(R.id.button_bar);

            // The negative button is added before the positive one, so when both exist the
            // positive button is the bar's last child.
            String negativeButtonText = arguments.getString(ARG_NEG_BUTTON_TEXT);

            if (!TextUtils.isEmpty(negativeButtonText)) {
                negativeButton = addButton(buttonBar, negativeButtonText);
                negativeButton.setId(R.id.dialog_button_negative);
            }

            String positiveButtonText = arguments.getString(ARG_POS_BUTTON_TEXT);

            if (!TextUtils.isEmpty(positiveButtonText)) {
                positiveButton = addButton(buttonBar, positiveButtonText);
                positiveButton.setId(R.id.dialog_button_positive);
            }

            // Must run after the buttons are added because it reads the last child's padding.
            setupButtonBarPadding(buttonBar);

            dismissOnButtonPress = arguments.getBoolean(ARG_DISMISS_ON_BUTTON_PRESS, false);
            // Read here, before setupBottomSheetBehaviour, so the show listener sees the flag when
            // it sets hideable.
            disableHidingByDragging = arguments.getBoolean(ARG_DISMISS_BY_DRAGGING, false);
        }
    }

    @Override
    public void dismiss() {
        // The action calls dismissDialog on the fragment that FragmentHelper supplies, with the
        // tag used in onResume passed as the argument.
        FragmentHelper.findMethod(getContext(), "dismissSafe", SimpleBottomSheetDialogFragment.class, Void.class)
                .withAction((f, context) -> f.dismissDialog())
                .invoke(null, getTag());
    }

    @LayoutRes
    public int getLayoutResourceId() {
        return R.layout.bottom_sheet_default;
    }

    /**
     * The hook runs first, and returning true stops all further handling. Otherwise both the
     * activity and the target fragment may each be notified, and the sheet dismisses itself only
     * if neither listens.
     */
    public void notifyOnNegativeButtonClicked() {
        boolean handled = onNegativeButtonClicked();

        if (!handled) {
            FragmentActivity activity = getActivity();

            if (activity instanceof ButtonClickListener) {
                ((ButtonClickListener) activity).onNegativeButtonClick(this);
                handled = true;
            }

            Fragment fragment = getTargetFragment();

            if (fragment instanceof ButtonClickListener) {
                ((ButtonClickListener) fragment).onNegativeButtonClick(this);
                handled = true;
            }

            if (!handled) {
                dismiss();
            }
        }
    }

    /**
     * Follows the same order as the negative path: hook, then activity, then target fragment, then
     * dismiss as the fallback.
     */
    public void notifyOnPositiveButtonClicked() {
        boolean handled = onPositiveButtonClicked();

        if (!handled) {
            FragmentActivity activity = getActivity();

            if (activity instanceof ButtonClickListener) {
                ((ButtonClickListener) activity).onPositiveButtonClick(this);
                handled = true;
            }

            Fragment fragment = getTargetFragment();

            if (fragment instanceof ButtonClickListener) {
                ((ButtonClickListener) fragment).onPositiveButtonClick(this);
                handled = true;
            }

            if (!handled) {
                dismiss();
            }
        }
    }

    /**
     * Subclasses return true to consume the click and keep the listeners and the fallback dismiss
     * from running.
     */
    public boolean onNegativeButtonClicked() {
        return false;
    }

    public boolean onPositiveButtonClicked() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.equals(positiveButton)) {
            notifyOnPositiveButtonClicked();

        } else if (v.equals(negativeButton)) {
            notifyOnNegativeButtonClicked();
        }
        // Applies after either notification, even if a notification path has already dismissed the
        // sheet.
        if (dismissOnButtonPress) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final LayoutInflater li = LayoutInflater.from(getContext());
        // attachToRoot is false because the dialog attaches the returned view itself, while the
        // container still provides layout parameters.
        final View view = li.inflate(getLayoutResourceId(), container, false);

        applyArguments(view, getArguments());

        // Runs after applyArguments so the drag-hiding flag is already set when the show listener
        // fires.
        setupBottomSheetBehaviour(view);

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Both the activity and the target fragment are told when each implements DismissListener.
        super.onDismiss(dialog);

        FragmentActivity activity = getActivity();

        if (activity instanceof DismissListener) {
            ((DismissListener) activity).onFragmentDismissed(this);
        }

        Fragment fragment = getTargetFragment();

        if (fragment instanceof DismissListener) {
            ((DismissListener) fragment).onFragmentDismissed(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering while paused and registering again in onResume ties the registration under
        // this tag to the resumed state.
        FragmentHelper.unregister(getTag());
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentHelper.register(getTag(), this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // setDialogWeight calls getDialog() without a null check, so it runs only when a dialog
        // exists.
        if (getDialog() != null) {
            setDialogWeight();
        }
    }

    public void setupButtonBarPadding(LinearLayout buttonLayout) {
        if (buttonLayout != null) {
            // in cases where a button seems to have a very large padding it causes the bar to have a very large padding,
            // we compensate this by just taking the last button and subtracting its right padding from the bar
            View button = buttonLayout.getChildAt(buttonLayout.getChildCount() - 1);

            if (button != null) {
                // For example, a bar right padding of 16 and a last-button right padding of 10
                // give a new bar right padding of 6.
                int rhsDifference = buttonLayout.getPaddingRight() - button.getPaddingRight();

                buttonLayout.setPadding(buttonLayout.getPaddingLeft(),
                        buttonLayout.getPaddingTop(),
                        rhsDifference,
                        buttonLayout.getPaddingBottom());
            }
        }
    }

}
