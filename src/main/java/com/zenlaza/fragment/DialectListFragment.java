/*
 * Fetches the channel list for one dialect over HTTP and shows it in a pull-to-refresh list with
 * sticky headers, two channel cards per row. onCreateView builds the list and starts
 * AllClassifyProgramGetTask. Its onPostExecute parses the JSON into channels and calls updateData,
 * which runs buildListData to deal channels alternately into leftChannelsData and
 * rightChannelsData and then refreshes the adapter. Row i of the adapter pairs leftChannelsData[i]
 * with rightChannelsData[i], and tapping either card plays that channel. A pull to refresh cancels
 * any running fetch, starts a new one and schedules a 9-second timer that closes the refresh
 * spinner even if no response has arrived.
 */
package com.zenlaza.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.entity.ZYChannel;
import com.zenlaza.player.live.Utils;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.HttpUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.ZYTVPlayManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshStickyListHeadersListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;

public class DialectListFragment extends Fragment {
    /**
     * Delay in milliseconds (9 s) before TimeoutTimerTask ends the pull-to-refresh animation,
     * whether or not the fetch has finished.
     */
    private final static int updateTimeout = 9 * 1000;
    /**
     * Query prefix joined to the service URL and the dialect, so the default dialect "all"
     * produces the URL followed by "?dialect=all".
     */
    private static final String urlParms = "?dialect=";
    private PullToRefreshStickyListHeadersListView plListView;

    private LiveProgramListAdapter liveProgramListAdapter;
    /**
     * Latest parsed channel list. onPostExecute replaces the whole reference rather than editing
     * it, and buildListData reads it to rebuild both columns.
     */
    private ArrayList<ZYChannel> channels = new ArrayList<ZYChannel>();
    /**
     * Rebuilt by buildListData. Its size is the adapter's row count, and rightChannelsData is
     * always the same size or one shorter.
     */
    private ArrayList<ZYChannel> leftChannelsData = new ArrayList<ZYChannel>();
    private ArrayList<ZYChannel> rightChannelsData = new ArrayList<ZYChannel>();
    private DisplayImageOptions options;
    private StickyListHeadersListView innerView;
    private Timer mTimer;
    private TimeoutTimerTask mTimerTask;
    private TextView emptycontent;
    private View loadingView;
    /**
     * Boxed copy of sectionIndices returned by getSections. Both arrays are assigned only when
     * buildListData finds at least one channel.
     */
    private Integer sections[];
    /**
     * Start position of each header section. buildListData records a single section that starts at
     * row 0.
     */
    private int sectionIndices[];
    /**
     * Dialect sent with each request. It starts as "all", is replaced by getInstance and is
     * restored from saved state after recreation.
     */
    private String dialect = "all";
    private AllClassifyProgramGetTask mGetTask;

    /**
     * The dialect is set straight on the field, so it survives recreation only through the
     * "dialect" entry written in onSaveInstanceState.
     */
    public static DialectListFragment getInstance(String dialect) {
        DialectListFragment dataFragment = new DialectListFragment();
        dataFragment.dialect = dialect;
        return dataFragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written before super so that onCreate and onActivityCreated can read the same key back.
        outState.putString("dialect", dialect);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // getString returns null when the key is missing, and onCreateView then shows the
            // failure text for an empty dialect.
            dialect = savedInstanceState.getString("dialect");
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dialect = savedInstanceState.getString("dialect");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_dialect, container, false);
        emptycontent = view.findViewById(R.id.empty_content);
        loadingView = view.findViewById(R.id.loading_view);
        options = ImageLoaderUtil.getDisplayImageOptions();
        // An empty dialect only shows the failure text. The initial fetch further down still
        // starts.
        if (StringUtil.isEmpty(dialect)) {
            emptycontent.setText("分类信息获取失败,请刷新后再试");
            emptycontent.setVisibility(View.VISIBLE);
        } else {
            emptycontent.setVisibility(View.GONE);
        }
        // Created before the adapter so that getView can attach the same listener to every card it
        // binds.
        channelListItemClickListener = new ChannelListItemClickListener();
        plListView = view.findViewById(R.id.zhangyutv_sticky_list_view);
        plListView.setShowIndicator(false);
        innerView = plListView.getRefreshableView();
        innerView.setDividerHeight(0);
        innerView.setVerticalScrollBarEnabled(true);
        innerView.setAreHeadersSticky(true);
        plListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<StickyListHeadersListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<StickyListHeadersListView> refreshView) {
                // Sets the "last updated" label to the current time in an abbreviated time format.
                String label = "上次更新于" + DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Each refresh runs its fetch on a new cached thread pool; an earlier fetch that is
                // still running is cancelled first.
                if (mGetTask != null) {
                    mGetTask.cancel(false);
                }
                mGetTask = new AllClassifyProgramGetTask();
                // Each fetch runs on a newly created cached thread pool rather than the AsyncTask
                // default executor.
                mGetTask.executeOnExecutor(Executors.newCachedThreadPool());
                if (mTimerTask != null) {
                    mTimerTask.cancel();
                    mTimerTask = null;
                }
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer.purge();
                    mTimer = null;
                }
                // Any previous timer was cancelled above, so only one timeout is pending per
                // refresh.
                mTimer = new Timer();
                mTimerTask = new TimeoutTimerTask();
                mTimer.schedule(mTimerTask, updateTimeout);
            }
        });
        // The adapter constructor reads the activity's display width, so it needs the fragment to
        // be attached here.
        liveProgramListAdapter = new LiveProgramListAdapter();
        plListView.setAdapter(liveProgramListAdapter);
        liveProgramListAdapter.notifyDataSetChanged();
        // The first load schedules no timeout timer. updateData ends the refresh state when the
        // result arrives.
        mGetTask = new DialectListFragment.AllClassifyProgramGetTask();
        mGetTask.executeOnExecutor(Executors.newCachedThreadPool());
        return view;
    }

    class ChannelListItemClickListener implements View.OnClickListener {
        public ChannelListItemClickListener() {

        }

        @Override
        public void onClick(View v) {
            // The tag is the ZYChannel that getView stored on the card's mask view.
            ZYChannel channel = (ZYChannel) v.getTag();
            // Plays by uid, or falls back to cid when uid is empty.
            ZYTVPlayManager.playChannel(getActivity(), TextUtils.isEmpty(channel.getUid()) ? channel.getCid() : channel.getUid(), "from_program_classify_info_activity");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    private ChannelListItemClickListener channelListItemClickListener;

    /**
     * leftChannelsData=[0,2,4]
     * <p>
     * rightChannelsData=[1,3,5]
     */

    class LiveProgramListAdapter extends BaseAdapter implements
            StickyListHeadersAdapter, SectionIndexer {

        /**
         * Card height is half the usable width at 16:9. For example, width 1080 with margins 20
         * and 10 gives (1080-40-20)/2 = 510, and 510/16*9 = 31*9 = 279, because integer division
         * happens before the multiply.
         */
        public LiveProgramListAdapter() {
            int paddingp = getResources().getDimensionPixelSize(R.dimen.home_page_mini_item_margin);
            int listitempaddingp = getResources().getDimensionPixelSize(
                    R.dimen.home_page_mini_item_two_way_margin);
            WindowManager wm = getActivity().getWindowManager();
            int width = wm.getDefaultDisplay().getWidth();
            int itemw = (width - paddingp * 2 - listitempaddingp * 2) / 2;
            int itemh = itemw / 16 * 9;
            // A width of -1 is MATCH_PARENT, so the card fills its column and gets the computed
            // height.
            paramItem = new RelativeLayout.LayoutParams(-1, itemh);
        }

        RelativeLayout.LayoutParams paramItem = null;

        /**
         * One row per left-column item, so 5 channels give 3 rows.
         */
        public int getCount() {
            return leftChannelsData.size();
        }

        public Object getItem(int position) {
            return leftChannelsData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolderTwoWayAnchorItem viewHolder;
            // Inflates and caches the view holder only for a new row. Recycled rows reuse the
            // holder stored in their tag.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.view_all_anchor_two_way_list_item, parent,
                        false);
                viewHolder = new ViewHolderTwoWayAnchorItem(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderTwoWayAnchorItem) convertView.getTag();
            }
            // Layout params are applied on every bind, so recycled rows also get the computed card
            // height.
            viewHolder.list_two_way_item_left_img.setLayoutParams(paramItem);
            viewHolder.list_two_way_item_right_img.setLayoutParams(paramItem);
            viewHolder.list_two_way_item_left_content_mask.setLayoutParams(paramItem);
            viewHolder.list_two_way_item_right_content_mask.setLayoutParams(paramItem);

            ImageLoader.getInstance().displayImage(leftChannelsData.get(position).getThumbURL(),
                    viewHolder.list_two_way_item_left_img, options);
            viewHolder.list_two_way_item_left_info_anchor.setText(leftChannelsData.get(position).getAnchor()); // anchor
            // name
            viewHolder.list_two_way_item_left_text.setText(leftChannelsData.get(position).getCname()); // room
            // name
            viewHolder.list_two_way_item_left_info_online.setText(BasicToolUtil
                    .transfer(leftChannelsData.get(position).getOnlinescore()));
            // Stores the channel on the clickable mask view so that ChannelListItemClickListener
            // can read it back.
            viewHolder.list_two_way_item_left_content_mask.setTag(leftChannelsData.get(position));
            viewHolder.list_two_way_item_left_content_mask.setOnClickListener(channelListItemClickListener);
            viewHolder.tv_dialect_left.setText(leftChannelsData.get(position).getDialect());
            viewHolder.tv_dialect_left.setVisibility(View.VISIBLE);

            viewHolder.tv_vip_left.setVisibility(leftChannelsData.get(position).isVipChannel() ? View.VISIBLE : View.GONE);
            // The right card exists only while position is below the right list's size. With 5
            // channels, row 2 holds channel 4 on the left and nothing on the right.
            if (position < rightChannelsData.size()) {
                viewHolder.list_two_way_item_right_content.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(rightChannelsData.get(position).getThumbURL(),
                        viewHolder.list_two_way_item_right_img, options);
                viewHolder.list_two_way_item_right_info_anchor.setText(rightChannelsData.get(position).getAnchor()); // anchor
                // name
                viewHolder.list_two_way_item_right_text.setText(rightChannelsData.get(position).getCname()); // room
                // name
                viewHolder.list_two_way_item_right_info_online.setText(BasicToolUtil.transfer(rightChannelsData.get(position)
                        .getOnlinescore()));
                viewHolder.list_two_way_item_right_content_mask.setTag(rightChannelsData.get(position));
                viewHolder.list_two_way_item_right_content_mask.setOnClickListener(channelListItemClickListener);
                viewHolder.tv_dialect_right.setText(rightChannelsData.get(position).getDialect());
                viewHolder.tv_dialect_right.setVisibility(View.VISIBLE);

                viewHolder.tv_vip_right.setVisibility(rightChannelsData.get(position).isVipChannel() ? View.VISIBLE : View.GONE);
            } else {
                // INVISIBLE rather than GONE keeps the right card's space in the layout.
                viewHolder.list_two_way_item_right_content.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

        @Override
        public Object[] getSections() {
            return sections;
        }

        /**
         * Clamps out-of-range section indexes to the first or last section before looking up the
         * start row.
         */
        @Override
        public int getPositionForSection(int sectionIndex) {
            if (sectionIndex >= sectionIndices.length) {
                sectionIndex = sectionIndices.length - 1;
            } else if (sectionIndex < 0) {
                sectionIndex = 0;
            }
            return sectionIndices[sectionIndex];
        }

        /**
         * Scans for the first section that starts after position and returns the one before it.
         * With sectionIndices [0], every position falls through and returns 0.
         */
        @Override
        public int getSectionForPosition(int position) {
            for (int i = 0; i < sectionIndices.length; i++) {
                if (position < sectionIndices[i]) {
                    return i - 1;
                }
            }
            return sectionIndices.length - 1;
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            // A fresh header is inflated on every call. The passed convertView is not reused.
            convertView =
                    getActivity().getLayoutInflater()
                            .inflate(R.layout.view_program_classify_listview_section, parent, false);
            return convertView;
        }

        @Override
        public long getHeaderId(int position) {
            // Rows in the same section share a header id, so the list draws one sticky header for
            // them.
            return getSectionForPosition(position);
        }

    }

    /**
     * Deals channels alternately into left and right columns and records the section starts that
     * the adapter's SectionIndexer methods read.
     */
    private void buildListData() {
        List<Integer> sectionsArrayList = new ArrayList<Integer>(); // insert sections to the list

        List<ZYChannel> channelsArrayLeftList = new ArrayList<ZYChannel>(); // items of the left column
        List<ZYChannel> channelsArrayRightList = new ArrayList<ZYChannel>(); // items of the right column

        if (channels.size() > 0) {
            // The left list is still empty here, so the single recorded section starts at 0.
            sectionsArrayList.add(channelsArrayLeftList.size());
            for (int index = 0; index < channels.size(); index++) { // initialize the right and the left arrays
                // (index + 2) % 2 equals index % 2. Channels A, B, C give left [A, C] and right
                // [B].
                if ((index + 2) % 2 == 0) {
                    channelsArrayLeftList.add(channels.get(index));
                } else {
                    channelsArrayRightList.add(channels.get(index));
                }
            }
        }
        // The casts hold because both lists were created as ArrayList above.
        leftChannelsData = (ArrayList<ZYChannel>) channelsArrayLeftList;
        rightChannelsData = (ArrayList<ZYChannel>) channelsArrayRightList;

        int[] sectionsIndicesLocal = new int[sectionsArrayList.size()];
        for (int index = 0; index < sectionsIndicesLocal.length; index++) {
            sectionsIndicesLocal[index] = sectionsArrayList.get(index);
        }
        // With no channels, sectionIndices and sections keep their previous values.
        if (leftChannelsData.size() > 0) {
            sectionIndices = sectionsIndicesLocal;
            sections = initSections(sectionIndices);
        }
    }

    /**
     * Called from onPostExecute on the UI thread. It rebuilds the columns, refreshes the adapter
     * and switches between the list and the empty text.
     */
    private void updateData() {
        if (plListView != null) {
            buildListData();
            liveProgramListAdapter.notifyDataSetChanged();
            // Ends the refresh animation as soon as data arrives. TimeoutTimerTask covers the case
            // where it does not.
            plListView.onRefreshComplete();
        }
        if (channels.size() > 0) {
            loadingView.setVisibility(View.INVISIBLE);
            plListView.setVisibility(View.VISIBLE);
            emptycontent.setVisibility(View.INVISIBLE);
        } else {
            loadingView.setVisibility(View.INVISIBLE);
            plListView.setVisibility(View.INVISIBLE);
            emptycontent.setVisibility(View.VISIBLE);
        }
    }

    class AllClassifyProgramGetTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            // Runs on the worker thread. The response text, or null, is passed to onPostExecute.
            return HttpUtil.getRequest(ZYConstants.SERVICE.URL_GET_DIALECT_DETIALL_DATA + urlParms + dialect, null);
        }

        @Override
        protected void onPostExecute(String result) {
            ArrayList<ZYChannel> temp = new ArrayList<ZYChannel>();
            try {
                // A null response follows the same failure path as unparsable JSON.
                if (result == null) {
                    throw new JSONException("empty response");
                }
                JSONArray channelArray = new JSONArray(result);
                for (int index = 0; index < channelArray.length(); index++) {
                    // optJSONObject yields null for entries that are not objects. Any null that
                    // fromJson returns is skipped, so bad entries drop out silently.
                    ZYChannel channel = ZYChannel.fromJson(channelArray.optJSONObject(index));
                    if (channel != null) {
                        temp.add(channel);
                    }
                }
            } catch (JSONException e) {
                // On failure the list is emptied, so updateData hides it and shows the empty text,
                // which then gets the failure message.
                synchronized (channels) {
                    channels = new ArrayList<ZYChannel>();
                }
                updateData();
                emptycontent.setText("分类信息获取失败,请刷新后再试");
                return;
            }
            // Swaps in the new list in one reference assignment before updateData rebuilds the
            // columns from it.
            synchronized (channels) {
                channels = temp;
            }
            updateData();

        }
    }

    /**
     * Boxes each start position so that getSections can return an Object array.
     */
    private Integer[] initSections(int[] sectionIndices) {
        Integer[] sections = new Integer[sectionIndices.length];
        for (int index = 0; index < sectionIndices.length; index++) {
            sections[index] = sectionIndices[index];
        }
        return sections;
    }

    /**
     * Caches the child views of one two-card row so that recycled rows skip findViewById.
     */
    static class ViewHolderTwoWayAnchorItem {
        ImageView list_two_way_item_left_img;
        TextView list_two_way_item_left_text, list_two_way_item_left_info_anchor, list_two_way_item_left_info_online;

        View list_two_way_item_right_content;

        ImageView list_two_way_item_right_img;
        TextView list_two_way_item_right_text, list_two_way_item_right_info_anchor, list_two_way_item_right_info_online;

        View list_two_way_item_left_content_mask;
        View list_two_way_item_right_content_mask;

        TextView tv_dialect_left;
        TextView tv_dialect_right;

        TextView tv_vip_left;
        TextView tv_vip_right;

        public ViewHolderTwoWayAnchorItem(View inflate) {

            list_two_way_item_left_img = inflate.findViewById(R.id.list_two_way_item_left_img);
            list_two_way_item_left_text = inflate.findViewById(R.id.list_two_way_item_left_text);
            list_two_way_item_left_info_anchor = inflate.findViewById(R.id.list_two_way_item_left_info_anchor);
            list_two_way_item_left_info_online = inflate.findViewById(R.id.list_two_way_item_left_info_online);

            list_two_way_item_right_content = inflate.findViewById(R.id.list_two_way_item_right_content);

            list_two_way_item_right_img = inflate.findViewById(R.id.list_two_way_item_right_img);
            list_two_way_item_right_text = inflate.findViewById(R.id.list_two_way_item_right_text);
            list_two_way_item_right_info_anchor = inflate.findViewById(R.id.list_two_way_item_right_info_anchor);
            list_two_way_item_right_info_online = inflate.findViewById(R.id.list_two_way_item_right_info_online);


            list_two_way_item_left_content_mask = inflate.findViewById(R.id.list_two_way_item_left_content_mask);
            list_two_way_item_right_content_mask = inflate.findViewById(R.id.list_two_way_item_right_content_mask);

            tv_dialect_left = inflate.findViewById(R.id.tv_dialect_left);
            tv_dialect_right = inflate.findViewById(R.id.tv_dialect_right);

            tv_vip_left = inflate.findViewById(R.id.tv_vip_left);
            tv_vip_right = inflate.findViewById(R.id.tv_vip_right);
        }
    }

    /**
     * Runs on the Timer's background thread, so it posts to the UI thread before touching the list
     * view.
     */
    class TimeoutTimerTask extends TimerTask {

        @Override
        public void run() {
            // The fragment may already be detached when the timer fires, in which case there is
            // nothing to update.
            if (getActivity() == null) {
                return;
            }
            final Activity activity = getActivity();
            if (!Utils.isActivityReady(activity)) {
                return;
            }
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (plListView != null) {
                        // Only ends the refresh animation. A fetch that is still running continues
                        // and later calls updateData.
                        plListView.onRefreshComplete();
                    }
                }
            });
        }
    }

    /**
     * Forwards this and the following lifecycle callbacks to the Sensors Data auto-track helpers
     * for fragment analytics.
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
