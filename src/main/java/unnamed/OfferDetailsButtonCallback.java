/*
 * It has a single method, so a lambda can serve as the room row's button listener.
 */
package unnamed;

/**
 * Called when a room's offer details button is tapped, with the rate title, the dialog page to
 * open and the offer key.
 */
public interface OfferDetailsButtonCallback {
    void onOfferDetailsClicked(String title, int pageId, String offerKey);
}
