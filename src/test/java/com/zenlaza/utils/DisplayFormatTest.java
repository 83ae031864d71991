/*
 * Pins the text that the number, money, countdown and date helpers produce, so any change in
 * formatting shows up as a failed assertion. The default time zone is set to GMT+8 before each
 * test and put back after it, because the date checks print local wall-clock time and would give
 * other text in other zones.
 */
package com.zenlaza.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

/** Number and time text that screens show. */
@RunWith(RobolectricTestRunner.class)
public class DisplayFormatTest {

    private TimeZone savedZone;

    @Before
    public void fixZone() {
        savedZone = TimeZone.getDefault();
        // A fixed offset, so the expected dates do not move with daylight-saving rules.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
    }

    @Test
    public void countsBelowTenThousandShowAsIs_largerOnesInWanOrYiCutNotRounded() {
        assertEquals("9999", NumberUtil.numFormat(9999));
        assertEquals("1万", NumberUtil.numFormat(10000));
        // Cut, not rounded: 12999 / 10000 = 1.2999 shows as 1.2, not 1.3.
        assertEquals("1.2万", NumberUtil.numFormat(12999));
        // 123456789 / 100000000 = 1.23456789 gives 1.2 in 亿.
        assertEquals("1.2亿", NumberUtil.numFormat(123456789));
        assertEquals("1.2万", BasicToolUtil.transfer(12345));
        assertEquals("10万", BlankjUtils.getAnchorTaskTarget(100000));
    }

    @Test
    public void coinBalanceKeepsTwoDecimalsInWan() {
        assertEquals("8888", NumberUtil.covertNum(8888));
        // 123456 / 10000 = 12.3456 is cut to two decimals, 12.34.
        assertEquals("12.34万", NumberUtil.covertNum(123456));
        // A trailing zero is dropped: 15000 shows as 1.5万, not 1.50万.
        assertEquals("1.5万", NumberUtil.covertNum(15000));
    }

    @Test
    public void moneyTextHasTwoDecimals() {
        assertEquals("12.34", NumberUtil.getMoneyByYuan(1234));
        // Fen to yuan: 5 becomes 0.05, padded to two decimals.
        assertEquals("0.05", NumberUtil.getMoneyByYuan(5));
        assertEquals("12.50", NumberUtil.getTwoDigits(12.5));
        assertEquals("12.34", NumberUtil.getTwoDigits(12.345));
    }

    @Test
    public void countdownIsMinutesSeconds_withHoursFromOneHour() {
        // A negative time shows as zero.
        assertEquals("00:00", BasicToolUtil.formatTimeMillis(-5));
        // 65999 ms is 65 whole seconds, 01:05; the leftover 999 ms is dropped.
        assertEquals("01:05", BasicToolUtil.formatTimeMillis(65_999));
        // 3725000 ms = 3725 s = 1 h 2 min 5 s, so the hour part appears.
        assertEquals("01:02:05", BasicToolUtil.formatTimeMillis(3_725_000));
    }

    @Test
    public void datesUseTheCallersPatternInLocalTime() {
        long stamp = 1_700_000_000_000L; // 2023-11-15 06:13:20 at GMT+8
        assertEquals("2023-11-15 06:13", BasicToolUtil.formatTimeMillisToDate("yyyy-MM-dd HH:mm", stamp));
        assertEquals("2023.11.15", BasicToolUtil.formatTimeMillisToDate("yyyy.MM.dd", stamp));
        assertEquals("2023-11-15 06:13", DateUtil.stampToDate(String.valueOf(stamp), DateUtil.DateStyle.YYYY_MM_DD_HH_MM));
        // The text "null" gives empty text rather than a date.
        assertEquals("", DateUtil.stampToDate("null", DateUtil.DateStyle.YYYY_MM_DD_HH_MM));
    }
}
