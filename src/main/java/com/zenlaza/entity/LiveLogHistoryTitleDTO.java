/*
 * A list row holding a date label and its numeric value; getItemType always returns 2, the view
 * type a multi-item adapter uses to pick this row's layout.
 */
package com.zenlaza.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LiveLogHistoryTitleDTO implements MultiItemEntity {

  private String date;
  private int dateVal;

  public String getDate() {
    return date;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public int getDateVal() {
    return dateVal;
  }

  public void setDateVal(int dateVal) {
    this.dateVal = dateVal;
  }

  @Override public int getItemType() {
    return 2;
  }
}
