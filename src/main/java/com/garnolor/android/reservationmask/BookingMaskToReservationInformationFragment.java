/*
 * Shows a progress overlay over a booking: a loading icon flies in, then on success the success
 * icon and text appear, the background fades from a red color resource to white, and the
 * reservation information activity is opened with a shared-element transition from the success
 * icon. The public calls showLoading, showBookingSuccessful and showError only forward to the
 * presentation model, which holds the visibility flags and reports each change back as a property
 * name string through onPropertyChanged; each handler then reads the model and updates views.
 * Animation ends feed back into the model, so the success stage waits for both the booking result
 * and the finished fly-in. The model and the result Intent are saved in instance state and
 * restored in onCreate.
 */
package com.garnolor.android.reservationmask;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.garnolor.android.common.app.BaseFragment;
import com.newrelic.agent.android.tracing.Trace;
import com.garnolor.cn.android.R;

import java.lang.ref.WeakReference;

import unnamed.BookingPropertyListener;
import unnamed.SlideInterpolator;
import androidx.core.content.ContextCompat;
import unnamed.DateUtils2;
import androidx.core.app.ActivityOptionsCompat;

public class BookingMaskToReservationInformationFragment
        extends BaseFragment
        implements BookingPropertyListener {

    /**
     * Target translation of the fly-in, so the icon ends at its layout position.
     */
    private static final long INITIAL_POSITION_Y_TRANSLATION = 0;

    private static final float ALPHA_MAX = 1;
    private static final float ALPHA_MIN = 0;
    private static final String MODEL_KEY = "booking_mask_to_reservation_information_fragment_presentation_model_key";
    private static final String KEY_RESERVATION_INFORMATION_EXTRAS = "key_reservation_information_extras";

    private BookingMaskToReservationInformationFragmentPresentationModel model;

    private View loadingIcon;
    private View loadingText;
    private View successText;
    private ImageView successIcon;
    /**
     * Offset in pixels, from R.dimen.extra_large, at which the loading icon starts its fly-in;
     * positive values place it below its layout position.
     */
    private float loadingIconInitialYTranslation;
    private long backgroundColorChangeDuration;
    private long fadeOutDuration;
    private long flyInDuration;
    /**
     * Held weakly so the fragment does not keep the listener alive; null until
     * setVisibilityListener is called, so the fire methods check both the reference and its
     * target.
     */
    private WeakReference<VisibilityListener> visibilityListener = null;
    /**
     * Intent handed in through showBookingSuccessful and used to start the reservation activity;
     * kept across recreation through the saved state.
     */
    private Intent reservationInformationExtras;
    private View bookingMaskToReservationInformationContainer;
    /**
     * Parent view group received in onCreateView, not this fragment's own view; it is shown, faded
     * and focused as a whole, and it may be null.
     */
    private View fragmentContainer;

    private void bindViews(final View view) {
        bookingMaskToReservationInformationContainer = view.findViewById(R.id.booking_mask_to_reservation_information_container);
        loadingIcon = view.findViewById(R.id.booking_mask_to_reservation_information_loading_icon);
        loadingText = view.findViewById(R.id.booking_mask_to_reservation_information_loading_text);
        successIcon = (ImageView) view.findViewById(R.id.booking_mask_to_reservation_information_success_icon);
        successText = view.findViewById(R.id.booking_mask_to_reservation_information_success_text);
    }

    private void changeBackgroundColorToWhite() {
        // Without a context no animation runs, so onSuccessAnimationEnded is not called and the
        // reservation activity is not opened.
        if (getContext() == null) {
            return;
        }

        final ObjectAnimator backgroundColorChangeAnimator = ObjectAnimator.ofObject(
                bookingMaskToReservationInformationContainer,
                "backgroundColor",
                new ArgbEvaluator(),
                ContextCompat.getColor(getContext(), R.color.hrs_red),
                ContextCompat.getColor(getContext(), R.color.white)
        );
        backgroundColorChangeAnimator.setDuration(backgroundColorChangeDuration);
        // The end of the color change drives the next stage: the model reports the success
        // animation as completed, which leads to showReservationInformationActivity.
        backgroundColorChangeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                model.onSuccessAnimationEnded();
            }
        });

        backgroundColorChangeAnimator.start();
    }

    private void fadeOutThenHideFragmentContainer() {
        // ViewPropertyAnimator starts on its own on the next frame, so no start call is needed.
        fragmentContainer.animate()
                .alpha(ALPHA_MIN)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        fragmentContainer.setVisibility(View.GONE);
                        // Alpha is reset after hiding because setVisibility does not touch it;
                        // otherwise a later VISIBLE would show a fully transparent container.
                        fragmentContainer.setAlpha(ALPHA_MAX);
                    }
                })
                .setDuration(fadeOutDuration);
    }

    private void fireFragmentGone() {
        if (visibilityListener != null) {
            VisibilityListener listener = visibilityListener.get();
            if (listener != null) {
                listener.onFragmentGone();
            }
        }
    }

    private void fireFragmentVisible() {
        if (visibilityListener != null) {
            VisibilityListener listener = visibilityListener.get();
            if (listener != null) {
                listener.onFragmentVisible();
            }
        }
    }

    public static BookingMaskToReservationInformationFragment newInstance() {
        return new BookingMaskToReservationInformationFragment();
    }

    /**
     * Showing is immediate while hiding fades out; the gone listener is notified when the fade
     * starts, not when it ends.
     */
    private void onFragmentContainerChanged() {
        if (fragmentContainer != null) {
            if (model.isFragmentContainerVisible()) {
                fragmentContainer.setVisibility(View.VISIBLE);
                fireFragmentVisible();
            } else {
                fadeOutThenHideFragmentContainer();
                fireFragmentGone();
            }
        }
    }

    private void onFragmentContainerFocusChanged() {
        if (fragmentContainer != null) {
            fragmentContainer.requestFocus();
        }
    }

    private void onHideKeyBoardChanged() {
        if (getActivity() != null && fragmentContainer != null) {
            final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(fragmentContainer.getWindowToken(), 0);
        }
    }

    private void onLoadingChanged() {
        if (model.isLoadingVisible()) {
            showLoadingIcon();
        } else {
            // INVISIBLE rather than GONE keeps the view's layout space, so the other overlay views
            // do not shift; the text and success handlers follow the same rule.
            loadingIcon.setVisibility(View.INVISIBLE);
        }
    }

    private void onLoadingTextChanged() {
        if (model.isLoadingTextVisible()) {
            loadingText.setVisibility(View.VISIBLE);
        } else {
            loadingText.setVisibility(View.INVISIBLE);
        }
    }

    private void onSuccessChanged() {
        if (model.isSuccessVisible()) {
            successIcon.setVisibility(View.VISIBLE);
        } else {
            successIcon.setVisibility(View.INVISIBLE);
        }
    }

    private void onSuccessTextChanged() {
        if (model.isSuccessTextVisible()) {
            successText.setVisibility(View.VISIBLE);
        } else {
            successText.setVisibility(View.INVISIBLE);
        }
    }

    private void prepareAnimationDurationValues() {
        backgroundColorChangeDuration = getResources()
                .getInteger(android.R.integer.config_shortAnimTime);
        fadeOutDuration = getResources()
                .getInteger(android.R.integer.config_mediumAnimTime);
        flyInDuration = getResources()
                .getInteger(android.R.integer.config_longAnimTime);
    }

    private void showLoadingIcon() {
        // Position and alpha are reset on every call, so a repeated showLoading replays the fly-in
        // from below and fully transparent.
        loadingIcon.setAlpha(ALPHA_MIN);
        loadingIcon.setTranslationY(loadingIconInitialYTranslation);
        loadingIcon.setVisibility(View.VISIBLE);

        loadingIcon.animate()
                .translationY(INITIAL_POSITION_Y_TRANSLATION)
                .setInterpolator(new SlideInterpolator())
                .alpha(ALPHA_MAX)
                .setDuration(flyInDuration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        loadingIcon.setAlpha(ALPHA_MAX);
                        model.onLoadingIconFlyInCompleted();
                    }
                });
    }

    private void showReservationInformationActivity() {
        // The shared-element transition needs the success icon attached to a window; if any check
        // fails the activity is not started and nothing here retries.
        if (getActivity() != null && getActivity().getWindow() != null && getView() != null && successIcon != null && successIcon.isAttachedToWindow()) {
            // Clears the host window's exit transition, leaving only the shared check icon to
            // animate into the new activity.
            getActivity().getWindow().setExitTransition(null);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), successIcon, getString(R.string.transition_name_check_icon));
            DateUtils2.startActivityForResultNullable(
                    getActivity(),
                    reservationInformationExtras,
                    444,
                    options
            );
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(MODEL_KEY)) {
                model = (BookingMaskToReservationInformationFragmentPresentationModel) savedInstanceState.getSerializable(MODEL_KEY);
            }
            reservationInformationExtras = savedInstanceState.getParcelable(KEY_RESERVATION_INFORMATION_EXTRAS);
        }

        // A fresh model is used when there is no saved state or it lacks the model key.
        if (null == model) {
            model = new BookingMaskToReservationInformationFragmentPresentationModel();
        }

        // The model's listener is transient, so it is lost on restore and must be set again here;
        // otherwise every notification is dropped.
        model.setListener(this);

        // Values are read once here; the durations come from the platform's short, medium and long
        // animation times.
        loadingIconInitialYTranslation = getResources().getDimension(R.dimen.extra_large);
        prepareAnimationDurationValues();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        fragmentContainer = container;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.booking_mask_to_reservation_information_fragment, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onInitViewsFinished(final View view, final Bundle savedInstanceState) {
        super.onInitViewsFinished(view, savedInstanceState);

        // Only on restore: replays keyboard, focus and container visibility from the model;
        // loading and success views keep their layout defaults.
        if (savedInstanceState != null) {
            model.notifyInitialState();
        }
    }

    @Override
    public void onPropertyChanged(String property) {
        // Case labels must match the strings the model passes to notifyPropertyChanged; unknown
        // names fall through to the default and are ignored.
        switch (property) {
            case "property_fragment_container":
                onFragmentContainerChanged();
                break;
            case "property_fragment_container_focus":
                onFragmentContainerFocusChanged();
                break;
            case "property_loading":
                onLoadingChanged();
                break;
            case "property_loading_text":
                onLoadingTextChanged();
                break;
            case "property_success":
                onSuccessChanged();
                break;
            case "property_success_text":
                onSuccessTextChanged();
                break;
            case "property_background_color_change":
                changeBackgroundColorToWhite();
                break;
            case "property_success_animation_completed":
                showReservationInformationActivity();
                break;
            case "property_hide_keyboard":
                onHideKeyBoardChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Serializes the model's flags; its transient listener is not saved.
        outState.putSerializable(MODEL_KEY, model);
        outState.putParcelable(KEY_RESERVATION_INFORMATION_EXTRAS, reservationInformationExtras);
    }

    public void setVisibilityListener(final VisibilityListener visibilityListener) {
        // Replaces any earlier listener; only this latest one is notified.
        this.visibilityListener = new WeakReference<>(visibilityListener);
    }

    public void showBookingSuccessful(final Intent extras) {
        // Stored before the model call, because that call can start the success stage, which ends
        // by launching with these extras.
        reservationInformationExtras = extras;
        model.onBookingSuccessful();
    }

    public void showError() {
        model.hideFragmentContainer();
    }

    public void showLoading() {
        model.startLoading();
    }

    public interface VisibilityListener {

        void onFragmentGone();

        void onFragmentVisible();
    }

    /**
     * Tracing hook kept empty.
     */
    @Override
    public void _nr_setTrace(Trace traceContext) {
        // no-op tracing hook
    }
}
