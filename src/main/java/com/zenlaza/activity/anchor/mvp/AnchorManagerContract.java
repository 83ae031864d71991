/*
 * Pairs the calls a room-manager list screen makes on its presenter with the callbacks it gets
 * back: list results, a removal result by row position, and loading or error states.
 */
package com.zenlaza.activity.anchor.mvp;

import com.zenlaza.entity.UserForbidDTO;

import java.util.List;

/**
 * 房间管理
 */
public class AnchorManagerContract {

    public interface Presenter {
        void refresh();

        void delRoomManager(String anchorId, String userId, int position);
    }

    public interface View {
        void refreshList(List<UserForbidDTO> data);

        void delRoomManagerSuccess(int position);

        void finishRefreshAndLoadMore();

        void showContentError();

        void showLoading();

        void hideLoading();
    }

}
