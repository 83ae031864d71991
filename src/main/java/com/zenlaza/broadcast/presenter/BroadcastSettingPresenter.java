/*
 * Loads live categories for the settings screen and hands a non-empty list to the attached view.
 */
package com.zenlaza.broadcast.presenter;

import com.zenlaza.entity.ProgramClassify;
import com.zenlaza.entity.ZYTVDataManager;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.mvp.BasePresenter;

import java.util.List;

public class BroadcastSettingPresenter extends BasePresenter<BroadcastSettingContract.View> implements BroadcastSettingContract.Presenter{

    public BroadcastSettingPresenter(BroadcastSettingContract.View view) {
        super(view);
    }

    @Override
    public void getProject() {
        if (!isViewAttached()) return;
        ZYTVDataManager.instance().getLiveCategory(new OnJustFanCall<List<ProgramClassify>>() {
            @Override
            public void done(List<ProgramClassify> classifies) {
                // Checked again on reply because the view may have detached while the request was
                // in flight.
                if (!isViewAttached()) return;
                // A null or empty list, and any failure, leave the view unchanged. No category
                // list is pushed from here.
                if (classifies != null && classifies.size() > 0) {
                    getView().showProjectView(classifies);
                }
            }

            @Override
            public void failed(int code, String msg) {

            }
        });
    }
}
