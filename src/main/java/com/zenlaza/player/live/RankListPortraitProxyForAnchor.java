/*
 * Shows a ranked list of users inside a view it inflates itself; callers place the view through
 * getContentView. Each row is bound by an inline BaseQuickAdapter. The first three rows get
 * distinct colors and crown icons, and all other rows are grey with no crown. setData replaces the
 * rows, and it shows an empty-page placeholder when the list is null or empty.
 */
package com.zenlaza.player.live;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.ZYRankModel;
import com.zenlaza.ui.CircleImageView;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.ImageLoaderUtil;

import java.text.DecimalFormat;
import java.util.List;

public class RankListPortraitProxyForAnchor {
    private Activity mOwner;
    private View mContentView;
    private RecyclerView rank_list_view;
    private List<ZYRankModel> data;
    private BaseQuickAdapter<ZYRankModel, BaseViewHolder> rankAdapter;
    private LinearLayout ll_empty;
    private ImageView iv_empty;
    public RankListPortraitProxyForAnchor(Activity mOwner, List<ZYRankModel> data) {
        this.mOwner = mOwner;
        this.data = data;
        // The layout is inflated with no parent and is not attached, so the caller must add
        // getContentView() to a container for it to appear.
        mContentView = LayoutInflater.from(mOwner).inflate(R.layout.fragment_rank_list_new, null, false);
        initContentView(mContentView);
    }
    private void initContentView(View contentView) {
        ll_empty = contentView.findViewById(R.id.ll_empty);
        iv_empty = contentView.findViewById(R.id.iv_empty);
        iv_empty.setImageResource(R.drawable.empty_page_no_data);
        rank_list_view = contentView.findViewById(R.id.rank_list_view);
        rank_list_view.setLayoutManager(new LinearLayoutManager(mOwner));
        rankAdapter = new BaseQuickAdapter<ZYRankModel, BaseViewHolder>(R.layout.item_rank_list_anchor) {
            @Override
            protected void convert(BaseViewHolder holder, ZYRankModel item) {
                TextView tv_rank = holder.getView(R.id.tv_rank);
                TextView tv_name = holder.getView(R.id.tv_name);
                CircleImageView iv_avatar = holder.getView(R.id.iv_avatar);
                ImageView iv_crown = holder.getView(R.id.iv_crown);
                TextView tv_rank_value = holder.getView(R.id.tv_rank_value);
                // Row styling depends on the row's adapter position, while the rank text below
                // comes from the model.
                int position = holder.getBindingAdapterPosition();
                int rankColorResId;
                // Positions 0, 1 and 2 each get their own color and crown image. Every other
                // branch must set the crown to GONE, because recycled holders may still show a
                // crown from an earlier top-three row.
                if (position == 0) {
                    rankColorResId = R.color.color_ff2e2e;
                    iv_crown.setVisibility(View.VISIBLE);
                    iv_crown.setImageResource(R.drawable.ranking_top_first_icon);
                } else if (position == 1) {
                    rankColorResId = R.color.color_ff7327;
                    iv_crown.setVisibility(View.VISIBLE);
                    iv_crown.setImageResource(R.drawable.ranking_top_second_icon);
                } else if (position == 2) {
                    rankColorResId = R.color.color_ffcb00;
                    iv_crown.setVisibility(View.VISIBLE);
                    iv_crown.setImageResource(R.drawable.ranking_top_third_icon);
                } else {
                    rankColorResId = R.color.color_999999;
                    iv_crown.setVisibility(View.GONE);
                }
                tv_rank.setTextColor(ColorUtils.getColor(rankColorResId));
                // The "00" pattern pads to at least two digits: rank 3 shows as "03", 12 as "12"
                // and 105 as "105".
                DecimalFormat decimalFormat = new DecimalFormat("00");
                tv_rank.setText(decimalFormat.format(item.getRank()));
                AccountUtil.instance().setDinProTypeface(tv_rank);
                tv_name.setText(item.getUname());
                // The default avatar drawable is used while the image loads or when the URL is
                // missing.
                ImageLoaderUtil.loadCircleImg(iv_avatar, item.getUpic(), R.drawable.avatar_default);
                // The numeric value is shown with the unit character appended.
                tv_rank_value.setText(item.getValue()+"粒");
            }
        };
        rank_list_view.setAdapter(rankAdapter);
        // Runs after the adapter is attached, so the list passed to the constructor is shown
        // immediately or the placeholder appears.
        setData(data);
    }
    public void setData(List<ZYRankModel> data){
        this.data = data;
        // The field is assigned before this guard, so a call made before the views exist still
        // keeps the list.
        if(ll_empty==null) return;
        // Null or empty input shows the empty placeholder and clears the adapter rows.
        if(data ==null || data.size()<1){
            ll_empty.setVisibility(View.VISIBLE);
            if(rankAdapter!=null){
                rankAdapter.setList(null);
            }
        }else{
            ll_empty.setVisibility(View.GONE);
            if(rankAdapter!=null){
                // The adapter is given the caller's list itself rather than a copy.
                rankAdapter.setList(this.data);
            }
        }
    }

    public View getContentView() {
        return mContentView;
    }
}
