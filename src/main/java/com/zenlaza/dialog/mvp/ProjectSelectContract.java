/*
 * Pairs the category picker with its presenter. The picker loads sub-match choices, then submits
 * the chosen values and receives the updated channel.
 */
package com.zenlaza.dialog.mvp;

import com.zenlaza.entity.LiveChannelDTO;
import com.zenlaza.entity.MatchTypeSelectEntity;

import java.util.List;

public class ProjectSelectContract {

    public interface View {
        void showProjectView(List<MatchTypeSelectEntity.SubMatchDTO> subMatch);

        void  showSuccessr(LiveChannelDTO data);
    }

    public interface Presenter {

        void getNewProject();

        void updateChannel(String moyuntype, String matchtype, String matchSchedule, String matchId);


    }
}
