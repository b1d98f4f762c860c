/*
 * Mutable holder for one product entry in a list-tracking event: its identity, prices, rating,
 * stock flag, list position and brand. It also carries a selection flag that the main constructor
 * does not take and that changes only through setSelected or the public field. The type is
 * Parcelable: writeToParcel and the Parcel constructor share one field order and encode each
 * boolean as a byte of 1 or 0.
 */
package com.garnolor.android.common.tracking.gtm;

import android.os.Parcel;
import android.os.Parcelable;

public class GTMListItemProduct implements Parcelable
{

    /**
     * Android uses this factory to rebuild entries from a Parcel, delegating to the Parcel
     * constructor.
     */
    public static final Creator<GTMListItemProduct> CREATOR = new Creator<GTMListItemProduct>()
    {
        @Override
        public GTMListItemProduct createFromParcel(Parcel in)
        {
            return new GTMListItemProduct(in);
        }

        @Override
        public GTMListItemProduct[] newArray(int size)
        {
            return new GTMListItemProduct[ size ];
        }
    };
    public String productId;
    public String productName;
    public double unitPrice;
    public double shippingCost;
    public double rating;
    public String category;
    public boolean inStock;
    public double totalValue;
    public int position;
    public String brand;
    /**
     * Starts false in both ordinary constructors and is carried through parcelling as the last
     * byte.
     */
    public boolean selected;

    public GTMListItemProduct(String productId, String productName, double unitPrice, double shippingCost, double rating, String category, boolean inStock, double totalValue,
            int position, String brand)
    {
        this.productId = productId;
        this.productName = productName;
        this.unitPrice = unitPrice;
        this.shippingCost = shippingCost;
        this.rating = rating;
        this.category = category;
        this.inStock = inStock;
        this.totalValue = totalValue;
        this.position = position;
        this.brand = brand;
    }

    public double getTotalValue()
    {
        return totalValue;
    }

    public double getUnitPrice()
    {
        return unitPrice;
    }

    public double getShippingCost()
    {
        return shippingCost;
    }

    public String getCategory()
    {
        return category;
    }

    public String getBrand()
    {
        return brand;
    }

    public int getPosition()
    {
        return position;
    }

    public String getProductId()
    {
        return productId;
    }

    public String getProductName()
    {
        return productName;
    }

    public double getRating()
    {
        return rating;
    }

    public boolean isInStock()
    {
        return inStock;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.productId);
        dest.writeString(this.productName);
        dest.writeDouble(this.unitPrice);
        dest.writeDouble(this.shippingCost);
        dest.writeDouble(this.rating);
        dest.writeString(this.category);
        // Booleans take one byte each; the reader treats any nonzero byte as true.
        dest.writeByte(this.inStock ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.totalValue);
        dest.writeInt(this.position);
        dest.writeString(this.brand);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every field at its Java default of null, zero or false, for the caller to fill
     * through the public fields.
     */
    public GTMListItemProduct()
    {
    }

    /**
     * Must read in the same order writeToParcel writes, or values land in the wrong fields.
     */
    public GTMListItemProduct(Parcel in)
    {
        this.productId = in.readString();
        this.productName = in.readString();
        this.unitPrice = in.readDouble();
        this.shippingCost = in.readDouble();
        this.rating = in.readDouble();
        this.category = in.readString();
        this.inStock = in.readByte() != 0;
        this.totalValue = in.readDouble();
        this.position = in.readInt();
        this.brand = in.readString();
        this.selected = in.readByte() != 0;
    }
}
