/*
 * Holds one match's odds grouped by bookmaker: the outer list has one DataDTO per bookmaker, and
 * each carries three lists, one per market. Every row in those lists has an int type to tell
 * opening odds from current ones, and keeps its odds as unparsed strings, so callers convert them
 * to numbers. The outer entity and each nested class implement Serializable, so a parsed result
 * can be passed whole where Java serialization is needed.
 */
package com.zenlaza.scheduleplayer.entity;

import com.zenlaza.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Odds of one match by bookmaker: handicap (rf), win/draw/loss (sf) and over/under (dx).
 */
public class AddsIndexValueEntity extends BaseEntity implements Serializable {
    /**
     * Left null when the field is absent, so check before iterating; the order is as received.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO implements Serializable {
        private String bookmakerName;
        /**
         * The three market lists are independent: nothing here ties their lengths together or
         * requires both an opening and a current row.
         */
        private List<RfDTO> rf;
        private List<SfDTO> sf;
        private List<DxDTO> dx;

        public String getBookmakerName() {
            return bookmakerName;
        }

        public void setBookmakerName(String bookmakerName) {
            this.bookmakerName = bookmakerName;
        }

        public List<RfDTO> getRf() {
            return rf;
        }

        public void setRf(List<RfDTO> rf) {
            this.rf = rf;
        }

        public List<SfDTO> getSf() {
            return sf;
        }

        public void setSf(List<SfDTO> sf) {
            this.sf = sf;
        }

        public List<DxDTO> getDx() {
            return dx;
        }

        public void setDx(List<DxDTO> dx) {
            this.dx = dx;
        }

        /**
         * 1 opening odds, 2 current odds
         */
        public static class DxDTO implements Serializable {
            /**
             * An int, so an absent value reads 0, which is neither 1 nor 2.
             */
            private int type;
            private String over;
            /**
             * The odds and the line are all strings, so a value such as "2.5" stays text until a
             * caller parses it.
             */
            private String param;
            private String under;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getOver() {
                return over;
            }

            public void setOver(String over) {
                this.over = over;
            }

            public String getParam() {
                return param;
            }

            public void setParam(String param) {
                this.param = param;
            }

            public String getUnder() {
                return under;
            }

            public void setUnder(String under) {
                this.under = under;
            }
        }

        /**
         * 1 opening odds, 2 current odds
         */
        public static class RfDTO implements Serializable {
            /**
             * Uses the same type scheme as DxDTO, with home and away as the two sides and param as
             * the line between them.
             */
            private int type;
            private String home;
            private String param;
            private String away;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getHome() {
                return home;
            }

            public void setHome(String home) {
                this.home = home;
            }

            public String getParam() {
                return param;
            }

            public void setParam(String param) {
                this.param = param;
            }

            public String getAway() {
                return away;
            }

            public void setAway(String away) {
                this.away = away;
            }
        }

        /**
         * 1 opening odds, 2 current odds
         */
        public static class SfDTO implements Serializable {
            /**
             * This market has no param field; draw is a third outcome next to home and away.
             */
            private int type;
            private String home;
            private String draw;
            private String away;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getHome() {
                return home;
            }

            public void setHome(String home) {
                this.home = home;
            }

            public String getDraw() {
                return draw;
            }

            public void setDraw(String draw) {
                this.draw = draw;
            }

            public String getAway() {
                return away;
            }

            public void setAway(String away) {
                this.away = away;
            }
        }
    }
}
