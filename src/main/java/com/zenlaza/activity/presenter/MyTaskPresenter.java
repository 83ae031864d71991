/*
 * Drives the task screen: it fetches the daily task list, the user's level and the play-time box
 * list, and claims rewards for a single task or a box. Most calls go through
 * RetrofitHttpManager.toSubscribe and pass data to the view only when the response code is 0 and a
 * view is still attached. Claiming a task reward instead subscribes directly with its own
 * schedulers, reads the raw body and parses it with Gson. Several requests ignore errors, so the
 * view keeps what it already shows.
 */
package com.zenlaza.activity.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.entity.PlayTimeBoxEntity;
import com.zenlaza.entity.TaskBoxRewardEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;
import com.zenlaza.noble.model.UserLevelModel;
import com.zenlaza.task.model.DayTaskModel;
import com.zenlaza.task.model.TakeTaskRewardModel;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.SensorsUtils;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class MyTaskPresenter extends BasePresenter<MyTaskContract.View> implements MyTaskContract.Presenter {

    public MyTaskPresenter(MyTaskContract.View view) {
        super(view);
    }

    @Override
    public void getAllTask() {
        // Both completion and error end the view's refresh, so the indicator stops whether the
        // request succeeds or fails.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getTasks(),
                new DisposableObserver<DayTaskModel>() {
                    @Override
                    public void onNext(DayTaskModel model) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A non-zero code leaves the list already on screen as it is; a missing or
                        // empty list goes to the view, which shows its empty state.
                        if (model.getCode() == 0) {
                            getView().showDayTaskList(model.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().refreshFinish();
                    }

                    @Override
                    public void onComplete() {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().refreshFinish();
                    }
                });
    }

    @Override
    public void getUserLevel() {
        // The level is requested for the current account's u_id and reaches the view only with
        // code 0; a non-zero code or an error leaves the view untouched.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getUserLevel(AccountUtil.instance().getU_id()),
                new DisposableObserver<UserLevelModel>() {
                    @Override
                    public void onNext(UserLevelModel model) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (model.getCode() == 0)
                            getView().showUserLevel(model.getData());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    @Override
    public void getPlayTimeBoxList() {
        if (!isViewAttached()) {
            return;
        }
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getPlayTimeBoxList(),
                new DisposableObserver<PlayTimeBoxEntity>() {
                    @Override
                    public void onNext(PlayTimeBoxEntity registerEntity) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A non-zero code leaves the box list already on screen unchanged.
                        if (registerEntity.getCode() == 0) {
                            getView().showPlayTimeBoxList(registerEntity.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void takeTaskReward(String taskId) {
        // Subscribes directly: the request runs on the IO scheduler, the callbacks run on the main
        // thread, and the body arrives as a raw Response that is parsed below.
        RetrofitHttpManager.getInstance().httpInterface.takeTaskReward(AccountUtil.instance().getU_id(), taskId , "android")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A null response or a null body goes to the else branch and shows
                        // failure, just as a stream error does in onError.
                        if (response != null && response.body() != null) {
                            try {
                                // An OkHttp body can be read only once, so its string is kept,
                                // logged, and then parsed with a new Gson instance.
                                String result = response.body().string();
                                LogUtils.d("返回结果：" + result);
                                TakeTaskRewardModel model = new Gson().fromJson(result, TakeTaskRewardModel.class);
                                // Success is shown only when the parsed model has code 0;
                                // anything else counts as failure.
                                if (isViewAttached()){
                                    if (model != null && model.getCode() == 0) {
                                        getView().showTakeRewardSuccess();
                                    } else {
                                        getView().showTakeRewardFail();
                                    }
                                }
                            } catch (Exception e) {
                                // A read or parse failure counts as failure.
                                e.printStackTrace();
                                if (isViewAttached()){
                                    getView().showTakeRewardFail();
                                }
                            }
                        } else {
                            if (isViewAttached()){
                                getView().showTakeRewardFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()){
                            getView().showTakeRewardFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void takeTaskBoxReward(PlayTimeBoxEntity.PlayTimeBox box) {
        // The claim is reported to SensorsUtils with a fixed source label before the request is
        // sent, so it is recorded even if the request then fails.
        SensorsUtils.getInstance().boxTask(box,"个人中心");
        // The server identifies the box by its level and name.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.takeTaskBoxReward(box.getBoxLevel(),box.getBoxName() ),
                new DisposableObserver<TaskBoxRewardEntity>() {
                    @Override
                    public void onNext(TaskBoxRewardEntity entity) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // On a non-zero code the server's message is shown as a short toast and
                        // the view is not notified; network errors are ignored entirely.
                        if (entity.getCode() == 0) {
                            getView().taskBoxRewardSuccess();
                        }else {
                            ToastUtils.showShort(entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
