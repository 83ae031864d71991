/*
 * Pairs barrel actions, opening a barrel and querying its status by user id, with the view updates
 * they trigger.
 */
package com.zenlaza.broadcast.presenter;

import com.zenlaza.assistant.Barrel;

public class BroadcastiongActivityContract {

    public interface View {
        void showBarrelStatus(Barrel barrel);

        void refreshMissionStatusBar();
    }

    public interface Presenter {
        void openBarrel();

        void getBarrelStatus(String uid);

    }
}
