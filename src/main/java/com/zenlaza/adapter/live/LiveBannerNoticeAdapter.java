/*
 * Feeds the room system notice banner: each page reuses the activity banner's image layout and
 * loads the notice's mobile picture with Glide, showing a default banner drawable if the load
 * fails. The adapter starts with no list, and getAllData returns the list it holds rather than a
 * copy.
 */
package com.zenlaza.adapter.live;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenlaza.R;
import com.zenlaza.entity.RoomSystemNoticeEntity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/***
 * 直播间系统公告轮播
 */
public class LiveBannerNoticeAdapter extends BannerAdapter<RoomSystemNoticeEntity, LiveBannerNoticeAdapter.BannerViewHolder> {

    public LiveBannerNoticeAdapter() {
        super(null);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_banner_active, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, RoomSystemNoticeEntity data, int position, int size) {
        Glide.with(holder.itemView).load(data.getMobilePic()).error(R.drawable.default_banner_bg).into(holder.imageView);
    }

    /**
     * 获取所有数据
     */
    public List<RoomSystemNoticeEntity> getAllData() {
        return mDatas;
    }

    /**
     * Holds the single ImageView found by the banner_img id in the inflated page layout.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.banner_img);
        }
    }
}
