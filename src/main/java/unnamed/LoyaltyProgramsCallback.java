/*
 * Callback the loyalty sections use to make their host refresh a check mark or expand or collapse
 * its panel.
 */
package unnamed;

/**
 * Implemented by the screen hosting the loyalty program sections; the sections report to it.
 */
public interface LoyaltyProgramsCallback {

    void notifyCheckMarkVisibility();

    void setJalousieExpanded(boolean jalousieExpanded);
}
