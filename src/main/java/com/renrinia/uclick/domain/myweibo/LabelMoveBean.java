/*
 * Parcelable image entry carrying an image URL and id plus a list of MoveBean values, written and
 * read back in the same order.
 */
package com.renrinia.uclick.domain.myweibo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LabelMoveBean implements Parcelable {
    /**
     * Starts as an empty list so callers can add to it at once; the Parcel constructor replaces it
     * with the list read back.
     */
    public List<MoveBean> mMoveBeanList = new ArrayList<>();
    public String imageUrl;
    public String imageId;

    public LabelMoveBean() {
    }

    protected LabelMoveBean(Parcel in) {
        this.imageUrl = in.readString();
        this.imageId = in.readString();
        // createTypedArrayList relies on MoveBean.CREATOR and on this list coming last, matching
        // writeTypedList in writeToParcel; a null list written there comes back as null.
        this.mMoveBeanList = in.createTypedArrayList(MoveBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageUrl);
        dest.writeString(this.imageId);
        dest.writeTypedList(this.mMoveBeanList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LabelMoveBean> CREATOR = new Creator<LabelMoveBean>() {
        @Override
        public LabelMoveBean createFromParcel(Parcel source) {
            return new LabelMoveBean(source);
        }

        @Override
        public LabelMoveBean[] newArray(int size) {
            return new LabelMoveBean[size];
        }
    };
}
