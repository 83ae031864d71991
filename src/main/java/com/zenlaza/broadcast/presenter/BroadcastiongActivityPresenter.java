/*
 * Forwards barrel requests to the shared AssistantDataManager and reports replies to the view,
 * dropping them once the view has detached. Detaching also calls destroy on that shared manager.
 */
package com.zenlaza.broadcast.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.assistant.AssistantDataManager;
import com.zenlaza.assistant.Barrel;
import com.zenlaza.mvp.BasePresenter;

public class BroadcastiongActivityPresenter extends BasePresenter<BroadcastiongActivityContract.View> implements BroadcastiongActivityContract.Presenter {


    public BroadcastiongActivityPresenter(BroadcastiongActivityContract.View view) {
        super(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        AssistantDataManager.getInstance().destroy();
    }

    @Override
    public void openBarrel() {
        AssistantDataManager.getInstance().openBarrel(new AssistantDataManager.SimpleReplyListener() {
            @Override
            public void onResult(int ret) {
                if (!isViewAttached()) return;
                // The mission bar refreshes on every reply, and a second time when the result
                // counts as success.
                getView().refreshMissionStatusBar();
                // 打开成功
                if (ret == 0 || ret == 324) {
                    LogUtils.d("TAG", "## open barrel ret " + ret);
                    getView().refreshMissionStatusBar();
                } else {
                    ToastUtils.showShort("open barrel fail " + ret);
                }
            }
        });
    }

    @Override
    public void getBarrelStatus(String omuid) {
        // The given id is passed through unchanged, and the returned barrel goes straight to the
        // view.
        AssistantDataManager.getInstance().getBarrelStatus(omuid, new AssistantDataManager.BarrelReplyListener() {
            @Override
            public void onResult(Barrel barrel) {
                if (!isViewAttached()) return;
                getView().showBarrelStatus(barrel);
            }
        });
    }
}
