/*
 * Contract between the anchor-only screen and its presenter: Presenter methods start requests, and
 * View methods receive their results, including a count of gifts not yet thanked.
 */
package com.zenlaza.activity.presenter;

import com.zenlaza.activity.model.LiveRoomCloseModel;
import com.zenlaza.entity.AnchorInfo;
import com.zenlaza.entity.LiveChannelDTO;

public class AnchorOnlyContract {
    public interface Presenter{
        void checkLiveRoom();
        void getAnchorInfo();
        void getChannelInfo();

        //获取未答谢礼物信息
        void giftUnThanksCount();
    }

    public interface View{
        void showCloseDownDialogFragment(boolean isLiving, LiveRoomCloseModel liveRoomCloseModel);
        void showAnchorInfo(AnchorInfo anchorInfo);
        void showChannelInfo(LiveChannelDTO channelInfoModel);

        //未答谢礼物消息提示
        void showThanksDialog(int count);
    }
}
