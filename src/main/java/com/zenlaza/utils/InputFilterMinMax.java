/*
 * Restricts text-field input to numbers between min and max with at most two decimal places;
 * filter returns null to accept an edit and empty text to reject it.
 */
package com.zenlaza.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {

    private float min, max;

    public InputFilterMinMax(float min, float max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Bounds are parsed with Float.valueOf, which throws NumberFormatException for non-numeric
     * strings.
     */
    public InputFilterMinMax(String min, String max) {
        this.min = Float.valueOf(min);
        this.max = Float.valueOf(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // A lone dot typed into an empty field becomes "0." so the text stays parseable.
            if (source.equals(".")&& dest.toString().length() ==0){
                return "0.";
            }
            String result = dest.toString().substring(0, dstart) + source.subSequence(start, end) + dest.toString().substring(dend);
            // 最多保留两位小数
            if (dest.toString().contains(".") && result.contains(".")){
                int index = result.indexOf(".");
                String decimalPart = result.substring(index);
                // decimalPart includes the dot, so a length above 3 means three or more decimals;
                // "1.234" gives ".234", which is rejected.
                if (decimalPart.length() > 3){
                    return "";
                }
            }
            // The candidate is dest with source put in place of the replaced range. Example: range
            // 0–100, dest "99", source "5" appended gives 995, which is rejected.
            float input = Float.valueOf(result);
            if (isInRange(min, max, input))
                return null;
        } catch (Exception e) {
            // 无法解析为数字的输入被拒绝
        }
        return "";
    }

    /**
     * Accepts the bounds in either order, and both ends are inclusive.
     */
    private boolean isInRange(float first, float second, float value) {
        return second > first ? value >= first && value <= second : value >= second && value <= first;
    }
}
