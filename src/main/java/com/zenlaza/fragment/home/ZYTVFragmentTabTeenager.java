/*
 * Shows the full channel list as a pull-to-refresh grid, switches a LoadingLayout between content,
 * empty and error states, and starts playback of a tapped channel. newInstance stores a
 * ProgramClassify under KEY_NAME, onCreate reads it back, and onSaveInstanceState writes it again.
 * onCreateView inflates the layout, and initView wires up the grid, the refresh header and the
 * retry button, each of which leads to refreshData. refreshData asks ZYTVDataManager for the "all"
 * list, and its callbacks update the views and end the refresh animation. loadData, the lazy-load
 * hook, refreshes only while isVisible is set.
 */
package com.zenlaza.fragment.home;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenlaza.R;
import com.zenlaza.adapter.HomeChannelListAdapter;
import com.zenlaza.entity.ChannelInfoEntity;
import com.zenlaza.entity.ProgramClassify;
import com.zenlaza.entity.ZYTVDataManager;
import com.zenlaza.fragment.ZYTVBaseLazyFragment;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.interfaces.PageClassify;
import com.zenlaza.ui.LoadingLayout;
import com.zenlaza.utils.UIUtils;
import com.zenlaza.utils.ZYTVPlayManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 少儿频道
 */
public class ZYTVFragmentTabTeenager extends ZYTVBaseLazyFragment implements PageClassify {
    /**
     * Bundle key used both for the factory arguments and for the saved instance state, so either
     * read in onCreate finds the value under the same name.
     */
    public static final String KEY_NAME = "classify";
    private RefreshLayout mRefreshLayout;
    private LoadingLayout mLoadingLayout;
    private RecyclerView mHomePageList;
    private HomeChannelListAdapter mChannelListAdapter;
    private GridLayoutManager gridLayoutManager;
    private ProgramClassify mProgramClassify;

    /**
     * The classify travels as a Serializable argument, so an instance the framework recreates
     * still carries it.
     */
    public static ZYTVFragmentTabTeenager newInstance(ProgramClassify mProgramClassify) {
        ZYTVFragmentTabTeenager fragment = new ZYTVFragmentTabTeenager();
        Bundle args = new Bundle();
        args.putSerializable(KEY_NAME, mProgramClassify);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        try {
            // The value is put into the bundle before super runs; any exception while saving is
            // only printed.
            outState.putSerializable(KEY_NAME, mProgramClassify);
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Arguments take precedence, and the saved state is read only when there is no
            // arguments bundle.
            Bundle bundle = getArguments();
            if (bundle != null) {
                mProgramClassify = (ProgramClassify) bundle.getSerializable(KEY_NAME);
            } else if (savedInstanceState != null) {
                mProgramClassify = (ProgramClassify) savedInstanceState.getSerializable(KEY_NAME);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zhangyutv_main_tab_n_teenager, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the column count for the new configuration; the null checks cover a
        // configuration change that arrives before initView has run.
        if (gridLayoutManager != null) {
            gridLayoutManager.setSpanCount(UIUtils.getSpanSize());
        }

        if (mChannelListAdapter != null) {
            // Rebinds every item so the cells lay out again for the new span count.
            mChannelListAdapter.notifyDataSetChanged();
        }
    }

    private void initView(View view) {
        mHomePageList = view.findViewById(R.id.home_page_list);
        mRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        mLoadingLayout = view.findViewById(R.id.loading_layout);

        // The column count comes from UIUtils.getSpanSize, the same source onConfigurationChanged
        // uses, so both agree.
        gridLayoutManager = new GridLayoutManager(getContext(), UIUtils.getSpanSize());
        mHomePageList.setLayoutManager(gridLayoutManager);
        mChannelListAdapter = new HomeChannelListAdapter();
        mHomePageList.setAdapter(mChannelListAdapter);
        mChannelListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ChannelInfoEntity entity = mChannelListAdapter.getData().get(position);
                // Falls back to getFengyuncid when getId is null or empty; for example, an entity
                // whose getId returns null plays the channel that getFengyuncid names.
                ZYTVPlayManager.playChannel(getContext(), TextUtils.isEmpty(entity.getId()) ? entity.getFengyuncid() : entity.getId(), "from_all_anchor_activity");
            }
        });
        // Pull-to-refresh, the retry button below and loadData all end in refreshData, so a single
        // fetch path fills the list.
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
                // The click is reported to the analytics helper after the reload has been started.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    public void refreshData() {
        try {
            // Always requests the "all" type, whatever mProgramClassify holds; an exception while
            // starting the request is printed, and the list keeps its current state.
            ZYTVDataManager.instance().getHomeAllTpeData("all", new OnJustFanCall<List<ChannelInfoEntity>>() {
                @Override
                public void done(List<ChannelInfoEntity> data) {
                    // Only initView sets mLoadingLayout, so a result that arrives before any view
                    // was created returns without touching the views.
                    if (mLoadingLayout == null) {
                        return;
                    }
                    // A null or empty list shows the empty state and leaves the adapter's earlier
                    // data in place; in both branches the refresh header is told the refresh
                    // succeeded.
                    if (data != null && data.size() > 0) {
                        mLoadingLayout.showContent();
                        mChannelListAdapter.setList(data);
                    } else {
                        mLoadingLayout.showEmpty();
                    }
                    mRefreshLayout.finishRefresh(true);
                }

                @Override
                public void failed(int code, String message) {
                    if (mLoadingLayout == null) {
                        return;
                    }
                    // Marks the refresh as failed so the header stops, then shows the returned
                    // message in the error state.
                    mRefreshLayout.finishRefresh(false);
                    mLoadingLayout.showError(message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData() {
        // isVisible is inherited from the base lazy fragment; nothing is fetched while it is
        // false.
        if (!isVisible) {
            return;
        }
        refreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public ProgramClassify getProgramClassify() {
        return mProgramClassify;
    }
}
