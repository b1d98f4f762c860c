/*
 * One callback takes the result Bundle, the other a toolbar MenuItem, answering with a boolean.
 */
package unnamed;

import android.os.Bundle;
import android.view.MenuItem;

/**
 * Handles what a location search screen hands back: the chosen result and the toolbar items.
 */
public interface ResultHandler {

    void setActivityResult(Bundle bundle);

    boolean handleOptionsItem(MenuItem item);
}
