/*
 * BaseEntity subclass carrying a list of LotteryPackage items as its data, which stays null until
 * setData is called.
 */
package com.zenlaza.entity;

import java.util.ArrayList;

public class LotteryPackageEntity extends BaseEntity {

  private ArrayList<LotteryPackage> data;

  public ArrayList<LotteryPackage> getData() {
    return data;
  }

  public void setData(ArrayList<LotteryPackage> data) {
    this.data = data;
  }
}
