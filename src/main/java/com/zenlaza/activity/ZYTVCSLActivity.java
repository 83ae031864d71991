/*
 * Shows a pull-to-refresh list with sticky section headers: first one row per match, pairing home
 * and away team channels, then one ranked row per anchor. onCreate wires the list and an initially
 * empty adapter, then starts CSLProgramDataGetTask. Its result replaces the shared data list and
 * sets cslProgramNum, which the adapter uses to split program rows from anchor rows. Only after
 * that does it start CSLAnchorDataGetTask, which appends anchor entries to the same list and calls
 * updateData to rebuild sections and reveal the list. A pull restarts this chain and arms a timer
 * that stops the refresh spinner on its own.
 */
package com.zenlaza.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersAdapter;
import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.entity.CSLChannel;
import com.zenlaza.entity.CSLListEntry;
import com.zenlaza.player.live.Utils;
import com.zenlaza.ui.CircleBorderImageView;
import com.zenlaza.utils.HttpUtil;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.UIUtils;
import com.zenlaza.utils.ZYTVPlayManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshStickyListHeadersListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Description: 中超联赛直播间
 */

public class ZYTVCSLActivity extends ZYTVBaseActivity {
	/**
	 * Milliseconds (9 s) after a pull before TimeoutTimerTask ends the refresh spinner, whether or
	 * not the requests have finished.
	 */
	private final static int updateTimeout = 9 * 1000;

	/**
	 * Each pull cancels and replaces this task and mTimer, so at most one timeout is pending at a
	 * time.
	 */
	private TimeoutTimerTask mTimerTask;
	private Timer mTimer;

	private TitleBarUtils titleBarUtils;

	private PullToRefreshStickyListHeadersListView mListView;
	private StickyListHeadersListView innerList;
	private View loadingView;

	/**
	 * Holds the program entries first and the anchor entries after them. The program task swaps in
	 * a new list object on each response, and the anchor task appends to that same object.
	 */
	private ArrayList<CSLListEntry> data = new ArrayList<CSLListEntry>();
	private CSLListAdapter cslAdapter = null;

	// 直播条目的数量
	private int cslProgramNum = 0;

	// 图片显示选项
	private DisplayImageOptions anchorAvatarOptions = null;
	private DisplayImageOptions teamIconOptions = null;
	private DisplayImageOptions snapshotImgOptions = null;

	/**
	 * The two row types returned by getItemViewType. getViewTypeCount reports 2, which must stay
	 * equal to the number of these constants.
	 */
	private static final int LISTVIEW_TYPE_PROGRAM = 0;
	private static final int LISTVIEW_TYPE_ANCHOR = 1;

	/**
	 * Runs on the Timer's own thread, so it hands the onRefreshComplete call to the UI thread. It
	 * does nothing when Utils.isActivityReady reports false for this activity.
	 */
	class TimeoutTimerTask extends TimerTask {
		@Override
		public void run() {
			if (!Utils.isActivityReady(ZYTVCSLActivity.this)) {
				return;
			}

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (mListView != null) {
						mListView.onRefreshComplete();
					}
				}
			});
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_zytv_csl_activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBarUtils = new TitleBarUtils(this).setTitle("中超.超级屯").setDefaultLeftImageListener();

		// 初始化Option
		anchorAvatarOptions = ImageLoaderUtil.getDisplayCircleDefaultAvatarOptions();
		teamIconOptions = ImageLoaderUtil.getDisplayImageTeamIconOptions();
		snapshotImgOptions = ImageLoaderUtil.getDisplayImageOptions();

		// Both listeners must exist before getView runs, because every row attaches these shared
		// instances instead of creating new ones.
		lacListener = new ListAnchorClickListener();
		lpcListener = new ListProgramClickListener();

		loadingView = findViewById(R.id.loading_view);

		mListView = findViewById(R.id.zhangyutv_sticky_list_view);

		mListView.setShowIndicator(false);
		innerList = mListView.getRefreshableView();
		innerList.setDividerHeight(0);
		popup_window_mask = findViewById(R.id.popup_window_mask);

		// 先将header填充进来.
		View csl_list_header = getLayoutInflater().inflate(R.layout.csl_list_header, null);

		ImageView header_image = csl_list_header.findViewById(R.id.header_image);
		// The banner keeps a 48:41 width-to-height ratio, computed with integer division. For
		// example, a 1080 px wide display gives 1080 * 41 / 48 = 922 px.
		int displayWidth = getWindowManager().getDefaultDisplay().getWidth();
		int headerHeight = displayWidth * 41 / 48;
		LinearLayout.LayoutParams headerLayoutParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, headerHeight);

		header_image.setLayoutParams(headerLayoutParam);

		innerList.addHeaderView(csl_list_header);
		innerList.setVerticalScrollBarEnabled(true);
		innerList.setAreHeadersSticky(true);

		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<StickyListHeadersListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<StickyListHeadersListView> refreshView) {
				String label = "上次更新于" + DateUtils.formatDateTime(ZYTVCSLActivity.this, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

				// Starts a new program request, which in turn starts a new anchor request, and
				// then arms the timeout so the spinner cannot stay up indefinitely.
				new CSLProgramDataGetTask().executeOnExecutor(Executors.newCachedThreadPool());

				// The old task and timer are cancelled before new ones are made. Without this, a
				// timeout left over from an earlier pull could close the spinner too early.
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

		// 初始化适配器及显示
		cslAdapter = new CSLListAdapter();
		// The adapter starts out with the empty list; program rows appear when the program request
		// finishes and anchor rows after updateData runs.
		mListView.setAdapter(cslAdapter);
		cslAdapter.notifyDataSetChanged();

		// 请求数据
		new CSLProgramDataGetTask().executeOnExecutor(Executors.newCachedThreadPool());
	}

	/**
	 * Caches the child views of a program row so that a recycled row skips the findViewById
	 * lookups. Index 1 refers to the home team and index 2 to the away team.
	 */
	private static class ViewHolderProgram {
		ImageView csl_team_1_img;
		ImageView csl_team_2_img;

		TextView csl_team_1_name;
		TextView csl_team_2_name;

		ImageView csl_team_1_snapshot;
		ImageView csl_team_2_snapshot;

		ImageView csl_team_1_isplay;
		ImageView csl_team_2_isplay;

		TextView csl_team_1_desc;
		TextView csl_team_2_desc;

		View csl_team_text_label;
		View csl_team_1_text_label;
		View csl_team_2_text_label;

		View csl_team_1_mask;
		View csl_team_2_mask;

		public ViewHolderProgram(View row) {
			csl_team_1_img = row.findViewById(R.id.csl_team_1_img);
			csl_team_2_img = row.findViewById(R.id.csl_team_2_img);

			csl_team_1_name = row.findViewById(R.id.csl_team_1_name);
			csl_team_2_name = row.findViewById(R.id.csl_team_2_name);

			csl_team_1_snapshot = row.findViewById(R.id.csl_team_1_snapshot);
			csl_team_2_snapshot = row.findViewById(R.id.csl_team_2_snapshot);

			csl_team_1_isplay = row.findViewById(R.id.csl_team_1_isplay);
			csl_team_2_isplay = row.findViewById(R.id.csl_team_2_isplay);

			csl_team_1_desc = row.findViewById(R.id.csl_team_1_desc);
			csl_team_2_desc = row.findViewById(R.id.csl_team_2_desc);

			csl_team_text_label = row.findViewById(R.id.csl_team_text_label);
			csl_team_1_text_label = row.findViewById(R.id.csl_team_1_text_label);
			csl_team_2_text_label = row.findViewById(R.id.csl_team_2_text_label);

			csl_team_1_mask = row.findViewById(R.id.csl_team_1_mask);
			csl_team_2_mask = row.findViewById(R.id.csl_team_2_mask);
		}

	}

	/**
	 * Reads the CSLChannel that getView stored as the tag of a snapshot mask. A live channel opens
	 * the player with its uid and the source "from_csl_page"; otherwise the user sees a toast.
	 */
	class ListProgramClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			CSLChannel cslChannel = (CSLChannel) v.getTag();
			if (cslChannel.isPlay()) {// 直播中
				ZYTVPlayManager.playChannel(ZYTVCSLActivity.this, cslChannel.getUid(), "from_csl_page");
			} else {// 未开播
				UIUtils.showToast(ZYTVCSLActivity.this, "节目还没开始,请先观看其他节目.");
			}

			// 神策埋点
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		}

	}

	/**
	 * Caches the child views of an anchor ranking row so that a recycled row skips the
	 * findViewById lookups.
	 */
	private static class ViewHolderAnchor {
		CircleBorderImageView anchor_avatar;
		TextView anchor_name;
		TextView anchor_favorite_num;
		TextView anchor_team;
		TextView anchor_desc;
		TextView anchor_index;
		View anchor_text_label;

		public ViewHolderAnchor(View row) {
			anchor_avatar = row.findViewById(R.id.anchor_avatar);
			anchor_name = row.findViewById(R.id.anchor_name);
			anchor_favorite_num = row.findViewById(R.id.anchor_favorite_num);
			anchor_team = row.findViewById(R.id.anchor_team);
			anchor_desc = row.findViewById(R.id.anchor_desc);
			anchor_text_label = row.findViewById(R.id.anchor_text_label);
			anchor_index = row.findViewById(R.id.anchor_index);
		}
	}

	/**
	 * One shared instance serves the team labels on program rows and the labels on anchor rows.
	 * Each row stores its own CSLChannel as the view's tag, so the listener needs no per-row
	 * state.
	 */
	private ListAnchorClickListener lacListener;

	/**
	 * Makes the dimming mask visible and then opens the popup for the channel stored in the tag of
	 * the clicked label.
	 */
	class ListAnchorClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			CSLChannel cslChannel = (CSLChannel) v.getTag();
			popup_window_mask.setVisibility(View.VISIBLE);
			showAnchorWindow(cslChannel);

			// 神策埋点
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		}

	}

	private ListProgramClickListener lpcListener;

	/**
	 * Adapter over the shared data list. Both the row type and the header content depend on
	 * cslProgramNum, while header ids and section lookups depend on sectionIndices.
	 */
	class CSLListAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Example: with 3 program entries followed by 5 anchors, positions 0-2 are program rows
		 * and positions 3-7 are anchor rows.
		 */
		@Override
		public int getItemViewType(int position) {
			return position >= cslProgramNum ? LISTVIEW_TYPE_ANCHOR : LISTVIEW_TYPE_PROGRAM;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolderProgram holderProgram = null;
			ViewHolderAnchor holderAnchor = null;

			View itemView = null;

			final int type = getItemViewType(position);

			// A new row is inflated only when there is no recycled view. A recycled view is
			// expected to carry the holder for its own type, which holds because the ListView
			// recycles rows separately for each of the two view types.
			if (null == convertView) {
				switch (type) {
				case LISTVIEW_TYPE_PROGRAM:
					itemView = getLayoutInflater().inflate(R.layout.view_csl_list_program_item, parent, false);
					holderProgram = new ViewHolderProgram(itemView);
					itemView.setTag(holderProgram);
					break;
				case LISTVIEW_TYPE_ANCHOR:
					itemView = getLayoutInflater().inflate(R.layout.view_csl_list_anchor_item, parent, false);
					holderAnchor = new ViewHolderAnchor(itemView);
					itemView.setTag(holderAnchor);
					break;
				}

			} else {
				itemView = convertView;
				switch (type) {
				case LISTVIEW_TYPE_PROGRAM:
					holderProgram = (ViewHolderProgram) itemView.getTag();
					break;
				case LISTVIEW_TYPE_ANCHOR:
					holderAnchor = (ViewHolderAnchor) itemView.getTag();
					break;
				}

			}

			if (type == LISTVIEW_TYPE_PROGRAM) {
				CSLChannel channel1 = data.get(position).getHomeTeam();
				CSLChannel channel2 = data.get(position).getAwayTeam();

				// 为了适配不同的设备,这里的直播截图要随着屏幕的大小进行变化. 16:9
				int marginHorizontal = getResources().getDimensionPixelSize(R.dimen.csl_list_program_total_margin);
				// The snapshot takes half of the width left after the margins and a 16:9 height.
				// Because width / 16 is truncated before the multiply, a 1080 px screen with a 60
				// px margin gives 510 / 16 * 9 = 279 px.
				int snapshotImgWidth = (getWindowManager().getDefaultDisplay().getWidth() - marginHorizontal) / 2;
				int snapshotImgHeight = snapshotImgWidth / 16 * 9;
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, snapshotImgHeight);

				holderProgram.csl_team_1_snapshot.setLayoutParams(params);
				holderProgram.csl_team_2_snapshot.setLayoutParams(params);
				holderProgram.csl_team_1_mask.setLayoutParams(params);
				holderProgram.csl_team_2_mask.setLayoutParams(params);

				// The masks carry their channel for the play listener, and the text labels below
				// carry theirs for the anchor popup.
				holderProgram.csl_team_1_mask.setTag(channel1);
				holderProgram.csl_team_2_mask.setTag(channel2);

				holderProgram.csl_team_1_mask.setOnClickListener(lpcListener);
				holderProgram.csl_team_2_mask.setOnClickListener(lpcListener);

				holderProgram.csl_team_1_text_label.setTag(channel1);
				holderProgram.csl_team_2_text_label.setTag(channel2);

				holderProgram.csl_team_1_text_label.setOnClickListener(lacListener);
				holderProgram.csl_team_2_text_label.setOnClickListener(lacListener);

				ImageLoader.getInstance()
						.displayImage(channel1.getTeamImg(), holderProgram.csl_team_1_img, teamIconOptions);
				ImageLoader.getInstance()
						.displayImage(channel2.getTeamImg(), holderProgram.csl_team_2_img, teamIconOptions);

				ImageLoader.getInstance()
						.displayImage(channel1.getImg_url(), holderProgram.csl_team_1_snapshot, snapshotImgOptions);
				ImageLoader.getInstance()
						.displayImage(channel2.getImg_url(), holderProgram.csl_team_2_snapshot, snapshotImgOptions);

				holderProgram.csl_team_1_name.setText(channel1.getTeamName());
				holderProgram.csl_team_2_name.setText(channel2.getTeamName());

				holderProgram.csl_team_1_desc.setText(channel1.getDesc());
				holderProgram.csl_team_2_desc.setText(channel2.getDesc());

				holderProgram.csl_team_1_isplay.setImageResource(channel1.isPlay() ? R.drawable.channel_isplay_flag
						: R.drawable.channel_notplay_flag);
				holderProgram.csl_team_2_isplay.setImageResource(channel2.isPlay() ? R.drawable.channel_isplay_flag
						: R.drawable.channel_notplay_flag);

				// Only the last program row gets 200 px of bottom padding, which separates it from
				// the anchor section that follows.
				if (position == cslProgramNum - 1) {
					holderProgram.csl_team_text_label.setPadding(0, 0, 0, 200);
				} else {
					holderProgram.csl_team_text_label.setPadding(0, 0, 0, 0);
				}
			} else if (type == LISTVIEW_TYPE_ANCHOR) {
				// Anchor entries read only the home-team channel, which holds the anchor's avatar,
				// name, description, favorite count and team.
				CSLChannel channel1 = data.get(position).getHomeTeam();

				ImageLoader.getInstance()
						.displayImage(channel1.getFigurl(), holderAnchor.anchor_avatar, anchorAvatarOptions);
				holderAnchor.anchor_avatar.SetBorderSize(1);
				holderAnchor.anchor_name.setText(channel1.getUname());
				holderAnchor.anchor_desc.setText(channel1.getDesc());
				holderAnchor.anchor_favorite_num.setText(channel1.getFavorite() + "");
				holderAnchor.anchor_team.setText(channel1.getTeamName());

				// Anchors are ranked from 1 by their offset past the program rows. For example,
				// with 3 program rows, position 3 shows "1" and position 7 shows "5".
				holderAnchor.anchor_index.setText((position - cslProgramNum + 1) + "");

				holderAnchor.anchor_text_label.setTag(channel1);
				holderAnchor.anchor_text_label.setOnClickListener(lacListener);
			}

			return itemView;
		}

		@Override
		public Object[] getSections() {
			return sections;
		}

		/**
		 * Out-of-range section numbers are clamped to the first or last section before the lookup.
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
		 * Returns the index of the last section that starts at or before the position. For
		 * example, with sectionIndices {0, 3}, position 2 stops at i = 1 and returns 0, and
		 * position 5 runs past the loop and returns 1.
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

		/**
		 * A new header is inflated on every call and convertView is not reused. The image and
		 * title depend only on which side of cslProgramNum the position falls.
		 */
		@Override
		public View getHeaderView(int position, View convertView, ViewGroup parent) {
			View headerView = getLayoutInflater().inflate(R.layout.view_csl_list__header, null);
			ImageView imageView = headerView.findViewById(R.id.header_img);
			TextView textView = headerView.findViewById(R.id.header_text);

			if (position >= cslProgramNum) {// 人气排行榜
				imageView.setImageResource(R.drawable.csl_list_header_img_anchor);
				textView.setText("超级屯人气排行榜");
			} else { // 直播间
				imageView.setImageResource(R.drawable.csl_list_header_img_program);
				textView.setText("超级屯直播间");
			}
			return headerView;
		}

		/**
		 * Rows in the same section share an id, so the list shows one sticky header per section.
		 */
		@Override
		public long getHeaderId(int position) {
			return getSectionForPosition(position);
		}
	}

	// 每种类型第一次出现的位置作为分组起点
	private int[] initSectionIndices() {
		Map<String, Integer> sectionMap = new HashMap<String, Integer>();
		ArrayList<Integer> headerList = new ArrayList<Integer>();
		for (int i = 0; i < data.size(); i++) {
			String key = data.get(i).getType();
			if (!sectionMap.containsKey(key)) {
				sectionMap.put(key, i);
				headerList.add(i);
			}
		}
		int[] dest = new int[headerList.size()];
		for (int i = 0, len = dest.length; i < len; i++) {
			dest[i] = headerList.get(i);
		}

		return dest;
	}

	private int[] sectionIndices;

	/**
	 * Boxes the start indices into the Integer[] form that getSections returns.
	 */
	private Integer[] initSections(int[] indices) {
		Integer[] sections = new Integer[indices.length];
		for (int i = 0; i < indices.length; i++) {
			sections[i] = indices[i];
		}
		return sections;
	}

	private Integer[] sections;

	private View popup_window_mask;
	private PopupWindow anchorWindow;

	/**
	 * Replaces any popup already showing, then builds a new one for this channel. Its dismiss
	 * listener hides the mask again.
	 */
	private void showAnchorWindow(CSLChannel cslChannel) {
		if (anchorWindow != null && anchorWindow.isShowing()) {
			anchorWindow.dismiss();
			popup_window_mask.setVisibility(View.GONE);
		}

		View view = getLayoutInflater().inflate(R.layout.view_csl_anchor_window, null);

		ImageView window_close_btn = view.findViewById(R.id.window_close_btn);
		// The handler reads the anchorWindow field when the click happens, so it closes whichever
		// popup is current at that moment.
		window_close_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				anchorWindow.dismiss();

				// 神策埋点
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		TextView anchor_name = view.findViewById(R.id.anchor_name);
		anchor_name.setText(cslChannel.getUname());

		TextView anchor_desc = view.findViewById(R.id.window_anchor_desc);
		anchor_desc.setText(cslChannel.getDesc());

		CircleBorderImageView anchor_avatar = view.findViewById(R.id.anchor_avatar);
		anchor_avatar.SetBorderSize(1);

		ImageLoader.getInstance().displayImage(cslChannel.getFigurl(), anchor_avatar, anchorAvatarOptions);

		// The final argument, true, makes the popup focusable, so it takes touch and key input
		// while it is open.
		anchorWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				true);
		anchorWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				popup_window_mask.setVisibility(View.GONE);
			}
		});

		anchorWindow.setOutsideTouchable(true);// 可以点击窗口外部让其消失
		anchorWindow.setBackgroundDrawable(new BitmapDrawable());// 注意：这里要加上，否则Dismiss方法会无效。

		// The title bar view supplies the window token, and the popup is centered in that window
		// with no offset.
		anchorWindow.showAtLocation(titleBarUtils.getTitleBarView(), Gravity.CENTER, 0, 0);
	}

	/**
	 * Runs the HTTP request off the UI thread. The result is parsed in onPostExecute on the UI
	 * thread, so the list and its counters change only there.
	 */
	class CSLProgramDataGetTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... voids) {
			return HttpUtil.getRequest(ZYConstants.SERVICE.URL_CSL_PROGRAM_DATA, null);
		}

		@Override
		protected void onPostExecute(String result) {
			// Entries that entryProgramFromJson returns as null are dropped. A response that
			// cannot be parsed as a JSON array ends with an empty list.
			ArrayList<CSLListEntry> cslListEntries = new ArrayList<CSLListEntry>();

			try {
				JSONArray jsonArray = new JSONArray(result);
				int nLength = jsonArray.length();
				for (int n = 0; n < nLength; ++n) {
					CSLListEntry cslListEntry = CSLListEntry.entryProgramFromJson(jsonArray.optJSONObject(n));
					if (cslListEntry != null) {
						cslListEntries.add(cslListEntry);
					}
				}

			} catch (JSONException e) {
				// 解析成JSONArray失败
				synchronized (data) {
					data = new ArrayList<CSLListEntry>();
				}
			}

			synchronized (data) {
				data = cslListEntries;
			}

			// cslProgramNum must be taken before any anchors are appended, because it marks where
			// the program rows end. The sections are rebuilt before the adapter is notified so
			// that the adapter never sees stale indices.
			cslProgramNum = data.size();
			sectionIndices = initSectionIndices();
			sections = initSections(sectionIndices);
			// The anchor task is created only after data has been replaced, so its target field
			// captures this new list.
			cslAdapter.notifyDataSetChanged();
			// 继续请求anchor的数据
			new CSLAnchorDataGetTask().executeOnExecutor(Executors.newCachedThreadPool());
		}
	}

	/**
	 * Requests the anchor ranking and appends it to the list captured in target. It then calls
	 * updateData to rebuild the sections and reveal the list.
	 */
	class CSLAnchorDataGetTask extends AsyncTask<Void, Void, String> {
		// The list this task appends to, taken when the program task starts it.
		private final ArrayList<CSLListEntry> target = data;

		@Override
		protected String doInBackground(Void... voids) {
			return HttpUtil.getRequest(ZYConstants.SERVICE.URL_CSL_ANCHOR_DATA, null);
		}

		@Override
		protected void onPostExecute(String result) {
			// Entries that entryAnchorFromJson returns as null are dropped. If parsing fails, the
			// list is still revealed with no anchor rows.
			ArrayList<CSLListEntry> cslListEntries = new ArrayList<CSLListEntry>();

			try {
				JSONArray jsonArray = new JSONArray(result);
				int nLength = jsonArray.length();
				for (int n = 0; n < nLength; ++n) {
					CSLListEntry cslListEntry = CSLListEntry.entryAnchorFromJson(jsonArray.optJSONObject(n));
					if (cslListEntry != null) {
						cslListEntries.add(cslListEntry);
					}
				}

			} catch (JSONException e) {
				// 解析成JSONArray失败
				updateData();
			}

			synchronized (data) {
				// A newer program response has replaced the list; its own anchor task fills it.
				if (target != data) {
					return;
				}
				data.addAll(cslListEntries);
			}

			updateData();
		}
	}

	/**
	 * Rebuilds the section indices and headers over the whole list, program rows plus anchors, and
	 * notifies the adapter. It then ends any running refresh and swaps the loading view for the
	 * list.
	 */
	private void updateData() {
		if (mListView != null) {
			sectionIndices = initSectionIndices();
			sections = initSections(sectionIndices);
			cslAdapter.notifyDataSetChanged();
			mListView.onRefreshComplete();
		}

		loadingView.setVisibility(View.INVISIBLE);
		mListView.setVisibility(View.VISIBLE);
	}
}
