/*
 * Binds a notification row that tells the user someone commented on, replied to, or liked their
 * content. The adapter-wide type chooses the wording: 0 for comments and replies, 1 for likes.
 * Each item's own type (1 or 2) chooses whether a preview of the post or of the earlier comment is
 * shown. Both blocks, the post preview and the comment preview, are shown or hidden explicitly on
 * every bind so recycled rows don't carry over state.
 */
package com.zenlaza.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.NewsReceiveDTO;
import com.zenlaza.ui.CircleImageView;
import com.zenlaza.utils.ImageLoaderUtil;
import com.lihang.ShadowLayout;

public class NewsCommunityAdapter extends BaseQuickAdapter<NewsReceiveDTO, BaseViewHolder> {

    /**
     * Set once in the constructor. 0 means comment or reply notifications and 1 means like
     * notifications; any other value leaves the header as a plain name and the preview views
     * untouched.
     */
    private int type;

    public NewsCommunityAdapter(int type) {
        super(R.layout.item_news_community);
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsReceiveDTO item) {
        CircleImageView ivMessageCover = helper.getView(R.id.iv_message_cover);
        TextView tvUname = helper.getView(R.id.tv_uname);
        TextView tvTime = helper.getView(R.id.tv_time);
        // A light grey colour stands in while the avatar loads.
        ImageLoaderUtil.loadCacheImg(ivMessageCover, item.getHeadImg(), R.color.color_e6e6e6);
        tvUname.setText(item.getUname());

        // The item time is treated as milliseconds and shown as month-day hour:minute.
        tvTime.setText(TimeUtils.millis2String(item.getTime(), "MM-dd HH:mm"));
        TextView tvCommentText = helper.getView(R.id.tv_commentText);

        if (type == 0) {
            tvUname.setText(item.getUname());
            // SpanUtils rebuilds the name view's text as a two-colour span, replacing the plain
            // text set just before. Item type 1 reads as a comment on your content, and any other
            // type reads as a reply to your comment.
            SpanUtils.with(tvUname)
                    .append(item.getUname())
                    .setForegroundColor(ColorUtils.getColor(R.color.color_333333))
                    .append(item.getType() == 1 ? " 评论了你的内容" : " 回复了你的评论")
                    .setForegroundColor(ColorUtils.getColor(R.color.color_999999))
                    .create();
            if (TextUtils.isEmpty(item.getCommentPic())) {
                // With BaseViewHolder.setGone, true hides the view and false shows it.
                helper.setGone(R.id.iv_pic, true);
            } else {
                helper.setGone(R.id.iv_pic, false);
                ImageView iv_pic = helper.getView(R.id.iv_pic);
                ImageLoaderUtil.loadRoundImg(iv_pic, item.getCommentPic(), 2, R.color.color_e6e6e6);
            }

            if (TextUtils.isEmpty(item.getCommentText())) {
                tvCommentText.setVisibility(View.GONE);
            } else {
                tvCommentText.setText(item.getCommentText());
                tvCommentText.setVisibility(View.VISIBLE);
            }

            ShadowLayout slTypeDynamic = helper.getView(R.id.sl_type_dynamic);
            RelativeLayout rlTypeComment = helper.getView(R.id.rl_type_comment);

            //显示动态信息
            if (item.getType() == 1) {

                slTypeDynamic.setVisibility(View.VISIBLE);

                rlTypeComment.setVisibility(View.GONE);

                TextView tvDynamicContent = helper.getView(R.id.tv_dynamic_content);
                ImageView ivDynamic = helper.getView(R.id.iv_dynamic);
                // The post's content is shown in preference to its title. The title is used only
                // when the content is empty, and the text view is hidden when both are empty.
                if (TextUtils.isEmpty(item.getDynamicsInfoVO().getContent()) &&
                        TextUtils.isEmpty(item.getDynamicsInfoVO().getTitle())) {
                    tvDynamicContent.setVisibility(View.GONE);
                } else {
                    //需要展示文字信息
                    if(TextUtils.isEmpty(item.getDynamicsInfoVO().getContent())){
                        //展示title
                        tvDynamicContent.setText(item.getDynamicsInfoVO().getTitle());
                        tvDynamicContent.setVisibility(View.VISIBLE);
                    }else{
                        //展示内容
                        tvDynamicContent.setText(item.getDynamicsInfoVO().getContent());
                        tvDynamicContent.setVisibility(View.VISIBLE);
                    }
                }

                // Only the first image URL is shown as a thumbnail. A null or empty list hides the
                // image.
                if (item.getDynamicsInfoVO().getUrls() == null || item.getDynamicsInfoVO().getUrls().isEmpty()) {
                    ivDynamic.setVisibility(View.GONE);
                } else {
                    ivDynamic.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.loadCacheImg(ivDynamic, item.getDynamicsInfoVO().getUrls().get(0), R.color.color_e6e6e6);
                }

            } else if (item.getType() == 2) {
                //显示 评论信息

                slTypeDynamic.setVisibility(View.GONE);

                // Type 2 points to a comment: the earlier comment's text and picture fill the
                // comment preview.
                rlTypeComment.setVisibility(View.VISIBLE);

                TextView tvParentCommentText = helper.getView(R.id.tv_parentCommentText);
                //原 评论文字
                tvParentCommentText.setText(item.getParentCommentText());

                if (TextUtils.isEmpty(item.getParentCommentText())) {
                    tvParentCommentText.setVisibility(View.GONE);
                } else {
                    tvParentCommentText.setVisibility(View.VISIBLE);
                    tvParentCommentText.setText(item.getParentCommentText());
                }

                //原 评论 图片
                if (TextUtils.isEmpty(item.getParentCommentPic())) {
                    helper.setGone(R.id.iv_parentCommentPic, true);
                } else {
                    helper.setGone(R.id.iv_parentCommentPic, false);
                    ImageView iv_parentCommentPic = helper.getView(R.id.iv_parentCommentPic);
                    ImageLoaderUtil.loadRoundImg(iv_parentCommentPic, item.getParentCommentPic(), 2, R.color.color_e6e6e6);
                }


                //隐藏 线
                if (!TextUtils.isEmpty(item.getParentCommentPic()) && !TextUtils.isEmpty(item.getParentCommentText())) {
                    helper.setGone(R.id.view_comment_line, false);
                } else {
                    helper.setGone(R.id.view_comment_line, true);
                }

            } else {

                // Any other item type hides both preview blocks.
                slTypeDynamic.setVisibility(View.GONE);

                rlTypeComment.setVisibility(View.GONE);
            }


        } else if (type == 1) {
            // In like mode the row has no text of its own, so the comment text view is always
            // hidden.
            tvCommentText.setVisibility(View.GONE);
            SpanUtils.with(tvUname)
                    .append(item.getUname())
                    .setForegroundColor(ColorUtils.getColor(R.color.color_333333))
                    .append(item.getType() == 1 ? " 赞了你的内容" : " 赞了你的评论")
                    .setForegroundColor(ColorUtils.getColor(R.color.color_999999))
                    .create();

            ShadowLayout slTypeDynamic = helper.getView(R.id.sl_type_dynamic);
            RelativeLayout rlTypeComment = helper.getView(R.id.rl_type_comment);

            //显示动态信息
            if (item.getType() == 1) {

                slTypeDynamic.setVisibility(View.VISIBLE);

                rlTypeComment.setVisibility(View.GONE);

                TextView tvDynamicContent = helper.getView(R.id.tv_dynamic_content);
                ImageView ivDynamic = helper.getView(R.id.iv_dynamic);
                if (TextUtils.isEmpty(item.getDynamicsInfoVO().getContent()) &&
                        TextUtils.isEmpty(item.getDynamicsInfoVO().getTitle())) {
                    tvDynamicContent.setVisibility(View.GONE);
                } else {
                    //需要展示文字信息
                    if(TextUtils.isEmpty(item.getDynamicsInfoVO().getContent())){
                        //展示title
                        tvDynamicContent.setText(item.getDynamicsInfoVO().getTitle());
                        tvDynamicContent.setVisibility(View.VISIBLE);
                    }else{
                        //展示内容
                        tvDynamicContent.setText(item.getDynamicsInfoVO().getContent());
                        tvDynamicContent.setVisibility(View.VISIBLE);
                    }
                }

                if (item.getDynamicsInfoVO().getUrls() == null || item.getDynamicsInfoVO().getUrls().isEmpty()) {
                    ivDynamic.setVisibility(View.GONE);
                } else {
                    ivDynamic.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.loadCacheImg(ivDynamic, item.getDynamicsInfoVO().getUrls().get(0), R.color.color_e6e6e6);
                }

            } else if (item.getType() == 2) {
                //显示 评论信息

                slTypeDynamic.setVisibility(View.GONE);

                // For a liked comment, the liked comment's own text and picture fill the slots
                // that comment mode uses for the earlier comment.
                rlTypeComment.setVisibility(View.VISIBLE);

                TextView tvParentCommentText = helper.getView(R.id.tv_parentCommentText);

                if (TextUtils.isEmpty(item.getCommentText())) {
                    tvParentCommentText.setVisibility(View.GONE);
                } else {
                    tvParentCommentText.setVisibility(View.VISIBLE);
                    tvParentCommentText.setText(item.getCommentText());
                }

                //评论 图片
                if (TextUtils.isEmpty(item.getCommentPic())) {
                    helper.setGone(R.id.iv_parentCommentPic, true);
                } else {
                    helper.setGone(R.id.iv_parentCommentPic, false);
                    ImageView iv_parentCommentPic = helper.getView(R.id.iv_parentCommentPic);
                    ImageLoaderUtil.loadRoundImg(iv_parentCommentPic, item.getCommentPic(), 2, R.color.color_e6e6e6);
                }


                //隐藏 线
                if (!TextUtils.isEmpty(item.getCommentPic()) && !TextUtils.isEmpty(item.getCommentText())) {
                    // The divider is shown only when both a picture and text are present.
                    helper.setGone(R.id.view_comment_line, false);
                } else {
                    helper.setGone(R.id.view_comment_line, true);
                }

            } else {

                slTypeDynamic.setVisibility(View.GONE);

                rlTypeComment.setVisibility(View.GONE);
            }

        }
    }
}
