package com.zenlaza.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number text for screens. Counts below 10000 show as they are; larger ones in 万 (10^4) or
 * 亿 (10^8), cut (never rounded up) to a fixed number of decimals with trailing zeros dropped.
 */
public class NumberUtil {

    private static final long WAN = 10000L;
    private static final long YI = 100000000L;

    /**
     * Counts on posts (views, likes, comments, shares): 9999 → "9999", 12345 → "1.2万",
     * 10000 → "1万", 123456789 → "1.2亿".
     */
    public static String numFormat(int num) {
        return shortUnits(num, 1);
    }

    /**
     * Coin balance: like {@link #numFormat} but with two decimals, e.g. 123456 → "12.34万".
     */
    public static String covertNum(long num) {
        return shortUnits(num, 2);
    }

    /**
     * Fen (1/100 yuan) to yuan with two decimals: 1234 → "12.34", 5 → "0.05".
     */
    public static String getMoneyByYuan(int fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2, RoundingMode.UNNECESSARY).toPlainString();
    }

    /**
     * Two decimals, extra digits cut off as the money input cuts them: 12.345 → "12.34", 12.5 → "12.50".
     */
    public static String getTwoDigits(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.DOWN).toPlainString();
    }

    static String shortUnits(long num, int decimals) {
        if (num < WAN) {
            return String.valueOf(num);
        }
        long unit = num < YI ? WAN : YI;
        String suffix = num < YI ? "万" : "亿";
        BigDecimal value = BigDecimal.valueOf(num).divide(BigDecimal.valueOf(unit))
                .setScale(decimals, RoundingMode.DOWN).stripTrailingZeros();
        return value.toPlainString() + suffix;
    }
}
