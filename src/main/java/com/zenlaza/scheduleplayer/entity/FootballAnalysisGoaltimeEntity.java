/*
 * Holds goal-time statistics as a list of per-team records. Each record has six goalTime counters
 * and six lostTime counters with the matching suffixes 15, 30, 45, 60, 75 and 90, plus team id,
 * logo and name. It extends BaseEntity for fields shared with other responses. Accessors pass
 * values straight through: no range checks, ints default to 0, and Strings and the list default to
 * null.
 */
package com.zenlaza.scheduleplayer.entity;

import com.zenlaza.entity.BaseEntity;

import java.util.List;

/**
 * 进球时间
 */
public class FootballAnalysisGoaltimeEntity extends BaseEntity {

    /**
     * Null until setData is called; callers must handle a null or empty list before reading
     * records.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Static, so a record can be built on its own, without an enclosing entity instance.
     */
    public static class DataDTO {

        /**
         * getGoalTimeN pairs with getLostTimeN for the same suffix; for example goalTime45 and
         * lostTime45 describe the same bucket from the two sides.
         */
        private int goalTime15;
        private int goalTime30;
        private int goalTime45;
        private int goalTime60;
        private int goalTime75;
        private int goalTime90;
        /**
         * The lost counters mirror the goal counters one for one, six each, so code that draws the
         * two series side by side can loop over the same six suffixes.
         */
        private int lostTime15;
        private int lostTime30;
        private int lostTime45;
        private int lostTime60;
        private int lostTime75;
        private int lostTime90;
        /**
         * An unset teamId reads as 0, which this class does not tell apart from a real id of 0.
         */
        private int teamId;
        private String teamLogo;
        private String teamName;

        /**
         * Each accessor reads or writes its field directly, so a negative value set here is
         * returned unchanged.
         */
        public int getGoalTime15() {
            return goalTime15;
        }

        public void setGoalTime15(int goalTime15) {
            this.goalTime15 = goalTime15;
        }

        public int getGoalTime30() {
            return goalTime30;
        }

        public void setGoalTime30(int goalTime30) {
            this.goalTime30 = goalTime30;
        }

        public int getGoalTime45() {
            return goalTime45;
        }

        public void setGoalTime45(int goalTime45) {
            this.goalTime45 = goalTime45;
        }

        public int getGoalTime60() {
            return goalTime60;
        }

        public void setGoalTime60(int goalTime60) {
            this.goalTime60 = goalTime60;
        }

        public int getGoalTime75() {
            return goalTime75;
        }

        public void setGoalTime75(int goalTime75) {
            this.goalTime75 = goalTime75;
        }

        public int getGoalTime90() {
            return goalTime90;
        }

        public void setGoalTime90(int goalTime90) {
            this.goalTime90 = goalTime90;
        }

        public int getLostTime15() {
            return lostTime15;
        }

        public void setLostTime15(int lostTime15) {
            this.lostTime15 = lostTime15;
        }

        public int getLostTime30() {
            return lostTime30;
        }

        public void setLostTime30(int lostTime30) {
            this.lostTime30 = lostTime30;
        }

        public int getLostTime45() {
            return lostTime45;
        }

        public void setLostTime45(int lostTime45) {
            this.lostTime45 = lostTime45;
        }

        public int getLostTime60() {
            return lostTime60;
        }

        public void setLostTime60(int lostTime60) {
            this.lostTime60 = lostTime60;
        }

        public int getLostTime75() {
            return lostTime75;
        }

        public void setLostTime75(int lostTime75) {
            this.lostTime75 = lostTime75;
        }

        public int getLostTime90() {
            return lostTime90;
        }

        public void setLostTime90(int lostTime90) {
            this.lostTime90 = lostTime90;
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
    }

}
