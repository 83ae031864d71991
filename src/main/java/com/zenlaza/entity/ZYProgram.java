/*
 * Models one scheduled program: its teams, round name, titles and the list of ZYChannel links that
 * play it. A program is built from a server JSON object by fromJson, or copied without its
 * channels by copyWithoutChannel. Play time arrives as Unix seconds but is kept in milliseconds.
 * Each time it is set, setUnixTime also derives a Date and three display strings from it. fromJson
 * returns null for an object that lacks a required field, has no usable channel, or carries a tag
 * that ZYTVDataManager lists as a forbidden classify.
 */
package com.zenlaza.entity;

import com.zenlaza.utils.StringUtil;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZYProgram implements Serializable {
    private static final String KEY_ID = "_id";
    private static final String KEY_TAGS = "tags";
    private static final String KEY_CATEGORY = "category";
    private static final String KEY_TEAMS = "teams";
    private static final String KEY_TEAMICON = "teamsIcon";
    private static final String KEY_ISLIVE = "isLive";
    private static final String KEY_PLAYTIME = "playTime";
    private static final String KEY_ROUNDNAME = "roundName";
    private static final String KEY_LINKS = "links";
    private static final String KEY_COVER_IMG_URL = "zhangyuSnapshotUrl";
    private static final String KEY_TITLE_UP = "titleUp";
    private static final String KEY_TITLE_DOWN = "titleDown";
    private static final String KEY_ORIGINALTITLE = "originalTitle";

    private String programTag;
    private String programId = "";
    private List<String> teams = new ArrayList<>();
    private List<String> teamsIcon = new ArrayList<>();
    private boolean isPlaying;
    /**
     * Holds milliseconds: the constructor and setPlayTime both take seconds and multiply by 1000,
     * so getPlayTime returns a value 1000 times what was passed in.
     */
    private long playTime;
    /**
     * date, time_24_hour, time and day are filled together by setUnixTime; their own setters
     * change only that one field and leave playTime as it is.
     */
    private Date date = null;
    private String time_24_hour;
    private String time = "";
    private String day = "";
    private String roundName;
    private String category;
    private String originalTitle;
    /**
     * Starts as an empty list, which is what copyWithoutChannel leaves on the copy.
     */
    private ArrayList<ZYChannel> channels = new ArrayList<>();
    private String coverImgURL = "";
    private String titleUp = "";
    private String titleDown = "";

    public ZYProgram() {
    }

    /**
     * playTime is in seconds here. The lists and channels are stored by reference, not copied, and
     * an empty tag falls back to "其他".
     */
    public ZYProgram(String programTag, List<String> teams, List<String> teamsIcon, long playTime, String roundName, ArrayList<ZYChannel> channels) {
        this.setUnixTime(playTime);
        this.programTag = StringUtil.isNotEmpty(programTag) ? programTag : "其他";
        this.teams = teams;
        this.teamsIcon = teamsIcon;
        this.playTime = playTime * 1000;
        this.roundName = roundName;
        this.channels = channels;
    }

    /**
     * 复制ZYProgram（不含频道）
     */
    public static ZYProgram copyWithoutChannel(ZYProgram src) {
        String tag = src.getProgramTag();
        String tid = src.getProgramId();
        List<String> teams = src.getTeams();
        List<String> teamsIcon = src.getTeamsIcon();
        boolean isPlay = src.isPlaying();
        // Dividing by 1000 undoes the multiply in setPlayTime, which runs again below. Integer
        // division drops any sub-second part: 1600000000500 ms becomes 1600000000 s and is stored
        // back as 1600000000000 ms. The date strings are recomputed on the way.
        long playTime = src.getPlayTime() / 1000;
        String roundName = src.getRoundName();
        String coverImgURL = src.getCoverImgURL();
        String titleUp = src.getTitleUp();
        String titleDown = src.getTitleDown();
        String category = src.getCategory();
        String originalTitle = src.getOriginalTitle();
        // The copy shares the source's teams and teamsIcon list objects, so changing those lists
        // on one program shows on the other.
        ZYProgram copy = new ZYProgram();
        copy.setProgramTag(tag);
        copy.setProgramId(tid);
        copy.setTeams(teams);
        copy.setTeamsIcon(teamsIcon);
        copy.setPlaying(isPlay);
        copy.setPlayTime(playTime);
        copy.setRoundName(roundName);
        copy.setCoverImgURL(coverImgURL);
        copy.setTitleUp(titleUp);
        // setTitleDown puts "热播节目" in place of an empty title, so a source whose titleDown is
        // still "" gets a copy with a different titleDown.
        copy.setTitleDown(titleDown);
        copy.setCategory(category);
        copy.setOriginalTitle(originalTitle);

        return copy;
    }

    /**
     * Takes seconds, not milliseconds. For example, unixSec 90 gives a Date 90000 ms after the
     * epoch, and time_24_hour reads "00:01" when the default time zone is UTC.
     */
    public void setUnixTime(long unixSec) {
        date = new java.util.Date(unixSec * 1000);

        // Uses the JVM's default time zone, so the same play time can show a different hour on
        // devices set to other zones.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        this.time_24_hour = sdf.format(date);

        // The day and time strings come from the short Chinese-locale styles. Their exact pattern
        // comes from the platform's locale data, not from this class.
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.CHINESE);
        DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.CHINESE);
        this.day = dateFormat.format(date);
        this.time = timeFormat.format(date);
    }

    /**
     * Returns null for a null object. The program is built in two stages: the required fields are
     * read first, then the optional ones, which cannot fail.
     */
    public static ZYProgram fromJson(JSONObject object) {
        if (object == null) {
            return null;
        }
        ZYProgram program = new ZYProgram();
        try {
            // getString, getLong and getJSONArray throw when the key is missing or has the wrong
            // type. The catch below turns any of these into a null result.
            program.setProgramId(object.getString(KEY_ID));
            program.setPlayTime(object.getLong(KEY_PLAYTIME));
            JSONArray jsonArray = object.getJSONArray(KEY_LINKS);
            ArrayList<ZYChannel> channels = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // optJSONObject yields null for an entry that is not an object, and any entry that
                // ZYChannel.fromJson turns into null is dropped.
                ZYChannel channel = ZYChannel.fromJson(jsonArray.optJSONObject(i));
                if (channel != null) {
                    channels.add(channel);
                }
            }
            // A program with no usable link is rejected rather than returned with an empty channel
            // list.
            if (channels.size() == 0) {
                return null;
            }
            program.setChannels(channels);
        } catch (Exception e) {
            return null;
        }

        // Gets a fresh copy of the forbidden list on each call. A missing tags key reads as ""
        // through optString.
        if (ZYTVDataManager.instance().getForbidClassify().contains(object.optString(KEY_TAGS))) {
            return null;
        }

        // optString returns "" for absent keys, so these fields are never null. An absent
        // titleDown then becomes "热播节目" through its setter.
        program.setProgramTag(object.optString(KEY_TAGS));
        program.setCategory(object.optString(KEY_CATEGORY));
        program.setOriginalTitle(object.optString(KEY_ORIGINALTITLE));
        program.setCoverImgURL(object.optString(KEY_COVER_IMG_URL));
        program.setTitleUp(object.optString(KEY_TITLE_UP));
        program.setTitleDown(object.optString(KEY_TITLE_DOWN));
        /* 队伍 */
        List<String> teams = new ArrayList<>();
        // Teams are replaced only when the array is present; otherwise the field keeps its initial
        // empty list. optString turns non-string entries into text.
        JSONArray jsonArray = object.optJSONArray(KEY_TEAMS);
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                teams.add(jsonArray.optString(i));
            }
            program.setTeams(teams);
        }
        /* 队伍图标 */
        List<String> teamsIcon = new ArrayList<>();
        jsonArray = object.optJSONArray(KEY_TEAMICON);
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                teamsIcon.add(jsonArray.optString(i));
            }
            program.setTeamsIcon(teamsIcon);
        }
        /* 节目是否正在播出 */
        program.setPlaying(object.optBoolean(KEY_ISLIVE));
        /* 信息 */
        program.setRoundName(object.optString(KEY_ROUNDNAME));
        return program;
    }

    public String getProgramTag() {
        return programTag;
    }

    public void setProgramTag(String programTag) {
        this.programTag = programTag;
    }

    public List<String> getTeams() {
        return teams;
    }

    public void setTeams(List<String> teams) {
        this.teams = teams;
    }

    public List<String> getTeamsIcon() {
        return teamsIcon;
    }

    public void setTeamsIcon(List<String> teamsIcon) {
        this.teamsIcon = teamsIcon;
    }

    public long getPlayTime() {
        return playTime;
    }

    /**
     * Refreshes the derived date and strings before storing milliseconds. For example,
     * setPlayTime(1600000000) makes getPlayTime return 1600000000000.
     */
    public void setPlayTime(long playTime) {
        this.setUnixTime(playTime);
        this.playTime = playTime * 1000;
    }

    public String getRoundName() {
        return roundName;
    }

    public void setRoundName(String roundName) {
        // Passes the value through StringUtil.ensureNoNull before storing it.
        this.roundName = StringUtil.ensureNoNull(roundName);
    }

    public ArrayList<ZYChannel> getChannels() {
        return channels;
    }

    public void setChannels(ArrayList<ZYChannel> channels) {
        this.channels = channels;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getTime_24_hour() {
        return time_24_hour;
    }

    public void setTime_24_hour(String time_24_hour) {
        this.time_24_hour = time_24_hour;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getCoverImgURL() {
        return coverImgURL;
    }

    public void setCoverImgURL(String coverImgURL) {
        this.coverImgURL = coverImgURL;
    }

    public String getTitleUp() {
        return titleUp;
    }

    public void setTitleUp(String titleUp) {
        this.titleUp = titleUp;
    }

    public String getTitleDown() {
        return titleDown;
    }

    public void setTitleDown(String titleDown) {
        this.titleDown = StringUtil.isNotEmpty(titleDown) ? titleDown : "热播节目";
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getOriginalTitle() {
        return originalTitle;
    }

    public void setOriginalTitle(String originalTitle) {
        this.originalTitle = originalTitle;
    }

    @Override
    public String toString() {
        // category and originalTitle are not part of this text.
        return "ZYProgram [programId=" + programId + ", programTag=" + programTag + ", teams=" + teams
                + ", teamsIcon=" + teamsIcon + ", isPlaying=" + isPlaying + ", playTime=" + playTime + ", date=" + date
                + ", time_24_hour=" + time_24_hour + ", time=" + time + ", day=" + day + ", roundName=" + roundName
                + ", channels=" + channels + ", coverImgURL=" + coverImgURL + ", titleUp=" + titleUp + ", titleDown="
                + titleDown + "]";
    }


}
