/*
 * Maps the football line-up response: the code/msg envelope, then one AwayTeamDTO per side, the
 * same type serving the home team as well. Each side carries its team name and logo, its coach and
 * three player lists (starting, substitutes, injured) that all share StartingLineupListDTO. The
 * nested DataDTO does not implement Serializable, but each side's object does, so a single side
 * can be serialized on its own.
 */
package com.zenlaza.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Football line-up of a match for both teams.
 */
public class BfFootballBattleArrayEntity extends BaseEntity {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * Same type as awayTeam; only the field name tells the sides apart.
         */
        private AwayTeamDTO homeTeam;
        private AwayTeamDTO awayTeam;

        public AwayTeamDTO getHomeTeam() {
            return homeTeam;
        }

        public void setHomeTeam(AwayTeamDTO homeTeam) {
            this.homeTeam = homeTeam;
        }

        public AwayTeamDTO getAwayTeam() {
            return awayTeam;
        }

        public void setAwayTeam(AwayTeamDTO awayTeam) {
            this.awayTeam = awayTeam;
        }

        /**
         * One team's line-up; it travels as a Serializable fragment argument, so all its parts are
         * Serializable.
         */
        public static class AwayTeamDTO implements Serializable {
            /**
             * Team name and logo sit in a nested object rather than as flat fields on the side.
             */
            private TeamsDTO teams;
            private CoachDTO coach;
            /**
             * Starting players, substitutes and injured players share one row type, so positionId
             * and marketValue apply to each list.
             */
            private List<StartingLineupListDTO> startingLineupList;
            private List<StartingLineupListDTO> substituteList;
            /**
             * May be null when unset, so check it before iterating, like the other two lists.
             */
            private List<StartingLineupListDTO> injuryList;

            public TeamsDTO getTeams() {
                return teams;
            }

            public void setTeams(TeamsDTO teams) {
                this.teams = teams;
            }

            public CoachDTO getCoach() {
                return coach;
            }

            public void setCoach(CoachDTO coach) {
                this.coach = coach;
            }

            public List<StartingLineupListDTO> getStartingLineupList() {
                return startingLineupList;
            }

            public void setStartingLineupList(List<StartingLineupListDTO> startingLineupList) {
                this.startingLineupList = startingLineupList;
            }

            public List<StartingLineupListDTO> getSubstituteList() {
                return substituteList;
            }

            public void setSubstituteList(List<StartingLineupListDTO> substituteList) {
                // Stores the reference given, so later changes to the caller's list show here.
                this.substituteList = substituteList;
            }

            public List<StartingLineupListDTO> getInjuryList() {
                return injuryList;
            }

            public void setInjuryList(List<StartingLineupListDTO> injuryList) {
                this.injuryList = injuryList;
            }

            /**
             * Serializable so a whole side, with its team, coach and players, can be written out
             * without a nested object making Java serialization fail.
             */
            public static class TeamsDTO implements Serializable {
                private String name;
                private String logo;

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
            }

            /**
             * Same shape as TeamsDTO but kept as its own type for the coach.
             */
            public static class CoachDTO implements Serializable {
                private String name;
                private String logo;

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
            }

            /**
             * One player; positionId 1 forward .. 5 goalkeeper; marketValue is a whole number of
             * euros as text.
             */
            public static class StartingLineupListDTO implements Serializable {
                /**
                 * Maps 1 to forward up to 5 to goalkeeper; 0, the default for an unset value,
                 * matches none of them.
                 */
                private int positionId;
                /**
                 * An int, so an unset number reads as 0 rather than null.
                 */
                private int shirtNumber;
                private String name;
                private String logo;
                /**
                 * Text, not a number; parse before comparing, e.g. "2500000" is 2,500,000 euros,
                 * yet a string compare would rank "900000" above it.
                 */
                private String marketValue;

                public int getPositionId() {
                    return positionId;
                }

                public void setPositionId(int positionId) {
                    this.positionId = positionId;
                }

                public int getShirtNumber() {
                    return shirtNumber;
                }

                public void setShirtNumber(int shirtNumber) {
                    this.shirtNumber = shirtNumber;
                }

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

                public String getMarketValue() {
                    return marketValue;
                }

                public void setMarketValue(String marketValue) {
                    this.marketValue = marketValue;
                }
            }
        }
    }
}
