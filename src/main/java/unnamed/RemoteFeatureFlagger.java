/*
 * Each flag method reads one fixed boolean key through the shared Remote Config client. Every
 * answer therefore reflects the values active at call time and can change once new values are
 * activated. Nothing is cached and no state is kept, so adding a flag takes only a new key string
 * and method.
 */
package unnamed;

/**
 * The app's feature switches, read from the activated Remote Config values or the app's defaults (no fetch,
 * so it may run on the main thread); a key that neither holds is off.
 */
public final class RemoteFeatureFlagger implements FeatureFlagger {

    private static boolean get(String key) {
        return RemoteConfigManager.client().getBoolean(key);
    }

    @Override
    public boolean isEnabled() {
        // This general-sounding method reads the bottom bar key.
        return get("bottom_bar_enabled");
    }

    @Override
    public boolean isSearchRedesignEnabled() {
        return get("search_redesign_enabled");
    }

    @Override
    public boolean isAuditStatusEnabled() {
        return get("audit_status_enabled");
    }

    @Override
    public boolean isUserSurveyEnabled() {
        return get("user_survey_enabled");
    }

    @Override
    public boolean isReviewHotelEnabled() {
        return get("review_hotel_enabled");
    }

    @Override
    public boolean isSurveyEnabled() {
        return get("survey_enabled");
    }

    @Override
    public boolean isQuickFilterIntroductionEnabled() {
        return get("quick_filter_introduction_enabled");
    }

    @Override
    public boolean isSharedElementTransitionEnabled() {
        return get("shared_element_transition_enabled");
    }

    @Override
    public boolean isCleanAndSafeEnabled() {
        return get("clean_and_safe_enabled");
    }
}
