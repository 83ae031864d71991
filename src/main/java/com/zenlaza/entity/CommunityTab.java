/*
 * A community tab with a name and an integer weight that can pass through an Android Parcel,
 * written and read back in a fixed field order.
 */
package com.zenlaza.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CommunityTab implements Parcelable {

    private String tabName;
    private int weight;
    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Writes tabName, then weight. The Parcel constructor and readFromParcel read in that same
     * order, so any added field must be written and read at the same position in all three.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tabName);
        dest.writeInt(weight);
    }

    /**
     * Refills this existing instance from the parcel instead of creating a new one.
     */
    public void readFromParcel(Parcel dest) {
        tabName = dest.readString();
        weight = dest.readInt();
    }

    /**
     * Android rebuilds tabs through this CREATOR, which hands each parcel to the protected
     * constructor.
     */
    public static final Creator<CommunityTab> CREATOR = new Creator<CommunityTab>() {
        @Override
        public CommunityTab createFromParcel(Parcel in) {
            return new CommunityTab(in);
        }

        @Override
        public CommunityTab[] newArray(int size) {
            return new CommunityTab[size];
        }
    };

    public CommunityTab() {
    }

    protected CommunityTab(Parcel in) {
        this.tabName = in.readString();
        this.weight = in.readInt();
    }


}
