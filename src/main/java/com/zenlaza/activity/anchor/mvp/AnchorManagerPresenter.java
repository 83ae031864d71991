/*
 * Fetches the room-manager list and removes a manager through the shared Retrofit client, and
 * reports each result to the attached view. Both requests pass a DisposableObserver to
 * RetrofitHttpManager.toSubscribe, and each callback first checks isViewAttached, so a response
 * that arrives after the view has gone is dropped. A response code of 0 counts as success.
 */
package com.zenlaza.activity.anchor.mvp;

import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.entity.BaseBooleanEntity;
import com.zenlaza.entity.RoomManagerEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;

import io.reactivex.observers.DisposableObserver;

/**
 * 房间管理 presenter
 */
public class AnchorManagerPresenter extends BasePresenter<AnchorManagerContract.View> implements AnchorManagerContract.Presenter {

    public AnchorManagerPresenter(AnchorManagerContract.View view) {
        super(view);
    }

    @Override
    public void refresh() {
        if (!isViewAttached()) {
            return;
        }
        // The list request takes no arguments. On a nonzero code the view gets showContentError,
        // and onComplete, not this branch, stops the refresh indicator.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.liveRoomManager(), new DisposableObserver<RoomManagerEntity>() {
            @Override
            public void onNext(RoomManagerEntity entity) {
                if (!isViewAttached()) {
                    return;
                }
                if (entity.getCode() == 0) {
                    if (entity != null && entity.getData() != null) {
                        getView().refreshList(entity.getData());
                    } else {
                        getView().refreshList(null);
                    }
                } else {
                    getView().showContentError();
                }
            }

            @Override public void onError(Throwable e) {
                if (!isViewAttached()) {
                    return;
                }
                // In RxJava, onError and onComplete exclude each other, so the indicator must also
                // be stopped here.
                getView().showContentError();
                getView().finishRefreshAndLoadMore();
            }

            @Override public void onComplete() {
                if (!isViewAttached()) {
                    return;
                }
                getView().finishRefreshAndLoadMore();
            }
        });
    }

    @Override
    public void delRoomManager(String anchorId, String userId, int position) {
        if (!isViewAttached()) {
            return;
        }
        // position is not sent to the server; the observer keeps it so the view can drop that same
        // row once removal succeeds.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.delRoomManager(anchorId, userId), new DisposableObserver<BaseBooleanEntity>() {
            @Override
            public void onNext(BaseBooleanEntity entity) {
                if (!isViewAttached()) {
                    return;
                }
                // Removal counts only when the code is 0 and the server's data flag is true;
                // otherwise the server's own message is toasted.
                if (entity.getCode() == 0 && entity.getData()) {
                    getView().delRoomManagerSuccess(position);
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }

            @Override public void onError(Throwable e) {
                if (!isViewAttached()) {
                    return;
                }
                ToastUtils.showShort("接口请求失败，请稍后重试！");
            }

            @Override public void onComplete() {
            }
        });
    }
}
