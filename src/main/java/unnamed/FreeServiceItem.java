/*
 * An immutable pairing of amenity keys with their label resource, read through plain getters.
 */
package unnamed;

/**
 * A group of amenity keys that count as one free service, and the string resource that labels it
 * (-1 when the group has no label of its own).
 */
public final class FreeServiceItem {

    private final String[] amenityKeys;
    private final int labelResId;

    public FreeServiceItem(String[] amenityKeys, int labelResId) {
        // The array is stored and returned without copying, so a caller changing it changes this
        // item too.
        this.amenityKeys = amenityKeys;
        this.labelResId = labelResId;
    }

    public String[] getAmenityKeys() {
        return amenityKeys;
    }

    public int getLabelResId() {
        return labelResId;
    }
}
