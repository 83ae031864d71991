/*
 * Tab model for a view pager: getTitle hands tabName to the pager as the caption, and the object
 * can be passed between Android components as a Parcelable. Its four fields travel in one fixed
 * order: tabName, weight, icon, icon_rs.
 */
package com.zenlaza.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlaza.interfaces.ViewPagerTitle;

public class PlayAvtiveTab implements ViewPagerTitle, Parcelable {

    private String tabName;
    private int weight;
    private String icon;
    private int icon_rs;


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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIcon_rs() {
        return icon_rs;
    }

    public void setIcon_rs(int icon_rs) {
        this.icon_rs = icon_rs;
    }

    @Override
    public String getTitle() {
        return tabName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order must match both the Parcel constructor and readFromParcel; swapping weight and
     * icon here, for instance, would make the reader take a string where an int was written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.tabName);
        parcel.writeInt(this.weight);
        parcel.writeString(this.icon);
        parcel.writeInt(this.icon_rs);
    }

    /**
     * Refills an existing instance with the same four reads as the Parcel constructor, so a field
     * added to writeToParcel has to be added in both readers.
     */
    public void readFromParcel(Parcel source) {
        this.tabName = source.readString();
        this.weight = source.readInt();
        this.icon = source.readString();
        this.icon_rs = source.readInt();
    }

    public PlayAvtiveTab() {
    }


    protected PlayAvtiveTab(Parcel in) {
        this.tabName = in.readString();
        this.weight = in.readInt();
        this.icon = in.readString();
        this.icon_rs = in.readInt();
    }

    /**
     * Android uses this to rebuild tabs from a Parcel and to allocate typed arrays of them.
     */
    public static final Parcelable.Creator<PlayAvtiveTab> CREATOR = new Parcelable.Creator<PlayAvtiveTab>() {
        @Override
        public PlayAvtiveTab createFromParcel(Parcel source) {
            return new PlayAvtiveTab(source);
        }

        @Override
        public PlayAvtiveTab[] newArray(int size) {
            return new PlayAvtiveTab[size];
        }
    };
}
