package com.garnolor.android.myhrs.account.googlesmartlock;

import java.io.Serializable;

/**
 * Serializable state of the Smart Lock flow, kept across configuration changes.
 */
public class GoogleSmartLockModel implements Serializable {

    /**
     * A fixed id keeps older serialized copies readable after the fields change.
     */
    private static final long serialVersionUID = -1151956246068007280L;

    /**
     * Indicates that a resolution is already in progress, so that recursive calls can be prevented.
     */
    private boolean isResolving;

    /**
     * Set when the app was started via a deep link.
     */
    private boolean appStartedByDeeplink = false;

    /**
     * Set while a closed-shop configuration is in progress.
     */
    private boolean closedShopConfigurationInProgress = false;

    /**
     * Indicates that the user is logged in or the credential retrieval was resolved.
     */
    private boolean userLoggedInOrResolved = false;

    /**
     * Indicates that the user cancelled the credential retrieval.
     */
    private boolean userCancelledRetrieval = false;

    public int getOldConfigChangeFlags() {
        return oldConfigChangeFlags;
    }

    public boolean isAppStartedByDeeplink() {
        return appStartedByDeeplink;
    }

    public boolean isClosedShopConfigurationInProgress() {
        return closedShopConfigurationInProgress;
    }

    /**
     * Determine if app should try to retrieve credentials from the Smart Lock (credentials) API.
     *
     * @return true if app should try to retrieve credentials from Smart Lock API
     */
    public boolean isRetrievalNeeded() {
        // Retrieval is needed only while all four blocking flags are false; any one of them, such
        // as a deep-link start, suppresses it.
        return !isUserLoggedInOrResolved() && !isClosedShopConfigurationInProgress() && !isAppStartedByDeeplink()
                && !isUserCancelledRetrieval();
    }

    public boolean isResolving() {
        return isResolving;
    }

    public boolean isUserCancelledRetrieval() {
        return userCancelledRetrieval;
    }

    public boolean isUserLoggedInOrResolved() {
        return userLoggedInOrResolved;
    }

    public void setAppStartedByDeeplink(final boolean appStartedByDeeplink) {
        this.appStartedByDeeplink = appStartedByDeeplink;
    }

    public void setClosedShopConfigurationInProgress(final boolean closedShopConfigurationInProgress) {
        this.closedShopConfigurationInProgress = closedShopConfigurationInProgress;
    }

    public void setResolving(final boolean isResolving) {
        this.isResolving = isResolving;
    }

    public void setOldConfigChangeFlags(final int oldConfigChangeFlags) {
        this.oldConfigChangeFlags = oldConfigChangeFlags;
    }

    public void setUserCancelledRetrieval(final boolean userCancelledRetrieval) {
        this.userCancelledRetrieval = userCancelledRetrieval;
    }

    public void setUserLoggedInOrResolved(final boolean userLoggedInOrResolved) {
        this.userLoggedInOrResolved = userLoggedInOrResolved;
    }

    /**
     * Holds the configuration change flags set by the caller; the model only stores and returns
     * them.
     */
    private int oldConfigChangeFlags;


}
