/*
 * Binds a paged list of comments, each row showing its author, text or a blocked notice, an image,
 * a time and area line, a like count, and a nested list of replies. The like state can be
 * refreshed alone through a "like" payload without a full rebind. Each bind of a row builds a
 * fresh CommentReplyListAdapter and records it in mapAdapter under the comment id, so later code
 * can reach a comment's reply list. Reply taps and long taps go out through
 * OnReplyItemClickListener with both the outer and inner positions. Reply likes and "load more"
 * are passed to DynamicInfoPresenter.
 */
package com.zenlaza.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.activity.community.mvp.DynamicInfoPresenter;
import com.zenlaza.entity.DynamicCommentDTO;
import com.zenlaza.ui.CircleImageView;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.lihang.ShadowLayout;
import com.m7.imkfsdk.chat.model.MoorImageInfoBean;
import com.m7.imkfsdk.view.imageviewer.MoorImagePreview;

import java.util.HashMap;
import java.util.List;

public class CommentListAdapter extends BaseQuickAdapter<DynamicCommentDTO, BaseViewHolder> implements LoadMoreModule {

    /**
     * Receives reply-row click and long-click events. It stays null until
     * setOnReplyItemClickListener is called, and while null those events are dropped.
     */
    private OnReplyItemClickListener onReplyItemClickListener;
    /**
     * Maps a comment id to the reply adapter built for it on its latest bind. A rebind of the same
     * comment replaces the earlier entry.
     */
    private HashMap<Integer, BaseQuickAdapter> mapAdapter = new HashMap<>();
    /**
     * Handles reply likes and loading more replies. Both click paths return early when this is
     * null.
     */
    private DynamicInfoPresenter dynamicInfoPresenter;


    public CommentListAdapter(int layoutResId, DynamicInfoPresenter dynamicInfoPresenter) {
        super(layoutResId);
        this.dynamicInfoPresenter = dynamicInfoPresenter;
    }

    /**
     * Handles a partial refresh. When the first payload's string form is "like", only the like
     * count, colour and icon are updated; other views in the row are left as they are. Any other
     * non-empty payload changes nothing, and an empty or null payload list is handed to the
     * superclass.
     */
    @Override
    protected void convert(BaseViewHolder helper, DynamicCommentDTO item, @Nullable List<?> payloads) {
        if (payloads != null && !payloads.isEmpty()){
            //此处局部更新点赞，payloads就是adapter中notifyItemChanged()传出的key值
            Object obj = payloads.get(0);
            if ("like".equals(obj.toString())){
                TextView tv_like = helper.getView(R.id.tv_like);
                tv_like.setText(String.valueOf(item.getLikeCount()));
                if(item.isIsLike()){
                    tv_like.setTextColor(ColorUtils.getColor(R.color.color_ff2e2e));
                    tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_comment_reply_list_like, 0, 0, 0);
                }else{
                    tv_like.setTextColor(ColorUtils.getColor(R.color.color_999999));
                    tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_comment_reply_list_unlike, 0, 0, 0);
                }
            }
        }else {
            //payloads为空时完整绑定
            super.convert(helper, item, payloads);
        }
    }

    /**
     * Does the full bind of a comment row. It ends with showReplyView, so the nested reply list is
     * rebuilt each time the row is bound.
     */
    @Override
    protected void convert(BaseViewHolder helper, DynamicCommentDTO item) {
        CircleImageView circleImageView = helper.getView(R.id.iv_message_cover);
        ImageLoaderUtil.loadCacheImg(circleImageView, item.getHeadImg(), R.color.color_e6e6e6);

        TextView tv_uname = helper.getView(R.id.tv_uname);
        tv_uname.setText(item.getUname());

        TextView tv_commentText = helper.getView(R.id.tv_commentText);
        // Status 1 overrides the text with a fixed grey notice and hides the picture, even when
        // the comment has text or an image.
        if(item.getStatus() == 1){
            tv_commentText.setVisibility(View.VISIBLE);
            tv_commentText.setText("该条评论已被屏蔽");
            tv_commentText.setTextColor(ColorUtils.getColor(R.color.color_999999));
            helper.setGone(R.id.iv_pic, true);
        }else{
            if(TextUtils.isEmpty(item.getText())){
                tv_commentText.setVisibility(View.GONE);
            }else{
                tv_commentText.setVisibility(View.VISIBLE);
                tv_commentText.setText(item.getText());
                tv_commentText.setTextColor(ColorUtils.getColor(R.color.color_333333));
            }

            if(TextUtils.isEmpty(item.getPic())){
                helper.setGone(R.id.iv_pic, true);
            }else{
                helper.setGone(R.id.iv_pic, false);
                ImageView iv_pic = helper.getView(R.id.iv_pic);
                ImageLoaderUtil.loadRoundImg(iv_pic, item.getPic(), 2, R.color.color_e6e6e6);
            }
        }

        TextView tv_time_location = helper.getView(R.id.tv_time_location);
        if (TextUtils.isEmpty(item.getArea())) {
            // A creation time later than the current clock is clamped to now, so a server
            // timestamp ahead of the device shows as just now instead of a future span.
            tv_time_location.setText(TimeUtils.getFriendlyTimeSpanByNow(item.getCreateTime() > System.currentTimeMillis() ? System.currentTimeMillis() : item.getCreateTime()));
        } else {
            tv_time_location.setText(TimeUtils.getFriendlyTimeSpanByNow(item.getCreateTime() > System.currentTimeMillis() ? System.currentTimeMillis() : item.getCreateTime()) + " " + item.getArea());
        }

        TextView tv_like = helper.getView(R.id.tv_like);
        tv_like.setText(String.valueOf(item.getLikeCount()));
        // Repeats the logic of the "like" payload branch in convert, so both paths show the same
        // like state.
        if(item.isIsLike()){
            tv_like.setTextColor(ColorUtils.getColor(R.color.color_ff2e2e));
            tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_comment_reply_list_like, 0, 0, 0);
        }else{
            tv_like.setTextColor(ColorUtils.getColor(R.color.color_999999));
            tv_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_comment_reply_list_unlike, 0, 0, 0);
        }

        showReplyView(helper, item);
    }

    /**
     * Shows the reply box when the comment has a single reply or a reply list, and hides it when
     * both are null. It wires a new reply adapter's clicks to the outer listener, the presenter
     * and the image preview. It then fills the adapter, resets the comment's page to 1, registers
     * the adapter in mapAdapter, and decides whether to show the "more" link.
     */
    private void showReplyView(BaseViewHolder viewHolder, DynamicCommentDTO dynamicCommentDTO) {
        ShadowLayout sl_reply = viewHolder.getView(R.id.sl_reply);
        if (dynamicCommentDTO.getReplyInfoVO() == null && dynamicCommentDTO.getReplyInfoVOList() == null) {
            sl_reply.setVisibility(View.GONE);
        } else {
            sl_reply.setVisibility(View.VISIBLE);

            RecyclerView recyclerview_reply = viewHolder.getView(R.id.recyclerview_reply);
            recyclerview_reply.setLayoutManager(new LinearLayoutManager(getContext()));

            // Passes the comment id so each reply can be stamped with its top comment id while it
            // is bound.
            CommentReplyListAdapter replyAdapter = new CommentReplyListAdapter(R.layout.item_reply, dynamicCommentDTO.getId());
            replyAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                    if(onReplyItemClickListener != null){
                        // The outer position is read at click time from the captured holder, not
                        // when binding, so it stays correct after rows above are inserted or
                        // removed.
                        int parentp = viewHolder.getBindingAdapterPosition();
                        onReplyItemClickListener.onItemClick(baseQuickAdapter, parentp, i);
                    }
                }
            });
            replyAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                    if(onReplyItemClickListener != null){
                        int parentp = viewHolder.getBindingAdapterPosition();
                        onReplyItemClickListener.onItemLongClick(baseQuickAdapter, parentp, i);
                    }
                    // Returns false, which leaves the long press unconsumed.
                    return false;
                }
            });
            replyAdapter.addChildClickViewIds(R.id.ll_reply_like, R.id.iv_pic);
            replyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                    switch (view.getId()) {
                        case R.id.ll_reply_like:
                            if (dynamicInfoPresenter == null){
                                return;
                            }
                            // A user who is not logged in is sent to the phone login screen and no
                            // like request is made.
                            if(!AccountUtil.instance().isUserLogin()){
                                ZYTVPhoneLoginActivity.launch(getContext());
                                return;
                            }
                            dynamicInfoPresenter.replyLike(replyAdapter, i);
                            break;
                        case R.id.iv_pic:
                            DynamicCommentDTO commentDTO = replyAdapter.getItem(i);
                            MoorImageInfoBean moorImageInfoBean = new MoorImageInfoBean();
                            // The preview is opened with this one reply's image at index 0, not as
                            // a gallery of the thread.
                            moorImageInfoBean.setFrom("in").setPath(commentDTO.getPic());
                            MoorImagePreview.getInstance().setContext(getContext())
                                    .setIndex(0)
                                    .setImage(moorImageInfoBean)
                                    .start();
                            break;
                    }
                }
            });

            // A non-empty reply list takes priority. Only when it is null or empty is the single
            // reply added instead.
            if(dynamicCommentDTO.getReplyInfoVOList() != null && !dynamicCommentDTO.getReplyInfoVOList().isEmpty()){
                replyAdapter.addData(dynamicCommentDTO.getReplyInfoVOList());
            }else{
                replyAdapter.addData(dynamicCommentDTO.getReplyInfoVO());
            }


            recyclerview_reply.setAdapter(replyAdapter);

            // Resets the paging counter so that loadReplyMore starts again from the first page of
            // this freshly filled adapter.
            dynamicCommentDTO.setPage(1);
            mapAdapter.put(dynamicCommentDTO.getId(), replyAdapter);


            TextView tv_more = viewHolder.getView(R.id.tv_more);
            // Compares the server's reply total with the number of rows shown. For example, with a
            // reply number of 5 and one reply shown, the link appears with the total 5 in its
            // text; with 1 of 1 shown, it is hidden.
            if(dynamicCommentDTO.getReplyNum() > replyAdapter.getItemCount()){
                tv_more.setVisibility(View.VISIBLE);
                tv_more.setText("展开全部 " + dynamicCommentDTO.getReplyNum() + " 条回复");
            }else{
                tv_more.setVisibility(View.GONE);
            }

            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dynamicInfoPresenter == null){
                        return;
                    }
                    // Passes the adapter, the comment and the link view, so the presenter can
                    // append replies and update or hide the link itself.
                    dynamicInfoPresenter.loadReplyMore(replyAdapter, dynamicCommentDTO, tv_more);
                }
            });

        }
    }

    public void setOnReplyItemClickListener(OnReplyItemClickListener onItemClickListener) {
        this.onReplyItemClickListener = onItemClickListener;
    }

    /**
     * Returns the live map itself, so changes made by the caller affect this adapter.
     */
    public HashMap<Integer, BaseQuickAdapter> getMapAdapter() {
        return mapAdapter;
    }

    public void setMapAdapter(HashMap<Integer, BaseQuickAdapter> mapAdapter) {
        this.mapAdapter = mapAdapter;
    }

    /**
     * Empties the map and then drops the reference to it. A second call returns early at the null
     * check.
     */
    public void onDestory(){
        if (mapAdapter == null){
            return;
        }
        mapAdapter.clear();
        mapAdapter = null;
    }

    /**
     * Both callbacks give parentIndex as the comment's position in this adapter and childIndex as
     * the reply's position in the nested adapter.
     */
    public interface OnReplyItemClickListener {
        void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, int parentIndex, int childIndex);
        void onItemLongClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, int parentIndex, int childIndex);
    }
}
