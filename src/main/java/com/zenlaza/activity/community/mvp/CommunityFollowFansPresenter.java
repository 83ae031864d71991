/*
 * Loads a following or fans list 15 rows at a time and toggles follow state on a row. The type
 * given at construction picks the endpoint for both refresh and loadMore, and the page field is
 * their shared cursor: refresh resets it to 1, and each reply with code 0 advances it by one.
 * Every callback first checks isViewAttached, so replies that arrive after the view detaches
 * change nothing on screen. A confirmed follow change is posted on the default EventBus with the
 * changed row.
 */
package com.zenlaza.activity.community.mvp;

import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.entity.BaseBooleanEntity;
import com.zenlaza.entity.UserInfoDTO;
import com.zenlaza.entity.UserInfoListEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;
import com.zenlaza.utils.RequestUtils;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommunityFollowFansPresenter extends BasePresenter<CommunityFollowFansContract.View> implements CommunityFollowFansContract.Presenter {

    /**
     * Next page to request; starts at 1, is reset by refresh and only grows after a reply with
     * code 0, so a failed load asks for the same page next time.
     */
    private int page = 1;
    /**
     * 0 selects the following endpoint; any other value selects the fans endpoint.
     */
    private int type;


    public CommunityFollowFansPresenter(CommunityFollowFansContract.View baseView, int type) {
        super(baseView);
        this.type = type;
    }

    @Override
    public void refresh(String uid) {
        // Reset before the request is built, so a refresh always asks for page 1: after two good
        // loads page is 3, refresh sends 1, and success leaves it at 2 for the next loadMore.
        page = 1;
        RetrofitHttpManager.getInstance().toSubscribe(
                type == 0 ? RetrofitHttpManager.getInstance().httpInterface.userFollow(page, 15)
                        : RetrofitHttpManager.getInstance().httpInterface.userFans(page, 15),
                new DisposableObserver<UserInfoListEntity>() {
                    @Override
                    public void onNext(UserInfoListEntity entity) {
                        if (!isViewAttached()) return;
                        // On code 0 the page advances and the records replace the list; a missing
                        // data part hands null to the view.
                        if (entity.getCode() == 0) {
                            page++;
                            getView().refreshDynamicList(entity != null && entity.getData() != null ? entity.getData().getRecords() : null);
                        } else {
                            // A non-zero code shows the error state but leaves page as it was;
                            // ending the indicator is left to onComplete.
                            getView().showContentError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;
                        // In RxJava onError replaces onComplete, so the indicators must be ended
                        // here as well.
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
    public void loadMore(String uid) {
        RetrofitHttpManager.getInstance().toSubscribe(
                type == 0 ? RetrofitHttpManager.getInstance().httpInterface.userFollow(page, 15)
                        : RetrofitHttpManager.getInstance().httpInterface.userFans(page, 15),
                new DisposableObserver<UserInfoListEntity>() {
                    @Override
                    public void onNext(UserInfoListEntity entity) {
                        if (!isViewAttached()) return;
                        // Unlike refresh, a non-zero code here shows nothing and does not advance
                        // page; only onComplete ends the indicator.
                        if (entity.getCode() == 0) {
                            page++;
                            getView().addDynamicList(entity != null && entity.getData() != null ? entity.getData().getRecords() : null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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
    public void follow(UserInfoDTO userInfoDTO) {
        // When the view is gone no request is sent at all.
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        map.put("followedUid", userInfoDTO.getUid());
        // The current isFavorite flag chooses the call, true cancels and false adds, and the body
        // carries only the row's uid as followedUid.
        RetrofitHttpManager.getInstance().toSubscribe(
                userInfoDTO.isFavorite() ? RetrofitHttpManager.getInstance().httpInterface.followCancel(RequestUtils.getRequestBody(map))
                        : RetrofitHttpManager.getInstance().httpInterface.followAdd(RequestUtils.getRequestBody(map)),
                new DisposableObserver<BaseBooleanEntity>() {
                    @Override
                    public void onNext(BaseBooleanEntity entity) {
                        if (!isViewAttached()) return;
                        // Both code 0 and a true data flag are needed; the DTO itself is then
                        // flipped and posted, so every holder of that same object sees the new
                        // state.
                        if (entity.getCode() == 0 && entity.getData()) {
                            userInfoDTO.setFavorite(!userInfoDTO.isFavorite());
                            EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.COMMUNITY_USER_FOLLOW, userInfoDTO));
                        } else {
                            ToastUtils.showShort(entity.getMsg());
                        }
                    }

                    // A failure leaves the flag untouched and shows a fixed toast.
                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) return;
                        ToastUtils.showShort("接口请求失败！");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
