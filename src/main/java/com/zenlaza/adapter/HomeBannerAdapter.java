/*
 * Feeds banner images to a banner view: each page inflates a shared layout with rounded image
 * corners and loads the item's image URL through Glide, falling back to a default banner image on
 * error. updateData merges a fresh list into the held one in place instead of swapping the list,
 * then refreshes every page.
 */
package com.zenlaza.adapter;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zenlaza.R;
import com.zenlaza.entity.ZYTVBannerItem;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.Iterator;
import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<ZYTVBannerItem, HomeBannerAdapter.BannerViewHolder> {

    String TAG = "HomeBannerAdapterTAG";
    public HomeBannerAdapter(List<ZYTVBannerItem> mDatas) {
        super(mDatas);
    }

    /**
     * Items found in both lists by equals keep their old order, held items absent from the new
     * list are dropped, and the remaining new items are appended; old [A, B] with new [B, C] ends
     * as [B, C]. The argument list is modified as well, losing the items that were already held.
     */
    public void updateData(List<ZYTVBannerItem> mDatas){
        LogUtils.iTag(TAG,"迭代开始：" + this.mDatas.size());
        if (this.mDatas != null){
            for (Iterator<ZYTVBannerItem> it = this.mDatas.iterator(); it.hasNext(); ) {
                ZYTVBannerItem itemEntity = it.next();
                if (mDatas.contains(itemEntity)){
                    mDatas.remove(itemEntity);
                    LogUtils.iTag(TAG,"新的去掉了一个：");
                }else {
                    // Removing through the iterator is what allows deleting from this.mDatas while
                    // it is being walked.
                    it.remove();
                    LogUtils.iTag(TAG,"老的去掉了一个：");
                }
            }
            if (mDatas != null && mDatas.size() > 0){
                this.mDatas.addAll(mDatas);
                notifyDataSetChanged();
                LogUtils.iTag(TAG,"添加了新的：" + mDatas.size());
            }else {
                notifyDataSetChanged();
                LogUtils.iTag(TAG,"没有更新新的");
            }

        }


    }
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = BannerUtils.getView(parent, R.layout.layout_home_banner_item);
        ImageView imageView = view.findViewById(R.id.banner_img);
        // Rounded corners are applied only from Lollipop on; older versions keep square images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BannerUtils.setBannerRound(imageView, 20);
        }
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, ZYTVBannerItem data, int position, int size) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(holder.itemView).load(data.getImageUrl()).error(R.drawable.default_banner_bg);
        requestBuilder.into(holder.imageView);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.banner_img);
        }
    }
}
