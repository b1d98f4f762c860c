/*
 * Static helper with no instances that copies a SearchParameter by writing it to a Parcel and
 * reading it back.
 */
package unnamed;

import android.os.Parcel;

import com.garnolor.android.common.search.SearchParameter;

/**
 * Helpers for search parameters.
 */
public final class SearchParameterUtils {

    private SearchParameterUtils() {
    }

    /**
     * A deep copy, made through the parameter's parcel form, so edits to the copy leave the
     * original untouched.
     */
    public static SearchParameter copy(SearchParameter searchParameter) {
        Parcel parcel = Parcel.obtain();
        try {
            searchParameter.writeToParcel(parcel, 0);
            // Rewinds to the start so that the constructor reads exactly what writeToParcel wrote.
            parcel.setDataPosition(0);
            return new SearchParameter(parcel);
        } finally {
            parcel.recycle();
        }
    }
}
