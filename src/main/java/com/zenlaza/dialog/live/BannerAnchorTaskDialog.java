/*
 * Shows a dialog with the anchor's name, the avatar and a horizontal strip of task cards. The
 * channel info and position travel in the argument bundle; the task list is set directly by
 * newInstance. Tapping a card's button on an unfinished task sends a free gift when the task id is
 * -1, then passes the task and gift ids to the SendGiftListener. While the view exists, sticky
 * EventBus messages either replace the whole list or update a single card. onDestroyView clears
 * sticky events, unregisters and cancels the adapter's countdowns.
 */
package com.zenlaza.dialog.live;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.zenlaza.R;
import com.zenlaza.adapter.live.LiveAnchorTaskAdapter;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.entity.AnchorTaskCardDTO;
import com.zenlaza.entity.DanmakuDataEntity;
import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.player.live.FreeGiftData;
import com.zenlaza.ui.CircleImageView;
import com.zenlaza.utils.ImageLoaderUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BannerAnchorTaskDialog extends BaseDialog {
    private LiveAnchorTaskAdapter liveAnchorTaskAdapter;
    private LiveChannelInfo liveChannelInfo;
    /**
     * Set only through newInstance and, unlike the channel and position, not stored in the
     * argument bundle. The adapter receives it as its first content.
     */
    private List<AnchorTaskCardDTO> allData;

    public BannerAnchorTaskDialog() {
    }

    /**
     * Puts the position and channel in the arguments and hands the list over directly. Chaining
     * setSendGiftListener on the result adds the tap callback.
     */
    public static BannerAnchorTaskDialog newInstance(LiveChannelInfo liveChannelInfo, int position, List<AnchorTaskCardDTO> allData) {
        BannerAnchorTaskDialog dialog = new BannerAnchorTaskDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putParcelable("liveChannelInfo", liveChannelInfo);
        dialog.setArguments(bundle);
        dialog.setData(allData);
        return dialog;
    }

    private SendGiftListener sendGiftListener;

    public SendGiftListener getSendGiftListener() {
        return sendGiftListener;
    }

    public BannerAnchorTaskDialog setSendGiftListener(SendGiftListener sendGiftListener) {
        this.sendGiftListener = sendGiftListener;
        return this;
    }

    private void setData(List<AnchorTaskCardDTO> allData) {
        this.allData = allData;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialog dialog) {
        ImmersionBar.with(this).init();
        Bundle bundle = getArguments();
        liveChannelInfo = bundle.getParcelable("liveChannelInfo");
        int position = bundle.getInt("position");
        CircleImageView civ_user_avatar = holder.getView(R.id.civ_user_avatar);
        TextView tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(liveChannelInfo.getUname());
        ImageLoaderUtil.loadCacheImg(civ_user_avatar, liveChannelInfo.getFigurl());
        RecyclerView recyclerView = holder.getView(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        liveAnchorTaskAdapter = new LiveAnchorTaskAdapter(R.layout.item_live_banner_event_dialog, allData);
        // Registers sl_button as a child click view; without this the child click listener below
        // would not fire for it.
        liveAnchorTaskAdapter.addChildClickViewIds(R.id.sl_button);
        liveAnchorTaskAdapter.setOnItemChildClickListener((adapter, view, pos) -> {
            if (view.getId()==R.id.sl_button) {
                AnchorTaskCardDTO dto = liveAnchorTaskAdapter.getItem(pos);
                // A tapped task whose finish count has reached its target is ignored, for example
                // finishNum 5 with target 5.
                if (dto.getFinishNum() >= dto.getTarget()) {
                    //任务已完成
                    return;
                }
                // Only the free-gift task (id -1) sends a free gift; the listener below opens the
                // gift panel for the other tasks.
                if (dto.getId() == -1) {
                    //刷免费礼物
                    FreeGiftData.getInstance().sendFreeGiftTask(liveChannelInfo.get_id(), null, new FreeGiftData.OnSendFreeGiftCall() {
                        @Override
                        public void onSuccess() {
                            // Tells the adapter that the free-gift request succeeded so it can
                            // update that task's card.
                            if (liveAnchorTaskAdapter != null) {
                                liveAnchorTaskAdapter.sendFreeGiftTaskSuccess();
                            }
                        }

                        @Override
                        public void onFail(int code, String message) {
                            // Shows the server's message when one is given, and a fixed fallback
                            // text when it is null.
                            ToastUtils.showShort(message == null ? "饭团赠送失败，请稍后重试！" : message);
                        }
                    });
                }
                // Reached for every unfinished task, including id -1 after its free-gift request
                // has started, so the listener receives -1 as well.
                if (sendGiftListener != null) {
                    sendGiftListener.sendGift(dto.getId(), dto.getGiftId());
                }
            }
        });
        // The adapter is attached before registering with EventBus. Registering can deliver a
        // pending sticky message straight away, and onEventMessage drops messages while the
        // adapter is null.
        recyclerView.setAdapter(liveAnchorTaskAdapter);
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    /**
     * Because it is sticky, the latest posted EventMessage is delivered on registration and later
     * ones on the main thread. ANCHOR_TASK replaces the list, and ANCHOR_COLLECT_TASK_NUM updates
     * a single card from a DanmakuDataEntity. Messages of any other type are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage message) {
        if (message.getType() == EventMessage.MessageType.ANCHOR_TASK) {
            if (liveAnchorTaskAdapter == null) {
                return;
            }
            List<AnchorTaskCardDTO> list = (List<AnchorTaskCardDTO>) message.getData();
            // Countdowns are stopped before the cards are swapped, so timers started for the old
            // list do not keep running.
            liveAnchorTaskAdapter.cancelCountDown();
            liveAnchorTaskAdapter.setList(list);
        } else if (message.getType() == EventMessage.MessageType.ANCHOR_COLLECT_TASK_NUM) {
            if (liveAnchorTaskAdapter == null) {
                return;
            }
            DanmakuDataEntity danmakuDataEntity = (DanmakuDataEntity) message.getData();
            liveAnchorTaskAdapter.updateItem(danmakuDataEntity);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑EventBus
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        if (liveAnchorTaskAdapter != null) {
            liveAnchorTaskAdapter.cancelCountDown();
        }
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_banner_event;
    }

    /**
     * Receives the tapped card's task id and gift id.
     */
    public interface SendGiftListener {
        void sendGift(int taskId, String giftId);
    }
}
