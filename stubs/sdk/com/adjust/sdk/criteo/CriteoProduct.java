/*
 * Stand-in for Adjust's Criteo plugin CriteoProduct (adjust-android-criteo, not served by any
 * registry): the constructor this app calls, holding the product's values.
 */
package com.adjust.sdk.criteo;

public class CriteoProduct {
    public final float price;
    public final int quantity;
    public final String productID;

    public CriteoProduct(float price, int quantity, String productID) {
        this.price = price;
        this.quantity = quantity;
        this.productID = productID;
    }
}
