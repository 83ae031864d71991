/*
 * Binds a ranked list of anchors: each row gets the name, an optional category tag, a rank marker,
 * a live indicator and an avatar. The rank marker depends on the row's adapter position, with
 * medal icons for the first three rows and a plain number after that. The live indicator drives a
 * Lottie view that is stopped and emptied again when the row is recycled, so an animation does not
 * carry over to the next anchor bound into that row.
 */
package com.zenlaza.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.ZYAnchorEntity;
import com.zenlaza.ui.LottieView;
import com.zenlaza.utils.ImageLoaderUtil;

import java.util.List;

public class HomeAnchorsRecommendAdapter extends BaseQuickAdapter<ZYAnchorEntity, BaseViewHolder> {

    public HomeAnchorsRecommendAdapter(int recomAdapterItem, List<ZYAnchorEntity> mDataList) {
        super(recomAdapterItem, mDataList);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancelling the animation and clearing its composition releases the recycled row's Lottie
        // content before reuse; any failure here is only printed, so recycling carries on.
        try {
            LottieView lotView = holder.getView(R.id.ranking_top_live_status);
            lotView.cancelAnimation();
            Drawable drawable = lotView.getDrawable();
            if(drawable instanceof LottieDrawable){
                ((LottieDrawable)drawable).clearComposition();
            }

        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    protected void convert(BaseViewHolder helper, ZYAnchorEntity item) {
        helper.setText(R.id.ranking_top_user_name, item.getUname());
        // An empty or null category hides the tag; both branches set visibility because a reused
        // row may still be in the other state.
        if (TextUtils.isEmpty(item.getCategory())){
            helper.setGone(R.id.ranking_top_user_match_type, true);
        }else {
            helper.setGone(R.id.ranking_top_user_match_type, false);
            helper.setText(R.id.ranking_top_user_match_type, item.getCategory());
        }
        int position = helper.getBindingAdapterPosition();
        // Positions 0 to 2 hide the number and show a medal icon instead; position 4, for example,
        // shows the text 5.
        if (position > 2) {
            helper.setGone(R.id.ranking_top_user_order, false).setGone(R.id.iv_ranking_top_user_order, true).setText(R.id.ranking_top_user_order, String.valueOf(position + 1));
        } else {
            int order_icon = getRankingOrderIcon(position);
            helper.setGone(R.id.ranking_top_user_order, true).setGone(R.id.iv_ranking_top_user_order, false).setImageResource(R.id.iv_ranking_top_user_order, order_icon);
        }
        View slRankingTopLiveStatus = helper.getView(R.id.sl_ranking_top_live_status);
        LottieView svgaRankingTopLiveStatus = helper.getView(R.id.ranking_top_live_status);
        // INVISIBLE rather than GONE keeps the indicator's space, so the row layout stays the same
        // whether or not the anchor is live.
        slRankingTopLiveStatus.setVisibility(item.getLive() ? View.VISIBLE : View.INVISIBLE);
        svgaRankingTopLiveStatus.setVisibility(item.getLive() ? View.VISIBLE : View.INVISIBLE);
        // The live flag and the animation asset name are handed to setEnablePlay, so playback
        // follows the same flag as visibility.
        svgaRankingTopLiveStatus.setEnablePlay(item.getLive(), "living_old.json", -1);
        ImageView iv = helper.getView(R.id.ranking_top_user_icon);
        ImageLoaderUtil.loadCacheImg(iv, item.getFigurl(), R.drawable.avatar_default);
    }

    private int getRankingOrderIcon(int position) {
        if (position == 0) {
            return R.drawable.recommend_first_icon;
        } else if (position == 1) {
            return R.drawable.recommend_second_icon;
        } else {
            return R.drawable.recommend_thrid_icon;
        }
    }
}
