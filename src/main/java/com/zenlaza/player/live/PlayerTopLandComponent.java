/*
 * Builds the top bar of the landscape player inside a view that is handed in. Each button's click
 * is passed to the owning activity, which handles back, share, the more menu, the two rank
 * dialogs, follow and the anchor card. The bar also sets up two banner carousels with their
 * adapters. Once every view and adapter is assigned, the constructor asks the owner for top-bar
 * data. After that the owner pushes data in through showAnchorTaskCard, showAcitveData,
 * updateFollow, updateFreeGiftNumField and updateAnchorCollectTask. The anchor name, avatar,
 * follow state and popularity are read fresh from mOwner.getCurrentChannel() on each update, and
 * any update is skipped while the channel is null.
 */
package com.zenlaza.player.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.adapter.live.LiveBannerActiveAdapter;
import com.zenlaza.adapter.live.LiveBannerAnchorTaskAdapter;
import com.zenlaza.entity.ActiveEntity;
import com.zenlaza.entity.AnchorTaskCardDTO;
import com.zenlaza.entity.DanmakuDataEntity;
import com.zenlaza.player.activity.BasePlayerActivity;
import com.zenlaza.ui.CircleImageView;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.UIUtils;
import com.zenlaza.utils.ZYTVShareUtils;
import com.lihang.ShadowLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

/**
 * <desc>顶部布局组件</desc>
 */
public class PlayerTopLandComponent {
    private BasePlayerActivity mOwner;
    private View mContentView;
    private CircleImageView anchor_avatar;
    private TextView iv_follow;
    private TextView portrait_player_channel_name;
    private TextView portrait_player_popularity;
    private Banner banner_active;
    private LiveBannerActiveAdapter liveBannerActiveAdapter;
    private LiveBannerAnchorTaskAdapter liveBannerAnchorTaskAdapter;
    private ImageView l_share_btn;
    private ShadowLayout sl_banner_event;
    public PlayerTopLandComponent(BasePlayerActivity mOwner,View mContentView) {
        this.mOwner = mOwner;
        this.mContentView = mContentView;
        // initAnchorDetails fills in anchor info right away if the owner already has a channel;
        // otherwise it leaves the views blank until a later update call.
        initAnchorDetails();
        initShare();
        initMore();
        initBannerEvent();
        initBannerActive();
        initRank();
        initRankPopularity();
        mContentView.findViewById(R.id.portrait_player_finish_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOwner.onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The data request comes last, after the banner adapters and containers are assigned, so
        // the null guards in showAnchorTaskCard and showAcitveData find them in place when results
        // are pushed back.
        mOwner.getPlayerTopData();
    }
    private void initShare() {
        l_share_btn = mContentView.findViewById(R.id.l_share_btn);
        l_share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs the current channel object; until it has loaded, the click only
                // shows a waiting toast.
                if (mOwner.getCurrentChannel() != null)
                    ZYTVShareUtils.instance().showShareWindowLandscapeNew(mOwner, mOwner.getCurrentChannel());
                else {
                    UIUtils.showToast(mOwner, "节目信息获取中，请稍后..");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
    private void initMore() {
        mContentView.findViewById(R.id.l_more_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOwner.showLiveMoreOptionsDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initRankPopularity(){
        ShadowLayout sl_rank_popularity = mContentView.findViewById(R.id.sl_rank_popularity);
        sl_rank_popularity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOwner.showAnchorRankListDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
    private void initRank(){
        ShadowLayout sl_rank = mContentView.findViewById(R.id.sl_rank);
        sl_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOwner.showRoomRankListDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
    private void initBannerActive(){
        banner_active = mContentView.findViewById(R.id.banner_active);
        liveBannerActiveAdapter = new LiveBannerActiveAdapter();
        liveBannerActiveAdapter.setOnBannerListener(new OnBannerListener<ActiveEntity>() {
            @Override
            public void OnBannerClick(ActiveEntity data, int position) {
                // The dialog gets the adapter's whole list plus the tapped index, not just the
                // tapped item.
                mOwner.showBannerPlayActiveDialog(liveBannerActiveAdapter.getAllData(), position);
            }
        });
        banner_active.setAdapter(liveBannerActiveAdapter);
    }
    private void initBannerEvent(){
        Banner banner_event = mContentView.findViewById(R.id.banner_event);
        // The shadow container is kept rather than the banner itself, because showAnchorTaskCard
        // hides and shows the whole container.
        sl_banner_event = mContentView.findViewById(R.id.sl_banner_event);
        liveBannerAnchorTaskAdapter = new LiveBannerAnchorTaskAdapter();
        liveBannerAnchorTaskAdapter.setOnBannerListener(new OnBannerListener<AnchorTaskCardDTO>() {
            @Override
            public void OnBannerClick(AnchorTaskCardDTO data, int position) {
                List<AnchorTaskCardDTO> allData = liveBannerAnchorTaskAdapter.getAllData();
                // As with the activity banner, the full task list and the tapped position go to
                // the owner's dialog.
                mOwner.showBannerEventDialog(allData,position);
            }
        });
        banner_event.setAdapter(liveBannerAnchorTaskAdapter);
    }

    private void initAnchorDetails() {
        portrait_player_channel_name = mContentView.findViewById(R.id.portrait_player_channel_name);
        portrait_player_popularity = mContentView.findViewById(R.id.portrait_player_popularity);
        anchor_avatar = mContentView.findViewById(R.id.anchor_avatar);
        iv_follow = mContentView.findViewById(R.id.iv_follow);
        iv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeated click inside the fast-click window is still reported to analytics but
                // does not trigger a second follow request.
                if (BasicToolUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                mOwner.clickFollowBtn();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        anchor_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same debounce applies here, so a double tap does not open the anchor card
                // twice.
                if (BasicToolUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                mOwner.showAnchorCardPop();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Runs only after the views above are looked up, since updateAnchorDetails writes into
        // them.
        updateAnchorDetails();
    }

    private void updateAnchorDetails() {
        if (mOwner.getCurrentChannel() != null) {
            portrait_player_channel_name.setText(mOwner.getCurrentChannel().getUname());
            // The avatar's tag holds the URL it last loaded, and the image is loaded only when the
            // URL changes. On first use the tag is null, so concatenation gives "null", which
            // differs from a real URL and triggers the load; after that the same URL skips the
            // reload.
            if (!StringUtil.isEquals(mOwner.getCurrentChannel().getFigurl(), anchor_avatar.getTag() + "")) {
                ImageLoader.getInstance().displayImage(mOwner.getCurrentChannel().getFigurl(), anchor_avatar, ImageLoaderUtil.getDisplayCircleDefaultAvatarOptions());
                anchor_avatar.setTag(mOwner.getCurrentChannel().getFigurl());
            }
            // Follow state and popularity come from the same channel object, so they are refreshed
            // together with the name and avatar.
            updateFollow();
            updateFreeGiftNumField();
        }
    }

    public void updateFollow() {
        if (mOwner.getCurrentChannel() == null)
            return;
        // The follow button is hidden once the channel is marked as a favorite and shown again
        // when it is not.
        if (mOwner.getCurrentChannel().isIsFavorite()) {
            iv_follow.setVisibility(View.GONE);
        } else {
            iv_follow.setVisibility(View.VISIBLE);
        }
    }

    public void updateFreeGiftNumField() {
        if (mOwner.getCurrentChannel() == null)
            return;
        // The text is the popularity label followed by the online score as formatted by
        // BasicToolUtil.transfer.
        if (portrait_player_popularity != null)
            portrait_player_popularity.setText("人气" + BasicToolUtil.transfer(mOwner.getCurrentChannel().getOnlinescore()));
    }

    /**
     * 显示主播任务banner数据
     */
    public void showAnchorTaskCard(List<AnchorTaskCardDTO> data){
        // Bails out if the banner views or adapter are not set up, so calling this early is
        // harmless.
        if(sl_banner_event==null || liveBannerAnchorTaskAdapter==null){
            return;
        }
        if(data==null || data.isEmpty()){
            // A null or empty list hides the whole task banner container instead of showing an
            // empty carousel.
            sl_banner_event.setVisibility(View.GONE);
        }else {
            sl_banner_event.setVisibility(View.VISIBLE);
            // The countdown on the current items is cancelled before new data replaces them, so
            // old timers do not keep running alongside the new ones.
            liveBannerAnchorTaskAdapter.cancelCountDown();
            liveBannerAnchorTaskAdapter.setDatas(data);
        }
    }
    public void showAcitveData(List<ActiveEntity> data){
        if(banner_active==null || liveBannerActiveAdapter==null){
            return;
        }
        if(data==null || data.isEmpty()){
            // Unlike the task banner, the activity banner hides only the Banner view itself.
            banner_active.setVisibility(View.GONE);
        }else {
            banner_active.setVisibility(View.VISIBLE);
            liveBannerActiveAdapter.setDatas(data);
        }
    }
    /**
     * The owner must call this when the player closes; otherwise the task adapter's countdown
     * keeps running after the view is gone.
     */
    public void onDestroy(){
        if(liveBannerAnchorTaskAdapter!=null){
            liveBannerAnchorTaskAdapter.cancelCountDown();
        }
    }

    public void updateAnchorCollectTask(DanmakuDataEntity entity){
        if(liveBannerAnchorTaskAdapter!=null){
            // The danmaku entity goes to the adapter's updateItem, which updates the task cards
            // already shown without replacing the list.
            liveBannerAnchorTaskAdapter.updateItem(entity);
        }
    }
}
