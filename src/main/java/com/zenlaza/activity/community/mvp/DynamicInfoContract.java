/*
 * Pairs a view and presenter for one dynamic's detail screen: loading the dynamic and its paged
 * comments, liking the dynamic, comments and replies, following, recording a browse and loading
 * more replies under a comment.
 */
package com.zenlaza.activity.community.mvp;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.adapter.CommentListAdapter;
import com.zenlaza.entity.DynamicCommentDTO;
import com.zenlaza.entity.DynamicInfo;

import java.util.List;

public class DynamicInfoContract {

    public interface View {

        void showLoading();

        void hideLoading();

        void showContentError();

        void refreshDynamicList(List<DynamicCommentDTO> data);

        void addDynamicList(List<DynamicCommentDTO> data);

        void loadMoreEnd();

        void showDynamicInfo(DynamicInfo data);

        void showDynamicLike();

        void showFollow();

        void showCommentInfo(DynamicCommentDTO data);

        void finishRefresh();

        void finishLoadMore();

    }

    public interface Presenter {

        void getDynamic(int key);

        void getCommentById(int commentId);

        void dynamicComment(int id);

        void dynamicLike(DynamicInfo dynamicInfo);

        void follow(DynamicInfo info);

        void commentLike(CommentListAdapter mCommentListAdapter, int position);

        /**
         * Unlike the other presenters in this package, the caller supplies the page number.
         */
        void loadMore(int dynamicId, int page);

        void replyLike(BaseQuickAdapter<DynamicCommentDTO, BaseViewHolder> mCommentListAdapter, int position);

        void browse(DynamicInfo dynamicInfo);

        /**
         * The TextView for the reply link is handed in along with the adapter and the parent
         * comment.
         */
        void loadReplyMore(BaseQuickAdapter<DynamicCommentDTO, BaseViewHolder> mCommentListAdapter, DynamicCommentDTO dynamicCommentInfo, TextView comment_reply_Tv);
    }

}
