/*
 * Holds a configuration response whose data part carries two lists of option entries, each entry
 * an integer id paired with a text parameter. Only SelectListDTO is Parcelable, so single entries
 * can be put into a Bundle or Intent, while DataDTO and the outer entity cannot. Each entry's
 * toString returns its parameter, so anything that renders the object as text shows that
 * parameter.
 */
package com.zenlaza.dialog.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlaza.entity.BaseEntity;

import java.util.ArrayList;

public class RedPacketConfig extends BaseEntity {
    /**
     * Null until setData is called, so callers of getData must handle null.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }



    public static class DataDTO {
        private ArrayList<SelectListDTO> selectList;
        private ArrayList<SelectListDTO> timeList;

        public ArrayList<SelectListDTO> getTimeList() {
            return timeList;
        }

        public void setTimeList(ArrayList<SelectListDTO> timeList) {
            this.timeList = timeList;
        }

        public ArrayList<SelectListDTO> getSelectList() {
            return selectList;
        }

        public void setSelectList(ArrayList<SelectListDTO> selectList) {
            this.selectList = selectList;
        }

        /**
         * The parcel layout is id first, then parameter, and every reader below depends on that
         * order.
         */
        public static class SelectListDTO implements Parcelable {

            private int id;
            private String parameter;

            @Override
            public String toString() {
                // May return null when parameter was never set, so a view that prints the object
                // shows "null".
                return parameter;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getParameter() {
                return parameter;
            }

            public void setParameter(String parameter) {
                this.parameter = parameter;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Must stay in step with readFromParcel and the Parcel constructor; swapping the
                // order would read the int from string bytes.
                dest.writeInt(this.id);
                dest.writeString(this.parameter);
            }

            public void readFromParcel(Parcel source) {
                this.id = source.readInt();
                this.parameter = source.readString();
            }

            public SelectListDTO() {
            }

            protected SelectListDTO(Parcel in) {
                this.id = in.readInt();
                this.parameter = in.readString();
            }

            /**
             * Android uses this static CREATOR to rebuild entries and arrays of entries from a
             * Parcel.
             */
            public static final Creator<SelectListDTO> CREATOR = new Creator<SelectListDTO>() {
                @Override
                public SelectListDTO createFromParcel(Parcel source) {
                    return new SelectListDTO(source);
                }

                @Override
                public SelectListDTO[] newArray(int size) {
                    return new SelectListDTO[size];
                }
            };

            @Override
            public int describeContents() {
                // Zero means the parcel holds no special objects such as file descriptors.
                return 0;
            }
        }
    }
}
