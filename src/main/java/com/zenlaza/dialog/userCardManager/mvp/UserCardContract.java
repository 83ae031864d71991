/*
 * Pairs the user card view callbacks with the presenter requests: get user info, add or remove a
 * room manager, freeze, and forbid a user.
 */
package com.zenlaza.dialog.userCardManager.mvp;

import com.zenlaza.entity.UserCardEntity;
import com.zenlaza.player.live.ChatContent;

public class UserCardContract {

    /**
     * The presenter calls each of these only after a successful response, and only while the view
     * is attached.
     */
    public interface View {
        void showUserInfo(UserCardEntity.DataDTO data);
        void addRoomManagerSuccess();
        void delRoomManagerSuccess();
        void freezeSuccess();
        void forbidUserSuccess();
    }

    public interface Presenter {
        //用户信息
        void getUserInfo(String toUid, String ownerId, String type);
        //添加/删除房间管理
        void addRoomManager(String anchorId, String toUid);
        void delRoomManager(String anchorId, String toUid);
        //冻结
        void freeze(String toUid, String ownerId, String type, String reason);
        //禁言
        void forbidUser(String anchorId, String ownerId, ChatContent content, boolean type, boolean locking, long day, String reason);
    }
}
