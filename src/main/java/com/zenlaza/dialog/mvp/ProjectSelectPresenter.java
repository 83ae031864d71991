/*
 * Loads the selectable match categories and submits a channel update through the shared
 * RetrofitHttpManager. Both requests return early when no view is attached, both before sending
 * and when the reply arrives. The category load is silent on failure and shows only non-empty
 * lists. The update builds its body from whichever arguments are non-empty and reports failures as
 * toasts.
 */
package com.zenlaza.dialog.mvp;

import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.entity.MatchTypeSelectEntity;
import com.zenlaza.entity.UpdateChannelEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;
import com.zenlaza.utils.RequestUtils;
import com.zenlaza.utils.StringUtil;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

public class ProjectSelectPresenter extends BasePresenter<ProjectSelectContract.View> implements ProjectSelectContract.Presenter {
    public ProjectSelectPresenter(ProjectSelectContract.View view) {
        super(view);
    }

    @Override
    public void getNewProject() {
        // Checked before the request, so nothing is fetched for a detached view.
        if (!isViewAttached()) {
            return;
        }
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface
                .getLiveCategorySelectList(), new DisposableObserver<MatchTypeSelectEntity>() {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(MatchTypeSelectEntity data) {
                if (!isViewAttached()) {
                    return;
                }
                if (data.getCode() == 0) {
                    // A null or empty category list is not shown, so the view keeps whatever it
                    // displayed before.
                    if (data.getData() != null && data.getData().size() > 0) {
                        getView().showProjectView(data.getData());
                    }
                }
            }
        });
    }

    @Override
    public void updateChannel(String moyuntype, String matchtype, String matchSchedule, String matchId) {
        if (!isViewAttached()) {
            return;
        }
        // Each argument that StringUtil.isEmpty reports as empty is left out of the body rather
        // than sent empty. Four empty arguments therefore send an empty map.
        Map<String,Object> params=new HashMap<>();
        if (!StringUtil.isEmpty(moyuntype)){
            params.put("moyuntype",moyuntype);
        }
        if (!StringUtil.isEmpty(matchtype)){
            params.put("matchtype",matchtype);
        }
        if (!StringUtil.isEmpty(matchSchedule)){
            params.put("matchSchedule",matchSchedule);
        }
        if (!StringUtil.isEmpty(matchId)){
            params.put("matchId",matchId);
        }


        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface
                .updateChannel(RequestUtils.getRequestBody(params)), new DisposableObserver<UpdateChannelEntity>() {
            @Override
            public void onError(Throwable throwable) {
                if (!isViewAttached()) {
                    return;
                }
                // Network failures show a fixed retry message instead of the throwable's own text.
                ToastUtils.showShort("网络请求失败，请稍后重试");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(UpdateChannelEntity data) {
                if (!isViewAttached()) {
                    return;
                }
                if (data.getCode() == 0) {
                    getView().showSuccessr(data.getData());
                } else {
                    // Any non-zero code shows the server's msg as a toast.
                    ToastUtils.showShort(data.getMsg());
                }
            }
        });
    }


}
