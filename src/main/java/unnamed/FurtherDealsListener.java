/*
 * Single callback that a deals screen calls when its show-all-deals button is pressed.
 */
package unnamed;

/**
 * Told when the button below the teased deals that leads to all deals is tapped.
 */
public interface FurtherDealsListener {

    void onFurtherDealsButtonClicked();
}
