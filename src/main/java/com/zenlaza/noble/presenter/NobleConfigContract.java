/*
 * Contract for loading the noble tier config list alone, reporting the list or a failure to the
 * view.
 */
package com.zenlaza.noble.presenter;

import com.zenlaza.noble.model.NobleConfigModel;

import java.util.List;

public class NobleConfigContract {
    public interface View{
        void showNobleSuccess(List<NobleConfigModel.DataBean> dataBeans);
        void showNobleFail();
    }

    public interface Presenter{
        void getNobleList();
    }
}
