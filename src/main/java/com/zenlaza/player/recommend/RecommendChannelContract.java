/*
 * Connects the presenter's channel request with the two view callbacks that report whether a
 * recommendation was found.
 */
package com.zenlaza.player.recommend;

import com.zenlaza.entity.ChannelInfoEntity;

/**
 * 推荐界面接口
 */
public class RecommendChannelContract {

    public interface Presenter {
        void getRecommendChannel(String channelId,String type,String appRoleType);
    }

    public interface View {

        void showRecommendViewSuccess(ChannelInfoEntity channel);
        void showRecommendViewFail();
    }

}
