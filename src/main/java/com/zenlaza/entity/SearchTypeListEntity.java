/*
 * Holds the list of ranking boards; each DataDTO is Parcelable and carries its own list of
 * SubConfigListDTO tabs, which are Parcelable too, so a board and its tabs cross a Parcel
 * together. On each level writeToParcel and the Parcel constructor handle the fields in one fixed
 * order, and the two must stay in step.
 */
package com.zenlaza.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The ranking boards shown on the search and rank pages. Each board is passed to its fragment as
 * a Parcelable; its sub-configs are the board's tabs (e.g. week and month).
 */
public class SearchTypeListEntity extends BaseEntity {
    /**
     * Declared as ArrayList rather than List, so the getter hands back a concrete ArrayList.
     */
    private ArrayList<DataDTO> data;

    public ArrayList<DataDTO> getData() {
        return data;
    }

    public void setData(ArrayList<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO implements Parcelable {
        private String uniqId;
        private String description;
        // 7 popular anchors, 9 egg game, 10 no rule text; other values are gift rankings
        private int activityType;
        // 0 anchors, otherwise users
        private int userType;
        /**
         * timeType and top carry no stated meaning here; they pass through the Parcel unchanged,
         * and each sub-config keeps its own pair.
         */
        private int timeType;
        private int top;
        private List<SubConfigListDTO> subConfigList;

        public DataDTO() {
        }

        /**
         * Reads in the order writeToParcel writes: two strings, four ints, then the typed list. A
         * new field has to go in at the same place on both sides.
         */
        protected DataDTO(Parcel in) {
            uniqId = in.readString();
            description = in.readString();
            activityType = in.readInt();
            userType = in.readInt();
            timeType = in.readInt();
            top = in.readInt();
            // createTypedArrayList rebuilds each tab with SubConfigListDTO.CREATOR; a list written
            // as null comes back as null, and an empty one comes back empty.
            subConfigList = in.createTypedArrayList(SubConfigListDTO.CREATOR);
        }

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
            dest.writeString(uniqId);
            dest.writeString(description);
            dest.writeInt(activityType);
            dest.writeInt(userType);
            dest.writeInt(timeType);
            dest.writeInt(top);
            // writeTypedList writes each tab through its own writeToParcel, so SubConfigListDTO's
            // field order governs this part of the stream.
            dest.writeTypedList(subConfigList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getUniqId() {
            return uniqId;
        }

        public String getDescription() {
            return description;
        }

        public int getActivityType() {
            return activityType;
        }

        public int getUserType() {
            return userType;
        }

        public int getTimeType() {
            return timeType;
        }

        public int getTop() {
            return top;
        }

        /**
         * Returns the stored list itself, so changes made through it change this board.
         */
        public List<SubConfigListDTO> getSubConfigList() {
            return subConfigList;
        }

        /**
         * A tab of a board, with the same description, userType, timeType and top fields as its
         * board but no uniqId, activityType or nested list.
         */
        public static class SubConfigListDTO implements Parcelable {
            private String description;
            private int userType;
            private int timeType;
            private int top;

            public SubConfigListDTO() {
            }

            /**
             * Mirrors writeToParcel: one string, then three ints, in that order.
             */
            protected SubConfigListDTO(Parcel in) {
                description = in.readString();
                userType = in.readInt();
                timeType = in.readInt();
                top = in.readInt();
            }

            public static final Creator<SubConfigListDTO> CREATOR = new Creator<SubConfigListDTO>() {
                @Override
                public SubConfigListDTO createFromParcel(Parcel in) {
                    return new SubConfigListDTO(in);
                }

                @Override
                public SubConfigListDTO[] newArray(int size) {
                    return new SubConfigListDTO[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(description);
                dest.writeInt(userType);
                dest.writeInt(timeType);
                dest.writeInt(top);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public String getDescription() {
                return description;
            }

            public int getUserType() {
                return userType;
            }

            public int getTimeType() {
                return timeType;
            }

            public int getTop() {
                return top;
            }
        }
    }
}
