/*
 * Checks three static factory methods that turn server data into list-row objects. The first maps
 * a Gson-parsed rank entry, the second builds an ad channel from a JSONObject, and the third
 * builds a gift rank row that also takes a type argument. Running under Robolectric provides a
 * working org.json.JSONObject.
 */
package com.zenlaza.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Static helpers that turn server entries into list rows. */
@RunWith(RobolectricTestRunner.class)
public class RankItemMappingTest {

    @Test
    public void rankEntryBecomesRowWithVotesAsNumAndVoteRankAsRank() {
        // Gson fills the DTO from the JSON string. voteNum must come out as num and voteRank as
        // rank, while the other fields keep their names.
        RankListEntity.DataDTO dto = new Gson().fromJson("{\"uid\":\"u1\",\"nickname\":\"Ann\",\"picUrl\":\"p\","
                + "\"voteNum\":12345,\"voteRank\":2,\"status\":-1,\"channelStatus\":0,"
                + "\"channelType\":\"football\",\"topType\":\"newanchor\",\"desc\":\"d\",\"follow\":true}",
                RankListEntity.DataDTO.class);
        TopRankListDataItem item = TopRankListDataItem.fromDataDTO(dto);
        assertEquals("u1", item.getUid());
        assertEquals("Ann", item.getUname());
        assertEquals("p", item.getUpic());
        assertEquals(12345, item.getNum());
        assertEquals(2, item.getRank());
        assertEquals(-1, item.getStatus());
        assertEquals(0, item.getChannelStatus());
        assertEquals("football", item.getChannelType());
        assertEquals("newanchor", item.getTopType());
        assertEquals("d", item.getDesc());
        assertTrue(item.isFollow());
    }

    @Test
    public void adChannelNeedsAnAnchorIdAndTakesTheFirstIdKeyPresent() throws Exception {
        // A null object and an object without any id key both give null.
        assertNull(ZYAdChannel.fromJson(null));
        assertNull(ZYAdChannel.fromJson(new JSONObject("{\"uname\":\"A\"}")));
        // With both id and uid present, the channel's uid comes from id, the key tried first;
        // mobileStatus true reads as isPlaying.
        ZYAdChannel c = ZYAdChannel.fromJson(new JSONObject(
                "{\"id\":\"i\",\"uid\":\"u\",\"uname\":\"A\",\"online\":7,\"mobileStatus\":true}"));
        assertEquals("i", c.getUid());
        assertEquals("A", c.getUname());
        assertEquals(7, c.getOnline());
        assertTrue(c.isPlaying());
    }

    @Test
    public void giftRankEntryTakesTheListRankTypeAsItemType() throws Exception {
        // The second argument, 3, becomes the item type; the JSON has no field for it.
        RankListDataItem item = RankListDataItem.fromJSON(
                new JSONObject("{\"uname\":\"A\",\"upic\":\"p\",\"desc\":\"d\"}"), 3);
        assertEquals("A", item.getUname());
        assertEquals("p", item.getUpic());
        assertEquals("d", item.getDesc());
        assertEquals(3, item.getItemType());
    }
}
