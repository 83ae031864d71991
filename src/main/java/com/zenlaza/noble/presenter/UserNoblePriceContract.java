/*
 * Contract for listing a user's noble prices and buying a noble, where the purchase takes two
 * optional ids besides the level, uid and continue flag.
 */
package com.zenlaza.noble.presenter;

import com.zenlaza.noble.model.UserNoblePriceModel;

import java.util.List;

public class UserNoblePriceContract {
    public interface View{
        void showUserNoblePriceList(List<UserNoblePriceModel.DataBean> dataBeans);
        void showUserNoblePriceListFail();

        void showBuySuccess();
        void showBuyFail(String msg);
    }

    public interface Presenter{
        void getUserNoblePriceList(String uid);
        void buyNoble(boolean isContinueX, int level, String uid, String cid, String fengyun_cid);
    }
}
