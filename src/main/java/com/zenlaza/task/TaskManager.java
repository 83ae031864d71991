/*
 * Runs the play-time treasure box task. It fetches the box list from the server, counts boxes with
 * status 2 for badge listeners, and runs a one-second countdown on the first box with status 1.
 * When a countdown ends, the box is reported to the server; on success counting is enabled again
 * and the list is refreshed, which starts the next countdown. Remaining milliseconds are saved to
 * shared preferences in onDestroy, and initTaskList restores them only if they were saved the same
 * day. A countdown starts only after setCanCountTime(true), and each enable starts at most one
 * countdown.
 */
package com.zenlaza.task;

import android.os.CountDownTimer;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.ZYTVApplication;
import com.zenlaza.entity.BaseBooleanEntity;
import com.zenlaza.entity.PlayTimeBoxEntity;
import com.zenlaza.entity.TaskBoxRewardEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.SharedPreferenceUtil;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class TaskManager {

    /**
     * Cleared in onDestroy, so the next getInstance builds a fresh manager with no cached boxes
     * and zero remaining time.
     */
    private static TaskManager mInstance;
    private CountDownTimer countDownTimer;
    /**
     * Remaining time of the running countdown, written on every tick and zeroed on finish. While
     * it is positive, the next countdown resumes from it instead of the box's full duration.
     */
    private long millisUntilFinished;
    /**
     * Index in playTimeBoxes of the box whose countdown is running, written on every tick.
     */
    private int position;
    private TaskBoxListener taskListener;
    private TaskBoxCountListener taskBoxCountListener;
    /**
     * Three independent count slots each receive the box count. Only the main slot and the dialog
     * slot also receive countdown ticks.
     */
    private TaskBoxCountListener land_taskBoxCountListener;
    private TaskBoxCountListener dialog_taskBoxCountListener;
    /**
     * Cached server list. When it is non-null and non-empty, getPlayTimeBoxList reuses it without
     * a request.
     */
    private List<PlayTimeBoxEntity.PlayTimeBox> playTimeBoxes;
    /**
     * One-shot gate. startPlayTime checks it and clears it before searching for a box to count.
     */
    private boolean isCanCountTime=false;//是否能进行倒计时
    private int boxCount=0;

    private TaskManager() {

    }

    public static synchronized TaskManager getInstance() {
        if (mInstance == null) {
            mInstance = new TaskManager();
        }
        return mInstance;
    }

    /**
     * mInstance is cleared first, so a later getInstance returns a new manager while this one
     * finishes cleanup. Cancelling the timer stops further ticks from overwriting the value saved
     * below.
     */
    public void onDestroy() {
        mInstance = null;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // For example, destroying with 95000 ms left stores 95000 with the current time, and a
        // same-day initTaskList resumes a 95 s countdown. A finished or unstarted countdown (0)
        // removes the stored time instead.
        if(millisUntilFinished>0){
            SharedPreferenceUtil.savelong(ZYTVApplication.instance, "user_info", "play_task_time",millisUntilFinished);
            SharedPreferenceUtil.savelong(ZYTVApplication.instance, "user_info", "play_task_day_time",System.currentTimeMillis());
        }else{
            SharedPreferenceUtil.removeKey(ZYTVApplication.instance, "user_info", "play_task_time");
        }
        taskListener = null;
        taskBoxCountListener = null;
        land_taskBoxCountListener = null;
        dialog_taskBoxCountListener = null;
    }
    public void initTaskList(){
        // A missing timestamp defaults to 0 (the epoch), which is not today, so nothing is
        // restored. On a new day the stored time is ignored and the countdown uses the box's full
        // duration.
        if(TimeUtils.isToday(SharedPreferenceUtil.getlong(ZYTVApplication.instance, "user_info", "play_task_day_time",0L))){
            millisUntilFinished = SharedPreferenceUtil.getlong(ZYTVApplication.instance, "user_info", "play_task_time",0L);
        }
        getPlayTimeBoxList();
    }
    /**
     * 获取宝箱信息
     */
    public void getPlayTimeBoxList() {
        // The cached path only updates listeners; it never starts a countdown.
        if (playTimeBoxes != null && !playTimeBoxes.isEmpty()) {
            showPlayTimeBoxList();
            return;
        }
        refreshPlayTimeBoxList();
    }

    /**
     * 刷新宝箱信息
     */
    public void refreshPlayTimeBoxList() {
        // Request errors are swallowed, so the cached list and the listeners keep their previous
        // state.
        RetrofitHttpManager.getInstance().toSubscribe(
                RetrofitHttpManager.getInstance().httpInterface.getPlayTimeBoxList(),
                new DisposableObserver<PlayTimeBoxEntity>() {
                    @Override
                    public void onNext(PlayTimeBoxEntity playTimeBoxEntity) {
                        if (playTimeBoxEntity.getCode() == 0) {
                            // The cache is replaced even with a null list; showPlayTimeBoxList
                            // then reports a count of 0.
                            playTimeBoxes = playTimeBoxEntity.getData();
                            showPlayTimeBoxList();
                            // Called after a successful refresh that returns boxes, but it returns
                            // at once unless isCanCountTime is true.
                            if (playTimeBoxes != null && !playTimeBoxes.isEmpty()) {
                                startPlayTime();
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

    /**
     * 展示宝箱信息
     */
    private void showPlayTimeBoxList() {
        if (taskListener != null) {
            taskListener.showPlayTimeBoxList(playTimeBoxes);
        }
        // The count is rebuilt from scratch on every call. For example, statuses [2, 1, 2, 0] give
        // 2, which is pushed to every count listener that is set.
        boxCount=0;
        if (playTimeBoxes != null && !playTimeBoxes.isEmpty()){
            for (PlayTimeBoxEntity.PlayTimeBox box : playTimeBoxes) {
                if (box.getBoxStatus() == 2) {
                    boxCount+=1;
                }
            }
        }
        if (taskBoxCountListener != null) {
            taskBoxCountListener.showGiftBoxCount(boxCount);
        }
        if (land_taskBoxCountListener != null) {
            land_taskBoxCountListener.showGiftBoxCount(boxCount);
        }
        if (dialog_taskBoxCountListener != null){
            dialog_taskBoxCountListener.showGiftBoxCount(boxCount);
        }
    }

    public int getBoxCount() {
        return boxCount;
    }

    /**
     * An override here holds only until the next showPlayTimeBoxList recount.
     */
    public void setBoxCount(int boxCount) {
        this.boxCount = boxCount;
    }

    public void startPlayTime(){
        if(!isCanCountTime){
            return;
        }
        // Any running timer is dropped before a new one may start, so two countdowns never tick at
        // once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // With no boxes it fetches instead. The flag is still true, so the fetch's onNext calls
        // back here once boxes arrive.
        if (playTimeBoxes == null || playTimeBoxes.isEmpty()) {
            refreshPlayTimeBoxList();
            return;
        }
        // The flag is cleared before the search. If no box has status 1, no timer starts and
        // counting stays disabled until setCanCountTime(true) is called again.
        isCanCountTime=false;
        for (int i=0;i<playTimeBoxes.size();i++) {
            if (playTimeBoxes.get(i).getBoxStatus() == 1){
                startCountTime(i,playTimeBoxes.get(i));
                break;
            }
        }
    }
    /**
     * 开始倒计时
     */
    private void startCountTime(int count,PlayTimeBoxEntity.PlayTimeBox playTimeBox){
        // The duration is the saved remainder if positive, else boxCountDown minutes converted to
        // ms; for example, 5 gives 5 * 60 * 1000 = 300000 ms, ticking every 1000 ms.
        countDownTimer = new CountDownTimer(this.millisUntilFinished>0?this.millisUntilFinished:playTimeBox.getBoxCountDown() * 60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The outer fields are written so onDestroy can persist the remainder and position
                // tracks the active box.
                TaskManager.this.millisUntilFinished = millisUntilFinished;
                TaskManager.this.position = count;
                if (taskListener != null) {
                    taskListener.TaskBoxCountDown(count, millisUntilFinished);
                }
                if (taskListener != null) {
                    taskListener.TaskBoxCountDownMill(millisUntilFinished);
                }
                if (dialog_taskBoxCountListener != null){
                    dialog_taskBoxCountListener.TaskBoxCountDownMill(millisUntilFinished);
                }
                if (taskBoxCountListener!=null){
                    taskBoxCountListener.TaskBoxCountDownMill(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                // Zeroing it makes the next countdown use its box's full duration, and the
                // listeners receive 0 as the final value.
                millisUntilFinished=0;
                if (taskListener != null) {
                    taskListener.TaskBoxCountDownMill(millisUntilFinished);
                }
                if (dialog_taskBoxCountListener != null){
                    dialog_taskBoxCountListener.TaskBoxCountDownMill(millisUntilFinished);
                }
                if (taskBoxCountListener!=null){
                    taskBoxCountListener.TaskBoxCountDownMill(millisUntilFinished);
                }
                cancel();
                // Reporting the finished box is what can chain the next countdown, through
                // takeTaskBoxUpdate's success path.
                takeTaskBoxUpdate(playTimeBox);
            }
        };
        countDownTimer.start();
    }
    /**
     * Records a tracking event, then sends the box level and name. Only code 0 with data true
     * enables counting and refreshes, and that refresh calls startPlayTime for the next box with
     * status 1. Any other code shows the server message, and a network error does nothing, so no
     * further countdown starts until counting is enabled again.
     */
    public void takeTaskBoxUpdate(PlayTimeBoxEntity.PlayTimeBox playTimeBox){
        SensorsUtils.getInstance().boxProduct(playTimeBox);
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.takeTaskBoxUpdate(playTimeBox.getBoxLevel(),playTimeBox.getBoxName()),
                new DisposableObserver<BaseBooleanEntity>() {
                    @Override
                    public void onNext(BaseBooleanEntity booleanEntity) {
                        if(booleanEntity.getCode()==0&&booleanEntity.getData()){
                            setCanCountTime(true);
                            refreshPlayTimeBoxList();
                        }else{
                            ToastUtils.showShort(booleanEntity.getMsg());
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
    /**
     * On code 0 the list is refreshed, so the count is recomputed, and taskListener is told the
     * reward succeeded. Counting is not enabled here, so the refresh starts a countdown only if
     * the flag was already true.
     */
    public void takeTaskBoxReward(PlayTimeBoxEntity.PlayTimeBox playTimeBox){
        SensorsUtils.getInstance().boxTask(playTimeBox, "直播间入口");
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.takeTaskBoxReward(playTimeBox.getBoxLevel(),playTimeBox.getBoxName()),
                new DisposableObserver<TaskBoxRewardEntity>() {
                    @Override
                    public void onNext(TaskBoxRewardEntity taskBoxRewardEntity) {
                        if(taskBoxRewardEntity.getCode()==0){
                            refreshPlayTimeBoxList();
                            if(taskListener!=null){
                                taskListener.taskBoxRewardSuccess();
                            }
                        }else{
                            ToastUtils.showShort(taskBoxRewardEntity.getMsg());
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
    /**
     * Must be set to true before refreshPlayTimeBoxList or startPlayTime for either to start a
     * countdown.
     */
    public void setCanCountTime(boolean canCountTime) {
        isCanCountTime = canCountTime;
    }

    public void setTaskListener(TaskBoxListener taskListener){
        this.taskListener=taskListener;
    }
    /**
     * This overload, chosen by parameter type, fills the main count slot, which
     * getTaskBoxCountListener returns. Passing null clears the slot.
     */
    public void setTaskListener(TaskBoxCountListener taskListener){
        this.taskBoxCountListener=taskListener;
    }
    public void setLandTaskListener(TaskBoxCountListener taskListener){
        this.land_taskBoxCountListener=taskListener;
    }
    public void setDialogTaskListener(TaskBoxCountListener taskListener){
        this.dialog_taskBoxCountListener=taskListener;
    }
    public interface TaskBoxListener{
        void showPlayTimeBoxList(List<PlayTimeBoxEntity.PlayTimeBox> playTimeBoxes);
        void TaskBoxCountDown(int position,long time);
        void TaskBoxCountDownMill(long time);
        void taskBoxUpdateSuccess();
        void taskBoxRewardSuccess();
    }
    public interface TaskBoxCountListener{
        void showGiftBoxCount(int boxCount);
        /**
         * The default no-op lets listeners that only show the box count ignore ticks.
         */
        default void TaskBoxCountDownMill(long time){}
    }

    public TaskBoxCountListener getTaskBoxCountListener() {
        return taskBoxCountListener;
    }
}
