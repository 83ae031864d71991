/*
 * One route or quality choice that can cross a Parcel; it writes name, code and click and reads
 * them back in that same order.
 */
package com.zenlaza.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One selectable play route or picture quality of a stream; click marks the one in use.
 */
public class RouteDataDTO implements Parcelable {
    private String name;
    private String code;
    private boolean click;

    public RouteDataDTO() {
    }

    /**
     * Must read in the order writeToParcel writes; click travels as one byte, and any non-zero
     * value reads back as true.
     */
    protected RouteDataDTO(Parcel in) {
        name = in.readString();
        code = in.readString();
        click = in.readByte() != 0;
    }

    public static final Creator<RouteDataDTO> CREATOR = new Creator<RouteDataDTO>() {
        @Override
        public RouteDataDTO createFromParcel(Parcel in) {
            return new RouteDataDTO(in);
        }

        @Override
        public RouteDataDTO[] newArray(int size) {
            return new RouteDataDTO[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeByte((byte) (click ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public boolean isClick() {
        return click;
    }
}
