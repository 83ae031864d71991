/*
 * Serves the daily task screen with three independent requests. The task list and the user level
 * go through RetrofitHttpManager.toSubscribe, and only results with code 0 reach the view. The
 * reward claim subscribes on the io scheduler, observes on the main thread, and parses the raw
 * body with Gson. Every callback checks that the view is still attached before using it, so
 * responses that arrive after detach are dropped.
 */
package com.zenlaza.task.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;
import com.zenlaza.noble.model.UserLevelModel;
import com.zenlaza.task.model.DayTaskModel;
import com.zenlaza.task.model.TakeTaskRewardModel;
import com.zenlaza.utils.AccountUtil;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class DayTaskPresenter extends BasePresenter<DayTaskContract.View> implements DayTaskContract.Presenter {

    /**
     * BasePresenter keeps the view and provides the isViewAttached and getView calls that every
     * callback depends on.
     */
    public DayTaskPresenter(DayTaskContract.View view) {
        super(view);
    }

    @Override
    public void getAllTask() {
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getTasks(),
                new DisposableObserver<DayTaskModel>() {
                    @Override
                    public void onNext(DayTaskModel dayTaskModel) {
                        if (DayTaskPresenter.this.isViewAttached()) {
                            // A non-zero code leaves the shown list as it is; a null or empty list
                            // goes to the view, which shows its empty state. onComplete still calls
                            // refreshFinish.
                            if (dayTaskModel.getCode() == 0) {
                                getView().showDayTaskList(dayTaskModel.getData());
                            }
                        }
                    }

                    // An error ends the refresh and leaves the shown list unchanged, as a non-zero
                    // code does.
                    @Override
                    public void onError(Throwable e) {
                        if (DayTaskPresenter.this.isViewAttached()) {

                            getView().refreshFinish();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (DayTaskPresenter.this.isViewAttached()) {

                            getView().refreshFinish();
                        }
                    }
                });


    }

    @Override
    public void getUserLevel(){
        // Uses the current account's u_id. Errors and non-zero codes are ignored, so the view
        // keeps whatever level it last showed.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getUserLevel(AccountUtil.instance().getU_id()),
                new DisposableObserver<UserLevelModel>() {
                    @Override
                    public void onNext(UserLevelModel userLevelModel) {
                        if(DayTaskPresenter.this.isViewAttached()){
                            if(userLevelModel.getCode()==0){
                                getView().showUserLevel(userLevelModel.getData());
                            }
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

        // Sends u_id, the task id and the platform string "android", and asks for the raw Response
        // so the body can be parsed here. The Disposable from onSubscribe is not kept, so only the
        // attach checks protect the view from late callbacks.
        RetrofitHttpManager.getInstance().httpInterface.takeTaskReward(AccountUtil.instance().getU_id(), taskId, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        if (DayTaskPresenter.this.isViewAttached()) {
                            // Retrofit leaves body() null for non-2xx responses, so an HTTP error
                            // status is reported as failure here rather than through onError.
                            if (response == null || response.body() == null) {
                                getView().showTakeRewardFail();
                                return;
                            }
                            // The body can be read only once. Success is shown only when the
                            // parsed model has code 0; anything else, or a read or parse
                            // exception, counts as failure.
                            try {
                                String value = response.body().string();
                                LogUtils.d("返回结果：" + value);
                                TakeTaskRewardModel model = new Gson().fromJson(value, TakeTaskRewardModel.class);
                                if (model != null && model.getCode() == 0) {
                                    getView().showTakeRewardSuccess();
                                } else {
                                    getView().showTakeRewardFail();
                                }
                            } catch (Exception e) {
                                // A failed body read, malformed JSON or a Gson type mismatch ends
                                // here and is shown as failure.
                                e.printStackTrace();
                                getView().showTakeRewardFail();
                            }


                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures and transport exceptions also show as failure. Nothing
                        // is retried.
                        if (DayTaskPresenter.this.isViewAttached()) {
                            getView().showTakeRewardFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

}
