/*
 * Callback that receives one item together with its index position.
 */
package unnamed;

import okhttp3.Callback;

public interface IndexedCallback<H> {
    void onItemAt(H hotelItem, int itemIndex);
}
