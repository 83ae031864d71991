/*
 * Pairs the red-packet sending screen with its presenter. Each Presenter method starts a network
 * request, and the reply comes back through the matching View callback. showLoading and
 * hideLoading bracket the tip and send calls. passwordErr and moneyNoEnoughErr report specific
 * failure codes from the send request.
 */
package com.zenlaza.dialog.mvp;

import com.zenlaza.dialog.mvp.model.RedPacketConfig;
import com.zenlaza.dialog.mvp.model.RedPacketTip;

public class HongbaoContract {
    public interface View {
        void showLoading();

        void hideLoading();

        void moneyNoEnoughErr();

        void passwordErr();

        void setRedPacketConfig(RedPacketConfig redPacketConfig);

        /**
         * Receives only the server's boolean, delivered when the lookup returns code 0.
         */
        void existsPassword(boolean data);

        void redPacketTip(RedPacketTip redPacketTip);

        void setRedPacketSuccess();
    }

    public interface Presenter {

        /**
         * 获取红包配置
         */
        void getRedPacketConfig(int type);

        /**
         * 是否已设置密码
         */
        void existsPassword();

        /**
         * 小费设置
         */
        void redPacketTip(String tipNum);

        /**
         * 发送红包
         */
        void redPacketSend(int type,
                           int num,
                           String money,
                           int timeId,
                           int limitParameterId,
                           int source,
                           String description,
                           String password);
    }
}
