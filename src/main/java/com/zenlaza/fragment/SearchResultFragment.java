/*
 * Shows live-search results of one search type ("all", "cname" or "uname") in a grid that supports
 * pull-to-refresh and load-more, using data from ZYTVDataManager.liveSearch. The host calls
 * liveSearch(keyword), which resets paging and bumps a sequence counter; refresh and load-more
 * reuse the four-argument liveSearch. Each response whose captured sequence no longer matches is
 * dropped, and current ones go through handlerSearchData, which picks a filler by type to rebuild
 * or extend the shared mEntities list behind the adapter, then toggles load-more and advances
 * currentPage. Row taps start playback or report header taps through the callback from
 * setTitleCall, and follow-button taps toggle follow state after a login check.
 */
package com.zenlaza.fragment;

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

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.adapter.SearchPageAdapter;
import com.zenlaza.anchor.AnchorUtils;
import com.zenlaza.entity.SearchEntity;
import com.zenlaza.entity.TitleEntity;
import com.zenlaza.entity.ZYChannel;
import com.zenlaza.entity.ZYTVDataManager;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.ui.LoadingLayout;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.UIUtils;
import com.zenlaza.utils.ZYTVPlayManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends ZYTVBaseFragment {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private LoadingLayout mLoadingLayout;

    private OnJustFanCall<Integer> onJustFanCall;

    private SearchPageAdapter mSearchPageAdapter;

    private GridLayoutManager gridLayoutManager;

    private String keyword;

    /**
     * Holds "all" until initData replaces it with the value stored by newInstance.
     */
    private String searchType = "all";

    /**
     * Page size sent as the request limit: 4 for "all" and 20 for "cname" or "uname", set in
     * initData; other types keep the current value.
     */
    private int pageNum = 4;
    /**
     * Derived from the response total by the channel and anchor fillers; the "all" filler never
     * sets it, so it stays 1 for that type.
     */
    private int totalPage = 1;
    /**
     * The next page to request; it is reset to 1 by a new search or refresh and advanced by
     * handlerSearchData after each accepted response.
     */
    private int currentPage = 1;
    /**
     * Generation counter: a new search or refresh increments it, and callbacks compare it with the
     * value they captured so late responses from older requests are ignored.
     */
    private int mSearchSeq = 0;

    /**
     * The same list instance is handed to the adapter, so the fillers mutate it in place and then
     * notify the adapter.
     */
    private List<MultiItemEntity> mEntities = new ArrayList<>();

    /**
     * Stores the type under "searchType", the key initData reads back.
     */
    public static SearchResultFragment newInstance(String searchType) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putString("searchType", searchType);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_search_result, null);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so pageNum keeps its default of 4 until this point.
        initData();
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            searchType = bundle.getString("searchType");
            if ("all".equals(searchType)) {
                pageNum = 4;
            } else if ("cname".equals(searchType)) {
                pageNum = 20;
            } else if ("uname".equals(searchType)) {
                pageNum = 20;
            }
        }
    }

    /**
     * Entry point for a new keyword. The list is cleared only when the view exists, because the
     * adapter is created in initView. Before the view exists the keyword is kept, but the inner
     * call sends nothing because mLoadingLayout is still null.
     */
    public void liveSearch(String keyword) {
        currentPage = 1;
        totalPage = 1;
        mSearchSeq++;
        this.keyword = keyword;
        if (mRecyclerView != null) {
            mEntities.clear();
            mSearchPageAdapter.notifyDataSetChanged();
        }
        // Requests page 1 with the freshly reset paging state.
        liveSearch(keyword, this.searchType, this.currentPage, this.pageNum);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (gridLayoutManager != null) {
            // Span count follows the current configuration, and the adapter is notified so the
            // span lookup is applied again.
            gridLayoutManager.setSpanCount(UIUtils.getSpanSize());
        }
        if (mSearchPageAdapter != null) {
            mSearchPageAdapter.notifyDataSetChanged();
        }
    }

    private void initView(View view) {
        mLoadingLayout = view.findViewById(R.id.loading_layout);

        mRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        gridLayoutManager = new GridLayoutManager(getActivity(), UIUtils.getSpanSize());
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mSearchPageAdapter = new SearchPageAdapter(mEntities);
        mRecyclerView.setAdapter(mSearchPageAdapter);

        mSearchPageAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
                // items of type 1 take a single span, everything else fills the row
                if (mSearchPageAdapter.getData().get(position).getItemType() == ZYChannel.ITEM_NORMAL_CHANNEL) {
                    return 1;
                } else {
                    // Non-channel rows, such as section headers, take the full row, for example 2
                    // spans when the grid has 2 columns.
                    if (gridLayoutManager != null) {
                        return gridLayoutManager.getSpanCount();
                    } else {
                        return UIUtils.getSpanSize();
                    }
                }
            }
        });

        // Registers the follow button so that taps on it reach onItemChildClick instead of only
        // the row click.
        mSearchPageAdapter.addChildClickViewIds(R.id.ranking_user_follow_status);

        mSearchPageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                try {
                    if (view.getId() == R.id.ranking_user_follow_status) {
                        // The cast expects a ZYChannel row, and any exception is caught and
                        // printed below.
                        MultiItemEntity entry = mSearchPageAdapter.getItem(position);
                        handlerFollowClick((ZYChannel) entry, position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mSearchPageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                try {
                    MultiItemEntity entry = mSearchPageAdapter.getItem(position);
                    handlerChannelClick(entry);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets paging and bumps the sequence so that an in-flight load-more response
                // cannot append to the refreshed list.
                currentPage = 1;
                totalPage = 1;
                mSearchSeq++;
                liveSearch(keyword, searchType, currentPage, pageNum);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // currentPage already points past the last loaded page because handlerSearchData
                // advanced it.
                liveSearch(keyword, searchType, currentPage, pageNum);

            }
        });
    }

    /**
     * Channel rows start playback with the uid when it is non-empty, otherwise with the cid.
     * Header rows built in searchAllData carry type 95 (anchors) or 96 (channels) and report 1 or
     * 2 to the title callback.
     */
    private void handlerChannelClick(MultiItemEntity entry) {
        if (entry instanceof ZYChannel) {
            ZYChannel channel = (ZYChannel) entry;
            ZYTVPlayManager.playChannel(getActivity(), TextUtils.isEmpty(channel.getUid()) ? channel.getCid() : channel.getUid(), "from_search_activity");
        } else {
            if (entry.getItemType() == 95) {
                if (onJustFanCall != null) {
                    onJustFanCall.done(1);
                }
            } else if (entry.getItemType() == 96) {
                if (onJustFanCall != null) {
                    onJustFanCall.done(2);
                }
            }
        }
    }

    /**
     * Chooses unfollow or follow from isLike. The local flag is flipped only in the success
     * callback, and the row is then refreshed by the position captured at tap time.
     */
    private void handlerFollowClick(final ZYChannel channel, final int position) {
        if (!AccountUtil.instance().isUserLogin()) {//未登录去登录
            ZYTVPhoneLoginActivity.launch(getActivity());
            return;
        }
        if (channel.isLike()) {
            SensorsUtils.getInstance().followClickEvent(channel, "全部关注", "取消关注", getActivity().getLocalClassName());
            AnchorUtils.instance().unFollowAnchor(channel.getUid(), new OnJustFanCall<String>() {
                @Override
                public void done(String s) {
                    ToastUtils.showLong(s);
                    channel.setLike(false);
                    mSearchPageAdapter.notifyItemChanged(position);
                }

                @Override
                public void failed(int code, String msg) {
                    ToastUtils.showLong(msg);
                }
            });
        } else {
            SensorsUtils.getInstance().followClickEvent(channel, "全部关注", "关注", getActivity().getLocalClassName());
            AnchorUtils.instance().followAnchor(channel.getUid(), new OnJustFanCall<String>() {
                @Override
                public void done(String s) {
                    channel.setLike(true);
                    mSearchPageAdapter.notifyItemChanged(position);
                    ToastUtils.showLong(s);
                }

                @Override
                public void failed(int code, String msg) {
                    ToastUtils.showLong(msg);
                }
            });
        }
    }

    /**
     * Sends page and limit as strings. With an empty key the refresh and load-more indicators are
     * closed and the empty state is shown; before the view exists, nothing happens at all.
     */
    public void liveSearch(String key, String type, int currentPage, int limit) {
        if (!TextUtils.isEmpty(key) && mLoadingLayout != null) {
            // Captures the generation at request time so both callbacks can detect that a newer
            // search has started.
            final int seq = mSearchSeq;
            ZYTVDataManager.instance().liveSearch(type, key, currentPage + "", limit + "", new OnJustFanCall<SearchEntity>() {

                @Override
                public void done(SearchEntity s) {
                    if (seq != mSearchSeq) {
                        return;
                    }
                    handlerSearchData(s);
                }

                @Override
                public void failed(int code, String msg) {
                    if (seq != mSearchSeq) {
                        return;
                    }
                    // A failure closes both indicators as unsuccessful and shows the message in
                    // the error state, leaving currentPage unchanged so the same page is requested
                    // again.
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh(false);
                        mRefreshLayout.finishLoadMore(false);
                    }
                    if (mLoadingLayout != null) {
                        mLoadingLayout.showError(msg);
                    }
                }
            });
        } else {
            if (mLoadingLayout != null) {
                // mRefreshLayout is created in initView together with mLoadingLayout, so the null
                // check on mLoadingLayout covers it.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                mLoadingLayout.showEmpty();
            }
        }
    }

    private void handlerSearchData(SearchEntity entity) {

        // An unrecognised type changes no data, but the indicators are still closed and the page
        // still advances.
        if ("all".equals(searchType)) {
            searchAllData(entity);
        } else if ("cname".equals(searchType)) {
            searchChannelData(entity);
        } else if ("uname".equals(searchType)) {
            searchAnchorData(entity);
        }

        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
            // Load-more stays on while pages remain: with total 45 and pageNum 20, totalPage is 3,
            // so it turns off after page 3 is loaded; currentPage then becomes 4.
            if (currentPage >= totalPage) {
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
        currentPage++;
    }

    private void searchAnchorData(SearchEntity mSearchEntity) {
        try {
            if (mSearchEntity == null) {
                mEntities.clear();
                mSearchPageAdapter.notifyDataSetChanged();
                mLoadingLayout.showEmpty();
                return;
            }
            List<ZYChannel> anchors = mSearchEntity.getAnchors();
            if (anchors != null && anchors.size() > 0) {
                // Ceiling division of total by page size: 45 with 20 gives 2 + 1 = 3, 40 gives 2,
                // and a total of zero or less gives 1.
                totalPage = mSearchEntity.getTotal() > 0 ? (mSearchEntity.getTotal() / pageNum + (mSearchEntity.getTotal() % pageNum == 0 ? 0 : 1)) : 1;
                // Later pages append to the list, while page 1 replaces it.
                if (currentPage > 1) {
                    mEntities.addAll(anchors);
                } else {
                    mEntities.clear();
                    mEntities.addAll(anchors);
                }
                mLoadingLayout.showContent();
                mSearchPageAdapter.notifyDataSetChanged();
            } else {
                mEntities.clear();
                mSearchPageAdapter.notifyDataSetChanged();
                mLoadingLayout.showEmpty();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void searchChannelData(SearchEntity mSearchEntity) {
        try {
            if (mSearchEntity == null) {
                mEntities.clear();
                mSearchPageAdapter.notifyDataSetChanged();
                mLoadingLayout.showEmpty();
                return;
            }
            List<ZYChannel> channels = mSearchEntity.getChannels();
            if (channels != null && channels.size() > 0) {
                // Same page-count formula as for anchors, applied to the channel total.
                totalPage = mSearchEntity.getTotal() > 0 ? (mSearchEntity.getTotal() / pageNum + (mSearchEntity.getTotal() % pageNum == 0 ? 0 : 1)) : 1;
                if (currentPage > 1) {
                    mEntities.addAll(channels);
                } else {
                    mEntities.clear();
                    mEntities.addAll(channels);
                }
                mLoadingLayout.showContent();
                mSearchPageAdapter.notifyDataSetChanged();
            } else {
                mEntities.clear();
                mSearchPageAdapter.notifyDataSetChanged();
                mLoadingLayout.showEmpty();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the whole list on each response, placing a header row before each non-empty group:
     * anchors under type 95, then channels under type 96.
     */
    private void searchAllData(SearchEntity mSearchEntity) {
        try {
            if (mSearchEntity == null) {
                mEntities.clear();
                mSearchPageAdapter.notifyDataSetChanged();
                mLoadingLayout.showEmpty();
                return;
            }
            List<ZYChannel> anchors = mSearchEntity.getAnchors();
            mEntities.clear();
            if (anchors != null && anchors.size() > 0) {

                // When exactly four anchors arrive, the fourth is removed from the response list
                // itself, so three are shown; any other count is left as is.
                if (anchors.size() == 4) {
                    anchors.remove(3);
                }
                mEntities.add(new TitleEntity("相关主播", 95, "全部"));
                mEntities.addAll(anchors);
            }

            List<ZYChannel> channels = mSearchEntity.getChannels();
            if (channels != null && channels.size() > 0) {
                mEntities.add(new TitleEntity("相关直播间", 96, "全部"));
                mEntities.addAll(channels);
            }

            if ((channels != null && channels.size() > 0) || (anchors != null && anchors.size() > 0)) {
                mLoadingLayout.showContent();
                // Passes the same list the adapter already holds and lets setList refresh the
                // display.
                mSearchPageAdapter.setList(mEntities);
            } else {//两个数据都是空的时候才显示空状态
                mEntities.clear();
                mSearchPageAdapter.notifyDataSetChanged();
                mLoadingLayout.showEmpty();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The callback receives 1 for an anchors-header tap and 2 for a channels-header tap.
     */
    public void setTitleCall(OnJustFanCall<Integer> call) {
        this.onJustFanCall = call;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && currentPage == 1) {
            if (mSearchPageAdapter != null) {
                if (mEntities.size() > 0) {
                    mLoadingLayout.showContent();
                    mSearchPageAdapter.setList(mEntities);
                } else {
                    mEntities.clear();
                    mSearchPageAdapter.notifyDataSetChanged();
                    mLoadingLayout.showEmpty();
                }
            }
        }
    }

}
