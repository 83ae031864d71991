/*
 * Builds the portrait live-room interaction page and routes updates into it. The constructor
 * inflates one layout, gives its top and bottom parts to two components, shows a one-time gesture
 * guide, and attaches runway, gift and entrance animation layers to the page's two containers.
 * Most public methods pass data such as chat, rankings, gifts, rewards and follow state to the top
 * or bottom component. The lifecycle methods relay the owning activity's resume, pause, stop and
 * destroy. A separate teenager mode looks up views on the activity itself and fills them from the
 * current channel.
 */
package com.zenlaza.player.live;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.activity.ZYTVMainActivity;
import com.zenlaza.entity.ActiveEntity;
import com.zenlaza.entity.AnchorTaskCardDTO;
import com.zenlaza.entity.ChatListEntity;
import com.zenlaza.entity.DanmakuDataEntity;
import com.zenlaza.entity.GiftModel;
import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.entity.RankListEntity;
import com.zenlaza.gift.GiftAnimEntry;
import com.zenlaza.gift.ZYTVGiftManager;
import com.zenlaza.player.activity.PortraitLivePlayerActivity;
import com.zenlaza.rewards.ZYTVRewards;
import com.zenlaza.runway.RunwayStarter;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.SharedPreferenceUtil;
import com.zenlaza.utils.ShowEnterAnimUtil;
import com.zenlaza.utils.ShowGiftAnimUtil;
import com.zenlaza.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class ZYTVLivePlayerProxy {

    /**
     * Root of the inflated page, returned by getContentView; the components, the guide and both
     * containers are looked up inside it.
     */
    private View mContentView = null;
    private LiveChannelInfo mChannel = null;

    private int anchorLevel = 0;

    private PortraitLivePlayerActivity mOwner;
    /**
     * Receives global and super runways, while total_container_for_app receives normal runways
     * together with the gift and entrance views.
     */
    private RelativeLayout total_container;
    private RelativeLayout total_container_for_app;

    private final PlayerTopComponent playerTopComponent;
    private final PlayerBottomComponent playerBottomComponent;

    private RunwayStarter mRunwayStarter;
    private ShowGiftAnimUtil mShowGiftAnimUtil;
    private ShowEnterAnimUtil mShowEnterAnimUtil;

    /**
     * Not assigned anywhere in this class; when a caller sets it, onDestroy calls destory on it
     * and clears the field.
     */
    public RewardsUtil rewardsUtil;

    public ZYTVLivePlayerProxy(PortraitLivePlayerActivity activity, LiveChannelInfo channel) {

        mOwner = activity;
        mChannel = channel;


        // With a null root and attach set to false, the page is not placed in any hierarchy here;
        // the caller has to attach the view returned by getContentView.
        mContentView = LayoutInflater.from(mOwner).inflate(R.layout.view_live_player_page, null, false);

        total_container = mContentView.findViewById(R.id.total_container);

        total_container_for_app = mContentView.findViewById(R.id.total_container_for_app);

        View topView = mContentView.findViewById(R.id.include_player_top);
        playerTopComponent = new PlayerTopComponent(activity, topView);

        View bottomView = mContentView.findViewById(R.id.include_player_bottom);
        playerBottomComponent = new PlayerBottomComponent(activity, bottomView);

        // Has to run after inflation, because it finds iv_guide inside mContentView.
        initGuideImageView();

        {
            mRunwayStarter = new RunwayStarter(mOwner, "portrait");
            mRunwayStarter.setNormalRunwayCanvas(total_container_for_app);
            mRunwayStarter.setGlobalAndSuperRunwayCanvas(total_container);
        }

        {
            mShowGiftAnimUtil = new ShowGiftAnimUtil(mOwner);
            mShowGiftAnimUtil.addGiftView(total_container_for_app);
        }

        {
            mShowEnterAnimUtil = new ShowEnterAnimUtil(mOwner);
            mShowEnterAnimUtil.addEnterView(total_container_for_app);
        }


    }

    // 播放礼物样式
    public void HandlerGiftItem(GiftAnimEntry giftAnimEntry) {
        mShowGiftAnimUtil.createGiftItem(giftAnimEntry);
    }

    // 播放入场样式
    public void handlerEnterItem(GiftAnimEntry giftAnimEntry) {
        mShowEnterAnimUtil.createEnterItem(giftAnimEntry);
    }

    private void initGuideImageView() {
        // Uses a separate key from the clean page's guide, so each guide is dismissed on its own;
        // the default of true shows it until the first tap saves false.
        if (SharedPreferenceUtil.getBoolean(mOwner, "zytv_user_data", "gesture_tag_need_show_portrait_interaction", true)) {
            final ImageView guide = mContentView.findViewById(R.id.iv_guide);
            guide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guide.setVisibility(View.GONE);
                    SharedPreferenceUtil.saveBoolean(mOwner, "zytv_user_data", "gesture_tag_need_show_portrait_interaction", false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            guide.setVisibility(View.VISIBLE);
        }
    }

    public void showExitWindow(String fromPage) {

        // The main activity is started before finishing only for the outside-wap source, so
        // leaving the room then opens the main screen; from any other source, or a null one, the
        // activity just finishes.
        if (null != fromPage && "from_outside_wap".equals(fromPage)) {
            mOwner.startActivity(new Intent(mOwner, ZYTVMainActivity.class));
        }
        mOwner.finish();

    }


    private void hideGiftWindow() {
        // 隐藏选择礼物面板
        ZYTVGiftManager.instance().hideGiftWindow();
    }

    /**
     * mChannel is assigned before the component calls, so it holds the new channel even if
     * refreshing throws; any exception is printed and swallowed rather than passed to the caller.
     */
    public void updatePage(LiveChannelInfo channel) {
        try {
            mChannel = channel;
            if (playerBottomComponent != null) {
                playerBottomComponent.updateData();
                playerBottomComponent.initBreakEggGame();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    /**
     * 设置弹幕滚动到最后一行
     */
    public void setChatScrollToButtom() {
        if (playerBottomComponent != null) {
            playerBottomComponent.setChatScrollToButtom();
        }
    }

    public void onResume() {
        if (playerBottomComponent != null) {
            playerBottomComponent.onResume();
        }
    }

    public void onPause() {
        if (playerBottomComponent != null) {
            playerBottomComponent.onPause();
        }
    }

    public void onStop() {
        if (playerBottomComponent != null) {
            playerBottomComponent.onStop();
        }
    }

    /**
     * mOwner is cleared first, so a later showTeenagerModel returns at once. Each animation layer
     * and the rewards util is killed and then nulled, so a repeated call skips them. The two final
     * components are told to destroy but stay referenced.
     */
    public void onDestroy() {
        mOwner = null;

        if (mRunwayStarter != null) {
            mRunwayStarter.killer();
            mRunwayStarter = null;
        }

        if (null != mShowGiftAnimUtil) {
            mShowGiftAnimUtil.killer();
            mShowGiftAnimUtil = null;
        }

        if (null != mShowEnterAnimUtil) {
            mShowEnterAnimUtil.killer();
            mShowEnterAnimUtil = null;
        }

        if (rewardsUtil != null) {
            rewardsUtil.destory();
            rewardsUtil = null;
        }

        if (playerBottomComponent != null) {
            playerBottomComponent.onDestroy();
        }

        if (playerTopComponent != null) {
            playerTopComponent.onDestroy();
        }

    }

    /**
     * These views belong to the activity's own layout, not mContentView, and are only set once
     * showTeenagerModel runs; until then updateAnchorDetailsTeenager returns without changing
     * anything.
     */
    private TextView portrait_player_channel_name_teenager;
    private TextView portrait_player_popularity_teenager;//人气（热度）
    private TextView tv_moyuntype_teenager;//魔云型
    private ImageView anchor_avatar_teenager;//主播头像

    public void showTeenagerModel() {
        if (mOwner == null) {
            return;
        }
        portrait_player_channel_name_teenager = mOwner.findViewById(R.id.portrait_player_channel_name_teenager);
        portrait_player_popularity_teenager = mOwner.findViewById(R.id.portrait_player_popularity_teenager);
        tv_moyuntype_teenager = mOwner.findViewById(R.id.tv_moyuntype_teenager);
        anchor_avatar_teenager = mOwner.findViewById(R.id.anchor_avatar_teenager);
        View portrait_player_finish_teenager_btn = mOwner.findViewById(R.id.portrait_player_finish_teenager_btn);
        // The exit button first asks the activity to show the float player; only when that returns
        // false does it leave the room through showExitWindow, passing the activity's source page.
        portrait_player_finish_teenager_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                boolean needShowFloat = mOwner.showFloatPlayer();
                if (!needShowFloat) {
                    showExitWindow(mOwner.fromPage);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        updateAnchorDetailsTeenager();
    }

    private void updateAnchorDetailsTeenager() {
        // The channel name and moyun type views are required, while the popularity view is
        // optional and is checked separately below.
        if (mChannel != null && portrait_player_channel_name_teenager != null && tv_moyuntype_teenager != null && mChannel != null) {
            portrait_player_channel_name_teenager.setText(mChannel.getUname());
            tv_moyuntype_teenager.setText(mChannel.getMoyuntype());
            if (portrait_player_popularity_teenager != null) {
                // The raw online score goes through BasicToolUtil.transfer before display, so the
                // shown text is that helper's formatted form, not the plain number.
                portrait_player_popularity_teenager.setText(BasicToolUtil.transfer(mChannel.getOnlinescore()));
            }

            // 主播头像
            if (!StringUtil.isEquals(mChannel.getFigurl(), anchor_avatar_teenager.getTag() + "")) {
                ImageLoader.getInstance().displayImage(mChannel.getFigurl(),
                        anchor_avatar_teenager, ImageLoaderUtil.getDisplayCircleDefaultAvatarOptions());
                anchor_avatar_teenager.setTag(mChannel.getFigurl());
            }
        }

    }

    public View getContentView() {
        return mContentView;
    }


    public void addChatItem(ChatContent chatContent) {
        // A null item is dropped here before it reaches the bottom component.
        if (chatContent == null) {
            return;
        }
        if (playerBottomComponent != null) {
            playerBottomComponent.addChatItem(chatContent);
        }
    }

    public void resumeEggGame() {
        if (playerBottomComponent != null) {
            playerBottomComponent.resumeEggGame();
        }
    }

    public void restartPage() {
        if (playerBottomComponent != null) {
            playerBottomComponent.restartPage();
        }
    }

    public void showRankList(List<RankListEntity.DataDTO> rankListDatas) {
        if (playerTopComponent != null) {
            playerTopComponent.showRankList(rankListDatas);
        }
    }

    public void showAnchorTaskCard(List<AnchorTaskCardDTO> anchorTaskCardDataDTOList) {
        if (playerTopComponent != null) {
            playerTopComponent.showAnchorTaskCard(anchorTaskCardDataDTOList);
        }
    }

    public void showAcitveData(List<ActiveEntity> acitve) {
        if (playerTopComponent != null) {
            playerTopComponent.showAcitveData(acitve);
        }
    }

    public void addNewRewards(ZYTVRewards rewards) {
        if (playerBottomComponent != null) {
            playerBottomComponent.addNewRewards(rewards);
        }
    }

    public void updateLeftGifts(GiftModel gift) {
        if (playerBottomComponent != null) {
            playerBottomComponent.updateLeftGifts(gift);
        }
    }


    public void updateGiftBoxData(String resultCode, String message) {
        if (playerBottomComponent != null) {
            playerBottomComponent.updateGiftBoxData(resultCode, message);
        }
    }

    public void showQuickBarrage(List<String> qckArray) {
        if (playerBottomComponent != null) {
            playerBottomComponent.showQuickBarrage(qckArray);
        }
    }

    /**
     * Each recent chat record is converted by ChatContent.fromChatData and added in list order,
     * one at a time; a null or empty list adds nothing.
     */
    public void showRecentlyBarrage(List<ChatListEntity.DataDTO> chatList) {
        if (chatList != null && !chatList.isEmpty()) {
            for (int i = 0; i < chatList.size(); i++) {
                ChatListEntity.DataDTO chatData = chatList.get(i);
                ChatContent chatContent = ChatContent.fromChatData(chatData);
                playerBottomComponent.addChatItem(chatContent);
            }
        }
    }





    public void updateFollow() {
        if (playerTopComponent != null) {
            playerTopComponent.updateFollow();
        }
    }

    public void updateFreeGiftNumField() {
        if (playerTopComponent != null) {
            playerTopComponent.updateFreeGiftNumField();
        }
    }

    /**
     * The result Intent is passed on unchanged to the top component, which reads the beer data
     * from it.
     */
    public void updateBeerData(Intent data) {
        if (playerTopComponent != null) {
            playerTopComponent.updateBeerData(data);
        }
    }


    public void updateAnchorCollectTask(DanmakuDataEntity danmakuData) {
        if (playerTopComponent != null) {
            playerTopComponent.updateAnchorCollectTask(danmakuData);
        }
    }
}
