/*
 * Holds one selectable match date: the date value, a display form, a weekday label, a selected
 * flag and a today flag. Selection has two accessor pairs, getIsSelected/setIsSelected and
 * isSelected/setSelected, and both read and write the same isSelected field. There is no
 * no-argument constructor, so every instance starts from the five constructor values.
 */
package com.zenlaza.entity;

public class MatchDateSelectEntity {
    String matchDate;
    String matchWeek;
    String showMatchDate;
    boolean isSelected;
    private boolean today;

    /**
     * The display date comes before the weekday here, unlike the field order. Since both are
     * Strings, swapping the two still compiles and only shows up as wrong labels.
     */
    public MatchDateSelectEntity(String matchDate, String showMatchDate,
                                 String matchWeek, boolean isSelected,boolean isToday) {
        this.matchDate = matchDate;
        this.isSelected = isSelected;
        this.matchWeek = matchWeek;
        this.showMatchDate = showMatchDate;
        this.today=isToday;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getMatchWeek() {
        return matchWeek;
    }

    public void setMatchWeek(String matchWeek) {
        this.matchWeek = matchWeek;
    }

    public String getShowMatchDate() {
        return showMatchDate;
    }

    public void setShowMatchDate(String showMatchDate) {
        this.showMatchDate = showMatchDate;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }
}
