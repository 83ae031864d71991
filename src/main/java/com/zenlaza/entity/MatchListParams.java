/*
 * Collects match-list query inputs: a date string, a status code, paging numbers, and optional
 * league and country id filters that arrive as int[] and are stored boxed as Integer[].
 */
package com.zenlaza.entity;

public class MatchListParams {

    private String qryDate;

    private int matchStatus;

    private int pageNum;

    private int pageSize;

    private Integer[] leagueIds;

    private Integer[] countryIds;

    public String getQryDate() {
        return qryDate;
    }

    public void setQryDate(String qryDate) {
        this.qryDate = qryDate;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public Integer[] getLeagueIds() {
        return leagueIds;
    }

    /**
     * int[] 转 Integer[] 赋值给leagueIds
     * @param leagueIds
     */
    public void setLeagueIds(int[] leagueIds) {
        // A null argument leaves any earlier array in place rather than clearing it; otherwise the
        // values are copied one by one, so {3, 7} becomes a new Integer[]{3, 7} that is
        // independent of the caller's array.
        if (leagueIds != null) {
            this.leagueIds = new Integer[leagueIds.length];
            for (int i = 0; i < leagueIds.length; i++) {
                this.leagueIds[i] = leagueIds[i];
            }
        }
    }

    public Integer[] getCountryIds() {
        return countryIds;
    }

    /**
     * Uses the same conversion as setLeagueIds, and a null argument likewise keeps the previous
     * value.
     */
    public void setCountryIds(int[] countryIds) {
        if (countryIds != null) {
            this.countryIds = new Integer[countryIds.length];
            for (int i = 0; i < countryIds.length; i++) {
                this.countryIds[i] = countryIds[i];
            }
        }
    }
}
