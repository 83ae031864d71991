/*
 * Binds gifts into portrait grid cells through BaseQuickAdapter, using a ViewHolder that looks up
 * each child view once. Each cell shows a name, either a custom gradient text tag or one built-in
 * tag icon, and a price line in 米粒. The selected cell also gets a highlight and an SVGA animation
 * decoded from the gift's URL. setSelectedIndex stores the selection and rebinds every cell, and
 * convert compares each holder's position with it to start or stop the animation.
 */
package com.zenlaza.gift;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.StringUtil;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class GiftPortraitItemAdapter extends BaseQuickAdapter<ZYTVGift, GiftPortraitItemAdapter.ViewHolder> {

    /**
     * -1 means nothing is selected, so no cell matches until setSelectedIndex is called.
     */
    private int selectedIndex = -1;

    public GiftPortraitItemAdapter(List<ZYTVGift> data) {
        super(R.layout.view_gift_grid_item, data);
    }

    /**
     * 设置点击的position
     *
     * @param selectedIndex
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Rebinding every cell is what moves the highlight and animation: the old cell stops and
        // the new one starts.
        notifyDataSetChanged();
    }

    /**
     * 获取选中选项
     *
     * @return
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }


    public void setmDatas(List<ZYTVGift> mDatas) {
        // BaseQuickAdapter's setList replaces the data, and the extra notify forces a full rebind.
        setList(mDatas);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, ZYTVGift datas) {
        // A null item is skipped, so the reused cell keeps whatever it showed before.
        if (datas == null) return;

        holder.gift_name.setText(datas.getGiftName());
        // A custom tag text takes precedence over every built-in tag icon below, and the icon is
        // hidden.
        if (!TextUtils.isEmpty(datas.getCustomTag())) {
            holder.gift_tag_img.setVisibility(View.GONE);
            holder.gift_tag_txt.setVisibility(View.VISIBLE);
            int[] color;
            // Both colors are hex values without "#", for example "FF7460". If either is empty, or
            // Color.parseColor rejects one, the default pair #FF7460 and #FF0F0F is used.
            if (!TextUtils.isEmpty(datas.getBackColor()) && !TextUtils.isEmpty(datas.getForeColor())) {
                try {
                    color = new int[]{Color.parseColor("#" + datas.getBackColor()), Color.parseColor("#" + datas.getForeColor())};
                } catch (IllegalArgumentException e) {
                    color = new int[]{Color.parseColor("#FF7460"), Color.parseColor("#FF0F0F")};
                }
            } else {
                color = new int[]{Color.parseColor("#FF7460"), Color.parseColor("#FF0F0F")};
            }

            // With RIGHT_LEFT orientation, the first color (the back color) sits at the right edge
            // and fades to the second color at the left. The corner radius is 2 pixels.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(2);
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColors(color);
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
            holder.gift_tag_txt.setBackground(gradientDrawable);
            holder.gift_tag_txt.setText(datas.getCustomTag());
        } else {
            holder.gift_tag_txt.setVisibility(View.GONE);
            //tag(返现 置顶 幸运 新鲜度 道具 米粒)
            if (datas.isBackRmb()) {
                holder.gift_tag_img.setVisibility(View.VISIBLE);
                holder.gift_tag_img.setImageResource(R.drawable.gift_tag_repay);
            } else if (StringUtil.isEquals(datas.getType(), "top") && datas.isCanSend()) {

                holder.gift_tag_img.setVisibility(View.VISIBLE);
                holder.gift_tag_img.setImageResource(R.drawable.gift_tag_top);
            } else if (StringUtil.isEquals(datas.getType(), "lucky")) {

                holder.gift_tag_img.setVisibility(View.VISIBLE);
                holder.gift_tag_img.setImageResource(R.drawable.gift_tag_lucky);
            } else if (StringUtil.isEquals(datas.getType(), "popularity")) {

                holder.gift_tag_img.setVisibility(View.VISIBLE);
                holder.gift_tag_img.setImageResource(R.drawable.gift_tag_popul);
            } else if (StringUtil.isEquals(datas.getType(), "prop")) {
                holder.gift_tag_img.setVisibility(View.VISIBLE);
                holder.gift_tag_img.setImageResource(R.drawable.gift_tag_prop);
            } else if (StringUtil.isEquals(datas.getType(), "point")) {
                holder.gift_tag_img.setVisibility(View.VISIBLE);
                holder.gift_tag_img.setImageResource(R.drawable.gift_tag_point);
            } else if (StringUtil.isEquals(datas.getType(), "vip") && datas.getVipLevel() > 0) {
                holder.gift_tag_img.setVisibility(View.VISIBLE);
                holder.gift_tag_img.setImageResource(AccountUtil.instance().getNobleLevelIcon(datas.getVipLevel()));
            } else {
                holder.gift_tag_img.setVisibility(View.GONE);
            }
        }


        // The hidden "***米粒" price and the normal price use the grey color. Only a discounted
        // price uses the main font color.
        if (TextUtils.equals(datas.getType(), "top") && !datas.isCanSend()) {
            holder.gift_price.setText("***米粒");
            holder.gift_price.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            holder.old_price_content.setVisibility(View.GONE);
            holder.discount_img.setVisibility(View.GONE);
        } else {
            if (datas.isDisCount()) {
                holder.gift_price.setText(datas.getGiftPriceDiscount() + "米粒");
                holder.gift_price.setTextColor(getContext().getResources().getColor(R.color.justfun_main_font_color));
                holder.discount_img.setVisibility(View.VISIBLE);
                holder.old_price_content.setVisibility(View.VISIBLE);
                holder.gift_old_price.setText(datas.getGiftPrice());
            } else {
                holder.gift_price.setText(datas.getGiftPrice() + "米粒");
                holder.gift_price.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                holder.old_price_content.setVisibility(View.GONE);
                holder.discount_img.setVisibility(View.GONE);
            }
        }

        //处理选中礼物的SVGA动画显示
        if (selectedIndex == holder.getAbsoluteAdapterPosition()) {
            holder.itemView.setBackgroundResource(R.drawable.shape_gift_item_select);
            handlerGiftPlay(holder, datas);
        } else {
            // Stopping the animation before reloading the static image keeps a recycled holder
            // from playing a gift that was selected earlier.
            holder.gift_img.stopAnimation();
            holder.itemView.setBackground(null);
            ImageLoaderUtil.loadCacheImg(holder.gift_img, datas.getGiftIMG(), R.drawable.gift_default_img);
        }
    }

    /**
     * Shows the static image at once, then decodes the SVGA from its URL in the background and
     * plays it on this holder's image view. Decode errors leave the static image in place, and a
     * malformed URL is only logged.
     */
    private void handlerGiftPlay(ViewHolder holder, ZYTVGift datas) {
        ImageLoaderUtil.loadCacheImg(holder.gift_img, datas.getGiftIMG(), R.drawable.gift_default_img);
        try {
            SVGAParser.Companion.shareParser().decodeFromURL(new URL(datas.getGiftSvga()), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    // The callback arrives later, when the holder may have been reused or
                    // detached. Any exception from setting or starting the animation is caught and
                    // logged.
                    try {
                        holder.gift_img.setVideoItem(videoItem);
                        holder.gift_img.startAnimation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Finds each child view once per inflated cell, so convert does not search the layout on every
     * bind.
     */
    class ViewHolder extends BaseViewHolder {
        private TextView gift_name;
        private SVGAImageView gift_img;
        private ImageView gift_tag_img;
        private TextView gift_tag_txt;
        private TextView gift_price;

        private ImageView discount_img;
        private RelativeLayout old_price_content;
        private TextView gift_old_price;

        public ViewHolder(View inflate) {
            super(inflate);
            gift_name = inflate.findViewById(R.id.gift_name);
            gift_img = inflate.findViewById(R.id.gift_img);
            gift_tag_img = inflate.findViewById(R.id.gift_tag_img);
            gift_tag_txt = inflate.findViewById(R.id.gift_tag_txt);
            gift_price = inflate.findViewById(R.id.gift_price);
            discount_img = inflate.findViewById(R.id.discount_img);
            old_price_content = inflate.findViewById(R.id.old_price_content);
            gift_old_price = inflate.findViewById(R.id.gift_old_price);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(ZYTVGift datas, int position, int viewId);
    }

}
