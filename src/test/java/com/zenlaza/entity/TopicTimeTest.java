/*
 * Builds a main tab config whose scroll-refresh and tab-bar entries share one start/end window in
 * epoch milliseconds, then checks both entries' isInTopicTime against the current time. The
 * windows sit one or two minutes around System.currentTimeMillis(), so the checks hold whenever
 * the test runs. A null entry counts as outside.
 */
package com.zenlaza.entity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import org.junit.Test;

/** The topic windows of the main tab config, parsed the way MainConfigUtils parses them. */
public class TopicTimeTest {

    private static MainTabImgEntity config(long start, long end) {
        String window = "{\"starttime\":" + start + ",\"endtime\":" + end + "}";
        String json = "{\"scrollrefresh\":" + window + ",\"tabbar\":" + window + "}";
        // SupportNonPublicField lets fastjson set the entity's non-public fields from the JSON
        // keys.
        return JSON.parseObject(json, MainTabImgEntity.class, Feature.SupportNonPublicField);
    }

    @Test
    public void nowInsideTheWindowIsTopicTime() {
        long now = System.currentTimeMillis();
        // From 60 000 ms before now to 60 000 ms after, so now is inside.
        MainTabImgEntity c = config(now - 60_000, now + 60_000);
        assertTrue(ScrollRefreshEntity.isInTopicTime(c.getScrollrefresh()));
        assertTrue(TabBarEntity.isInTopicTime(c.getTabbar()));
    }

    @Test
    public void windowsInThePastOrFutureAreNot() {
        long now = System.currentTimeMillis();
        // The past window ended a minute ago and the future one starts in a minute; neither
        // contains now.
        MainTabImgEntity past = config(now - 120_000, now - 60_000);
        MainTabImgEntity future = config(now + 60_000, now + 120_000);
        assertFalse(ScrollRefreshEntity.isInTopicTime(past.getScrollrefresh()));
        assertFalse(TabBarEntity.isInTopicTime(past.getTabbar()));
        assertFalse(ScrollRefreshEntity.isInTopicTime(future.getScrollrefresh()));
        assertFalse(TabBarEntity.isInTopicTime(future.getTabbar()));
    }

    @Test
    public void missingEntryIsNotTopicTime() {
        assertFalse(ScrollRefreshEntity.isInTopicTime(null));
        assertFalse(TabBarEntity.isInTopicTime(null));
    }
}
