/*
 * Declares the two sides of the football match list screen. The presenter takes a date, a status,
 * and league and country filters. The view gets rows, league and country filter data, a more-pages
 * flag, and loading, empty and error states.
 */
package com.zenlaza.fragment.schedule.mvp;

import com.zenlaza.entity.MatchCountryFilterEntity;
import com.zenlaza.entity.MatchItemFootballEntity;
import com.zenlaza.entity.MatchLeaguesFilterEntity;

import java.util.List;

public class MatchItemFootballContract {

    public interface Presenter {
        void messageList(boolean isRefresh, String qryDate,int matchStatus, int[] leagueIds, int[] countryIds);
    }

    public interface View  {
        void showLoading();

        void hideLoading();

        void showEmpty();

        void showError(int code,String msg);

        void hasMore(boolean more);

        void leagues(MatchLeaguesFilterEntity entity);

        void country(MatchCountryFilterEntity entity);

        void refreshMessageList(boolean isRefresh, List<MatchItemFootballEntity.DataDTO.PageInfoDTO.ListDTO> list);

        /**
         * Receives the same isRefresh flag that started the load, so the view can tell which kind
         * of load just ended.
         */
        void refreshFinish(boolean isRefresh);
    }
}
