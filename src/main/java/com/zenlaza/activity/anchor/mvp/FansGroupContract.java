/*
 * Declares the single reload call for a fans-group summary and the view callbacks that receive it
 * as one data object or show refresh, error and loading states.
 */
package com.zenlaza.activity.anchor.mvp;

import com.zenlaza.entity.UserFansGroupInfoEntity;

/**
 * 粉丝团
 */
public class FansGroupContract {

    public interface Presenter {
        void refresh();
    }

    public interface View {
        void showFansGroupData(UserFansGroupInfoEntity.DataDTO data);

        void finishRefreshAndLoadMore();

        void showContentError();

        void showLoading();

        void hideLoading();
    }

}
