package com.zenlaza.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic through BigDecimal, so ratios and sizes do not pick up binary float noise.
 */
public class DoMathUtil {

    private static final int DEFAULT_DIV_SCALE = 10;

    /** v1 / v2 to ten decimals (half-up); 0 when v2 is 0. */
    public static double div(double v1, double v2) {
        return div(v1, v2, DEFAULT_DIV_SCALE);
    }

    /** v1 / v2 rounded half-up to scale decimals; 0 when v2 is 0. */
    public static double div(double v1, double v2, int scale) {
        if (v2 == 0) {
            return 0;
        }
        if (scale < 0) {
            scale = 0;
        }
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), scale, RoundingMode.HALF_UP)
                .doubleValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
