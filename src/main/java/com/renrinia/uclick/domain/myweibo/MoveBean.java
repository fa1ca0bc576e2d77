package com.renrinia.uclick.domain.myweibo;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.RelativeLayout;

/**
 * A label placed on an image: its name and label id, the chip view (null until drawn; a view
 * cannot be parcelled, so it is left out), and its position as fractions of the image box.
 */
public class MoveBean implements Parcelable {
    public String name;
    public String id;
    public RelativeLayout Rl_move;
    public float lat;
    public float lng;

    public MoveBean() {
    }

    protected MoveBean(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
        this.lat = in.readFloat();
        this.lng = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeFloat(this.lat);
        dest.writeFloat(this.lng);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MoveBean> CREATOR = new Creator<MoveBean>() {
        @Override
        public MoveBean createFromParcel(Parcel source) {
            return new MoveBean(source);
        }

        @Override
        public MoveBean[] newArray(int size) {
            return new MoveBean[size];
        }
    };
}
