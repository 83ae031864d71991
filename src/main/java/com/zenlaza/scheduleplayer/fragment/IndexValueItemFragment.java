/*
 * Renders one market's odds rows for a match. It receives the full odds response, a market index
 * and the sport through its arguments, and sets the column headers to match. It keeps only
 * bookmaker entries that carry data for that market and hands them to AddsIndexValueAdapter. All
 * of this happens in onCreateView through initView, with no request of its own, so the content is
 * fixed by what the parent passed in. The other overrides only forward lifecycle events to
 * FragmentTrackHelper.
 */
package com.zenlaza.scheduleplayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlaza.R;
import com.zenlaza.scheduleplayer.adapter.AddsIndexValueAdapter;
import com.zenlaza.scheduleplayer.entity.AddsIndexValueEntity;
import com.zenlaza.scheduleplayer.utlis.OnAdapterNotDataListener;
import com.zenlaza.ui.LoadingLayout;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

import java.util.ArrayList;
import java.util.List;

/*指数fragment*/
public class IndexValueItemFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    /**
     * Read back from the arguments in onCreate. When it is null, the list is never set up.
     */
    private AddsIndexValueEntity addsIndexValueEntity;
    /**
     * Market index 0 to 2, as assigned by the parent's tab loop. Any other value keeps the headers
     * from the layout and adds no rows.
     */
    private int type;
    private int matctType;

    RecyclerView recyclerView;
    AddsIndexValueAdapter adapter;
    List<AddsIndexValueEntity.DataDTO> dataDTOList;
    private LoadingLayout mLoadingLayout;

    private TextView tvTitleItem1, tvTitleItem2, tvTitleItem3, tvBookmakerCount;

    public IndexValueItemFragment() {
        // Required empty public constructor
    }

    public static IndexValueItemFragment newInstance(AddsIndexValueEntity addsIndexValueEntity, int type, int matctType) {
        IndexValueItemFragment fragment = new IndexValueItemFragment();
        Bundle args = new Bundle();
        // The whole response goes into every tab's arguments as a Serializable, and onCreate casts
        // it back to AddsIndexValueEntity.
        args.putSerializable(ARG_PARAM1, addsIndexValueEntity);
        args.putInt(ARG_PARAM2, type);
        args.putInt(ARG_PARAM3, matctType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            addsIndexValueEntity = (AddsIndexValueEntity) getArguments().getSerializable(ARG_PARAM1);
            type = getArguments().getInt(ARG_PARAM2);
            matctType = getArguments().getInt(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_index_value_item, container, false);
        initView(view);


        return view;
    }

    public void initView(View view) {
        recyclerView = view.findViewById(R.id.rv_recyclerview);
        mLoadingLayout = view.findViewById(R.id.loading_layout);
        // Sets the image the loading layout shows when there are no rows to display.
        mLoadingLayout.setEmptyImage(R.drawable.ic_match_schedule_no_data);
        tvTitleItem1 = view.findViewById(R.id.tv_title_item1);
        tvTitleItem2 = view.findViewById(R.id.tv_title_item2);
        tvTitleItem3 = view.findViewById(R.id.tv_title_item3);
        tvBookmakerCount = view.findViewById(R.id.tv_bookmaker_count);
        // Headers depend on both matctType and type. Football always shows three columns, while
        // basketball types 1 and 2 show only two.
        if (matctType == 1) {
            //足球
            if (type == 0) {
                tvTitleItem1.setText("主");
                tvTitleItem2.setText("让");
                tvTitleItem3.setText("客");
                tvTitleItem3.setVisibility(View.VISIBLE);
            } else if (type == 1) {
                tvTitleItem1.setText("胜");
                tvTitleItem2.setText("平");
                tvTitleItem3.setText("负");
                tvTitleItem3.setVisibility(View.VISIBLE);
            } else if (type == 2) {
                tvTitleItem1.setText("大");
                tvTitleItem2.setText("总");
                tvTitleItem3.setText("小");
                tvTitleItem3.setVisibility(View.VISIBLE);
            }
        } else if (matctType == 2) {
            //篮球
            if (type == 0) {
                tvTitleItem1.setText("主");
                tvTitleItem2.setText("让");
                tvTitleItem3.setText("客");
                tvTitleItem3.setVisibility(View.VISIBLE);
            } else if (type == 1) {
                tvTitleItem1.setText("主");
                // Only the middle header is hidden; the third header keeps the visibility it has
                // in the layout.
                tvTitleItem2.setVisibility(View.GONE);
                tvTitleItem3.setText("客");
            } else if (type == 2) {
                tvTitleItem1.setText("大");
                tvTitleItem2.setVisibility(View.GONE);
                tvTitleItem3.setText("小");
            }
        }
        //加载数据
        initIndexValueData();
    }

    private void initIndexValueData() {
        // When there is no response or no data list, no layout manager or adapter is attached, and
        // the bookmaker count keeps its layout text.
        if (addsIndexValueEntity != null && addsIndexValueEntity.getData() != null) {
            initData();
            // The adapter also receives type and matctType, so the rows are drawn for the same
            // market and sport as the headers.
            adapter = new AddsIndexValueAdapter(R.layout.item_bf_index_value_item_rv, type, matctType);
            recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
            // The helper instance is not stored anywhere. It is created with the adapter, the
            // RecyclerView and the loading layout before the filtered list is set.
            new OnAdapterNotDataListener(requireActivity(), adapter, recyclerView, mLoadingLayout);
            adapter.setList(dataDTOList);
            recyclerView.setAdapter(adapter);
        }

    }

    private void initData() {
        dataDTOList = new ArrayList<>();
        for (int i = 0; i < addsIndexValueEntity.getData().size(); i++) {
            AddsIndexValueEntity.DataDTO dataDTO = addsIndexValueEntity.getData().get(i);
            // An entry is kept only when its field for this market is non-null and non-empty: Rf
            // for type 0, Sf for type 1, Dx for type 2. The response order is preserved. For
            // example, 6 entries of which 4 have a non-empty Rf give type 0 four rows and a header
            // of 公司（4家）.
            if (type == 0) {
                //亚盘
                if (dataDTO.getRf() != null && !dataDTO.getRf().isEmpty()) {
                    dataDTOList.add(dataDTO);
                }
            } else if (type == 1) {
                //欧赔
                if (dataDTO.getSf() != null && !dataDTO.getSf().isEmpty()) {
                    dataDTOList.add(dataDTO);
                }
            } else if (type == 2) {
                //大小球
                if (dataDTO.getDx() != null && !dataDTO.getDx().isEmpty()) {
                    dataDTOList.add(dataDTO);
                }
            }
        }
        // The count shown is the size of the filtered list, not the number of entries in the raw
        // response.
        tvBookmakerCount.setText("公司（" + dataDTOList.size() + "家）");
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Forwards the hidden-state change to the analytics helper once the base class has handled
        // it.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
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
