/*
 * Builds a banner record from a JSONObject through the static formJson factory, then exposes its
 * seven fields through getters and setters. formJson fills the fields one at a time in declaration
 * order, so a failed read leaves that field and every later one at its default while the earlier
 * ones stay set.
 */
package com.zenlaza.entity;

import org.json.JSONObject;

public class DiscoverBanner {

    private String _id;
    private String adName;
    /**
     * Kept as an int; formJson reads it with getInt, so a value that cannot be converted to an int
     * stops the fill at this field.
     */
    private int order;
    private String adImage;
    private String adAddress;
    /**
     * The up and down times are kept as raw strings; this class never parses or compares them.
     */
    private String adUpTime;
    private String adDownTime;

    /**
     * Returns a non-null object whenever it returns normally: any exception, such as a missing
     * key, a non-numeric order or a null jsonObject, is printed and swallowed, and the partly
     * filled object is still returned. For example, if "adImage" is absent, _id, adName and order
     * are set while adImage, adAddress, adUpTime and adDownTime stay null.
     */
    public static DiscoverBanner formJson(JSONObject jsonObject) {
        DiscoverBanner discoverBanner = null;
        try {
            discoverBanner = new DiscoverBanner();
            discoverBanner.set_id(jsonObject.getString("_id"));
            discoverBanner.setAdName(jsonObject.getString("adName"));
            discoverBanner.setOrder(jsonObject.getInt("order"));
            discoverBanner.setAdImage(jsonObject.getString("adImage"));
            discoverBanner.setAdAddress(jsonObject.getString("adAddress"));
            discoverBanner.setAdUpTime(jsonObject.getString("adUpTime"));
            discoverBanner.setAdDownTime(jsonObject.getString("adDownTime"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return discoverBanner;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getAdImage() {
        return adImage;
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }

    public String getAdAddress() {
        return adAddress;
    }

    public void setAdAddress(String adAddress) {
        this.adAddress = adAddress;
    }

    public String getAdUpTime() {
        return adUpTime;
    }

    public void setAdUpTime(String adUpTime) {
        this.adUpTime = adUpTime;
    }

    public String getAdDownTime() {
        return adDownTime;
    }

    public void setAdDownTime(String adDownTime) {
        this.adDownTime = adDownTime;
    }
}
