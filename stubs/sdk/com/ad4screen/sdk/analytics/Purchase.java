/*
 * Stand-in for the Accengage SDK's analytics.Purchase (not served by any registry): only the
 * constructors this app calls (with and without an item); the values are kept for reading back.
 */
package com.ad4screen.sdk.analytics;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Purchase {
    public final String id;
    public final String currency;
    public final double totalPrice;
    public final List<Item> items;

    public Purchase(String id, String currency, double totalPrice, Item... items) {
        this.id = id;
        this.currency = currency;
        this.totalPrice = totalPrice;
        this.items = Collections.unmodifiableList(Arrays.asList(items));
    }

    @Override
    public String toString() {
        return "Purchase(" + id + ", " + currency + ", " + totalPrice + ", " + items + ")";
    }
}
