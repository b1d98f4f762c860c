/*
 * Stand-in for the Accengage SDK's analytics.Item (not served by any registry): only the
 * constructor this app calls; the values are kept for reading back.
 */
package com.ad4screen.sdk.analytics;

public class Item {
    public final String id;
    public final String label;
    public final String category;
    public final String currency;
    public final double price;
    public final int quantity;

    public Item(String id, String label, String category, String currency, double price, int quantity) {
        this.id = id;
        this.label = label;
        this.category = category;
        this.currency = currency;
        this.price = price;
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        return "Item(" + id + ", " + label + ", " + category + ", " + currency + ", " + price + ", " + quantity + ")";
    }
}
