/*
 * Holds the display data for one map marker (distance, labels, count, address, pixel offset,
 * selection and visibility flags, snippet and price) and lets it cross Android Parcel boundaries.
 * writeToParcel flattens the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two must always change together.
 */
package com.garnolor.android.baidu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garnolor.android.common.model.Price;

public class MarkerData implements Parcelable {
    public double distance;
    public String title;
    public String subtitle;
    public int count;
    public String address;
    public float offsetX;
    public float offsetY;
    public boolean selected;
    public String snippet;
    public boolean visible;
    public Price price;

    public MarkerData() {}

    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public float getOffsetX() { return offsetX; }
    public float getOffsetY() { return offsetY; }
    public void setDistance(double d) { this.distance = d; }
    public void setOffset(float x, float y) { this.offsetX = x; this.offsetY = y; }
    public void setCount(int c) { this.count = c; }
    public void setTitle(String t) { this.title = t; }
    public void setSubtitle(String st) { this.subtitle = st; }
    public void setSelected(boolean s) { this.selected = s; }
    public void setVisible(boolean v) { this.visible = v; }
    public void setSnippet(String s) { this.snippet = s; }
    public void setAddress(String a) { this.address = a; }
    public void setPrice(Price p) { this.price = p; }

    /**
     * Field order here is the wire format. The Parcel constructor reads double, string, string,
     * int, string, float, float, byte, string, byte, serializable, and reordering only one side
     * shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(distance);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeInt(count);
        dest.writeString(address);
        dest.writeFloat(offsetX);
        dest.writeFloat(offsetY);
        // Booleans travel as one byte, 1 for true and 0 for false, and are decoded by comparing
        // with zero.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(snippet);
        dest.writeByte((byte) (visible ? 1 : 0));
        // Price goes through Java serialization, so Price must implement Serializable, and a null
        // price comes back as null.
        dest.writeSerializable(price);
    }

    public MarkerData(Parcel in) {
        distance = in.readDouble();
        title = in.readString();
        subtitle = in.readString();
        count = in.readInt();
        address = in.readString();
        offsetX = in.readFloat();
        offsetY = in.readFloat();
        selected = in.readByte() != 0;
        snippet = in.readString();
        visible = in.readByte() != 0;
        price = (Price) in.readSerializable();
    }

    public static final Creator<MarkerData> CREATOR = new Creator<MarkerData>() {
        @Override
        public MarkerData createFromParcel(Parcel in) {
            return new MarkerData(in);
        }

        @Override
        public MarkerData[] newArray(int size) {
            return new MarkerData[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares no special contents such as file descriptors.
        return 0;
    }
}
