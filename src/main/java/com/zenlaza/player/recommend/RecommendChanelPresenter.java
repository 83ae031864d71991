/*
 * Requests recommended channels over Retrofit on an IO thread and delivers the outcome on the main
 * thread. It reports the first channel to the attached view, or calls its failure callback. The
 * request takes channelId and appRoleType with a fixed first argument of 1, and type is not used.
 */
package com.zenlaza.player.recommend;

import com.zenlaza.entity.ChannelInfoEntity;
import com.zenlaza.entity.ChannelListResEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RecommendChanelPresenter extends BasePresenter<RecommendChannelContract.View> implements RecommendChannelContract.Presenter{

    public RecommendChanelPresenter(RecommendChannelContract.View view) {
        super(view);
    }

    @Override
    public void getRecommendChannel(String channelId, String type, String appRoleType) {
        // subscribeOn moves the network call off the main thread, and observeOn brings the
        // callbacks back to it so the view can touch its widgets.
        RetrofitHttpManager.getInstance().httpInterface.getPlayerRecommendChannel(1,channelId,appRoleType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChannelListResEntity>() {
                    // The Disposable is not kept, so the request cannot be cancelled; detaching
                    // the view only suppresses the callbacks.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ChannelListResEntity entity) {
                        // The response counts as a success only if it is non-null, its data list
                        // is non-empty and its code is 0. Only the first channel is used.
                        if (entity != null && entity.getData() != null && !entity.getData().isEmpty() && entity.getCode() == 0) {
                            try {
                                ChannelInfoEntity channel = entity.getData().get(0);
                                if (isViewAttached()) {
                                    getView().showRecommendViewSuccess(channel);
                                }
                            } catch (Exception e) {
                                // If the view throws while showing the channel, the error is
                                // printed and no failure callback follows.
                                e.printStackTrace();
                            }
                        } else {
                            if (isViewAttached()) {
                                getView().showRecommendViewFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing error gets the same failure callback as an unusable
                        // response.
                        if (isViewAttached()) {
                            getView().showRecommendViewFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
