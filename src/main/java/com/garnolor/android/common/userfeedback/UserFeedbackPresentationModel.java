/*
 * Holds the feedback sheet's state and the visibility of its action-button labels, turning clicks
 * on the bound rating and action buttons into listener calls and property notifications. Every
 * state change goes through setBottomSheetState, which updates both label visibilities and then
 * notifies property_bottom_sheet_state so the listener can move the real sheet. The fly-in flag
 * starts false and is set once onFlyInAnimationFinished has moved the sheet to the peek state.
 */
package com.garnolor.android.common.userfeedback;

import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.common.presentationmodel.PresentationModel;

public class UserFeedbackPresentationModel extends PresentationModel<UserFeedbackPresentationModel.UserFeedbackListener> {

  static final int STATUS_SATISFIED = 1;
  static final int STATUS_NEUTRAL = 0;
  static final int STATUS_DISSATISFIED = 2;

  /**
   * States are plain ints (closed 2, open 0, peek 1), and the sheet starts closed.
   */
  static final int STATE_CLOSED = 2;
  static final int STATE_OPEN = 0;
  static final int STATE_PEEK = 1;
  private int bottomSheetState = STATE_CLOSED;
  private boolean openButtonTextVisible = true;
  private boolean closeButtonTextVisible = false;
  private boolean flyInAnimationCompleted;

  @PresentationBindings.BindClick(idName = "user_feedback_satisfied_button")
  public void onSatisfiedButtonClicked() {
    // model is the listener the fragment set; rating clicks pass only a status code and leave the
    // sheet state to the listener.
    model.onUserFeedbackStatusChanged(STATUS_SATISFIED);
  }

  @PresentationBindings.BindClick(idName = "user_feedback_neutral_button")
  public void onNeutralButtonClicked() {
    model.onUserFeedbackStatusChanged(STATUS_NEUTRAL);
  }

  @PresentationBindings.BindClick(idName = "user_feedback_dissatisfied_button")
  public void onDissatisfiedButtonClicked() {
    model.onUserFeedbackStatusChanged(STATUS_DISSATISFIED);
  }

  @PresentationBindings.BindClick(idName = "user_feedback_action_button")
  public void onActionButtonClicked() {
    // The listener receives the state as it was before the toggle below.
    if (model != null) {
      model.onActionButtonClicked(bottomSheetState);
    }

    // Toggle: open becomes closed, while both closed and peek become open.
    if (bottomSheetState == STATE_OPEN) {
      setBottomSheetState(STATE_CLOSED);
    } else {
      setBottomSheetState(STATE_OPEN);
    }
  }

  @PresentationBindings.BindVisibility(idName = "user_feedback_open_action_button_text",
      property = "property_action_button_open_text")
  public boolean isOpenButtonTextVisible() {
    return openButtonTextVisible;
  }

  public final void setOpenButtonTextVisible(final boolean openButtonTextVisible) {
    this.openButtonTextVisible = openButtonTextVisible;
    // The property name must match the one in the BindVisibility annotation for the bound view to
    // refresh.
    notifyPropertyChanged("property_action_button_open_text");
  }

  @PresentationBindings.BindVisibility(idName = "user_feedback_close_action_button_text",
      property = "property_action_button_close_text")
  public boolean isCloseButtonTextVisible() {
    return closeButtonTextVisible;
  }

  public final void setCloseButtonTextVisible(final boolean closeButtonTextVisible) {
    this.closeButtonTextVisible = closeButtonTextVisible;
    notifyPropertyChanged("property_action_button_close_text");
  }

  public int getBottomSheetState() {
    return bottomSheetState;
  }

  public void setBottomSheetState(final int bottomSheetState) {
    this.bottomSheetState = bottomSheetState;
    // Open shows the close label and hides the open label; closed and peek show the open label
    // instead.
    if (bottomSheetState == STATE_OPEN) {
      setCloseButtonTextVisible(true);
      setOpenButtonTextVisible(false);
    } else {
      setOpenButtonTextVisible(true);
      setCloseButtonTextVisible(false);
    }
    // Sent after both label updates, so the listener sees consistent labels when it moves the
    // sheet.
    notifyPropertyChanged("property_bottom_sheet_state");
  }

  public boolean needsFlyInAnimation() {
    return !flyInAnimationCompleted;
  }

  public void onFlyInAnimationFinished() {
    setBottomSheetState(UserFeedbackPresentationModel.STATE_PEEK);
    // The flag is set after the state change, so needsFlyInAnimation still reports true during the
    // notifications that the change triggers.
    flyInAnimationCompleted = true;
  }

  public void notifyBottomSheetStateChanged() {
    // Re-sends the current state without changing it, which the fragment does once its views and
    // listener are bound.
    notifyPropertyChanged("property_bottom_sheet_state");
  }

  public void hideBottomSheet() {
    setBottomSheetState(UserFeedbackPresentationModel.STATE_CLOSED);
  }

  public interface UserFeedbackListener {
    void onUserFeedbackStatusChanged(int status);

    void onActionButtonClicked(int currentState);
  }
}
