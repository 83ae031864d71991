package com.zenlaza.entity;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * One row of the match filter list: either a section header (a letter group) or a league/country
 * with its match count and whether it is selected.
 */
public class FiltrationEntity extends JSectionEntity {
    private boolean isHeader;
    private int leagueId;
    private String leagueName;
    private boolean selected;
    private int count;

    public FiltrationEntity(boolean isHeader, int leagueId, String leagueName, boolean selected, int count) {
        this.isHeader = isHeader;
        this.leagueId = leagueId;
        this.leagueName = leagueName;
        this.selected = selected;
        this.count = count;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getCount() {
        return count;
    }
}
