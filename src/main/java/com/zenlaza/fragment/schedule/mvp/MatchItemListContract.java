/*
 * Declares an unfiltered football match list screen. The presenter takes only a date and status.
 * The view gets rows, empty and error states, and a refreshFinish call that has no refresh flag.
 */
package com.zenlaza.fragment.schedule.mvp;

import com.zenlaza.entity.MatchItemFootballEntity;

import java.util.List;

public class MatchItemListContract {

    public interface Presenter {
        void messageList(boolean isRefresh, String qryDate,int matchStatus);
    }

    public interface View  {
        void showLoading();

        void hideLoading();

        void showEmpty();

        void showError(int code,String msg);

        void refreshMessageList(List<MatchItemFootballEntity.DataDTO.PageInfoDTO.ListDTO> list);

        void refreshFinish();

    }
}
