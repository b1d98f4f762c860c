/*
 * A Parcelable.Creator for products: createFromParcel hands the work to the Parcel constructor,
 * and newArray returns an array of the asked size with every slot null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.garnolor.android.common.tracking.omniture.OmnitureProduct;

/**
 * Parcelable creator of {@link OmnitureProduct}: reads it back through its Parcel constructor.
 */
public final class OmnitureProductCreator implements Parcelable.Creator<OmnitureProduct> {

    @Override
    public OmnitureProduct createFromParcel(Parcel in) {
        return new OmnitureProduct(in);
    }

    @Override
    public OmnitureProduct[] newArray(int size) {
        return new OmnitureProduct[size];
    }
}
