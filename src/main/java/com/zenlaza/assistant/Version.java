/*
 * Turns a JSON object into a version-check result holding an out-of-date flag, a download URL and
 * a message.
 */
package com.zenlaza.assistant;

import org.json.JSONException;
import org.json.JSONObject;

public class Version { // 检查最新版本
  private boolean isOutDate;
  private String downloadUrl;
  private String msg;

  /**
   * Returns null for null input. If a key is missing or mistyped, the JSONException is printed and
   * the partly filled object is returned; e.g. missing msg yields isOutDate and downloadUrl set
   * but msg null.
   */
  public static Version fromJson(JSONObject obj) {
    if (obj == null) {
      return null;
    }

    Version version = null;

    try {
      version = new Version();
      version.setIsOutDate(obj.getBoolean("isOutDate"));
      version.setDownloadUrl(obj.getString("downloadUrl"));
      version.setMsg(obj.getString("msg"));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return version;
  }

  public boolean isOutDate() {
    return isOutDate;
  }

  public void setIsOutDate(boolean outDate) {
    isOutDate = outDate;
  }

  public String getDownloadUrl() {
    return downloadUrl;
  }

  public void setDownloadUrl(String downloadUrl) {
    this.downloadUrl = downloadUrl;
  }

  public String getMsg() {
    return msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }
}
