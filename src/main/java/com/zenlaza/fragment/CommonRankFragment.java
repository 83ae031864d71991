/*
 * Shows one leaderboard list with pull-to-refresh and a retry button. The classify entry, tab
 * index and mode come from the fragment arguments, or from saved state when there are no
 * arguments. refreshData derives user type, time type and top count from them and requests the
 * rank list, and showData turns each returned row into an item whose view type depends on the
 * activity type. A footer is added once when the view is built. The entities list is handed to the
 * adapter and indexed by the click handlers with adapter positions.
 */
package com.zenlaza.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenlaza.R;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.adapter.SearchRankingAdapter;
import com.zenlaza.anchor.AnchorUtils;
import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.entity.RankListEntity;
import com.zenlaza.entity.SearchTypeListEntity;
import com.zenlaza.entity.TopRankListDataItem;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.ui.LoadingLayout;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.ZYTVPlayManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class CommonRankFragment extends ZYTVBaseLazyFragment {

    // 排行榜类型和数据
    private SearchTypeListEntity.DataDTO mProgramClassify;

    /**
     * The same key is used for the factory arguments and for saved state, so onCreate can read
     * from either source.
     */
    public static final String KEY_NAME = "rankType";

    private RecyclerView mHomePageList;

    private LoadingLayout mLoadingLayout;

    private RefreshLayout mRefreshLayout;

    private SearchRankingAdapter searchRankingAdapter;

    /**
     * Rebuilt by showData on each successful load; it is cleared first, so a refresh replaces the
     * rows instead of appending to them.
     */
    private List<MultiItemEntity> entities = new ArrayList<>();

    /**
     * 0 means the full list: parameters come from the sub-config at currentPosition and the footer
     * shows rule text. Any other value uses the classify's own parameters and a link footer.
     */
    private int fromType = 0;

    /**
     * Used as an index into the classify's sub-config list when fromType is 0. It also picks
     * between the two footer texts of each activity type.
     */
    private int currentPosition = 0;//当前tab位置

    /**
     * Optional; while it is unset, a tap on the link footer only records the click.
     */
    private RankDetailListener rankDetailListener;


    /**
     * All three values go into the arguments bundle so they survive the system recreating the
     * fragment. The parameter named formType is stored under the "fromType" key.
     */
    public static CommonRankFragment newInstance(SearchTypeListEntity.DataDTO programClassify, int currentPosition,int formType) {
        CommonRankFragment fragment = new CommonRankFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_NAME, programClassify);
        bundle.putInt("currentPosition", currentPosition);
        bundle.putInt("fromType", formType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The listener is not kept in the arguments, so a recreated fragment has no listener until the
     * host sets it again.
     */
    public void setRankDetailListener(RankDetailListener rankDetailListener) {
        this.rankDetailListener = rankDetailListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments take precedence; saved state is read only when there are no arguments. Any
        // exception is logged and leaves the defaults: null classify, position 0 and fromType 0.
        try {
            Bundle bundle = getArguments();
            if (bundle!=null){
                mProgramClassify = bundle.getParcelable(KEY_NAME);
                currentPosition = bundle.getInt("currentPosition");
                fromType = bundle.getInt("fromType");
            }else if (savedInstanceState != null){
                mProgramClassify = savedInstanceState.getParcelable(KEY_NAME);
                currentPosition = savedInstanceState.getInt("currentPosition");
                fromType = savedInstanceState.getInt("fromType");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Listeners and the footer are wired before loadData, so a response always reaches a fully
        // set-up adapter.
        View rootView = inflater.inflate(R.layout.fragment_common_rank, container, false);
        initView(rootView);
        loadData();
        return rootView;
    }

    private void initView(@NonNull View rootView) {
        mHomePageList = rootView.findViewById(R.id.home_page_list);
        mRefreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        mLoadingLayout = rootView.findViewById(R.id.loading_layout);

        // Pull-to-refresh reissues the same request; the observer's onComplete or onError ends the
        // refresh animation.
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        // The loading layout's retry button repeats the request, then records the click for
        // analytics.
        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The adapter is created over the entities list itself, so showData and the click handlers
        // work on the same instance.
        mHomePageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchRankingAdapter = new SearchRankingAdapter(entities);
        mHomePageList.setAdapter(searchRankingAdapter);
        //跳转详情
        searchRankingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only item types 1 and 2 open playback; showData gives these to classifies with
                // user type 0 and to activity type 7. Types 3, 4 and 5 ignore row taps.
                MultiItemEntity multiItemEntity = entities.get(position);
               if (multiItemEntity.getItemType() == 1 || multiItemEntity.getItemType() == 2){
                    TopRankListDataItem topRankListDataItem= (TopRankListDataItem) multiItemEntity;
                    getRankDetail(topRankListDataItem);
                }
            }
        });
        //关注
        searchRankingAdapter.addChildClickViewIds(R.id.list_item_user_focus);
        searchRankingAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                try {
                    // Only the follow button registered just above reaches this branch.
                    if (view.getId() == R.id.list_item_user_focus){
                        MultiItemEntity multiItemEntity = entities.get(position);
                        if (multiItemEntity instanceof TopRankListDataItem){
                            TopRankListDataItem topRankListDataItem= (TopRankListDataItem) multiItemEntity;
                            // Rows without a uid are ignored; otherwise a LiveChannelInfo is
                            // filled with name, channel type, uid and the current follow flag,
                            // because handlerFollowClick and its analytics event take that type.
                            if (TextUtils.isEmpty(topRankListDataItem.getUid()))
                                return;

                            LiveChannelInfo channel = new LiveChannelInfo();
                            channel.setUname(topRankListDataItem.getUname());
                            channel.setMatchtype(topRankListDataItem.getChannelType());
                            channel.set_id(topRankListDataItem.getUid());
                            channel.setIsFavorite(topRankListDataItem.isFollow());
                            handlerFollowClick(channel, adapter, position);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        addFootView();
    }

    /**
     * Starts playback with the row's uid as the channel id, tagged with the source
     * "from_rank_list". A null row is ignored.
     */
    private void getRankDetail(TopRankListDataItem topRankListDataItem) {
        if (topRankListDataItem == null)
            return;
        String sid = topRankListDataItem.getUid();
        ZYTVPlayManager.playChannel(getContext(), sid, "from_rank_list");
    }

    /**
     * Runs only once, from initView, so the footer reflects fromType, activity type and
     * currentPosition at view creation. For example, activity type 9 at position 1 gets the second
     * text with StringUtil's coin name inserted, while type 10 gets no footer.
     */
    private void addFootView(){
        if (fromType == 0){
            String descText ;
            // Activity types 7 and 9 have fixed texts and type 10 has none. All other types are
            // split by the classify's user type (0 for anchors) and then by tab, with position 0
            // taking the first text.
            switch (mProgramClassify.getActivityType()){
                case 7:
                    if (currentPosition == 0){
                        descText  = "1.人气主播周榜为全站主播本周新增饭团数排名\n2.每周日24点截止周榜\n";
                    }else {
                        descText  = "1.人气主播月榜为全站主播本月新增饭团数排名\n2.每月最后一日24点截止月榜\n";
                    }
                    break;
                case 9:
                    if (currentPosition == 0){
                     descText = "1.砸蛋达人为全站用户进行砸蛋游戏所获"+StringUtil.getCoinName()+"排名\n2.每天24点截止榜单\n";
                    }else {
                        descText = "1.砸蛋PK王为全站用户进行砸蛋PK所获"+StringUtil.getCoinName()+"排名\n2.每天24点截止榜单\n";
                    }
                    break;
                case 10:
                    descText = null;
                    break;
                default:
                    if (mProgramClassify.getUserType() == 0){//主播
                        if (currentPosition == 0){
                            descText  = "1.明星主播周榜为全站主播本周所获贡献值排名\n2.每周日24点截止周榜\n";
                        }else {
                            descText  = "1.明星主播月榜为全站主播本月所获贡献值排名\n2.每月最后一日24点截止月榜\n";
                        }
                    }else {//用户
                        if (currentPosition == 0){
                          descText  = "1.富豪实力周榜为全站用户本周礼物贡献值排名\n2.每周日24点截止周榜\n";
                        }else {
                          descText  = "1.富豪实力月榜为全站用户本月礼物贡献值排名\n2.每月最后一日24点截止月榜\n";
                        }
                    }
                    break;

            }

            // A footer is added only for non-empty text, so the null set for type 10 skips it.
            if (!TextUtils.isEmpty(descText)) {
                @SuppressLint("InflateParams") View headView = View.inflate(getContext(), R.layout.layout_ranking_bottom_item, null);
                TextView tvDesc = headView.findViewById(R.id.common_title);
                tvDesc.setText(descText);
                searchRankingAdapter.addFooterView(headView);
            }
        }else {
            // Summary mode: the footer is a link row titled with the classify's description, and
            // the host decides through the listener what opening the full list means.
            @SuppressLint("InflateParams") View headView = View.inflate(getContext(), R.layout.layout_search_ranking_title_item, null);
            TextView tvCommonTitle = headView.findViewById(R.id.common_title);
            String title = String.format("查看完整%s单", mProgramClassify.getDescription());
            tvCommonTitle.setText(title);
            headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rankDetailListener != null){
                        rankDetailListener.startRankDetailActivity();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            searchRankingAdapter.addFooterView(headView);
        }
    }



    /**
     * 关注
     */
    private void handlerFollowClick(LiveChannelInfo channelInfo, final BaseQuickAdapter adapter, final int position) {
        // A user who is not logged in is sent to the phone login screen and the click is dropped,
        // so they must tap again after logging in.
        if (!AccountUtil.instance().isUserLogin()) {
            ZYTVPhoneLoginActivity.launch(getActivity());
            return;
        }
        // The flag captured when the row was clicked decides the direction: a followed channel is
        // unfollowed, any other is followed.
        if (channelInfo.isIsFavorite()) {//取关
            // The analytics event is sent with the host activity's class name before the request,
            // so it is recorded whether or not the request succeeds.
            SensorsUtils.getInstance().followClickEvent(channelInfo, "全部关注", "取消关注", getActivity().getLocalClassName());
            AnchorUtils.instance().unFollowAnchor(channelInfo.get_id(), new OnJustFanCall<String>() {
                @Override
                public void done(String res) {
                    try {
                        // On success the temporary LiveChannelInfo and the row's follow flag are
                        // updated, and the row at the position captured on click is rebound.
                        channelInfo.setIsFavorite(false);
                        ((TopRankListDataItem) entities.get(position)).setFollow(false);
                        adapter.notifyItemChanged(position);
                        ToastUtils.showLong(res);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void failed(int code, String desc) {
                    // On failure the server's description is shown and the row keeps its previous
                    // follow state.
                    ToastUtils.showLong(desc);
                }
            });
        } else {//关注
            SensorsUtils.getInstance().followClickEvent(channelInfo, "全部关注", "关注", getActivity().getLocalClassName());
            AnchorUtils.instance().followAnchor(channelInfo.get_id(), new OnJustFanCall<String>() {
                @Override
                public void done(String res) {
                    try {
                        // Mirrors the unfollow path with the flag set to true. The position
                        // captured on click is used as-is, and an index past the end of the
                        // current list throws and is caught below.
                        channelInfo.setIsFavorite(true);
                        ((TopRankListDataItem) entities.get(position)).setFollow(true);
                        adapter.notifyItemChanged(position);
                        ToastUtils.showLong(res);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void failed(int code, String desc) {
                    ToastUtils.showLong(desc);
                }
            });
        }

    }






    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Writes the same keys as the arguments, so onCreate's saved-state branch can restore all
        // three values.
        try {
            // 保存类型和数据
            outState.putParcelable(KEY_NAME, mProgramClassify);
            outState.putInt("currentPosition",currentPosition);
            outState.putInt("fromType",fromType);
            super.onSaveInstanceState(outState);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void loadData() {
        // Returns without requesting until isVisible, kept by the lazy base class, is true. A null
        // classify also skips the request, leaving the loading layout unchanged.
        if (!isVisible)// 还没到该页面
            return;
        if (mProgramClassify != null) {
            refreshData();
        }
    }

    private void refreshData() {
        int userType,timeType,top;
        // In full mode, each of the three parameters comes from the sub-config at currentPosition
        // when that is above 0. At position 0 it comes from the classify itself if there are no
        // sub-configs, otherwise from sub-config 0. Example: at position 1 with two sub-configs,
        // userType, timeType and top all come from sub-config 1.
        if (fromType == 0){
            if (currentPosition > 0){
                userType = mProgramClassify.getSubConfigList().get(currentPosition).getUserType();
            }else if (mProgramClassify.getSubConfigList() == null || mProgramClassify.getSubConfigList().isEmpty()) {
                userType = mProgramClassify.getUserType();
            }else {
                userType = mProgramClassify.getSubConfigList().get(0).getUserType();
            }
            if (currentPosition > 0){
                timeType = mProgramClassify.getSubConfigList().get(currentPosition).getTimeType();
            }else if (mProgramClassify.getSubConfigList() == null || mProgramClassify.getSubConfigList().isEmpty()) {
                timeType = mProgramClassify.getTimeType();
            }else {
                timeType = mProgramClassify.getSubConfigList().get(0).getTimeType();
            }
            if (currentPosition > 0){
                top = mProgramClassify.getSubConfigList().get(currentPosition).getTop();
            }else if (mProgramClassify.getSubConfigList() == null || mProgramClassify.getSubConfigList().isEmpty()) {
                top = mProgramClassify.getTop();
            }else {
                top = mProgramClassify.getSubConfigList().get(0).getTop();
            }
        }else {
            // Summary mode ignores tabs and sub-configs and uses the classify's own three values.
            userType = mProgramClassify.getUserType();
            timeType = mProgramClassify.getTimeType();
            top = mProgramClassify.getTop();
        }

        // Activity type and uniq id are passed straight from the classify whatever the mode.
        RetrofitHttpManager.getInstance().toSubscribe(
                RetrofitHttpManager.getInstance().httpInterface.getRankList(
                        mProgramClassify.getActivityType(),
                        userType,
                        timeType,
                        top,
                        mProgramClassify.getUniqId()), new DisposableObserver<RankListEntity>() {
            @Override
            public void onNext(@NonNull RankListEntity rankListEntity) {
                // Code 0 with rows shows the content, code 0 with null or empty data shows the
                // empty state, and any other code shows the error state. onNext does not end the
                // refresh animation; onComplete or onError does.
                if (rankListEntity.getCode() == 0) {
                    if (rankListEntity.getData() == null || rankListEntity.getData().isEmpty()){
                        mLoadingLayout.showEmpty();
                    }else {
                        mLoadingLayout.showContent();
                        showData(rankListEntity.getData());
                    }
                }else {
                    mLoadingLayout.showError();
                }
            }
            @Override
            public void onError(@NonNull Throwable e) {
                mLoadingLayout.showError();
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onComplete() {
                mRefreshLayout.finishRefresh();
            }
        });
    }

    //注意userType
    private void showData(List<RankListEntity.DataDTO> data) {
        // Item type per activity type: 7 gives 2, 9 gives 4, 10 gives 5. Any other type gives 1
        // for user type 0 and 3 otherwise. The row click handler acts only on types 1 and 2.
        entities.clear();
        switch (mProgramClassify.getActivityType()){
            case 7:
                for (RankListEntity.DataDTO datum : data) {
                    TopRankListDataItem topRankListDataItem = TopRankListDataItem.fromDataDTO(datum);
                    topRankListDataItem.setItemType(2);
                    entities.add(topRankListDataItem);
                }
                break;
            case 9:
                for (RankListEntity.DataDTO datum : data) {
                    TopRankListDataItem topRankListDataItem = TopRankListDataItem.fromDataDTO(datum);
                    topRankListDataItem.setItemType(4);
                    entities.add(topRankListDataItem);
                }
                break;
            case 10:
                for (RankListEntity.DataDTO datum : data) {
                    TopRankListDataItem topRankListDataItem = TopRankListDataItem.fromDataDTO(datum);
                    topRankListDataItem.setItemType(5);
                    entities.add(topRankListDataItem);
                }
                break;
            default:
                // The item type here follows the classify's own user type, even when the request
                // used a sub-config's user type.
                if (mProgramClassify.getUserType() == 0){//主播
                    for (RankListEntity.DataDTO datum : data) {
                        TopRankListDataItem topRankListDataItem = TopRankListDataItem.fromDataDTO(datum);
                        topRankListDataItem.setItemType(1);
                        entities.add(topRankListDataItem);
                    }
                }else {//用户
                    for (RankListEntity.DataDTO datum : data) {
                        TopRankListDataItem topRankListDataItem = TopRankListDataItem.fromDataDTO(datum);
                        topRankListDataItem.setItemType(3);
                        entities.add(topRankListDataItem);
                    }
                }
                break;
        }
        // The same list instance the click handlers index is handed back to the adapter, which
        // then shows the rebuilt rows.
        searchRankingAdapter.setList(entities);
    }




    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    /**
     * Implemented by the host to open the full ranking screen when the summary footer is tapped.
     */
    public interface RankDetailListener{
        void startRankDetailActivity();
    }

}
