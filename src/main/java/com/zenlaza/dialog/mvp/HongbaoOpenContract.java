/*
 * Pairs the red-packet opening screen with its presenter. Opening a packet, loading its claim
 * records and the seniority query each report back through one View method, and only when the view
 * is still attached.
 */
package com.zenlaza.dialog.mvp;

import com.zenlaza.entity.BaseStringEntity;
import com.zenlaza.entity.RedPacketOpen;
import com.zenlaza.entity.RedPacketRewardList;

import java.util.List;

public class HongbaoOpenContract {
    public interface View {
        void showRedPacketResult(RedPacketOpen redPacketOpen);

        void showRedPacketRewardList(List<RedPacketRewardList.DataDTO> data);

        void showRedPacketSeniority(BaseStringEntity stringEntity);
    }

    public interface Presenter {

        /**
         * 拆红包
         */
        void openRedPacket(int redPacketId, int roomId);

        /**
         * 红包领取记录
         */
        void redPacketRewardList(int redPacketId);

        void redPacketSeniority(String cid, int type, String parameterId);
    }
}
