/*
 * Shows up to four recommended channels in fixed slots and, on a tap, plays that channel and
 * finishes the current activity. getInstance hands the list over directly. The list is also saved
 * as a Serializable under "data" and read back in onCreate and onActivityCreated when the fragment
 * is recreated. onCreateView gathers each slot's views into parallel lists indexed 0 to 3, then
 * fills them from the channel list.
 */
package com.zenlaza.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenlaza.R;
import com.zenlaza.entity.ZYChannel;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.ZYTVPlayManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoEndPageFragment extends Fragment implements View.OnClickListener {
    /**
     * Must be non-null by onCreateView. It is cast to Serializable on save, so its runtime class
     * must implement that interface.
     */
    private List<ZYChannel> data;
    private DisplayImageOptions options;
    private List<ImageView> imageViews;
    private List<TextView> titleViews;
    private List<TextView> anchorViews;
    private List<TextView> onLineViews;
    private List<TextView> vipViews;
    /**
     * The list is kept in a field rather than in the arguments, so after recreation it comes back
     * only through the saved state.
     */
    public static VideoEndPageFragment getInstance(List<ZYChannel> data){
         VideoEndPageFragment fragment=new VideoEndPageFragment();
        fragment.data=data;
         return  fragment;
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("data", (Serializable) data);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Reads the same saved key again after onCreate, so both callbacks end with the
            // restored list.
            data = (List<ZYChannel>) savedInstanceState.getSerializable("data");
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            data = (List<ZYChannel>) savedInstanceState.getSerializable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_video_end_page,container,false);
        options = ImageLoaderUtil.getDisplayImageOptions();
        view.findViewById(R.id.rl_channel1).setOnClickListener(this);
        view.findViewById(R.id.rl_channel2).setOnClickListener(this);
        view.findViewById(R.id.rl_channel3).setOnClickListener(this);
        view.findViewById(R.id.rl_channel4).setOnClickListener(this);
        // Index k in each of these lists belongs to rl_channel(k+1); initViewData and onClick rely
        // on that order.
        imageViews=new ArrayList<>();
        imageViews.add((ImageView)view.findViewById(R.id.iv_channel1));
        imageViews.add((ImageView)view.findViewById(R.id.iv_channel2));
        imageViews.add((ImageView)view.findViewById(R.id.iv_channel3));
        imageViews.add((ImageView)view.findViewById(R.id.iv_channel4));

        titleViews=new ArrayList<>();
        titleViews.add((TextView)view.findViewById(R.id.tv_channel1_title));
        titleViews.add((TextView)view.findViewById(R.id.tv_channel2_title));
        titleViews.add((TextView)view.findViewById(R.id.tv_channel3_title));
        titleViews.add((TextView)view.findViewById(R.id.tv_channel4_title));

        anchorViews=new ArrayList<>();
        anchorViews.add((TextView)view.findViewById(R.id.tv_channel1_anchor));
        anchorViews.add((TextView)view.findViewById(R.id.tv_channel2_anchor));
        anchorViews.add((TextView)view.findViewById(R.id.tv_channel3_anchor));
        anchorViews.add((TextView)view.findViewById(R.id.tv_channel4_anchor));

        onLineViews=new ArrayList<>();
        onLineViews.add((TextView)view.findViewById(R.id.tv_channel1_online));
        onLineViews.add((TextView)view.findViewById(R.id.tv_channel2_online));
        onLineViews.add((TextView)view.findViewById(R.id.tv_channel3_online));
        onLineViews.add((TextView)view.findViewById(R.id.tv_channel4_online));

        vipViews=new ArrayList<>();
        vipViews.add((TextView)view.findViewById(R.id.tv_channel1_vip));
        vipViews.add((TextView)view.findViewById(R.id.tv_channel2_vip));
        vipViews.add((TextView)view.findViewById(R.id.tv_channel3_vip));
        vipViews.add((TextView)view.findViewById(R.id.tv_channel4_vip));
        initViewData();
        return view;
    }

    private void initViewData() {
        // Fills one slot per channel and stops after index 3, so a longer list shows only its
        // first four. With fewer channels, the unused slots keep their layout defaults.
        for (int i=0;i<data.size();i++){
            ZYChannel model=data.get(i);
            ImageLoader.getInstance().displayImage(model.getThumbURL(), imageViews.get(i), options);
            titleViews.get(i).setText(model.getCname());
            anchorViews.get(i).setText(model.getAnchor());
            onLineViews.get(i).setText(BasicToolUtil.transfer(model.getOnlinescore()));
            // The VIP label is removed from layout with GONE when the channel isn't a VIP channel.
            vipViews.get(i).setVisibility(model.isVipChannel() ? View.VISIBLE : View.GONE);
            if(i==3){
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each slot's container maps to the channel at the same index in data.
        switch (view.getId()) {
            case R.id.rl_channel1:
                itemOnClicked(data.get(0));
                break;
            case R.id.rl_channel2:
                itemOnClicked(data.get(1));
                break;
            case R.id.rl_channel3:
                itemOnClicked(data.get(2));
                break;
            case R.id.rl_channel4:
                itemOnClicked(data.get(3));
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    private void itemOnClicked(ZYChannel model) {
        // Plays by uid when it is non-empty, otherwise by cid, with a fixed source tag, then
        // finishes the host activity.
        ZYTVPlayManager.playChannel(getActivity(), TextUtils.isEmpty(model.getUid()) ? model.getCid() : model.getUid(),"from_main_page_all_anchor");
        getActivity().finish();
    }

    /**
     * The remaining overrides call the framework first, then report the lifecycle change to the
     * analytics helper.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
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
