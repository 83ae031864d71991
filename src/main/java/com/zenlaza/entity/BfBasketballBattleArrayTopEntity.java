/*
 * Pairs a center label with a home value and an away value, both of the AssistDTOX type nested in
 * BfBasketballBattleArrayEntity. The constructor sets all three at once, and the setters replace
 * them one at a time. Home and away share the same type even though it sits under HomeTeamDTO.
 */
package com.zenlaza.entity;

/**
 * 主客队球员数据对比
 */
public class BfBasketballBattleArrayTopEntity {
    private String centerText;
    private BfBasketballBattleArrayEntity.DataDTO.TeamTopScorerPlayerDTO.HomeTeamDTO.AssistDTOX home;
    private BfBasketballBattleArrayEntity.DataDTO.TeamTopScorerPlayerDTO.HomeTeamDTO.AssistDTOX away;

    /**
     * Stores the three references as given, with no copying and no null checks.
     */
    public BfBasketballBattleArrayTopEntity(String centerText, BfBasketballBattleArrayEntity.DataDTO.TeamTopScorerPlayerDTO.HomeTeamDTO.AssistDTOX home, BfBasketballBattleArrayEntity.DataDTO.TeamTopScorerPlayerDTO.HomeTeamDTO.AssistDTOX away) {
        this.centerText = centerText;
        this.home = home;
        this.away = away;
    }

    public String getCenterText() {
        return centerText;
    }

    public void setCenterText(String centerText) {
        this.centerText = centerText;
    }

    public BfBasketballBattleArrayEntity.DataDTO.TeamTopScorerPlayerDTO.HomeTeamDTO.AssistDTOX getHome() {
        return home;
    }

    public void setHome(BfBasketballBattleArrayEntity.DataDTO.TeamTopScorerPlayerDTO.HomeTeamDTO.AssistDTOX home) {
        this.home = home;
    }

    public BfBasketballBattleArrayEntity.DataDTO.TeamTopScorerPlayerDTO.HomeTeamDTO.AssistDTOX getAway() {
        return away;
    }

    public void setAway(BfBasketballBattleArrayEntity.DataDTO.TeamTopScorerPlayerDTO.HomeTeamDTO.AssistDTOX away) {
        this.away = away;
    }
}
