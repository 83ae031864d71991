/*
 * Builds the backpack screen as a standalone view for its owning activity: a title bar, a
 * pull-to-refresh list of package items, and a loading layout for empty and error states. The
 * constructor inflates and wires everything but loads no data. The first load happens only when
 * updatePackageData is called or a refresh or retry fires. updatePackageData checks login and
 * connectivity, then subscribes to the myPackages request, whose result replaces the whole list or
 * switches the loading layout to an empty or error state. Tapping a row opens a lottery dialog for
 * items of type "key" and shows a toast for any other item.
 */
package com.zenlaza.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenlaza.R;
import com.zenlaza.dialog.live.playActive.lottery.BeerLotteryFragment;
import com.zenlaza.entity.LotteryPackage;
import com.zenlaza.entity.LotteryPackageEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.ui.LoadingLayout;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.UIUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.observers.DisposableObserver;

public class MyPackageProxy {

    /**
     * Owner activity, used as the inflation context, as the target of page switching, and as the
     * source of the fragment manager for the lottery dialog.
     */
    private ZYTVMyPackageActivity mOwner;
    private View mContentView;
    /**
     * Assigned once in the constructor and shared by every row the adapter binds.
     */
    private DisplayImageOptions options = null;
    private RecyclerView packageListView;
    private BaseQuickAdapter<LotteryPackage, BaseViewHolder> mAdapter;
    private RefreshLayout mRefreshLayout;
    private LoadingLayout mLoadingLayout;

    public MyPackageProxy(ZYTVMyPackageActivity owner) {
        mOwner = owner;
        // Inflated with no parent and attachToRoot false, so the caller must attach the view it
        // gets from getContentView.
        mContentView = LayoutInflater.from(owner).inflate(R.layout.view_my_package_proxy, null, false);
        new TitleBarUtils(owner, mContentView)
                .setTitle("我的背包")
                .setDefaultLeftImageListener()
                .setRightText("历史道具")
                .setRightTextListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks the owner to switch to its page 1, which the right-hand title text
                        // labels as prop history.
                        mOwner.changePage(1);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        mLoadingLayout = mContentView.findViewById(R.id.loading_layout);
        packageListView = mContentView.findViewById(R.id.recyclerView);
        mRefreshLayout = mContentView.findViewById(R.id.smart_refresh_layout);
        options = ImageLoaderUtil.getDisplayGiftImageOptions();
        // Rows come from the list item layout. Each bind loads the picture asynchronously through
        // the shared image loader using the common options.
        mAdapter = new BaseQuickAdapter<LotteryPackage, BaseViewHolder>(R.layout.view_my_package_list_item) {
            @Override
            protected void convert(BaseViewHolder holder, LotteryPackage lotteryPackage) {
                ImageLoader.getInstance().displayImage(lotteryPackage.getPictureUrl(),
                        (ImageView) holder.getView(R.id.prop_img), options);
                holder.setText(R.id.prop_name, lotteryPackage.getPropName());
                holder.setText(R.id.over_due_time, lotteryPackage.getOverDueTimeString());
                // Counts are capped for display: a total of 5 shows "x5", 99 shows "x99", and 100
                // or more shows "99+".
                if (lotteryPackage.getTotal() < 100)
                    holder.setText(R.id.prop_num, ("x" + lotteryPackage.getTotal()));
                else
                    holder.setText(R.id.prop_num, "99+");
            }
        };
        packageListView.setLayoutManager(new LinearLayoutManager(mOwner));
        packageListView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                updatePackageData();
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes the adapter data directly, and that data is only ever
                // replaced as a whole by onNext.
                LotteryPackage lotteryPackage = mAdapter.getData().get(position);
                // Only items whose type equals the literal "key" open the lottery dialog; every
                // other type only gets the toast.
                if (StringUtil.isEquals("key", lotteryPackage.getType())) {
                    showBeerLotteryDialog(mOwner,lotteryPackage.getPropid());
                } else
                    UIUtils.showToast(mOwner, "请到播放页选择背包使用礼物道具赠送主播.");
            }
        });
        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePackageData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void showBeerLotteryDialog(ZYTVMyPackageActivity owner, String propid) {
        // The dialog receives the prop id and is shown anchored at the bottom through the owner's
        // support fragment manager.
        BeerLotteryFragment.newInstance(propid)
                .setShowBottom(true)
                .show(owner.getSupportFragmentManager());
    }


    /**
     * Makes a request only when the user is logged in and the device is online. Otherwise it shows
     * an error state without touching the list, and finishes the refresh indicator.
     */
    public void updatePackageData() {
        // Login is checked before connectivity. Each failing check ends the refresh as failed and
        // shows its own error message, without touching the list.
        if (AccountUtil.instance().isUserLogin()) {
            if (BasicToolUtil.isConnectingToInternet(GlobalConfig.instance().getApplicationContext())) {
                RetrofitHttpManager.getInstance().toSubscribe(
                        RetrofitHttpManager.getInstance().httpInterface.myPackages(),
                        new DisposableObserver<LotteryPackageEntity>() {
                            @Override
                            public void onNext(LotteryPackageEntity lotteryPackageEntity) {
                                // Code 0 means success. A null entity or any other code shows the
                                // empty state, the same as an empty list, rather than the error
                                // state.
                                if (lotteryPackageEntity != null && lotteryPackageEntity.getCode() == 0) {
                                    if (lotteryPackageEntity.getData() != null && lotteryPackageEntity.getData().size() > 0) {
                                        mLoadingLayout.showContent();
                                        // setList replaces all items, because the request has no
                                        // paging.
                                        mAdapter.setList(lotteryPackageEntity.getData());
                                    } else {
                                        mLoadingLayout.showEmpty(R.string.page_empty_packet_null,
                                                R.drawable.empty_page_packet_null);
                                    }
                                } else {
                                    mLoadingLayout.showEmpty(R.string.page_empty_packet_null,
                                            R.drawable.empty_page_packet_null);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // onComplete does not follow onError, so the refresh indicator
                                // must be finished here, marked as failed.
                                mRefreshLayout.finishRefresh(false);
                                mLoadingLayout.showError(R.string.data_loading_failed);
                            }

                            @Override
                            public void onComplete() {
                                // The successful refresh indicator is finished here, after onNext
                                // has updated the list, not inside onNext.
                                mRefreshLayout.finishRefresh();
                            }
                        });
            } else {
                mRefreshLayout.finishRefresh(false);
                mLoadingLayout.showError(R.string.net_work_offline);
            }
        } else {
            mRefreshLayout.finishRefresh(false);
            mLoadingLayout.showError(R.string.user_not_login);
        }
    }


    /**
     * Returns the same view instance that the constructor inflated.
     */
    public View getContentView() {
        return mContentView;
    }


    public void release() {
    }
}
