/*
 * Binds feed posts (DynamicInfo) into RecyclerView rows for one of several display modes fixed by
 * the constructor's type. A full bind goes through the two-argument convert, which shows or hides
 * the author header, time and review-status row, and counters by mode. It then fills the text, the
 * image area and the tag strip, building a fresh nested adapter for the grid and for the tags on
 * every bind. Partial updates come through the payload overload, which redraws only the like,
 * follow, share or text-expansion part. The like styling there must stay in step with
 * setCountInfo, and the follow styling with the full bind.
 */
package com.zenlaza.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.activity.community.DynamicTopicActivity;
import com.zenlaza.entity.DynamicInfo;
import com.zenlaza.entity.DynamicTagData;
import com.zenlaza.ui.AnimationImageView;
import com.zenlaza.ui.item_decoration.GridSpacingItemDecoration;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BarrageUtil;
import com.zenlaza.utils.CustomTextViewTouchListener;
import com.zenlaza.utils.DoMathUtil;
import com.zenlaza.utils.DynamicListAdapterUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.glide.GlideApp;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lihang.ShadowLayout;
import com.m7.imkfsdk.chat.model.MoorImageInfoBean;
import com.m7.imkfsdk.view.imageviewer.MoorImagePreview;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class DynamicListAdapter extends BaseQuickAdapter<DynamicInfo, BaseViewHolder> {
    /**
     * Layout mode read by every bind: 1 and 2 show a review-status row, 3 shows a trimmed form,
     * and 0 or any other value shows the full author header. It is also passed to
     * DynamicListAdapterUtil and decides whether tags are clickable.
     */
    private int type;
    /**
     * Optional callback for taps on the text block; it may be null, and every use checks for that
     * first.
     */
    private OnItemContentClickListener onItemContentClickListener;

    public void setOnItemContentClickListener(OnItemContentClickListener onItemContentItemClickListener) {
        this.onItemContentClickListener = onItemContentItemClickListener;
    }

    /**
     * Uses mode 0, the full author-header layout.
     */
    public DynamicListAdapter(int layoutResId) {
        super(layoutResId);
        this.type = 0;
    }


    public DynamicListAdapter(int layoutResId,int type) {
        super(layoutResId);
        this.type = type;
    }

    /**
     * Partial rebind for notifyItemChanged calls with a payload. Only the first payload is read,
     * through toString(), and a payload matching none of the four keys leaves the row unchanged.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, @NonNull @NotNull DynamicInfo dynamicInfo, @NonNull @NotNull List<?> payloads) {
        if(payloads==null||payloads.isEmpty()){
            // An empty payload list is handed back to the base adapter instead of being handled
            // here.
            super.convert(holder, dynamicInfo, payloads);
        }else {
            String  payload= payloads.get(0).toString();
            if("like".equals(payload)){
                // Same colour and icon rules as setCountInfo, so a partial like update looks the
                // same as a full bind.
                TextView  tv_like = holder.getView(R.id.tv_like);
                tv_like.setText(dynamicInfo.getLikeCountString());
                if(dynamicInfo.isLike()){
                    tv_like.setTextColor(ColorUtils.getColor(R.color.color_ff2e2e));
                    holder.setImageResource(R.id.iv_like,R.drawable.icon_dynamic_list_like);
                }else {
                    tv_like.setTextColor(ColorUtils.getColor(R.color.color_666666));
                    holder.setImageResource(R.id.iv_like,R.drawable.icon_dynamic_list_unlike);
                }
            }else if("follow".equals(payload)){
                // Mirrors the follow styling in the full bind; it restyles the button but never
                // changes its visibility.
                LinearLayout ll_follow = holder.getView(R.id.ll_follow);
                TextView tv_follow =  holder.getView(R.id.tv_follow);
                if(dynamicInfo.getFavorite()){
                    ll_follow.setBackgroundResource(R.drawable.shape_bg_f2f2f2_radius_2);
                    tv_follow.setText("已关注");
                    tv_follow.setTextColor(ColorUtils.getColor(R.color.color_333333));
                }else {
                    ll_follow.setBackgroundResource(R.drawable.shape_stroke_523de0_radius_2);
                    tv_follow.setText("+关注");
                    tv_follow.setTextColor(ColorUtils.getColor(R.color.color_523DE0));
                }
            }else if("share".equals(payload)){
                holder.setText(R.id.tv_share,dynamicInfo.getShareCountString());
            }else  if("read".equals(payload)){
                // Re-applies the collapse or expand state of the text using the current adapter
                // position, not the position from the first bind.
                DynamicListAdapterUtil.toggleEllipsize((TextView) holder.getView(R.id.tv_content), dynamicInfo,holder.getBindingAdapterPosition(),type,onItemContentClickListener);
            }
        }
    }

    /**
     * Full bind. The mode switch sets header, status and counters first, then every mode shares
     * the same text, image and tag handling below it.
     */
    @Override
    protected void convert(@NotNull final BaseViewHolder holder, @NotNull DynamicInfo dynamicInfo) {
        switch (type) {
            // The default label shares the case 0 block, so any type other than 1, 2 or 3 renders
            // the full author header.
            default:
            case 0: {
                // With this library's BaseViewHolder, setGone(id, true) hides a view and
                // setGone(id, false) shows it.
                holder.setGone(R.id.rl_time_status, true);
                holder.setGone(R.id.ll_user_info, false);
                ShadowLayout sl_live = holder.getView(R.id.sl_live);

                // The live frame and the avatar animation both follow getLive(), so they appear
                // together.
                if (dynamicInfo.getLive()) {
                    sl_live.setVisibility(View.VISIBLE);
                } else {
                    sl_live.setVisibility(View.GONE);
                }

                AnimationImageView aiv_anchor_cover = holder.getView(R.id.aiv_anchor_cover);
                ImageLoaderUtil.loadBorderCircleImg(aiv_anchor_cover.getImageView(), dynamicInfo.getFigureUrl(), R.drawable.avatar_default, 1, 0xFFFAFAFA);
                aiv_anchor_cover.setEnablePlay(dynamicInfo.getLive());
                holder.setText(R.id.tv_uname, dynamicInfo.getUname());
                holder.setText(R.id.tv_browseCount, dynamicInfo.getBrowseCountString());

                ImageView iv_vip_level = holder.getView(R.id.iv_vip_level);
                // Badge configs are looked up at vipLevel - 1, so VIP level 1 uses entry 0. The
                // badge shows only if that entry exists and has a non-empty badge image.
                if (BarrageUtil.instance().getBarrageConfig(dynamicInfo.getVipLevel() - 1) != null && !TextUtils.isEmpty(BarrageUtil.instance().getBarrageConfig(dynamicInfo.getVipLevel() - 1).getBedge())) {
                    iv_vip_level.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.loadCacheImg(iv_vip_level, BarrageUtil.instance().getBarrageConfig(dynamicInfo.getVipLevel() - 1).getBedge(), R.drawable.im_default_noble_icon);
                } else {
                    iv_vip_level.setVisibility(View.GONE);
                }

                // The level icon is found by resource name, so user level 5 looks for a drawable
                // named icon_tag_user_level_5.
                Drawable drawable = ImageLoaderUtil.getDrawableByResName(getContext(), "icon_tag_user_level_" + dynamicInfo.getUserLevel());
                ImageView iv_user_level = holder.getView(R.id.iv_user_level);
                iv_user_level.setImageDrawable(drawable);

                LinearLayout ll_follow = holder.getView(R.id.ll_follow);
                // The follow button is hidden only when a logged-in user is the post's author;
                // otherwise it shows with its followed or not-followed style.
                if (AccountUtil.instance().isUserLogin() && TextUtils.equals(AccountUtil.instance().getU_id(), dynamicInfo.getUid())){
                    ll_follow.setVisibility(View.GONE);
                }else {
                    ll_follow.setVisibility(View.VISIBLE);
                    TextView tv_follow =  holder.getView(R.id.tv_follow);
                    if(dynamicInfo.getFavorite()){
                        ll_follow.setBackgroundResource(R.drawable.shape_bg_f2f2f2_radius_2);
                        tv_follow.setText("已关注");
                        tv_follow.setTextColor(ColorUtils.getColor(R.color.color_333333));
                    }else {
                        ll_follow.setBackgroundResource(R.drawable.shape_stroke_523de0_radius_2);
                        tv_follow.setText("+关注");
                        tv_follow.setTextColor(ColorUtils.getColor(R.color.color_523DE0));
                    }
                }

                // Posts from today show the clock time and older posts show month-day. For
                // example, a post at 09:05 today with area "X" reads "09:05 X", and with no area
                // just "09:05".
                String timeStr = null;
                if (TimeUtils.isToday(dynamicInfo.getPublishTime())) {
                    timeStr = TimeUtils.millis2String(dynamicInfo.getPublishTime(), "HH:mm");
                } else {
                    timeStr = TimeUtils.millis2String(dynamicInfo.getPublishTime(), "MM-dd");
                }
                if (TextUtils.isEmpty(dynamicInfo.getArea())) {
                    holder.setText(R.id.tv_time_location, timeStr);
                } else {
                    holder.setText(R.id.tv_time_location, timeStr + " " + dynamicInfo.getArea());
                }

                // Share, comment and like counters are always filled in this mode.
                setCountInfo(holder,dynamicInfo);
            }
            break;
            case 1:
            case 2: {
                // The first row gets no top margin and every later row gets 12dp, so spacing
                // appears only between cards. Both branches set 12dp side margins.
                if (holder.getBindingAdapterPosition() == 0) {
                    ShadowLayout item_root = holder.getView(R.id.sl_root);

                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) item_root.getLayoutParams();
                    layoutParams.setMargins(SizeUtils.dp2px(12), 0, SizeUtils.dp2px(12), 0);
                    item_root.setLayoutParams(layoutParams);
                } else {
                    ShadowLayout item_root = holder.getView(R.id.sl_root);

                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) item_root.getLayoutParams();
                    layoutParams.setMargins(SizeUtils.dp2px(12), SizeUtils.dp2px(12), SizeUtils.dp2px(12), 0);
                    item_root.setLayoutParams(layoutParams);
                }
                holder.setGone(R.id.ll_user_info, true);
                holder.setGone(R.id.rl_time_status, false);
                // In these modes the timestamp always includes the date and time, followed by the
                // 发布 suffix.
                holder.setText(R.id.tv_time, TimeUtils.millis2String(dynamicInfo.getPublishTime(), "MM-dd HH:mm") + " 发布");

                ShadowLayout sl_status = (ShadowLayout) holder.findView(R.id.sl_status);
                TextView tv_status = (TextView) holder.findView(R.id.tv_status);
                // Statuses 2 and 3 show a badge and hide share, comment and like. Any other status
                // hides the badge and shows the counters.
                switch (dynamicInfo.getStatus()) {
                    default:
                        sl_status.setVisibility(View.GONE);
                        holder.setGone(R.id.ll_share, false);
                        holder.setGone(R.id.ll_comment, false);
                        holder.setGone(R.id.ll_like, false);

                        setCountInfo(holder,dynamicInfo);
                        break;
                    case 2:
                        // Grey badge with 审核中 text for status 2.
                        sl_status.setLayoutBackground(ColorUtils.getColor(R.color.color_f2f2f2));
                        sl_status.setVisibility(View.VISIBLE);
                        tv_status.setText("审核中");
                        tv_status.setTextColor(ColorUtils.getColor(R.color.color_666666));

                        holder.setGone(R.id.ll_share, true);
                        holder.setGone(R.id.ll_comment, true);
                        holder.setGone(R.id.ll_like, true);
                        break;
                    case 3:
                        // Pink badge with red 审核未通过 text for status 3.
                        sl_status.setLayoutBackground(Color.parseColor("#FFF0F0"));
                        sl_status.setVisibility(View.VISIBLE);
                        tv_status.setText("审核未通过");
                        tv_status.setTextColor(ColorUtils.getColor(R.color.color_ff2e2e));

                        holder.setGone(R.id.ll_share, true);
                        holder.setGone(R.id.ll_comment, true);
                        holder.setGone(R.id.ll_like, true);
                        break;
                }
            }
            break;
            case 3:
                // This mode never shows the author header or counters. The status row appears only
                // for status 3, with the timestamp hidden, so just the rejected badge is left.
                holder.setGone(R.id.ll_user_info, true);
                holder.setGone(R.id.ll_share, true);
                holder.setGone(R.id.ll_comment, true);
                holder.setGone(R.id.ll_like, true);
                switch (dynamicInfo.getStatus()) {
                    case 3: {
                        holder.setGone(R.id.rl_time_status, false);
                        holder.setGone(R.id.tv_time, true);

                        ShadowLayout sl_status = (ShadowLayout) holder.findView(R.id.sl_status);
                        TextView tv_status = (TextView) holder.findView(R.id.tv_status);
                        sl_status.setLayoutBackground(Color.parseColor("#FFF0F0"));
                        sl_status.setVisibility(View.VISIBLE);
                        tv_status.setText("审核未通过");
                        tv_status.setTextColor(ColorUtils.getColor(R.color.color_ff2e2e));
                    }
                    break;
                    default:
                        // For any status other than 3 the whole time and status row is removed.
                        holder.setGone(R.id.rl_time_status, true);
                        break;
                }
                break;
        }

        final TextView tv_content = holder.getView(R.id.tv_content);
        // The text view is hidden only when both title and content are empty; otherwise the title
        // or content is shown through DynamicListAdapterUtil.
        if (TextUtils.isEmpty(dynamicInfo.getTitle()) && TextUtils.isEmpty(dynamicInfo.getContent())) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            DynamicListAdapterUtil.toggleEllipsize(tv_content, dynamicInfo,holder.getBindingAdapterPosition(),type,onItemContentClickListener);
            // The tap listener reads the adapter position at click time, so it still reports the
            // right row after items above it are inserted or removed.
            tv_content.setOnTouchListener(new CustomTextViewTouchListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemContentClickListener != null) {
                        onItemContentClickListener.onClick(holder.getBindingAdapterPosition());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }));
        }

        FrameLayout fl_image = holder.getView(R.id.fl_image);

        // A null or empty URL list hides the whole image area. A single URL uses the one large
        // image view, and two or more use the three-column grid.
        if (dynamicInfo.getUrls() != null && !dynamicInfo.getUrls().isEmpty()) {
            if (dynamicInfo.getUrls().size() > 1) {
                fl_image.setVisibility(View.VISIBLE);
                ImageView iv_image = holder.getView(R.id.iv_image);
                RecyclerView recycler_image = holder.getView(R.id.recycler_image);

                iv_image.setVisibility(View.GONE);
                recycler_image.setVisibility(View.VISIBLE);

                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
                recycler_image.setLayoutManager(layoutManager);
                // Removing the decoration at index 0 before adding a new one keeps just one
                // spacing decoration when a recycled row is bound again, instead of letting the
                // gaps add up.
                if (recycler_image.getItemDecorationCount() > 0) {
                    recycler_image.removeItemDecorationAt(0);
                    recycler_image.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(8), false));
                } else {
                    recycler_image.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(8), false));
                }
                // A new adapter is made on every bind and wraps the post's own URL list.
                BaseQuickAdapter<String, BaseViewHolder> mQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dynamic_image, dynamicInfo.getUrls()) {
                    @Override
                    protected void convert(@NonNull @NotNull BaseViewHolder holder, String s) {
                        ImageView iv_image = holder.getView(R.id.iv_image);
                        ImageLoaderUtil.loadCacheImg(iv_image, s, R.color.color_e6e6e6);

                        ViewGroup.LayoutParams layoutParams  = iv_image.getLayoutParams();
                        // Cells are square-ish with height (screen width - 64dp) / 3. For example,
                        // on a 1080px screen at density 3 that is (1080 - 192) / 3 = 296px.
                        layoutParams.height =(int)DoMathUtil.div((ScreenUtils.getAppScreenWidth()-SizeUtils.dp2px(64)),3.0d);
                        iv_image.setLayoutParams(layoutParams);

                        ShadowLayout sl_more = holder.getView(R.id.sl_more);
                        int bindingAdapterPosition = holder.getBindingAdapterPosition();
                        // When there are more than three images, the third cell (position 2) gets
                        // an overlay icon. Its number is the total count capped at 9, so 5 images
                        // use icon_dynamic_pic_5 and 12 use icon_dynamic_pic_9.
                        if (dynamicInfo.getUrls().size() > 3 && bindingAdapterPosition == 2) {
                            sl_more.setVisibility(View.VISIBLE);
                            ImageView iv_more = holder.getView(R.id.iv_more);
                            int imageNum = dynamicInfo.getUrls().size();
                            if (imageNum > 9) {
                                imageNum = 9;
                            }
                            iv_more.setImageDrawable(getContext().getResources().getDrawable(getContext().getResources().getIdentifier("icon_dynamic_pic_" + imageNum, "drawable", getContext().getPackageName())));
                        } else {
                            sl_more.setVisibility(View.GONE);
                        }
                    }


                    @Override
                    public int getItemCount() {
                        // At most three cells are shown whatever the list size, so a click index
                        // here is always 0 to 2.
                        return super.getItemCount() <= 3 ? super.getItemCount() : 3;
                    }
                };
                recycler_image.setAdapter(mQuickAdapter);
                mQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                        // The preview gets every URL, not just the three shown, and opens at the
                        // tapped index, so the user can swipe on to hidden images.
                        List<MoorImageInfoBean> imgList = new ArrayList<>();
                        for (String string : dynamicInfo.getUrls()) {
                            MoorImageInfoBean moorImageInfoBean = new MoorImageInfoBean();
                            moorImageInfoBean.setFrom("in").setPath(string);

                            imgList.add(moorImageInfoBean);
                        }
                        MoorImagePreview.getInstance()
                                .setContext(getContext())
                                .setIndex(i)
                                .setImageList(imgList)
                                .start();
                    }
                });
            } else {
                fl_image.setVisibility(View.VISIBLE);
                ImageView iv_image = holder.getView(R.id.iv_image);
                RecyclerView recycler_image = holder.getView(R.id.recycler_image);

                iv_image.setVisibility(View.VISIBLE);
                recycler_image.setVisibility(View.GONE);

                // Tapping the single image opens the preview with only that first URL.
                iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MoorImageInfoBean moorImageInfoBean = new MoorImageInfoBean();
                        moorImageInfoBean.setFrom("in").setPath(dynamicInfo.getUrls().get(0));
                        MoorImagePreview.getInstance()
                                .setContext(getContext())
                                .setIndex(0)
                                .setImage(moorImageInfoBean)
                                .start();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                // The view's tag holds the Glide target from the last bind. Clearing it first
                // stops a slow earlier load from putting another post's picture into this recycled
                // view.
                if (iv_image.getTag() instanceof SimpleTarget) {
                    GlideApp.with(getContext()).clear((SimpleTarget<?>) iv_image.getTag());
                }
                // into() returns the target it was given, so the tag now holds this load for the
                // next rebind to clear.
                iv_image.setTag(GlideApp.with(getContext()).load(dynamicInfo.getUrls().get(0)).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        iv_image.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onResourceReady(@NonNull @NotNull Drawable resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Drawable> transition) {
                        if (iv_image == null) {
                            return;
                        }
                        // Tall images get a 127dp width, and wide images a 127dp height. The other
                        // side is scaled by the short-to-long ratio when it is at least 0.75, and
                        // otherwise fixed at 170dp. Square images, or a zero dimension, give 127dp
                        // by 127dp.
                        int intrinsicHeight = resource.getIntrinsicHeight();
                        int intrinsicWidth = resource.getIntrinsicWidth();
                        if (intrinsicHeight > intrinsicWidth && intrinsicWidth != 0) {
                            ViewGroup.LayoutParams layoutParams = iv_image.getLayoutParams();
                            layoutParams.width = SizeUtils.dp2px(127);
                            double div = DoMathUtil.div(intrinsicWidth, intrinsicHeight);
                            // For example, a 300x360 image has a ratio of about 0.83, so its
                            // height is about 127dp / 0.83, roughly 152dp. A 300x600 image has a
                            // ratio of 0.5, below 0.75, so its height is capped at 170dp.
                            if (div >= 0.75) {
                                layoutParams.height = (int) DoMathUtil.div(layoutParams.width, div);
                            } else {
                                layoutParams.height = SizeUtils.dp2px(170);
                            }
                            iv_image.setLayoutParams(layoutParams);
                        } else if (intrinsicWidth > intrinsicHeight && intrinsicHeight != 0) {
                            ViewGroup.LayoutParams layoutParams = iv_image.getLayoutParams();
                            layoutParams.height = SizeUtils.dp2px(127);
                            double div = DoMathUtil.div(intrinsicHeight, intrinsicWidth);
                            if (div >= 0.75) {
                                layoutParams.width = (int) DoMathUtil.div(layoutParams.height, div);
                            } else {
                                layoutParams.width = SizeUtils.dp2px(170);
                            }
                            iv_image.setLayoutParams(layoutParams);
                        } else {
                            ViewGroup.LayoutParams layoutParams = iv_image.getLayoutParams();
                            layoutParams.height = SizeUtils.dp2px(127);
                            layoutParams.width = SizeUtils.dp2px(127);
                            iv_image.setLayoutParams(layoutParams);
                        }
                        iv_image.setImageDrawable(resource);
                    }
                }));
            }
        } else {
            fl_image.setVisibility(View.GONE);
        }

        setTopicRecyclerview(holder, dynamicInfo);
    }

    /**
     * Builds the wrapping tag strip again on every bind. Topic tags come first in list order, and
     * the match-type tag, if non-empty, is always last.
     */
    private void setTopicRecyclerview(@NonNull @NotNull BaseViewHolder holder, DynamicInfo dynamicInfo) {
        RecyclerView recycler_topic = holder.getView(R.id.recycler_topic);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.CENTER);
        recycler_topic.setLayoutManager(layoutManager);
        ArrayList<DynamicTagData> dynamicTagDataArrayList = new ArrayList<>();
        if(dynamicInfo.getTopics()!=null&&!dynamicInfo.getTopics().isEmpty()){
            for (String str : dynamicInfo.getTopics()){
                DynamicTagData dynamicTagData = new DynamicTagData();
                dynamicTagData.setItemType(DynamicTopicAdapter.TOPIC_ITEM);
                dynamicTagData.setText(str);
                dynamicTagDataArrayList.add(dynamicTagData);
            }
        }
        if(!TextUtils.isEmpty(dynamicInfo.getMatchType())){
            DynamicTagData dynamicTagData = new DynamicTagData();
            dynamicTagData.setItemType(DynamicTopicAdapter.MATCH_TYPE_ITEM);
            dynamicTagData.setText(dynamicInfo.getMatchType());
            dynamicTagDataArrayList.add(dynamicTagData);
        }
        DynamicTopicAdapter dynamicTopicAdapter = new DynamicTopicAdapter(dynamicTagDataArrayList);
        // Tags are not clickable in mode 3. In other modes only topic tags respond to a tap, and
        // match-type tags do nothing.
        if(type!=3){
            dynamicTopicAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                    DynamicTagData dynamicTagData = dynamicTopicAdapter.getItem(i);
                    if(dynamicTagData.getItemType()==DynamicTopicAdapter.TOPIC_ITEM)
                        DynamicTopicActivity.launch(getContext(),dynamicTagData.getText()); //点击跳转话题页
                }
            });
        }
        recycler_topic.setAdapter(dynamicTopicAdapter);
    }

    /**
     * Shared by the full bind in modes 0, 1 and 2. Liked posts show red text with the filled icon,
     * and others show grey text with the outline icon.
     */
    private void setCountInfo(@NotNull BaseViewHolder holder, DynamicInfo dynamicInfo){
        holder.setText(R.id.tv_share, dynamicInfo.getShareCountString());
        holder.setText(R.id.tv_comment, dynamicInfo.getCommentCountString());

        TextView tv_like = holder.getView(R.id.tv_like);
        tv_like.setText(dynamicInfo.getLikeCountString());

        if (dynamicInfo.isLike()) {
            tv_like.setTextColor(ColorUtils.getColor(R.color.color_ff2e2e));
            holder.setImageResource(R.id.iv_like, R.drawable.icon_dynamic_list_like);
        } else {
            tv_like.setTextColor(ColorUtils.getColor(R.color.color_666666));
            holder.setImageResource(R.id.iv_like, R.drawable.icon_dynamic_list_unlike);
        }
    }


    /**
     * Gets the adapter position of the row whose text was tapped.
     */
    public interface OnItemContentClickListener {
        void onClick(int pos);
    }

}
