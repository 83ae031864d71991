/*
 * Declares both sides of the live player screen: View callbacks receive the data that Presenter
 * methods fetch, and AinmationPlayerPresenter implements Presenter. The Proxy pair repeats the
 * rank list, task card and active data calls, and adds the beer task methods.
 */
package com.zenlaza.scheduleplayer.mvp;

import com.zenlaza.entity.ActiveEntity;
import com.zenlaza.entity.AnchorTaskCardDTO;
import com.zenlaza.entity.ChatListEntity;
import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.entity.RankListEntity;
import com.zenlaza.entity.RoomSystemNoticeEntity;
import com.zenlaza.entity.StreamDTO;

import java.util.ArrayList;
import java.util.List;

public class AnimationLivePlayerContract {
    /**
     * Callbacks that show fetched data. Each one is invoked only after the presenter has confirmed
     * a view is attached.
     */
    public interface View{
        void showQuickBarrage(ArrayList<String> list);
        void showRecentlyBarrage(List<ChatListEntity.DataDTO> recentlyChatBarrages);
        void updateOnlineNum(String num);
        /**
         * code is 0 on success, with liveChannelInfo and cid set. Otherwise it holds the server's
         * code and both objects are null, as AinmationPlayerPresenter calls it.
         */
        void showChannelInfo(int code,LiveChannelInfo liveChannelInfo,String cid);
        void showLevelLimit(int level);
        void showAcitveData(List<ActiveEntity> list);
        void showVideoRoute(StreamDTO streamDTO);
        void showRoomSystemNotice(List<RoomSystemNoticeEntity> list);
        void showRankList(List<RankListEntity.DataDTO> list);
        void showAnchorTaskCard(List<AnchorTaskCardDTO> list);
    }
    /**
     * Each method starts one request. Results come back through the matching View callback.
     */
    public interface Presenter {
        void getQuickBarrage(String cid);
        void recentlyBarrage(String cid);
        void updateOnlineNum(String cid);
        void getChannelInfo(String cid);
        void enterRoom(String roomId);
        void getLevelLimit(String roomId);
        void getRankList(String roomId);
        void anchorTaskCard(String roomId);
        void getLiveActive();
        void changeVideoRoute(String type,String channel,String routeId,String lineNumber);
        void getRoomSystemNotice(String paneId, String roomId);
    }
    public interface PresenterProxy{
        void getRankList(String roomId);
        void anchorTaskCard(String roomId);
        void getLiveActive();
        /**
         * Takes a task's show flag, room, contributor uid, double price, gift id and start and end
         * times as separate values, whereas ViewProxy.updateBeerData receives the task as one
         * AnchorTaskCardDTO.
         */
        void updateBeerData(boolean isShow,String roomId,String contriUid,int doublePrice,int giftId,long startTime,long endTime);
    }
    public interface ViewProxy{
        void showRankList(List<RankListEntity.DataDTO> list);
        void showAnchorTaskCard(List<AnchorTaskCardDTO> list);
        void showAcitveData(List<ActiveEntity> list);
        void updateBeerData(boolean isShow,AnchorTaskCardDTO anchorTaskCard);
        void showBeerTaskDialog();
    }
}
