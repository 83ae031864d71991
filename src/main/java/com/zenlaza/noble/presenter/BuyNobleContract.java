/*
 * Contract for the noble purchase screen: the presenter loads the noble list for a user and
 * submits a purchase, and the view gets a success or failure callback for each.
 */
package com.zenlaza.noble.presenter;

import com.zenlaza.noble.model.NobleConfigModel;

import java.util.List;

/**
 * 购买贵族
 */
public class BuyNobleContract {

    public interface View{
        void showNobleSuccess(List<NobleConfigModel.DataBean> dataBeans);
        void showNobleFail();
        void showBuySuccess();
        void showBuyFail(String msg);
    }

    public interface Presenter{
        void getNobleList(String uid);
        void buyNoble(boolean isContinueX, int level, String uid, String cid);
    }
}
