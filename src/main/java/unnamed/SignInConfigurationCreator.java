/*
 * Builds a SignInConfiguration from a safe-parcel. It reads the object header to find where the
 * data ends, then reads field headers until that position. Field 2 supplies the consumer package
 * name and field 5 the GoogleSignInOptions. Any field that is absent stays null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator for {@link SignInConfiguration} parcels.
 */
public final class SignInConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Marks where this object's data ends in the parcel; the loop stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String consumerPkgName = null;
        GoogleSignInOptions googleSignInOptions = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    consumerPkgName = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    googleSignInOptions = SafeParcelReader.createParcelable(parcel, header, GoogleSignInOptions.CREATOR);
                    break;
                default:
                    // Skipping an unknown field moves the position past its data, so the next
                    // header read stays aligned.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that the loop stopped exactly at the recorded end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInConfiguration(consumerPkgName, googleSignInOptions);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInConfiguration[size];
    }
}
