/*
 * Feeds the message overview. It fetches statistics and merges the top and below groups into one
 * list for the view, and it asks the server to mark messages read. Both requests drop their
 * callbacks once the view is detached, and each turns off the view's refresh or loading indicator
 * when it fails or completes.
 */
package com.zenlaza.activity.news.mvp;

import com.blankj.utilcode.util.StringUtils;
import com.zenlaza.R;
import com.zenlaza.adapter.NewsAdapter;
import com.zenlaza.entity.BaseBooleanEntity;
import com.zenlaza.entity.MessageStatistics;
import com.zenlaza.entity.MessageStatisticsEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.mvp.BasePresenter;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class NewsPresenter extends BasePresenter<NewsContract.View> implements NewsContract.Presenter {
    public NewsPresenter(NewsContract.View view) {
        super(view);
    }

    @Override
    public void messageStatistics() {
        if (!isViewAttached()) return;

        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.messageStatistics(), new DisposableObserver<MessageStatisticsEntity>() {
            @Override
            public void onNext(MessageStatisticsEntity entity) {
                if (!isViewAttached()) return;

                if (entity.getCode() == 0) {
                    // Because && binds tighter than ||, the empty state shows when data is absent,
                    // or when the top and below groups are both absent or empty.
                    if (entity.getData() == null || (entity.getData().getTop() == null || entity.getData().getTop().isEmpty())
                            && (entity.getData().getBelow() == null || entity.getData().getBelow().isEmpty())) {
                        getView().showEmpty();
                    } else {
                        // Top entries come first, then below entries. With 2 top and 3 below
                        // entries the list has 6 items, with the spacer at index 2.
                        List<MessageStatistics> list = new ArrayList<>();
                        if (entity.getData().getTop() != null && !entity.getData().getTop().isEmpty()) {
                            list.addAll(entity.getData().getTop());
                        }
                        if (entity.getData().getBelow() != null && !entity.getData().getBelow().isEmpty()) {
                            // The spacer item of type ITEM_SPACE separates the groups only when
                            // top contributed items, so a list with only below entries starts
                            // directly with them.
                            if (list.size() > 0) {
                                MessageStatistics empty = new MessageStatistics();
                                empty.setItemType(NewsAdapter.ITEM_SPACE);
                                list.add(empty);
                            }
                            list.addAll(entity.getData().getBelow());
                        }

                        // The community map from the same response is passed on alongside the
                        // merged list.
                        getView().showMessageStatistics(list, entity.getData().getCommunityMap());
                    }
                } else {
                    // A nonzero code forwards the server's own code and message; transport
                    // failures below use -1 instead.
                    getView().showError(entity.getCode(), entity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!isViewAttached()) return;
                getView().showError(-1, StringUtils.getString(R.string.data_loading_failed));
                getView().refreshFinish();
            }

            @Override
            public void onComplete() {
                if (!isViewAttached()) return;

                getView().refreshFinish();
            }
        });
    }

    @Override
    public void messageRead() {
        if (!isViewAttached()) return;
        getView().showLoading();

        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.messageRead(), new DisposableObserver<BaseBooleanEntity>() {
            @Override
            public void onNext(BaseBooleanEntity entity) {
                if (!isViewAttached()) return;
                if (entity.getCode() == 0) {
                    // The view is told only when the code is 0 and the server returns true. Any
                    // other result only ends with the loading indicator hidden.
                    if (entity.getData()) {
                        getView().messageRead();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!isViewAttached()) return;
                getView().hideLoading();
            }

            @Override
            public void onComplete() {
                if (!isViewAttached()) return;
                getView().hideLoading();
            }
        });
    }
}
