/*
 * Declares the paged message list screen's callbacks and its presenter's requests. One loads a
 * page of messages filtered by type and corporation id, replacing or appending; the other submits
 * an address string for an activity result.
 */
package com.zenlaza.activity.news.mvp;

import com.zenlaza.entity.MessageInfo;

import java.util.List;

public class NewsListContract {
    public interface View {
        void addMessageList(List<MessageInfo> list);

        void refreshMessageList(List<MessageInfo> list);

        void showActivityResult(int code, String message);

        void showEmpty();

        void showError(int code, String msg);

        void showLoading();

        void hideLoading();

        void refreshFinish();
    }

    public interface Presenter {
        void messageList(boolean isRefresh, int type, int corporationId);

        void getNewsInfo(String adr);
    }
}
