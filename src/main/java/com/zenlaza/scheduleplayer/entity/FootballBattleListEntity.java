/*
 * Pairs one side flag and one formation position with the starting-lineup entries placed there, so
 * lineup players can be grouped by side and position.
 */
package com.zenlaza.scheduleplayer.entity;

import com.zenlaza.entity.BfFootballBattleArrayEntity;

import java.util.ArrayList;
import java.util.List;

public class FootballBattleListEntity {

    private boolean isHome;
    private int positionId;
    private String position;
    /**
     * The element type is the away-team lineup entry, whatever value isHome has.
     */
    List<BfFootballBattleArrayEntity.DataDTO.AwayTeamDTO.StartingLineupListDTO> startingLineupList;


    /**
     * Stores the given list reference as is, which may be null; the getter then supplies an empty
     * list.
     */
    public FootballBattleListEntity(boolean home, int positionId, String position, List<BfFootballBattleArrayEntity.DataDTO.AwayTeamDTO.StartingLineupListDTO> startingLineupList) {
        isHome = home;
        this.positionId = positionId;
        this.position = position;
        this.startingLineupList = startingLineupList;
    }

    public boolean isHome() {
        return isHome;
    }

    public void setHome(boolean home) {
        isHome = home;
    }

    public int getPositionId() {
        return positionId;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public List<BfFootballBattleArrayEntity.DataDTO.AwayTeamDTO.StartingLineupListDTO> getStartingLineupList() {
        // Replaces null with a new list and keeps it, so entries added through the returned list
        // persist until the setter is called again.
        if (startingLineupList == null) {
            startingLineupList = new ArrayList<>();
        }
        return startingLineupList;
    }

    public void setStartingLineupList(List<BfFootballBattleArrayEntity.DataDTO.AwayTeamDTO.StartingLineupListDTO> startingLineupList) {
        this.startingLineupList = startingLineupList;
    }
}
