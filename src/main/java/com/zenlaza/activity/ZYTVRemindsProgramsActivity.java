/*
 * Lists the programs the user has booked reminders for, taken from the RemindManager singleton,
 * and lets the user play a live one or cancel a reminder. updateData re-reads the list and
 * switches between the list and the empty view, then tells RemindProgramsAdapter to redraw. The
 * adapter binds each program into a recycled row and tags the row's mask and delete button with
 * that program. One shared RemindListClickListener reads the tag back, and after a delete its
 * callback runs updateData so the list and empty view follow the new state.
 */
package com.zenlaza.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.entity.ZYChannel;
import com.zenlaza.entity.ZYProgram;
import com.zenlaza.remind.RemindManager;
import com.zenlaza.utils.ImageLoaderUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.UIUtils;
import com.zenlaza.utils.ZYTVPlayManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class ZYTVRemindsProgramsActivity extends ZYTVBaseActivity {

    private ListView reminds_programs_listview;
    private View empty_content;
    private View loadingView;
    private RemindProgramsAdapter remindProgramsAdapter;
    /**
     * The adapter reads this field directly rather than holding its own list, so replacing it in
     * updateData is enough for notifyDataSetChanged to show the new data.
     */
    private ArrayList<ZYProgram> remindPrograms = new ArrayList<>();
    private DisplayImageOptions teamImageOptions;
    /**
     * A single instance serves every row's mask and delete button; it tells them apart by view id
     * and finds the program through the view tag.
     */
    private RemindListClickListener remindListClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarUtils titleBar = new TitleBarUtils(this);
        titleBar.setTitle("已预约比赛").setDefaultLeftImageListener();
        remindListClickListener = new RemindListClickListener();
        teamImageOptions = ImageLoaderUtil.getDisplayImageTeamIconOptions();
        reminds_programs_listview = findViewById(R.id.reminds_programs_listview);
        empty_content = findViewById(R.id.empty_content);
        loadingView = findViewById(R.id.loading_view);
        // The adapter must be created and attached before updateData runs, because updateData
        // calls notifyDataSetChanged on it.
        remindProgramsAdapter = new RemindProgramsAdapter();
        reminds_programs_listview.setAdapter(remindProgramsAdapter);
        reminds_programs_listview.setDividerHeight(0);
        remindPrograms = RemindManager.instance().getRemindPrograms();
        updateData();
    }

    /**
     * Hides the loading view in both branches; for example, after the last reminder is cancelled,
     * size is 0, so the empty view shows and the list is hidden.
     */
    private void updateData() {
        remindPrograms = RemindManager.instance().getRemindPrograms();
        if (remindPrograms.size() > 0) {
            loadingView.setVisibility(View.GONE);
            empty_content.setVisibility(View.GONE);
            reminds_programs_listview.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
            empty_content.setVisibility(View.VISIBLE);
            reminds_programs_listview.setVisibility(View.GONE);
        }
        remindProgramsAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_reminds_programs_activity;
    }

    class RemindProgramsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return remindPrograms.size();
        }

        @Override
        public Object getItem(int i) {
            return remindPrograms.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses the recycled row when there is one and keeps its ViewHolder in the view tag, so
         * findViewById runs once per inflated row. Reads teams and team icons at indexes 0 (home)
         * and 1 (guest) and channels at index 0, so each program needs at least two teams, two
         * icons and one channel.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.view_remind_list_item, viewGroup, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            ZYProgram remindProgram = remindPrograms.get(i);
            viewHolder.team_name_home.setText(remindProgram.getTeams().get(0));
            viewHolder.team_name_guest.setText(remindProgram.getTeams().get(1));
            // Shows the first channel's anchor text as the round label, or hides the label;
            // visibility is set in every branch because a recycled row may still carry the
            // previous program's state.
            if(StringUtil.isNotEmpty(remindProgram.getChannels().get(0).getAnchor())) {
                viewHolder.program_round_name.setVisibility(View.VISIBLE);
                viewHolder.program_round_name.setText(remindProgram.getChannels().get(0).getAnchor());
            } else if (StringUtil.isNotEmpty(remindProgram.getChannels().get(0).getAnchor())){
                viewHolder.program_round_name.setVisibility(View.VISIBLE);
                viewHolder.program_round_name.setText(remindProgram.getChannels().get(0).getAnchor());
            } else {
                viewHolder.program_round_name.setVisibility(View.GONE);
            }
            // A live program gets a red "正在直播" (live now) label instead of a start time.
            if(remindProgram.isPlaying()) { //如果正在直播
                viewHolder.program_start_time.setText("正在直播");
                viewHolder.program_start_time.setTextColor(0xFFE1102D);
                // The tag is reset on every bind so a recycled row's click plays this program, not
                // the one it showed before.
                viewHolder.playbill_item_mask.setTag(remindProgram);
                viewHolder.playbill_item_mask.setOnClickListener(remindListClickListener);
            }else {
                // The +1 turns the zero-based month into the calendar month, so a month value of 2
                // with day 5 prints as 3月5日 followed by the 24-hour time.
                viewHolder.program_start_time.setText((remindProgram.getDate().getMonth() + 1) + "月" + remindProgram.getDate().getDate() + "日" + "  " +remindProgram.getTime_24_hour());
                viewHolder.program_start_time.setTextColor(0xFF9A9A9A);
                viewHolder.playbill_item_mask.setTag(remindProgram);
                viewHolder.playbill_item_mask.setOnClickListener(remindListClickListener);
            }
            // The delete button carries the same program so the listener knows which reminder to
            // remove.
            viewHolder.remind_list_item_delete.setTag(remindProgram);
            viewHolder.remind_list_item_delete.setOnClickListener(remindListClickListener);
            String home_icon_url = remindProgram.getTeamsIcon().get(0);
            String guest_icon_url = remindProgram.getTeamsIcon().get(1);
            // Icons use the same index order as the team names, so the home icon and the home name
            // stay on the same side.
            ImageLoader.getInstance().displayImage(home_icon_url, viewHolder.team_icon_home, teamImageOptions);
            ImageLoader.getInstance().displayImage(guest_icon_url, viewHolder.team_icon_guest, teamImageOptions);
            return view;
        }

    }

    /**
     * Holds the child views of one list row so they are looked up only when the row is inflated.
     */
    static class ViewHolder {
        private View playbill_item_mask;
        private TextView team_name_home;
        private TextView team_name_guest;
        private ImageView team_icon_home;
        private ImageView team_icon_guest;
        private TextView program_start_time;
        private ImageView remind_list_item_delete;
        private TextView program_round_name;

        public ViewHolder(View itemView) {
            team_name_home = itemView.findViewById(R.id.team_name_home);
            team_name_guest = itemView.findViewById(R.id.team_name_guest);
            team_icon_home = itemView.findViewById(R.id.team_icon_home);
            team_icon_guest = itemView.findViewById(R.id.team_icon_guest);
            program_round_name = itemView.findViewById(R.id.program_round_name);
            playbill_item_mask = itemView.findViewById(R.id.playbill_item_mask);
            program_start_time = itemView.findViewById(R.id.program_start_time);
            remind_list_item_delete = itemView.findViewById(R.id.remind_list_item_delete_btn);
        }
    }

    class RemindListClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.playbill_item_mask: { //播放节目
                    if (v.getTag() != null) {
                        ZYProgram program = (ZYProgram) v.getTag();
                        // Uses the first channel's uid when it is not empty and falls back to its
                        // cid. For example, an empty uid with cid "12" plays channel "12".
                        String cid = TextUtils.isEmpty(program.getChannels().get(0).getUid()) ? program.getChannels().get(0).getCid() : program.getChannels().get(0).getUid();
                        ZYTVPlayManager.playChannel(ZYTVRemindsProgramsActivity.this, cid, "from_remind_program_activity");
                    }
                }
                break;
                case R.id.remind_list_item_delete_btn: {
                    ZYProgram remindProgram = (ZYProgram) v.getTag();
                    // Removal is reported through a callback; only then is the list re-read and
                    // the cancellation toast ("已取消预约") shown.
                    RemindManager.instance().removeRemindProgram(ZYTVRemindsProgramsActivity.this, remindProgram, remindProgram.getProgramId(), new RemindManager.OnRemoveRemindProgramResponse() {
                        @Override
                        public void onResponse() {
                            updateData();
                            UIUtils.showToast(ZYTVRemindsProgramsActivity.this, "已取消预约");
                        }
                    });
                }
                break;
                default:
                    break;
            }
            // Runs for every click, including unmatched ids, so each tap is reported to the
            // analytics helper.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

}
