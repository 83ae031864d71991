/*
 * Models a nested block of football match statistics: one DataDTO holds a single team summary and
 * a list of per-match records. Each match record carries its own text fields, a competition
 * descriptor (MatchDTO), and one per-side statistics block for each team, and each block points to
 * a team descriptor. Every class declared here adds only fields with paired getters and setters.
 * None of them validates, computes or copies anything, so values come back exactly as they were
 * set. Unset object and string fields read as null and unset int fields read as 0, and scores,
 * times and several counts stay as text for callers to parse.
 */
package com.zenlaza.scheduleplayer.entity;

import com.zenlaza.entity.BaseEntity;

import java.util.List;

/**
 * Adds one data block to whatever BaseEntity provides. getData returns null until setData has been
 * called, because nothing here creates the block on demand.
 */
public class FootballAnalysisRecentEntity extends BaseEntity {

    /**
     * Root of the whole nested tree. Readers must null-check it before walking down, since no
     * default instance is built.
     */
    private DataDTO data;

    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned object
     * are visible in this entity as well.
     */
    public DataDTO getData() {
        return data;
    }

    /**
     * Replaces the whole tree in one step. Null is accepted, and getData then returns null again.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }


    /**
     * Groups one team-level summary with the list of per-match records. The two are set
     * independently, so either can be null while the other is filled.
     */
    public static class DataDTO {
        /**
         * A single summary object rather than one per match. Its fields are not derived from the
         * match list below, and nothing here keeps the two consistent.
         */
        private HomeTeamDataAnalysisStatisticsDTO homeTeamDataAnalysisStatistics;
        /**
         * Per-match records in the order the setter received them. The list may be null or empty,
         * and nothing here sorts, filters or de-duplicates it.
         */
        private List<FootballMatchDataVODTO> footballMatchDataVO;

        public HomeTeamDataAnalysisStatisticsDTO getHomeTeamDataAnalysisStatistics() {
            return homeTeamDataAnalysisStatistics;
        }

        public void setHomeTeamDataAnalysisStatistics(HomeTeamDataAnalysisStatisticsDTO homeTeamDataAnalysisStatistics) {
            this.homeTeamDataAnalysisStatistics = homeTeamDataAnalysisStatistics;
        }

        /**
         * Hands back the same list instance that was stored, so adding or removing records through
         * it changes this object directly.
         */
        public List<FootballMatchDataVODTO> getFootballMatchDataVO() {
            return footballMatchDataVO;
        }

        /**
         * Stores the caller's list reference as is, so later changes the caller makes to that list
         * also show up here.
         */
        public void setFootballMatchDataVO(List<FootballMatchDataVODTO> footballMatchDataVO) {
            this.footballMatchDataVO = footballMatchDataVO;
        }

        /**
         * Summary figures for one team, identified by teamId. Only goals and goalsAgainst are
         * ints; the other figures are strings that callers must parse before doing arithmetic.
         */
        public static class HomeTeamDataAnalysisStatisticsDTO {

            private String logo;
            /**
             * A plain int, so an unset id reads as 0 and cannot be told apart from a real id of 0.
             */
            private int teamId;
            /**
             * Kept as text with no format check. The class does not interpret or convert it.
             */
            private String big;
            /**
             * percentage and wins are strings, so their format (for example whether a percent sign
             * is present) is whatever the setter was given; nothing here parses them.
             */
            private String percentage;
            private String wins;
            /**
             * goals and goalsAgainst are stored independently. No difference or ratio is kept, so
             * any such figure must be computed by the caller.
             */
            private int goals;
            private int goalsAgainst;
            /**
             * Free text. No set of allowed values is enforced here.
             */
            private String result;

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public int getTeamId() {
                return teamId;
            }

            public void setTeamId(int teamId) {
                this.teamId = teamId;
            }

            public String getBig() {
                return big;
            }

            public void setBig(String big) {
                this.big = big;
            }

            public String getPercentage() {
                return percentage;
            }

            public void setPercentage(String percentage) {
                this.percentage = percentage;
            }

            public String getWins() {
                return wins;
            }

            public void setWins(String wins) {
                this.wins = wins;
            }

            public int getGoals() {
                return goals;
            }

            public void setGoals(int goals) {
                this.goals = goals;
            }

            public int getGoalsAgainst() {
                return goalsAgainst;
            }

            public void setGoalsAgainst(int goalsAgainst) {
                this.goalsAgainst = goalsAgainst;
            }

            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }
        }

        /**
         * One past match. It holds team names and several figures as text, a competition
         * descriptor, and a per-side statistics block for the home team and for the away team.
         */
        public static class FootballMatchDataVODTO {

            /**
             * This field and homeMatchTeamData are both typed AwayMatchTeamDataDTO. The same
             * reading code therefore works for either side, and the home/away split lives only in
             * which field holds the block.
             */
            private AwayMatchTeamDataDTO awayMatchTeamData;
            private String awayName;
            /**
             * Text here, unlike the int cornerKicks inside each per-side block. Nothing keeps this
             * value in line with those counters.
             */
            private String cornerKicks;
            /**
             * currentScore and halfScore are strings that are not split or validated here.
             * Extracting a home or away number is left to the reader.
             */
            private String currentScore;
            private String halfScore;
            /**
             * Typed AwayMatchTeamDataDTO, the same as awayMatchTeamData, not the separately
             * declared HomeMatchTeamDataDTO. A HomeMatchTeamDataDTO value can therefore only be
             * placed here by copying it field by field.
             */
            private AwayMatchTeamDataDTO homeMatchTeamData;
            private String homeName;
            /**
             * let, total and winner are plain strings with no checks or defaults, so null means
             * the value was never set.
             */
            private String let;
            /**
             * Competition descriptor for this match. It stays null until set.
             */
            private MatchDTO match;
            /**
             * Time kept as a string, so ordering or comparing matches by time requires parsing
             * first. The record list itself is not ordered by this field.
             */
            private String matchTime;
            private String total;
            private String winner;

            public AwayMatchTeamDataDTO getAwayMatchTeamData() {
                return awayMatchTeamData;
            }

            public void setAwayMatchTeamData(AwayMatchTeamDataDTO awayMatchTeamData) {
                this.awayMatchTeamData = awayMatchTeamData;
            }

            public String getAwayName() {
                return awayName;
            }

            public void setAwayName(String awayName) {
                this.awayName = awayName;
            }

            public String getCornerKicks() {
                return cornerKicks;
            }

            public void setCornerKicks(String cornerKicks) {
                this.cornerKicks = cornerKicks;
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

            public AwayMatchTeamDataDTO getHomeMatchTeamData() {
                return homeMatchTeamData;
            }

            /**
             * Accepts the same type as setAwayMatchTeamData. If one instance is assigned to both
             * sides, a change made through either getter shows up through the other.
             */
            public void setHomeMatchTeamData(AwayMatchTeamDataDTO homeMatchTeamData) {
                this.homeMatchTeamData = homeMatchTeamData;
            }

            public String getHomeName() {
                return homeName;
            }

            public void setHomeName(String homeName) {
                this.homeName = homeName;
            }

            public String getLet() {
                return let;
            }

            public void setLet(String let) {
                this.let = let;
            }

            public MatchDTO getMatch() {
                return match;
            }

            public void setMatch(MatchDTO match) {
                this.match = match;
            }

            public String getMatchTime() {
                return matchTime;
            }

            public void setMatchTime(String matchTime) {
                this.matchTime = matchTime;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getWinner() {
                return winner;
            }

            public void setWinner(String winner) {
                this.winner = winner;
            }

            /**
             * Describes a competition by id, logo, a type string and names in full, short, English
             * and short English form. The same name fields appear in the team descriptors below.
             */
            public static class MatchDTO {

                /**
                 * An int id, so a missing value and an explicit 0 both read as 0.
                 */
                private int id;
                private String logo;
                private String name;
                private String nameEn;
                private String nameEnShort;
                private String nameShort;
                /**
                 * Free-form text. No allowed values are defined in this class.
                 */
                private String type;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getLogo() {
                    return logo;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getNameEn() {
                    return nameEn;
                }

                public void setNameEn(String nameEn) {
                    this.nameEn = nameEn;
                }

                public String getNameEnShort() {
                    return nameEnShort;
                }

                public void setNameEnShort(String nameEnShort) {
                    this.nameEnShort = nameEnShort;
                }

                public String getNameShort() {
                    return nameShort;
                }

                public void setNameShort(String nameShort) {
                    this.nameShort = nameShort;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }

            /**
             * Per-side match statistics: int counters plus a period string and a nested team
             * descriptor. FootballMatchDataVODTO uses this type for both its home and away blocks,
             * whatever the name suggests.
             */
            public static class AwayMatchTeamDataDTO {

                private int blockedShots;
                private int attacks;
                private int dangerousAttacks;
                private int freeKicks;
                /**
                 * passesAccuracy and passesPercentage are separate ints and neither is computed
                 * from passes here. Each holds whatever scale the setter supplied, and an int
                 * cannot keep a fraction.
                 */
                private int passesAccuracy;
                private int passesPercentage;
                private int tackles;
                private int cornerKicks;
                /**
                 * Stored independently of goals, in this block and in the other side's block.
                 * Nothing checks that one side's goalsAgainst matches the other side's goals.
                 */
                private int goalsAgainst;
                private int shotsOffGoal;
                private int redCards;
                /**
                 * The only object field in the block, null until set, while every int counter
                 * reads 0 until set.
                 */
                private TeamsVODTO teamsVO;
                private int fouls;
                private int throwIns;
                private int shotsOnGoal;
                private int offsides;
                private int passes;
                private int goalKicks;
                private int penaltyWon;
                private int penaltyMissed;
                private int goalkeeperSaves;
                /**
                 * An int with no range check, so a value outside 0 to 100 would be stored
                 * unchanged.
                 */
                private int ballPossession;
                private int yellowCards;
                /**
                 * The only text field in the block. Nothing here restricts which values it takes.
                 */
                private String period;
                private int goals;
                private int shots;
                private int penaltyScored;

                public int getBlockedShots() {
                    return blockedShots;
                }

                public void setBlockedShots(int blockedShots) {
                    this.blockedShots = blockedShots;
                }

                public int getAttacks() {
                    return attacks;
                }

                public void setAttacks(int attacks) {
                    this.attacks = attacks;
                }

                public int getDangerousAttacks() {
                    return dangerousAttacks;
                }

                public void setDangerousAttacks(int dangerousAttacks) {
                    this.dangerousAttacks = dangerousAttacks;
                }

                public int getFreeKicks() {
                    return freeKicks;
                }

                public void setFreeKicks(int freeKicks) {
                    this.freeKicks = freeKicks;
                }

                public int getPassesAccuracy() {
                    return passesAccuracy;
                }

                public void setPassesAccuracy(int passesAccuracy) {
                    this.passesAccuracy = passesAccuracy;
                }

                public int getPassesPercentage() {
                    return passesPercentage;
                }

                public void setPassesPercentage(int passesPercentage) {
                    this.passesPercentage = passesPercentage;
                }

                public int getTackles() {
                    return tackles;
                }

                public void setTackles(int tackles) {
                    this.tackles = tackles;
                }

                public int getCornerKicks() {
                    return cornerKicks;
                }

                public void setCornerKicks(int cornerKicks) {
                    this.cornerKicks = cornerKicks;
                }

                public int getGoalsAgainst() {
                    return goalsAgainst;
                }

                public void setGoalsAgainst(int goalsAgainst) {
                    this.goalsAgainst = goalsAgainst;
                }

                public int getShotsOffGoal() {
                    return shotsOffGoal;
                }

                public void setShotsOffGoal(int shotsOffGoal) {
                    this.shotsOffGoal = shotsOffGoal;
                }

                public int getRedCards() {
                    return redCards;
                }

                public void setRedCards(int redCards) {
                    this.redCards = redCards;
                }

                /**
                 * Returns the nested descriptor itself, so edits made through it change this
                 * block.
                 */
                public TeamsVODTO getTeamsVO() {
                    return teamsVO;
                }

                public void setTeamsVO(TeamsVODTO teamsVO) {
                    this.teamsVO = teamsVO;
                }

                public int getFouls() {
                    return fouls;
                }

                public void setFouls(int fouls) {
                    this.fouls = fouls;
                }

                public int getThrowIns() {
                    return throwIns;
                }

                public void setThrowIns(int throwIns) {
                    this.throwIns = throwIns;
                }

                public int getShotsOnGoal() {
                    return shotsOnGoal;
                }

                public void setShotsOnGoal(int shotsOnGoal) {
                    this.shotsOnGoal = shotsOnGoal;
                }

                public int getOffsides() {
                    return offsides;
                }

                public void setOffsides(int offsides) {
                    this.offsides = offsides;
                }

                public int getPasses() {
                    return passes;
                }

                public void setPasses(int passes) {
                    this.passes = passes;
                }

                public int getGoalKicks() {
                    return goalKicks;
                }

                public void setGoalKicks(int goalKicks) {
                    this.goalKicks = goalKicks;
                }

                public int getPenaltyWon() {
                    return penaltyWon;
                }

                public void setPenaltyWon(int penaltyWon) {
                    this.penaltyWon = penaltyWon;
                }

                public int getPenaltyMissed() {
                    return penaltyMissed;
                }

                public void setPenaltyMissed(int penaltyMissed) {
                    this.penaltyMissed = penaltyMissed;
                }

                public int getGoalkeeperSaves() {
                    return goalkeeperSaves;
                }

                public void setGoalkeeperSaves(int goalkeeperSaves) {
                    this.goalkeeperSaves = goalkeeperSaves;
                }

                public int getBallPossession() {
                    return ballPossession;
                }

                public void setBallPossession(int ballPossession) {
                    this.ballPossession = ballPossession;
                }

                public int getYellowCards() {
                    return yellowCards;
                }

                public void setYellowCards(int yellowCards) {
                    this.yellowCards = yellowCards;
                }

                public String getPeriod() {
                    return period;
                }

                public void setPeriod(String period) {
                    this.period = period;
                }

                public int getGoals() {
                    return goals;
                }

                public void setGoals(int goals) {
                    this.goals = goals;
                }

                public int getShots() {
                    return shots;
                }

                public void setShots(int shots) {
                    this.shots = shots;
                }

                public int getPenaltyScored() {
                    return penaltyScored;
                }

                public void setPenaltyScored(int penaltyScored) {
                    this.penaltyScored = penaltyScored;
                }

                /**
                 * Team identity for one side: logo, teamId, type and names in four forms. It has
                 * the same fields as TeamsVODTOX, but the two are separate types and cannot be
                 * assigned to each other.
                 */
                public static class TeamsVODTO {

                    private String logo;
                    private String name;
                    private String nameEn;
                    private String nameEnShort;
                    private String nameShort;
                    /**
                     * The only numeric field, and it reads 0 until set.
                     */
                    private int teamId;
                    private String type;

                    public String getLogo() {
                        return logo;
                    }

                    public void setLogo(String logo) {
                        this.logo = logo;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getNameEn() {
                        return nameEn;
                    }

                    public void setNameEn(String nameEn) {
                        this.nameEn = nameEn;
                    }

                    public String getNameEnShort() {
                        return nameEnShort;
                    }

                    public void setNameEnShort(String nameEnShort) {
                        this.nameEnShort = nameEnShort;
                    }

                    public String getNameShort() {
                        return nameShort;
                    }

                    public void setNameShort(String nameShort) {
                        this.nameShort = nameShort;
                    }

                    public int getTeamId() {
                        return teamId;
                    }

                    public void setTeamId(int teamId) {
                        this.teamId = teamId;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }
                }
            }

            /**
             * Has the same fields as AwayMatchTeamDataDTO but its own nested TeamsVODTOX type. No
             * field of FootballMatchDataVODTO has this type.
             */
            public static class HomeMatchTeamDataDTO {

                private int blockedShots;
                private int attacks;
                private int dangerousAttacks;
                private int freeKicks;
                private int passesAccuracy;
                private int passesPercentage;
                private int tackles;
                private int cornerKicks;
                private int goalsAgainst;
                private int shotsOffGoal;
                private int redCards;
                /**
                 * Typed TeamsVODTOX rather than TeamsVODTO, so team descriptors can only move
                 * between the two block types by copying each field.
                 */
                private TeamsVODTOX teamsVO;
                private int fouls;
                private int throwIns;
                private int shotsOnGoal;
                private int offsides;
                private int passes;
                private int goalKicks;
                private int penaltyWon;
                private int penaltyMissed;
                private int goalkeeperSaves;
                private int ballPossession;
                private int yellowCards;
                private String period;
                private int goals;
                private int shots;
                private int penaltyScored;

                public int getBlockedShots() {
                    return blockedShots;
                }

                public void setBlockedShots(int blockedShots) {
                    this.blockedShots = blockedShots;
                }

                public int getAttacks() {
                    return attacks;
                }

                public void setAttacks(int attacks) {
                    this.attacks = attacks;
                }

                public int getDangerousAttacks() {
                    return dangerousAttacks;
                }

                public void setDangerousAttacks(int dangerousAttacks) {
                    this.dangerousAttacks = dangerousAttacks;
                }

                public int getFreeKicks() {
                    return freeKicks;
                }

                public void setFreeKicks(int freeKicks) {
                    this.freeKicks = freeKicks;
                }

                public int getPassesAccuracy() {
                    return passesAccuracy;
                }

                public void setPassesAccuracy(int passesAccuracy) {
                    this.passesAccuracy = passesAccuracy;
                }

                public int getPassesPercentage() {
                    return passesPercentage;
                }

                public void setPassesPercentage(int passesPercentage) {
                    this.passesPercentage = passesPercentage;
                }

                public int getTackles() {
                    return tackles;
                }

                public void setTackles(int tackles) {
                    this.tackles = tackles;
                }

                public int getCornerKicks() {
                    return cornerKicks;
                }

                public void setCornerKicks(int cornerKicks) {
                    this.cornerKicks = cornerKicks;
                }

                public int getGoalsAgainst() {
                    return goalsAgainst;
                }

                public void setGoalsAgainst(int goalsAgainst) {
                    this.goalsAgainst = goalsAgainst;
                }

                public int getShotsOffGoal() {
                    return shotsOffGoal;
                }

                public void setShotsOffGoal(int shotsOffGoal) {
                    this.shotsOffGoal = shotsOffGoal;
                }

                public int getRedCards() {
                    return redCards;
                }

                public void setRedCards(int redCards) {
                    this.redCards = redCards;
                }

                /**
                 * Returns the stored descriptor itself, not a copy.
                 */
                public TeamsVODTOX getTeamsVO() {
                    return teamsVO;
                }

                public void setTeamsVO(TeamsVODTOX teamsVO) {
                    this.teamsVO = teamsVO;
                }

                public int getFouls() {
                    return fouls;
                }

                public void setFouls(int fouls) {
                    this.fouls = fouls;
                }

                public int getThrowIns() {
                    return throwIns;
                }

                public void setThrowIns(int throwIns) {
                    this.throwIns = throwIns;
                }

                public int getShotsOnGoal() {
                    return shotsOnGoal;
                }

                public void setShotsOnGoal(int shotsOnGoal) {
                    this.shotsOnGoal = shotsOnGoal;
                }

                public int getOffsides() {
                    return offsides;
                }

                public void setOffsides(int offsides) {
                    this.offsides = offsides;
                }

                public int getPasses() {
                    return passes;
                }

                public void setPasses(int passes) {
                    this.passes = passes;
                }

                public int getGoalKicks() {
                    return goalKicks;
                }

                public void setGoalKicks(int goalKicks) {
                    this.goalKicks = goalKicks;
                }

                public int getPenaltyWon() {
                    return penaltyWon;
                }

                public void setPenaltyWon(int penaltyWon) {
                    this.penaltyWon = penaltyWon;
                }

                public int getPenaltyMissed() {
                    return penaltyMissed;
                }

                public void setPenaltyMissed(int penaltyMissed) {
                    this.penaltyMissed = penaltyMissed;
                }

                public int getGoalkeeperSaves() {
                    return goalkeeperSaves;
                }

                public void setGoalkeeperSaves(int goalkeeperSaves) {
                    this.goalkeeperSaves = goalkeeperSaves;
                }

                public int getBallPossession() {
                    return ballPossession;
                }

                public void setBallPossession(int ballPossession) {
                    this.ballPossession = ballPossession;
                }

                public int getYellowCards() {
                    return yellowCards;
                }

                public void setYellowCards(int yellowCards) {
                    this.yellowCards = yellowCards;
                }

                public String getPeriod() {
                    return period;
                }

                public void setPeriod(String period) {
                    this.period = period;
                }

                public int getGoals() {
                    return goals;
                }

                public void setGoals(int goals) {
                    this.goals = goals;
                }

                public int getShots() {
                    return shots;
                }

                public void setShots(int shots) {
                    this.shots = shots;
                }

                public int getPenaltyScored() {
                    return penaltyScored;
                }

                public void setPenaltyScored(int penaltyScored) {
                    this.penaltyScored = penaltyScored;
                }

                /**
                 * Same fields as TeamsVODTO under a separate type. The two share no supertype
                 * other than Object.
                 */
                public static class TeamsVODTOX {

                    private String logo;
                    private String name;
                    private String nameEn;
                    private String nameEnShort;
                    private String nameShort;
                    /**
                     * A plain int like TeamsVODTO.teamId, reading 0 until set.
                     */
                    private int teamId;
                    private String type;

                    public String getLogo() {
                        return logo;
                    }

                    public void setLogo(String logo) {
                        this.logo = logo;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getNameEn() {
                        return nameEn;
                    }

                    public void setNameEn(String nameEn) {
                        this.nameEn = nameEn;
                    }

                    public String getNameEnShort() {
                        return nameEnShort;
                    }

                    public void setNameEnShort(String nameEnShort) {
                        this.nameEnShort = nameEnShort;
                    }

                    public String getNameShort() {
                        return nameShort;
                    }

                    public void setNameShort(String nameShort) {
                        this.nameShort = nameShort;
                    }

                    public int getTeamId() {
                        return teamId;
                    }

                    public void setTeamId(int teamId) {
                        this.teamId = teamId;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }
                }
            }
        }
    }
}
