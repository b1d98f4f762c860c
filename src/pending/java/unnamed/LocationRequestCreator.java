package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzm;
import com.google.android.gms.internal.location.zzo;

public final class LocationRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the parcel position where this object's data ends, which
        // bounds the read loop below.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Field 1 defaults to 1 when it is absent from the parcel; the other fields default to
        // null.
        int readInt = 1;
        zzm modulesInfo = null;
        IBinder listener = null;
        IBinder listenerTokenProvider = null;

        // Fields are tagged by id, so they can arrive in any order. Each header gives the id and
        // size of the field that follows.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    readInt = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    modulesInfo = SafeParcelReader.createParcelable(parcel, readHeader, zzm.CREATOR);
                    break;
                case 3:
                    listener = SafeParcelReader.readIBinder(parcel, readHeader);
                    break;
                case 4:
                    listenerTokenProvider = SafeParcelReader.readIBinder(parcel, readHeader);
                    break;
                default:
                    // Unknown field ids are skipped by their size, so a parcel written with extra
                    // fields still parses.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }

        // Checks that reading stopped exactly at the object's end before the result is built.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new zzo(readInt, modulesInfo, listener, listenerTokenProvider);
    }

    @Override
    public final Object[] newArray(int size) {
        // Arrays are typed as the class this creator produces, as Parcelable.Creator requires.
        return new zzo[size];
    }
}
