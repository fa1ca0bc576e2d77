/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves.
 * A place: name, address and location.
 */
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo implements Parcelable {

    public String name;
    public String address;
    public LatLng location;

    public PoiInfo() {
    }

    PoiInfo(String name, String address, double latitude, double longitude) {
        this.name = name;
        this.address = address;
        location = new LatLng(latitude, longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only name, address and location are parceled; the SDK's PoiInfo carries more, such as
        // uid and city.
        dest.writeString(name);
        dest.writeString(address);
        dest.writeDouble(location.latitude);
        dest.writeDouble(location.longitude);
    }

    public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
        @Override
        public PoiInfo createFromParcel(Parcel in) {
            return new PoiInfo(in.readString(), in.readString(), in.readDouble(), in.readDouble());
        }

        @Override
        public PoiInfo[] newArray(int size) {
            return new PoiInfo[size];
        }
    };
}
