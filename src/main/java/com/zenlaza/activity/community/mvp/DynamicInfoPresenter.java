/*
 * Drives a dynamic's detail screen. It fetches one dynamic, pages through its top-level comments,
 * pages through the replies under a comment, and loads a single comment together with its top and
 * parent. It also sends like, follow and browse requests. Every request goes through
 * RetrofitHttpManager.toSubscribe with a DisposableObserver whose callbacks first check
 * isViewAttached, so a response that arrives after the view has detached is dropped. Successful
 * responses change the passed-in entities in place, then tell the view or adapter to redraw. The
 * page field is shared state: dynamicComment restarts it at 1, and loadMore continues from
 * wherever it stands.
 */
package com.zenlaza.activity.community.mvp;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.adapter.CommentListAdapter;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.entity.BaseBooleanEntity;
import com.zenlaza.entity.BaseEntity;
import com.zenlaza.entity.CommentInfoEntity;
import com.zenlaza.entity.CommentListEntity;
import com.zenlaza.entity.CommentReplyListEntity;
import com.zenlaza.entity.DynamicCommentDTO;
import com.zenlaza.entity.DynamicInfo;
import com.zenlaza.entity.DynamicInfoEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;
import com.zenlaza.utils.RequestUtils;
import com.zenlaza.utils.SensorsUtils;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DynamicInfoPresenter extends BasePresenter<DynamicInfoContract.View> implements DynamicInfoContract.Presenter {

    /**
     * Next 1-based comment page to request. dynamicComment resets it to 1. Each code-0
     * comment-list response then advances it by one, even when that page came back empty. loadMore
     * reads it without resetting it.
     */
    private int page = 1;

    public DynamicInfoPresenter(DynamicInfoContract.View rootView) {
        super(rootView);
    }

    @Override
    public void getDynamic(int id) {
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getDynamicInfo(id), new DisposableObserver<DynamicInfoEntity>() {
            @Override
            public void onNext(DynamicInfoEntity entity) {
                if (!isViewAttached()) return;
                // Code 0 hands the data to the view. Any other code shows the server's message as
                // a toast, and the refresh indicator is still stopped in onComplete.
                if (entity.getCode() == 0) {
                    getView().showDynamicInfo(entity.getData());
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                if (!isViewAttached()) return;
                // RxJava delivers exactly one terminal event, onError or onComplete. Stopping the
                // refresh in both means it stops once on either path.
                getView().finishRefresh();
            }

            @Override
            public void onComplete() {
                if (!isViewAttached()) return;
                getView().finishRefresh();
            }
        });
    }

    @Override
    public void loadMore(int dynamicId, int commentId) {
        // Requests 15 comments for the current page and, unlike dynamicComment, passes commentId.
        // It relies on dynamicComment having run first to set page. Trace: after dynamicComment
        // succeeds page is 2, so this call asks for page 2 and moves page to 3 on success.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.dynamicCommentList(dynamicId, commentId, page, 15), new DisposableObserver<CommentListEntity>() {
            @Override
            public void onNext(CommentListEntity entity) {
                if (!isViewAttached()) return;
                if (entity.getCode() == 0) {
                    page++;
                    // A null or empty page tells the view there is nothing more to load. page was
                    // already advanced above, so a later call asks for the page after the empty
                    // one.
                    if (entity.getData() == null || entity.getData().isEmpty()) {
                        getView().loadMoreEnd();
                    } else {
                        getView().addDynamicList(entity.getData());
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                if (!isViewAttached()) return;
                // On failure only the load-more indicator is stopped and no message is shown. A
                // non-zero code likewise leaves the list untouched.
                getView().finishLoadMore();
            }

            @Override
            public void onComplete() {
                if (!isViewAttached()) return;
                getView().finishLoadMore();
            }
        });
    }

    @Override
    public void loadReplyMore(final BaseQuickAdapter<DynamicCommentDTO, BaseViewHolder> adapter, final DynamicCommentDTO dynamicCommentDTO, final TextView tv_more) {
        // tv_more shows a loading label while the request runs. It is set back to the expand label
        // once a response or error arrives.
        tv_more.setText("加载更多...");
        // Replies are fetched 6 at a time. The page counter is stored on the parent comment
        // itself, so each comment pages its replies independently of the presenter's page field.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.dynamicReplyList(dynamicCommentDTO.getId(), dynamicCommentDTO.getPage(), 6), new DisposableObserver<CommentReplyListEntity>() {
            @Override
            public void onNext(CommentReplyListEntity entity) {
                if (!isViewAttached()) return;
                if (entity.getCode() == 0) {
                    // The comment's own page advances on every code-0 response, including an empty
                    // one.
                    dynamicCommentDTO.setPage(dynamicCommentDTO.getPage() + 1);
                    if (entity != null && entity.getData() != null && !entity.getData().isEmpty()) {
                        // drop replies that are already shown in the adapter
                        List<DynamicCommentDTO> deleteEntitys = new ArrayList<>();
                        // Each fetched reply is compared by id against every row already in the
                        // adapter, so the work grows with the product of the two sizes. Matches
                        // are collected first and removed afterwards, because removing from
                        // entity.getData() while iterating it would throw
                        // ConcurrentModificationException.
                        for (DynamicCommentDTO localEntity : adapter.getData()) {
                            for (DynamicCommentDTO entityLocal : entity.getData()) {
                                if (entityLocal.getId() == localEntity.getId()) {
                                    deleteEntitys.add(entityLocal);
                                }
                            }
                        }
                        entity.getData().removeAll(deleteEntitys);
                        adapter.addData(entity.getData());
                    }
                    // The expand control stays visible while the comment's reply total exceeds the
                    // rows the adapter holds. Example: replyNum 10 with 6 rows keeps it visible,
                    // and once a second page brings the rows to 10 it is hidden.
                    if (dynamicCommentDTO.getReplyNum() > adapter.getItemCount()) {
                        tv_more.setVisibility(View.VISIBLE);
                    } else {
                        tv_more.setVisibility(View.GONE);
                    }
                }
                if (tv_more != null) tv_more.setText("展开更多回复");
            }

            @Override
            public void onError(Throwable t) {
                if (!isViewAttached()) return;
                if (tv_more != null) tv_more.setText("展开更多回复");
            }

            @Override
            public void onComplete() {
                if (!isViewAttached()) return;
            }
        });
    }

    @Override
    public void getCommentById(int id) {
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.commentInfoById(id), new DisposableObserver<CommentInfoEntity>() {
            @Override
            public void onNext(CommentInfoEntity entity) {
                if (!isViewAttached()) return;
                if (entity.getCode() == 0) {
                    // The response carries three comments named top, parent and current. Which one
                    // becomes the root handed to showCommentInfo depends on which of them are
                    // present.
                    CommentInfoEntity.DataDTO temp = entity.getData();
                    DynamicCommentDTO commentDTO;
                    // With both top and parent present, top is the root. If parent has top's id,
                    // current is attached as top's single replyInfoVO; otherwise parent then
                    // current become a two-item reply list. Example: top 7, parent 7 gives a
                    // single reply, while top 7, parent 9 gives the list [9, current]. If either
                    // is missing, current is shown alone.
                    if (temp.getTop() != null && temp.getParent() != null) {
                        if (temp.getTop().getId() == temp.getParent().getId()) {
                            commentDTO = temp.getTop();
                            commentDTO.setReplyInfoVO(temp.getCurrent());
                        } else {
                            commentDTO = temp.getTop();
                            List<DynamicCommentDTO> replyInfoVOList = new ArrayList<>();
                            replyInfoVOList.add(temp.getParent());
                            replyInfoVOList.add(temp.getCurrent());
                            commentDTO.setReplyInfoVOList(replyInfoVOList);
                        }
                    } else {
                        commentDTO = temp.getCurrent();
                    }
                    getView().showCommentInfo(commentDTO);
                }
            }

            @Override
            public void onError(Throwable t) {
                if (!isViewAttached()) return;
            }

            @Override
            public void onComplete() {
                if (!isViewAttached()) return;
            }
        });
    }

    @Override
    public void follow(final DynamicInfo dynamicInfo) {
        // Returns without sending anything when no view is attached. The current favorite flag
        // picks the call: true sends followCancel and false sends followAdd, each with the
        // dynamic's uid under followedUid.
        if (!isViewAttached()) return;
        Map<String, Object> params = new HashMap<>();
        params.put("followedUid", dynamicInfo.getUid());
        RetrofitHttpManager.getInstance().toSubscribe(dynamicInfo.getFavorite() ?
                RetrofitHttpManager.getInstance().httpInterface.followCancel(RequestUtils.getRequestBody(params)) :
                RetrofitHttpManager.getInstance().httpInterface.followAdd(RequestUtils.getRequestBody(params)), new DisposableObserver<BaseBooleanEntity>() {
            @Override
            public void onNext(BaseBooleanEntity entity) {
                if (!isViewAttached()) return;
                // The flag flips only after the server answers code 0 with data true, so a
                // rejected request leaves the old state. The same mutated DynamicInfo is then
                // posted on the default EventBus as COMMUNITY_USER_FOLLOW for any subscriber of
                // that message type.
                if (entity.getCode() == 0 && entity.getData()) {
                    dynamicInfo.setFavorite(!dynamicInfo.getFavorite());
                    getView().showFollow();
                    EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.COMMUNITY_USER_FOLLOW, dynamicInfo));
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                if (!isViewAttached()) return;
                ToastUtils.showShort("接口请求失败！");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void commentLike(final CommentListAdapter adapter, final int position) {
        // The item at position is read when the call starts, and the same position is notified
        // when the response comes back. The item's current isLike flag picks whether the unlike or
        // the like request is sent.
        final DynamicCommentDTO item = adapter.getItem(position);
        RetrofitHttpManager.getInstance().toSubscribe(item.isIsLike() ?
                RetrofitHttpManager.getInstance().httpInterface.dynamicCommentUnlike(item.getId()) :
                RetrofitHttpManager.getInstance().httpInterface.dynamicCommentLike(item.getId()), new DisposableObserver<BaseBooleanEntity>() {
            @Override
            public void onNext(BaseBooleanEntity entity) {
                if (!isViewAttached()) return;
                // Like state and count change only on code 0 with data true. Example: isLike false
                // with likeCount 5 sends a like, then becomes isLike true with likeCount 6;
                // unliking from there returns to 5.
                if (entity.getCode() == 0 && entity.getData()) {
                    item.setIsLike(!item.isIsLike());
                    if (item.isIsLike()) {
                        item.setLikeCount(item.getLikeCount() + 1);
                    } else {
                        item.setLikeCount(item.getLikeCount() - 1);
                    }
                    // RecyclerView passes the "like" payload on to the adapter, so binding code
                    // that handles payloads can limit the update to the like views of that row.
                    adapter.notifyItemChanged(position, "like");
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                if (!isViewAttached()) return;
                ToastUtils.showShort("接口请求失败！");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void dynamicComment(int dynamicId) {
        // Starts paging over. page returns to 1, the first 15 comments are requested with no
        // commentId, and on code 0 page becomes 2 so loadMore continues from there.
        page = 1;
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.dynamicCommentList(dynamicId, null, page, 15), new DisposableObserver<CommentListEntity>() {
            @Override
            public void onNext(CommentListEntity entity) {
                if (!isViewAttached()) return;
                if (entity.getCode() == 0) {
                    page++;
                    // Missing data reaches refreshDynamicList as null. A non-zero code shows the
                    // content error state instead.
                    getView().refreshDynamicList(entity != null && entity.getData() != null ? entity.getData() : null);
                } else {
                    getView().showContentError();
                }
            }

            @Override
            public void onError(Throwable t) {
                if (!isViewAttached()) return;
                // Both the error state and the end of the refresh are signalled here, since
                // onComplete does not follow an error.
                getView().showContentError();
                getView().finishRefresh();
            }

            @Override
            public void onComplete() {
                if (!isViewAttached()) return;
                getView().finishRefresh();
            }
        });
    }

    @Override
    public void replyLike(final BaseQuickAdapter<DynamicCommentDTO, BaseViewHolder> adapter, final int position) {
        final DynamicCommentDTO item = adapter.getItem(position);
        // Uses the same toggle and count rule as commentLike, but for a reply adapter.
        RetrofitHttpManager.getInstance().toSubscribe(item.isIsLike() ?
                RetrofitHttpManager.getInstance().httpInterface.dynamicCommentUnlike(item.getId()) :
                RetrofitHttpManager.getInstance().httpInterface.dynamicCommentLike(item.getId()), new DisposableObserver<BaseBooleanEntity>() {
            @Override
            public void onNext(BaseBooleanEntity entity) {
                if (!isViewAttached()) return;
                if (entity.getCode() == 0 && entity.getData()) {
                    item.setIsLike(!item.isIsLike());
                    if (item.isIsLike()) {
                        item.setLikeCount(item.getLikeCount() + 1);
                    } else {
                        item.setLikeCount(item.getLikeCount() - 1);
                    }
                    // No payload is passed here, so the whole reply row is rebound.
                    adapter.notifyItemChanged(position);
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                if (!isViewAttached()) return;
                ToastUtils.showShort("接口请求失败！");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void dynamicLike(final DynamicInfo item) {
        if (!isViewAttached()) return;
        // The event is recorded before the request, labelled from the state before toggling, so it
        // is logged even if the request then fails.
        SensorsUtils.getInstance().communityLikeEvent(item, item.isLike() ? "取消点赞" : "点赞");
        // dynamicOperate receives 4 when the dynamic is not yet liked and -4 when it is.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.dynamicOperate(item.getId(), item.getUid(), item.isLike() ? -4 : 4), new DisposableObserver<BaseEntity>() {
            @Override
            public void onNext(BaseEntity entity) {
                if (!isViewAttached()) return;
                // Unlike the comment likes, only code 0 is checked here. The flag and count then
                // change locally before showDynamicLike redraws them.
                if (entity.getCode() == 0) {
                    item.setLike(!item.isLike());
                    if (item.isLike()) {
                        item.setLikeCount(item.getLikeCount() + 1);
                    } else {
                        item.setLikeCount(item.getLikeCount() - 1);
                    }
                    getView().showDynamicLike();
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                if (!isViewAttached()) return;
                ToastUtils.showShort("接口请求失败！");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void browse(final DynamicInfo item) {
        if (!isViewAttached()) return;
        // Sends operation 1 for the dynamic. On code 0, browseCount goes up by one locally without
        // any view callback, and errors are dropped with no feedback.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.dynamicOperate(item.getId(), item.getUid(), 1), new DisposableObserver<BaseEntity>() {
            @Override
            public void onNext(BaseEntity entity) {
                if (!isViewAttached()) return;
                if (entity.getCode() == 0) {
                    item.setBrowseCount(item.getBrowseCount() + 1);
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
