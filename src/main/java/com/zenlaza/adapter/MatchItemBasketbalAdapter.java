/*
 * Binds one basketball match per row: league tag, kick-off clock time, team names, per-quarter and
 * total scores, and a status label. The status branch decides which odds and score views show.
 * Scores arrive as "home:away" strings, and setQScore splits each one onto a pair of TextViews.
 * Because rows are recycled, convert first resets visibility and handicap text to defaults, then
 * lets the status branch change them. Tapping the row or its live icon calls toScheduleAnimation,
 * which opens ScheduleAnimationLiveActivity with the match and team ids. The elapsed-time helpers
 * are not called from convert.
 */
package com.zenlaza.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.MatchItemBasketbalEntity;
import com.zenlaza.scheduleplayer.activity.ScheduleAnimationLiveActivity;
import com.lihang.ShadowLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * @desc 功能描述：篮球赛事的adapter
 */

public class MatchItemBasketbalAdapter extends BaseQuickAdapter<MatchItemBasketbalEntity.DataDTO.PageInfoDTO.ListDTO, BaseViewHolder> {


    public MatchItemBasketbalAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * 跳转至动画直播
     *
     * @param listDTO
     */
    public void toScheduleAnimation(MatchItemBasketbalEntity.DataDTO.PageInfoDTO.ListDTO listDTO) {
        // getContext() is cast to Activity, so the adapter must sit on an Activity context or this
        // throws ClassCastException. The extra keys, including the spelling "matctType" with its
        // fixed value 2, must match what the receiving activity reads.
        Intent intent = new Intent((Activity) getContext(), ScheduleAnimationLiveActivity.class);
        intent.putExtra("matchId", listDTO.getMatchId());//赛事id
        intent.putExtra("matchName", listDTO.getLeagueName());//赛事名称
        intent.putExtra("matctType", 2);//赛事类型
        intent.putExtra("awayTeamId", listDTO.getAwayTeamId());//客队id
        intent.putExtra("homeTeamId", listDTO.getHomeTeamId());//主队id
        getContext().startActivity(intent);
    }

    /**
     * 获取开赛至今的分钟数
     *
     * @param listDTO
     * @return
     */
    public String getCurrentPeriodTime(MatchItemBasketbalEntity.DataDTO.PageInfoDTO.ListDTO listDTO) {

        if (listDTO.getStartAtTime() != null) {

            long cureentTime = new Date().getTime();//当前时间戳
            long startTime = new Date(listDTO.getStartAtTime()).getTime();//开赛时间戳

            // Dividing the millisecond gap by 60 and then by 1000 truncates toward zero. A start
            // 95,000 ms ago gives 1583, then 1, so "1". A start 90 s in the future gives -1, and
            // one less than 60 s away gives 0.
            int time = (int) ((cureentTime - startTime) / 60 / 1000);//比赛开赛的时间

            return String.valueOf(time);
        }

        // A null start time gives an empty string.
        return "";
    }

    /**
     * 将日期格式化为mm:ss
     */
    public static String getDateToString2(Date date) {
        // Only minutes and seconds are printed, so a span of an hour or more wraps: 65 minutes
        // shows as "05:00". The date is read in UTC.
        SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.getDefault());
        // Without UTC, zones whose offset is not a whole hour would shift the minutes; for
        // example, +05:30 would add 30 to them.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return TimeUtils.date2String(date, format);
    }

    /**
     * 获取开赛至今的时长(mm:ss)
     *
     * @param listDTO
     * @return
     */
    public String getCurrentPeriodTime2(MatchItemBasketbalEntity.DataDTO.PageInfoDTO.ListDTO listDTO) {
        String time = "";
        try {
            // A null start returns "-1" at once. An exception while building the dates leaves the
            // empty string as the result.
            if (listDTO.getStartAtTime() != null) {
                long cureentTime = new Date().getTime();//当前时间戳
                long startTime = new Date(listDTO.getStartAtTime()).getTime();//开赛时间戳
                // The gap is formatted as a Date counted from the epoch. A gap of 125,000 ms reads
                // as 00:02:05 UTC and gives "02:05". A start 30 s in the future gives -30,000 ms,
                // which reads as 23:59:30 the day before and gives "59:30".
                time = getDateToString2(new Date(cureentTime - startTime));
            } else return "-1";

        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    public String getLeagueName(String leagueName) {
        // Null or empty names come back unchanged. A name longer than 4 UTF-16 chars keeps its
        // first 4 followed by "...", so a 6-character name becomes 4 characters plus "...". A name
        // of exactly 4 characters is kept whole.
        if (!StringUtils.isEmpty(leagueName) && leagueName.length() > 4) {
            leagueName = leagueName.substring(0, 4) + "...";
        }
        return leagueName;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MatchItemBasketbalEntity.DataDTO.PageInfoDTO.ListDTO listDTO) {
        ShadowLayout slLeagueName = helper.getView(R.id.sl_league_name);
        TextView tvLeagueName = helper.getView(R.id.tv_league_name);
        TextView tvStartAtTime = helper.getView(R.id.tv_start_at_time);
        TextView tvHomeTeam = helper.getView(R.id.tv_home_team);
        TextView tvAwayTeam = helper.getView(R.id.tv_away_team);
        TextView tvStatus = helper.getView(R.id.tv_status);
        ImageView ivToLive = helper.getView(R.id.iv_to_live);
        // Both listeners are set again on every bind, replacing those of the row's previous item,
        // so a tap always opens the match the row now shows. The click is then passed to
        // SensorsDataAutoTrackHelper.trackViewOnClick.
        ivToLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toScheduleAnimation(listDTO);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toScheduleAnimation(listDTO);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        // The colour string must be in a form Color.parseColor accepts, such as "#RRGGBB".
        // Otherwise it throws IllegalArgumentException, and nothing here catches it.
        if (!TextUtils.isEmpty(listDTO.getLeagueColor())) {
            // 设置背景颜色
            slLeagueName.setLayoutBackground(Color.parseColor(listDTO.getLeagueColor()));
        }

        // 设置赛事名称
        if (!TextUtils.isEmpty(listDTO.getLeagueName())) {
            // Trimming happens before truncation, so surrounding spaces don't use up the four kept
            // characters.
            tvLeagueName.setText(getLeagueName(listDTO.getLeagueName().trim())); // 移除两边空白字符
        } else {
            tvLeagueName.setText("");
        }

        // 设置开赛时间
        if (listDTO.getStartAt() > 0) {
            // getStartAt()为秒级时间戳
            Date date = TimeUtils.millis2Date(listDTO.getStartAt() * 1000L);
            // HH:mm is printed in the device's default time zone, because no zone is set here,
            // unlike getDateToString2. The millis above use 1000L, so a value such as
            // 1,700,000,000 s becomes 1,700,000,000,000 ms in long arithmetic instead of
            // overflowing an int.
            SimpleDateFormat timeFormat = new SimpleDateFormat(
                    "HH:mm",          // 时间模板
                    Locale.getDefault()
            );
            String formattedTime = timeFormat.format(date);

            tvStartAtTime.setText(formattedTime);
        } else {
            // A start of zero or less leaves the kick-off time blank.
            tvStartAtTime.setText("");
        }

        // 设置主队
        if (!TextUtils.isEmpty(listDTO.getHomeTeam())) {
            tvHomeTeam.setText(listDTO.getHomeTeam());
        } else {
            tvHomeTeam.setText("");
        }

        // 设置客队
        if (!TextUtils.isEmpty(listDTO.getAwayTeam())) {
            tvAwayTeam.setText(listDTO.getAwayTeam());
        } else {
            tvAwayTeam.setText("");
        }

        // 显示比分
        TextView tvHomeQ1Score = helper.getView(R.id.tv_home_q1_score);
        TextView tvHomeQ2Score = helper.getView(R.id.tv_home_q2_score);
        TextView tvHomeQ3Score = helper.getView(R.id.tv_home_q3_score);
        TextView tvHomeQ4Score = helper.getView(R.id.tv_home_q4_score);
        TextView tvHomeQ5Score = helper.getView(R.id.tv_home_q5_score);

        TextView tvAwayQ1Score = helper.getView(R.id.tv_away_q1_score);
        TextView tvAwayQ2Score = helper.getView(R.id.tv_away_q2_score);
        TextView tvAwayQ3Score = helper.getView(R.id.tv_away_q3_score);
        TextView tvAwayQ4Score = helper.getView(R.id.tv_away_q4_score);
        TextView tvAwayQ5Score = helper.getView(R.id.tv_away_q5_score);

        TextView tvHomeHandicap = helper.getView(R.id.tv_home_handicap);
        TextView tvAwayHandicap = helper.getView(R.id.tv_away_handicap);
        LinearLayout llHomeQScore = helper.getView(R.id.ll_home_q_score);
        TextView tvHomeTotalScore = helper.getView(R.id.tv_home_total_score);
        LinearLayout llAwayQScore = helper.getView(R.id.ll_away_q_score);
        TextView tvAwayTotalScore = helper.getView(R.id.tv_away_total_score);

        TextView tvPoorBall = helper.getView(R.id.tv_poor_ball);

        // Each quarter score is a "home:away" string: "25:19" puts 25 in the home view and 19 in
        // the away view, and an empty score blanks both. The extra-time score fills the fifth
        // column.
        setQScore(listDTO.getQ1Score(), tvHomeQ1Score, tvAwayQ1Score);
        setQScore(listDTO.getQ2Score(), tvHomeQ2Score, tvAwayQ2Score);
        setQScore(listDTO.getQ3Score(), tvHomeQ3Score, tvAwayQ3Score);
        setQScore(listDTO.getQ4Score(), tvHomeQ4Score, tvAwayQ4Score);
        setQScore(listDTO.getExtraScore(), tvHomeQ5Score, tvAwayQ5Score);

        setQScore(listDTO.getExtraScore(), tvHomeQ5Score, tvAwayQ5Score);


        // A current score such as "88:79" shows both totals and the summary "分差9  总分167", where
        // the difference is home minus away.
        if (!StringUtils.isEmpty(listDTO.getCurrentScore())) {
            tvHomeTotalScore.setVisibility(View.VISIBLE);
            tvAwayTotalScore.setVisibility(View.VISIBLE);
            setQScore(listDTO.getCurrentScore(), tvHomeTotalScore, tvAwayTotalScore);

            String hostScoreS = listDTO.getCurrentScore();
            String hostScoreStartS[] = hostScoreS.split(":");

            StringBuffer scoreSummary = new StringBuffer();
            // Each part has its own try, so a parse failure in one does not drop the other. Labels
            // are appended before parsing, so a score without a colon, such as "88", ends up as
            // "分差  总分".
            try {
                scoreSummary.append("分差");
                scoreSummary.append(Integer.parseInt(hostScoreStartS[0]) - Integer.parseInt(hostScoreStartS[1]));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                scoreSummary.append("  ");
                scoreSummary.append("总分");
                scoreSummary.append(Integer.parseInt(hostScoreStartS[0]) + Integer.parseInt(hostScoreStartS[1]));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!StringUtils.isEmpty(scoreSummary.toString())) {
                tvPoorBall.setVisibility(View.VISIBLE);
                tvPoorBall.setText(scoreSummary.toString());
            } else {
                tvPoorBall.setVisibility(View.GONE);
            }

        } else {
            tvHomeTotalScore.setVisibility(View.GONE);
            tvAwayTotalScore.setVisibility(View.GONE);
            tvPoorBall.setVisibility(View.GONE);
        }

        // These defaults are applied on every bind, because the status branches below hide or fill
        // these views and a recycled row would otherwise keep the last match's state.
        llHomeQScore.setVisibility(View.VISIBLE);
        tvHomeHandicap.setVisibility(View.VISIBLE);
        llAwayQScore.setVisibility(View.VISIBLE);
        tvAwayHandicap.setVisibility(View.VISIBLE);

        tvHomeHandicap.setText("");
        tvAwayHandicap.setText("");

        LinearLayout llHomeRfParam = helper.getView(R.id.ll_home_rf_param);
        TextView tvHomeRfParam = helper.getView(R.id.tv_home_rf_param);
        TextView tvHomeDxParam = helper.getView(R.id.tv_home_dx_param);
        TextView tvHomeDxOver = helper.getView(R.id.tv_home_dx_over);

        LinearLayout llAwayRfParam = helper.getView(R.id.ll_away_rf_param);
        TextView tvAwayRfParam = helper.getView(R.id.tv_away_rf_param);
        TextView tvAwayDxParam = helper.getView(R.id.tv_away_dx_param);
        TextView tvAwayDxOver = helper.getView(R.id.tv_away_dx_over);
        // Odds rows start hidden and are shown only for a not-started match that has at least one
        // odds entry.
        llHomeRfParam.setVisibility(View.GONE);
        llAwayRfParam.setVisibility(View.GONE);


        // The kick-off time is shown unless the match is finished.
        tvStartAtTime.setVisibility(View.VISIBLE);
        // 显示赛事状态
        if (listDTO.getStatusId() == 1) {//进行中
            // In progress: the elapsed text supplied by the entity is shown in red.
            tvStatus.setText(listDTO.getElapsed());
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.match_txt_color_red_2));

        } else if (listDTO.getStatusId() == 2) {//已完场
            tvStatus.setText("完");
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.match_txt_color_1));

            // 隐藏开赛时间
            tvStartAtTime.setVisibility(View.GONE);

            tvAwayHandicap.setText("");
            tvHomeHandicap.setText("");

            // Finished: the rf param from the first odds entry, when present and non-empty, is
            // shown as the handicap on both sides. Otherwise the handicap stays blank from the
            // reset above.
            if (listDTO.getOdds() != null && !listDTO.getOdds().isEmpty()) {
                MatchItemBasketbalEntity.DataDTO.PageInfoDTO.ListDTO.OddsDTO oddsDTO = null;
                try {
                    oddsDTO = listDTO.getOdds().get(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (oddsDTO != null) {
                    if (oddsDTO.getRf() != null) {
                        if (!StringUtils.isEmpty(oddsDTO.getRf().getParam())) {
                            tvHomeHandicap.setText(oddsDTO.getRf().getParam());
                            tvAwayHandicap.setText(oddsDTO.getRf().getParam());
                        } else {
                            tvHomeHandicap.setText("");
                            tvAwayHandicap.setText("");
                        }

                    }
                }
            }

        } else if (listDTO.getStatusId() == 3) {//未开赛
            tvStatus.setText("未");
            // INVISIBLE keeps the quarter-score rows' space in the layout, while the totals and
            // the summary use GONE and give their space up.
            llAwayQScore.setVisibility(View.INVISIBLE);
            llHomeQScore.setVisibility(View.INVISIBLE);
            tvHomeTotalScore.setVisibility(View.GONE);
            tvAwayTotalScore.setVisibility(View.GONE);
            tvPoorBall.setVisibility(View.GONE);
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.match_txt_color_1));

            // Every odds text is cleared first, so fields missing from this match's odds stay
            // blank instead of showing a recycled row's values.
            tvAwayHandicap.setText("");
            tvHomeHandicap.setText("");
            tvHomeRfParam.setText("");
            tvAwayRfParam.setText("");
            tvHomeDxParam.setText("");
            tvAwayDxParam.setText("");
            tvHomeDxOver.setText("");
            tvAwayDxOver.setText("");

            if (listDTO.getOdds() != null && !listDTO.getOdds().isEmpty()) {
                llHomeRfParam.setVisibility(View.VISIBLE);
                llAwayRfParam.setVisibility(View.VISIBLE);

                MatchItemBasketbalEntity.DataDTO.PageInfoDTO.ListDTO.OddsDTO oddsDTO = null;
                try {
                    oddsDTO = listDTO.getOdds().get(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (oddsDTO != null) {
                    // 让分
                    if (oddsDTO.getRf() != null) {

                        // The rf param goes into both handicap views, while the rf home and away
                        // values fill their own views.
                        if (!StringUtils.isEmpty(oddsDTO.getRf().getParam())) {
                            tvHomeHandicap.setText(oddsDTO.getRf().getParam());
                            tvAwayHandicap.setText(oddsDTO.getRf().getParam());
                        } else {
                            tvHomeHandicap.setText("");
                            tvAwayHandicap.setText("");
                        }

                        if (!StringUtils.isEmpty(oddsDTO.getRf().getHome())) {
                            tvHomeRfParam.setText(oddsDTO.getRf().getHome());
                        } else {
                            tvHomeRfParam.setText("");
                        }

                        if (!StringUtils.isEmpty(oddsDTO.getRf().getAway())) {
                            tvAwayRfParam.setText(oddsDTO.getRf().getAway());
                        } else {
                            tvAwayRfParam.setText("");
                        }
                    }

                    // 大小
                    if (oddsDTO.getDx() != null) {
                        // Total-points line: a param of "210.5" shows "大210.5" for home and
                        // "小210.5" for away, with the over and under values beside them. Any empty
                        // part keeps the blank set above.
                        if (!StringUtils.isEmpty(oddsDTO.getDx().getParam())) {
                            tvHomeDxParam.setText("大" + oddsDTO.getDx().getParam());
                            tvAwayDxParam.setText("小" + oddsDTO.getDx().getParam());
                        }
                        if (!StringUtils.isEmpty(oddsDTO.getDx().getOver())) {
                            tvHomeDxOver.setText(oddsDTO.getDx().getOver());
                        }
                        if (!StringUtils.isEmpty(oddsDTO.getDx().getUnder())) {
                            tvAwayDxOver.setText(oddsDTO.getDx().getUnder());
                        }
                    }
                }
            }

        } else if (listDTO.getStatusId() == 5) {//异常
            // Status 5 is labelled 异常 in red. Any other id not handled above leaves the status
            // text empty.
            tvStatus.setText("异常");

            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.match_txt_color_red_2));
        } else {
            tvStatus.setText("");
        }

    }


    public void setQScore(String qScore, TextView tvHome, TextView tvAway) {
        if (!TextUtils.isEmpty(qScore)) {
            String hostScoreS = qScore;
            // Split on ':'. Each side has its own try, so a score with no colon, such as "12",
            // still sets home to 12. The away index then throws, the exception is caught, and that
            // view's text stays as it was.
            String[] hostScoreStartS = hostScoreS.split(":");
            try {
                tvHome.setText(hostScoreStartS[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                tvAway.setText(hostScoreStartS[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A null or empty score blanks both views.
            tvHome.setText("");
            tvAway.setText("");
        }

    }
}
