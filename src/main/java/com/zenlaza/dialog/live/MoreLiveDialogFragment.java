/*
 * Shows two grids of live channels in one dialog, the user's recent viewing history and a
 * recommended list, each behind its own LoadingLayout with a retry action. convertView builds both
 * adapters and loading layouts, then fires both requests, so the load methods depend on
 * convertView having run first. Each network response is turned into an empty, error or content
 * state and, on content, handed to the matching adapter. Tapping an item in either grid starts
 * playback through ZYTVPlayManager with the channel id as a string, and the "more" button opens
 * the full history page only for a logged-in user.
 */
package com.zenlaza.dialog.live;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenlaza.R;
import com.zenlaza.adapter.ChannelListAdapter;
import com.zenlaza.adapter.ChannelNewListAdapter;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.entity.ChannelInfoEntity;
import com.zenlaza.entity.EyeLogDTO;
import com.zenlaza.entity.EyeLogLiveEntity;
import com.zenlaza.entity.HomeCommendDataEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.player.activity.LiveLogHistoryActivity;
import com.zenlaza.ui.LoadingLayout;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.UIUtils;
import com.zenlaza.utils.ZYTVPlayManager;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.observers.DisposableObserver;

/**
 * 更多上次观看和推荐
 */
public class MoreLiveDialogFragment extends BaseDialog {
    /**
     * The history adapter holds EyeLogDTO items and the recommend adapter holds ChannelInfoEntity
     * items; all four fields stay null until convertView assigns them.
     */
    private ChannelNewListAdapter channelListAdapter_history;
    private LoadingLayout loading_history;
    private LoadingLayout loading_recommend;
    private ChannelListAdapter channelListAdapter_recommend;

    /**
     * No arguments are set; the dialog reads nothing from a bundle.
     */
    public static MoreLiveDialogFragment newInstance() {
        MoreLiveDialogFragment fragment = new MoreLiveDialogFragment();
        return fragment;
    }


    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // Applies the immersive status-bar setup to this dialog fragment.
        ImmersionBar.with(this).init();
        holder.getView(R.id.sl_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                    dismissAllowingStateLoss();
                        }
        });
        holder.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A logged-out user only gets the login dialog, and the history
                            // activity is not opened.
                            if (!AccountUtil.instance().isUserLogin()) {
                                //没有登录，需要去登录
                                UIUtils.showLoginDialog(getActivity());
                    return;
                }
                LiveLogHistoryActivity.launch(getContext());
                        }
        });

        loading_history= holder.getView(R.id.loading_history);
        // Retry re-runs loadHistory, which first puts the layout back into its loading state.
        loading_history.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadHistory();
            }
        });
        RecyclerView recyclerview_history = holder.getView(R.id.recyclerview_history);
        recyclerview_history.setLayoutManager(new GridLayoutManager(getContext(), 2));
        channelListAdapter_history = new ChannelNewListAdapter(R.layout.item_live_channel);
        channelListAdapter_history.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The item is read from the adapter rather than the click argument, so it reflects
                // the list last passed to setList.
                EyeLogDTO eyeLogDTO = channelListAdapter_history.getItem(position);
                // The numeric cid is turned into text for playChannel, for example cid 15 becomes
                // "15".
                ZYTVPlayManager.playChannel(getContext(), String.valueOf(eyeLogDTO.getCid()), "from_live_history");

            }
        });
        recyclerview_history.setAdapter(channelListAdapter_history);

        loading_recommend= holder.getView(R.id.loading_recommend);
        loading_recommend.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadRecommend();
            }
        });
        RecyclerView recyclerview_recommend = holder.getView(R.id.recyclerview_recommend);
        recyclerview_recommend.setLayoutManager(new GridLayoutManager(getContext(), 2));
        channelListAdapter_recommend = new ChannelListAdapter(R.layout.item_live_channel);
        channelListAdapter_recommend.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ChannelInfoEntity channelInfoEntity = channelListAdapter_recommend.getItem(position);
                // Recommended items use getId instead of getCid, because this grid holds
                // ChannelInfoEntity rather than EyeLogDTO.
                ZYTVPlayManager.playChannel(getContext(), String.valueOf(channelInfoEntity.getId()), "from_live_history");

            }
        });
        recyclerview_recommend.setAdapter(channelListAdapter_recommend);

        // Both requests start at once and finish independently; each one only touches its own
        // loading layout and adapter.
        loadRecommend();
        loadHistory();
    }

    private void loadHistory() {
        loading_history.showLoading();
        // Sends the eyeLogLive request with the argument 4 and handles the reply in an observer
        // passed to toSubscribe.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.eyeLogLive(4), new DisposableObserver<EyeLogLiveEntity>() {
            @Override
            public void onNext(EyeLogLiveEntity eyeLogLiveEntity) {
                // A code of 0 counts as success; any other code shows the server's msg text as the
                // error.
                if (eyeLogLiveEntity.getCode() == 0) {
                    // A null or empty list shows the empty state and leaves the adapter's items
                    // unchanged.
                    if (eyeLogLiveEntity.getData() == null || eyeLogLiveEntity.getData().isEmpty()) {
                        loading_history.showEmpty();
                    } else {
                        loading_history.showContent();
                        channelListAdapter_history.setList(eyeLogLiveEntity.getData());
                    }
                } else {
                    loading_history.showError(eyeLogLiveEntity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A transport failure logs the stack trace and shows a fixed retry message instead
                // of a server message.
                e.printStackTrace();
                loading_history.showError("网络请求失败，请稍后重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void loadRecommend() {
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getHomeCommendData(), new DisposableObserver<HomeCommendDataEntity>() {
            @Override
            public void onNext(HomeCommendDataEntity homeCommendDataEntity) {
                if (homeCommendDataEntity.getCode() == 0) {
                    // The list is nested inside data as mobileSuggestList, so a null data, a null
                    // list or an empty list each lead to the empty state.
                    if (homeCommendDataEntity.getData() == null || homeCommendDataEntity.getData().getMobileSuggestList() == null || homeCommendDataEntity.getData().getMobileSuggestList().isEmpty()) {
                        loading_recommend.showEmpty();
                    } else {
                        loading_recommend.showContent();
                        channelListAdapter_recommend.setList(homeCommendDataEntity.getData().getMobileSuggestList());
                    }
                } else {
                    loading_recommend.showError(homeCommendDataEntity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the history error path, this one shows the fixed message without logging
                // the exception.
                loading_recommend.showError("网络请求失败，请稍后重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Supplies the layout that BaseDialog inflates before it calls convertView.
     */
    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_more_live;
    }
}
