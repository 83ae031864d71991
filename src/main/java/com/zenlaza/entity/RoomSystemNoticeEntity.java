package com.zenlaza.entity;

/**
 * A live room notice banner: picture and the address it opens.
 */
public class RoomSystemNoticeEntity {
    private String mobilePic;
    private String mobileRedirect;

    public String getMobilePic() {
        return mobilePic;
    }

    public void setMobilePic(String mobilePic) {
        this.mobilePic = mobilePic;
    }

    public String getMobileRedirect() {
        return mobileRedirect;
    }

    public void setMobileRedirect(String mobileRedirect) {
        this.mobileRedirect = mobileRedirect;
    }
}
