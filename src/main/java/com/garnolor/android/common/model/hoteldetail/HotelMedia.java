/*
 * Holds one media item of a hotel detail: a type code, an id, several URLs, a pixel width and
 * height, a location string, a format and a duration. Instances are built through Builder or the
 * full constructor. They are sent between Android components as a Parcel through writeToParcel and
 * CREATOR, and can also go through Java serialization. equals and hashCode cover the same ten
 * fields, so equal items always hash alike and can serve as map keys or set entries.
 */
package com.garnolor.android.common.model.hoteldetail;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class HotelMedia implements Parcelable, Serializable {
    /**
     * Android uses CREATOR to rebuild instances from a Parcel; createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<HotelMedia> CREATOR = new Parcelable.Creator<HotelMedia>() {
        @Override
        public HotelMedia createFromParcel(Parcel source) {
            return new HotelMedia(source);
        }

        @Override
        public HotelMedia[] newArray(int size) {
            return new HotelMedia[size];
        }
    };
    private String id;
    private String url;
    private String urlSD;
    private String urlHD;
    private String format;
    private long duration;

    /**
     * Arguments are stored as given, with no null or range checks; width and height come between
     * url and location, not in field declaration order, so positional callers such as
     * Builder.build must keep this parameter order.
     */
    public HotelMedia(int type, String id, String url, int width, int height, String location, String urlSD,
            String urlHD, String format, long duration) {
        this.type = type;
        this.id = id;
        this.url = url;
        this.width = width;
        this.height = height;
        this.location = location;
        this.urlSD = urlSD;
        this.urlHD = urlHD;
        this.format = format;
        this.duration = duration;
    }

    public String getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlHD() {
        return urlHD;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass instead of using instanceof means a subclass instance never equals a
        // HotelMedia, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        HotelMedia that = (HotelMedia) o;

        if (getType() != that.getType()) return false;
        if (getWidth() != that.getWidth()) return false;
        if (getHeight() != that.getHeight()) return false;
        if (duration != that.duration) return false;
        // Each string field counts as equal when both sides are null or when String.equals holds
        // between them.
        if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) return false;
        if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) return false;
        if (getLocation() != null ? !getLocation().equals(that.getLocation()) : that.getLocation() != null) return false;
        if (urlSD != null ? !urlSD.equals(that.urlSD) : that.urlSD != null) return false;
        if (urlHD != null ? !urlHD.equals(that.urlHD) : that.urlHD != null) return false;
        return format != null ? format.equals(that.format) : that.format == null;

    }

    public String getUrlSD() {
        return urlSD;
    }

    public int type;

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int height;

    public String location;

    public int width;

    @Override
    public int hashCode() {
        // Folds the same fields as equals into a 31-based polynomial, with null strings
        // contributing 0, so objects that are equal always produce the same hash.
        int result = getType();
        result = 31 * result + (getId() != null ? getId().hashCode() : 0);
        result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
        result = 31 * result + getWidth();
        result = 31 * result + getHeight();
        result = 31 * result + (getLocation() != null ? getLocation().hashCode() : 0);
        result = 31 * result + (urlSD != null ? urlSD.hashCode() : 0);
        result = 31 * result + (urlHD != null ? urlHD.hashCode() : 0);
        result = 31 * result + (format != null ? format.hashCode() : 0);
        // Folds the 64-bit duration into 32 bits by XORing its high half into its low half; for a
        // duration of 1L << 32 this gives 0x100000001, which cast to int is 1.
        result = 31 * result + (int) (duration ^ (duration >>> 32));
        return result;
    }

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (an int, two strings, two ints, four strings, a long) must match
        // the read order in HotelMedia(Parcel) exactly; changing one without the other makes
        // values land in the wrong fields.
        dest.writeInt(this.type);
        dest.writeString(this.id);
        dest.writeString(this.url);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.location);
        dest.writeString(this.urlSD);
        dest.writeString(this.urlHD);
        dest.writeString(this.format);
        dest.writeLong(this.duration);
    }

    public HotelMedia(Parcel in) {
        this.type = in.readInt();
        this.id = in.readString();
        this.url = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.location = in.readString();
        this.urlSD = in.readString();
        this.urlHD = in.readString();
        this.format = in.readString();
        this.duration = in.readLong();
    }

    /**
     * Starts from empty strings, type 1 and -1 for width, height and duration, so build() without
     * any setter still yields non-null strings; urlSD, urlHD, format and duration have no setters
     * and are set through their public fields.
     */
    public static class Builder {

        public String id = "";

        public String url = "";

        public String location = "";

        public String urlSD = "";

        public String urlHD = "";

        public String format = "";

        public long duration = -1;

        public int type = 1;

        public int height = -1;

        public int width = -1;

        public HotelMedia build() {
            return new HotelMedia(type, id, url, width, height, location, urlSD, urlHD, format, duration);
        }

        /**
         * Each setter returns this so calls can be chained before build().
         */
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setLocation(String location) {
            this.location = location;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }
    }
}
