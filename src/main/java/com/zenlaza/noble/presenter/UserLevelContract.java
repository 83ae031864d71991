/*
 * View callbacks and presenter request for loading a user level record by user id, with loading,
 * empty and success states.
 */
package com.zenlaza.noble.presenter;

import com.zenlaza.noble.model.UserLevelModel;

public class UserLevelContract {
    public interface View{
        void showLoadingView();
        void hideLoadingView();
        void showUserLevelSuccess(UserLevelModel.DataBean dataBean);
        void showEmptyView();
    }

    public interface Presenter{
        void getUserLevel(String uid);
    }
}
