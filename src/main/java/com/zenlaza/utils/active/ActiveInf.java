/*
 * Holds the keys that name each activity type and two optional hooks, a dialog height update and a
 * release, that activity helpers may override; both default to doing nothing.
 */
package com.zenlaza.utils.active;

public interface ActiveInf {

    String NEW_YEAR_ACTIVE = "springFestive"; //  新春活动

    String BEER_ACTIVE = "beer_active"; //  啤酒节活动

    String SHUANG_JIE_ACTIVE = "midAutumn";  //  中秋双节

    String GIFT_BOX_ACTIVE = "gift_box_active";  //  天降好礼

    String DOUBLE_EGG_ACTIVE = "DoubleEgg"; //  砸金蛋

    String EURO_CUP_ACTIVE = "euroCup"; //  欧洲杯狂欢季


    default void updateHeight(int height) {

    }


    default void release() {

    }

}
