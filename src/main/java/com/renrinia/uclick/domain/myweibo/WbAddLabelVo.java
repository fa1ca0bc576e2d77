/*
 * Parcelable pairing an image Uri with a list of DragBean labels, so the image and its labels pass
 * through one Parcel together.
 */
package com.renrinia.uclick.domain.myweibo;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class WbAddLabelVo implements Parcelable {
    public Uri imageUrl;
    public List<DragBean> mDragViews = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.imageUrl, flags);
        // writeList writes each DragBean as a typed value through its own writeToParcel, after the
        // Uri; the constructor must read them back in that same order.
        dest.writeList(this.mDragViews);
    }

    public WbAddLabelVo() {
    }

    protected WbAddLabelVo(Parcel in) {
        this.imageUrl = in.readParcelable(Uri.class.getClassLoader());
        // readList appends into an existing list, so a new ArrayList is made first; the DragBean
        // class loader lets the Parcel find the CREATOR of DragBean.
        this.mDragViews = new ArrayList<DragBean>();
        in.readList(this.mDragViews, DragBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<WbAddLabelVo> CREATOR = new Parcelable.Creator<WbAddLabelVo>() {
        @Override
        public WbAddLabelVo createFromParcel(Parcel source) {
            return new WbAddLabelVo(source);
        }

        @Override
        public WbAddLabelVo[] newArray(int size) {
            return new WbAddLabelVo[size];
        }
    };
}
