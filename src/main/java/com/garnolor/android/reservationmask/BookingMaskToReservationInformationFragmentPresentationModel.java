/*
 * Holds the visibility state of the booking progress overlay and decides when it moves from
 * loading to success. Each setter stores a flag, then passes the changed property name to the
 * listener, which reads the flag back. Success is shown only once both the booking result and the
 * loading icon fly-in have arrived, in either order, and startLoading clears both. The class is
 * serialized into saved state; its listener is transient and must be set again after restore.
 */
package com.garnolor.android.reservationmask;

import java.io.Serializable;

import unnamed.BookingPropertyListener;

public class BookingMaskToReservationInformationFragmentPresentationModel implements Serializable {

    public static final long serialVersionUID = 14865839327L;

    public transient BookingPropertyListener listener;

    private boolean fragmentContainerVisible;
    private boolean loadingVisible;
    private boolean loadingTextVisible;
    private boolean successVisible;
    private boolean successTextVisible;
    /**
     * Changed without notification; stops showSuccess from running twice in one run and is cleared
     * by startLoading.
     */
    private boolean successAnimationCompleted;
    private boolean bookingSuccessful;
    private boolean loadingIconFlyInCompleted;

    public boolean isFragmentContainerVisible() {
        return fragmentContainerVisible;
    }

    public boolean isLoadingTextVisible() {
        return loadingTextVisible;
    }

    public boolean isLoadingVisible() {
        return loadingVisible;
    }

    public final boolean isSuccessAnimationCompleted() {
        return successAnimationCompleted;
    }

    public boolean isSuccessTextVisible() {
        return successTextVisible;
    }

    public boolean isSuccessVisible() {
        return successVisible;
    }

    public final void notifyPropertyChanged(String property) {
        // Changes made while no listener is set are kept but not announced; notifyInitialState can
        // replay part of them.
        if (null != listener) {
            listener.onPropertyChanged(property);
        }
    }

    public void onSuccessAnimationEnded() {
        if (!isSuccessAnimationCompleted()) {
            setSuccessAnimationCompleted(true);
        }
        // Notifies even when the flag was already set, so every call reaches the listener.
        notifyPropertyChanged("property_success_animation_completed");
    }

    public void onLoadingIconFlyInCompleted() {
        loadingIconFlyInCompleted = true;
        // Example: if the booking succeeds first, bookingSuccessful is true but the fly-in flag is
        // false, so nothing happens; when the fly-in ends this check passes and showSuccess runs.
        if (bookingSuccessful && !isSuccessAnimationCompleted()) {
            showSuccess();
        }
    }

    public void notifyInitialState() {
        notifyPropertyChanged("property_hide_keyboard");
        notifyPropertyChanged("property_fragment_container_focus");
        notifyPropertyChanged("property_fragment_container");
    }

    public void setFragmentContainerVisible(boolean visible) {
        fragmentContainerVisible = visible;
        // Keyboard and focus notifications come only when showing, and before the container
        // property is announced.
        if (visible) {
            notifyPropertyChanged("property_hide_keyboard");
            notifyPropertyChanged("property_fragment_container_focus");
        }
        notifyPropertyChanged("property_fragment_container");
    }

    public void setLoadingTextVisible(boolean visible) {
        loadingTextVisible = visible;
        notifyPropertyChanged("property_loading_text");
    }

    public void setLoadingVisible(boolean visible) {
        loadingVisible = visible;
        notifyPropertyChanged("property_loading");
    }

    public void setListener(final BookingPropertyListener listener) {
        this.listener = listener;
    }

    public final void setSuccessAnimationCompleted(final boolean completed) {
        successAnimationCompleted = completed;
    }

    public void setSuccessTextVisible(boolean visible) {
        successTextVisible = visible;
        notifyPropertyChanged("property_success_text");
    }

    public void setSuccessVisible(boolean visible) {
        successVisible = visible;
        notifyPropertyChanged("property_success");
    }

    public void onBookingSuccessful() {
        bookingSuccessful = true;
        if (loadingIconFlyInCompleted && !isSuccessAnimationCompleted()) {
            showSuccess();
        }
    }

    public void hideFragmentContainer() {
        setFragmentContainerVisible(false);
    }

    public void startLoading() {
        setFragmentContainerVisible(true);
        // Cleared so a success from an earlier run cannot trigger success as soon as the new
        // fly-in ends.
        bookingSuccessful = false;
        loadingIconFlyInCompleted = false;
        setLoadingVisible(true);
        setLoadingTextVisible(true);
        setSuccessVisible(false);
        setSuccessTextVisible(false);
        // Reset without notification, since no view reacts to this flag directly.
        setSuccessAnimationCompleted(false);
    }

    public final void showSuccess() {
        setLoadingVisible(false);
        setLoadingTextVisible(false);
        setSuccessVisible(true);
        setSuccessTextVisible(true);
        // Announced last; the end of the color animation calls onSuccessAnimationEnded.
        notifyPropertyChanged("property_background_color_change");
    }

}
