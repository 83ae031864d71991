/*
 * Holds one flat report record of stream and device readings: bitrate and fps with their targets,
 * drop-frame counts, microphone level, mouse movement, identifiers, platform, wifi and frame size,
 * all exposed through plain getters and setters. Nothing here validates or converts values, so
 * whoever fills the bean decides units and formats. toString renders the current field values for
 * logging.
 */
package com.zenlaza.assistant;

/**
 * A mutable bean built with the default constructor, so every long field starts at 0, and every
 * String and the Double start at null, until a setter runs.
 */
public class ReportBean {

    private long bitrate;
    private String data_desc;
    private String fengyun_cid;
    private long fps;
    private long hardware_dropframe;
    private String match;
    private long mic_db;
    private long mouse_moved;
    /**
     * This is a boxed Double, unlike the long counters beside it, so it can be null;
     * getNet_dropframe then returns null, and unboxing that into a double throws
     * NullPointerException.
     */
    private Double net_dropframe;
    private String streamcode;
    private long target_bitrate;
    private long target_fps;
    private String type;
    private String zhangyu_cid;
    private String platform;
    private String wifi;
    /**
     * Width and height are kept as Strings, not numbers, so callers must parse them before doing
     * any arithmetic; toString quotes them like the other text fields.
     */
    private String videoFrameWidth;
    private String videoFrameHeight;
    /**
     * This field is stored and exposed by its getter and setter, but toString leaves it out.
     */
    private String deviceimei;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numeric ones are not, so a null String
        // prints as 'null' with quotes and a null net_dropframe prints as bare null; e.g. bitrate
        // 2500 and type "live" render as ReportBean{bitrate=2500, ..., type='live', ...}.
        return "ReportBean{" +
                "bitrate=" + bitrate +
                ", data_desc='" + data_desc + '\'' +
                ", fengyun_cid='" + fengyun_cid + '\'' +
                ", fps=" + fps +
                ", hardware_dropframe=" + hardware_dropframe +
                ", match='" + match + '\'' +
                ", mic_db=" + mic_db +
                ", mouse_moved=" + mouse_moved +
                ", net_dropframe=" + net_dropframe +
                ", streamcode='" + streamcode + '\'' +
                ", target_bitrate=" + target_bitrate +
                ", target_fps=" + target_fps +
                ", type='" + type + '\'' +
                ", zhangyu_cid='" + zhangyu_cid + '\'' +
                ", platform='" + platform + '\'' +
                ", wifi='" + wifi + '\'' +
                ", videoFrameWidth='" + videoFrameWidth + '\'' +
                ", videoFrameHeight='" + videoFrameHeight + '\'' +
                '}';
    }

    public long getBitrate() {
        return bitrate;
    }

    public void setBitrate(long bitrate) {
        this.bitrate = bitrate;
    }

    public String getData_desc() {
        return data_desc;
    }

    public void setData_desc(String data_desc) {
        this.data_desc = data_desc;
    }

    public String getFengyun_cid() {
        return fengyun_cid;
    }

    public void setFengyun_cid(String fengyun_cid) {
        this.fengyun_cid = fengyun_cid;
    }

    public long getFps() {
        return fps;
    }

    public void setFps(long fps) {
        this.fps = fps;
    }

    public long getHardware_dropframe() {
        return hardware_dropframe;
    }

    public void setHardware_dropframe(long hardware_dropframe) {
        this.hardware_dropframe = hardware_dropframe;
    }

    public String getMatch() {
        return match;
    }

    public void setMatch(String match) {
        this.match = match;
    }

    public long getMic_db() {
        return mic_db;
    }

    public void setMic_db(long mic_db) {
        this.mic_db = mic_db;
    }

    public long getMouse_moved() {
        return mouse_moved;
    }

    public void setMouse_moved(long mouse_moved) {
        this.mouse_moved = mouse_moved;
    }

    public Double getNet_dropframe() {
        return net_dropframe;
    }

    /**
     * Null is accepted here and clears the value rather than setting it to zero.
     */
    public void setNet_dropframe(Double net_dropframe) {
        this.net_dropframe = net_dropframe;
    }

    public String getStreamcode() {
        return streamcode;
    }

    public void setStreamcode(String streamcode) {
        this.streamcode = streamcode;
    }

    public long getTarget_bitrate() {
        return target_bitrate;
    }

    public void setTarget_bitrate(long target_bitrate) {
        this.target_bitrate = target_bitrate;
    }

    public long getTarget_fps() {
        return target_fps;
    }

    public void setTarget_fps(long target_fps) {
        this.target_fps = target_fps;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getZhangyu_cid() {
        return zhangyu_cid;
    }

    public void setZhangyu_cid(String zhangyu_cid) {
        this.zhangyu_cid = zhangyu_cid;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getWifi() {
        return wifi;
    }

    public void setWifi(String wifi) {
        this.wifi = wifi;
    }

    public String getVideoFrameWidth() {
        return videoFrameWidth;
    }

    /**
     * Any String is accepted, including null or text that is not a number.
     */
    public void setVideoFrameWidth(String videoFrameWidth) {
        this.videoFrameWidth = videoFrameWidth;
    }

    public String getVideoFrameHeight() {
        return videoFrameHeight;
    }

    public void setVideoFrameHeight(String videoFrameHeight) {
        this.videoFrameHeight = videoFrameHeight;
    }

    public String getDeviceimei() {
        return deviceimei;
    }

    public void setDeviceimei(String deviceimei) {
        this.deviceimei = deviceimei;
    }
}
