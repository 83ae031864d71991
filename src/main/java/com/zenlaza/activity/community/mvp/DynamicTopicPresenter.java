/*
 * Loads the dynamics filed under one topic code page by page, and handles follow, like and
 * topic-background requests for that list. refresh and loadMore share the page field: refresh
 * resets it to 1, and every code-0 list response advances it. Like and follow change the passed
 * DynamicInfo in place, and like then refreshes the adapter row at the given position. Each
 * response callback checks isViewAttached first, so responses that arrive after the view detaches
 * are dropped.
 */
package com.zenlaza.activity.community.mvp;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.entity.BaseBooleanEntity;
import com.zenlaza.entity.BaseEntity;
import com.zenlaza.entity.BaseStringEntity;
import com.zenlaza.entity.DynamicInfo;
import com.zenlaza.entity.DynamicListEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;
import com.zenlaza.utils.RequestUtils;
import com.zenlaza.utils.SensorsUtils;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 *   : 话题动态
 */
public class DynamicTopicPresenter extends BasePresenter<DynamicTopicContract.View> implements DynamicTopicContract.Presenter {

    /**
     * 1-based page for the next dynamicList call. After a successful refresh it is 2, so the first
     * loadMore fetches page 2.
     */
    private int page = 1;

    public DynamicTopicPresenter(DynamicTopicContract.View rootView) {
        super(rootView);
    }

    @Override
    public void refresh(String topicCode) {
        page = 1;
        // refresh passes null where loadMore passes listType, so the first page is requested
        // without a list type. The records come from data.getRecords(), and missing data yields
        // null to the view.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.dynamicList(null, page, null, topicCode), new DisposableObserver<DynamicListEntity>() {
            @Override
            public void onNext(DynamicListEntity entity) {
                if (!isViewAttached()) return;
                if (entity.getCode() == 0) {
                    page++;
                    getView().refreshDynamicList(entity != null && entity.getData() != null ? entity.getData().getRecords() : null);
                } else {
                    // A non-zero code shows the error state. The indicators are still stopped in
                    // onComplete.
                    getView().showContentError();
                }
            }

            @Override
            public void onError(Throwable t) {
                if (!isViewAttached()) return;
                getView().showContentError();
                getView().finishRefreshAndLoadMore();
            }

            @Override
            public void onComplete() {
                if (!isViewAttached()) return;
                getView().finishRefreshAndLoadMore();
            }
        });
    }

    @Override
    public void loadMore(String topicCode, Integer listType) {
        // Continues from the page refresh left off. A non-zero code is ignored and does not
        // advance page.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.dynamicList(listType, page, null, topicCode), new DisposableObserver<DynamicListEntity>() {
            @Override
            public void onNext(DynamicListEntity entity) {
                if (!isViewAttached()) return;
                if (entity.getCode() == 0) {
                    page++;
                    getView().addDynamicList(entity != null && entity.getData() != null ? entity.getData().getRecords() : null);
                }
            }

            @Override
            public void onError(Throwable t) {
                if (!isViewAttached()) return;
                // A failed loadMore also shows the content error state, the same as refresh,
                // before stopping both indicators.
                getView().showContentError();
                getView().finishRefreshAndLoadMore();
            }

            @Override
            public void onComplete() {
                if (!isViewAttached()) return;
                getView().finishRefreshAndLoadMore();
            }
        });
    }

    @Override
    public void follow(final DynamicInfo dynamicInfo) {
        if (!isViewAttached()) return;
        Map<String, Object> params = new HashMap<>();
        params.put("followedUid", dynamicInfo.getUid());
        // Chooses followCancel or followAdd from the current favorite flag. On code 0 with data
        // true, only the flag flips and the COMMUNITY_USER_FOLLOW event carries the object out; no
        // view method is called.
        RetrofitHttpManager.getInstance().toSubscribe(dynamicInfo.getFavorite() ?
                RetrofitHttpManager.getInstance().httpInterface.followCancel(RequestUtils.getRequestBody(params)) :
                RetrofitHttpManager.getInstance().httpInterface.followAdd(RequestUtils.getRequestBody(params)), new DisposableObserver<BaseBooleanEntity>() {
            @Override
            public void onNext(BaseBooleanEntity entity) {
                if (!isViewAttached()) return;
                if (entity.getCode() == 0 && entity.getData()) {
                    dynamicInfo.setFavorite(!dynamicInfo.getFavorite());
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
    public void like(final BaseQuickAdapter<?, ?> adapter, final DynamicInfo item, final int position) {
        if (!isViewAttached()) return;
        // The event is logged from the state before toggling. The request sends 4 to like and -4
        // to unlike. Example: liked with 12 likes sends -4, and on code 0 the item becomes unliked
        // with 11.
        SensorsUtils.getInstance().communityLikeEvent(item, item.isLike() ? "取消点赞" : "点赞");
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.dynamicOperate(item.getId(), item.getUid(), item.isLike() ? -4 : 4), new DisposableObserver<BaseEntity>() {
            @Override
            public void onNext(BaseEntity entity) {
                if (!isViewAttached()) return;
                if (entity.getCode() == 0) {
                    item.setLike(!item.isLike());
                    if (item.isLike()) {
                        item.setLikeCount(item.getLikeCount() + 1);
                    } else {
                        item.setLikeCount(item.getLikeCount() - 1);
                    }
                    // The "like" payload reaches the adapter, so payload-aware binding can update
                    // only the like views at that position.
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
    public void labelBackground(String topicCode) {
        if (!isViewAttached()) return;
        // On code 0 the returned string goes to showLabelBackground. Other codes toast the server
        // message, and errors are dropped silently.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.labelBackground(topicCode), new DisposableObserver<BaseStringEntity>() {
            @Override
            public void onNext(BaseStringEntity entity) {
                if (!isViewAttached()) return;
                if (entity.getCode() == 0) {
                    getView().showLabelBackground(entity.getData());
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                if (!isViewAttached()) return;
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
