/*
 * Shows a pull-to-refresh list of channels, fetched over HTTP, under a sticky header, and hands
 * its inflated root view to a caller through getContentView. The constructor wires the views, sets
 * the adapter and starts the first ChannelGetTask. Each fetch downloads on a background thread,
 * parses a JSON array into ZYAdChannel objects on the UI thread, replaces the shared channels list
 * and calls updateData. updateData switches between list and empty text, ends the refresh spinner
 * and notifies the adapter. Each pull also arms a one-shot Timer that ends the spinner if the
 * fetch has not done so in time.
 */
package com.zenlaza.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.entity.ZYAdChannel;
import com.zenlaza.player.live.Utils;
import com.zenlaza.utils.HttpUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.UIUtils;
import com.zenlaza.utils.ZYTVPlayManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshStickyListHeadersListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;

public class ZYTVBodyBuildingTabProxyOne {

    private LayoutInflater inflater = null;
    private PullToRefreshStickyListHeadersListView programList;
    private StickyListHeadersListView inList;
    private ChannelListAdapter channelListAdapter;

    //data
    private ArrayList<ZYAdChannel> channels = new ArrayList<ZYAdChannel>();//直播间列表
    /**
     * Hidden by the first updateData call, whatever the outcome of the fetch.
     */
    private View loadingView;//正在加载中标签
    private TextView empty_content;//无直播间提示
    private DisplayImageOptions options;
    private Activity mOwner;

    //section 分段列表
    private Integer[] sections = new Integer[1];
    /**
     * Single boundary at position 0, so every row belongs to section 0 and the list shows one
     * sticky header.
     */
    private int[] sectionIndices = new int[1];

    //刷新超时计时
    private Timer mTimer;
    private TimeoutTimerTask mTimerTask;
    /**
     * Delay in milliseconds passed to Timer.schedule, so a refresh spinner stays up at most about
     * nine seconds.
     */
    private static final int updateTimeout = 9000;//超时时间

    private View mContentView;

    public ZYTVBodyBuildingTabProxyOne(Activity activity) {
        this.mOwner = activity;
        inflater = LayoutInflater.from(mOwner);
        mContentView = inflater.inflate(R.layout.view_bodybuilding_tab_proxy_one, null, false);
        loadingView = mContentView.findViewById(R.id.loading_view);
        empty_content = mContentView.findViewById(R.id.empty_content);

        //section 指示
        sectionIndices[0] = 0;
        sections[0] = 0;

        options = ImageLoaderUtil.getDisplayImageOptions();

        programList = mContentView.findViewById(R.id.zhangyutv_sticky_list_view);

        programList.setShowIndicator(false);
        inList = programList.getRefreshableView();
        inList.setDividerHeight(0);//没间距
        inList.setVerticalScrollBarEnabled(true);
        inList.setAreHeadersSticky(true);

        // Every pull starts a new fetch and re-arms the timeout; the spinner ends at whichever
        // comes first, updateData or the timer task.
        programList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<StickyListHeadersListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<StickyListHeadersListView> refreshView) {

                //更新显示
                String label = "上次更新于" + DateUtils.formatDateTime(mOwner,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                //开始刷新数据
                ChannelGetTask channelGetTask = new ChannelGetTask();
                // 启动异步任务
                channelGetTask.executeOnExecutor(Executors.newCachedThreadPool());

                //超时机制
                if (mTimerTask != null) {
                    mTimerTask.cancel();
                    mTimerTask = null;
                }

                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer.purge();
                    mTimer = null;
                }

                mTimer = new Timer();
                mTimerTask = new TimeoutTimerTask();
                mTimer.schedule(mTimerTask, updateTimeout);
            }
        });

        channelListAdapter = new ChannelListAdapter();
        programList.setAdapter(channelListAdapter);
        //开始加载数据
        ChannelGetTask channelGetTask = new ChannelGetTask();
        // 启动异步任务
        channelGetTask.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Runs on the Timer's own thread, hence the hop to the UI thread before touching the list
     * view; it does nothing when Utils.isActivityReady reports false for the owner.
     */
    class TimeoutTimerTask extends TimerTask {

        @Override
        public void run() {
            if(Utils.isActivityReady(mOwner) == false) return;
            mOwner.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    if (programList != null) {
                        programList.onRefreshComplete();
                    }
                }
            });
        }
    }

    /**
     * Must run on the UI thread because it changes view visibility and notifies the adapter;
     * ChannelGetTask calls it from onPostExecute.
     */
    private void updateData() {

        if (channels.size() > 0) {
            loadingView.setVisibility(View.INVISIBLE);
            programList.setVisibility(View.VISIBLE);
            empty_content.setVisibility(View.INVISIBLE);
        } else {
            loadingView.setVisibility(View.INVISIBLE);
            programList.setVisibility(View.INVISIBLE);
            empty_content.setVisibility(View.VISIBLE);
        }

        if (programList != null) {
            programList.onRefreshComplete();
        }

        // The constructor already sets the adapter, so this branch only recreates it if the field
        // has been cleared.
        if (channelListAdapter == null) {
            channelListAdapter = new ChannelListAdapter();
            programList.setAdapter(channelListAdapter);
        }
        channelListAdapter.notifyDataSetChanged();
    }

    /**
     * doInBackground only performs the request; parsing and the list swap happen in onPostExecute
     * on the UI thread, where the adapter also reads channels.
     */
    class ChannelGetTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            return HttpUtil.getRequest(ZYConstants.URL_BODY_BUILDING_LIST, null);
        }

        @Override
        protected void onPostExecute(String result) {
            LogUtils.d("-----result----->" + result);
            // Parsed into a separate list so the adapter keeps the old data until the new list is
            // complete.
            ArrayList<ZYAdChannel> tempchannels = new ArrayList<ZYAdChannel>();
            try {
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Entries that fromJson turns into null are skipped, so the list can be
                    // shorter than the JSON array.
                    ZYAdChannel channel = ZYAdChannel.fromJson(jsonArray.optJSONObject(i));
                    if (channel != null) {
                        tempchannels.add(channel);
                    }
                }
            } catch (JSONException e) {
                synchronized (channels) {
                    channels = new ArrayList<ZYAdChannel>();
                }
                updateData();
            }
            // The list is swapped by reference, not filled in place; the adapter reads the field
            // on every call, so the new data shows after notifyDataSetChanged.
            synchronized (channels) {
                channels = tempchannels;
            }
            updateData();
        }
    }

    class ChannelListAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {

        @Override
        public int getCount() {
            return channels.size();
        }

        @Override
        public Object getItem(int position) {
            return channels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // The recycled convertView is ignored and each row is inflated again, so a new
            // ViewHolder is built every call and never stored as a tag.
            convertView = inflater.inflate(R.layout.view_body_building_list_item, null);
            final ViewHolder holder = new ViewHolder(convertView);

            final ZYAdChannel channel = channels.get(position);

            Display mDisplay = mOwner.getWindowManager().getDefaultDisplay();
            // Card width is the screen width minus the item margin on both sides, and height keeps
            // 16:9 with integer division first. For example, a 1080 px screen and a 30 px margin
            // give width 1020 and height (1020/16)*9 = 63*9 = 567.
            int allWidth = mDisplay.getWidth() - mOwner.getResources().getDimensionPixelSize(R.dimen.keepbody_list_item_margin) * 2;
            int allHeight = (allWidth / 16) * 9;
            LinearLayout.LayoutParams parms1 = new LinearLayout.LayoutParams(allWidth, allHeight);

            //计算配置
            parms1.leftMargin = mOwner.getResources().getDimensionPixelSize(R.dimen.keepbody_list_item_margin);
            parms1.rightMargin = mOwner.getResources().getDimensionPixelSize(R.dimen.keepbody_list_item_margin);

            holder.anchor_content.setLayoutParams(parms1);

            ImageLoader.getInstance().displayImage(channel.getImageUrl(), holder.channel_img, options);
            holder.channel_anchor.setText(channel.getUname());
            holder.channel_online.setText(channel.getOnline() + "");
            holder.anchor_introduction_text.setText(channel.getInfo());
            holder.channel_desc.setText(channel.getDesc());
            // Toggles the introduction panel, then picks the arrow from the new state: the "off"
            // drawable while the panel is visible, "on" while it is gone.
            holder.anchor_click_field.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.anchor_introduction_field.setVisibility(holder.anchor_introduction_field.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    holder.anchor_introduction.setImageResource(holder.anchor_introduction_field.getVisibility() == View.VISIBLE ? R.drawable.anchor_introduction_off : R.drawable.anchor_introduction_on);

                    //神策属性
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Exactly one of the two status tags is visible, chosen from isPlaying at bind time.
            if (channel.isPlaying()) {
                holder.channel_alive_tag.setVisibility(View.VISIBLE);
                holder.channel_not_alive_tag.setVisibility(View.GONE);
            } else {
                holder.channel_alive_tag.setVisibility(View.GONE);
                holder.channel_not_alive_tag.setVisibility(View.VISIBLE);
            }

            // The playing state is read when the row is tapped, from the channel object bound to
            // this row. Playing channels open the player with this screen's source tag, and others
            // get a toast instead.
            holder.content_mask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (channel.isPlaying()) {
                        //去播放页面
                        ZYTVPlayManager.playChannel(mOwner, channel.getUid(), "BodyBuildingActivity");
                    } else {
                        //教练正在休息
                        UIUtils.showToast(mOwner, "教练正在休息,请选择其他教练");
                    }

                    //神策属性
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            return convertView;
        }

        @Override
        public Object[] getSections() {
            return sections;
        }

        /**
         * Out-of-range section numbers are clamped to the first or last boundary. With the single
         * boundary, every request returns position 0.
         */
        @Override
        public int getPositionForSection(int section) {
            if (section >= sectionIndices.length) {
                section = sectionIndices.length - 1;
            } else if (section < 0) {
                section = 0;
            }
            return sectionIndices[section];
        }

        /**
         * Returns the index of the last boundary not greater than position. With boundaries {0},
         * any position of 0 or more yields section 0, while a negative position yields -1.
         */
        @Override
        public int getSectionForPosition(int position) {
            for (int i = 0; i < sectionIndices.length; ++i) {
                if (position < sectionIndices[i]) {
                    return i - 1;
                }
            }
            return sectionIndices.length - 1;
        }

        /**
         * Every call inflates the same static header layout and binds no data, since only one
         * section exists.
         */
        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            convertView = inflater.inflate(R.layout.view_body_building_list_header_item, null);
            return convertView;
        }

        /**
         * Header id equals the section number, so rows with equal ids share one header; here all
         * rows get id 0.
         */
        @Override
        public long getHeaderId(int position) {
            return getSectionForPosition(position);
        }

    }

    /**
     * Looks up the row's child views once per inflation. The layout must contain every listed id,
     * or the setters in getView fail on a null view.
     */
    static class ViewHolder {

        RelativeLayout anchor_content;
        View anchor_click_field;
        ImageView channel_img;
        View content_mask;
        TextView channel_anchor;
        ImageView anchor_introduction;
        TextView channel_online;
        TextView anchor_introduction_text;
        View anchor_introduction_field;
        TextView channel_desc;
        ImageView channel_alive_tag;
        View channel_not_alive_tag;

        public ViewHolder(View acRoot) {
            anchor_content = acRoot.findViewById(R.id.anchor_content);
            anchor_click_field = acRoot.findViewById(R.id.anchor_click_field);
            channel_img = acRoot.findViewById(R.id.channel_img);
            content_mask = acRoot.findViewById(R.id.content_mask);
            channel_anchor = acRoot.findViewById(R.id.channel_anchor);
            anchor_introduction = acRoot.findViewById(R.id.anchor_introduction);
            channel_online = acRoot.findViewById(R.id.channel_online);
            anchor_introduction_text = acRoot.findViewById(R.id.anchor_introduction_text);
            anchor_introduction_field = acRoot.findViewById(R.id.anchor_introduction_field);
            channel_desc = acRoot.findViewById(R.id.channel_desc);
            channel_alive_tag = acRoot.findViewById(R.id.channel_alive_tag);
            channel_not_alive_tag = acRoot.findViewById(R.id.channel_not_alive_tag);
        }

    }

    /**
     * Returns the root inflated in the constructor; the caller is responsible for attaching it to
     * a parent.
     */
    public View getContentView() {
        return mContentView;

    }

}
