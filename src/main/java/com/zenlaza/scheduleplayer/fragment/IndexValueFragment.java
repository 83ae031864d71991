/*
 * Shows the odds page for one match. It loads an odds list and then builds one tab per market,
 * each tab a child IndexValueItemFragment that receives the whole response. onCreateView first
 * finds the pager and the tab strip, then getData picks the endpoint by matctType: 1 takes the
 * football call, 2 the basketball call, and any other value sends nothing. A successful response
 * is stored in addsIndexValueEntity, and loadView rebuilds the tab titles, the title-to-fragment
 * map and the pager adapter from it. Observers are held in disposables, which onDestroyView
 * clears.
 */
package com.zenlaza.scheduleplayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenlaza.R;
import com.zenlaza.adapter.HomeTabAdapter;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.scheduleplayer.entity.AddsIndexValueEntity;
import com.zenlaza.scheduleplayer.ui.HackyViewPager;
import com.zenlaza.utils.RequestUtils;
import com.zenlaza.utils.ToastUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*指数fragment*/
public class IndexValueFragment extends Fragment {

    /**
     * The same keys are written by newInstance and read by onCreate, so the two must stay in step.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private int matchId;
    /**
     * Sport selector. getData and loadView both switch on 1 (football) and 2 (basketball).
     */
    private int matctType;

    HackyViewPager vp_fragment;
    /**
     * Keyed by tab title. HomeTabAdapter receives this map together with tabString, so every title
     * in tabString must be a key here. The three titles for each sport are distinct, so no entry
     * overwrites another.
     */
    private Map<String, Fragment> mFragmentList = new HashMap<>();
    HomeTabAdapter mViewPagerAdapter;
    private ArrayList<String> tabString = new ArrayList<>();
    SlidingTabLayout tabLayout;

    /**
     * Set only in onNext, and passed to every child fragment that loadView creates.
     */
    AddsIndexValueEntity addsIndexValueEntity;

    /**
     * Cleared in onDestroyView, which disposes any observer still waiting for a response.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public IndexValueFragment() {
        // Required empty public constructor
    }

    public static IndexValueFragment newInstance(int matchId, int matctType) {
        IndexValueFragment fragment = new IndexValueFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, matchId);
        args.putInt(ARG_PARAM2, matctType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            matchId = getArguments().getInt(ARG_PARAM1);
            matctType = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_index_value, container, false);
        // initView must run before getData, because a response calls loadView, and loadView uses
        // vp_fragment and tabLayout.
        initView(view);
        getData();
        return view;
    }

    private void getData() {
        // The football call takes matchId directly as its argument. The basketball call wraps
        // matchId in a map that becomes the request body.
        if (matctType == 1) {
            DisposableObserver<AddsIndexValueEntity> observer = new DisposableObserver<AddsIndexValueEntity>() {
                @Override
                public void onNext(AddsIndexValueEntity data) {
                    addsIndexValueEntity = data;
                    loadView();
                }

                @Override
                public void onError(Throwable t) {
                    // Shows the error message as a long toast; no tabs are built when the request
                    // fails.
                    ToastUtil.showLong(requireActivity(), t.getMessage());
                }

                @Override
                public void onComplete() {

                }
            };
            // The observer is added before subscribing, so clearing in onDestroyView also covers a
            // request still in flight.
            disposables.add(observer);
            RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.bfFootballOddsList(matchId), observer);
        } else if (matctType == 2) {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("matchId", matchId);
            DisposableObserver<AddsIndexValueEntity> observer = new DisposableObserver<AddsIndexValueEntity>() {
                @Override
                public void onNext(AddsIndexValueEntity data) {
                    addsIndexValueEntity = data;
                    loadView();
                }

                @Override
                public void onError(Throwable t) {
                    ToastUtil.showLong(requireActivity(), t.getMessage());
                }

                @Override
                public void onComplete() {

                }
            };
            disposables.add(observer);
            // Same handling as the football branch. Only the endpoint and the way matchId is sent
            // differ.
            RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.bfBasketballOddsList(RequestUtils.getRequestBody(paramsMap)), observer);

        }
    }

    private void initView(View view) {
        vp_fragment = view.findViewById(R.id.vp_fragment);
        tabLayout = view.findViewById(R.id.tabView);
    }

    private void loadView() {
        // Both collections are cleared first, so a second response rebuilds three tabs instead of
        // growing to six.
        tabString.clear();
        if (matctType == 1) {
            //足球
            tabString.add("让球");
            tabString.add("胜平负");
            tabString.add("总进球");
        } else if (matctType == 2) {
            //篮球
            tabString.add("让分");
            tabString.add("胜负");
            tabString.add("总分");
        }
        mFragmentList.clear();
        // The loop index becomes the child's type, so 0, 1 and 2 follow the order of the titles.
        // IndexValueItemFragment relies on that order for its headers and its filtering.
        for (int i = 0; i < tabString.size(); i++) {
            IndexValueItemFragment indexValueItemFragment = IndexValueItemFragment.newInstance(addsIndexValueEntity, i, matctType);
            mFragmentList.put(tabString.get(i), indexValueItemFragment);
        }
        // A new adapter is built on every call and uses the child fragment manager, because the
        // pages are nested inside this fragment. The tab strip is bound only after the pager has
        // its adapter.
        mViewPagerAdapter = new HomeTabAdapter(getChildFragmentManager(), mFragmentList, tabString);
        vp_fragment.setAdapter(mViewPagerAdapter);
        tabLayout.setViewPager(vp_fragment);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onDestroyView() {
        // Disposes pending observers so that a late response cannot call loadView against views
        // that are being destroyed.
        disposables.clear();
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
