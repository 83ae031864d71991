/*
 * Declares what the message overview screen shows: merged statistics with a string-keyed integer
 * map, plus empty, error, loading and refresh-end states. Its two requests load the statistics and
 * mark messages read.
 */
package com.zenlaza.activity.news.mvp;

import com.zenlaza.entity.MessageStatistics;

import java.util.List;
import java.util.Map;

public class NewsContract {
    public interface View {
        void messageRead();

        void showMessageStatistics(List<MessageStatistics> list, Map<String, Integer> corporationMap);

        void showEmpty();

        void showError(int code, String msg);

        void showLoading();

        void hideLoading();

        void refreshFinish();
    }

    public interface Presenter {
        void messageRead();
        void messageStatistics();
    }
}
