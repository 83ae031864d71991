/*
 * Fetches a room's recent chat messages over HTTP and hands them to the attached view. The request
 * comes from the shared RetrofitHttpManager, and toSubscribe wires it to an observer that checks
 * the view is still attached before touching it.
 */
package com.zenlaza.player.mvp;

import com.zenlaza.entity.ChatListEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;

import io.reactivex.observers.DisposableObserver;

public class BroadcastingPresenter extends BasePresenter<BroadcastingContract.View> implements
        BroadcastingContract.Presenter {
    public BroadcastingPresenter(BroadcastingContract.View view) {
        super(view);
    }

    @Override
    public void recentlyBarrage(String roomId) {
        RetrofitHttpManager.getInstance().toSubscribe(
                RetrofitHttpManager.getInstance().httpInterface.recentlyBarrage(roomId), new DisposableObserver<ChatListEntity>() {
                    @Override
                    public void onNext(ChatListEntity entity) {
                        // The response arrives asynchronously, so the view may already be detached
                        // when it does.
                        if(!isViewAttached()){
                            return;
                        }
                        // A null response and a failed request both reach the view as a null list,
                        // so the view has a single empty case to handle.
                        if(entity == null){
                            getView().showRecentlyBarrage(null);
                        }else{
                            getView().showRecentlyBarrage(entity.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(!isViewAttached()){
                            return;
                        }
                        getView().showRecentlyBarrage(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
