/*
 * A LinearLayout that slides vertically in and out below a MovingViewsContainer, coordinated with
 * a FlyingViewsManager through one listener object. The nested Behavior pins the view under the
 * container while placeUnderScreen is true and records the largest container height as the fly
 * distance. onFlyOut asks the manager to fly out; the manager's hide and show calls on
 * visibilityListener run flyOutFast or flyInFromScreen. When a fly-out animation ends, settle
 * either flies out again over the remaining distance or marks the view as under the screen and
 * reports onFlewOut. placeUnderScreen is kept in the saved instance state.
 */
package com.garnolor.android.common.widget;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.core.view.ViewCompat;

public class FlyingView extends LinearLayout {
  /**
   * Largest dependency height seen so far; it is both the fly-out distance and the y threshold
   * used in settle.
   */
  public int containerBottom;
  /**
   * True while the view is parked below the container; flyInFromScreen sets it to false and settle
   * sets it back.
   */
  public boolean placeUnderScreen = true;
  public OnFlyOutListener onFlyOutListener;
  public FlyingViewsManager flyingViewsManager;
  /**
   * The same instance is passed to the manager on every call, so it identifies this view there.
   */
  public final FlyingViewsManager.Listener visibilityListener = new FlyingViewsManager.Listener() {
    @Override
    public void hide() {
      onHideRequested(FlyingView.this);
    }

    @Override
    public void show() {
      onShowRequested(FlyingView.this);
    }
  };

  public FlyingView(Context context) {
    super(context);
    init(context, null);
  }

  @SuppressWarnings("unused")
  public FlyingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  @SuppressWarnings("unused")
  public FlyingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  public final void init(@SuppressWarnings("UnusedParameters") Context context, @SuppressWarnings("UnusedParameters") AttributeSet attrs) {

  }

  @Override
  public Parcelable onSaveInstanceState() {
    Parcelable savedState = super.onSaveInstanceState();
    SavedState parcelableState = new SavedState(savedState);
    Bundle additionalState = new Bundle();
    additionalState.putBoolean("placeUnderScreen", placeUnderScreen);
    parcelableState.setAdditionalState(additionalState);
    return parcelableState;
  }

  @Override
  public void onRestoreInstanceState(Parcelable state) {
    // The cast assumes the state was produced by onSaveInstanceState above.
    SavedState savedState = (SavedState) state;
    super.onRestoreInstanceState(savedState.getSuperState());
    BaseBundle customState = savedState.getAdditionalState();
    if (customState != null) {
      placeUnderScreen = customState.getBoolean("placeUnderScreen");
      // A false flag means the view was flown in when saved, so the manager is asked to restore it
      // as shown.
      boolean wasInMinimalMode = !placeUnderScreen;
      if (wasInMinimalMode) {
        if (flyingViewsManager != null) {
          flyingViewsManager.restoreShown(visibilityListener);
        }
      }
    }
  }

  public static void onHideRequested(FlyingView flyingView) {
    flyingView.flyOutFast();
  }

  public static void onShowRequested(FlyingView flyingView) {
    flyingView.flyInFromScreen();
  }

  public static void onSettleRequested(FlyingView flyingView) {
    flyingView.settle();
  }

  public final void flyInFromScreen() {
    placeUnderScreen = false;
    flyIn();
  }

  public final void flyOutFast() {
    final long FLY_OUT_DURATION = 300L;
    flyOut(FLY_OUT_DURATION);
  }

  public final void flyIn() {
    setVisibility(VISIBLE);
    final long FLY_IN_DURATION = 300L;
    // Jumps containerBottom pixels down from its rest position, then animates the translation back
    // to 0 over 300 ms. The null listener removes any fly-out listener from before, so finishing a
    // fly-in does not hide the view or call settle.
    ViewCompat.setTranslationY(this, getAnimateViewOutDistance());
    ViewCompat.animate(this).translationY(0f)
                            .setInterpolator(new FastOutSlowInInterpolator())
                            .setDuration(FLY_IN_DURATION)
                            .setListener(null)
                            .start();
  }

  public final void flyOut(long flyDuration) {
    ViewCompat.animate(this).translationY(getAnimateViewOutDistance())
                            .setInterpolator(new FastOutSlowInInterpolator())
                            .setDuration(flyDuration)
                            .setListener(new ViewPropertyAnimatorListenerAdapter() {
                              @Override
                              public void onAnimationCancel(View view) {

                              }

                              // A cancelled fly-out neither hides the view nor calls settle.
                              @Override
                              public void onAnimationEnd(View view) {
                                view.setVisibility(GONE);
                                onSettleRequested(FlyingView.this);
                              }
                            })
                            .start();
  }

  public final void settle() {
    // A y still above containerBottom means the view has not fully left, so it flies out again
    // over the remaining distance.
    if (Float.compare(getY(), containerBottom) < 0) {
      long flyDuration = computeFlyDuration(containerBottom);
      flyOut(flyDuration);
    } else {
      // Only here is the view marked as parked, and only here does the manager hear that the
      // fly-out finished.
      placeUnderScreen = true;
      if (flyingViewsManager != null) {
        flyingViewsManager.onFlewOut(visibilityListener);
      }
    }
  }

  public boolean isPlaceUnderScreen() {
    return placeUnderScreen;
  }

  public final long computeFlyDuration(int bottom) {
    final long MAX_FLY_DURATION = 300L;
    // The remaining fraction of the distance times 300 ms, truncated; e.g. bottom 1000 and y 750
    // give 250/1000*300 = 75 ms.
    return (long) ((bottom - getY()) / bottom * MAX_FLY_DURATION);
  }

  private float getAnimateViewOutDistance() {
    return containerBottom;
  }

  public void onFlyOut() {
    if (onFlyOutListener != null) {
      onFlyOutListener.prepareForFlyOut(this.getId());
    }
    // If requestFlyOut returns false, the view is hidden at once with no animation; with no
    // manager, the visibility is left unchanged.
    if (flyingViewsManager != null && !flyingViewsManager.requestFlyOut(visibilityListener)) {
      setVisibility(GONE);
    }
  }

  public void notifyManagerExpanded() {
    if (flyingViewsManager != null) {
      flyingViewsManager.onExpanded(visibilityListener);
    }
  }

  public interface OnFlyOutListener {
    void prepareForFlyOut(int id);
  }

  public void setOnFlyOutListener(OnFlyOutListener listener) {
    onFlyOutListener = listener;
  }

  public void setFlyingViewsManager(FlyingViewsManager flyingViewsManager) {
    this.flyingViewsManager = flyingViewsManager;
  }

  public void setContainerBottomCoordinates(int containerBottom) {
    // The value only grows, so a shorter container never shortens the fly distance.
    if (containerBottom > this.containerBottom)
      this.containerBottom = containerBottom;
  }

  @SuppressWarnings("unused")
  public static class Behavior extends CoordinatorLayout.Behavior<FlyingView> {
    public Behavior() {
      super();
    }

    @SuppressWarnings("unused")
    public Behavior(Context context, AttributeSet attr) {
      super(context, attr);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FlyingView child, View dependency) {
      // Places the view directly under the container while it is parked there.
      if (child.isPlaceUnderScreen())
        child.setY(dependency.getY() + dependency.getHeight());

      // The container's height, not its bottom coordinate, becomes the fly distance.
      child.setContainerBottomCoordinates(dependency.getHeight());
      return true;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FlyingView child, View dependency) {
      // Only a MovingViewsContainer triggers onDependentViewChanged for this view.
      return dependency instanceof MovingViewsContainer;
    }
  }
}
