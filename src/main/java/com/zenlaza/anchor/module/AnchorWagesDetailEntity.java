/*
 * Serializable holder for one row of wage detail, keeping a date and two salary totals as strings
 * exactly as they were set, with plain getters and setters.
 */
package com.zenlaza.anchor.module;

import java.io.Serializable;

public class AnchorWagesDetailEntity implements Serializable {

    /**
     * Kept as text, with no date parsing or formatting done here.
     */
    private String date;
    private String totalLiveSalary;
    private String totalGiftSalary;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTotalLiveSalary() {
        return totalLiveSalary;
    }

    public void setTotalLiveSalary(String totalLiveSalary) {
        this.totalLiveSalary = totalLiveSalary;
    }

    public String getTotalGiftSalary() {
        return totalGiftSalary;
    }

    public void setTotalGiftSalary(String totalGiftSalary) {
        this.totalGiftSalary = totalGiftSalary;
    }
}
