package com.zenlaza.utils;

/**
 * Text helpers for the anchor task cards.
 */
public class BlankjUtils {

    /**
     * Task goal as shown after the progress ("12/" + target): below 10000 as is, above that in
     * 万 with one decimal, e.g. 15000 → "1.5万".
     */
    public static String getAnchorTaskTarget(int target) {
        return NumberUtil.shortUnits(target, 1);
    }
}
