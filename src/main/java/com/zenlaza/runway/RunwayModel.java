/*
 * Describes a runway style in one of two forms: a server entry with id, type, roll timings and
 * three image URLs, or a built-in default with drawable resource ids and isDefault set. fromData
 * fills the first form and leaves the resource ids at 0 and isDefault false. The default builders
 * in DownloadRunwayModelWithGlide fill the second and leave the id and URLs null.
 */
package com.zenlaza.runway;

import com.zenlaza.entity.RunWayConfigEntity;

public class RunwayModel   extends AbstractRunwayModel  {

    /**
     * Type values that getRunwayModelById and its default lookup compare against; room is the only
     * type checked without a tail image.
     */
    public  static  final  String RUNWAY_TYPE_PROP="prop";
    public  static  final  String RUNWAY_TYPE_ROOM="room";
    public  static  final  String RUNWAY_TYPE_GLOBAL="global";
    public  static  final  String RUNWAY_TYPE_VIPROOM="vipRoom";

    private  String _id;
    private  String type;
    private  int rollTime;//跑道荷载时间 s
    private  boolean isCycleRoll;//是否需要二次重载
    private  int cycleRollTime;//二次跑道荷载时间 s
    private  String headStyleUrl;
    private  String centerStyleUrl;
    private String tailStyleUrl;

    /**
     * True only on the built-in defaults; fromData never sets it.
     */
    private boolean isDefault;

    /**
     * Drawable ids used by defaults; 0 means unset, as with the room default's end and every
     * server model.
     */
    private int headResourceId;
    private int midRescourceId;
    private int endResourceId;

    /**
     * Copies the config entry field by field and takes the V2 variants of the three style URLs. It
     * does no checks, so empty URLs show up only when getRunwayModelById falls back to a default.
     */
    public static RunwayModel fromData(RunWayConfigEntity.DataDTO srdata){
        RunwayModel mode=new RunwayModel();
        mode.set_id(srdata.getId());
        mode.setCycleRoll(srdata.getIsCycleRoll());
        mode.setType(srdata.getType());
        mode.setRollTime(srdata.getRollTime());
        mode.setCycleRollTime(srdata.getCycleRollTime());

        String headUrl=srdata.getV2HeadStyleUrl();
        mode.setHeadStyleUrl(headUrl);

        String centerUrl=srdata.getV2CenterStyleUrl();
        mode.setCenterStyleUrl(centerUrl);

        String tailStyleUrl=srdata.getV2TailStyleUrl();
        mode.setTailStyleUrl(tailStyleUrl);
        return mode;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getRollTime() {
        return rollTime;
    }

    public void setRollTime(int rollTime) {
        this.rollTime = rollTime;
    }

    public boolean isCycleRoll() {
        return isCycleRoll;
    }

    public void setCycleRoll(boolean cycleRoll) {
        isCycleRoll = cycleRoll;
    }

    public int getCycleRollTime() {
        return cycleRollTime;
    }

    public void setCycleRollTime(int cycleRollTime) {
        this.cycleRollTime = cycleRollTime;
    }

    public String getHeadStyleUrl() {
        return headStyleUrl;
    }

    public void setHeadStyleUrl(String headStyleUrl) {
        this.headStyleUrl = headStyleUrl;
    }

    public String getCenterStyleUrl() {
        return centerStyleUrl;
    }

    public void setCenterStyleUrl(String centerStyleUrl) {
        this.centerStyleUrl = centerStyleUrl;
    }

    public String getTailStyleUrl() {
        return tailStyleUrl;
    }

    public void setTailStyleUrl(String tailStyleUrl) {
        this.tailStyleUrl = tailStyleUrl;
    }

    /**
     * Identifies the model by its _id, which is null on defaults.
     */
    @Override
    public Object getUrunwayId() {
        return get_id();
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public int getHeadResourceId() {
        return headResourceId;
    }

    public void setHeadResourceId(int headResourceId) {
        this.headResourceId = headResourceId;
    }

    public int getMidRescourceId() {
        return midRescourceId;
    }

    public void setMidRescourceId(int midRescourceId) {
        this.midRescourceId = midRescourceId;
    }

    public int getEndResourceId() {
        return endResourceId;
    }

    public void setEndResourceId(int endResourceId) {
        this.endResourceId = endResourceId;
    }
}
