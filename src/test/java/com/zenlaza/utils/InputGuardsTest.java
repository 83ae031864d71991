/*
 * Checks the fast-click guard with times passed in rather than read from a clock, and the nickname
 * filter through a helper that calls its filter method as a text field does while typing at the
 * end. From the filter, null means the input is accepted as typed, empty text means it is refused,
 * and any other text is the part that is kept.
 */
package com.zenlaza.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The fast-click guard and the nickname length filter. */
@RunWith(RobolectricTestRunner.class)
public class InputGuardsTest {

    @Test
    public void secondClickWithinIntervalIsRefused_countedFromLastAcceptedClick() {
        long t = 1_000_000_000L;
        assertFalse(IsFastClickUtils.isFastClick(t));
        // 300 and 999 ms after the accepted click are refused and 1000 ms is accepted, so the
        // interval is 1000 ms counted from the last accepted click.
        assertTrue(IsFastClickUtils.isFastClick(t + 300));
        assertTrue(IsFastClickUtils.isFastClick(t + 999));
        assertFalse(IsFastClickUtils.isFastClick(t + 1000));
    }

    private static CharSequence type(NameLengthFilter filter, String current, String typed) {
        // The destination start and end are both its length: typing at the end, with nothing
        // replaced.
        SpannableStringBuilder dest = new SpannableStringBuilder(current);
        return filter.filter(typed, 0, typed.length(), dest, dest.length(), dest.length());
    }

    @Test
    public void nameLimitCountsChineseAsTwoAndAsciiAsOne() {
        // The limit is 14 units, with one unit per ASCII letter and two per Chinese character.
        NameLengthFilter filter = new NameLengthFilter(14);
        assertNull(type(filter, "abcdefghijklm", "n"));            // 14 letters fit
        assertEquals("", type(filter, "abcdefghijklmn", "o"));     // full
        assertNull(type(filter, "张三李四王五", "赵"));               // 7 Chinese fit
        assertEquals("", type(filter, "张三李四王五赵", "a"));        // 14 units used
        assertEquals("", type(filter, "abcdefghijklm", "张"));      // 13 + 2 would pass 14
    }

    @Test
    public void pastedTextIsCutToWhatFits_andReplacedTextFreesRoom() {
        NameLengthFilter filter = new NameLengthFilter(14);
        // "abcdefgh" uses 8 units, and the 6 left fit three Chinese characters, so 张三李 is kept and
        // 四 is cut off.
        assertEquals("张三李", type(filter, "abcdefgh", "张三李四").toString());
        SpannableStringBuilder dest = new SpannableStringBuilder("张三李四王五赵");
        // Replacing the last character (2 units) with two letters fits.
        assertNull(filter.filter("ab", 0, 2, dest, 6, 7));
    }
}
