/*
 * Binds one gift to a landscape grid cell: the name and image, at most one tag icon, a price line
 * in 米粒, and a highlight for the selected cell. The selected cell also fetches the gift's SVGA
 * animation from its URL and plays it in the image view once decoding finishes. The selection is a
 * plain index set through setSelectPosition and compared with the bound position on each bind.
 */
package com.zenlaza.gift;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.StringUtil;
import com.meal.grab.recyclerview.adapter.BaseRecyclerAdapter;
import com.meal.grab.recyclerview.adapter.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;

public class GiftGridLandAdapter extends BaseRecyclerAdapter<ZYTVGift> {

    /**
     * Adapter position of the highlighted cell. It defaults to the first cell.
     */
    private int selectPosition = 0;

    @Override
    public int bindView(int viewtype) {
        return R.layout.view_gift_grid_item_landscape;
    }


    @Override
    public void onBindHolder(BaseViewHolder holder, ZYTVGift datas, int position) {
        TextView gift_name = holder.obtainView(R.id.gift_name);
        SVGAImageView gift_img = holder.obtainView(R.id.gift_img);
        ImageView gift_tag_img = holder.obtainView(R.id.gift_tag_img);
        TextView gift_price = holder.obtainView(R.id.gift_price);

        ImageView discount_img = holder.obtainView(R.id.discount_img);
        RelativeLayout old_price_content = holder.obtainView(R.id.old_price_content);
        TextView gift_old_price = holder.obtainView(R.id.gift_old_price);

        View view = holder.obtainView(R.id.item_content);

        gift_name.setText(datas.getGiftName());

        // The static image loads first, with gift_default_img as its placeholder, so every cell
        // shows something. On the selected cell, a successful SVGA decode later plays over it.
        ImageLoaderUtil.loadCacheImg(gift_img, datas.getGiftIMG(), R.drawable.gift_default_img);
        //tag(返现、置顶、幸运、新鲜度、道具、米粒)
        if (datas.isBackRmb()) {
            gift_tag_img.setVisibility(View.VISIBLE);
            gift_tag_img.setImageResource(R.drawable.gift_tag_repay);
        } else if (StringUtil.isEquals(datas.getType(), "top") && datas.isCanSend()) {
            gift_tag_img.setVisibility(View.VISIBLE);
            gift_tag_img.setImageResource(R.drawable.gift_tag_top);
        } else if (StringUtil.isEquals(datas.getType(), "lucky")) {

            gift_tag_img.setVisibility(View.VISIBLE);
            gift_tag_img.setImageResource(R.drawable.gift_tag_lucky);
        } else if (StringUtil.isEquals(datas.getType(), "popularity")) {

            gift_tag_img.setVisibility(View.VISIBLE);
            gift_tag_img.setImageResource(R.drawable.gift_tag_popul);
        } else if (StringUtil.isEquals(datas.getType(), "prop")) {
            gift_tag_img.setVisibility(View.VISIBLE);
            gift_tag_img.setImageResource(R.drawable.gift_tag_prop);
        } else if (StringUtil.isEquals(datas.getType(), "point")) {
            gift_tag_img.setVisibility(View.VISIBLE);
            gift_tag_img.setImageResource(R.drawable.gift_tag_point);
        } else if (StringUtil.isEquals(datas.getType(), "vip") && datas.getVipLevel() > 0) {
            gift_tag_img.setVisibility(View.VISIBLE);
            // Without a label picture, the noble level icon for the VIP level is shown directly.
            // With one, that icon serves as the placeholder while the picture loads.
            if (TextUtils.isEmpty(datas.getLabelPicture())) {
                gift_tag_img.setImageResource(AccountUtil.instance().getNobleLevelIcon(datas.getVipLevel()));
            } else {
                ImageLoaderUtil.loadCacheImg(gift_tag_img, datas.getLabelPicture(), AccountUtil.instance().getNobleLevelIcon(datas.getVipLevel()));
            }

        } else {
            gift_tag_img.setVisibility(View.GONE);
        }

        // A "top" gift that can't be sent hides its price as "***米粒" and shows neither the old
        // price nor the discount badge.
        if (TextUtils.equals(datas.getType(), "top") && !datas.isCanSend()) {
            gift_price.setText("***米粒");
            old_price_content.setVisibility(View.INVISIBLE);
            discount_img.setVisibility(View.GONE);
        } else {
            // A discounted gift shows the discounted price as its main price and the full price in
            // the old-price block. For example, a discount price of 80 and a price of 100 show
            // "80米粒" beside "100米粒".
            if (datas.isDisCount()) {
                gift_price.setText(datas.getGiftPriceDiscount() + "米粒");

                discount_img.setVisibility(View.VISIBLE);
                old_price_content.setVisibility(View.VISIBLE);
                gift_old_price.setText(datas.getGiftPrice() + "米粒");
            } else {
                gift_price.setText(datas.getGiftPrice() + "米粒");
                // INVISIBLE keeps the old-price block's space in the layout, while GONE would
                // remove it.
                old_price_content.setVisibility(View.INVISIBLE);
                discount_img.setVisibility(View.GONE);
            }
        }


        // Only the selected cell gets the highlight and the animation. Other cells clear their
        // background, because holders are reused across positions.
        if (selectPosition == position) {
            view.setBackgroundResource(R.drawable.shape_gift_item_select);
            // 用于从URL解析 SVGA 动画的解析器
            try {
                // The shared parser decodes in the background, and the callback sets the result on
                // the captured image view and starts it. A decode error leaves the static image in
                // place. A malformed URL is caught below and only logged.
                SVGAParser.Companion.shareParser().decodeFromURL(new URL(datas.getGiftSvga()), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        gift_img.setVideoItem(videoItem);
                        gift_img.startAnimation();
                    }

                    @Override
                    public void onError() {

                    }
                });
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

        } else {
            view.setBackground(null);
        }


    }

    /**
     * Only stores the index. A cell's highlight changes the next time that cell is bound.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
