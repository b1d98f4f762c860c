/*
 * Adds booking detail and prices to the base tracking product and renders them as a
 * semicolon-separated product string. The printed price includes commission, and the string can
 * carry an event10 field for the commission and an event69 field for the discount amount. The
 * constructor sets the flags that decide which event fields appear. Parcelling writes the subclass
 * fields after the base fields, in the same order the parcel constructor reads them.
 */
package com.garnolor.android.common.tracking.omniture;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import unnamed.OmnitureBookingProductCreator;

public class OmnitureBookingProduct extends OmnitureProduct
{
    public String productDetail;
    public Double unitPrice;
    public Double commission;
    public Double totalPrice;
    public boolean isSpecialRate;
    /**
     * Set when commission is positive; turns on the event10 field in toString.
     */
    public boolean hasEvent10 = false;
    /**
     * Set when the normalized discount percent is positive; turns on the event69 field in
     * toString.
     */
    public boolean hasEvent69 = false;

    /**
     * Android uses CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<OmnitureBookingProduct> CREATOR = new OmnitureBookingProductCreator();

    public OmnitureBookingProduct(
        String productName,
        String brand,
        String region,
        String hotelId,
        String discountCode,
        Integer discountPercent,
        String productDetail,
        Double unitPrice,
        Double commission,
        boolean bookingConstellation
    )
    {
        super(productName, brand, region, hotelId, discountCode, discountPercent, bookingConstellation);
        this.productDetail = productDetail;
        this.unitPrice = unitPrice;
        this.commission = commission;
        // Holds the unit price; commission is added only to the price that toString prints.
        totalPrice = unitPrice;

        if (commission != null && commission > 0)
        {
            hasEvent10 = true;
        }

        // Reads the field rather than the parameter, because the base constructor clears
        // discountPercent when no discount code is given. A percent without a code therefore sets
        // no event69.
        if (this.discountPercent != null && this.discountPercent > 0)
        {
            hasEvent69 = true;
        }
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Requires the exact class, so an instance of another OmnitureProduct class never matches
        // here.
        if (o == null || OmnitureBookingProduct.class != o.getClass())
        {
            return false;
        }
        if (!super.equals(o))
        {
            return false;
        }

        OmnitureBookingProduct that = (OmnitureBookingProduct)o;

        if (isSpecialRate != that.isSpecialRate)
        {
            return false;
        }
        if (hasEvent10 != that.hasEvent10)
        {
            return false;
        }
        if (hasEvent69 != that.hasEvent69)
        {
            return false;
        }
        if (productDetail != null ? !productDetail.equals(that.productDetail) : that.productDetail != null)
        {
            return false;
        }
        if (unitPrice != null ? !unitPrice.equals(that.unitPrice) : that.unitPrice != null)
        {
            return false;
        }
        if (commission != null ? !commission.equals(that.commission) : that.commission != null)
        {
            return false;
        }
        return totalPrice != null ? totalPrice.equals(that.totalPrice) : that.totalPrice == null;
    }

    @Override
    public int hashCode()
    {
        // Extends the base hash with every field this class compares in equals.
        int result = super.hashCode();
        result = 31 * result + (productDetail != null ? productDetail.hashCode() : 0);
        result = 31 * result + (unitPrice != null ? unitPrice.hashCode() : 0);
        result = 31 * result + (commission != null ? commission.hashCode() : 0);
        result = 31 * result + (totalPrice != null ? totalPrice.hashCode() : 0);
        result = 31 * result + (isSpecialRate ? 1 : 0);
        result = 31 * result + (hasEvent10 ? 1 : 0);
        result = 31 * result + (hasEvent69 ? 1 : 0);
        return result;
    }

    @Override
    public String toString()
    {
        StringBuilder result = new StringBuilder();

        // Adds the commission to a copy, so totalPrice stays as it is: with unit 100 and
        // commission 10, every call prints 110.0. A null totalPrice throws.
        Double total = totalPrice;
        if (commission != null && commission > 0)
        {
            total = total + commission;
        }

        // Unboxes the total, so a null unit price throws here when there is no positive
        // commission.
        String price = String.valueOf(total.doubleValue());

        result
            .append(";")
            .append(productName)
            .append(";")
            .append(productDetail)
            .append(";")
            .append(price)
            .append(";");

        // Commission is included in the total Price if > 0.
        if (hasEvent10)
        {
            // Formats to two decimals with an English locale so the decimal mark is always a
            // point, for example commission 10 gives "event10=10.00".
            result
                .append("event10=")
                .append(String.format(Locale.ENGLISH, "%.2f", commission));
        }

        // We need to remove the discaount percent from the price to get the retail price.
        if (hasEvent69)
        {
            // Recovers the retail price from the discounted unit price. Example: unit 90 at 10
            // percent gives 90 / 0.9 = 100, so the discount is 10 and the output is
            // "event69=10.00".
            double retailPrice = (unitPrice / (1 - ((double) discountPercent / 100)));
            double discount = retailPrice - unitPrice;

            if (hasEvent10)
            {
                // The pipe separator appears only when both events are present, as in
                // "event10=5.00|event69=10.00".
                result.append("|");
            }
            result
                .append("event69=")
                .append(String.format(Locale.ENGLISH, "%.2f", discount));
        }

        result
            .append(";evar22=")
            .append(brand)
            .append(":")
            .append(hotelId)
            .append(":")
            .append(region)
            .append(":")
            .append(discountCode);

        // The base constructor already ended the discount code with a colon, so the percent
        // attaches directly, as in "SUMMER:15". With no code the value is "NoDiscount" and the
        // percent is null, so nothing is added.
        if (discountPercent != null)
        {
            result.append(discountPercent);
        }

        return result.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        // Base fields go first. The parcel constructor reads them back through super(in) in the
        // same order, so both sides must change together.
        super.writeToParcel(out, flags);

        out.writeString(productDetail);
        out.writeValue(unitPrice);
        out.writeValue(commission);
        out.writeValue(totalPrice);
        out.writeByte(isSpecialRate ? (byte)1 : (byte)0);
        out.writeByte(hasEvent10 ? (byte)1 : (byte)0);
        out.writeByte(hasEvent69 ? (byte)1 : (byte)0);
    }

    public OmnitureBookingProduct(Parcel in)
    {
        super(in);

        productDetail = in.readString();
        // readValue returns null for a value written as null, so the prices stay nullable after a
        // round trip.
        unitPrice = (Double)in.readValue(Double.class.getClassLoader());
        commission = (Double)in.readValue(Double.class.getClassLoader());
        totalPrice = (Double)in.readValue(Double.class.getClassLoader());
        isSpecialRate = in.readByte() != 0;
        hasEvent10 = in.readByte() != 0;
        hasEvent69 = in.readByte() != 0;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
