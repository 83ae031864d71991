/*
 * Holds one historical football analysis result as a tree of plain mutable objects whose only
 * behaviour is getting and setting fields. The entity wraps one DataDTO, which pairs a single team
 * summary with a list of per-match records. Each match record points to per-side statistics blocks
 * and a MatchDTO, and each statistics block points to a team identity record. Nothing is computed,
 * validated or copied along the way: every setter stores exactly the value or reference it
 * receives, and every getter returns that same value or reference. Callers build the tree from the
 * top down and read it back along the same path, checking for null at each nested level.
 */
package com.zenlaza.scheduleplayer.entity;

import com.zenlaza.entity.BaseEntity;

import java.util.List;

/**
 * @Description:  足球历史分析数据实体类
 */
public class FootballAnalysisHistoryEntity extends BaseEntity {

    /**
     * Starts as null until setData is called, so getData on a new entity returns null and must be
     * checked before the summary or the match list can be reached.
     */
    private DataDTO data;

    /**
     * Returns the stored reference itself, not a copy, so any change made through the returned
     * DataDTO is seen by every later reader of this entity.
     */
    public DataDTO getData() {
        return data;
    }

    /**
     * Replaces the whole payload in one assignment; null is accepted and simply clears it, since
     * no check is made.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Top-level payload of the entity. Being a static nested class with no declared constructor,
     * it has the implicit public no-argument constructor and can be created on its own, without an
     * entity instance, and then attached through setData.
     */
    public static class DataDTO {
        /**
         * A single summary object, null until set. It is stored apart from the match list, so
         * nothing keeps its totals in step with the per-match records below it.
         */
        private HomeTeamDataAnalysisStatisticsDTO homeTeamDataAnalysisStatistics;
        /**
         * The list is held as given, in the order the caller built it; it may be null, empty or
         * contain null entries, and no de-duplication is done, so the same match can appear more
         * than once.
         */
        private List<FootballMatchDataVODTO> footballMatchDataVO;

        /**
         * Hands back the stored summary reference, or null if it was never set; edits made through
         * it change this DataDTO.
         */
        public HomeTeamDataAnalysisStatisticsDTO getHomeTeamDataAnalysisStatistics() {
            return homeTeamDataAnalysisStatistics;
        }

        /**
         * Stores the reference as passed, with no null check and no copy.
         */
        public void setHomeTeamDataAnalysisStatistics(HomeTeamDataAnalysisStatisticsDTO homeTeamDataAnalysisStatistics) {
            this.homeTeamDataAnalysisStatistics = homeTeamDataAnalysisStatistics;
        }

        /**
         * Returns the live list, not a copy, so adding or removing elements through it changes
         * this DataDTO directly.
         */
        public List<FootballMatchDataVODTO> getFootballMatchDataVO() {
            return footballMatchDataVO;
        }

        /**
         * Keeps the caller's list by reference, so later edits the caller makes to that same list
         * also show up here.
         */
        public void setFootballMatchDataVO(List<FootballMatchDataVODTO> footballMatchDataVO) {
            this.footballMatchDataVO = footballMatchDataVO;
        }

        /**
         * Flat summary for one team. Values held as int default to 0 when never set, while the
         * text values default to null, so an unset count can't be told apart from a real zero but
         * an unset text value can.
         */
        public static class HomeTeamDataAnalysisStatisticsDTO {

            /**
             * Text value stored and returned unchanged; this class attaches no meaning to it.
             */
            private String big;
            /**
             * Goals scored, held as a plain int. Nothing here derives it from the match list:
             * summing goals of 2, 1 and 3 across three records would give 6 only if a caller does
             * that sum and stores it.
             */
            private int goals;
            /**
             * Goals conceded; with goals 12 and goalsAgainst 7 the difference of 5 is never stored
             * here and has to be worked out by the caller.
             */
            private int goalsAgainst;
            private String logo;
            /**
             * Held as text, not as a number, so any arithmetic needs the caller to parse it first,
             * and parsing can fail on text that isn't numeric.
             */
            private String percentage;
            /**
             * Text returned exactly as it was set; no parsing or checking is done.
             */
            private String result;
            /**
             * Defaults to 0 when never set, so a summary without an id reads as team 0.
             */
            private int teamId;
            /**
             * Held as a String even though goals is an int, so the two can't be compared or
             * combined without parsing wins first.
             */
            private String wins;

            public String getBig() {
                return big;
            }

            public void setBig(String big) {
                this.big = big;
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

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getPercentage() {
                return percentage;
            }

            public void setPercentage(String percentage) {
                this.percentage = percentage;
            }

            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public int getTeamId() {
                return teamId;
            }

            public void setTeamId(int teamId) {
                this.teamId = teamId;
            }

            public String getWins() {
                return wins;
            }

            public void setWins(String wins) {
                this.wins = wins;
            }
        }

        /**
         * One past-match record. It mixes text values for scores and counts with nested objects
         * for per-side statistics and match details; every nested object and every text value
         * starts as null until its setter is called.
         */
        public static class FootballMatchDataVODTO {

            /**
             * Statistics block for the away side, null until setAwayMatchTeamData is called.
             */
            private AwayMatchTeamDataDTO awayMatchTeamData;
            private String awayName;
            /**
             * A String here, while the statistics blocks hold an int of the same name; the values
             * are set separately and nothing keeps them in agreement.
             */
            private String cornerKicks;
            /**
             * Score kept as text and never split into numbers, so reading it back gives exactly
             * the string that was stored.
             */
            private String currentScore;
            /**
             * Also text and independent of currentScore; nothing checks that one is consistent
             * with the other.
             */
            private String halfScore;
            // home team data has the same structure as the away team data
            private AwayMatchTeamDataDTO homeMatchTeamData;
            private String homeName;
            /**
             * Text stored as given; the name is kept as it stands and no meaning is derived from
             * it here.
             */
            private String let;
            /**
             * Match details for this record, null until setMatch is called.
             */
            private MatchDTO match;
            /**
             * Kept as text with no date parsing, so sorting records by this value compares
             * characters, not points in time, unless the caller parses it.
             */
            private String matchTime;
            private String total;
            /**
             * Text value, not derived from the scores or the goal counts; it holds whatever the
             * setter last received.
             */
            private String winner;

            public AwayMatchTeamDataDTO getAwayMatchTeamData() {
                return awayMatchTeamData;
            }

            /**
             * Stores the reference only. If the same block instance is also passed to
             * setHomeMatchTeamData, both sides share one object and a change made through either
             * side appears on both.
             */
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

            /**
             * Returns the stored home block or null; because both sides use the same type, code
             * reading this block works unchanged on the away block.
             */
            public AwayMatchTeamDataDTO getHomeMatchTeamData() {
                return homeMatchTeamData;
            }

            /**
             * Takes the same type as setAwayMatchTeamData, so a block can be moved from one side
             * to the other with no conversion.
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

            /**
             * Stores the reference as given; a single MatchDTO instance can be shared by many
             * records, and editing it then changes all of them.
             */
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
             * Per-side statistics for one match. Every count is an int that defaults to 0, period
             * is text and teamsVO is an object reference that defaults to null. No setter checks
             * its range, so negative values and values outside any expected bound are stored as
             * given.
             */
            public static class AwayMatchTeamDataDTO {

                private int attacks;
                /**
                 * Any int is accepted; nothing limits the value to a percentage range, and nothing
                 * checks that two sides' values add up to 100.
                 */
                private int ballPossession;
                private int blockedShots;
                private int cornerKicks;
                private int dangerousAttacks;
                private int fouls;
                private int freeKicks;
                private int goalKicks;
                private int goalkeeperSaves;
                /**
                 * Nothing ties this value to the other side's goalsAgainst: home goals of 2 and
                 * away goalsAgainst of 1 can both be stored without complaint.
                 */
                private int goals;
                private int goalsAgainst;
                private int offsides;
                private int passes;
                /**
                 * Held separately from passes and passesPercentage; none of the three is derived
                 * from the others.
                 */
                private int passesAccuracy;
                private int passesPercentage;
                private int penaltyMissed;
                private int penaltyScored;
                private int penaltyWon;
                /**
                 * The only text value in this block besides those in teamsVO, stored and returned
                 * unchanged.
                 */
                private String period;
                private int redCards;
                /**
                 * Stored on its own: with shots 10, shotsOnGoal 4 and shotsOffGoal 3, nothing
                 * checks whether the parts add up to the total.
                 */
                private int shots;
                private int shotsOffGoal;
                private int shotsOnGoal;
                private int tackles;
                /**
                 * Identity of the team these figures belong to, null until setTeamsVO is called,
                 * so callers must check it before reading a team name or id.
                 */
                private TeamsVODTO teamsVO;
                private int throwIns;
                private int yellowCards;

                public int getAttacks() {
                    return attacks;
                }

                public void setAttacks(int attacks) {
                    this.attacks = attacks;
                }

                public int getBallPossession() {
                    return ballPossession;
                }

                public void setBallPossession(int ballPossession) {
                    this.ballPossession = ballPossession;
                }

                public int getBlockedShots() {
                    return blockedShots;
                }

                public void setBlockedShots(int blockedShots) {
                    this.blockedShots = blockedShots;
                }

                public int getCornerKicks() {
                    return cornerKicks;
                }

                public void setCornerKicks(int cornerKicks) {
                    this.cornerKicks = cornerKicks;
                }

                public int getDangerousAttacks() {
                    return dangerousAttacks;
                }

                public void setDangerousAttacks(int dangerousAttacks) {
                    this.dangerousAttacks = dangerousAttacks;
                }

                public int getFouls() {
                    return fouls;
                }

                public void setFouls(int fouls) {
                    this.fouls = fouls;
                }

                public int getFreeKicks() {
                    return freeKicks;
                }

                public void setFreeKicks(int freeKicks) {
                    this.freeKicks = freeKicks;
                }

                public int getGoalKicks() {
                    return goalKicks;
                }

                public void setGoalKicks(int goalKicks) {
                    this.goalKicks = goalKicks;
                }

                public int getGoalkeeperSaves() {
                    return goalkeeperSaves;
                }

                public void setGoalkeeperSaves(int goalkeeperSaves) {
                    this.goalkeeperSaves = goalkeeperSaves;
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

                public int getPenaltyMissed() {
                    return penaltyMissed;
                }

                public void setPenaltyMissed(int penaltyMissed) {
                    this.penaltyMissed = penaltyMissed;
                }

                public int getPenaltyScored() {
                    return penaltyScored;
                }

                public void setPenaltyScored(int penaltyScored) {
                    this.penaltyScored = penaltyScored;
                }

                public int getPenaltyWon() {
                    return penaltyWon;
                }

                public void setPenaltyWon(int penaltyWon) {
                    this.penaltyWon = penaltyWon;
                }

                public String getPeriod() {
                    return period;
                }

                public void setPeriod(String period) {
                    this.period = period;
                }

                public int getRedCards() {
                    return redCards;
                }

                public void setRedCards(int redCards) {
                    this.redCards = redCards;
                }

                public int getShots() {
                    return shots;
                }

                public void setShots(int shots) {
                    this.shots = shots;
                }

                public int getShotsOffGoal() {
                    return shotsOffGoal;
                }

                public void setShotsOffGoal(int shotsOffGoal) {
                    this.shotsOffGoal = shotsOffGoal;
                }

                public int getShotsOnGoal() {
                    return shotsOnGoal;
                }

                public void setShotsOnGoal(int shotsOnGoal) {
                    this.shotsOnGoal = shotsOnGoal;
                }

                public int getTackles() {
                    return tackles;
                }

                public void setTackles(int tackles) {
                    this.tackles = tackles;
                }

                /**
                 * Returns the stored identity reference, so edits made through it are seen by
                 * every block that shares the same instance.
                 */
                public TeamsVODTO getTeamsVO() {
                    return teamsVO;
                }

                /**
                 * Stores the reference with no copy; one TeamsVODTO can be shared by blocks in
                 * many matches.
                 */
                public void setTeamsVO(TeamsVODTO teamsVO) {
                    this.teamsVO = teamsVO;
                }

                public int getThrowIns() {
                    return throwIns;
                }

                public void setThrowIns(int throwIns) {
                    this.throwIns = throwIns;
                }

                public int getYellowCards() {
                    return yellowCards;
                }

                public void setYellowCards(int yellowCards) {
                    this.yellowCards = yellowCards;
                }

                /**
                 * Team identity: a numeric id plus a logo, a type and several forms of the name,
                 * each as a separate string. No form is derived from another, so a short name
                 * stays null unless it is set explicitly.
                 */
                public static class TeamsVODTO {

                    private String logo;
                    private String name;
                    private String nameEn;
                    private String nameEnShort;
                    private String nameShort;
                    /**
                     * Defaults to 0 when never set, so an identity without an id reads as team 0.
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
             * Details attached to each match record: a numeric id plus the same set of text values
             * as the team identity types. The id is an int that defaults to 0, and the text values
             * default to null.
             */
            public static class MatchDTO {

                /**
                 * Named id here but teamId in the team identity types, so code that copies between
                 * them has to map the name by hand.
                 */
                private int id;
                private String logo;
                private String name;
                private String nameEn;
                private String nameEnShort;
                private String nameShort;
                /**
                 * Text stored as given, with no fixed set of allowed values checked.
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
             * Holds the same statistics fields as AwayMatchTeamDataDTO, except that its team
             * reference has the type TeamsVODTOX. Because the two are distinct classes, an
             * instance of one can't be assigned where the other is expected; moving data between
             * them means copying each field.
             */
            public static class HomeMatchTeamDataDTO {

                private int attacks;
                private int ballPossession;
                private int blockedShots;
                private int cornerKicks;
                private int dangerousAttacks;
                private int fouls;
                private int freeKicks;
                private int goalKicks;
                private int goalkeeperSaves;
                private int goals;
                private int goalsAgainst;
                private int offsides;
                private int passes;
                private int passesAccuracy;
                private int passesPercentage;
                private int penaltyMissed;
                private int penaltyScored;
                private int penaltyWon;
                private String period;
                private int redCards;
                private int shots;
                private int shotsOffGoal;
                private int shotsOnGoal;
                private int tackles;
                /**
                 * Typed as TeamsVODTOX rather than TeamsVODTO, so a team identity object can't be
                 * shared between this block type and AwayMatchTeamDataDTO without copying it.
                 */
                private TeamsVODTOX teamsVO;
                private int throwIns;
                private int yellowCards;

                public int getAttacks() {
                    return attacks;
                }

                /**
                 * Like every setter in this block, it accepts any int, including negatives, with
                 * no check.
                 */
                public void setAttacks(int attacks) {
                    this.attacks = attacks;
                }

                public int getBallPossession() {
                    return ballPossession;
                }

                public void setBallPossession(int ballPossession) {
                    this.ballPossession = ballPossession;
                }

                public int getBlockedShots() {
                    return blockedShots;
                }

                public void setBlockedShots(int blockedShots) {
                    this.blockedShots = blockedShots;
                }

                public int getCornerKicks() {
                    return cornerKicks;
                }

                public void setCornerKicks(int cornerKicks) {
                    this.cornerKicks = cornerKicks;
                }

                public int getDangerousAttacks() {
                    return dangerousAttacks;
                }

                public void setDangerousAttacks(int dangerousAttacks) {
                    this.dangerousAttacks = dangerousAttacks;
                }

                public int getFouls() {
                    return fouls;
                }

                public void setFouls(int fouls) {
                    this.fouls = fouls;
                }

                public int getFreeKicks() {
                    return freeKicks;
                }

                public void setFreeKicks(int freeKicks) {
                    this.freeKicks = freeKicks;
                }

                public int getGoalKicks() {
                    return goalKicks;
                }

                public void setGoalKicks(int goalKicks) {
                    this.goalKicks = goalKicks;
                }

                public int getGoalkeeperSaves() {
                    return goalkeeperSaves;
                }

                public void setGoalkeeperSaves(int goalkeeperSaves) {
                    this.goalkeeperSaves = goalkeeperSaves;
                }

                /**
                 * Per-match count for one side; it defaults to 0, which can't be told apart from a
                 * real scoreless result.
                 */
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

                public int getPenaltyMissed() {
                    return penaltyMissed;
                }

                public void setPenaltyMissed(int penaltyMissed) {
                    this.penaltyMissed = penaltyMissed;
                }

                public int getPenaltyScored() {
                    return penaltyScored;
                }

                public void setPenaltyScored(int penaltyScored) {
                    this.penaltyScored = penaltyScored;
                }

                public int getPenaltyWon() {
                    return penaltyWon;
                }

                public void setPenaltyWon(int penaltyWon) {
                    this.penaltyWon = penaltyWon;
                }

                public String getPeriod() {
                    return period;
                }

                public void setPeriod(String period) {
                    this.period = period;
                }

                public int getRedCards() {
                    return redCards;
                }

                public void setRedCards(int redCards) {
                    this.redCards = redCards;
                }

                public int getShots() {
                    return shots;
                }

                public void setShots(int shots) {
                    this.shots = shots;
                }

                public int getShotsOffGoal() {
                    return shotsOffGoal;
                }

                public void setShotsOffGoal(int shotsOffGoal) {
                    this.shotsOffGoal = shotsOffGoal;
                }

                public int getShotsOnGoal() {
                    return shotsOnGoal;
                }

                public void setShotsOnGoal(int shotsOnGoal) {
                    this.shotsOnGoal = shotsOnGoal;
                }

                public int getTackles() {
                    return tackles;
                }

                public void setTackles(int tackles) {
                    this.tackles = tackles;
                }

                /**
                 * Returns the stored reference or null; changes made through it are seen by
                 * everything that holds the same instance.
                 */
                public TeamsVODTOX getTeamsVO() {
                    return teamsVO;
                }

                /**
                 * Stores the reference with no copy or null check.
                 */
                public void setTeamsVO(TeamsVODTOX teamsVO) {
                    this.teamsVO = teamsVO;
                }

                public int getThrowIns() {
                    return throwIns;
                }

                public void setThrowIns(int throwIns) {
                    this.throwIns = throwIns;
                }

                public int getYellowCards() {
                    return yellowCards;
                }

                public void setYellowCards(int yellowCards) {
                    this.yellowCards = yellowCards;
                }

                /**
                 * Has the same fields as TeamsVODTO but is a separate type, so values move between
                 * the two only by copying them field by field.
                 */
                public static class TeamsVODTOX {

                    private String logo;
                    private String name;
                    private String nameEn;
                    private String nameEnShort;
                    private String nameShort;
                    /**
                     * Defaults to 0 when never set, as in TeamsVODTO.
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

                    /**
                     * Returns the stored text or null; this class assigns no meaning to the value.
                     */
                    public String getType() {
                        return type;
                    }

                    /**
                     * Stores the value as passed, with no check against a set of allowed values.
                     */
                    public void setType(String type) {
                        this.type = type;
                    }
                }
            }
        }
    }
}
