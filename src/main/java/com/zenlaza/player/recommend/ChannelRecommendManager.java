/*
 * Fetches one recommended channel and shows it as a full-screen popup over the player.
 * showRecommendPopup stores the activity and anchor view and then asks the presenter for data. The
 * presenter later calls showRecommendViewSuccess on the main thread, which builds the popup from
 * the stored activity and anchor; a failed fetch shows nothing. All callers share one instance,
 * and destroy detaches the presenter and clears that instance, so the next getInstance builds a
 * new manager.
 */
package com.zenlaza.player.recommend;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.zenlaza.R;
import com.zenlaza.entity.ChannelInfoEntity;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.ZYTVPlayManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import in.srain.cube.views.ptr.util.PtrLocalDisplay;

/**
 * 推荐频道管理类
 */
public class ChannelRecommendManager implements RecommendChannelContract.View{

    /**
     * Created once in the constructor and set to null by destroy.
     */
    private RecommendChanelPresenter mPresenter;
    private PopupWindow mRecommendView;
    private Activity mActivity;
    private View mAnchorView;
    /**
     * Set to true whenever a popup is displayed and never reset here; callers clear it through
     * setHasShowed.
     */
    private boolean mHasShowed;

    /**
     * Volatile so that another thread never sees a reference to a half-built instance under
     * double-checked locking.
     */
    private static volatile ChannelRecommendManager singleton = null;

    // 单例模式
    public static ChannelRecommendManager getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (singleton == null) {
            synchronized (ChannelRecommendManager.class) {
                if (singleton == null) {
                    singleton = new ChannelRecommendManager();
                }
            }
        }
        return singleton;
    }

    private ChannelRecommendManager() {
        mPresenter = new RecommendChanelPresenter(this);
    }

    /**
     * Returns at once; the popup appears only if the presenter later reports success, using the
     * activity and anchor stored here.
     */
    public void showRecommendPopup(View anchorView, String channelId, String platform, Activity activity) {
        mActivity = activity;
        this.mAnchorView = anchorView;
        mPresenter.getRecommendChannel(channelId,"android",platform);
        PtrLocalDisplay.init(activity);
    }

    /**真正的展示推荐View*/
    private void showRecommendPopupReal(final ChannelInfoEntity channel) {
        // Inflated with no parent, so the root's XML layout size is ignored and the PopupWindow
        // constructor sets the size instead.
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.popup_recommend_layout,null,false);

        rootView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideRecommendPopup();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //封面图片
        ImageView cover = rootView.findViewById(R.id.channel_anchor_cover);
        ImageLoaderUtil.loadNoCacheImg(cover, channel.getImageUrl(), R.drawable.live_cover_default);
        //频道名称
        ((TextView)rootView.findViewById(R.id.channel_anchor_cname)).setText(channel.getCname());

        //在线人数
        ((TextView)rootView.findViewById(R.id.channel_anchor_online_score)).
                setText(BasicToolUtil.transfer(channel.getOnlinescore()));

        //频道主名称
        ((TextView)rootView.findViewById(R.id.channel_anchor_uname)).setText(channel.getUname());

        //观看按钮
        rootView.findViewById(R.id.enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPlayer(channel);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Closes a popup that is still open before the field is replaced; otherwise the old window
        // would stay on screen with nothing left to dismiss it.
        if (mRecommendView != null && mRecommendView.isShowing()) {
            mRecommendView.dismiss();
        }
        // Sized to the whole screen, and the false argument makes the window non-focusable.
        mRecommendView = new PopupWindow(rootView, ScreenUtils.getScreenWidth(),
                ScreenUtils.getScreenHeight(), false);
        // Lets the window lay out beyond the screen bounds, so the full-screen size is not cut
        // down.
        mRecommendView.setClippingEnabled(false);
        mRecommendView.showAtLocation(mAnchorView, Gravity.CENTER, 0, 0);
        mHasShowed = true;
        //手动计算图片的宽高
        int sumWidth = (ScreenUtils.getAppScreenWidth() / 2) - SizeUtils.dp2px(12) - 5;
        ViewGroup.LayoutParams params = cover.getLayoutParams();
        params.width = sumWidth;
        params.height = sumWidth * 95 / 171;
        cover.setLayoutParams(params);
    }

    /**
     * Any exception thrown while dismissing is printed and swallowed, so callers never see it.
     */
    public void hideRecommendPopup() {
        try {
            if (mRecommendView != null && mRecommendView.isShowing()) {
                mRecommendView.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isRecommendPopupShowing() {
        return mRecommendView == null ? false : mRecommendView.isShowing();
    }


    /**
     * Stays true after the popup is dismissed; it records only that a popup was displayed.
     */
    public boolean isHasShowed() {
        return mHasShowed;
    }

    public void setHasShowed(boolean hasShowed) {
        mHasShowed = hasShowed;
    }

    /**空实现 无需实现*/
    @Override
    public void showRecommendViewFail() {

    }

    /**
     * Reached on the main thread through the presenter's Rx pipeline.
     */
    @Override
    public void showRecommendViewSuccess(ChannelInfoEntity channel) {
        showRecommendPopupReal(channel);
    }

    private void goToPlayer(ChannelInfoEntity channel) {
        // Uses the channel id, and falls back to getFengyuncid when the id is null or empty. The
        // current activity is finished once playback has been requested.
        ZYTVPlayManager.playChannel(mActivity,TextUtils.isEmpty(channel.getId())?channel.getFengyuncid():channel.getId(),"from_recommend_view");
        mActivity.finish();
    }

    /**销毁本管理类*/
    public void destroy() {
        // Detaching stops a response that is still in flight from calling back into this manager.
        // The popup itself is not dismissed here.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        mActivity = null;
        singleton = null;
    }
}
