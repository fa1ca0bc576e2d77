/*
 * Parcelable wrapper around a list of LabelMoveBean, each of which writes its own MoveBean list,
 * so the whole nested structure travels through one Parcel.
 */
package com.renrinia.uclick.domain.myweibo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WbCompileBean implements Parcelable {
    public List<LabelMoveBean> labelMoveBean;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a null list as a marker, and createTypedArrayList then returns
        // null, so a null labelMoveBean comes back as null after the round trip.
        dest.writeTypedList(this.labelMoveBean);
    }

    public WbCompileBean() {
    }

    protected WbCompileBean(Parcel in) {
        this.labelMoveBean = in.createTypedArrayList(LabelMoveBean.CREATOR);
    }

    public static final Parcelable.Creator<WbCompileBean> CREATOR = new Parcelable.Creator<WbCompileBean>() {
        @Override
        public WbCompileBean createFromParcel(Parcel source) {
            return new WbCompileBean(source);
        }

        @Override
        public WbCompileBean[] newArray(int size) {
            return new WbCompileBean[size];
        }
    };
}
