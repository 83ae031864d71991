/*
 * Connects the user card view to the backend. Each method returns at once if no view is attached;
 * otherwise it starts a request through RetrofitHttpManager or AccountUtil and passes the result
 * back to the view. Responses are checked again for an attached view before any view call, because
 * the view may be gone by the time a request ends. Success needs code 0 plus non-null data or a
 * true flag. On failure some methods toast the server message or a generic error, while the user
 * info and freeze requests drop errors silently.
 */
package com.zenlaza.dialog.userCardManager.mvp;

import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.entity.BaseBooleanEntity;
import com.zenlaza.entity.UserCardEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.mvp.BasePresenter;
import com.zenlaza.player.live.ChatContent;
import com.zenlaza.utils.AccountUtil;

import io.reactivex.observers.DisposableObserver;

public class UserCardPresenter extends BasePresenter<UserCardContract.View>implements UserCardContract.Presenter {
    public UserCardPresenter(UserCardContract.View mMvpView) {
        super(mMvpView);
    }

    @Override
    public void getUserInfo(String toUid, String ownerId, String type) {
        if (!isViewAttached()) {
            return;
        }
        // Nothing is shown unless code is 0 and data is non-null; any other response or an error
        // leaves the view unchanged.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.queryUserInfo(toUid, ownerId, type)
                , new DisposableObserver<UserCardEntity>() {
                    @Override
                    public void onNext(UserCardEntity entity) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (entity.getCode() == 0 && entity.getData()!=null) {
                            getView().showUserInfo(entity.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) {
                            return;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void addRoomManager(String anchorId, String toUid) {
        if (!isViewAttached()) {
            return;
        }
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.addRoomManager(anchorId, toUid)
                , new DisposableObserver<BaseBooleanEntity>() {
                    @Override
                    public void onNext(BaseBooleanEntity result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A code of 0 with a false data flag counts as failure and shows the
                        // server's msg.
                        if (result.getCode() == 0  && result.getData()) {
                            getView().addRoomManagerSuccess();
                        }else {
                            ToastUtils.showShort( result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Network or parse errors show a fixed retry message instead of the server
                        // text.
                        ToastUtils.showShort("接口请求失败，请稍后重试！");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void delRoomManager(String anchorId, String toUid) {
        if (!isViewAttached()) {
            return;
        }
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.delRoomManager(anchorId, toUid)
                , new DisposableObserver<BaseBooleanEntity>() {
                    @Override
                    public void onNext(BaseBooleanEntity result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (result.getCode() == 0 && result.getData()) {
                            getView().delRoomManagerSuccess();
                        }else {
                            ToastUtils.showShort( result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) {
                            return;
                        }
                        ToastUtils.showShort("接口请求失败，请稍后重试！");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void freeze(String ownerId, String toUid, String type, String reason) {
        if (!isViewAttached()) {
            return;
        }
        // The first two parameters go to the request in the order received; only code 0 with a
        // true flag notifies the view, and other results and errors are dropped.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.freeze(ownerId, toUid, type, reason)
                , new DisposableObserver<BaseBooleanEntity>() {
                    @Override
                    public void onNext(BaseBooleanEntity result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (result.getCode() == 0 && result.getData()) {
                            getView().freezeSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) {
                            return;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void forbidUser(String anchorId, String ownerId, ChatContent content, boolean type, boolean locking, long day, String reason) {
        if (!isViewAttached()) {
            return;
        }
        try {
            String toUserId = content.getUid();
            String toArea = content.getIp();
            // type chooses the ban target: true sends the chatip key with the user's IP, false
            // sends chatuid with the uid; in both cases the IP is also passed as the area.
            String to = type ? "chatip" : "chatuid";
            String toStr = type ? toArea : toUserId;
            AccountUtil.instance().userForbid(anchorId, ownerId, toUserId, content.getNickName(), locking, to, toStr,
                    content.getChat(), day, toArea, reason, new OnJustFanCall<String>() {
                        @Override
                        public void done(String t) {
                            // The toast shows even when the view has detached; only the view
                            // callback waits for isViewAttached.
                            ToastUtils.showLong(t);
                            if (!isViewAttached()) {
                                return;
                            }
                            getView().forbidUserSuccess();
                        }

                        @Override
                        public void failed(int code, String msg) {
                            // Failures only toast the message; the view is not told.
                            ToastUtils.showLong(msg);
                        }
                    });
        } catch (Exception e) {
            // Any exception while building the call, such as a null content, is printed and
            // swallowed, so the view gets no callback.
            e.printStackTrace();
        }
    }
}
