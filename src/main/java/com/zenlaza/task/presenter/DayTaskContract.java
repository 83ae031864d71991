/*
 * Pairs the daily task view with its presenter. The presenter loads tasks and the user level and
 * claims task rewards, and the view receives lists, the level, the claim outcome and the end of a
 * refresh.
 */
package com.zenlaza.task.presenter;

import com.zenlaza.noble.model.UserLevelModel;
import com.zenlaza.task.model.DayTaskModel;

import java.util.List;

public class DayTaskContract {
    public interface View {

        void showDayTaskList(List<DayTaskModel.DataBean> taskList);

        void showEmptyView();

        void showTakeRewardSuccess();

        void showTakeRewardFail();

        void showUserLevel(UserLevelModel.DataBean userLevelModel);

        void refreshFinish();
    }

    public interface Presenter {

        void getAllTask();
        void getUserLevel();
        void takeTaskReward(String taskId);
    }


}
