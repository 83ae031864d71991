/*
 * Defines the red packet feature's presenter calls, which load a channel's packet list or check a
 * packet. It also defines the view callbacks that receive the list, the check result and whether
 * more packets follow, plus a call to hide the packet.
 */
package com.zenlaza.player.redpacket;

import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.entity.RedPacketCheck;
import com.zenlaza.entity.RedPacketDTO;

import java.util.List;

public class RedPacketContract {

    public interface Presenter {

        void getRedPacketList(String channelId, boolean isRefresh);

        void redPacketCheck(String channelId,boolean isFromJoin,boolean isGet);
    }

    public interface View {

        void getRedPacketList(boolean status,LiveChannelInfo liveChannelInfo);

        void showRedPacketList(List<RedPacketDTO> redPacketDTOList,boolean status,boolean refresh);

        void showRedPacketCheck(RedPacketCheck redPacketCheck,boolean isFromJoin,boolean hasNext);

        void hideRedPacket();

    }
}
