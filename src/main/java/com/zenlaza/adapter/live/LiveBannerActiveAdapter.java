/*
 * Feeds a room activity banner: each page inflates the banner image layout and loads the
 * activity's mobile icon with Glide, falling back to a default banner drawable when the load
 * fails. getAllData hands callers the list the adapter itself holds, not a copy.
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
import com.zenlaza.entity.ActiveEntity;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/***
 * 直播间活动轮播
 */
public class LiveBannerActiveAdapter extends BannerAdapter<ActiveEntity, LiveBannerActiveAdapter.BannerViewHolder> {

    public LiveBannerActiveAdapter() {
        // Starts with a null data list, so no pages exist until data is given to the banner
        // adapter.
        super(null);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_banner_active, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, ActiveEntity data, int position, int size) {
        Glide.with(holder.itemView).load(data.getMobileIcon()).error(R.drawable.default_banner_bg).into(holder.imageView);
    }

    /**
     * 获取所有数据
     */
    public List<ActiveEntity> getAllData() {
        return mDatas;
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.banner_img);
        }
    }
}
