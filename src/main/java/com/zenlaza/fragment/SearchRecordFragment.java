/*
 * Shows the search-history area above a tabbed set of ranking lists fetched from the
 * search-recommend endpoint. onCreateView builds the views and starts the fetch at once. A
 * successful non-empty reply creates one CommonRankFragment per category, titled by its
 * description, and a page listener keeps currentPage in step with the selected tab. History
 * entries arrive through addSearchRecord, taps on them go to the callback set by setRecordCall,
 * and the delete-all icon asks for confirmation before clearing. When a rank fragment asks for its
 * full page, the stored category list and current tab go to GiftRankDetailActivity, and
 * onDestroyView disposes the pending request and drops the callback.
 */
package com.zenlaza.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenlaza.R;
import com.zenlaza.activity.GiftRankDetailActivity;
import com.zenlaza.adapter.SearchHistoryAdapter;
import com.zenlaza.adapter.SimpleViewPagerAdapter;
import com.zenlaza.dialog.CommonNoticeDialog;
import com.zenlaza.dialog.listener.DialogClickListener;
import com.zenlaza.entity.SearchTypeListEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.ui.LoadingLayout;
import com.zenlaza.ui.lib_search_history.ZFFoldLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询历史记录
 */
public class SearchRecordFragment extends ZYTVBaseFragment implements View.OnClickListener, CommonRankFragment.RankDetailListener {
    private ZFFoldLayout mSearchRecord;
    private RelativeLayout rl_history;
    private LoadingLayout mLoadingLayout;
    private SearchHistoryAdapter mSearchRecordAdapter;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Set by setRecordCall and cleared in onDestroyView; while it is null, taps on history entries
     * are ignored.
     */
    private OnJustFanCall<String> onJustFanCall;
    /**
     * Index of the selected ranking tab, kept by the page listener and passed to the detail
     * activity; it stays 0 until the user swipes.
     */
    private int currentPage = 0;
    /**
     * Held as an ArrayList because it is put into the detail intent as a parcelable array list
     * extra; it stays null until a load succeeds with data.
     */
    private ArrayList<SearchTypeListEntity.DataDTO> dataDTOList;
    /**
     * The request in flight, kept so onDestroyView can dispose it; each retry replaces it with a
     * new observer.
     */
    private DisposableObserver<SearchTypeListEntity> mRecommendObserver;

    /**
     * 搜索记录
     *
     * @return
     */
    public static SearchRecordFragment newInstance() {
        return new SearchRecordFragment();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before the fetch, because the observer writes into mLoadingLayout and
        // the pager.
        View view = inflater.inflate(R.layout.layout_search_record, null);
        initView(view);

        getRankListData();
        return view;
    }

    private void initView(View view) {
        rl_history = view.findViewById(R.id.rl_history);
        mSearchRecord = view.findViewById(R.id.search_record);
        mLoadingLayout = view.findViewById(R.id.loading_layout);
        mTabLayout = view.findViewById(R.id.tab_layout);
        mViewPager = view.findViewById(R.id.view_pager);
        view.findViewById(R.id.iv_delete_all).setOnClickListener(this);
        // Retry reissues the whole category request from scratch.
        mLoadingLayout.setRetryListener(v -> {
            getRankListData();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mSearchRecordAdapter = new SearchHistoryAdapter(new SearchHistoryAdapter.OnHistoryItemClickListener() {
            @Override
            public void onItemClick(String text) {
                if (onJustFanCall != null) {
                    onJustFanCall.done(text);
                }
            }

            @Override
            public void onItemLongClick(int position) {
            }

            @Override
            public void showHistory(boolean isShow) {
                // History row and fold layout are always shown or hidden together, and visibility
                // is only set when it actually changes.
                if (rl_history != null && mSearchRecord != null) {
                    if (isShow) {
                        if (rl_history.getVisibility() != View.VISIBLE) {
                            rl_history.setVisibility(View.VISIBLE);
                            mSearchRecord.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (rl_history.getVisibility() != View.GONE) {
                            rl_history.setVisibility(View.GONE);
                            mSearchRecord.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        mSearchRecord.setAdapter(mSearchRecordAdapter);
    }

    /**
     * 添加搜索
     *
     * @param text
     */
    public void addSearchRecord(String text) {
        // Works only after onCreateView, since the adapter is created in initView.
        mSearchRecordAdapter.addHistoryData(text);
    }

    /**
     * 先获取分类，然后通过分类的ID获取里面的排行详情
     */
    private void getRankListData() {
        mRecommendObserver = new DisposableObserver<SearchTypeListEntity>() {
            @Override
            public void onNext(SearchTypeListEntity ranksortEntity) {
                // Three outcomes: code 0 with a non-empty list shows content and builds tabs, code
                // 0 with a null or empty list shows the empty state, and any other code shows the
                // error state with retry.
                if (ranksortEntity.getCode() == 0) {
                    if (ranksortEntity.getData() != null && !ranksortEntity.getData().isEmpty()) {
                        mLoadingLayout.showContent();
                        handlerRankingData(ranksortEntity.getData());
                    } else {
                        mLoadingLayout.showEmpty();
                    }
                } else {
                    mLoadingLayout.showError();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network failure ends in the same error state as a non-zero code.
                mLoadingLayout.showError();
            }

            @Override
            public void onComplete() {
            }
        };
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getSearchRecommend(), mRecommendObserver);
    }

    /**
     * 设置排行榜数据
     *
     * @param data
     */
    private void handlerRankingData(ArrayList<SearchTypeListEntity.DataDTO> data) {
        // Stored for later so startRankDetailActivity can hand the same categories to the detail
        // page.
        dataDTOList = data;
        int length = data.size();
        String[] titles = new String[length];
        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            titles[i] = data.get(i).getDescription();
            // Each category gets its own fragment, with this fragment as its detail listener so a
            // "see all" request reaches startRankDetailActivity.
            CommonRankFragment fragment = CommonRankFragment.newInstance(data.get(i), 0, 1);
            fragment.setRankDetailListener(this);
            list.add(fragment);
        }
        // For example, 3 categories give 3 titles, 3 fragments and an off-screen limit of 3, so
        // every ranking page stays created while the user swipes.
        if (length > 0) {
            mViewPager.setAdapter(new SimpleViewPagerAdapter(getChildFragmentManager(), list, titles));
            mTabLayout.setViewPager(mViewPager, titles);
            mViewPager.setOffscreenPageLimit(length);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Only selection is tracked, so currentPage always matches the tab shown last.
                    currentPage = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_delete_all) {
            // The confirm dialog's right button clears all history; its left button does nothing.
            CommonNoticeDialog.newInstance(null, "确认删除全部历史记录", null, "好的")
                    .setDialogClickListener(new DialogClickListener() {
                        @Override
                        public void leftClick() {
                        }

                        @Override
                        public void rightClick() {
                            if (mSearchRecordAdapter != null) {
                                mSearchRecordAdapter.clearData();
                            }
                        }
                    }).show(getChildFragmentManager());
        }
        // Runs for every click routed here, not only for the delete icon.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 用于别的页面设置搜索历史的选项点击之后的回调
     *
     * @param call
     */
    public void setRecordCall(OnJustFanCall<String> call) {
        onJustFanCall = call;
    }

    @Override
    public void onDestroyView() {
        // Disposing stops a late reply from touching mLoadingLayout or the pager after the view is
        // gone.
        super.onDestroyView();
        if (mRecommendObserver != null) {
            mRecommendObserver.dispose();
            mRecommendObserver = null;
        }
        // Dropping the callback means a host must call setRecordCall again after the view is
        // recreated.
        onJustFanCall = null;
    }

    /**
     * 排行榜完整页
     */
    @Override
    public void startRankDetailActivity() {
        // The detail page opens on the tab the user last selected here and receives the full
        // category list; any exception while starting it is only printed.
        try {
            Intent intent = new Intent(getActivity(), GiftRankDetailActivity.class);
            intent.putExtra("currentPage", currentPage);
            intent.putParcelableArrayListExtra("dataDTOList", dataDTOList);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
