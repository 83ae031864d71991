/*
 * Carries one page of football matches under data with the league and country filter lists,
 * reached as data, then pageInfo, then list, then one ListDTO per match. Unlike the basketball row
 * there is no odds list and no period scores beyond the half; the row instead adds ranks, corner
 * kicks and card counts. Every field is a plain holder, so reference fields read null and numbers
 * read 0 until set.
 */
package com.zenlaza.entity;

import java.util.List;

/**
 * One page of football matches with the league and country filters.
 */
public class MatchItemFootballEntity extends BaseEntity {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Same three-part layout as the basketball page but a separate type, so a change to one does
     * not carry over to the other.
     */
    public static class DataDTO {
        private PageInfoDTO pageInfo;
        private MatchLeaguesFilterEntity leaguesNas;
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
             * total is its own count, not the size of list; total 300 with 20 rows in list is
             * allowed here.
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
             * A flat row with no nested types; every statistic is a field of its own on the match.
             */
            public static class ListDTO {
                /**
                 * matchId reads 0 until set, so an unset row and a real id of 0 look the same.
                 */
                private int matchId;
                private String leagueName;
                /**
                 * leagueColor is text that this type never parses or checks.
                 */
                private String leagueColor;
                private int homeTeamId;
                private int awayTeamId;
                /**
                 * Each team name sits beside its id and is set separately, so nothing keeps a name
                 * and its id in step.
                 */
                private String homeTeam;
                private String awayTeam;
                // kick-off in seconds
                private long startAt;
                // kick-off in milliseconds; null when unknown
                private Long startAtTime;
                // 1 live, 2 finished, 3 not started, 5 abnormal
                private int statusId;
                // minutes played, shown while live
                private String elapsed;
                // "home:away"
                private String currentScore;
                /**
                 * halfScore is a String beside currentScore; this type does not split it, so
                 * reading home and away goals from it needs parsing by the caller.
                 */
                private String halfScore;
                /**
                 * cornerKicks is a single String, not a home and an away field like the card
                 * counts below.
                 */
                private String cornerKicks;
                /**
                 * Ranks are text, so "10" sorts before "9" when compared as Strings; parse them
                 * before ordering.
                 */
                private String homeRank;
                private String awayRank;
                /**
                 * Card counts come as four Strings, one per side and colour; "2" + "1" joins to
                 * "21" as text but sums to 3 once both are parsed as ints.
                 */
                private String homeYellowCards;
                private String awayYellowCards;
                private String homeRedCards;
                private String awayRedCards;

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
                 * startAt is a primitive, so an unset value reads 0 rather than null.
                 */
                public long getStartAt() {
                    return startAt;
                }

                public void setStartAt(long startAt) {
                    this.startAt = startAt;
                }

                /**
                 * May return null; unboxing a null Long into a long throws NullPointerException,
                 * so check it before any arithmetic.
                 */
                public Long getStartAtTime() {
                    return startAtTime;
                }

                public void setStartAtTime(Long startAtTime) {
                    this.startAtTime = startAtTime;
                }

                /**
                 * An unset statusId reads 0, outside the listed codes.
                 */
                public int getStatusId() {
                    return statusId;
                }

                public void setStatusId(int statusId) {
                    this.statusId = statusId;
                }

                /**
                 * elapsed is text; the minute count needs parsing before any arithmetic.
                 */
                public String getElapsed() {
                    return elapsed;
                }

                public void setElapsed(String elapsed) {
                    this.elapsed = elapsed;
                }

                public String getCurrentScore() {
                    return currentScore;
                }

                public void setCurrentScore(String currentScore) {
                    this.currentScore = currentScore;
                }

                public String getHalfScore() {
                    return halfScore;
                }

                public void setHalfScore(String halfScore) {
                    this.halfScore = halfScore;
                }

                public String getCornerKicks() {
                    return cornerKicks;
                }

                public void setCornerKicks(String cornerKicks) {
                    this.cornerKicks = cornerKicks;
                }

                public String getHomeRank() {
                    return homeRank;
                }

                public void setHomeRank(String homeRank) {
                    this.homeRank = homeRank;
                }

                public String getAwayRank() {
                    return awayRank;
                }

                public void setAwayRank(String awayRank) {
                    this.awayRank = awayRank;
                }

                public String getHomeYellowCards() {
                    return homeYellowCards;
                }

                public void setHomeYellowCards(String homeYellowCards) {
                    this.homeYellowCards = homeYellowCards;
                }

                public String getAwayYellowCards() {
                    return awayYellowCards;
                }

                public void setAwayYellowCards(String awayYellowCards) {
                    this.awayYellowCards = awayYellowCards;
                }

                public String getHomeRedCards() {
                    return homeRedCards;
                }

                public void setHomeRedCards(String homeRedCards) {
                    this.homeRedCards = homeRedCards;
                }

                public String getAwayRedCards() {
                    return awayRedCards;
                }

                public void setAwayRedCards(String awayRedCards) {
                    this.awayRedCards = awayRedCards;
                }
            }
        }
    }
}
