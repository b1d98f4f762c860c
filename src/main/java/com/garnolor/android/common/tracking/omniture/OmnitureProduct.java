/*
 * Holds one product's tracking fields. The constructor fills in a missing region and discount
 * values, and toString renders the fields as a semicolon-separated product string ending in an
 * evar22 segment of brand, hotel id, region and discount. The class is Parcelable: writeToParcel
 * and the parcel constructor handle the fields in the same order, and the parcel constructor
 * applies the discount rules again. Subclasses add their own fields to equality, hashing and
 * parcelling.
 */
package com.garnolor.android.common.tracking.omniture;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.OmnitureProductCreator;

public class OmnitureProduct implements Parcelable
{
    public String productName;
    public String brand;
    public String region;
    public String hotelId;
    public String discountCode; // optional
    public Integer discountPercent; // optional
    public boolean isPrimary = false;
    /**
     * Derived from discountPercent: empty when the percent is null, otherwise its decimal string.
     * It is printed right after discountCode.
     */
    public String discountText;

    public static final Parcelable.Creator<OmnitureProduct> CREATOR = new OmnitureProductCreator();

    public OmnitureProduct(
        String productName,
        String brand,
        String region,
        String hotelId,
        String discountCode,
        Integer discountPercent,
        boolean primary
    )
    {
        this.productName = productName;
        this.brand = brand;
        this.region = region;
        this.hotelId = hotelId;
        this.discountCode = discountCode;
        this.discountPercent = discountPercent;

        // A missing region is stored as "NA".
        if (region == null)
        {
            this.region = "NA";
        }

        // No code means no discount, so any given percent is dropped.
        if (this.discountCode == null)
        {
            this.discountCode = "NoDiscount";
            this.discountPercent = null;
        }

        // A real code gets a trailing colon, so "SUMMER" becomes "SUMMER:" and, with percent 15,
        // the string ends in "SUMMER:15". The "NoDiscount" marker is left unchanged.
        if (!"NoDiscount".equals(this.discountCode))
        {
            this.discountCode = this.discountCode + ":";
        }

        if (this.discountPercent == null)
        {
            discountText = "";
        }
        else
        {
            discountText = String.valueOf(this.discountPercent);
        }

        this.isPrimary = primary;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Uses instanceof, so subclass instances can pass this check; a subclass adds its own
        // checks on top.
        if (!(o instanceof OmnitureProduct))
        {
            return false;
        }

        OmnitureProduct that = (OmnitureProduct)o;

        if (isPrimary != that.isPrimary)
        {
            return false;
        }
        if (productName != null ? !productName.equals(that.productName) : that.productName != null)
        {
            return false;
        }
        if (brand != null ? !brand.equals(that.brand) : that.brand != null)
        {
            return false;
        }
        if (region != null ? !region.equals(that.region) : that.region != null)
        {
            return false;
        }
        if (hotelId != null ? !hotelId.equals(that.hotelId) : that.hotelId != null)
        {
            return false;
        }
        if (discountCode != null ? !discountCode.equals(that.discountCode) : that.discountCode != null)
        {
            return false;
        }
        if (discountPercent != null ? !discountPercent.equals(that.discountPercent) : that.discountPercent != null)
        {
            return false;
        }
        return discountText != null ? discountText.equals(that.discountText) : that.discountText == null;
    }

    @Override
    public int hashCode()
    {
        int result = productName != null ? productName.hashCode() : 0;
        result = 31 * result + (brand != null ? brand.hashCode() : 0);
        result = 31 * result + (region != null ? region.hashCode() : 0);
        result = 31 * result + (hotelId != null ? hotelId.hashCode() : 0);
        result = 31 * result + (discountCode != null ? discountCode.hashCode() : 0);
        result = 31 * result + (discountPercent != null ? discountPercent.hashCode() : 0);
        result = 31 * result + (discountText != null ? discountText.hashCode() : 0);
        result = 31 * result + (isPrimary ? 1 : 0);
        return result;
    }

    @Override
    public String toString()
    {
        // Example: name "Room", brand "B", hotel "H1", region "EU", code "SUMMER:" and percent 15
        // give ";Room;;;;evar22=B:H1:EU:SUMMER:15". The run of semicolons leaves the product's
        // other slots empty.
        return ";" +
            productName +
            ";;;;evar22=" +
            brand +
            ":" +
            hotelId +
            ":" +
            region +
            ":" +
            discountCode + discountText;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        // Writes defaults in place of nulls: "" for name, brand and hotel id, "NA" for region, and
        // "NoDiscount" for the code. These fields are therefore never null after a round trip.
        out.writeString(productName == null ? "" : productName);
        out.writeString(brand == null ? "" : brand);
        out.writeString(region == null ? "NA" : region);
        out.writeString(hotelId == null ? "" : hotelId);
        out.writeString(discountCode == null ? "NoDiscount" : discountCode);
        // written as a value so that the parcel constructor can read it back with readValue
        out.writeValue(discountPercent);
        // Written to keep the layout, but the parcel constructor rebuilds discountText from the
        // percent.
        out.writeString(discountText);
        out.writeByte(isPrimary ? (byte)1 : (byte)0);
    }

    public OmnitureProduct(Parcel in)
    {
        productName = in.readString();
        brand = in.readString();
        region = in.readString();
        hotelId = in.readString();
        discountCode = in.readString();
        discountPercent = (Integer)in.readValue(Integer.class.getClassLoader());
        discountText = in.readString();
        isPrimary = in.readByte() != 0;

        // Applies the constructor's rule again: the "NoDiscount" marker means there is no percent.
        if ("NoDiscount".equals(discountCode))
        {
            discountPercent = null;
        }

        // Integer.MIN_VALUE is also treated as no percent and gives empty text.
        if (discountPercent == null || discountPercent == Integer.MIN_VALUE)
        {
            discountText = "";
        }
        else
        {
            discountText = String.valueOf(discountPercent);
        }
    }
}
