/*
 * Shows live statistics for one date range, picked by the type argument: 0 covers yesterday, 1 the
 * last seven days and 2 the last thirty days. loadData, driven by the lazy base fragment, builds
 * yyyy-MM-dd begin and end strings and asks the presenter to refresh. The presenter answers
 * through showLiveData, which fills the four text views. The presenter is created on first use and
 * detached in onDestroyView, and the list callbacks do nothing.
 */
package com.zenlaza.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.base.utils.TimeUtil;
import com.zenlaza.R;
import com.zenlaza.activity.anchor.mvp.LiveDataContract;
import com.zenlaza.activity.anchor.mvp.LiveDataPresenter;
import com.zenlaza.entity.LiveDataDTO;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class LiveDataFragment extends ZYTVBaseLazyFragment implements LiveDataContract.View {

    private LiveDataPresenter liveDataPresenter;
    private int type;
    private TextView tv_live_time, tv_popularity, tv_audience, tv_favorite;

    public static LiveDataFragment newInstance(int type) {
        LiveDataFragment contentListFragment = new LiveDataFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        contentListFragment.setArguments(args);
        return contentListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes newInstance set the arguments; a type other than 0, 1 or 2 makes loadData
        // request nothing.
        type = getArguments().getInt("type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root layout params are not applied.
        View view = inflater.inflate(R.layout.layout_live_data, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tv_live_time = view.findViewById(R.id.tv_live_time);
        tv_popularity = view.findViewById(R.id.tv_popularity);
        tv_audience = view.findViewById(R.id.tv_audience);
        tv_favorite = view.findViewById(R.id.tv_favorite);
    }

    @Override
    protected void loadData() {
        // Calendar.add rolls over months and years, so if today is day N, type 0 sends day N-1 as
        // both begin and end, type 1 sends begin N-7 with end N, and type 2 sends begin N-30 with
        // end N.
        if (type == 0) {
            //昨天
            Calendar cal = Calendar.getInstance();
            // The date format uses the device's default locale and time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            cal.add(Calendar.DATE, -1);
            String beginTime = sdf.format(cal.getTime());
            String endTime = beginTime;
            getPresenter().refresh(beginTime, endTime);
        } else if (type == 1) {
            //七天
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String endTime = sdf.format(cal.getTime());
            cal.add(Calendar.DATE, -7);
            String beginTime = sdf.format(cal.getTime());
            getPresenter().refresh(beginTime, endTime);
        } else if (type == 2) {
            //30天
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String endTime = sdf.format(cal.getTime());
            cal.add(Calendar.DATE, -30);
            String beginTime = sdf.format(cal.getTime());
            getPresenter().refresh(beginTime, endTime);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field after detachView makes a later getPresenter call build a fresh
        // presenter tied to the new view.
        if (liveDataPresenter != null) {
            liveDataPresenter.detachView();
            liveDataPresenter = null;
        }
    }

    @Override
    public void refreshList(List<LiveDataDTO> list) {

    }

    @Override
    public void loadMoreList(List<LiveDataDTO> list) {

    }

    @Override
    public void finishRefreshAndLoadMore() {

    }

    @Override
    public void showContentError() {

    }

    @Override
    public void showLiveData(int hour, int watchAudienceCount, int favoriteCount, int hotCount) {
        // The hour value is formatted by TimeUtil; the favorite count gets a plus sign, so 5 shows
        // as "+5".
        tv_live_time.setText(TimeUtil.getLiveDataHMStime(hour));//时长
        tv_popularity.setText(String.valueOf(hotCount));//人气值
        tv_audience.setText(String.valueOf(watchAudienceCount));//观众人数
        tv_favorite.setText("+" + favoriteCount);//关注数
    }

    /**
     * Created lazily on the first loadData, so no presenter exists until data is requested.
     */
    private LiveDataPresenter getPresenter() {
        if (liveDataPresenter == null) {
            liveDataPresenter = new LiveDataPresenter(this);
        }
        return liveDataPresenter;
    }
}
