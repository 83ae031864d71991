/*
 * Drives the red packet widget in the live player. It binds icon views from one or more layouts
 * and receives packet lists and join checks from RedPacketPresenter. It also runs the countdown
 * timers that move the head packet through its states. Packets are handled one at a time from the
 * head of redPacketList: a pre-start countdown shows state 1, the open window shows state 0, and a
 * confirmed join shows state 2. When the open window ends, the head is removed and
 * showRedPacketList re-renders the rest, so the list is used up in order. initView must run before
 * lists arrive, and destroy detaches the presenter and stops the timers.
 */
package com.zenlaza.player.redpacket;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.utils.TimeUtil;
import com.blankj.utilcode.util.ScreenUtils;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.dialog.HongbaoOpenDialog;
import com.zenlaza.dialog.HongbaoResultDialog;
import com.zenlaza.dialog.dialogFragment.DialogDismissListener;
import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.entity.RedPacketCheck;
import com.zenlaza.entity.RedPacketDTO;
import com.zenlaza.player.activity.BasePlayerActivity;
import com.zenlaza.ui.CircleImageView;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.CountUtils;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.UIUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class RedPacketManager implements RedPacketContract.View {

    /**
     * Set by initView and cleared by destroy. It also hosts the dialogs and the SVGA parser.
     */
    private BasePlayerActivity basePlayerActivity;
    /**
     * Created with this manager as its view, so server responses come back through
     * showRedPacketList and showRedPacketCheck. It is set to null in destroy.
     */
    private RedPacketPresenter mPresenter = new RedPacketPresenter(this);
    /**
     * One instance serves both the pre-start and the open countdowns. Each showRedPacketList
     * releases it first, so a new list never runs beside old timers.
     */
    private CountUtils mCountUtils = new CountUtils();

    /**
     * Looked up on the activity, not on parentView, so each initView call reassigns it from the
     * same activity.
     */
    private SVGAImageView mSVGAImage;

    /**
     * Each of these lists gets one entry per initView call whose parentView contains the matching
     * id. Every update is then applied to all bound layouts at once.
     */
    private List<View> view_redPacketIcons;
    private List<ImageView> iv_red_packets;
    private List<TextView> tv_count_downs;
    private List<CircleImageView> civ_heads;
    private List<TextView> tv_redpacket_nums;


    /**
     * Non-null only while an open dialog is held. showRedPacketDialog uses it to allow one dialog
     * at a time, and the dismiss listener resets it.
     */
    private HongbaoOpenDialog hongbaoOpenDialog;

    /**
     * Index 0 is the active packet. The open-window timer removes it when that window ends, and
     * hideRedPacket sets the whole list to null.
     */
    private List<RedPacketDTO> redPacketList;
    /**
     * 当前频道
     */
    private LiveChannelInfo currentChannel;

    /**
     * Returns true when either the channel or the activity is unset. This holds before initView
     * and again after destroy clears the activity.
     */
    public boolean isInit() {
        if (currentChannel == null || basePlayerActivity == null) {
            return true;
        }
        return false;
    }

    /**
     * May be called several times with different parent views. Each call appends the views it
     * finds rather than replacing them, and overwrites the channel and the activity.
     */
    public void initView(BasePlayerActivity basePlayerActivity, View parentView, LiveChannelInfo currentChannel) {
        this.currentChannel = currentChannel;
        this.basePlayerActivity = basePlayerActivity;

        View view_redPacketIcon = parentView.findViewById(R.id.view_redPacket);
        if (view_redPacketIcon != null) {
            if (view_redPacketIcons == null) {
                view_redPacketIcons = new ArrayList<>();
            }
            this.view_redPacketIcons.add(view_redPacketIcon);
        }
        ImageView iv_red_packet = parentView.findViewById(R.id.iv_red_packet);
        if (iv_red_packet != null) {
            if (iv_red_packets == null) {
                iv_red_packets = new ArrayList<>();
            }
            this.iv_red_packets.add(iv_red_packet);
        }
        TextView tv_count_down = parentView.findViewById(R.id.tv_count_down);
        if (tv_count_down != null) {
            if (tv_count_downs == null) {
                tv_count_downs = new ArrayList<>();
            }
            this.tv_count_downs.add(tv_count_down);
        }
        CircleImageView civ_head = parentView.findViewById(R.id.civ_head);
        if (civ_head != null) {
            if (civ_heads == null) {
                civ_heads = new ArrayList<>();
            }
            this.civ_heads.add(civ_head);
        }
        TextView tv_redpacket_num = parentView.findViewById(R.id.tv_redpacket_num);
        if (tv_redpacket_num != null) {
            if (tv_redpacket_nums == null) {
                tv_redpacket_nums = new ArrayList<>();
            }
            this.tv_redpacket_nums.add(tv_redpacket_num);
        }

        mSVGAImage = basePlayerActivity.findViewById(R.id.svga_red_packet);

        // Without the icon there is nothing to tap, so the listener is attached only when this
        // layout contains the icon.
        if (view_redPacketIcon == null) {
            return;
        }
        view_redPacketIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped. trackViewOnClick still runs on every exit path,
                // so auto-tracking records each tap.
                if(BasicToolUtil.isFastClick()){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // A tap when no packets remain hides the widget instead of acting.
                if (redPacketList == null || redPacketList.isEmpty()) {
                    hideRedPacket();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                RedPacketDTO dto = redPacketList.get(0);
                // The last argument reports whether the pre-start countdown has already run out.
                SensorsUtils.getInstance().checkRedpackageClick(currentChannel,dto.getId(), dto.getCountDown()<=0);
                //未登录
                if (!AccountUtil.instance().isUserLogin()) {
                    UIUtils.showZyDialogFragment(basePlayerActivity, "您有一个待领取红包，请立即登录", "取消",
                            "登录",
                            new UIUtils.OnPopupWindowButtonClickListener() {
                                @Override
                                public void onPositiveButtonClick() {
                                    ZYTVPhoneLoginActivity.launch(basePlayerActivity);
                                }

                                @Override
                                public void onNegativeButtonClick() {
                                }
                            });
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // A packet already joined only shows its stored money. Otherwise the server is
                // asked, and isClick true makes showRedPacketCheck open a dialog.
                if (dto.isOpenResult()) {
                    showRedPacketResultDialog(dto, dto.getMoney());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                mPresenter.redPacketCheck(String.valueOf(dto.getId()), true, false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Receives every list, both from the presenter (isFromServer true) and from the timer chain
     * after a packet expires (false). The SVGA intro plays only for server lists, and on the first
     * load only while the head is still counting down to start.
     */
    @Override
    public void showRedPacketList(List<RedPacketDTO> redPacketList, boolean isFirst, boolean isFromServer) {
        this.redPacketList = redPacketList;
        // Stops any running countdown before the new head starts, because the same CountUtils is
        // reused.
        mCountUtils.release();
        if (redPacketList == null || redPacketList.isEmpty()) {
            hideRedPacket();
            return;
        }
        if (view_redPacketIcons != null && !view_redPacketIcons.isEmpty()) {
            for (View view : view_redPacketIcons) {
                view.setVisibility(View.VISIBLE);
            }

            // The badge shows how many packets are queued, but only when there is more than one.
            // For example, a list of 3 shows "3", while a list of 1 hides the badge.
            for (TextView view : tv_redpacket_nums) {
                if (redPacketList.size() > 1) {
                    view.setVisibility(View.VISIBLE);

                    view.setText(String.valueOf(redPacketList.size()));
                } else {
                    view.setVisibility(View.GONE);
                }

            }
        }

        RedPacketDTO dto = redPacketList.get(0);
        // Landscape keeps the _land asset, while portrait switches to the default asset.
        if (isFromServer) {
            String fliePath = "red_packet_default_land.svga";
            if (isFirst) {
                if (dto.getCountDown() > 0) {
                    if (!ScreenUtils.isLandscape()) {
                        fliePath = "red_packet_default.svga";
                    }
                    startAnimal(fliePath);
                }
            } else {
                if (!ScreenUtils.isLandscape()) {
                    fliePath = "red_packet_default.svga";
                }
                startAnimal(fliePath);
            }
        } else {
            // When the timer chain moves to the next packet, any open dialog for the expired
            // packet is closed.
            if (hongbaoOpenDialog != null && hongbaoOpenDialog.getDialog() != null && hongbaoOpenDialog.getDialog().isShowing()) {
                hongbaoOpenDialog.dismissAllowingStateLoss();
            }
        }

        startRedPacketFirst(dto, isFirst);
    }

    /**
     * Picks the head's phase from its millisecond fields. A positive countDown runs the pre-start
     * timer and then the open timer, and a positive openCountDown alone runs just the open timer.
     * When both are zero, no timer or icon state is set. Timers receive whole seconds, so 4500 ms
     * becomes 4.
     */
    private void startRedPacketFirst(RedPacketDTO redPacketDTO, boolean isFirst) {

        if (redPacketDTO == null) {
            return;
        }
        if (redPacketDTO.getCountDown() > 0) {
            showRedPacketIcon(1, redPacketDTO);
            mCountUtils.startCountDown("countDown", redPacketDTO.getCountDown() / 1000, new CountUtils.OnCountDownCall() {
                @Override
                public void onCount(long time) {
                    if (tv_count_downs != null && !tv_count_downs.isEmpty()) {
                        // onCount receives the remaining seconds. They are formatted for each
                        // countdown label and passed on to an open dialog.
                        String result = TimeUtil.getMSSecondTime(time);
                        for (TextView view : tv_count_downs) {
                            view.setVisibility(View.VISIBLE);
                            view.setText(result);
                        }
                    }

                    if (hongbaoOpenDialog != null) {
                        hongbaoOpenDialog.onCountDown(time);
                    }
                    // The icons wiggle on every remaining second that is a non-zero multiple of 7,
                    // for example at 14 and 7.
                    if (time != 0 && time % 7 == 0) {
                        redPacketIconAnimal();
                    }

                }

                @Override
                public void onFinish() {
                    // Zeroing countDown marks the packet as started, so later taps report that
                    // state to analytics.
                    redPacketDTO.setCountDown(0);
                    // A visible dialog switches to its open state in place. Otherwise the icons
                    // wiggle and the open dialog is shown automatically.
                    if (hongbaoOpenDialog != null && hongbaoOpenDialog.getDialog() != null && hongbaoOpenDialog.getDialog().isShowing()) {
                        hongbaoOpenDialog.onFinishCountDown();
                    } else {
                        redPacketIconAnimal();
                        showRedPacketDialog(redPacketDTO);
                    }

                    showRedPacketIcon(0, redPacketDTO);

                    mCountUtils.startCountDown("openCountDown", redPacketDTO.getOpenCountDown() / 1000, new CountUtils.OnCountDownCall() {
                        @Override
                        public void onCount(long time) {
                            if (time != 0 && time % 7 == 0) {
                                redPacketIconAnimal();
                            }
                        }

                        @Override
                        public void onFinish() {
                            // When the open window ends, the expired head is dropped and the rest
                            // re-render with isFromServer false. No SVGA plays, and the next
                            // packet's countDown starts; that value is the gap after this packet's
                            // end.
                            redPacketList.remove(0);
                            showRedPacketList(redPacketList, false, false);
                        }
                    });

                }
            });
        } else   //开始抢红包
        if (redPacketDTO.getOpenCountDown() > 0) {
            // The packet is already in its open window, so a logged-in user's join state is
            // fetched. isFirst lets showRedPacketCheck open the dialog on the first load.
            if (AccountUtil.instance().isUserLogin()) {
                mPresenter.redPacketCheck(String.valueOf(redPacketDTO.getId()), false, isFirst);
            }
            showRedPacketIcon(0, redPacketDTO);
            if (hongbaoOpenDialog != null && hongbaoOpenDialog.getDialog() != null && hongbaoOpenDialog.getDialog().isShowing()) {
                hongbaoOpenDialog.onFinishCountDown();
            } else {
                redPacketIconAnimal();
            }

            mCountUtils.startCountDown("openCountDown", redPacketDTO.getOpenCountDown() / 1000, new CountUtils.OnCountDownCall() {
                @Override
                public void onCount(long time) {
                    if (time != 0 && time % 7 == 0) {
                        redPacketIconAnimal();
                    }
                }

                @Override
                public void onFinish() {
                    redPacketList.remove(0);
                    showRedPacketList(redPacketList, false, false);
                }
            });

        }

    }

    /**
     * Closes any open dialog and drops the list, so a later tap finds nothing. The icons stay
     * hidden until a new list makes them visible again.
     */
    @Override
    public void hideRedPacket() {
        if (hongbaoOpenDialog != null && hongbaoOpenDialog.getDialog() != null && hongbaoOpenDialog.getDialog().isShowing()) {
            hongbaoOpenDialog.dismissAllowingStateLoss();
        }

        hongbaoOpenDialog = null;

        redPacketList = null;
        if (view_redPacketIcons != null && !view_redPacketIcons.isEmpty()) {
            for (View view : view_redPacketIcons) {
                view.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Plays the named asset once. When it finishes, the icons wiggle; decode errors are ignored
     * and the icons stay still.
     */
    private void startAnimal(String fliePath) {
        if (mSVGAImage != null) {
            mSVGAImage.setLoops(1);
            SVGAParser parser = new SVGAParser(basePlayerActivity);
            parser.decodeFromAssets(fliePath, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    // The view is checked again inside the callback before it is used.
                    if (mSVGAImage != null) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        mSVGAImage.setImageDrawable(drawable);
                        mSVGAImage.startAnimation();
                    }

                }

                @Override
                public void onError() {

                }
            });

            mSVGAImage.setCallback(new SVGACallback() {
                @Override
                public void onPause() {

                }

                @Override
                public void onFinished() {
                    redPacketIconAnimal();
                }

                @Override
                public void onRepeat() {

                }

                @Override
                public void onStep(int i, double v) {

                }
            });
        }
    }

    /**
     * Rocks each icon between +8 and -8 degrees and back to 0 over 600 ms, with all bound layouts
     * moving together.
     */
    private void redPacketIconAnimal() {
        if (view_redPacketIcons != null && !view_redPacketIcons.isEmpty()) {
            for (View potView : view_redPacketIcons) {
                ObjectAnimator randomAnimal = ObjectAnimator.ofPropertyValuesHolder(potView,
                        PropertyValuesHolder.ofFloat("Rotation", 8, -8, 8, -8, 8, 0));
                randomAnimal.setDuration(600);
                randomAnimal.start();
            }
        }


    }

    /**
     * Keeps the channel so later dialogs and analytics use it, then requests that channel's
     * packets.
     */
    @Override
    public void getRedPacketList(boolean isFirst, LiveChannelInfo channelInfo) {
        this.currentChannel = channelInfo;
        mPresenter.getRedPacketList(channelInfo.get_id(), isFirst);
    }

    /**
     * Applies the result to the current head of the list. When no list is held, the result is
     * ignored.
     */
    @Override
    public void showRedPacketCheck(RedPacketCheck redPacketCheck, boolean isClick, boolean isFirst) {
        if (redPacketList == null || redPacketList.isEmpty()) {
            return;
        }
        RedPacketDTO dto = redPacketList.get(0);
        // A join means the user already has money from this packet. The packet moves to state 2,
        // and a tap shows the amount.
        if (redPacketCheck.getData().getIsJoin()) {
            dto.setOpenResult(true);
            dto.setMoney(Double.valueOf(redPacketCheck.getData().getMoney()));

            showRedPacketIcon(2, dto);

            if (isClick) {
                showRedPacketResultDialog(dto, Double.valueOf(redPacketCheck.getData().getMoney()));
            }
        } else {
            //开始
            if (dto.getCountDown() > 0) {
                showRedPacketIcon(1, dto);
                if (isClick) {
                    showRedPacketDialog(dto);
                }
            } else {
                showRedPacketIcon(0, dto);
                if (isClick || isFirst) {
                    showRedPacketDialog(dto);
                }
            }
        }
    }

    /**
     * Passes the money and packet id to the result dialog through its arguments. In landscape the
     * dialog fills the screen height.
     */
    private void showRedPacketResultDialog(RedPacketDTO redPacketDTO, Double money) {
        HongbaoResultDialog showdialogFragment = new HongbaoResultDialog();
        Bundle bundle = new Bundle();
        bundle.putDouble("money", money);
        bundle.putInt("id", redPacketDTO.getId());
        showdialogFragment.setArguments(bundle);
        showdialogFragment.setAnimStyle(R.style.RedPacketDialogEnterExitAnimation)
                .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.isLandscape() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT)
                .show(basePlayerActivity.getSupportFragmentManager());
    }

    /**
     * stats selects the icon phase. 0 means open to grab, with no countdown or avatar; 1 means
     * counting down, with the sender avatar from getFigUrl; 2 means joined, with the avatar. Other
     * values change nothing. Nothing is done until initView has found all three kinds of view.
     */
    private void showRedPacketIcon(int stats, RedPacketDTO redPacketDTO) {
        if (tv_count_downs == null || iv_red_packets == null || civ_heads == null) {
            return;
        }
        switch (stats) {
            case 0:
                for (TextView view : tv_count_downs) {
                    view.setVisibility(View.GONE);
                }
                for (ImageView view : iv_red_packets) {
                    ImageLoaderUtil.loadCacheImg(view, R.drawable.icon_live_redpacket_start);
                }
                for (CircleImageView view : civ_heads) {
                    view.setVisibility(View.GONE);
                }
                break;
            case 1:
                for (TextView view : tv_count_downs) {
                    view.setVisibility(View.VISIBLE);
                }
                for (ImageView view : iv_red_packets) {
                    ImageLoaderUtil.loadCacheImg(view, R.drawable.icon_live_redpacket_count);
                }
                for (CircleImageView view : civ_heads) {
                    view.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.loadCacheImg(view, redPacketDTO.getFigUrl(), R.drawable.avatar_default);
                }
                break;
            case 2:
                for (TextView view : tv_count_downs) {
                    view.setVisibility(View.GONE);
                }
                for (ImageView view : iv_red_packets) {
                    ImageLoaderUtil.loadCacheImg(view, R.drawable.icon_live_redpacket_result);
                }
                for (CircleImageView view : civ_heads) {
                    view.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.loadCacheImg(view, redPacketDTO.getFigUrl(), R.drawable.avatar_default);
                }
                break;
        }

    }


    /**
     * Only one open dialog is allowed. A call while one is held returns at once, and the dismiss
     * listener clears the field.
     */
    private void showRedPacketDialog(RedPacketDTO redPacketDTO) {
        if (hongbaoOpenDialog != null){
            return;
        }
        hongbaoOpenDialog = new HongbaoOpenDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("redPacketDTO", redPacketDTO);
        bundle.putParcelable("currentChannel", currentChannel);
        hongbaoOpenDialog.setArguments(bundle);
        hongbaoOpenDialog.setHongbaoResultCallback(new HongbaoResult() {
            @Override
            public void hongbaoSuccess(double money) {

                if (redPacketList != null && !redPacketList.isEmpty()) {
                    RedPacketDTO dto = redPacketList.get(0);
                    // The success is applied only if the dialog's packet is still the head,
                    // because the timer chain may have moved on.
                    if (dto.getId() == redPacketDTO.getId()) {
                        dto.setOpenResult(true);

                        dto.setMoney(money);
                        showRedPacketIcon(2, redPacketDTO);
                    }
                }

            }
        });
        // Passes follow changes made in the dialog to the activity.
        hongbaoOpenDialog.setUpdateFollowListener(new UpdateChannelFollowListener() {
            @Override
            public void upDateFollow(LiveChannelInfo updateFollowChannelInfo) {
                if (basePlayerActivity != null && updateFollowChannelInfo != null) {
                    basePlayerActivity.updateFavorite(updateFollowChannelInfo);
                }
            }
        });

        hongbaoOpenDialog.setAnimStyle(R.style.RedPacketDialogEnterExitAnimation)
                .setOnDismissListener(new DialogDismissListener() {
                    @Override
                    public void dismiss() {
                        // Clearing the reference lets the next showRedPacketDialog create a new
                        // dialog.
                        hongbaoOpenDialog = null;

                        redPacketIconAnimal();

                        if (basePlayerActivity != null) {
                            basePlayerActivity.hideNavigationBar();
                        }
                    }
                })
                .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils.isLandscape() ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT)
                .show(basePlayerActivity.getSupportFragmentManager(), "hongbaoopen");

    }

    /**
     * Detaches the presenter so isViewAttached drops late responses, then stops the timers. It
     * also clears the icon, image and countdown view lists and drops the activity, so initView
     * must run again before reuse.
     */
    public void destroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }

        if (mCountUtils != null) {
            mCountUtils.release();
            mCountUtils = null;
        }
        if (view_redPacketIcons != null) {
            view_redPacketIcons.clear();
            view_redPacketIcons = null;
        }
        if (iv_red_packets != null) {
            iv_red_packets.clear();
            iv_red_packets = null;
        }
        if (tv_count_downs != null) {
            tv_count_downs.clear();
            tv_count_downs = null;
        }
        basePlayerActivity = null;

    }

    /**
     * Called by the open dialog when the user changes a channel follow.
     */
    public interface UpdateChannelFollowListener {
        void upDateFollow(LiveChannelInfo updateFollowChannelInfo);
    }

    /**
     * Called by the open dialog with the amount won.
     */
    public interface HongbaoResult {
        void hongbaoSuccess(double money);
    }

}
