/*
 * Eye-care tip item with picture, content and name strings, built from the eyeshield.json asset by
 * Gson in TipPresenter and able to travel in a Parcel.
 */
package com.nornemex.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EyeShieldBean implements Parcelable {

    public String picture;
    public String content;
    public String name;

    /**
     * Reads fields in the same order writeToParcel writes them (name, picture, content); changing
     * one order without the other swaps the values.
     */
    protected EyeShieldBean(Parcel in) {
        name = in.readString();
        picture = in.readString();
        content = in.readString();
    }

    public static final Creator<EyeShieldBean> CREATOR = new Creator<EyeShieldBean>() {
        @Override
        public EyeShieldBean createFromParcel(Parcel in) {
            return new EyeShieldBean(in);
        }

        @Override
        public EyeShieldBean[] newArray(int size) {
            return new EyeShieldBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(picture);
        dest.writeString(content);
    }
}
