/*
 * Carries one channel's stream through a Parcel as three strings followed by the route and picture
 * lists, each rebuilt with RouteDataDTO.CREATOR.
 */
package com.zenlaza.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Stream of a live channel: liveType ("animation", "hls", ...) decides how playUrl is played;
 * routeData and pictureData are the selectable routes and picture qualities.
 */
public class StreamDTO implements Parcelable {
    private String liveType;
    private String playUrl;
    /**
     * Kept beside playUrl; nothing here picks between the two, so that choice rests with whoever
     * reads liveType.
     */
    private String animationUrl;
    private List<RouteDataDTO> routeData;
    private List<RouteDataDTO> pictureData;

    public StreamDTO() {
    }

    /**
     * Reads in writeToParcel's order; routeData comes before pictureData, and since both hold
     * RouteDataDTO, swapping the two reads would silently swap the lists. A list written as null
     * reads back as null.
     */
    protected StreamDTO(Parcel in) {
        liveType = in.readString();
        playUrl = in.readString();
        animationUrl = in.readString();
        routeData = in.createTypedArrayList(RouteDataDTO.CREATOR);
        pictureData = in.createTypedArrayList(RouteDataDTO.CREATOR);
    }

    public static final Creator<StreamDTO> CREATOR = new Creator<StreamDTO>() {
        @Override
        public StreamDTO createFromParcel(Parcel in) {
            return new StreamDTO(in);
        }

        @Override
        public StreamDTO[] newArray(int size) {
            return new StreamDTO[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(liveType);
        dest.writeString(playUrl);
        dest.writeString(animationUrl);
        dest.writeTypedList(routeData);
        dest.writeTypedList(pictureData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLiveType() {
        return liveType;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }

    /**
     * Returns the stored list itself, so changes made through it change this stream.
     */
    public List<RouteDataDTO> getRouteData() {
        return routeData;
    }

    public List<RouteDataDTO> getPictureData() {
        return pictureData;
    }
}
