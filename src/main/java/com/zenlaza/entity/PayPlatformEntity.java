/*
 * Describes one payment channel the user can pick: server fields such as code, order, name, type
 * and the open flag, a selection flag toggled through SelectableEntity, and a lookup from the type
 * string to a drawable icon.
 */
package com.zenlaza.entity;

import com.zenlaza.R;
import com.zenlaza.interfaces.SelectableEntity;

import java.io.Serializable;

public class PayPlatformEntity implements Serializable, SelectableEntity {

    /**
     * These type values are compared with equals in getIconRes, so the match is exact and
     * case-sensitive; "alipay" in lower case would not match.
     */
    public static final String PLATFORM_TYPEP_ALI = "Alipay";
    public static final String PLATFORM_TYPEP_WECHAT = "Wechat";
    public static final String PLATFORM_TYPEP_UPACP = "upacp";
    public static final String PLATFORM_TYPEP_YUE = "yue";
    public static final String PLATFORM_FROME = "Android";

    public String code;
    public int order;
    public String name;
    private String subDesc;
    public String type;
    public boolean open;
    public String platform;

    private int iconRes;

    public String getSubDesc() {
        return subDesc;
    }

    public void setSubDesc(String subDesc) {
        this.subDesc = subDesc;
    }

    /**
     * Lists the server fields only; subDesc and the selection flag are left out of the text.
     */
    @Override
    public String toString() {
        return "PayPlatformEntity{" +
                "code='" + code + '\'' +
                ", order=" + order +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", open=" + open +
                ", platform='" + platform + '\'' +
                '}';
    }

    /**
     * Compares type with each constant in turn, calling equals on the constant so a null type
     * cannot throw; null or any unknown value falls through to the same drawable as the Alipay
     * case.
     */
    public int getIconRes() {
        if (PLATFORM_TYPEP_ALI.equals(type)) {
            return R.drawable.pay_ali_img;
        } else if (PLATFORM_TYPEP_WECHAT.equals(type)) {
            return R.drawable.pay_wx_img;
        } else if (PLATFORM_TYPEP_UPACP.equals(type)) {
            return R.drawable.pay_upacp_img;
        } else if (PLATFORM_TYPEP_YUE.equals(type)) {
            return R.drawable.icon_pay_yue_img;
        }
        return R.drawable.pay_ali_img;
    }

    /**
     * Local UI state kept apart from the server fields; toggleItemSelect flips it, so two toggles
     * restore the starting value.
     */
    private boolean isItemSelected;

    @Override
    public boolean isItemSelected() {
        return isItemSelected;
    }

    @Override
    public void setItemSelect(boolean isSelected) {
        isItemSelected = isSelected;
    }

    @Override
    public void toggleItemSelect() {
        isItemSelected = !isItemSelected;
    }

}
