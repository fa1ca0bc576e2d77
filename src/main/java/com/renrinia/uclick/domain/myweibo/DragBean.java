/*
 * Parcelable record pairing a DragView with a name, labelId and userId, so it can be written to an
 * Android Parcel and rebuilt from one.
 */
package com.renrinia.uclick.domain.myweibo;

import android.os.Parcel;
import android.os.Parcelable;

import com.renrinia.uclick.customizeview.DragView;

public class DragBean implements Parcelable {
    public DragView mDragView;
    public String name;
    public String labelId;
    public String userId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the Parcel constructor exactly, because a Parcel is
        // read back in sequence; swapping two writes would shift every later value.
        dest.writeValue(this.mDragView);
        dest.writeString(this.name);
        dest.writeString(this.labelId);
        dest.writeString(this.userId);
    }

    public DragBean() {
    }

    protected DragBean(Parcel in) {
        // readValue needs DragView's class loader to rebuild the value written by writeValue, and
        // the cast expects a DragView or null back.
        this.mDragView = (DragView) in.readValue(DragView.class.getClassLoader());
        this.name = in.readString();
        this.labelId = in.readString();
        this.userId = in.readString();
    }

    public static final Parcelable.Creator<DragBean> CREATOR = new Parcelable.Creator<DragBean>() {
        @Override
        public DragBean createFromParcel(Parcel source) {
            return new DragBean(source);
        }

        @Override
        public DragBean[] newArray(int size) {
            return new DragBean[size];
        }
    };
}
