/*
 * Lets the platform rebuild booking products from a Parcel. Every read goes through the product's
 * Parcel constructor, which must read values in the order the product wrote them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.garnolor.android.common.tracking.omniture.OmnitureBookingProduct;

/**
 * Parcelable creator of {@link OmnitureBookingProduct}: reads it back through its Parcel constructor.
 */
public final class OmnitureBookingProductCreator implements Parcelable.Creator<OmnitureBookingProduct> {

    @Override
    public OmnitureBookingProduct createFromParcel(Parcel in) {
        return new OmnitureBookingProduct(in);
    }

    @Override
    public OmnitureBookingProduct[] newArray(int size) {
        return new OmnitureBookingProduct[size];
    }
}
