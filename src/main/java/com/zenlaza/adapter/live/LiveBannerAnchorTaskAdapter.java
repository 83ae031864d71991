/*
 * Binds anchor task cards as banner pages, showing a gift image or local icon, the name,
 * two-colour progress text and a progress bar. For the card with id -2, each bind starts a
 * countdown that only stores the remaining time in the item and posts a GET_ANCHOR_TASK event when
 * it ends; no tag text is shown here. updateItem pushes danmaku progress into a card, and
 * cancelCountDown stops the countdown.
 */
package com.zenlaza.adapter.live;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.zenlaza.R;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.entity.AnchorTaskCardDTO;
import com.zenlaza.entity.DanmakuDataEntity;
import com.zenlaza.utils.BlankjUtils;
import com.zenlaza.utils.CountUtils;
import com.zenlaza.utils.ImageLoaderUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/***
 * 主播任务轮播
 */
public class LiveBannerAnchorTaskAdapter extends BannerAdapter<AnchorTaskCardDTO, LiveBannerAnchorTaskAdapter.BannerViewHolder> {

    /**
     * Created lazily on the first countdown and reused. The key "beerTask" matches the one in
     * LiveAnchorTaskAdapter, but each adapter holds its own CountUtils.
     */
    private CountUtils mCountUtils;

    public LiveBannerAnchorTaskAdapter() {
        super(null);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_banner_event, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, AnchorTaskCardDTO item, int position, int size) {
        // With no gift picture URL, the card falls back to the drawable resource id from
        // getIcon_rs.
        if (TextUtils.isEmpty(item.getGiftPicture())) {
            holder.iv_url.setImageResource(item.getIcon_rs());
        } else {
            ImageLoaderUtil.loadCacheImg(holder.iv_url, item.getGiftPicture());
        }
        holder.tv_name.setText(item.getName());
        SpanUtils.with(holder.tv_progress).append(String.valueOf(item.getFinishNum()))
                .setForegroundColor(ColorUtils.getColor(R.color.color_ffa800))
                .append("/" + BlankjUtils.getAnchorTaskTarget(item.getTarget()))
                .setForegroundColor(ColorUtils.getColor(R.color.white))
                .create();
        // Max is set before progress so progress is clamped to the target; 4 of 10 fills forty
        // percent.
        holder.progress.setMax(item.getTarget());
        holder.progress.setProgress(item.getFinishNum());
        if (item.getId() == -2){//啤酒任务
            // Called on every bind of that card, passing the time last saved back into the item.
            beerTaskCountDown(item, item.getCountDown());
        }
    }

    /**
     * 获取所有数据
     */
    public List<AnchorTaskCardDTO> getAllData() {
        return mDatas;
    }

    /**
     * 啤酒任务倒计时
     * @param data
     * @param countDown
     */
    private void beerTaskCountDown(AnchorTaskCardDTO data, long countDown) {
        // A zero or negative time starts nothing and touches no view.
        if (countDown <= 0) {
            return;
        }
        if (mCountUtils == null) {
            mCountUtils = new CountUtils();
        }
        // Milliseconds become whole seconds, so 90500 gives 90; each tick l is the number of
        // seconds left.
        mCountUtils.startCountDown("beerTask", countDown / 1000, new CountUtils.OnCountDownCall() {
            @Override
            public void onCount(long l) {
                if (data != null) {
                    // Stores l back as milliseconds, so 30 becomes 30000, which the next bind
                    // reads.
                    data.setCountDown(l * 1000);
                }
            }

            @Override
            public void onFinish() {
                EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.GET_ANCHOR_TASK));
            }
        });
    }

    /**
     * 取消倒计时
     */
    public void cancelCountDown() {
        // Does nothing when no countdown was ever started.
        if (mCountUtils != null) {
            mCountUtils.cancel("beerTask");
            mCountUtils.release();
        }
    }

    /**
     * 根据弹幕数据更新任务进度
     */
    public void updateItem(DanmakuDataEntity entity) {
        if (getAllData() == null || getAllData().isEmpty() || entity == null) {
            return;
        }
        // Finds the first card whose id equals the danmaku taskId, sets its finishNum to the
        // absolute num and redraws that position.
        for (int i = 0; i < getAllData().size(); i++) {
            AnchorTaskCardDTO item = getData(i);
            if (item.getId() == entity.getTaskId()) {
                item.setFinishNum(entity.getNum());
                notifyItemChanged(i);
                return;
            }
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_name, tv_progress;
        private final ProgressBar progress;
        private final ImageView iv_url;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_progress = view.findViewById(R.id.tv_progress);
            progress = view.findViewById(R.id.progress);
            iv_url = view.findViewById(R.id.iv_url);
        }
    }
}
