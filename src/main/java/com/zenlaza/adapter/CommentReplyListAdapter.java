/*
 * Binds the rows of one comment's reply thread: avatar, name line, text or blocked notice, image,
 * time and area, and like state. The top comment id given at construction is written onto each
 * reply as it is bound. That id decides whether the name line shows a "replier ▸ target" form or
 * just the replier's name.
 */
package com.zenlaza.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.DynamicCommentDTO;
import com.zenlaza.utils.ImageLoaderUtil;

public class CommentReplyListAdapter extends BaseQuickAdapter<DynamicCommentDTO, BaseViewHolder> {

    /**
     * The id of the comment that owns this thread. It is written into each bound item.
     */
    private int commentId;

    public CommentReplyListAdapter(int layoutResId, int commentId) {
        super(layoutResId);
        this.commentId = commentId;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicCommentDTO item) {
        // Mutates the data item, so topCommentId is only set on replies that have been bound at
        // least once.
        item.setTopCommentId(commentId);

        TextView tv_reply_name = helper.getView(R.id.tv_reply_name);
        TextView tv_reply_text = helper.getView(R.id.tv_reply_text);
        TextView tv_reply_like = helper.getView(R.id.tv_reply_like);
        TextView tv_reply_time = helper.getView(R.id.tv_reply_time);
        ImageView iv_reply_head = helper.getView(R.id.iv_reply_head);
        ImageView iv_reply_like = helper.getView(R.id.iv_reply_like);

        ImageLoaderUtil.loadCacheImg(iv_reply_head, item.getHeadImg(), R.color.color_e6e6e6);

        // The arrow form is used only for a reply to another reply. For example, with top comment
        // 10, a reply whose parentId is 10 shows just the name. A reply whose parentId is 25 and
        // that has a target name shows name, arrow and target. A parentId of 0 or less, or an
        // empty target name, also falls back to the plain name.
        if(item.getParentId() > 0 && item.getParentId() != item.getTopCommentId() && !TextUtils.isEmpty(item.getToUname())){
            Drawable img = getContext().getResources().getDrawable(R.drawable.icon_reply_sanjiao);
            SpanUtils.with(tv_reply_name)
                    .append(item.getUname() + " ").setForegroundColor(ColorUtils.getColor(R.color.color_666666))
                    .appendImage(img, SpanUtils.ALIGN_CENTER)
                    .append(" " + item.getToUname() + "：").setForegroundColor(ColorUtils.getColor(R.color.color_666666))
                    .create();
        }else{
            SpanUtils.with(tv_reply_name)
                    .append(item.getUname()).setForegroundColor(ColorUtils.getColor(R.color.color_666666))
                    .create();
        }

        // Status 1 replaces the text with a fixed grey notice and hides the picture, whatever the
        // reply contains.
        if(item.getStatus() == 1){
            tv_reply_text.setVisibility(View.VISIBLE);
            tv_reply_text.setText("该条评论已被屏蔽");
            tv_reply_text.setTextColor(ColorUtils.getColor(R.color.color_999999));
            helper.setGone(R.id.iv_pic, true);
        }else{
            if(TextUtils.isEmpty(item.getText())){
                tv_reply_text.setVisibility(View.GONE);
            }else{
                tv_reply_text.setVisibility(View.VISIBLE);
                tv_reply_text.setText(item.getText());
                tv_reply_text.setTextColor(ColorUtils.getColor(R.color.color_333333));
            }

            if(TextUtils.isEmpty(item.getPic())){
                helper.setGone(R.id.iv_pic, true);
            }else{
                helper.setGone(R.id.iv_pic, false);
                ImageView iv_pic = helper.getView(R.id.iv_pic);
                ImageLoaderUtil.loadRoundImg(iv_pic, item.getPic(), 2, R.color.color_e6e6e6);
            }
        }

        if (TextUtils.isEmpty(item.getArea())) {
            // A future creation time is clamped to now before the relative span is formatted.
            tv_reply_time.setText(TimeUtils.getFriendlyTimeSpanByNow(item.getCreateTime() > System.currentTimeMillis() ? System.currentTimeMillis() : item.getCreateTime()));
        } else {
            tv_reply_time.setText(TimeUtils.getFriendlyTimeSpanByNow(item.getCreateTime() > System.currentTimeMillis() ? System.currentTimeMillis() : item.getCreateTime()) + " " + item.getArea());
        }

        // The like icon here is a separate ImageView, not a drawable set on the text view as in
        // the comment rows.
        tv_reply_like.setText(String.valueOf(item.getLikeCount()));
        if(item.isIsLike()){
            tv_reply_like.setTextColor(ColorUtils.getColor(R.color.color_ff2e2e));
            iv_reply_like.setImageResource(R.drawable.icon_comment_reply_list_like);
        }else{
            tv_reply_like.setTextColor(ColorUtils.getColor(R.color.color_999999));
            iv_reply_like.setImageResource(R.drawable.icon_comment_reply_list_unlike);
        }
    }
}
