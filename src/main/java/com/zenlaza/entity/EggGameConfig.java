/*
 * Holds four integer settings for one level and can be passed through an Android Parcel.
 * writeToParcel writes level, cost, award and rate in that order, and the Parcel constructor and
 * readFromParcel read them back in the same order, so all three must change together.
 */
package com.zenlaza.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class EggGameConfig implements Parcelable {

    private int level;
    private int cost;
    private int award;
    private int rate;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public int getAward() {
        return award;
    }

    public void setAward(int award) {
        this.award = award;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    /**
     * Returns 0 because only ints are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.level);
        dest.writeInt(this.cost);
        dest.writeInt(this.award);
        dest.writeInt(this.rate);
    }

    /**
     * Overwrites an existing instance in place instead of creating a new one; it expects the four
     * ints exactly as writeToParcel laid them out.
     */
    public void readFromParcel(Parcel source) {
        this.level = source.readInt();
        this.cost = source.readInt();
        this.award = source.readInt();
        this.rate = source.readInt();
    }

    /**
     * Leaves all four values at zero until the setters run.
     */
    public EggGameConfig() {
    }

    protected EggGameConfig(Parcel in) {
        this.level = in.readInt();
        this.cost = in.readInt();
        this.award = in.readInt();
        this.rate = in.readInt();
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor, and newArray returns an
     * array of nulls of the given size.
     */
    public static final Parcelable.Creator<EggGameConfig> CREATOR = new Parcelable.Creator<EggGameConfig>() {
        @Override
        public EggGameConfig createFromParcel(Parcel source) {
            return new EggGameConfig(source);
        }

        @Override
        public EggGameConfig[] newArray(int size) {
            return new EggGameConfig[size];
        }
    };

}
