/*
 * Each route answers from the shared StubState lists. A match list works in three steps: it picks
 * the sport's matches for the tab by status and query date, sorts them by start time, then applies
 * the league and country filters before paging. The filter groups are counted from the tab before
 * those filters. Start times and list dates are worked out on each request with Calendar in the
 * default time zone, so the "day" and "kickoff" values in the seed map to new dates every day.
 * Analysis routes take the sport's matches with statusId 2 and a currentScore, keep those the
 * asked team or teams played, and sum them up. The per-team POST routes run one TeamStat filler
 * for the home side and then the away side of a football match. Recent chat is rebuilt from the
 * "chatMessages" records whose destination is the room topic. A lookup that finds no match answers
 * call.fail, or 404 on the animation page.
 */
package com.zenlaza.stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenlaza.stubserver.StubCall;
import com.zenlaza.stubserver.StubRoutes;
import com.zenlaza.stubserver.StubServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in for the sports match service (test code): football and basketball match lists by
 * status, date, league and country with the filter groups, the match animation address and page,
 * line-ups, odds, football analysis and the recent chat of a match room (seed: seed/sports.json).
 * A seeded match carries "day" (days from today) and "kickoff" ("HH:mm", local time), so the
 * lists always have matches around the day the tests or the phone run.
 */
public class SportsRoutes implements StubRoutes {

    private static final String ANIMATION_PAGE = "/sports-match/match/animation/";

    @Override
    public void register(StubServer server) {
        server.route("POST", "/sports-match/match/football", call -> matchList(call, "football"));
        server.route("POST", "/sports-match/match/basketball", call -> matchList(call, "basketball"));
        server.route("POST", "/sports-match/match/animateurl", this::animateUrl);
        server.route("GET", ANIMATION_PAGE + "*", this::animationPage);
        server.route("GET", "/sports-match/football/lineup/lineup", call -> {
            JsonObject match = match(call, "footballMatches", call.query("matchId"));
            if (match == null) return call.fail(1, "match not found");
            JsonObject lineup = call.state().find("footballLineups", "matchId", call.query("matchId"));
            JsonObject data = new JsonObject();
            if (lineup != null) {
                data.add("homeTeam", lineup.get("homeTeam"));
                data.add("awayTeam", lineup.get("awayTeam"));
            }
            return call.ok(data);
        });
        server.route("GET", "/sports-match/basketball/live/player", this::basketballPlayers);
        server.route("GET", "/sports-match/football/scores/oddslist", call -> odds(call, call.query("matchId")));
        server.route("POST", "/sports-match/basketball/scores/oddslist", call -> odds(call, text(call.json(), "matchId")));
        server.route("GET", "/sports-match/football/analysis/standings", call -> standings(call, "footballMatches"));
        server.route("GET", "/sports-match/basketball/live/standings", call -> standings(call, "basketballMatches"));
        server.route("GET", "/sports-match/football/analysis/team/upcoming", call -> upcoming(call, "footballMatches"));
        server.route("GET", "/sports-match/basketball/live/team/upcoming", call -> upcoming(call, "basketballMatches"));
        server.route("GET", "/sports-match/football/analysis/history", call -> history(call, "footballMatches"));
        server.route("GET", "/sports-match/basketball/live/history", call -> history(call, "basketballMatches"));
        server.route("GET", "/sports-match/football/analysis/recent", call -> recent(call, "footballMatches"));
        server.route("GET", "/sports-match/basketball/live/recent", call -> recent(call, "basketballMatches"));
        server.route("POST", "/sports-match/football/analysis/goaltotal", call -> perTeam(call, this::goalTotal));
        server.route("POST", "/sports-match/football/analysis/halffullstatistic", call -> perTeam(call, this::halfFull));
        server.route("POST", "/sports-match/football/analysis/goaltime", call -> perTeam(call, this::goalTime));
        server.route("POST", "/sports-match/football/analysis/trendstatistic", call -> perTeam(call, this::trend));
        server.route("POST", "/sports-match/football/analysis/skillstatistic", call -> perTeam(call, this::skill));
        server.route("GET", "/sports-barrage/recently-barrage/query", this::recentChat);
    }

    // ---------------------------------------------------------------- match lists

    /**
     * Body: MatchListParams (qryDate yyyy-MM-dd, matchStatus 1 live / 2 finished / 3 not started /
     * 4 all, pageNum, pageSize, optional leagueIds and countryIds). Live matches are listed whatever
     * their day; the others are those of qryDate. The league and country groups count the
     * matches of the tab before the league/country filter, so the filter screen offers them all.
     */
    private MockResponse matchList(StubCall call, String sport) {
        JsonObject params = call.json();
        int status = params.has("matchStatus") ? params.get("matchStatus").getAsInt() : 4;
        String qryDate = text(params, "qryDate");
        if (qryDate == null || qryDate.isEmpty()) qryDate = date(0);
        int pageNum = params.has("pageNum") ? Math.max(1, params.get("pageNum").getAsInt()) : 1;
        int pageSize = params.has("pageSize") ? Math.max(1, params.get("pageSize").getAsInt()) : 10;
        Set<String> leagueIds = ids(params, "leagueIds");
        Set<String> countryIds = ids(params, "countryIds");

        List<JsonObject> tab = new ArrayList<>();
        for (JsonElement e : call.state().list(sport + "Matches")) {
            JsonObject m = e.getAsJsonObject();
            int statusId = m.get("statusId").getAsInt();
            boolean onDay = qryDate.equals(date(m.get("day").getAsInt()));
            boolean in;
            if (status == 1) in = statusId == 1;
            else if (status == 2 || status == 3) in = statusId == status && onDay;
            else in = onDay;
            if (in) tab.add(m);
        }
        tab.sort(Comparator.comparingLong(m -> startMillis(m)));

        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject m : tab) {
            if (leagueIds != null && !leagueIds.contains(m.get("leagueId").getAsString())) continue;
            if (countryIds != null && !countryIds.contains(m.get("countryId").getAsString())) continue;
            shown.add(m);
        }

        JsonObject data = new JsonObject();
        int from = (pageNum - 1) * pageSize;
        if (shown.isEmpty() && pageNum == 1) {
            data.add("pageInfo", null);
        } else {
            JsonArray list = new JsonArray();
            for (int i = from; i < Math.min(shown.size(), from + pageSize); i++) {
                list.add(row(call, sport, shown.get(i)));
            }
            JsonObject pageInfo = new JsonObject();
            pageInfo.addProperty("total", shown.size());
            pageInfo.add("list", list);
            data.add("pageInfo", pageInfo);
        }
        data.add("leaguesNas", leagueGroups(call, sport, tab));
        data.add("countryNavs", countryGroups(call, tab));
        return call.ok(data);
    }

    /** The list row the app reads: the seeded match with league name/colour and kick-off times. */
    private JsonObject row(StubCall call, String sport, JsonObject m) {
        JsonObject row = m.deepCopy();
        row.remove("day");
        row.remove("kickoff");
        row.remove("goals");
        JsonObject league = league(call, sport, m.get("leagueId").getAsString());
        if (league != null) {
            row.addProperty("leagueName", league.get("leagueName").getAsString());
            row.addProperty("leagueColor", league.get("leagueColor").getAsString());
        }
        long start = startMillis(m);
        row.addProperty("startAt", start / 1000);
        row.addProperty("startAtTime", start);
        return row;
    }

    /** MatchLeaguesFilterEntity: letter -> [{leagueId, leagueName, hot, count}]. */
    private JsonObject leagueGroups(StubCall call, String sport, List<JsonObject> matches) {
        Map<String, Integer> counts = countBy(matches, "leagueId");
        JsonObject groups = new JsonObject();
        for (Map.Entry<String, Integer> c : counts.entrySet()) {
            JsonObject league = league(call, sport, c.getKey());
            if (league == null) continue;
            JsonObject item = new JsonObject();
            item.add("leagueId", league.get("leagueId"));
            item.add("leagueName", league.get("leagueName"));
            item.add("hot", league.get("hot"));
            item.addProperty("count", c.getValue());
            addToGroup(groups, league.get("letter").getAsString(), item);
        }
        return groups;
    }

    /** MatchCountryFilterEntity: letter -> [{countryId, country, count}]. */
    private JsonObject countryGroups(StubCall call, List<JsonObject> matches) {
        Map<String, Integer> counts = countBy(matches, "countryId");
        JsonObject groups = new JsonObject();
        for (Map.Entry<String, Integer> c : counts.entrySet()) {
            JsonObject country = call.state().find("sportsCountries", "countryId", c.getKey());
            if (country == null) continue;
            JsonObject item = new JsonObject();
            item.add("countryId", country.get("countryId"));
            item.add("country", country.get("country"));
            item.addProperty("count", c.getValue());
            addToGroup(groups, country.get("letter").getAsString(), item);
        }
        return groups;
    }

    // ---------------------------------------------------------------- match page

    /** Body {matchId, matctType 1 football / 2 basketball, clientType}: the animation page address. */
    private MockResponse animateUrl(StubCall call) {
        JsonObject body = call.json();
        String type = text(body, "matctType");
        String list = "1".equals(type) ? "footballMatches" : "2".equals(type) ? "basketballMatches" : null;
        if (list == null) return call.fail(1, "unknown match type");
        JsonObject match = match(call, list, text(body, "matchId"));
        if (match == null) return call.fail(1, "match not found");
        JsonObject data = new JsonObject();
        data.addProperty("url", call.server.baseUrl() + ANIMATION_PAGE.substring(1) + type + "/"
                + match.get("matchId").getAsString());
        return call.ok(data);
    }

    /** A small page showing the teams, score and status of the match. */
    private MockResponse animationPage(StubCall call) {
        String[] parts = call.path().substring(ANIMATION_PAGE.length()).split("/");
        String list = parts.length == 2 && "2".equals(parts[0]) ? "basketballMatches" : "footballMatches";
        JsonObject m = parts.length == 2 ? match(call, list, parts[1]) : null;
        if (m == null) return new MockResponse().setResponseCode(404);
        String score = m.has("currentScore") ? m.get("currentScore").getAsString().replace(":", " - ") : "VS";
        String status = new String[]{"", "进行中", "完场", "未开赛", "", "异常"}[Math.min(5, m.get("statusId").getAsInt())];
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(m.get("homeTeam").getAsString())
                + " VS " + escape(m.get("awayTeam").getAsString()) + "</title></head><body><div id=\"match\">"
                + "<span class=\"home\">" + escape(m.get("homeTeam").getAsString()) + "</span> "
                + "<span class=\"score\">" + escape(score) + "</span> "
                + "<span class=\"away\">" + escape(m.get("awayTeam").getAsString()) + "</span>"
                + "<p class=\"status\">" + status + "</p></div></body></html>";
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
    }

    /** Player statistics of both sides, and each side's leader in points, rebounds and assists. */
    private MockResponse basketballPlayers(StubCall call) {
        if (match(call, "basketballMatches", call.query("matchId")) == null) return call.fail(1, "match not found");
        JsonObject players = call.state().find("basketballPlayers", "matchId", call.query("matchId"));
        JsonObject data = new JsonObject();
        if (players != null) {
            data.add("homeTeamScoreData", players.get("homeTeamScoreData"));
            data.add("awayTeamScoreData", players.get("awayTeamScoreData"));
            JsonObject top = new JsonObject();
            top.add("homeTeam", leaders(players.getAsJsonObject("homeTeamScoreData")));
            top.add("awayTeam", leaders(players.getAsJsonObject("awayTeamScoreData")));
            data.add("teamTopScorerPlayer", top);
        }
        return call.ok(data);
    }

    private JsonObject leaders(JsonObject team) {
        JsonObject leaders = new JsonObject();
        leaders.add("scorer", leader(team, "points"));
        leaders.add("rebound", leader(team, "rebounds"));
        leaders.add("assist", leader(team, "assists"));
        return leaders;
    }

    private JsonObject leader(JsonObject team, String field) {
        JsonObject best = null;
        for (JsonElement e : team.getAsJsonArray("playerScoreDataList")) {
            JsonObject p = e.getAsJsonObject();
            if (best == null || p.get(field).getAsInt() > best.get(field).getAsInt()) best = p;
        }
        if (best == null) return null;
        JsonObject leader = new JsonObject();
        leader.add("nameShort", best.get("nameShort"));
        leader.add("logo", best.has("logo") ? best.get("logo") : null);
        leader.add("score", best.get(field));
        return leader;
    }

    /** Every bookmaker's odds for the match: [{bookmakerName, rf, sf, dx}]. */
    private MockResponse odds(StubCall call, String matchId) {
        if (matchId == null) return call.fail(1, "matchId is required");
        JsonArray data = new JsonArray();
        for (JsonElement e : call.state().list("sportsOdds")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("matchId").getAsString().equals(matchId)) {
                JsonObject row = o.deepCopy();
                row.remove("matchId");
                data.add(row);
            }
        }
        return call.ok(data);
    }

    // ---------------------------------------------------------------- analysis

    private MockResponse standings(StubCall call, String list) {
        JsonObject match = match(call, list, call.query("matchId"));
        if (match == null) return call.fail(1, "match not found");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : call.state().list("footballStandings")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("leagueId").getAsString().equals(match.get("leagueId").getAsString())) rows.add(s);
        }
        rows.sort(Comparator.comparingInt(s -> s.get("position").getAsInt()));
        return call.ok(toArray(rows));
    }

    /** Matches of the team not started yet, soonest first. */
    private MockResponse upcoming(StubCall call, String list) {
        String teamId = call.query("teamId");
        if (teamId == null) return call.fail(1, "teamId is required");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : matches(call, list)) {
            if (m.get("statusId").getAsInt() == 3 && plays(m, teamId)) rows.add(row(call, sport(list), m));
        }
        rows.sort(Comparator.comparingLong(m -> m.get("startAtTime").getAsLong()));
        return call.ok(toArray(rows));
    }

    /** Finished meetings of the match's two teams; sameHomeAway keeps the same home side, sameMatch the same league. */
    private MockResponse history(StubCall call, String list) {
        JsonObject match = match(call, list, call.query("matchId"));
        if (match == null) return call.fail(1, "match not found");
        String home = match.get("homeTeamId").getAsString();
        String away = match.get("awayTeamId").getAsString();
        boolean sameHomeAway = "true".equals(call.query("sameHomeAway"));
        boolean sameMatch = "true".equals(call.query("sameMatch"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : finished(call, list)) {
            if (m == match || !plays(m, home) || !plays(m, away)) continue;
            if (sameHomeAway && !m.get("homeTeamId").getAsString().equals(home)) continue;
            if (sameMatch && !m.get("leagueId").equals(match.get("leagueId"))) continue;
            rows.add(m);
        }
        return call.ok(analysisData(call, list, rows, home, size(call)));
    }

    /** The team's last finished matches; sameHomeAway keeps its matches on the same side as in this match. */
    private MockResponse recent(StubCall call, String list) {
        JsonObject match = match(call, list, call.query("matchId"));
        String teamId = call.query("teamId");
        if (teamId == null) return call.fail(1, "teamId is required");
        boolean sameHomeAway = "true".equals(call.query("sameHomeAway"));
        boolean home = match == null || teamId.equals(match.get("homeTeamId").getAsString());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : finished(call, list)) {
            if (!plays(m, teamId)) continue;
            if (sameHomeAway && teamId.equals(m.get("homeTeamId").getAsString()) != home) continue;
            rows.add(m);
        }
        return call.ok(analysisData(call, list, rows, teamId, size(call)));
    }

    /** {homeTeamDataAnalysisStatistics: the team's record over the rows, footballMatchDataVO: the rows}. */
    private JsonObject analysisData(StubCall call, String list, List<JsonObject> rows, String teamId, int size) {
        rows.sort(Comparator.comparingLong(m -> -startMillis(m)));
        if (rows.size() > size) rows = new ArrayList<>(rows.subList(0, size));
        int won = 0, drawn = 0, lost = 0, goals = 0, against = 0;
        JsonArray vos = new JsonArray();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        for (JsonObject m : rows) {
            int[] s = score(m, "currentScore");
            boolean isHome = m.get("homeTeamId").getAsString().equals(teamId);
            int own = isHome ? s[0] : s[1];
            int other = isHome ? s[1] : s[0];
            goals += own;
            against += other;
            if (own > other) won++;
            else if (own == other) drawn++;
            else lost++;
            JsonObject vo = new JsonObject();
            vo.add("homeName", m.get("homeTeam"));
            vo.add("awayName", m.get("awayTeam"));
            vo.add("currentScore", m.get("currentScore"));
            vo.add("halfScore", m.get("halfScore"));
            vo.add("cornerKicks", m.get("cornerKicks"));
            vo.addProperty("matchTime", day.format(startMillis(m)));
            vo.addProperty("winner", s[0] > s[1] ? m.get("homeTeam").getAsString()
                    : s[0] < s[1] ? m.get("awayTeam").getAsString() : "");
            vo.addProperty("total", String.valueOf(s[0] + s[1]));
            vos.add(vo);
        }
        JsonObject stats = new JsonObject();
        stats.addProperty("teamId", Integer.parseInt(teamId));
        stats.addProperty("goals", goals);
        stats.addProperty("goalsAgainst", against);
        stats.addProperty("wins", String.valueOf(won));
        stats.addProperty("result", won + "胜" + drawn + "平" + lost + "负");
        stats.addProperty("percentage", rows.isEmpty() ? "0%" : Math.round(100.0 * won / rows.size()) + "%");
        JsonObject data = new JsonObject();
        data.add("homeTeamDataAnalysisStatistics", stats);
        data.add("footballMatchDataVO", vos);
        return data;
    }

    private interface TeamStat {
        void fill(JsonObject out, String teamId, List<JsonObject> finished);
    }

    /** Body {matchId, sameHomeAway, type}: one entry per side of the match, from its finished matches. */
    private MockResponse perTeam(StubCall call, TeamStat stat) {
        JsonObject body = call.json();
        JsonObject match = match(call, "footballMatches", text(body, "matchId"));
        if (match == null) return call.fail(1, "match not found");
        boolean sameHomeAway = "1".equals(text(body, "sameHomeAway"));
        JsonArray data = new JsonArray();
        for (String side : new String[]{"home", "away"}) {
            String teamId = match.get(side + "TeamId").getAsString();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : finished(call, "footballMatches")) {
                if (!plays(m, teamId)) continue;
                if (sameHomeAway && !m.get(side + "TeamId").getAsString().equals(teamId)) continue;
                rows.add(m);
            }
            JsonObject out = new JsonObject();
            out.addProperty("teamId", Integer.parseInt(teamId));
            out.add("teamName", match.get(side + "Team"));
            out.addProperty("teamLogo", "");
            stat.fill(out, teamId, rows);
            data.add(out);
        }
        return call.ok(data);
    }

    /** goalTotal0..7: matches in which the team scored that many goals (7 = seven or more). */
    private void goalTotal(JsonObject out, String teamId, List<JsonObject> rows) {
        int[] n = new int[8];
        for (JsonObject m : rows) n[Math.min(7, own(m, teamId, "currentScore")[0])]++;
        for (int i = 0; i < 8; i++) out.addProperty("goalTotal" + i, n[i]);
    }

    /** Half-time result then full-time result of the team, e.g. "winwin", "drawlose". */
    private void halfFull(JsonObject out, String teamId, List<JsonObject> rows) {
        String[] names = {"win", "draw", "lose"};
        for (String a : names) for (String b : names) out.addProperty(a + b, 0);
        for (JsonObject m : rows) {
            if (!m.has("halfScore")) continue;
            String key = result(own(m, teamId, "halfScore")) + result(own(m, teamId, "currentScore"));
            out.addProperty(key, out.get(key).getAsInt() + 1);
        }
    }

    /** Goals scored (goalTimeNN) and let in (lostTimeNN) per 15-minute period, from the seeded goal minutes. */
    private void goalTime(JsonObject out, String teamId, List<JsonObject> rows) {
        int[] scored = new int[6];
        int[] lost = new int[6];
        for (JsonObject m : rows) {
            if (!m.has("goals")) continue;
            for (JsonElement g : m.getAsJsonArray("goals")) {
                JsonObject goal = g.getAsJsonObject();
                int period = Math.max(0, Math.min(5, (goal.get("minute").getAsInt() - 1) / 15));
                if (goal.get("teamId").getAsString().equals(teamId)) scored[period]++;
                else lost[period]++;
            }
        }
        for (int i = 0; i < 6; i++) {
            out.addProperty("goalTime" + (i + 1) * 15, scored[i]);
            out.addProperty("lostTime" + (i + 1) * 15, lost[i]);
        }
    }

    /** Won, drawn and lost counts and the form of the last matches ("W", "D", "L", latest first). */
    private void trend(JsonObject out, String teamId, List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong(m -> -startMillis(m)));
        int won = 0, drawn = 0, lost = 0;
        StringBuilder form = new StringBuilder();
        for (JsonObject m : rows) {
            String r = result(own(m, teamId, "currentScore"));
            if (r.equals("win")) won++;
            else if (r.equals("draw")) drawn++;
            else lost++;
            form.append(r.equals("win") ? 'W' : r.equals("draw") ? 'D' : 'L');
        }
        out.addProperty("won", won);
        out.addProperty("drawn", drawn);
        out.addProperty("lost", lost);
        out.addProperty("form", form.toString());
    }

    /** Averages per finished match: goals for and against, corner kicks. */
    private void skill(JsonObject out, String teamId, List<JsonObject> rows) {
        int goals = 0, against = 0, corners = 0;
        for (JsonObject m : rows) {
            int[] s = own(m, teamId, "currentScore");
            goals += s[0];
            against += s[1];
            if (m.has("cornerKicks")) corners += own(m, teamId, "cornerKicks")[0];
        }
        int n = Math.max(1, rows.size());
        out.addProperty("played", rows.size());
        out.addProperty("goals", String.format(Locale.ROOT, "%.1f", goals / (double) n));
        out.addProperty("goalsAgainst", String.format(Locale.ROOT, "%.1f", against / (double) n));
        out.addProperty("cornerKicks", String.format(Locale.ROOT, "%.1f", corners / (double) n));
    }

    // ---------------------------------------------------------------- match chat

    /**
     * The last 20 chats relayed to the room topic "/topic/{cid}" (ChatListEntity rows), oldest
     * first: the relayed chat (no "type"; notices carry one) with its style fields, which the relay
     * sends in the "data" JSON text, back on the row.
     */
    private MockResponse recentChat(StubCall call) {
        String cid = call.query("cid");
        if (cid == null || cid.isEmpty()) return call.fail(1, "cid is required");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : call.state().list("chatMessages")) {
            JsonObject record = e.getAsJsonObject();
            if (!("/topic/" + cid).equals(text(record, "destination"))) continue;
            try {
                JsonObject msg = com.google.gson.JsonParser.parseString(record.get("body").getAsString()).getAsJsonObject();
                if ((msg.has("type") && !msg.get("type").isJsonNull()) || !msg.has("content")) continue;
                JsonObject row = new JsonObject();
                for (String key : new String[]{"uid", "uname", "content", "isManager", "isOperator"}) {
                    if (msg.has(key)) row.add(key, msg.get(key));
                }
                String data = text(msg, "data");
                if (data != null && data.startsWith("{")) {
                    JsonObject style = com.google.gson.JsonParser.parseString(data).getAsJsonObject();
                    for (String key : new String[]{"color", "frame", "ulevel", "firstRechargeFrame", "firstRechargeMedal", "signMedal"}) {
                        if (style.has(key)) row.add(key, style.get(key));
                    }
                    if (style.has("viplevel")) row.add("vipLevel", style.get("viplevel"));
                }
                rows.add(row);
            } catch (RuntimeException notJson) {
                // a body that is not a chat message object is not history
            }
        }
        return call.ok(toArray(rows.subList(Math.max(0, rows.size() - 20), rows.size())));
    }

    // ---------------------------------------------------------------- helpers

    private static String sport(String list) {
        return list.startsWith("football") ? "football" : "basketball";
    }

    private JsonObject league(StubCall call, String sport, String leagueId) {
        for (JsonElement e : call.state().list("sportsLeagues")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("sport").getAsString().equals(sport) && l.get("leagueId").getAsString().equals(leagueId)) return l;
        }
        return null;
    }

    private JsonObject match(StubCall call, String list, String matchId) {
        return matchId == null ? null : call.state().find(list, "matchId", matchId);
    }

    private List<JsonObject> matches(StubCall call, String list) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : call.state().list(list)) rows.add(e.getAsJsonObject());
        return rows;
    }

    private List<JsonObject> finished(StubCall call, String list) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : matches(call, list)) {
            if (m.get("statusId").getAsInt() == 2 && m.has("currentScore")) rows.add(m);
        }
        return rows;
    }

    private static boolean plays(JsonObject m, String teamId) {
        return m.get("homeTeamId").getAsString().equals(teamId) || m.get("awayTeamId").getAsString().equals(teamId);
    }

    private static int[] score(JsonObject m, String field) {
        String[] p = m.get(field).getAsString().split(":");
        return new int[]{Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim())};
    }

    /** {team's, opponent's} of a "home:away" field. */
    private static int[] own(JsonObject m, String teamId, String field) {
        int[] s = score(m, field);
        return m.get("homeTeamId").getAsString().equals(teamId) ? s : new int[]{s[1], s[0]};
    }

    private static String result(int[] own) {
        return own[0] > own[1] ? "win" : own[0] == own[1] ? "draw" : "lose";
    }

    private static int size(StubCall call) {
        String size = call.query("size");
        return size == null ? 6 : Integer.parseInt(size);
    }

    private static long startMillis(JsonObject m) {
        String[] hm = m.get("kickoff").getAsString().split(":");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, m.get("day").getAsInt());
        cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
        cal.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /** yyyy-MM-dd of today plus offset days, as the app's date strip writes it. */
    private static String date(int offset) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(cal.getTime());
    }

    private static Set<String> ids(JsonObject params, String name) {
        if (!params.has(name) || !params.get(name).isJsonArray() || params.getAsJsonArray(name).size() == 0) return null;
        Set<String> ids = new HashSet<>();
        for (JsonElement e : params.getAsJsonArray(name)) ids.add(e.getAsString());
        return ids;
    }

    private static Map<String, Integer> countBy(List<JsonObject> matches, String field) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject m : matches) counts.merge(m.get(field).getAsString(), 1, Integer::sum);
        return counts;
    }

    private static void addToGroup(JsonObject groups, String letter, JsonObject item) {
        if (!groups.has(letter)) groups.add(letter, new JsonArray());
        groups.getAsJsonArray(letter).add(item);
    }

    private static JsonArray toArray(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject r : rows) array.add(r);
        return array;
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
