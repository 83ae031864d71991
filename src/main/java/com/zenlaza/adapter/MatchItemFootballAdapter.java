/*
 * Binds one football match row: the score, a status tag, the kickoff time, a league badge, team
 * names, ranks, card counts and a half-time and corner summary. convert() reads everything from
 * the list entity and resets visibility in both directions, because rows are recycled and may have
 * been bound to another match. Tapping the row or the live icon calls toScheduleAnimation(), which
 * opens ScheduleAnimationLiveActivity with the match and team ids. getLeagueName() shortens the
 * badge text, and isHas() decides whether a numeric string field is worth showing.
 */
package com.zenlaza.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.MatchItemFootballEntity;
import com.zenlaza.scheduleplayer.activity.ScheduleAnimationLiveActivity;
import com.lihang.ShadowLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MatchItemFootballAdapter extends BaseQuickAdapter<MatchItemFootballEntity.DataDTO.PageInfoDTO.ListDTO, BaseViewHolder> {

    /**
     * The layout resource goes straight to the base adapter, which inflates every row from it.
     */
    public MatchItemFootballAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * 跳转动画
     */

    public void toScheduleAnimation(MatchItemFootballEntity.DataDTO.PageInfoDTO.ListDTO entity) {
        // The context is cast to Activity, so if the adapter's context is not an Activity this
        // throws ClassCastException. The extra keys, including "matctType" (always 1 here), must
        // match what the target activity reads.
        Intent intent = new Intent(((Activity) getContext()), ScheduleAnimationLiveActivity.class);
        intent.putExtra("matchId", entity.getMatchId());
        intent.putExtra("matchName", entity.getLeagueName());
        intent.putExtra("matctType", 1);
        intent.putExtra("awayTeamId", entity.getAwayTeamId());
        intent.putExtra("homeTeamId", entity.getHomeTeamId());
        getContext().startActivity(intent);
    }

    public String getCurrentPeriodTime(MatchItemFootballEntity.DataDTO.PageInfoDTO.ListDTO entity) {
        // Gives the whole minutes from the start time to now, found by dividing the millisecond
        // gap by 60,000 and truncating. For example, a start 95.5 minutes ago gives "95", and a
        // start still in the future gives a negative number. A null start time gives "-1".
        if (entity.getStartAtTime()!=null) {
            long time = new Date().getTime();
            Date startAtTime = new Date(entity.getStartAtTime());
            long time1 = startAtTime.getTime();
            long delta = (time - time1) / (60 * 1000);
            return String.valueOf((int) (delta));
        }
        return "-1";
    }


    /**
     * 联赛名称长度限制
     */

    public String getLeagueName(String str) {
        // Names longer than four characters keep their first four plus "...", so "ABCDEFG" becomes
        // "ABCD...". Null, empty and short names are returned unchanged.
        if (!StringUtils.isEmpty(str)) {
            if (str.length() > 4) {
                return str.substring(0, 4) + "...";
            }
        }
        return str;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MatchItemFootballEntity.DataDTO.PageInfoDTO.ListDTO entity) {
        ShadowLayout slLeagueName = helper.getView(R.id.sl_league_name);
        TextView tvLeagueName = helper.getView(R.id.tv_league_name);
        TextView tvStartAtTime = helper.getView(R.id.tv_start_at_time);
        TextView tvHomeTeam = helper.getView(R.id.tv_home_team);
        TextView tvAwayTeam = helper.getView(R.id.tv_away_team);
        TextView tvScore = helper.getView(R.id.tv_score);
        TextView tvStatus = helper.getView(R.id.tv_status);
        ImageView ivToLive = helper.getView(R.id.iv_to_live);

        // A score like "2:1" is shown as "2 - 1" in red. With no score the row shows " VS " in the
        // neutral colour.
        if (!StringUtils.isEmpty(entity.getCurrentScore())) {
            tvScore.setText(entity.getCurrentScore().replace(":", " - "));
            tvScore.setTextColor(ContextCompat.getColor(getContext(), R.color.match_txt_color_red));
        } else {
            tvScore.setText(" VS ");
            tvScore.setTextColor(ContextCompat.getColor(getContext(), R.color.match_txt_color_1));
        }
        // Made visible first because status 2 hides this view, and a recycled row would otherwise
        // stay hidden.
        tvStartAtTime.setVisibility(View.VISIBLE);
        // Status 1 shows the elapsed text in red, 2 shows finished and hides the kickoff time, 3
        // shows not started and forces " VS " even if a score came back, and 5 shows the abnormal
        // tag in red.
        if (entity.getStatusId() == 1) {
            tvStatus.setText(entity.getElapsed());
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.match_txt_color_red_2));
        } else if (entity.getStatusId() == 2) {
            tvStartAtTime.setVisibility(View.GONE);
            tvStatus.setText("完");
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.match_txt_color_1));
        } else if (entity.getStatusId() == 3) {
            tvStatus.setText("未");
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.match_txt_color_1));
            tvScore.setText(" VS ");
            tvScore.setTextColor(ContextCompat.getColor(getContext(), R.color.match_txt_color_1));
        } else if (entity.getStatusId() == 5) {
            tvStatus.setText("异常");
            tvStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.match_txt_color_red_2));
        }

        if (entity.getStartAt() > 0) {
            // startAt is in seconds, so it is multiplied by 1000 to get milliseconds before
            // formatting as local HH:mm. Zero or negative values clear the text.
            Date date = TimeUtils.millis2Date(entity.getStartAt() * 1000);
            SimpleDateFormat sd = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String dateString = sd.format(date);
            tvStartAtTime.setText(dateString);
        } else {
            tvStartAtTime.setText("");
        }

        // The live icon and the whole row both go to the same screen, and each click is also
        // passed to the Sensors Data auto-track helper.
        ivToLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toScheduleAnimation(entity);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toScheduleAnimation(entity);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        if (!TextUtils.isEmpty(entity.getLeagueColor())) {
            // Color.parseColor needs a form such as "#RRGGBB". A string it cannot parse throws
            // IllegalArgumentException.
            slLeagueName.setLayoutBackground(Color.parseColor(entity.getLeagueColor()));
        }

        if (!TextUtils.isEmpty(entity.getLeagueName())) {
            // The name is trimmed before it is shortened, so surrounding spaces don't count toward
            // the four-character limit.
            tvLeagueName.setText(getLeagueName(entity.getLeagueName().trim()));
        } else {
            tvLeagueName.setText("");
        }

        //主队名称
        if (!TextUtils.isEmpty(entity.getHomeTeam())) {
            tvHomeTeam.setText(entity.getHomeTeam());
        } else {
            tvHomeTeam.setText("");
        }

        //客队名称
        if (!TextUtils.isEmpty(entity.getAwayTeam())) {
            tvAwayTeam.setText(entity.getAwayTeam());
        } else {
            tvAwayTeam.setText("");
        }

        ShadowLayout slHomeRedCards = helper.getView(R.id.sl_home_red_cards);
        TextView tvHomeRedCards = helper.getView(R.id.tv_home_red_cards);
        ShadowLayout slHomeYellowCards = helper.getView(R.id.sl_home_yellow_cards);
        TextView tvHomeYellowCards = helper.getView(R.id.tv_home_yellow_cards);
        TextView tvHomeRank = helper.getView(R.id.tv_home_rank);

        // Ranks and card counts appear only when isHas finds a positive number. A rank of "3"
        // shows as "[3]", while "0" or empty hides the view.
        if (isHas(entity.getHomeRank())) {
            tvHomeRank.setVisibility(View.VISIBLE);
            tvHomeRank.setText("[" + entity.getHomeRank() + "]");
        } else {
            tvHomeRank.setVisibility(View.GONE);
        }

        if (isHas(entity.getHomeYellowCards())) {
            slHomeYellowCards.setVisibility(View.VISIBLE);
            tvHomeYellowCards.setText(entity.getHomeYellowCards());
        } else {
            slHomeYellowCards.setVisibility(View.GONE);
        }

        if (isHas(entity.getHomeRedCards())) {
            slHomeRedCards.setVisibility(View.VISIBLE);
            tvHomeRedCards.setText(entity.getHomeRedCards());
        } else {
            slHomeRedCards.setVisibility(View.GONE);
        }


        TextView tvAwayRank = helper.getView(R.id.tv_away_rank);
        ShadowLayout slAwayYellowCards = helper.getView(R.id.sl_away_yellow_cards);
        TextView tvAwayYellowCards = helper.getView(R.id.tv_away_yellow_cards);
        ShadowLayout slAwayRedCards = helper.getView(R.id.sl_away_red_cards);
        TextView tvAwayRedCards = helper.getView(R.id.tv_away_red_cards);

        if (isHas(entity.getAwayRank())) {
            tvAwayRank.setVisibility(View.VISIBLE);
            tvAwayRank.setText("[" + entity.getAwayRank() + "]");
        } else {
            tvAwayRank.setVisibility(View.GONE);
        }

        if (isHas(entity.getAwayYellowCards())) {
            slAwayYellowCards.setVisibility(View.VISIBLE);
            tvAwayYellowCards.setText(entity.getAwayYellowCards());
        } else {
            slAwayYellowCards.setVisibility(View.GONE);
        }

        if (isHas(entity.getAwayRedCards())) {
            slAwayRedCards.setVisibility(View.VISIBLE);
            tvAwayRedCards.setText(entity.getAwayRedCards());
        } else {
            slAwayRedCards.setVisibility(View.GONE);
        }


        // Builds the half-time and corner summary. A half score "1:0" and corners "5:3" give "
        // 半1-0 角5-3", and either part is left out when its field is empty.
        StringBuffer homeStrBuf = new StringBuffer();
        if (!StringUtils.isEmpty(entity.getHalfScore())) {
            //半场比分
            homeStrBuf.append(" 半");
            homeStrBuf.append(entity.getHalfScore().replace(":", "-"));
        }
        if (!StringUtils.isEmpty(entity.getCornerKicks())) {
            //角球数
            homeStrBuf.append(" 角");
            homeStrBuf.append(entity.getCornerKicks().replace(":", "-"));
        }
        TextView tvCornerKicks = helper.getView(R.id.tv_cornerKicks);
        // If both fields are empty the buffer stays empty and the whole line is hidden.
        if (!StringUtils.isEmpty(homeStrBuf.toString())) {
            tvCornerKicks.setText(homeStrBuf.toString());
            tvCornerKicks.setVisibility(View.VISIBLE);
        } else {
            tvCornerKicks.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false for null or empty strings, and otherwise true only when the value parses to
     * more than zero. A non-numeric value such as "a" makes Integer.parseInt throw
     * NumberFormatException.
     */
    private boolean isHas(String value) {
        if (StringUtils.isEmpty(value)) {
            return false;
        }

        return Integer.parseInt(value) > 0;
    }
}
