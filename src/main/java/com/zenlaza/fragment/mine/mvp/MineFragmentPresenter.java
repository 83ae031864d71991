/*
 * Fetches the free gift count for the mine screen and hands it to the attached view.
 * getFreeGiftNum sends the freeGiftCheck request through RetrofitHttpManager. Only a reply with
 * code 0 and non-null data passes its num on to showFreeGiftNum; other replies and errors leave
 * the view unchanged.
 */
package com.zenlaza.fragment.mine.mvp;

import com.zenlaza.entity.FreeGiftEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

public class MineFragmentPresenter extends BasePresenter<MineFragmentContract.View> implements MineFragmentContract.Presenter {
    public MineFragmentPresenter(MineFragmentContract.View view) {
        super(view);
    }

    @Override
    public void getFreeGiftNum() {
        // No request is sent while no view is attached.
        if (!isViewAttached()) {
            return;
        }
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.freeGiftCheck(), new DisposableObserver<FreeGiftEntity>() {
            @Override
            public void onNext(@NonNull FreeGiftEntity entity) {
                // The view is checked again here because it can go away between sending the
                // request and the reply arriving.
                if (!isViewAttached()) {
                    return;
                }
                if (entity != null && entity.getCode() == 0 && entity.getData() != null) {
                    long num = entity.getData().getNum();
                    getView().showFreeGiftNum(num);
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
