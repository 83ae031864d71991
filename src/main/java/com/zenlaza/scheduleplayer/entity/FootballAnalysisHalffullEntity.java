/*
 * Holds half/full-time record statistics as a list of per-team records. Each record has nine int
 * counters, one for each pairing of two outcomes drawn from win, draw and lose, plus team id, logo
 * and name. It extends BaseEntity for fields shared with other responses. Accessors pass values
 * straight through; ints default to 0, and Strings and the list default to null.
 */
package com.zenlaza.scheduleplayer.entity;

import com.zenlaza.entity.BaseEntity;

import java.util.List;

/**
 * 半场/全场 战绩统计
 */
public class FootballAnalysisHalffullEntity extends BaseEntity {

    /**
     * Null until setData is called, so readers must check it before iterating.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }



    /**
     * Static, so a record can be created without an enclosing FootballAnalysisHalffullEntity
     * instance.
     */
    public static class DataDTO {

        /**
         * Each of the nine two-outcome combinations appears exactly once, so a 3 by 3 grid can be
         * filled from the getters; for example, the win row is winwin, windraw, winlose.
         */
        private int drawdraw;
        private int drawlose;
        private int drawwin;
        private int losedraw;
        private int loselose;
        private int losewin;
        /**
         * An unset teamId reads as 0.
         */
        private int teamId;
        private String teamLogo;
        private String teamName;
        /**
         * The three win-first counters are declared after the team fields; field order has no
         * effect on the getters.
         */
        private int windraw;
        private int winlose;
        private int winwin;

        public int getDrawdraw() {
            return drawdraw;
        }

        public void setDrawdraw(int drawdraw) {
            this.drawdraw = drawdraw;
        }

        public int getDrawlose() {
            return drawlose;
        }

        public void setDrawlose(int drawlose) {
            this.drawlose = drawlose;
        }

        public int getDrawwin() {
            return drawwin;
        }

        public void setDrawwin(int drawwin) {
            this.drawwin = drawwin;
        }

        public int getLosedraw() {
            return losedraw;
        }

        public void setLosedraw(int losedraw) {
            this.losedraw = losedraw;
        }

        public int getLoselose() {
            return loselose;
        }

        public void setLoselose(int loselose) {
            this.loselose = loselose;
        }

        public int getLosewin() {
            return losewin;
        }

        public void setLosewin(int losewin) {
            this.losewin = losewin;
        }

        public int getTeamId() {
            return teamId;
        }

        public void setTeamId(int teamId) {
            this.teamId = teamId;
        }

        public String getTeamLogo() {
            return teamLogo;
        }

        public void setTeamLogo(String teamLogo) {
            this.teamLogo = teamLogo;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public int getWindraw() {
            return windraw;
        }

        public void setWindraw(int windraw) {
            this.windraw = windraw;
        }

        public int getWinlose() {
            return winlose;
        }

        public void setWinlose(int winlose) {
            this.winlose = winlose;
        }

        public int getWinwin() {
            return winwin;
        }

        public void setWinwin(int winwin) {
            this.winwin = winwin;
        }
    }
}
