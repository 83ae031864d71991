/*
 * Wraps list rows of two kinds, told apart by the type string: a match with home and away
 * channels, or a single anchor channel. Both factory methods return null rather than a partial
 * row.
 */
package com.zenlaza.entity;

import com.blankj.utilcode.util.LogUtils;

import org.json.JSONObject;

public class CSLListEntry {
	/**
	 * Values stored in type; each factory sets exactly one of them.
	 */
	public static final String ENTRY_TYPE_PROGRAM = "entry_type_program"; //赛事

	public static final String ENTRY_TYOE_ANCHOR = "entry_type_anchor"; //中超主播

	private String title = "";              //赛事名称
	private String type = "";
	private CSLChannel homeTeam;     //主队
	private CSLChannel awayTeam;     //客队

	/**
	 * Needs title plus homeTeam and awayTeam objects, each parsed by CSLChannel.fromJson. A
	 * missing key throws and is caught with log tag 3. A team that fails to parse returns null
	 * with tag 1 or tag 2.
	 */
	public static CSLListEntry entryProgramFromJson(JSONObject jsonObject) {
		if (null == jsonObject) {
			LogUtils.d("------>null 0");
			return null;
		}
		CSLListEntry csle = new CSLListEntry();
		try {
			csle.setTitle(jsonObject.getString("title"));
			csle.setType(ENTRY_TYPE_PROGRAM);
			CSLChannel homeTeam = CSLChannel.fromJson(jsonObject
					.getJSONObject("homeTeam"));
			if (homeTeam != null) {
				csle.setHomeTeam(homeTeam);
			} else {
				LogUtils.d("------>null 1");
				return null;
			}
			CSLChannel awayTeam = CSLChannel.fromJson(jsonObject
					.getJSONObject("awayTeam"));
			if (awayTeam != null) {
				csle.setAwayTeam(awayTeam);
			} else {
				LogUtils.d("------>null 2");
				return null;
			}
			return csle;
		} catch (Exception e) {
			LogUtils.d("------>null 3");
			return null;
		}
	}

	/**
	 * Reads the whole object as one channel and stores it as homeTeam. awayTeam stays null, so
	 * code that reads anchor rows must not expect it.
	 */
	public static CSLListEntry entryAnchorFromJson(JSONObject jsonObject) {
		if (null == jsonObject) {
			return null;
		}

		CSLListEntry csl = new CSLListEntry();

		csl.setType(ENTRY_TYOE_ANCHOR);

		// A fixed title, used in place of any title in the JSON.
		csl.setTitle("中超主播");

		CSLChannel csli = CSLChannel.fromJson(jsonObject);
		if (csli != null) {
			csl.setHomeTeam(csli);
		} else {
			return null;
		}

		return csl;
	}

	@Override
	public String toString() {
		return "CSLListEntry [title=" + title + ", type=" + type
				+ ", homeTeam=" + homeTeam + ", awayTeam=" + awayTeam + "]";
	}

	//---------- get set
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public CSLChannel getHomeTeam() {
		return homeTeam;
	}

	public void setHomeTeam(CSLChannel homeTeam) {
		this.homeTeam = homeTeam;
	}

	public CSLChannel getAwayTeam() {
		return awayTeam;
	}

	public void setAwayTeam(CSLChannel awayTeam) {
		this.awayTeam = awayTeam;
	}
}
