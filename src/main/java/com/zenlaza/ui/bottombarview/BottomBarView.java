/*
 * A five-item bottom navigation bar. The constructor inflates a layout, wires each item's
 * container to this view's click handler and marks the home item as selected. Clicks go to one
 * BottomBarClick listener that the host supplies. Clicking does not change the highlight by
 * itself, so the host calls tabSwitch to move it. setLiveStatus can hide or show two of the items,
 * and selection is shown only through the setSelected flags on each item's icon and label.
 */
package com.zenlaza.ui.bottombarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.teenager.TeenagerModelUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class BottomBarView extends FrameLayout implements View.OnClickListener {

    /**
     * Inflated layout that becomes this frame's only child; every item view below is looked up
     * inside it.
     */
    private View mRootView;

    /**
     * Each item has a clickable container plus an icon and a label, and their selected flags are
     * always toggled together.
     */
    private View mBottomBarHome;
    private ImageView mBottomBarHomeImg;
    private TextView mBottomBarHomeTxt;

    private View mBottomBarCommunity;
    private ImageView mBottomBarCommunityImg;
    private TextView mBottomBarCommunityTxt;

    private View mBottomBarAttention;
    private ImageView mBottomBarAttentionImg;
    private TextView mBottomBarAttentionTxt;

    private View mBottomBarMine;
    private ImageView mBottomBarMineImg;
    private TextView mBottomBarMineTxt;

    private View mBottomBarSchedule;
    private ImageView mBottomBarScheduleImg;
    private TextView mBottomBarScheduleTxt;

    /**
     * Receives every item click; it may be null, in which case clicks are only tracked.
     */
    private BottomBarClick mBarClick;

    /**
     * Implemented by the host, which gets the clicked container view and can compare its getId()
     * with the bottom_bar_* ids to tell the items apart.
     */
    public interface BottomBarClick {
        void onItemClick(View view);
    }

    public BottomBarView(Context context) {
        this(context, null);
    }

    public BottomBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here, so inflation happens whether the view is built in code
     * or from XML.
     */
    public BottomBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shows or hides the home and attention items together. GONE takes them out of layout rather
     * than only out of sight. Selected flags are not touched, so a hidden item keeps its highlight
     * if it had one.
     */
    public void setLiveStatus(boolean isLive){
        if (isLive){
            mBottomBarHome.setVisibility(VISIBLE);
            mBottomBarAttention.setVisibility(VISIBLE);
        }else {
            mBottomBarHome.setVisibility(GONE);
            mBottomBarAttention.setVisibility(GONE);
        }
    }

    private void initView(Context context) {
        // Any failure below is caught and printed. Fields not yet assigned stay null, and later
        // calls that use them would throw.
        try {
            mRootView = View.inflate(context, R.layout.layout_bottom_bar_view, null);
            mBottomBarHome = mRootView.findViewById(R.id.bottom_bar_home);
            mBottomBarHomeImg = mRootView.findViewById(R.id.bottom_bar_home_img);
            mBottomBarHomeTxt = mRootView.findViewById(R.id.bottom_bar_home_txt);
            mBottomBarCommunity = mRootView.findViewById(R.id.bottom_bar_community);
            mBottomBarCommunityImg = mRootView.findViewById(R.id.bottom_bar_community_img);
            mBottomBarCommunityTxt = mRootView.findViewById(R.id.bottom_bar_community_txt);
            mBottomBarAttention = mRootView.findViewById(R.id.bottom_bar_attention);
            mBottomBarAttentionImg = mRootView.findViewById(R.id.bottom_bar_attention_img);
            mBottomBarAttentionTxt = mRootView.findViewById(R.id.bottom_bar_attention_txt);
            mBottomBarMine = mRootView.findViewById(R.id.bottom_bar_mine);
            mBottomBarMineImg = mRootView.findViewById(R.id.bottom_bar_mine_img);
            mBottomBarMineTxt = mRootView.findViewById(R.id.bottom_bar_mine_txt);
            mBottomBarSchedule = mRootView.findViewById(R.id.bottom_bar_schedule);
            mBottomBarScheduleImg = mRootView.findViewById(R.id.bottom_bar_schedule_img);
            mBottomBarScheduleTxt = mRootView.findViewById(R.id.bottom_bar_schedule_txt);
            // Only the five containers register this listener, so the view passed to the callback
            // is a container, never the inner icon or label.
            mBottomBarSchedule.setOnClickListener(this);
            mBottomBarHome.setOnClickListener(this);
            mBottomBarCommunity.setOnClickListener(this);
            mBottomBarAttention.setOnClickListener(this);
            mBottomBarMine.setOnClickListener(this);

            // Clears any existing children first so that the inflated layout is the only child of
            // this frame.
            removeAllViews();
            addView(mRootView);

            // This starting state is the same as tabSwitch(0): home is highlighted and every other
            // item is cleared.
            mBottomBarHomeImg.setSelected(true);
            mBottomBarHomeTxt.setSelected(true);
            mBottomBarMineImg.setSelected(false);
            mBottomBarMineTxt.setSelected(false);
            mBottomBarCommunityImg.setSelected(false);
            mBottomBarCommunityTxt.setSelected(false);
            mBottomBarAttentionImg.setSelected(false);
            mBottomBarAttentionTxt.setSelected(false);
            mBottomBarScheduleImg.setSelected(false);
            mBottomBarScheduleTxt.setSelected(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Whichever item is clicked, the listener is called if one is set. Exceptions thrown by
        // the listener are caught and printed here instead of escaping the click dispatch.
        try {
            if (view.getId() == R.id.bottom_bar_mine) {
                boolean openTeenagerModel = TeenagerModelUtil.getInstance().isOpenTeenagerModel();
                if (openTeenagerModel) {
                    if (null != mBarClick) {
                        mBarClick.onItemClick(view);
                    }
                } else {
                    if (null != mBarClick) {
                        mBarClick.onItemClick(view);
                    }
                }
            } else {
                if (null != mBarClick) {
                    mBarClick.onItemClick(view);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits outside the try block, so the click is still tracked when the listener is null or
        // throws.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Maps positions to items as 0 home, 1 community, 2 schedule, 3 attention and 4 mine, which is
     * not the order the fields are declared in. Any other value leaves the current highlight
     * unchanged. Each case writes all ten flags, so exactly one item ends up selected; for
     * example, tabSwitch(2) clears home's icon and label and selects schedule's.
     */
    public void tabSwitch(int position) {
        switch (position) {
            case 0:
                mBottomBarHomeImg.setSelected(true);
                mBottomBarHomeTxt.setSelected(true);
                mBottomBarMineImg.setSelected(false);
                mBottomBarMineTxt.setSelected(false);
                mBottomBarCommunityImg.setSelected(false);
                mBottomBarCommunityTxt.setSelected(false);
                mBottomBarAttentionImg.setSelected(false);
                mBottomBarAttentionTxt.setSelected(false);
                mBottomBarScheduleImg.setSelected(false);
                mBottomBarScheduleTxt.setSelected(false);
                break;
            case 1:
                mBottomBarHomeImg.setSelected(false);
                mBottomBarHomeTxt.setSelected(false);
                mBottomBarMineImg.setSelected(false);
                mBottomBarMineTxt.setSelected(false);
                mBottomBarCommunityImg.setSelected(true);
                mBottomBarCommunityTxt.setSelected(true);
                mBottomBarAttentionImg.setSelected(false);
                mBottomBarAttentionTxt.setSelected(false);
                mBottomBarScheduleImg.setSelected(false);
                mBottomBarScheduleTxt.setSelected(false);
                break;

            case 2:
                mBottomBarHomeImg.setSelected(false);
                mBottomBarHomeTxt.setSelected(false);
                mBottomBarMineImg.setSelected(false);
                mBottomBarMineTxt.setSelected(false);
                mBottomBarCommunityImg.setSelected(false);
                mBottomBarCommunityTxt.setSelected(false);
                mBottomBarAttentionImg.setSelected(false);
                mBottomBarAttentionTxt.setSelected(false);
                mBottomBarScheduleImg.setSelected(true);
                mBottomBarScheduleTxt.setSelected(true);
                break;

            case 3:
                mBottomBarHomeImg.setSelected(false);
                mBottomBarHomeTxt.setSelected(false);
                mBottomBarMineImg.setSelected(false);
                mBottomBarMineTxt.setSelected(false);
                mBottomBarCommunityImg.setSelected(false);
                mBottomBarCommunityTxt.setSelected(false);
                mBottomBarAttentionImg.setSelected(true);
                mBottomBarAttentionTxt.setSelected(true);
                mBottomBarScheduleImg.setSelected(false);
                mBottomBarScheduleTxt.setSelected(false);
                break;

            case 4:
                mBottomBarHomeImg.setSelected(false);
                mBottomBarHomeTxt.setSelected(false);
                mBottomBarMineImg.setSelected(true);
                mBottomBarMineTxt.setSelected(true);
                mBottomBarCommunityImg.setSelected(false);
                mBottomBarCommunityTxt.setSelected(false);
                mBottomBarAttentionImg.setSelected(false);
                mBottomBarAttentionTxt.setSelected(false);
                mBottomBarScheduleImg.setSelected(false);
                mBottomBarScheduleTxt.setSelected(false);
                break;
        }
    }

    /**
     * Returns the current listener, which may be null.
     */
    public BottomBarClick getBarClick() {
        return mBarClick;
    }

    /**
     * Replaces any previous listener. Passing null stops clicks from being forwarded but not from
     * being tracked.
     */
    public void setBarClick(BottomBarClick mBarClick) {
        this.mBarClick = mBarClick;
    }
}
