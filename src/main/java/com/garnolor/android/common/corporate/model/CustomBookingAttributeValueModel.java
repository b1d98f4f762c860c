/*
 * Holds one custom booking attribute entry as three strings: an attribute key, its value and a
 * list value key. Instances come either from the static create method or from a no-argument
 * instance filled through the setters, and they are Serializable.
 */
package com.garnolor.android.common.corporate.model;

import java.io.Serializable;

public class CustomBookingAttributeValueModel implements Serializable {

    private String attributeKey;
    private String value;
    private String listValueKey;

    /**
     * Assigns all three fields as given, with no checks, so any of them may be null.
     */
    public static CustomBookingAttributeValueModel create(String attributeKey, String value, String listValueKey) {
        CustomBookingAttributeValueModel model = new CustomBookingAttributeValueModel();
        model.attributeKey = attributeKey;
        model.value = value;
        model.listValueKey = listValueKey;
        return model;
    }

    public String getAttributeKey() {
        return attributeKey;
    }

    public String getListValueKey() {
        return listValueKey;
    }

    public String getValue() {
        return value;
    }

    public void setAttributeKey(String attributeKey) {
        this.attributeKey = attributeKey;
    }

    public void setListValueKey(String listValueKey) {
        this.listValueKey = listValueKey;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
