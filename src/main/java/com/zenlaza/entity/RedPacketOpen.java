/*
 * Wraps the result of opening a red packet; its DataDTO can cross a Parcel, writing and reading
 * its four fields in one fixed order.
 */
package com.zenlaza.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply to opening a red packet. data.success tells whether money was won; data.code and
 * data.message explain a miss (199, 200 and 201 are handled specially by the dialog).
 */
public class RedPacketOpen extends BaseEntity {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO implements Parcelable {
        private boolean success;
        private int code;
        private String message;
        /**
         * The amount as a double, unlike RedPacketCheck, which holds the amount won as text.
         */
        private double money;

        public DataDTO() {
        }

        /**
         * Reads success, code, message and money in the order writeToParcel writes them; moving
         * one field on either side shifts every later value. Any non-zero byte reads as true.
         */
        protected DataDTO(Parcel in) {
            success = in.readByte() != 0;
            code = in.readInt();
            message = in.readString();
            money = in.readDouble();
        }

        /**
         * Android looks this up by the name CREATOR when rebuilding a DataDTO from a Parcel.
         */
        public static final Creator<DataDTO> CREATOR = new Creator<DataDTO>() {
            @Override
            public DataDTO createFromParcel(Parcel in) {
                return new DataDTO(in);
            }

            @Override
            public DataDTO[] newArray(int size) {
                return new DataDTO[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (success ? 1 : 0));
            dest.writeInt(code);
            dest.writeString(message);
            dest.writeDouble(money);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public boolean isSuccess() {
            return success;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public double getMoney() {
            return money;
        }
    }
}
