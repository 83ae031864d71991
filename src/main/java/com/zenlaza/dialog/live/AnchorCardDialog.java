/*
 * Shows a card for a live channel's anchor with the avatar, name, room number, online score,
 * follower count, type, level and a follow/unfollow button. newInstance puts the channel and the
 * level model into the arguments bundle and keeps the listener in a field. convertView reads the
 * arguments back, and initView binds the views, wires the clicks and fills the card through
 * updateNoticeField. A follow click needs a logged-in user; otherwise it opens the login screen. A
 * successful request updates the local channel copy, the button and the count, then notifies the
 * listener.
 */
package com.zenlaza.dialog.live;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.anchor.AnchorUtils;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.noble.model.AnchorLevelModel;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 展示直播间相关信息的pop
 */
public class AnchorCardDialog extends BaseDialog {

    /**
     * These views are assigned in initView and stay null until then. updateNoticeField and
     * updateFollowStatus check for that before touching them.
     */
    TextView anchor_level;
    LinearLayout pop_follow_btn;
    TextView pop_follow_text;
    TextView tv_name, tv_zy_id, tv_hot_num, tv_follow_num;
    private TextView tv_type;


    /**
     * Read again from the arguments on each convertView. The follow callbacks change this copy's
     * favorite flag and count in place.
     */
    private LiveChannelInfo mChannel;
    private FollowStatusListener listener;
    private AnchorLevelModel mAnchorLevelModel;

    /**
     * The channel is stored as a Parcelable and the level model as a Serializable, under the keys
     * convertView reads back. The listener is kept only as a field, not in the bundle.
     */
    public static AnchorCardDialog newInstance(LiveChannelInfo mChannel,AnchorLevelModel mAnchorLevelModel,FollowStatusListener listener) {
        AnchorCardDialog pop = new AnchorCardDialog();
        pop.setFollowStatusListener(listener);
        Bundle bundle = new Bundle();
        bundle.putParcelable("mChannel", mChannel);
        bundle.putSerializable("mAnchorLevelModel", mAnchorLevelModel);
        pop.setArguments(bundle);
        return pop;
    }

    private void setFollowStatusListener(FollowStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.pop_anchor_name_card;
    }

    /**
     * Restores both arguments before initView, because updateNoticeField reads them while filling
     * the views.
     */
    @Override
    public void convertView(ViewHolder holder, final BaseDialog dialog) {
        Bundle mBundle = getArguments();
        mChannel = mBundle.getParcelable("mChannel");
        mAnchorLevelModel = (AnchorLevelModel) mBundle.getSerializable("mAnchorLevelModel");
        initView(holder);
    }

    private void initView(ViewHolder holder) {
        // ll_follow is the clickable container. btn_follow, looked up below, is the text inside it
        // that updateFollowStatus restyles.
        pop_follow_btn = holder.getView(R.id.ll_follow);
        pop_follow_btn.setOnClickListener(new View.OnClickListener() {//关注点击
            @Override
            public void onClick(View view) {
                clickFollowBtn();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        pop_follow_text = holder.getView(R.id.btn_follow);
        anchor_level = holder.getView(R.id.anchor_level);
        tv_name = holder.getView(R.id.tv_name);
        tv_zy_id = holder.getView(R.id.tv_zy_id);
        tv_hot_num = holder.getView(R.id.tv_hot_num);
        tv_type = holder.getView(R.id.tv_type);
        tv_follow_num = holder.getView(R.id.tv_follow_num);
        // Tapping the room number copies the channel id to the system clipboard as plain text
        // labelled "uid" and confirms with a toast.
        tv_zy_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("uid", String.valueOf(mChannel.get_id())));
                UIUtils.showToast(getContext(), "房间号已复制至剪贴板");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Runs last so that every view field is already assigned when the card is filled.
        updateNoticeField(holder);
    }

    /**
     * 更新当前界面切换的信息
     */
    public void updateNoticeField(ViewHolder holder) {
        // With no channel nothing is filled, and the views keep their layout defaults.
        if (mChannel == null) {
            return;
        }

        // tv_name serves as the check that initView has already bound the views.
        if (tv_name != null) {
            updateFollowStatus(mChannel.isIsFavorite());//更新关注状态
            ImageLoader.getInstance().displayImage(mChannel.getFigurl(), (ImageView) holder.getView(R.id.iv_avatar), ImageLoaderUtil.getDisplayCircleDefaultAvatarOptions());
            tv_name.setText(mChannel.getUname());
            tv_zy_id.setText("房间号：" + mChannel.get_id());
            // Both counts go through BasicToolUtil.transfer before they are displayed.
            tv_hot_num.setText(BasicToolUtil.transfer(mChannel.getOnlinescore()));
            tv_follow_num.setText(BasicToolUtil.transfer(mChannel.getFavorite()));
            tv_type.setText(mChannel.getMoyuntype());

            // Shows the level with an "Lv." prefix, so level 5 reads "Lv.5". The level name is
            // then passed to AccountUtil together with this view.
            anchor_level.setText("Lv." + mAnchorLevelModel.getData().getLevel());
            AccountUtil.instance().setAnchorLevelRecTypeface(mAnchorLevelModel.getData().getLevelName(), anchor_level);

        }
    }

    /**
     * 更新关注状态
     *
     * @param flag true = 关注主播 false = 未关注
     */
    public void updateFollowStatus(boolean flag) {
        // Ignored until initView has bound the button, so calls made too early have no effect.
        if (pop_follow_btn != null) {
            // Not following gives the purple round background with white "关注主播". Following gives
            // the selector background with "取消关注" in color_523DE0.
            if (!flag) {
                pop_follow_btn.setBackgroundResource(R.drawable.shape_purple_round_bg);
                pop_follow_text.setText("关注主播");
                pop_follow_text.setTextColor(ColorUtils.getColor(R.color.white));
            } else {
                pop_follow_btn.setBackgroundResource(R.drawable.anchor_card_cancle_follow_btn_selector);
                pop_follow_text.setText("取消关注");
                pop_follow_text.setTextColor(ColorUtils.getColor(R.color.color_523DE0));
            }
        }
    }

    /**
     * 关注主播
     */
    public void clickFollowBtn() {
        // Logged-out users are sent to the login screen with the channel instead of sending any
        // request.
        if (AccountUtil.instance().isUserLogin()) { //已登录
            // Without channel data there is no id to send, so only a loading toast is shown.
            if (mChannel==null){
                UIUtils.showToast(getContext(), "节目信息正在加载中");
                return;
            }
            // The current flag chooses the request: favorite means unfollow, otherwise follow. The
            // analytics event is recorded before the request, whatever its outcome.
            if (mChannel.isIsFavorite()) {
                Map<Object, Object> params = new HashMap<>();
                params.put("from", "ZhangYu");
                SensorsUtils.getInstance().followClickEvent(mChannel,"直播间","取消关注",getActivity().getLocalClassName());
                AnchorUtils.instance().unFollowAnchor(mChannel.get_id(), new OnJustFanCall<String>() {
                    @Override
                    public void done(String msg) {
                        UIUtils.showToast(getContext(), msg);
                        // The count never drops below zero: 12 becomes 11, and 0 stays 0.
                        if (mChannel.getFavorite() > 0) {
                            mChannel.setFavorite(mChannel.getFavorite() - 1);
                        }
                        // The flag, button and count change only inside done. failed shows the
                        // message and leaves all state as it was.
                        mChannel.setIsFavorite(false);
                        updateFollowStatus(false);
                        tv_follow_num.setText(BasicToolUtil.transfer(mChannel.getFavorite()));
                        // Fires after the local state is updated. The callback carries no data.
                        if (listener != null) {
                            listener.setFollowState();
                        }
                    }

                    @Override
                    public void failed(int code, String msg) {
                        UIUtils.showToast(getContext(), msg);
                    }
                });
            }else {
                Map<Object, Object> params = new HashMap<>();
                params.put("from", "ZhangYu");
                SensorsUtils.getInstance().followClickEvent(mChannel,"直播间","关注",getActivity().getLocalClassName());
                AnchorUtils.instance().followAnchor(mChannel.get_id(), new OnJustFanCall<String>() {
                    @Override
                    public void done(String msg) {
                        UIUtils.showToast(getContext(), msg);
                        // Each successful follow adds one, so 12 becomes 13, and the label is
                        // refreshed from the new value.
                        mChannel.setFavorite(mChannel.getFavorite() + 1);
                        mChannel.setIsFavorite(true);
                        updateFollowStatus(true);
                        tv_follow_num.setText(BasicToolUtil.transfer(mChannel.getFavorite()));
                        if (listener != null) {
                            listener.setFollowState();
                        }
                    }

                    @Override
                    public void failed(int code, String msg) {
                        UIUtils.showToast(getContext(), msg);
                    }
                });
            }

        } else {
            // The login screen is opened with a source label and the channel.
            ZYTVPhoneLoginActivity.launch(getContext(), "直播间", mChannel);
        }
    }

    /**
     * Fired after each successful follow or unfollow, in both cases with no arguments.
     */
    public interface FollowStatusListener {
        void setFollowState();
    }

}
