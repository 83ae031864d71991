/*
 * Wires the landscape overlay layers into an activity whose views already exist. The constructor
 * looks up three containers with findViewById on that activity and hands them to a runway starter,
 * a gift animation util and an entrance animation util. Gift and entrance entries are then passed
 * to the matching util, and onDestroy calls killer on all three. The activity must have set its
 * content view before this constructor runs, because every container comes from its view tree.
 */
package com.zenlaza.player.live;

import android.widget.RelativeLayout;

import com.zenlaza.R;
import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.gift.GiftAnimEntry;
import com.zenlaza.player.activity.BasePlayerActivity;
import com.zenlaza.runway.RunwayStarter;
import com.zenlaza.utils.ShowEnterAnimUtil;
import com.zenlaza.utils.ShowGiftAnimUtil;

public class ZYTVLivePlayerLandProxy {

    private LiveChannelInfo mChannel;


    private BasePlayerActivity mOwner;
    private final RunwayStarter mRunwayStarter;
    private final ShowGiftAnimUtil mShowGiftAnimUtil;
    private final ShowEnterAnimUtil mShowEnterAnimUtil;


    public ZYTVLivePlayerLandProxy(BasePlayerActivity activity, LiveChannelInfo channel) {

        mOwner = activity;
        mChannel = channel;
        RelativeLayout total_container = mOwner.findViewById(R.id.rl_root);
        RelativeLayout landscape_track_container = mOwner.findViewById(R.id.landscape_track_container);
        RelativeLayout landscape_track_container_2_for_normal = mOwner.findViewById(R.id.landscape_track_container_2_for_normal);

        {
            // Normal runways draw into the second track container, while global and super runways
            // share the first track container.
            mRunwayStarter = new RunwayStarter(mOwner, "portrait");
            mRunwayStarter.setNormalRunwayCanvas(landscape_track_container_2_for_normal);
            mRunwayStarter.setGlobalAndSuperRunwayCanvas(landscape_track_container);
        }

        {
            mShowGiftAnimUtil = new ShowGiftAnimUtil(mOwner);
            // Gift and entrance views are both added to the root layout, so their animations can
            // cover the whole screen instead of one track.
            mShowGiftAnimUtil.addGiftView(total_container);
        }

        {
            mShowEnterAnimUtil = new ShowEnterAnimUtil(mOwner);
            mShowEnterAnimUtil.addEnterView(total_container);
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

    public void onDestroy() {

        if (null != mShowGiftAnimUtil) {
            mShowGiftAnimUtil.killer();
        }
        if (null != mShowEnterAnimUtil) {
            mShowEnterAnimUtil.killer();
        }

        if (mRunwayStarter != null) {
            mRunwayStarter.killer();
        }
    }

}
