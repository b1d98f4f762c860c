/*
 * Declares one yes/no switch per optional feature, and implementations decide each answer. Callers
 * ask before enabling the matching screen or behaviour.
 */
package unnamed;

/**
 * Tells which optional features of the app are switched on.
 */
public interface FeatureFlagger {

    boolean isEnabled();

    boolean isSearchRedesignEnabled();

    boolean isAuditStatusEnabled();

    boolean isUserSurveyEnabled();

    boolean isReviewHotelEnabled();

    boolean isSurveyEnabled();

    boolean isQuickFilterIntroductionEnabled();

    boolean isSharedElementTransitionEnabled();

    boolean isCleanAndSafeEnabled();
}
