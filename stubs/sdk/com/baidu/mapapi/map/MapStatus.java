/*
 * Stand-in for the Baidu map SDK's MapStatus (not served by any registry): the camera's target and
 * zoom, Parcelable as the app saves it in its instance state.
 */
package com.baidu.mapapi.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus implements Parcelable {

    public final LatLng target;
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(target.latitude);
        out.writeDouble(target.longitude);
        out.writeFloat(zoom);
    }

    public static final Creator<MapStatus> CREATOR = new Creator<MapStatus>() {
        @Override
        public MapStatus createFromParcel(Parcel in) {
            LatLng target = new LatLng(in.readDouble(), in.readDouble());
            return new MapStatus(target, in.readFloat());
        }

        @Override
        public MapStatus[] newArray(int size) {
            return new MapStatus[size];
        }
    };

    @Override
    public String toString() {
        return "MapStatus(" + target + ", zoom " + zoom + ")";
    }
}
