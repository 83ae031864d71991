/*
 * Displays the channels of one ProgramClassify as a pull-to-refresh grid, switches a LoadingLayout
 * between content, empty and error states, and plays a channel when it is tapped. The classify
 * arrives through the newInstance arguments, is read back in onCreate and is saved in
 * onSaveInstanceState under KEY_NAME. onCreateView builds the views through initView and then
 * calls loadData, which calls refreshData only when the fragment is visible and a classify is
 * present. refreshData passes the classify id to ZYTVDataManager.getHomeTpeData, and its callbacks
 * update the views. The same classify supplies the screen title reported by getTrackProperties.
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
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页nav页面fragment
 */
public class ZYTVFragmentTabType extends ZYTVBaseLazyFragment implements PageClassify, ScreenAutoTracker {
    public static final String KEY_NAME = "classify";
    private RefreshLayout mRefreshLayout;
    private LoadingLayout mLoadingLayout;
    private RecyclerView mHomePageList;
    private HomeChannelListAdapter mChannelListAdapter;
    private GridLayoutManager gridLayoutManager;
    private ProgramClassify mProgramClassify;

    public static ZYTVFragmentTabType newInstance(ProgramClassify mProgramClassify) {
        // The classify is passed as an argument so that an instance the framework recreates still
        // knows which category to load.
        com.zenlaza.fragment.home.ZYTVFragmentTabType fragment = new com.zenlaza.fragment.home.ZYTVFragmentTabType();
        Bundle args = new Bundle();
        args.putSerializable(KEY_NAME, mProgramClassify);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Arguments win over saved state; the saved bundle is consulted only when getArguments
            // returns null.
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
        View view = inflater.inflate(R.layout.fragment_zhangyutv_main_tab_n, container, false);
        initView(view);
        // loadData must run after initView, because the callbacks of refreshData use the
        // LoadingLayout, the refresh layout and the adapter that initView assigns.
        loadData();
        return view;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The null checks cover a configuration change that arrives before the views exist; the
        // columns are then recomputed and every item is rebound.
        if (gridLayoutManager != null) {
            gridLayoutManager.setSpanCount(UIUtils.getSpanSize());
        }

        if (mChannelListAdapter != null) {
            mChannelListAdapter.notifyDataSetChanged();
        }
    }

    private void initView(View view) {
        mHomePageList = view.findViewById(R.id.home_page_list);
        mRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        mLoadingLayout = view.findViewById(R.id.loading_layout);

        gridLayoutManager = new GridLayoutManager(getContext(), UIUtils.getSpanSize());
        mHomePageList.setLayoutManager(gridLayoutManager);
        mChannelListAdapter = new HomeChannelListAdapter();
        mHomePageList.setAdapter(mChannelListAdapter);
        mChannelListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ChannelInfoEntity entity = mChannelListAdapter.getData().get(position);
                // Uses getId unless it is null or empty, and in that case uses getFengyuncid.
                ZYTVPlayManager.playChannel(getContext(), TextUtils.isEmpty(entity.getId()) ? entity.getFengyuncid() : entity.getId(), "from_all_anchor_activity");
            }
        });
        // Pull-to-refresh and retry call refreshData directly, so they skip the visibility and
        // classify checks that loadData makes.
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
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        try {
            // Written before super so the classify is restored from this bundle when no arguments
            // exist; any exception is printed.
            outState.putSerializable(KEY_NAME, mProgramClassify);
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData() {
        // Both guards must pass: a hidden fragment or a missing classify leaves the list
        // untouched.
        if (!isVisible) {
            return;
        }
        if (mProgramClassify != null) {
            refreshData();
        }
    }

    private void refreshData() {
        // Covers calls that reach this method without the classify check in loadData, which then
        // request the fallback id.
        String id = mProgramClassify != null ? mProgramClassify.getId() : "";
        // The answer arrives through OnJustFanCall, either as done with the list or as failed with
        // a code and message.
        ZYTVDataManager.instance().getHomeTpeData(id, new OnJustFanCall<List<ChannelInfoEntity>>() {
            @Override
            public void done(List<ChannelInfoEntity> data) {
                // Any exception raised while updating the views in either callback is printed
                // instead of propagating.
                try {
                    // A null or empty list shows the empty state and keeps the adapter's previous
                    // items; the refresh header is finished as a success in both branches.
                    if (data != null && data.size() > 0) {
                        mLoadingLayout.showContent();
                        mChannelListAdapter.setList(data);
                    } else {
                        mLoadingLayout.showEmpty();
                    }
                    mRefreshLayout.finishRefresh(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(int code, String message) {
                try {
                    // The refresh is ended as a failure before the error state shows the returned
                    // message.
                    mRefreshLayout.finishRefresh(false);
                    mLoadingLayout.showError(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public ProgramClassify getProgramClassify() {
        return mProgramClassify;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // With no classify, no custom screen properties are reported.
        if (mProgramClassify == null) {
            return null;
        }
        JSONObject p = new JSONObject();
        // Title and screen name get the same prefixed category name; a classify named "Sports"
        // gives "首页-Sports" for both.
        p.put("$title", "首页-" + mProgramClassify.getName());
        p.put("$screen_name", "首页-" + mProgramClassify.getName());
        return p;
    }

    @Override
    public String getScreenUrl() {
        // Returns null, so no custom screen URL is supplied.
        return null;
    }
}
