/*
 * Holds goal-total statistics as a list of per-team records, each with eight int counters named
 * goalTotal0 to goalTotal7, plus team id, logo and name. It extends BaseEntity, so fields shared
 * with other responses come from there. Every accessor reads or writes its field directly, with no
 * checks; ints default to 0, and Strings and the list default to null until set.
 */
package com.zenlaza.scheduleplayer.entity;

import com.zenlaza.entity.BaseEntity;

import java.util.List;

/**
 * 进球总数统计
 */
public class FootballAnalysisGoalTotalEntity extends BaseEntity {

    /**
     * Null until setData is called, so code iterating getData must handle both a null list and an
     * empty one.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Static, so a record can be created without an enclosing FootballAnalysisGoalTotalEntity
     * instance.
     */
    public static class DataDTO {

        /**
         * Eight counters with suffixes 0 through 7; a value never set stays 0, so a 0 cannot tell
         * a missing value from a real zero.
         */
        private int goalTotal0;
        private int goalTotal1;
        private int goalTotal2;
        private int goalTotal3;
        private int goalTotal4;
        private int goalTotal5;
        private int goalTotal6;
        private int goalTotal7;
        /**
         * An unset teamId reads as 0.
         */
        private int teamId;
        private String teamLogo;
        private String teamName;


        public int getGoalTotal0() {
            return goalTotal0;
        }

        public void setGoalTotal0(int goalTotal0) {
            this.goalTotal0 = goalTotal0;
        }

        public int getGoalTotal1() {
            return goalTotal1;
        }

        public void setGoalTotal1(int goalTotal1) {
            this.goalTotal1 = goalTotal1;
        }

        public int getGoalTotal2() {
            return goalTotal2;
        }

        public void setGoalTotal2(int goalTotal2) {
            this.goalTotal2 = goalTotal2;
        }

        public int getGoalTotal3() {
            return goalTotal3;
        }

        public void setGoalTotal3(int goalTotal3) {
            this.goalTotal3 = goalTotal3;
        }

        public int getGoalTotal4() {
            return goalTotal4;
        }

        public void setGoalTotal4(int goalTotal4) {
            this.goalTotal4 = goalTotal4;
        }

        public int getGoalTotal5() {
            return goalTotal5;
        }

        public void setGoalTotal5(int goalTotal5) {
            this.goalTotal5 = goalTotal5;
        }

        public int getGoalTotal6() {
            return goalTotal6;
        }

        public void setGoalTotal6(int goalTotal6) {
            this.goalTotal6 = goalTotal6;
        }

        public int getGoalTotal7() {
            return goalTotal7;
        }

        public void setGoalTotal7(int goalTotal7) {
            this.goalTotal7 = goalTotal7;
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
