/*
 * Builds a standalone view listing the user's expired props, for ZYTVMyPackageActivity to host
 * through getContentView. Data comes in pages of 15 from historyPackages: updateHistoryPropsData
 * resets to page 1 and replaces the list, and loadMore appends the next page, with both sharing
 * the page counter. Pull-to-refresh and the loading layout's retry both call
 * updateHistoryPropsData, while pull-up calls loadMore. The constructor only wires the views and
 * loads nothing, so the list stays empty until updateHistoryPropsData is called.
 */
package com.zenlaza.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.entity.HistoryPackageEntity;
import com.zenlaza.entity.LotteryPackage;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.ui.LoadingLayout;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.observers.DisposableObserver;

/**
 * 道具 - 历史道具
 */
public class ExpiredPropsProxy {
    private View mContentView;
    private ZYTVMyPackageActivity mOwner;
    private LoadingLayout mLoadingLayout;
    private RefreshLayout mRefreshLayout;
    private RecyclerView propListView;
    private BaseQuickAdapter adapter; //道具列表

    private DisplayImageOptions options = null; //道具图配置

    /**
     * Number of the next page to request. A refresh sets it to 1 and each zero-code response adds
     * one, so after a refresh it is 2 and the first loadMore asks for page 2.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int size = 15;


    public ExpiredPropsProxy(final ZYTVMyPackageActivity activity) {
        this.mOwner = activity;

        // Inflated without a parent; the owner attaches the view it gets from getContentView.
        mContentView = LayoutInflater.from(activity).inflate(R.layout.view_expired_props_proxy, null, false);

        // The title bar's back arrow hands back handling to the owning activity and then reports
        // the click.
        new TitleBarUtils(activity,mContentView).setTitle("历史道具").setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOwner.onBackPressed();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mLoadingLayout = mContentView.findViewById(R.id.loading_layout);
        mRefreshLayout = mContentView.findViewById(R.id.smart_refresh_layout);
        propListView = mContentView.findViewById(R.id.recyclerView);
        propListView.setLayoutManager(new LinearLayoutManager(mOwner));
        options = ImageLoaderUtil.getDisplayGiftImageOptions();
        // Each row shows the prop image, the name joined with its status text, and the expiry
        // text. Status 1 shows the remark and a dark status color; any other status hides the
        // remark and grays the status.
        adapter = new BaseQuickAdapter<LotteryPackage,BaseViewHolder>(R.layout.view_history_props_list_item) {
            @Override
            protected void convert(BaseViewHolder helper, LotteryPackage lp) {

                ImageLoader.getInstance().displayImage(lp.getPictureUrl(),(ImageView) helper.getView(R.id.prop_img),options);

                helper.setText(R.id.prop_status,lp.getPropName() + lp.getStatusString());

                helper.setText(R.id.over_due_time,lp.getOverDueTimeString());

                // Both branches set the remark visibility and the status color, because recycled
                // rows keep whatever the previous item set.
                if(lp.getStatus() == 1){
                    helper.getView(R.id.prop_remark).setVisibility(View.VISIBLE);
                    helper.setText(R.id.prop_remark,lp.getRemark());


                    helper.setTextColor(R.id.prop_status, ColorUtils.getColor(R.color.color_333333));
                }else{
                    helper.getView(R.id.prop_remark).setVisibility(View.GONE);

                    helper.setTextColor(R.id.prop_status, ColorUtils.getColor(R.color.color_999999));
                }
            }
        };
        propListView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                updateHistoryPropsData();
            }
        });

        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateHistoryPropsData();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Only logged-in users can load more; a logged-out user sees the not-logged-in error in
        // the loading layout.
        if (AccountUtil.instance().isUserLogin()) {
            if (BasicToolUtil.isConnectingToInternet(GlobalConfig.instance().getApplicationContext())) {
                DisposableObserver<HistoryPackageEntity> observer = new DisposableObserver<HistoryPackageEntity>() {
                    @Override
                    public void onNext(HistoryPackageEntity entity) {
                        // A zero code advances page even when the page is empty. An empty page
                        // marks the end, so pull-up stops until a refresh turns load-more back on.
                        // A non-zero code changes nothing here, and onComplete only ends the
                        // loading state.
                        if (entity != null && entity.getCode() == 0) {
                            page++;
                            if(entity.getData() != null && entity.getData().getContent() != null && !entity.getData().getContent().isEmpty()) {
                                adapter.addData(entity.getData().getContent());
                                mLoadingLayout.showContent();
                            }else {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        mRefreshLayout.finishLoadMore();
                    }
                };
                // toSubscribe runs the request and delivers the result to the observer above.
                RetrofitHttpManager.getInstance()
                        .toSubscribe(RetrofitHttpManager.getInstance().httpInterface.historyPackages(page,size), observer);
            }else {
                mLoadingLayout.showError(R.string.net_work_offline);
            }
        }else {
            mRefreshLayout.finishLoadMore();
            mLoadingLayout.showError(R.string.user_not_login);
        }
    }

    /**
     * 刷新
     */
    public void updateHistoryPropsData() {
        if (AccountUtil.instance().isUserLogin()) {
            if (BasicToolUtil.isConnectingToInternet(GlobalConfig.instance().getApplicationContext())) {
                // Resets paging before the request. Re-enabling load-more undoes an earlier
                // end-of-list mark, so pull-up works again after a refresh.
                page = 1;
                mRefreshLayout.setEnableLoadMore(true);
                DisposableObserver<HistoryPackageEntity> observer = new DisposableObserver<HistoryPackageEntity>() {
                    @Override
                    public void onNext(HistoryPackageEntity entity) {
                        // A zero code with rows replaces the whole list; a zero code with no rows
                        // shows the empty state; any other code shows the load-failed error. A
                        // zero code still advances page to 2 even when the list is empty.
                        if (entity != null && entity.getCode() == 0) {
                            page++;
                            if(entity.getData() != null && entity.getData().getContent() != null && !entity.getData().getContent().isEmpty()) {
                                adapter.setList(entity.getData().getContent());
                                mLoadingLayout.showContent();
                            }else {
                                mLoadingLayout.showEmpty();
                            }
                        }else {
                            mLoadingLayout.showError(R.string.data_loading_failed);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows the load-failed error and also ends the refresh,
                        // since onComplete does not follow an error.
                        mLoadingLayout.showError(R.string.data_loading_failed);
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onComplete() {
                        mRefreshLayout.finishRefresh();
                    }
                };
                RetrofitHttpManager.getInstance()
                        .toSubscribe(RetrofitHttpManager.getInstance().httpInterface.historyPackages(page,size), observer);
            }else {
                // Offline or logged-out refreshes still end the refresh indicator before showing
                // the matching error, so the pull-down spinner does not hang.
                mRefreshLayout.finishRefresh();
                mLoadingLayout.showError(R.string.net_work_offline);
            }
        }else {
            mRefreshLayout.finishRefresh();
            mLoadingLayout.showError(R.string.user_not_login);
        }
    }

    /**
     * The owner adds this view to its own layout; it is the only way the proxy's UI is shown.
     */
    public View getContentView() {
        return mContentView;
    }
}
