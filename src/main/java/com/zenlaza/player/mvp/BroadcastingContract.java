/*
 * Declares the paired view and presenter interfaces for loading a room's recent chat messages by
 * room id.
 */
package com.zenlaza.player.mvp;

import com.zenlaza.entity.ChatListEntity;

import java.util.List;

public class BroadcastingContract {

    public interface View{
        void showRecentlyBarrage(List<ChatListEntity.DataDTO> data);
    }

    public interface Presenter{
        void recentlyBarrage(String roomId);
    }
}
