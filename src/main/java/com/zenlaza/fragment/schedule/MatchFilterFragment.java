/*
 * Shows one of the host activity's filter lists, leagues or countries, as a three-column grid with
 * section headers. Around the grid are a letter index bar and buttons to select all, flip
 * selection and confirm. newInstance stores the type in the arguments, and onCreate reads it back.
 * onCreateView then takes the matching list from MatchFilterActivity, collects the header names
 * and wires the views in initView. Selection lives on the FiltrationEntity objects themselves, so
 * the adapter, setAllSelected and getSelectedId all work on the same dataList. Dragging on the
 * letter bar finds the header with that name and smooth-scrolls it to the top.
 */
package com.zenlaza.fragment.schedule;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlaza.R;
import com.zenlaza.activity.MatchFilterActivity;
import com.zenlaza.adapter.FiltrationAdapter;
import com.zenlaza.entity.FiltrationEntity;
import com.zenlaza.ui.LetterIndexView;
import com.zenlaza.utils.GridSectionAverageGapItemDecoration;
import com.lihang.ShadowLayout;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MatchFilterFragment extends Fragment {
    String TAG = "MatchFilterFragmentTAG";
    FiltrationAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Starts empty and is replaced in onCreateView by the list object returned from the activity,
     * which this class holds without copying.
     */
    List<FiltrationEntity> dataList = new ArrayList<>();
    private final static String TYPE = "FILTER_TYPE";
    /**
     * 0 picks leagues and 1 picks countries; any other value leaves dataList as the empty list it
     * was cleared to.
     */
    private int filterType;
    private TextView mTvLetterTip;
    private LetterIndexView mLetterId;
    /**
     * Names of the header entries, in list order, used as the letters of the index bar.
     */
    List<String> headerList = new ArrayList<>();

    TopSmoothScroller mTopScroller;
    TextView tvAllSelected;
    TextView tvAllNoSelected;
    ShadowLayout ivNobleBtn;
    TextView tvSelectedCount;

    /**
     * @param type 0 联赛 1 国家
     */
    public static MatchFilterFragment newInstance(int type) {
        MatchFilterFragment fragment = new MatchFilterFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments filterType stays 0, so the league list is shown.
        if (getArguments() != null) {
            filterType = getArguments().getInt(TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_filter, container, false);
        dataList.clear();
        // headerList is rebuilt on every view creation so the letter bar matches the data taken
        // below.
        headerList.clear();
        // The cast requires the host to be a MatchFilterActivity; any other host throws
        // ClassCastException.
        final MatchFilterActivity matchFilterActivity = (MatchFilterActivity) requireActivity();
        if(filterType == 0){
            dataList = matchFilterActivity.getMatchLeagues();
        }else if(filterType == 1){
            dataList = matchFilterActivity.getMatchCountry();
        }
        // Each header entry's name becomes one letter; headers A, B, E give headerList [A, B, E].
        for (int i = 0; i < dataList.size(); i++) {
            if(dataList.get(i).isHeader()){
                headerList.add(dataList.get(i).getLeagueName());
            }
        }

        initView(view);
        return view;
    }


    /**
     * With true every entry, headers included, is marked selected. With false each entry's state
     * is flipped rather than cleared, so if 3 of 5 are selected the other 2 end up selected. The
     * adapter is then told the whole data set changed.
     */
    public void setAllSelected(boolean bool) {
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                if(bool){
                    dataList.get(i).setSelected(bool);
                }else{
                    dataList.get(i).setSelected(!dataList.get(i).isSelected());
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }



    /**
     * Must run after dataList and headerList are filled, since the adapter and the letter bar take
     * them here.
     */
    public void initView(View view) {
        mTvLetterTip = view.findViewById(R.id.tv_letter_tip);
        mLetterId =  view.findViewById(R.id.letter_id);
        tvAllSelected =  view.findViewById(R.id.tv_all_selected);
        tvAllNoSelected =  view.findViewById(R.id.tv_all_no_selected);
        ivNobleBtn =  view.findViewById(R.id.iv_noble_btn);
        tvSelectedCount =  view.findViewById(R.id.tv_selected_count);

        tvAllSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAllSelected(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tvAllNoSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAllSelected(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ivNobleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is looked up at click time and its confirm() does the rest.
                final MatchFilterActivity matchFilterActivity = (MatchFilterActivity) requireActivity();
                matchFilterActivity.confirm();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        recyclerView = view.findViewById(R.id.recyclerView);
        // Three equal columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 3));      //设置RecyclerView布局;
        recyclerView.addItemDecoration(new GridSectionAverageGapItemDecoration(10f, 10f, 10f, 0));        //设置网格间距
        // The adapter gets the same list object, so changes made by setAllSelected show after
        // notifyDataSetChanged.
        adapter = new FiltrationAdapter(R.layout.item_filtration_rv_head, R.layout.item_filtration_rv, dataList);
        adapter.setClickListener(new FiltrationAdapter.ClickListener() {
            @Override
            public void count(int selectNum, int allnum) {
                // Builds a label such as 已选5/20场 for selectNum 5 and allnum 20.
                StringBuffer sb = new StringBuffer();
                sb.append("已选").append(selectNum).append("/").append(allnum).append("场");
                tvSelectedCount.setText(sb.toString());
            }
        });
        recyclerView.setAdapter(adapter);
        // Runs once the listener is in place, so a count reported now reaches tvSelectedCount.
        adapter.count();
        mLetterId.setOnLetterSelectedListener(new LetterIndexView.OnLetterSelectedListener() {
            @Override
            public void onLetterSelectedChange(String letter, String currentLetter, int currentPosition, double v) {
                mTvLetterTip.setVisibility(View.VISIBLE);
                mTvLetterTip.setText(currentLetter);

                // Centres the tip bubble on the touch point: with the bar's top at 100, v at 50
                // and a tip height of 40, y is 100 + 50 - 20 = 130. The halving is integer
                // division, so a height of 41 also subtracts 20.
                float y = (float) (mLetterId.getTop() + v - mTvLetterTip.getHeight() / 2);
                mTvLetterTip.setTranslationY(y);

                // A letter with no matching header gives -1, which is passed to toPos unchanged.
                int currentIndex = getClickHeadIndex(currentLetter);
                toPos(currentIndex);
            }

            @Override
            public void onLetterUp() {
                mTvLetterTip.setVisibility(View.GONE);
            }
        });
        mLetterId.setLetterDataAndRefresh(headerList);
    }

    /**
     * Linear search for the first header whose name equals the letter; returns -1 when none
     * matches.
     */
    private int getClickHeadIndex(String currentLetter) {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isHeader() && dataList.get(i).getLeagueName().equals(currentLetter)) {
                return i;
            }
        }
        return -1;
    }

    private String getLetter(int position) {
        if(dataList != null && dataList.get(position).isHeader()){
            return dataList.get(position).getLeagueName();
        }else{
            return "";
        }
    }

    public void toPos(int currentIndex) {
        // Does nothing before initView has run; the scroller is created on the first jump and
        // reused after that.
        if(recyclerView != null){
            //滚动到头部
            if (mTopScroller == null) {
                mTopScroller = new TopSmoothScroller(requireActivity());
            }
            mTopScroller.setTargetPosition(currentIndex);
            // initView sets the layout manager before recyclerView is non-null, so requireNonNull
            // does not throw here.
            Objects.requireNonNull(recyclerView.getLayoutManager()).startSmoothScroll(mTopScroller);
        }
    }

    /**
     * Lands the target with its start edge at the start of the list, so a chosen header sits at
     * the top instead of merely scrolling into view.
     */
    public class TopSmoothScroller extends LinearSmoothScroller {
        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            //根据参数或返回自动滚动的位置
            return SNAP_TO_START;
        }
        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }
    }

    /**
     * Collects getLeagueId of every selected non-header entry in list order and copies the ids
     * into an int array. No selection, or no data, gives an empty array.
     */
    public int[] getSelectedId() {
        List<Integer> list = new ArrayList();
        if(dataList != null){
            for (int i = 0; i < dataList.size(); i++) {
                if (!dataList.get(i).isHeader()) {
                    if(dataList.get(i).isSelected()){
                        list.add(dataList.get(i).getLeagueId());
                    }
                }
            }
        }
        int[] id = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            id[i] = list.get(i);
        }
        return id;
    }

    /**
     * These lifecycle overrides call super first, then report the event to the Sensors Data
     * fragment tracker.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(MatchFilterFragment.this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(MatchFilterFragment.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(MatchFilterFragment.this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(MatchFilterFragment.this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(MatchFilterFragment.this, isVisibleToUser);
    }
}
