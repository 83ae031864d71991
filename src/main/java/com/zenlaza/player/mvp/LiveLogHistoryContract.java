/*
 * Declares the view callbacks and presenter entry point for loading a person's eye log history
 * list, with loading, error and refresh-finish states.
 */
package com.zenlaza.player.mvp;

import com.zenlaza.entity.EyeLogEntity;

import java.util.List;

public class LiveLogHistoryContract {

    public interface View{
        void finishRefreshAndLoadMore();
        void showLoading();
        void showContentError();
        void refreshList(List<EyeLogEntity.DataDTO> data);
        void hideLoading();
    }

    public interface Presenter{
        void eyeLogPerson();
    }
}
