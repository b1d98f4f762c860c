/*
 * Shows a satisfaction prompt as a bottom sheet that wraps a host screen's content, and keeps the
 * sheet's BottomSheetBehavior in step with a UserFeedbackPresentationModel in both directions. The
 * static helpers wrap the content in a coordinator layout, install the custom behavior and add the
 * fragment under a tag. shouldShowUserFeedbackFragment gates all this on a suppression window of
 * SUPPRESS_TIME days and on a licensed install. onCreateView binds the views and registers as
 * change listener only when its container carries a BottomSheetBehavior. onResume schedules a
 * delayed fly-in to the peek state. A rating click hides the sheet after a delay, opens a
 * follow-up dialog and stores the feedback time.
 */
package com.garnolor.android.common.userfeedback;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.garnolor.cn.android.R;
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.presentationmodel.BasicFragmentWithPresentationModel;
import com.garnolor.android.common.presentationmodel.ViewBindings;
import com.garnolor.android.common.usersurvey.PollActivity;

import java.util.Calendar;

import unnamed.BookingPropertyListener;
import unnamed.CalendarUtils;
import unnamed.DateUtils2;
import unnamed.EmailIntentBuilder;
import unnamed.FeatureFlagger;
import unnamed.PlayStoreUtils;
import unnamed.PreferenceStore3;
import unnamed.ResettableValue;

/**
 * Serves as the model's listener and as the button-click target for the dialogs it opens.
 */
public class UserFeedbackFragment extends BasicFragmentWithPresentationModel<UserFeedbackPresentationModel>
    implements UserFeedbackPresentationModel.UserFeedbackListener, SimpleDialogFragment.ButtonClickListener,
    BookingPropertyListener {

  private static final String USER_FEEDBACK_FRAGMENT_TAG = "user_feedback_fragment_tag";
  private static final String FRAGMENT_TAG_PLAYSTORE_DIALOG = "fragment_tag_playstore_dialog";
  private static final String FRAGMENT_TAG_CONTACT_DIALOG = "fragment_tag_contact_dialog";
  private static final long FLY_IN_ANIMATION_DELAY = 1600;
  private static final long FLY_OUT_ANIMATION_DELAY = 500;
  /**
   * Number of days after the last recorded feedback during which the sheet stays suppressed;
   * passed to CalendarUtils.isWithinDays.
   */
  private static final int SUPPRESS_TIME = 3;
  private static final String USER_FEEDBACK_FRAGMENT_PREFS = "user_feedback_fragment_prefs";
  private static final String USER_FEEDBACK_LAST_RECORDED_DATE_PREFERENCE_KEY = "user_feedback_last_recorded_date";
  private static final String MARKET_ERROR_FRAGMENT_TAG = "user_feedback_no_playstore_found";
  /**
   * Created in onCreateView; it receives every property change except the sheet state.
   */
  public ViewBindings.BindingRegistry modelBinderPropertyChangedListener;
  /**
   * Assigned only when the container's layout params carry a BottomSheetBehavior; otherwise it
   * stays null.
   */
  private BottomSheetBehavior bottomSheetBehavior;
  public FeatureFlagger featureFlagger;
  public ResettableValue customerKeyProvider;
  public EmailIntentBuilder emailHelper;

  /**
   * No-arg constructor used by addUserFeedbackFragment; the framework also needs it to recreate
   * the fragment.
   */
  @Deprecated
  public UserFeedbackFragment() {
  }

  /**
   * Adds a {@link UserFeedbackFragment} to the bottom sheet container unless one is already present.
   */
  public static void addUserFeedbackFragment(final FragmentManager fragmentManager) {
    final UserFeedbackFragment fragment = (UserFeedbackFragment) fragmentManager.findFragmentByTag(USER_FEEDBACK_FRAGMENT_TAG);

    // The tag lookup keeps repeated calls, for example after recreation, from adding a second
    // sheet fragment to the same container.
    if (fragment == null) {
      final UserFeedbackFragment userFeedbackFragment = new UserFeedbackFragment();
      // Targets R.id.user_feedback_bottom_sheet, which the layout built by wrapWithBottomSheet
      // provides, so the content is expected to be wrapped first.
      fragmentManager.beginTransaction()
          .add(R.id.user_feedback_bottom_sheet, userFeedbackFragment, USER_FEEDBACK_FRAGMENT_TAG)
          .commit();
    }
  }

  /**
   * Wraps a {@link View} in a container with a {@link UserFeedbackFragment}.
   */
  public static View wrapWithBottomSheet(final Context context, final int layout,
                                         final ViewGroup.LayoutParams layoutParams) {
    final View view = View.inflate(context, layout, null);

    return wrapWithBottomSheet(context, view, layoutParams);
  }

  /**
   * Wraps a {@link View} in a container with a {@link UserFeedbackFragment}.
   */
  public static View wrapWithBottomSheet(final Context context, final View view,
                                         final ViewGroup.LayoutParams layoutParams) {
    final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) View
        .inflate(context, R.layout.user_feedback_wrapper, null);
    final FrameLayout userFeedbackWrappedContentFrameLayout = (FrameLayout) coordinatorLayout
        .findViewById(R.id.user_feedback_wrapped_content);

    // Without params, the FrameLayout's default layout params apply to the wrapped view.
    if (layoutParams == null) {
      userFeedbackWrappedContentFrameLayout.addView(view);
    } else {
      userFeedbackWrappedContentFrameLayout.addView(view, layoutParams);
    }

    final FrameLayout userFeedbackBottomSheetFrameLayout = (FrameLayout) coordinatorLayout.findViewById(R.id.user_feedback_bottom_sheet);
    final CoordinatorLayout.LayoutParams layoutParams1 = (CoordinatorLayout.LayoutParams) userFeedbackBottomSheetFrameLayout.getLayoutParams();

    // onCreateView later finds this behavior on its container's layout params and drives the sheet
    // through it.
    layoutParams1.setBehavior(new UserFeedbackBottomSheetBehavior());

    return coordinatorLayout;
  }

  /**
   * Determines whether a {@link UserFeedbackFragment} should be shown for the user by calculating
   * the delta between when the last feedback was recorded and the configured suppress time.
   */
  public static boolean shouldShowUserFeedbackFragment(final Context context) {
    boolean shouldShow = true;
    final PreferenceStore3 preferenceStore = new PreferenceStore3(context, USER_FEEDBACK_FRAGMENT_PREFS);

    // With no stored date the sheet may show; otherwise it is suppressed while the last feedback
    // falls within SUPPRESS_TIME days, as CalendarUtils.isWithinDays judges it.
    if (preferenceStore.contains(USER_FEEDBACK_LAST_RECORDED_DATE_PREFERENCE_KEY)) {
      final long storedTimeStampLong = preferenceStore.getLong(USER_FEEDBACK_LAST_RECORDED_DATE_PREFERENCE_KEY, 0L);
      final Calendar lastReportedDate = Calendar.getInstance();
      lastReportedDate.setTimeInMillis(storedTimeStampLong);

      shouldShow = !CalendarUtils.isWithinDays(SUPPRESS_TIME, lastReportedDate);
    }

    // Even outside the window, the sheet shows only for an install that PlayStoreUtils reports as
    // licensed.
    return shouldShow && PlayStoreUtils.isLicensedInstall(context);
  }

  @Override
  public void _nr_setTrace(com.newrelic.agent.android.tracing.Trace trace) {
  }

  @Override
  public UserFeedbackPresentationModel createPresentationModel() {
    return new UserFeedbackPresentationModel();
  }

  @Override
  public int getLayoutRes() {
    return R.layout.user_feedback_bottom_sheet;
  }

  @Override
  public void initPresentationModel(final Bundle savedInstanceState) {
    super.initPresentationModel(savedInstanceState);

    // Makes this fragment the model's listener, so rating clicks reach
    // onUserFeedbackStatusChanged.
    presentationModel.setModel(this);
  }

  @Override
  public void onAttach(final Context context) {
    // Injection runs before super.onAttach, so the injected fields are set before later lifecycle
    // steps use them.
    inject();
    super.onAttach(context);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    final View view = super.onCreateView(inflater, container, savedInstanceState);
    // When added by addUserFeedbackFragment, the container is the bottom sheet FrameLayout, whose
    // layout params carry the behavior set in wrapWithBottomSheet.
    final CoordinatorLayout.LayoutParams layoutParams = (container != null) ? (CoordinatorLayout.LayoutParams) container.getLayoutParams() : null;
    final CoordinatorLayout.Behavior behavior = (layoutParams != null) ? layoutParams.getBehavior() : null;

    // Without a BottomSheetBehavior, no bindings are made and this fragment is not registered as
    // change listener, so the view stays unbound.
    if ((behavior != null) && (behavior instanceof BottomSheetBehavior)) {
      bottomSheetBehavior = (BottomSheetBehavior) behavior;
      bottomSheetBehavior.addBottomSheetCallback(mBottomSheetBehaviorCallback);
      // Being hideable lets the model's STATE_CLOSED map onto STATE_HIDDEN.
      bottomSheetBehavior.setHideable(true);

      modelBinderPropertyChangedListener = new ViewBindings.BindingRegistry();
      bindViewsToModel(view, modelBinderPropertyChangedListener);
      presentationModel.setChangeListener(this);
      modelBinderPropertyChangedListener.notifyUnflagged();

      // Bindings and the listener are in place first, so pushing the model's current state, which
      // starts as STATE_CLOSED, hides the sheet through onPropertyChanged until the fly-in runs.
      presentationModel.notifyBottomSheetStateChanged();
    }

    return view;
  }

  @Override
  public void onNegativeButtonClick(final SimpleDialogFragment dialog) {
    // Only the contact dialog gets a negative button, and only when the user survey is enabled;
    // pressing it starts the survey.
    if (FRAGMENT_TAG_CONTACT_DIALOG.equals(dialog.getTag())) {
      startUserSurvey();
    }

    dialog.dismiss();
  }

  @Override
  public void onPositiveButtonClick(final SimpleDialogFragment dialog) {
    // Dialogs are told apart by tag: the Play Store dialog opens the store listing, the contact
    // dialog opens an email chooser, and any other tag is just dismissed.
    if (FRAGMENT_TAG_PLAYSTORE_DIALOG.equals(dialog.getTag())) {
      openPlayStoreForReview();
    } else if (FRAGMENT_TAG_CONTACT_DIALOG.equals(dialog.getTag())) {
      sendEmailFeedbackToHRS();
    }

    dialog.dismiss();
  }

  @Override
  public void onPropertyChanged(final String property) {
    // The sheet-state property drives the BottomSheetBehavior directly; every other property goes
    // to the view bindings.
    if (property.equals("property_bottom_sheet_state")) {
      bottomSheetBehavior.setState((mapModelToBehaviorState(presentationModel.getBottomSheetState())));
    } else {
      modelBinderPropertyChangedListener.onPropertyChanged(property);
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // The model needs the fly-in until the delayed callback has run, so each resume before that
    // posts another one.
    if (presentationModel.needsFlyInAnimation()) {
      showBottomSheetWithDelay();
    }
  }

  @Override
  public void onUserFeedbackStatusChanged(final int statusCode) {
    // The sheet hides after FLY_OUT_ANIMATION_DELAY, while the follow-up dialog opens at once.
    hideBottomSheetWithDelay();

    // Neutral and dissatisfied ratings both lead to the contact dialog; only a satisfied rating
    // leads to the Play Store prompt.
    if (statusCode != UserFeedbackPresentationModel.STATUS_SATISFIED) {
      //show feedback dialog
      showContactDialog();
    } else {
      //show playstore dialog
      showPlaystoreDialog();
    }

    final PreferenceStore3 preferenceStore = new PreferenceStore3(this.getContext(), USER_FEEDBACK_FRAGMENT_PREFS);
    // Whatever the rating, storing the current time starts the suppression window that
    // shouldShowUserFeedbackFragment checks.
    preferenceStore.putLong(USER_FEEDBACK_LAST_RECORDED_DATE_PREFERENCE_KEY, Calendar.getInstance().getTimeInMillis());
  }

  private void hideBottomSheetWithDelay() {
    // The no-arg Handler posts to the calling thread's Looper, which here is the main thread that
    // runs the lifecycle callbacks.
    new Handler()
        .postDelayed(new Runnable() {
          @Override
          public void run() {
            presentationModel.hideBottomSheet();
          }
        }, FLY_OUT_ANIMATION_DELAY);
  }

  private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
    @Override
    public void onSlide(final View bottomSheet, final float slideOffset) {
      //Does nothing
    }

    @Override
    public void onStateChanged(final View bottomSheet, final int newState) {
      // Maps the sheet's resting states back to model states; other states, such as dragging or
      // settling, leave the model unchanged.
      if (newState == BottomSheetBehavior.STATE_HIDDEN) {
        presentationModel.setBottomSheetState(UserFeedbackPresentationModel.STATE_CLOSED);
      } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
        presentationModel.setBottomSheetState(UserFeedbackPresentationModel.STATE_OPEN);
      } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
        presentationModel.setBottomSheetState(UserFeedbackPresentationModel.STATE_PEEK);
      }
    }
  };

  public static class UserFeedbackBottomSheetBehavior extends BottomSheetBehavior {
    public int headerHeight = -1;

    @Override
    public boolean onLayoutChild(final CoordinatorLayout parent,
                     final View child,
                     final int layoutDirection) {
      // headerHeight is never assigned here, so setPeekHeight runs on every layout with the header
      // container's current height.
      if (headerHeight == -1) {
        // The peek height equals the header container's current height, so the collapsed sheet
        // shows the header.
        setPeekHeight(child.findViewById(R.id.user_feedback_header_container).getHeight());
      }

      return super.onLayoutChild(parent, child, layoutDirection);
    }
  }

  /**
   * Reverse of the callback mapping, with unknown model values falling back to hidden; for example
   * STATE_PEEK (1) becomes STATE_COLLAPSED.
   */
  private int mapModelToBehaviorState(final int modelState) {
    int behaviorState;

    switch (modelState) {
      case UserFeedbackPresentationModel.STATE_CLOSED:
        behaviorState = BottomSheetBehavior.STATE_HIDDEN;
        break;
      case UserFeedbackPresentationModel.STATE_OPEN:
        behaviorState = BottomSheetBehavior.STATE_EXPANDED;
        break;
      case UserFeedbackPresentationModel.STATE_PEEK:
        behaviorState = BottomSheetBehavior.STATE_COLLAPSED;
        break;
      default:
        behaviorState = BottomSheetBehavior.STATE_HIDDEN;
    }

    return behaviorState;
  }

  /**
   * Left empty because the model itself toggles between open and closed after calling this.
   */
  @Override
  public void onActionButtonClicked(final int currentState) {
  }

  private void openPlayStoreForReview() {
    try {
      // If no activity handles the market intent, ActivityNotFoundException is caught and an
      // explanatory dialog is shown instead.
      startActivity(PlayStoreUtils.createMarketIntent(getContext(), customerKeyProvider, false));
    } catch (final ActivityNotFoundException e) {
      final SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder();

      builder
          .setTitle(getString(R.string.market_not_found_title))
          .setMessage(getString(R.string.market_not_found_update_message))
          .setPositiveButtonText(getString(R.string.ok))
          .build()
          .show(getFragmentManager(), MARKET_ERROR_FRAGMENT_TAG);
    }
  }

  private void sendEmailFeedbackToHRS() {
    // The chooser lets the user pick which installed app handles the feedback email intent.
    startActivity(
        Intent.createChooser(emailHelper.feedbackIntent(getContext()), getString(R.string.Intent_SendEmail)));
  }

  private void showBottomSheetWithDelay() {
    final Handler handler = new Handler();

    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        // Moves the sheet to the peek state and marks the fly-in done, so later resumes skip it.
        presentationModel.onFlyInAnimationFinished();
      }
    }, FLY_IN_ANIMATION_DELAY);
  }

  private void showContactDialog() {
    // The message and the negative button both depend on the survey flag, so the survey button
    // appears only together with the survey variant of the text.
    final SimpleDialogFragment.AbstractBuilder builder =
        new SimpleDialogFragment.Builder()
            .setTitle(getString(R.string.user_feedback_dialog_title))
            .setMessageResourceId(featureFlagger.isUserSurveyEnabled() ? R.string.user_feedback_contact_dialog_text_with_survey
                              : R.string.user_feedback_contact_dialog_text)
            .setPositiveButtonText(getString(R.string.user_feedback_contact_dialog_email_button));
    if (featureFlagger.isUserSurveyEnabled()) {
      builder.setNegativeButtonText(getString(R.string.user_feedback_contact_dialog_survey_button));
    }
    final SimpleDialogFragment feedbackDialog = builder.build();
    // The target fragment lets the dialog deliver its button clicks here; the click handlers tell
    // dialogs apart by tag, not by the request code.
    feedbackDialog.setTargetFragment(this, 1);
    feedbackDialog.show(getActivity().getSupportFragmentManager(),
        FRAGMENT_TAG_CONTACT_DIALOG);
  }

  public void showPlaystoreDialog() {
    final SimpleDialogFragment dialog = new SimpleDialogFragment.Builder()
        .setTitle(getString(R.string.user_feedback_dialog_title))
        .setMessage(getString(R.string.user_feedback_playstore_dialog_text))
        .setPositiveButtonText(getString(R.string.user_feedback_playstore_dialog_button))
        .build();
    dialog.setTargetFragment(this, 0);
    dialog.show(getActivity().getSupportFragmentManager(),
        FRAGMENT_TAG_PLAYSTORE_DIALOG);
  }

  private void startUserSurvey() {
    final Intent intent = new Intent(getContext(), PollActivity.class);
    DateUtils2.startActivityWithDefaultAnimation(getActivity(), intent);
  }
}
