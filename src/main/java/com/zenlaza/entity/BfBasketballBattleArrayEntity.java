/*
 * Maps the basketball line-up response: the code/msg envelope, then a data object with one score
 * block per team and one block of top players. HomeTeamScoreDataDTO is reused for the away team,
 * and HomeTeamDTO and AssistDTOX are each reused for both teams and for all three leader
 * categories, so one type describes several JSON objects of the same shape. Statistics are ints,
 * while names, logos and team scores are strings.
 */
package com.zenlaza.entity;

import java.util.List;

/**
 * Basketball line-up of a match: per-team player scores and each team's top scorer, rebounder and
 * assister.
 */
public class BfBasketballBattleArrayEntity extends BaseEntity {
    /**
     * Null until set; every nested object below is a reference that may also be null, so check
     * each level before reading.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Container for the three top-level blocks; it adds no logic, and each getter returns the
     * stored reference as is.
     */
    public static class DataDTO {
        private HomeTeamScoreDataDTO homeTeamScoreData;
        /**
         * Typed HomeTeamScoreDataDTO like the home block, since both teams' blocks share one
         * shape.
         */
        private HomeTeamScoreDataDTO awayTeamScoreData;
        /**
         * A single object holds both teams' leaders, unlike the score data, which has a field per
         * team.
         */
        private TeamTopScorerPlayerDTO teamTopScorerPlayer;

        public HomeTeamScoreDataDTO getHomeTeamScoreData() {
            return homeTeamScoreData;
        }

        public void setHomeTeamScoreData(HomeTeamScoreDataDTO homeTeamScoreData) {
            this.homeTeamScoreData = homeTeamScoreData;
        }

        public HomeTeamScoreDataDTO getAwayTeamScoreData() {
            return awayTeamScoreData;
        }

        public void setAwayTeamScoreData(HomeTeamScoreDataDTO awayTeamScoreData) {
            this.awayTeamScoreData = awayTeamScoreData;
        }

        public TeamTopScorerPlayerDTO getTeamTopScorerPlayer() {
            return teamTopScorerPlayer;
        }

        public void setTeamTopScorerPlayer(TeamTopScorerPlayerDTO teamTopScorerPlayer) {
            this.teamTopScorerPlayer = teamTopScorerPlayer;
        }

        /**
         * One team's score line and its players' statistics.
         */
        public static class HomeTeamScoreDataDTO {
            private String name;
            private String logo;
            /**
             * The team total is text while player statistics are ints; convert before doing
             * arithmetic, e.g. "102" to 102.
             */
            private String score;
            /**
             * Order is kept as received; nothing here sorts players by points or shirt number.
             */
            private List<PlayerScoreDataListDTOX> playerScoreDataList;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public List<PlayerScoreDataListDTOX> getPlayerScoreDataList() {
                return playerScoreDataList;
            }

            /**
             * Stores the list reference given, so later changes made to that list elsewhere show
             * here too.
             */
            public void setPlayerScoreDataList(List<PlayerScoreDataListDTOX> playerScoreDataList) {
                this.playerScoreDataList = playerScoreDataList;
            }

            /**
             * One player's statistics in the match.
             */
            public static class PlayerScoreDataListDTOX {
                private int shirtNumber;
                private String nameShort;
                /**
                 * Free text, unlike the football positionId, which is a number.
                 */
                private String position;
                /**
                 * Points, rebounds, assists, blocks and steals are whole counts; an unset field
                 * reads 0, the same as a real zero.
                 */
                private int points;
                private int rebounds;
                private int assists;
                private int blocks;
                private int steals;

                public int getShirtNumber() {
                    return shirtNumber;
                }

                public void setShirtNumber(int shirtNumber) {
                    this.shirtNumber = shirtNumber;
                }

                /**
                 * Short display name; null when never set.
                 */
                public String getNameShort() {
                    return nameShort;
                }

                public void setNameShort(String nameShort) {
                    this.nameShort = nameShort;
                }

                public String getPosition() {
                    return position;
                }

                public void setPosition(String position) {
                    this.position = position;
                }

                public int getPoints() {
                    return points;
                }

                public void setPoints(int points) {
                    this.points = points;
                }

                public int getRebounds() {
                    return rebounds;
                }

                public void setRebounds(int rebounds) {
                    this.rebounds = rebounds;
                }

                public int getAssists() {
                    return assists;
                }

                public void setAssists(int assists) {
                    this.assists = assists;
                }

                public int getBlocks() {
                    return blocks;
                }

                public void setBlocks(int blocks) {
                    this.blocks = blocks;
                }

                public int getSteals() {
                    return steals;
                }

                public void setSteals(int steals) {
                    this.steals = steals;
                }
            }
        }

        /**
         * The top players of both teams.
         */
        public static class TeamTopScorerPlayerDTO {
            /**
             * Both sides use HomeTeamDTO, so the away leaders sit in a HomeTeamDTO too.
             */
            private HomeTeamDTO homeTeam;
            private HomeTeamDTO awayTeam;

            public HomeTeamDTO getHomeTeam() {
                return homeTeam;
            }

            public void setHomeTeam(HomeTeamDTO homeTeam) {
                this.homeTeam = homeTeam;
            }

            public HomeTeamDTO getAwayTeam() {
                return awayTeam;
            }

            public void setAwayTeam(HomeTeamDTO awayTeam) {
                this.awayTeam = awayTeam;
            }

            /**
             * One team's top scorer, top rebounder and top assister.
             */
            public static class HomeTeamDTO {
                /**
                 * All three leaders share AssistDTOX; the field name, not the type, says which
                 * statistic score holds.
                 */
                private AssistDTOX scorer;
                private AssistDTOX rebound;
                private AssistDTOX assist;

                /**
                 * Returns the stored leader as is, null if that category was never set.
                 */
                public AssistDTOX getScorer() {
                    return scorer;
                }

                public void setScorer(AssistDTOX scorer) {
                    this.scorer = scorer;
                }

                public AssistDTOX getRebound() {
                    return rebound;
                }

                public void setRebound(AssistDTOX rebound) {
                    this.rebound = rebound;
                }

                public AssistDTOX getAssist() {
                    return assist;
                }

                public void setAssist(AssistDTOX assist) {
                    this.assist = assist;
                }

                /**
                 * A top player and the value (points, rebounds or assists) he leads with.
                 */
                public static class AssistDTOX {
                    private String nameShort;
                    private String logo;
                    /**
                     * Holds the leading value for the category of the field it sits in, e.g. 31
                     * under scorer means 31 points and 12 under rebound means 12 rebounds.
                     */
                    private int score;

                    public String getNameShort() {
                        return nameShort;
                    }

                    public void setNameShort(String nameShort) {
                        this.nameShort = nameShort;
                    }

                    public String getLogo() {
                        return logo;
                    }

                    public void setLogo(String logo) {
                        this.logo = logo;
                    }

                    public int getScore() {
                        return score;
                    }

                    /**
                     * No range check; a zero or negative value is stored unchanged.
                     */
                    public void setScore(int score) {
                        this.score = score;
                    }
                }
            }
        }
    }
}
