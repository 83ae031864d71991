/*
 * Fetches an anchor level record through AccountUtil and maps the callback outcome onto the view.
 * Loading is shown before the request and hidden on any reply, and then either the data or the
 * empty view is shown.
 */
package com.zenlaza.noble.presenter;

import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.mvp.BasePresenter;
import com.zenlaza.noble.model.AnchorLevelModel;
import com.zenlaza.utils.AccountUtil;

public class AnchorLevelPresenter extends BasePresenter<AnchorLevelContract.View> implements AnchorLevelContract.Presenter {

    public AnchorLevelPresenter(AnchorLevelContract.View view){
        super(view);
    }

    @Override
    public void getAnchorLevel(String uid) {
        if (isViewAttached()){
            getView().showLoadingView();
        }

        AccountUtil.instance().getAnchorLevel(uid, new OnJustFanCall<AnchorLevelModel>() {
            @Override
            public void done(AnchorLevelModel result) {
                if (isViewAttached()){
                    getView().hideLoadingView();
                }
                // A null result and a result without data both count as empty, just like a failed
                // call.
                if (result == null || result.getData() == null){
                    if (isViewAttached()){
                        getView().showEmptyView();
                    }
                }else {
                    if (isViewAttached()){
                        getView().showAnchorLevelSuccess(result.getData());
                    }
                }
            }

            @Override
            public void failed(int code, String msg) {
                // The failure code and message are not passed on, so the view only sees the empty
                // state.
                if (isViewAttached()){
                    getView().hideLoadingView();
                    getView().showEmptyView();
                }
            }
        });

    }
}
