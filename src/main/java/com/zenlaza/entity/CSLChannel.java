/*
 * Holds one streamer channel: cover and avatar image URLs, a description, a live flag, a sub-room
 * name, a team image and team name, and a popularity count. fromJson parses it from JSON and
 * returns either a fully filled object or null.
 */
package com.zenlaza.entity;

import org.json.JSONObject;

public class CSLChannel {
	/**
	 * The empty-string, false and 0 defaults apply only to instances made directly; fromJson
	 * either overwrites all ten fields or returns null.
	 */
	private String uid = "";				//主播id
	private String img_url = "";			//主播主页封面图
	private String figurl = "";			//主播头像图
	private String desc = "";				//主播描述信息
	private String uname = "";				//主播名称
	private boolean isPlay = false;		//是否正在直播
	private String cname = "";             //子房间名字
	private String teamImg="";          //主播队伍图
	private String teamName="";		//主播队伍名称
	private int favorite = 0;			//喜爱值

	/**
	 * Returns null for null input. Every key is read with a throwing getter, so the JSON needs all
	 * ten keys, with isplay readable as a boolean and hot as an int.
	 */
	public static CSLChannel fromJson(JSONObject jsonObject) {
		if (null == jsonObject) {
			return null;
		}

		CSLChannel csl = new CSLChannel();
		try {
			csl.setUid(jsonObject.getString("uid"));				//主播id
			csl.setImg_url(jsonObject.getString("mobileimg"));      //主播主页封面图
			csl.setFigurl(jsonObject.getString("upic"));			//主播头像图
			csl.setDesc(jsonObject.getString("desc"));				//主播描述信息
			csl.setUname(jsonObject.getString("name"));				//主播名称
			csl.setPlay(jsonObject.getBoolean("isplay"));			//是否正在直播
			csl.setCname(jsonObject.getString("cname"));            //子房间名字
			// The JSON key is hot, and its value is stored as favorite.
			csl.setFavorite(jsonObject.getInt("hot"));				//喜爱值
			csl.setTeamImg(jsonObject.getString("teamImg"));        //队伍图
			csl.setTeamName(jsonObject.getString("teamName"));      //队伍名称
			return csl;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public String toString() {
		return "CSLChannel [uid=" + uid + ", img_url=" + img_url + ", figurl="
				+ figurl + ", desc=" + desc + ", uname=" + uname + ", isPlay="
				+ isPlay + ", cname=" + cname + ", teamImg=" + teamImg
				+ ", teamName=" + teamName + ", favorite=" + favorite + "]";
	}

	//----------get set-------------
	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getFigurl() {
		return figurl;
	}

	public void setFigurl(String figurl) {
		this.figurl = figurl;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public boolean isPlay() {
		return isPlay;
	}

	public void setPlay(boolean isPlay) {
		this.isPlay = isPlay;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getTeamImg() {
		return teamImg;
	}

	public void setTeamImg(String teamImg) {
		this.teamImg = teamImg;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public int getFavorite() {
		return favorite;
	}

	public void setFavorite(int favorite) {
		this.favorite = favorite;
	}
}
