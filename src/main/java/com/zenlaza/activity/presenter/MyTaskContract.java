/*
 * Contract for the task screen: the presenter fetches daily tasks, the user's level and play-time
 * boxes, and claims task or box rewards. The view receives each list or result, plus callbacks for
 * a finished refresh, a failed claim and the empty state.
 */
package com.zenlaza.activity.presenter;

import com.zenlaza.entity.PlayTimeBoxEntity;
import com.zenlaza.noble.model.UserLevelModel;
import com.zenlaza.task.model.DayTaskModel;

import java.util.List;

public class MyTaskContract {

    public interface Presenter {

        void getAllTask();

        void getUserLevel();

        void getPlayTimeBoxList();

        void takeTaskReward(String taskId);

        void takeTaskBoxReward(PlayTimeBoxEntity.PlayTimeBox box);

    }

    public interface View {

        void refreshFinish();

        void showDayTaskList(List<DayTaskModel.DataBean> list);

        void showUserLevel(UserLevelModel.DataBean b);

        void showPlayTimeBoxList(List<PlayTimeBoxEntity.PlayTimeBox> list);

        void showTakeRewardSuccess();

        void showTakeRewardFail();

        void taskBoxRewardSuccess();

        void showEmptyView();
    }

}
