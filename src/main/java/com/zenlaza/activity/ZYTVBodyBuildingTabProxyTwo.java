/*
 * Builds a pull-to-refresh list of channels with sticky headers and exposes its root view through
 * getContentView. The constructor inflates the layout, wires the refresh and click listeners, and
 * starts a first ChannelGetTask. That task fetches a JSON array over HTTP, parses it into
 * ZYChannel objects, replaces the shared channels list and calls updateData, which switches
 * between the list and the empty view and refreshes the adapter. A pull refresh also starts a
 * TimeoutTimerTask that ends the refresh indicator after 9 seconds if the fetch has not ended it
 * already.
 */
package com.zenlaza.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.zenlaza.entity.ZYChannel;
import com.zenlaza.player.live.Utils;
import com.zenlaza.ui.CircleBorderImageView;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.HttpUtil;
import com.zenlaza.utils.ImageLoaderUtil;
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

//健身->其他主播 列表
public class ZYTVBodyBuildingTabProxyTwo {
	private PullToRefreshStickyListHeadersListView programList;
	private StickyListHeadersListView innerList;
	private ChannelListAdapter channelListAdapter;
	private View loadingView;
	private TextView empty_content;
	private DisplayImageOptions options;
	private DisplayImageOptions figOptions;
	private View mContentView;
	private Activity mOwner;
	/**
	 * A single section 0 that starts at row 0, so every row with a non-negative position falls
	 * under one header.
	 */
	private Integer[] sections = new Integer[1];
	private int[] sectionIndices = new int[1];
	private ArrayList<ZYChannel> channels = new ArrayList<ZYChannel>();
	private LayoutInflater inflater = null;
	private Timer mTimer;
	private TimeoutTimerTask mTimerTask;
	/**
	 * Delay in milliseconds, passed to Timer.schedule.
	 */
	private static final int updateTimeout = 9000;

	public ZYTVBodyBuildingTabProxyTwo(Activity mOwner) {
		this.mOwner = mOwner;
		inflater = LayoutInflater.from(mOwner);
		mContentView = inflater.inflate(R.layout.view_bodybuilding_tab_proxy_two, null, false);

		loadingView = mContentView.findViewById(R.id.loading_view);
		empty_content = mContentView.findViewById(R.id.empty_content);

		sectionIndices[0] = 0;
		sections[0] = 0;
		options = ImageLoaderUtil.getDisplayImageOptions();
		figOptions = ImageLoaderUtil.getDisplayCircleDefaultAvatarOptions();

		programList = mContentView.findViewById(R.id.zhangyutv_sticky_list_view);
		programList.setShowIndicator(false);
		innerList = programList.getRefreshableView();
		innerList.setDividerHeight(0);
		innerList.setVerticalScrollBarEnabled(true);
		innerList.setAreHeadersSticky(true);
		programList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<StickyListHeadersListView>() {
			@Override
			public void onRefresh(final PullToRefreshBase<StickyListHeadersListView> refreshView) {
				// Update the LastUpdatedLabel
				String label = "上次更新于" + DateUtils.formatDateTime(ZYTVBodyBuildingTabProxyTwo.this.mOwner, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// Each refresh runs its fetch on a newly created cached thread pool.
				new ChannelGetTask().executeOnExecutor(Executors.newCachedThreadPool());
				// Any pending timeout is cancelled before a new one is scheduled, so a fast second
				// refresh does not leave an older timer running. A cancelled Timer cannot take new
				// tasks, so a fresh Timer is created each time.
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
		programList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The click position is reduced by one before indexing channels, so position 1
				// opens channels[0]. The uid is played when it is non-empty, and the cid is used
				// otherwise.
				ZYTVPlayManager.playChannel(ZYTVBodyBuildingTabProxyTwo.this.mOwner, TextUtils.isEmpty(channels.get(position - 1).getUid()) ? channels.get(position - 1).getCid() : channels
						.get(position - 1).getUid(), "BodyBuildingActivity");
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});
		channelListAdapter = new ChannelListAdapter();
		programList.setAdapter(channelListAdapter);
		new ChannelGetTask().executeOnExecutor(Executors.newCachedThreadPool());
	}


	static class ViewHolder {
		RelativeLayout channel_img_content;
		ImageView channel_img;
		TextView channel_name;
		CircleBorderImageView anchor_avatar;
		TextView anchor_name;
		TextView num_online;

		public ViewHolder(View v) {
			channel_img_content = v.findViewById(R.id.channel_img_content);
			channel_img = v.findViewById(R.id.channel_img);
			channel_name = v.findViewById(R.id.channel_name);
			anchor_avatar = v.findViewById(R.id.anchor_avatar);
			anchor_name = v.findViewById(R.id.anchor_name);
			num_online = v.findViewById(R.id.num_online);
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is not reused, so each row gets
			// a new ViewHolder.
			convertView = inflater.inflate(R.layout.view_body_building_normal_anchor_list_item, null);
			ViewHolder holder = new ViewHolder(convertView);

			ZYChannel channel = channels.get(position);

            int avatarBorderWidth = 1;
            int margin = mOwner.getResources().getDimensionPixelSize(R.dimen.keepbody_list_normal_anchor_item_margin);
            // Two thumbnails share the screen width, with three margins around and between them.
            // For a 1080 px width and a 20 px margin this gives (1080 - 60) / 2 = 510. Integer
            // division by 16 happens before the multiply by 9, so the height is 31 * 9 = 279
            // rather than about 287.
            int imgWidth = (mOwner.getWindowManager().getDefaultDisplay().getWidth() - 3 * margin) / 2;
            int imgHeight = imgWidth / 16 * 9;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWidth, imgHeight);
            params.leftMargin = margin;
            params.rightMargin = margin;
            params.topMargin = margin;
            params.bottomMargin = margin;
            holder.channel_img_content.setLayoutParams(params);
            
			ImageLoader.getInstance().displayImage(channel.getThumbURL(), holder.channel_img, options);
			holder.anchor_name.setText(channel.getAnchor());
			holder.channel_name.setText(channel.getCname());

			holder.num_online.setText(BasicToolUtil.transfer(channel.getOnlinescore()));
			holder.anchor_avatar.SetBorderSize(avatarBorderWidth);
            ImageLoader.getInstance().displayImage(channel.getFigurl(),
                    holder.anchor_avatar, figOptions);

			return convertView;
		}

		@Override
		public Object[] getSections() {
			return sections;
		}

		@Override
		public int getPositionForSection(int section) {
			// Out-of-range sections are clamped to the valid range. For example, section 3 becomes
			// 0 when there is one section.
			if (section >= sectionIndices.length) {
				section = sectionIndices.length - 1;
			} else if (section < 0) {
				section = 0;
			}
			return sectionIndices[section];
		}

		@Override
		public int getSectionForPosition(int position) {
			// Returns the section just before the first start index that is greater than the
			// position. With sectionIndices {0}, position 5 never matches and falls through to
			// return 0, while position -1 would return -1.
			for (int i = 0; i < sectionIndices.length; i++) {
				if (position < sectionIndices[i]) {
					return i - 1;
				}
			}
			return sectionIndices.length - 1;
		}

		@Override
		public View getHeaderView(int position, View convertView, ViewGroup parent) {
			convertView = inflater.inflate(R.layout.view_body_building_list_header_item, null);
			return convertView;
		}

		@Override
		public long getHeaderId(int position) {
			// The header id is the section number, so rows in the same section share one sticky
			// header. Here every row maps to header id 0.
			return getSectionForPosition(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}

	private void updateData() {
		// The loading view is hidden in both branches, and the list or the empty text is shown
		// depending on whether any channel was loaded.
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
			// Ends the pull-to-refresh indicator for both the first load and later refreshes.
			programList.onRefreshComplete();
		}

		// The adapter is normally set in the constructor, and this check recreates it only if it
		// is null.
		if (channelListAdapter == null) {
			channelListAdapter = new ChannelListAdapter();
			programList.setAdapter(channelListAdapter);
		}
		channelListAdapter.notifyDataSetChanged();
	}

	class ChannelGetTask extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... arg) {
			// Runs off the UI thread, and the response text is handed to onPostExecute on the UI
			// thread.
			return HttpUtil.getRequest(ZYConstants.URL_BODY_BUILDING_OTHER, null);
		}

		@Override
		protected void onPostExecute(String result) {
			LogUtils.d("-----result----->" + result);
			ArrayList<ZYChannel> tmp = new ArrayList<ZYChannel>();
			try {
				JSONArray arr = new JSONArray(result);
				for (int i = 0; i < arr.length(); i++) {
					// Entries for which fromJson returns null are skipped rather than added.
					ZYChannel tmpChannel = ZYChannel.fromJson(arr.optJSONObject(i));
					if (tmpChannel != null) {
						tmp.add(tmpChannel);
					}
				}
			} catch (JSONException e) {
				// On a parse error the list is emptied and the UI updated. Execution then
				// continues past the catch, so channels is set to tmp, holding whatever entries
				// were parsed before the error, and updateData runs again.
				synchronized (channels) {
					channels = new ArrayList<ZYChannel>();
				}
				updateData();
			}
			synchronized (channels) {
				channels = tmp;
			}
			updateData();
		}
	}

	class TimeoutTimerTask extends TimerTask {
		@Override
		public void run() {
			// The timer fires on its own thread, so nothing is done once the owner activity is no
			// longer ready.
			if (!Utils.isActivityReady(mOwner)) {
				return;
			}
			// onRefreshComplete touches views, so it is posted to the UI thread.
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
	 * Returns the inflated root view for the caller to attach to its own layout.
	 */
	public View getContentView() {
		return mContentView;
	}
}
