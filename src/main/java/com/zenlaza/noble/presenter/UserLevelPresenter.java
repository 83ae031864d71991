/*
 * Fetches a user level record through AccountUtil and follows the same flow as the anchor level:
 * show loading, hide it on any reply, then show the record or the empty view.
 */
package com.zenlaza.noble.presenter;

import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.mvp.BasePresenter;
import com.zenlaza.noble.model.UserLevelModel;
import com.zenlaza.utils.AccountUtil;

public class UserLevelPresenter extends BasePresenter<UserLevelContract.View> implements UserLevelContract.Presenter {
    public UserLevelPresenter(UserLevelContract.View view){
        super(view);
    }

    @Override
    public void getUserLevel(String uid) {

        // Loading is shown before the request so that hideLoadingView in either callback closes
        // it.
        if (isViewAttached()){
            getView().showLoadingView();
        }

        AccountUtil.instance().getUserLevel(uid, new OnJustFanCall<UserLevelModel>() {

            @Override
            public void done(UserLevelModel result) {
                if (isViewAttached()){
                    getView().hideLoadingView();
                }

                // A null result or missing data falls back to the empty view, the same as a failed
                // call.
                if (result == null || result.getData() == null){
                    if (isViewAttached()){
                        getView().showEmptyView();
                    }
                }else {
                    if (isViewAttached()){
                        getView().showUserLevelSuccess(result.getData());
                    }
                }
            }

            @Override
            public void failed(int code, String msg) {
                // One attachment check covers both view calls, and the failure code and message
                // are dropped.
                if (!isViewAttached()){
                    return;
                }

                getView().hideLoadingView();
                getView().showEmptyView();

            }
        });
    }
}
