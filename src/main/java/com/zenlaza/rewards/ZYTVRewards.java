/*
 * Holds one reward entry taken from a danmaku data entity. A reward exists only while its expire
 * time is positive, so fromJson returns null for anything else. copyNewOne makes an independent
 * instance that callers can change without touching the source.
 */
package com.zenlaza.rewards;

import com.zenlaza.entity.DanmakuDataEntity;

import java.io.Serializable;

public class ZYTVRewards implements Serializable {
    private String awardId  =  null;
    private String title    =  null;
    private String uname    =  null;
    private String figurl   =  null;
    /**
     * uid has no default value, and neither factory sets it. It is filled only through setUid.
     */
    private String uid;
    private int    expireTime = 0;
    private String cid = "";

    /**
     * Copies every field except uid, which stays null in the copy. The String fields are shared by
     * reference, which is harmless because strings are immutable.
     */
    public static ZYTVRewards copyNewOne(ZYTVRewards rewards){
        ZYTVRewards rewards2 = new ZYTVRewards();
        rewards2.setAwardId(rewards.getAwardId());
        rewards2.setTitle(rewards.getTitle());
        rewards2.setUname(rewards.getUname());
        rewards2.setFigurl(rewards.getFigurl());
        rewards2.setExpireTime(rewards.getExpireTime());
        rewards2.setCid(rewards.getCid());
        return rewards2;
    }

    /**
     * Returns null when the expire time is not positive or when any getter throws. In both cases
     * the partly filled instance is discarded, so a caller never receives a half-built reward.
     */
    public static ZYTVRewards fromJson(DanmakuDataEntity entityData) {
        ZYTVRewards r = new ZYTVRewards();
        try {
            r.setAwardId(entityData.getAwardId());
            r.setTitle(entityData.getTitle());
            r.setUname(entityData.getUname());
            r.setFigurl(entityData.getFigurl());
            int len = (int)entityData.getExpireTime();
            // cid is copied only on the positive branch, and that branch is the only one that
            // returns a reward.
            if(len > 0){
                r.setExpireTime(len);
                r.setCid(entityData.getCid());
            } else {
                return null;
            }
        }catch (Exception e){
            return null;
        }
        return r;
    }
	
	


	public String getAwardId() {
		return awardId;
	}

	public void setAwardId(String awardId) {
		this.awardId = awardId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getFigurl() {
		return figurl;
	}

	public void setFigurl(String figurl) {
		this.figurl = figurl;
	}

	public int getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(int expireTime) {
		this.expireTime = expireTime;
	}
	
	

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
	
	

}
