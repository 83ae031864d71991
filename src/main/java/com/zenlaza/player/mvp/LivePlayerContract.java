/*
 * Declares the contracts between the live player screen and its presenter. View lists the results
 * pushed back to the screen, such as quick chat phrases, recent chat, online count, level limit,
 * rank list, channel info, task cards, activities, stream route and system notices. Presenter
 * lists the matching requests, keyed mostly by room or live number. ViewProxy and PresenterProxy
 * form a second, smaller pair that repeats the task-card, activity and rank-list calls and adds
 * beer data and a beer task dialog.
 */
package com.zenlaza.player.mvp;

import com.zenlaza.entity.ActiveEntity;
import com.zenlaza.entity.AnchorTaskCardDTO;
import com.zenlaza.entity.ChatListEntity;
import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.entity.RankListEntity;
import com.zenlaza.entity.RoomSystemNoticeEntity;
import com.zenlaza.entity.StreamDTO;

import java.util.ArrayList;
import java.util.List;

public class LivePlayerContract {
    public interface View{
        void showQuickBarrage(ArrayList<String> data);
        /**
         * LivePlayerPresenter passes null here when the response is missing or the request failed.
         */
        void showRecentlyBarrage(List<ChatListEntity.DataDTO> data);
        void updateOnlineNum(String onlineNum);
        void showLevelLimit(int level);
        void showRankList(List<RankListEntity.DataDTO> data);
        /**
         * LivePlayerPresenter passes 0 with data and cid on success, and the failing server code
         * with both data and cid null otherwise.
         */
        void showChannelInfo(int code,LiveChannelInfo data,String cid);
        void showAnchorTaskCard(List<AnchorTaskCardDTO> data);
        void showAcitveData(List<ActiveEntity> data);
        void showVideoRoute(StreamDTO data);
        void showRoomSystemNotice(List<RoomSystemNoticeEntity> data);
    }
    public interface Presenter{
        void getQuickBarrage(String roomId);
        void recentlyBarrage(String roomId);
        void updateOnlineNum(String roomId);
        void getLevelLimit(String roomId);
        void enterRoom(String roomId);
        void getRankList(String roomId);
        void getChannelInfo(String roomId);
        void anchorTaskCard(String anchorId);
        void getLiveActive();
        void changeVideoRoute(String liveNo,String channelId,String routeId,String videoQuality);
        void getRoomSystemNotice(String liveNo,String functionType);
    }


    public interface ViewProxy{

        void updateBeerData(boolean show,AnchorTaskCardDTO anchorTaskCard);

        void showBeerTaskDialog();

        void showAnchorTaskCard(List<AnchorTaskCardDTO> data);

        void showAcitveData(List<ActiveEntity> data);

        void showRankList(List<RankListEntity.DataDTO> data);

    }

    public interface PresenterProxy {
        /**
         * Takes every value the beer update needs as separate arguments in one call, rather than a
         * single data object.
         */
        void updateBeerData(boolean show, String enterTime, String liveNo, int beerused, int basebeer, long liveScore, long endLiveScore);

        void anchorTaskCard(String anchorId);

        void getLiveActive();

        void getRankList(String roomId);
    }


}
