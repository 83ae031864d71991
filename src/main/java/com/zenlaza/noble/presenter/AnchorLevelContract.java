/*
 * View callbacks and presenter request for loading an anchor level record by user id, with
 * loading, empty and success states.
 */
package com.zenlaza.noble.presenter;

import com.zenlaza.noble.model.AnchorLevelModel;

public class AnchorLevelContract {
    public interface View{
        void showAnchorLevelSuccess(AnchorLevelModel.DataBean dataBean);
        void showEmptyView();
        void hideLoadingView();
        void showLoadingView();
    }

    public interface Presenter{
        void getAnchorLevel(String uid);
    }
}
