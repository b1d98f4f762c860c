package unnamed;

/**
 * Callback that receives an item together with its position.
 */
public interface IndexedCallback<H> {
    void onItemAt(H hotelItem, int itemIndex);
}
