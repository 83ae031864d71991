/*
 * Runs three independent red-packet requests through the shared RetrofitHttpManager and passes
 * each reply to the attached view. Each request has its own observer, and onError and onComplete
 * are empty in all three. Network failures therefore produce no view call and no message. The open
 * and record-list replies reach the view only with code 0, while the seniority reply is forwarded
 * whatever its code.
 */
package com.zenlaza.dialog.mvp;

import com.zenlaza.entity.BaseStringEntity;
import com.zenlaza.entity.RedPacketOpen;
import com.zenlaza.entity.RedPacketRewardList;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;

import io.reactivex.observers.DisposableObserver;

public class HongbaoOpenPresenter extends BasePresenter<HongbaoOpenContract.View> implements
        HongbaoOpenContract.Presenter {
    public HongbaoOpenPresenter(HongbaoOpenContract.View view) {
        super(view);
    }

    @Override
    public void openRedPacket(int redPacketId, int roomId) {
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface
                .redPacketOpen(redPacketId, roomId), new DisposableObserver<RedPacketOpen>() {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(RedPacketOpen redPacketOpen) {
                // Skips the reply if the view detached while the request was in flight.
                if (!isViewAttached()) {
                    return;
                }
                // Only code 0 reaches the view. Any other code is dropped without a message.
                if (redPacketOpen.getCode() == 0) {
                    getView().showRedPacketResult(redPacketOpen);
                }
            }
        });
    }

    @Override
    public void redPacketRewardList(int redPacketId) {
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface
                .redPacketRewardList(redPacketId), new DisposableObserver<RedPacketRewardList>() {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(RedPacketRewardList data) {
                if (!isViewAttached()) {
                    return;
                }
                if (data.getCode() == 0) {
                    getView().showRedPacketRewardList(data.getData());
                }
            }
        });
    }

    @Override
    public void redPacketSeniority(String cid, int type, String parameterId) {
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface
                .redPacketSeniority(cid, type, parameterId), new DisposableObserver<BaseStringEntity>() {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(BaseStringEntity data) {
                if (!isViewAttached()) {
                    return;
                }
                // Unlike the other two requests, the entity is passed on whatever its code, so the
                // view has to check it.
                getView().showRedPacketSeniority(data);
            }
        });
    }
}
