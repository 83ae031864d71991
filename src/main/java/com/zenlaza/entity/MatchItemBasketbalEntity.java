/*
 * Carries one page of basketball matches under data, beside the league and country filter lists.
 * The path to a match is data, then pageInfo, then list, then one ListDTO per match, whose odds
 * list holds OddsDTO entries with two groups of values each. Every type is a plain holder with no
 * logic and no checks, so reference fields read null and int or long fields read 0 until their
 * setters run, and each step of the path needs a null check before the next is taken.
 */
package com.zenlaza.entity;

import java.util.List;

/**
 * One page of basketball matches with the league and country filters.
 */
public class MatchItemBasketbalEntity extends BaseEntity {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private PageInfoDTO pageInfo;
        /**
         * The league filter sits beside pageInfo, not inside it, and can be null on its own.
         */
        private MatchLeaguesFilterEntity leaguesNas;
        /**
         * The country filter has a type of its own, separate from the league filter, so either can
         * be set while the other stays null.
         */
        private MatchCountryFilterEntity countryNavs;

        public PageInfoDTO getPageInfo() {
            return pageInfo;
        }

        public void setPageInfo(PageInfoDTO pageInfo) {
            this.pageInfo = pageInfo;
        }

        public MatchLeaguesFilterEntity getLeaguesNas() {
            return leaguesNas;
        }

        public void setLeaguesNas(MatchLeaguesFilterEntity leaguesNas) {
            this.leaguesNas = leaguesNas;
        }

        public MatchCountryFilterEntity getCountryNavs() {
            return countryNavs;
        }

        public void setCountryNavs(MatchCountryFilterEntity countryNavs) {
            this.countryNavs = countryNavs;
        }

        public static class PageInfoDTO {
            /**
             * total is a count of its own and is not worked out from list, so nothing here keeps
             * the two in step; total 120 with 20 rows in list is allowed.
             */
            private int total;
            private List<ListDTO> list;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public List<ListDTO> getList() {
                return list;
            }

            public void setList(List<ListDTO> list) {
                this.list = list;
            }

            /**
             * One row per match; the football row repeats many of these field names, but the two
             * types share nothing, so a change to one does not reach the other.
             */
            public static class ListDTO {
                /**
                 * matchId holds values up to Integer.MAX_VALUE and reads 0 until set.
                 */
                private int matchId;
                private String leagueName;
                /**
                 * leagueColor is kept as text; this type neither parses nor checks it.
                 */
                private String leagueColor;
                /**
                 * homeTeamId and awayTeamId pair with homeTeam and awayTeam, but each is set on
                 * its own, so nothing keeps an id and its name in step.
                 */
                private int homeTeamId;
                private int awayTeamId;
                private String homeTeam;
                private String awayTeam;
                // tip-off in seconds
                private long startAt;
                // tip-off in milliseconds; null when unknown
                private Long startAtTime;
                // 1 live, 2 finished, 3 not started, 5 abnormal
                private int statusId;
                /**
                 * elapsed is free text; unlike startAt it is not a number, so any clock arithmetic
                 * needs parsing first.
                 */
                private String elapsed;
                // quarter scores as "home:away"
                private String q1Score;
                private String q2Score;
                private String q3Score;
                private String q4Score;
                /**
                 * extraScore and currentScore are Strings like the quarter fields and read null
                 * until set.
                 */
                private String extraScore;
                private String currentScore;
                /**
                 * Being a list, odds lets one match carry several OddsDTO entries or none; it is
                 * null until set.
                 */
                private List<OddsDTO> odds;

                public int getMatchId() {
                    return matchId;
                }

                public void setMatchId(int matchId) {
                    this.matchId = matchId;
                }

                public String getLeagueName() {
                    return leagueName;
                }

                public void setLeagueName(String leagueName) {
                    this.leagueName = leagueName;
                }

                public String getLeagueColor() {
                    return leagueColor;
                }

                public void setLeagueColor(String leagueColor) {
                    this.leagueColor = leagueColor;
                }

                public int getHomeTeamId() {
                    return homeTeamId;
                }

                public void setHomeTeamId(int homeTeamId) {
                    this.homeTeamId = homeTeamId;
                }

                public int getAwayTeamId() {
                    return awayTeamId;
                }

                public void setAwayTeamId(int awayTeamId) {
                    this.awayTeamId = awayTeamId;
                }

                public String getHomeTeam() {
                    return homeTeam;
                }

                public void setHomeTeam(String homeTeam) {
                    this.homeTeam = homeTeam;
                }

                public String getAwayTeam() {
                    return awayTeam;
                }

                public void setAwayTeam(String awayTeam) {
                    this.awayTeam = awayTeam;
                }

                /**
                 * Returns the primitive seconds value; an unset field reads 0, since a long cannot
                 * be null.
                 */
                public long getStartAt() {
                    return startAt;
                }

                public void setStartAt(long startAt) {
                    this.startAt = startAt;
                }

                /**
                 * Returns the boxed value as it is, which may be null; assigning it to a long
                 * unboxes it and throws NullPointerException when it is null.
                 */
                public Long getStartAtTime() {
                    return startAtTime;
                }

                public void setStartAtTime(Long startAtTime) {
                    this.startAtTime = startAtTime;
                }

                /**
                 * Returns 0 until set, which is none of the listed status codes.
                 */
                public int getStatusId() {
                    return statusId;
                }

                public void setStatusId(int statusId) {
                    this.statusId = statusId;
                }

                public String getElapsed() {
                    return elapsed;
                }

                public void setElapsed(String elapsed) {
                    this.elapsed = elapsed;
                }

                /**
                 * Each quarter score is one String; splitting "25:19" at the colon gives home 25
                 * and away 19.
                 */
                public String getQ1Score() {
                    return q1Score;
                }

                public void setQ1Score(String q1Score) {
                    this.q1Score = q1Score;
                }

                public String getQ2Score() {
                    return q2Score;
                }

                public void setQ2Score(String q2Score) {
                    this.q2Score = q2Score;
                }

                public String getQ3Score() {
                    return q3Score;
                }

                public void setQ3Score(String q3Score) {
                    this.q3Score = q3Score;
                }

                public String getQ4Score() {
                    return q4Score;
                }

                public void setQ4Score(String q4Score) {
                    this.q4Score = q4Score;
                }

                public String getExtraScore() {
                    return extraScore;
                }

                public void setExtraScore(String extraScore) {
                    this.extraScore = extraScore;
                }

                public String getCurrentScore() {
                    return currentScore;
                }

                public void setCurrentScore(String currentScore) {
                    this.currentScore = currentScore;
                }

                /**
                 * Hands back the stored list itself, so changes made through it change this match.
                 */
                public List<OddsDTO> getOdds() {
                    return odds;
                }

                public void setOdds(List<OddsDTO> odds) {
                    this.odds = odds;
                }

                /**
                 * handicap
                 */
                public static class OddsDTO {
                    /**
                     * rf pairs a param with a home and an away value, all as text.
                     */
                    private RfDTO rf;
                    // over/under
                    private DxDTO dx;

                    public RfDTO getRf() {
                        return rf;
                    }

                    public void setRf(RfDTO rf) {
                        this.rf = rf;
                    }

                    public DxDTO getDx() {
                        return dx;
                    }

                    public void setDx(DxDTO dx) {
                        this.dx = dx;
                    }

                    /**
                     * Values stay as text; Double.parseDouble on one throws NumberFormatException
                     * for text that is not a number and NullPointerException when it is null.
                     */
                    public static class RfDTO {
                        private String param;
                        private String home;
                        private String away;

                        public String getParam() {
                            return param;
                        }

                        public void setParam(String param) {
                            this.param = param;
                        }

                        public String getHome() {
                            return home;
                        }

                        public void setHome(String home) {
                            this.home = home;
                        }

                        public String getAway() {
                            return away;
                        }

                        public void setAway(String away) {
                            this.away = away;
                        }
                    }

                    /**
                     * Same layout as RfDTO with over and under in place of home and away; one
                     * param stands beside both values.
                     */
                    public static class DxDTO {
                        private String param;
                        private String over;
                        private String under;

                        public String getParam() {
                            return param;
                        }

                        public void setParam(String param) {
                            this.param = param;
                        }

                        public String getOver() {
                            return over;
                        }

                        public void setOver(String over) {
                            this.over = over;
                        }

                        public String getUnder() {
                            return under;
                        }

                        public void setUnder(String under) {
                            this.under = under;
                        }
                    }
                }
            }
        }
    }
}
