/*
 * Serializable share payload, passed between components as the Intent extra "shareInfo". Its
 * fromType tells TencentShareActivity whether to prefix shareUrl with the official host.
 */
package com.zenlaza.share.bean;

import java.io.Serializable;

public class ShareInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String title;
    public String content;
    public String imageUrl;
    public int imageId;
    public byte[] drawableByte;
    public String shareUrl;

    /**
     * Defaults to FROM_NORMAL_PLAYER, so a caller that never sets it gets the host prefix in
     * TencentShareActivity.
     */
    public int fromType = FROM_NORMAL_PLAYER;
    public static final int FROM_COMMON_SHARE = 0;
    public static final int FROM_NORMAL_PLAYER = 1;
    public static final int FROM_PORTRAIT_PLAYER = 2;
    public static final int FROM_ACTIVE_SHARE = 3;

    @Override
    public String toString() {
        // Leaves out imageUrl, drawableByte and fromType.
        return "ShareInfo [title=" + title + ", content=" + content
                + ", imageId=" + imageId + ", shareUrl=" + shareUrl + "]";
    }


}
