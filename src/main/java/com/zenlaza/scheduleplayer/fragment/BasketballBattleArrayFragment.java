/*
 * Shows a basketball match lineup screen. It fetches one match's player data by matchId, then
 * fills the home and away team headers, two player lists and a top-performer comparison list.
 * onCreate reads the arguments, and onCreateView binds the views through initView and then starts
 * getData at once. The observer in getData hands each response to initData, which settles the
 * whole-page empty state through isEmpty and then fills each of the three sections separately,
 * each with its own LoadingLayout empty view. The observer is kept in a field so onDestroyView can
 * dispose it, and the remaining lifecycle overrides only forward events to the analytics tracking
 * helper.
 */
package com.zenlaza.scheduleplayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlaza.R;
import com.zenlaza.entity.BfBasketballBattleArrayEntity;
import com.zenlaza.entity.BfBasketballBattleArrayTopEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.scheduleplayer.adapter.BasketballBattleArrayAdapter;
import com.zenlaza.scheduleplayer.adapter.BasketballBattleArrayTopAdapter;
import com.zenlaza.scheduleplayer.utlis.OnAdapterNotDataListener;
import com.zenlaza.ui.CircleImageView;
import com.zenlaza.ui.LoadingLayout;
import com.zenlaza.utils.ImageLoaderUtil;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class BasketballBattleArrayFragment extends Fragment {


    /**
     * Bundle keys shared by newInstance and onCreate; both must use the same constants, or the
     * values read back default to 0.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Match id sent to bfBasketballBattleArray in getData; it is 0 when the fragment was created
     * without arguments.
     */
    private int matchId;
    private int matctType;

    CircleImageView ivHomeAvatar;
    TextView tvHomeName;
    TextView tvHomeCount;
    RecyclerView rvHome;
    CircleImageView ivAwayAvatar;
    TextView tvAwayName;
    TextView tvAwayCount;
    RecyclerView rvAway;

    LinearLayout llTopScorer;
    RecyclerView rvTopScorer;

    /**
     * Empty-state holders, used in initData for the top-performer list (1), the home players (2)
     * and the away players (3).
     */
    private LoadingLayout mLoadingLayout1;
    private LoadingLayout mLoadingLayout2;
    private LoadingLayout mLoadingLayout3;
    /**
     * Held so onDestroyView can dispose the request; otherwise a late response could still reach
     * initData after the views are gone.
     */
    private DisposableObserver<BfBasketballBattleArrayEntity> mObserver;
    /**
     * Whole-page empty image and the content scroll view; isEmpty makes exactly one of them
     * visible.
     */
    LinearLayout llEmptyImage;
    NestedScrollView nv_item;

    public BasketballBattleArrayFragment() {
        // Required empty public constructor
    }


    /**
     * Factory that packs both ints into the arguments Bundle, so the values are restored when the
     * system recreates the fragment, which constructor parameters would not be.
     */
    public static BasketballBattleArrayFragment newInstance(int matchId, int matctType) {
        BasketballBattleArrayFragment fragment = new BasketballBattleArrayFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, matchId);
        args.putInt(ARG_PARAM2, matctType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was not built through newInstance, and the
        // fields then stay 0.
        if (getArguments() != null) {
            matchId = getArguments().getInt(ARG_PARAM1);
            matctType = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_basketball_battle_array, container, false);
        // initView must run before getData, because the response callback writes into the views it
        // looks up.
        initView(view);
        getData();
        return view;
    }

    public void initView(View view){
        mLoadingLayout1 = view.findViewById(R.id.loading_layout1);
        mLoadingLayout1.setEmptyImage(R.drawable.ic_match_schedule_no_data);
        mLoadingLayout2 = view.findViewById(R.id.loading_layout2);
        mLoadingLayout2.setEmptyImage(R.drawable.ic_match_schedule_no_data);
        mLoadingLayout3 = view.findViewById(R.id.loading_layout3);
        mLoadingLayout3.setEmptyImage(R.drawable.ic_match_schedule_no_data);

        llEmptyImage = view.findViewById(R.id.ll_empty_image);
        nv_item = view.findViewById(R.id.nv_item);

        ivHomeAvatar = view.findViewById(R.id.iv_home_avatar);
        tvHomeName = view.findViewById(R.id.tv_home_name);
        tvHomeCount = view.findViewById(R.id.tv_home_count);
        rvHome = view.findViewById(R.id.rv_home);
        ivAwayAvatar = view.findViewById(R.id.iv_away_avatar);
        tvAwayName = view.findViewById(R.id.tv_away_name);
        tvAwayCount = view.findViewById(R.id.tv_away_count);
        rvAway = view.findViewById(R.id.rv_away);
        llTopScorer = view.findViewById(R.id.ll_top_scorer);
        rvTopScorer = view.findViewById(R.id.rv_top_scorer);
    }

    /**
     * Any null along the chain (data, team object) throws inside the try, and the catch also shows
     * the empty image. Example: home has 5 players but the away list is empty, so the empty image
     * shows even though one team has data.
     */
    public void isEmpty(BfBasketballBattleArrayEntity bfLeagueEventTechEntity) {
        try {
            // Content is shown only when both teams have player data
            if (bfLeagueEventTechEntity.getData().getHomeTeamScoreData().getPlayerScoreDataList() != null && !bfLeagueEventTechEntity.getData().getHomeTeamScoreData().getPlayerScoreDataList().isEmpty()
                    &&
                    bfLeagueEventTechEntity.getData().getAwayTeamScoreData().getPlayerScoreDataList() != null && !bfLeagueEventTechEntity.getData().getAwayTeamScoreData().getPlayerScoreDataList().isEmpty()
            ) {
                llEmptyImage.setVisibility(View.GONE);
                nv_item.setVisibility(View.VISIBLE);
            } else {
                llEmptyImage.setVisibility(View.VISIBLE);
                nv_item.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            llEmptyImage.setVisibility(View.VISIBLE);
            nv_item.setVisibility(View.GONE);
        }
    }

    private void initData(BfBasketballBattleArrayEntity bfLeagueEventTechEntity) {

        // Runs before the sections are filled, so page visibility is settled even when a single
        // section later shows its own empty view.
        isEmpty(bfLeagueEventTechEntity);

        // Home section: a missing data or home object shows the home empty view, and so does a
        // present team whose player list is null or empty.
        if (bfLeagueEventTechEntity.getData() != null && bfLeagueEventTechEntity.getData().getHomeTeamScoreData() !=null){
            BfBasketballBattleArrayEntity.DataDTO.HomeTeamScoreDataDTO homeTeamEntity = bfLeagueEventTechEntity.getData().getHomeTeamScoreData();
            ImageLoaderUtil.loadCacheImg(ivHomeAvatar,homeTeamEntity.getLogo(),R.drawable.ic_bf_default_avatar);
            tvHomeName.setText(homeTeamEntity.getName());
            tvHomeCount.setText(homeTeamEntity.getScore());

            if (homeTeamEntity.getPlayerScoreDataList()==null || homeTeamEntity.getPlayerScoreDataList().isEmpty()){
                mLoadingLayout2.showEmpty();
            }else {
                BasketballBattleArrayAdapter adapter = new BasketballBattleArrayAdapter(R.layout.item_bf_basketball_battle_array_rv);
                // Constructed only for its effect on the adapter, list and loading layout; the
                // instance is not stored.
                new OnAdapterNotDataListener(requireActivity(), adapter,rvHome,mLoadingLayout2);
                adapter.setList(homeTeamEntity.getPlayerScoreDataList());
                rvHome.setLayoutManager(getLinearLayoutManager());
                rvHome.setAdapter(adapter);
            }
        }else {
            mLoadingLayout2.showEmpty();
        }

        if (bfLeagueEventTechEntity.getData() != null && bfLeagueEventTechEntity.getData().getAwayTeamScoreData() !=null){
            // The away team reuses the home team DTO type, so both sections read the same getters.
            BfBasketballBattleArrayEntity.DataDTO.HomeTeamScoreDataDTO awayTeamEntity = bfLeagueEventTechEntity.getData().getAwayTeamScoreData();
            ImageLoaderUtil.loadCacheImg(ivAwayAvatar,awayTeamEntity.getLogo(),R.drawable.ic_bf_default_avatar);
            tvAwayName.setText(awayTeamEntity.getName());
            tvAwayCount.setText(awayTeamEntity.getScore());
            if (awayTeamEntity.getPlayerScoreDataList()==null || awayTeamEntity.getPlayerScoreDataList().isEmpty()){
                mLoadingLayout3.showEmpty();
            }else {
                BasketballBattleArrayAdapter adapter = new BasketballBattleArrayAdapter(R.layout.item_bf_basketball_battle_array_rv);
                new OnAdapterNotDataListener(requireActivity(), adapter,rvAway,mLoadingLayout3);
                rvAway.setLayoutManager(getLinearLayoutManager());
                adapter.setList(awayTeamEntity.getPlayerScoreDataList());
                rvAway.setAdapter(adapter);
            }
        }else {
            mLoadingLayout3.showEmpty();
        }

        // Builds up to three rows, one per category, each pairing the home and away player for
        // that stat.
        if (bfLeagueEventTechEntity.getData() != null && bfLeagueEventTechEntity.getData().getTeamTopScorerPlayer() !=null){
            List<BfBasketballBattleArrayTopEntity> mDatas = new ArrayList<>();

            // Each category has its own try, so a null home or away team object, which throws on
            // the chained getter, skips only that row. Example: scorer and assist present but away
            // rebound null gives two rows.
            try {
                BfBasketballBattleArrayEntity.DataDTO.TeamTopScorerPlayerDTO.HomeTeamDTO.AssistDTOX  scorerHome = bfLeagueEventTechEntity.getData().getTeamTopScorerPlayer().getHomeTeam().getScorer();
                BfBasketballBattleArrayEntity.DataDTO.TeamTopScorerPlayerDTO.HomeTeamDTO.AssistDTOX  scorerAway = bfLeagueEventTechEntity.getData().getTeamTopScorerPlayer().getAwayTeam().getScorer();
                if (scorerHome !=null && scorerAway !=null){
                    // A row is added only when both sides exist; the string is the row's label.
                    mDatas.add(new BfBasketballBattleArrayTopEntity("得分",scorerHome,scorerAway));
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            try {
                BfBasketballBattleArrayEntity.DataDTO.TeamTopScorerPlayerDTO.HomeTeamDTO.AssistDTOX  scorerHome = bfLeagueEventTechEntity.getData().getTeamTopScorerPlayer().getHomeTeam().getRebound();
                BfBasketballBattleArrayEntity.DataDTO.TeamTopScorerPlayerDTO.HomeTeamDTO.AssistDTOX  scorerAway = bfLeagueEventTechEntity.getData().getTeamTopScorerPlayer().getAwayTeam().getRebound();
                if (scorerHome !=null && scorerAway !=null) {
                    mDatas.add(new BfBasketballBattleArrayTopEntity("篮板",scorerHome,scorerAway));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                BfBasketballBattleArrayEntity.DataDTO.TeamTopScorerPlayerDTO.HomeTeamDTO.AssistDTOX  scorerHome = bfLeagueEventTechEntity.getData().getTeamTopScorerPlayer().getHomeTeam().getAssist();
                BfBasketballBattleArrayEntity.DataDTO.TeamTopScorerPlayerDTO.HomeTeamDTO.AssistDTOX  scorerAway = bfLeagueEventTechEntity.getData().getTeamTopScorerPlayer().getAwayTeam().getAssist();
                if (scorerHome !=null && scorerAway !=null){
                    mDatas.add(new BfBasketballBattleArrayTopEntity("助攻",scorerHome,scorerAway));
                }
            }catch (Exception e){
                e.printStackTrace();
            }




            // When all three categories are missing or fail, the list stays empty and the
            // top-section empty view is shown.
            if (mDatas.isEmpty()){
                mLoadingLayout1.showEmpty();
            }else {
                BasketballBattleArrayTopAdapter adapter = new BasketballBattleArrayTopAdapter(R.layout.item_bf_basketball_battle_array_top_rv);
                new OnAdapterNotDataListener(requireActivity(), adapter,rvTopScorer,mLoadingLayout1);
                adapter.setList(mDatas);
                rvTopScorer.setLayoutManager(getLinearLayoutManager());
                rvTopScorer.setAdapter(adapter);
            }


        }else {
            mLoadingLayout1.showEmpty();
        }

    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached; the catch
     * turns that into a null return, which is then passed to setLayoutManager.
     */
    private LinearLayoutManager getLinearLayoutManager() {
        try {
            return new LinearLayoutManager(requireActivity());
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
    /**
     * 数据
     */
    public void getData() {

        // Requests lineup data for matchId; how the subscription is run is left to toSubscribe.
        Observable<BfBasketballBattleArrayEntity> observable = RetrofitHttpManager.getInstance().httpInterface.bfBasketballBattleArray(matchId);
        RetrofitHttpManager.getInstance().toSubscribe(observable, mObserver = new DisposableObserver<BfBasketballBattleArrayEntity>() {
            @Override
            public void onNext(BfBasketballBattleArrayEntity result) {

                // Each emitted response rebuilds all three sections and the page visibility.
                initData(result);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * This and the lifecycle overrides below call super and then report the event to the analytics
     * tracking helper.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onDestroyView() {
        // Disposing stops further callbacks to initData. Clearing the field means a repeated call
        // skips the dispose.
        if (mObserver != null) {
            mObserver.dispose();
            mObserver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
