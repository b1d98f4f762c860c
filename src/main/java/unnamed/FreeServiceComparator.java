/*
 * Orders FreeService entries by a priority list that FreeServiceCodes.getFreeServices() supplies
 * once, when the comparator is created. The list is walked in order, and for each of its keys the
 * left service's key is checked before the right one's, so the first match decides the result.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.garnolor.android.common.model.hoteldetail.FreeService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

public final class FreeServiceComparator implements Comparator<FreeService> {
    public final ArrayList<FreeServiceItem> amenities = FreeServiceCodes.getFreeServices();

    @Override
    public int compare(FreeService left, FreeService right) {
        Intrinsics.checkNotNullParameter(left, "left");
        Intrinsics.checkNotNullParameter(right, "right");
        int compareResult = 0;

        Iterator iter = amenities.iterator();

        while (true) {
            if (!iter.hasNext()) {
                break;
            }
            FreeServiceItem amenity = (FreeServiceItem) iter.next();
            String[] keys = amenity.getAmenityKeys();
            Intrinsics.checkNotNullExpressionValue(keys, "amenity.amenityKeys");

            for (String key : keys) {
                String code = left.getAmenityKey();
                if (Intrinsics.areEqual(code, key)) {
                    return -1;
                }
                String code2 = right.getAmenityKey();
                if (Intrinsics.areEqual(code2, key)) {
                    return 1;
                }
            }
        }
        // Reached only when neither service's key appears in the list, so such pairs compare as
        // equal.
        return compareResult;
    }
}
