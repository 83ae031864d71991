/*
 * Switches the player's status overlay inside the owning activity. The overlay is a content
 * container holding four panels (not live, playback error, unknown error and forbidden) plus a
 * player overlay view. Each show method makes the container visible, shows one panel and hides the
 * other views, and hidePlayerMsg hides all of them. The retry and change-channel buttons all
 * reload the owner's current channel, while the close button on the forbidden panel finishes the
 * activity.
 */
package com.zenlaza.player.live;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.player.activity.BasePlayerActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 播放相关消息
 */
public class ContentPlayerMsg {

    private View ll_player_not_live;
    private TextView player_not_live_change_channel;
    private TextView player_not_live_refresh;

    private View ll_player_error;
    private TextView tv_player_change_channel;
    private TextView tv_player_refresh;
    private View ll_forbidden;
    private View ll_player_error_unknow;
    private RelativeLayout mContentView;
    /**
     * Owning activity; it provides the panel views, the loading indicator, the current channel and
     * the channel switch used by the buttons.
     */
    private BasePlayerActivity mOwner;
    private View mPlayerOverlay;

    private TextView tv_forbidden_reason, tv_forbidden_time;

    public ContentPlayerMsg(BasePlayerActivity owner, RelativeLayout contentView) {
        this.mOwner = owner;
        this.mContentView = contentView;
        PlayerStatusBtnListener playerStatusBtnListener = new PlayerStatusBtnListener();

        // Setting a listener makes the container clickable, so taps on empty areas of the overlay
        // are consumed and only tracked, and never reach views beneath it.
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // The player overlay is looked up inside the content view, while every panel is looked up
        // in the whole activity layout.
        mPlayerOverlay = mContentView.findViewById(R.id.player_overlay);

        ll_player_not_live = owner.findViewById(R.id.ll_player_not_live);
        player_not_live_change_channel = owner.findViewById(R.id.player_not_live_change_channel);
        player_not_live_refresh = owner.findViewById(R.id.player_not_live_refresh);
        player_not_live_change_channel.setOnClickListener(playerStatusBtnListener);
        player_not_live_refresh.setOnClickListener(playerStatusBtnListener);

        ll_player_error = owner.findViewById(R.id.ll_player_error);
        tv_player_change_channel = owner.findViewById(R.id.tv_player_change_channel);
        tv_player_refresh = owner.findViewById(R.id.tv_player_refresh);
        tv_player_change_channel.setOnClickListener(playerStatusBtnListener);
        tv_player_refresh.setOnClickListener(playerStatusBtnListener);

        ll_forbidden = owner.findViewById(R.id.ll_forbidden);
        // Closing the forbidden panel finishes the whole activity rather than just hiding the
        // panel.
        owner.findViewById(R.id.iv_forbidden_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOwner.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_forbidden_reason = owner.findViewById(R.id.tv_forbidden_reason);
        tv_forbidden_time = (TextView) owner.findViewById(R.id.tv_forbidden_time);

        ll_player_error_unknow = owner.findViewById(R.id.ll_player_error_unknow);
    }


    /**
     * true shows the container with only the player overlay and hides all four panels; false hides
     * everything, the same result as hidePlayerMsg. Returns early when the content view is null.
     */
    public void closeLight(boolean isTurningLight) {
        if (mContentView == null)
            return;
        if (isTurningLight) {
            mContentView.setVisibility(View.VISIBLE);
            mPlayerOverlay.setVisibility(View.VISIBLE);
            ll_player_not_live.setVisibility(View.GONE);
            ll_player_error.setVisibility(View.GONE);
            ll_forbidden.setVisibility(View.GONE);
            ll_player_error_unknow.setVisibility(View.GONE);

        } else {
            mContentView.setVisibility(View.GONE);
            mPlayerOverlay.setVisibility(View.GONE);
            ll_player_not_live.setVisibility(View.GONE);
            ll_player_error.setVisibility(View.GONE);
            ll_forbidden.setVisibility(View.GONE);
            ll_player_error_unknow.setVisibility(View.GONE);
        }
    }


    /**
     * All four buttons do the same thing: they show loading and call changeChannelInternal with
     * the id of the channel already playing, which reloads it.
     */
    class PlayerStatusBtnListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.player_not_live_change_channel:// 频道已下播时底部的切换频道
                case R.id.player_not_live_refresh:// 频道已下播时底部的刷新
                case R.id.tv_player_change_channel:// 异常时中间的切换频道
                case R.id.tv_player_refresh:
                    // The loading indicator goes up before the reload; getCurrentChannel() must be
                    // non-null here or the click throws.
                    mOwner.showLoading();
                    String channelId = mOwner.getCurrentChannel().get_id();
                    mOwner.changeChannelInternal(channelId);
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    }

    public void hidePlayerMsg() {
        mContentView.setVisibility(View.GONE);
        ll_player_not_live.setVisibility(View.GONE);
        ll_player_error.setVisibility(View.GONE);
        ll_forbidden.setVisibility(View.GONE);
        mPlayerOverlay.setVisibility(View.GONE);
        ll_player_error_unknow.setVisibility(View.GONE);
    }

    public void showPlayerUnknowError() {
        // Animated channels skip this panel and leave the visibility as it was, so the animation
        // layer stays uncovered.
        if (mOwner.getCurrentChannel().isAnimated()) {
            return;
        }
        mContentView.setVisibility(View.VISIBLE);
        ll_player_not_live.setVisibility(View.GONE);
        ll_player_error.setVisibility(View.GONE);
        ll_forbidden.setVisibility(View.GONE);
        mPlayerOverlay.setVisibility(View.GONE);
        ll_player_error_unknow.setVisibility(View.VISIBLE);
    }

    public void showPlayerError() {
        // Same early return as showPlayerUnknowError: for animated channels the error panel is
        // never shown.
        if (mOwner.getCurrentChannel().isAnimated()) {
            return;
        }
        mContentView.setVisibility(View.VISIBLE);
        ll_player_not_live.setVisibility(View.GONE);
        ll_player_error.setVisibility(View.VISIBLE);
        ll_forbidden.setVisibility(View.GONE);
        mPlayerOverlay.setVisibility(View.GONE);
        ll_player_error_unknow.setVisibility(View.GONE);
    }

    public void showChannelNotAlive() {
        // Unlike the error panels, this one has no animated-channel check and is shown for every
        // channel.
        mContentView.setVisibility(View.VISIBLE);
        ll_player_not_live.setVisibility(View.VISIBLE);
        ll_player_error.setVisibility(View.GONE);
        ll_forbidden.setVisibility(View.GONE);
        mPlayerOverlay.setVisibility(View.GONE);
        ll_player_error_unknow.setVisibility(View.GONE);
    }


    public void channelForbidden(String reason, String time) {
        mContentView.setVisibility(View.VISIBLE);
        ll_player_not_live.setVisibility(View.GONE);
        mPlayerOverlay.setVisibility(View.GONE);
        ll_player_error.setVisibility(View.GONE);
        ll_forbidden.setVisibility(View.VISIBLE);
        ll_player_error_unknow.setVisibility(View.GONE);
        // reason and time are shown as given, and a null argument simply leaves the text view
        // empty.
        tv_forbidden_reason.setText(reason);
        tv_forbidden_time.setText(time);
    }
}
