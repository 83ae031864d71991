/*
 * Shows an anchor's task screen from three independent background requests: the current cask
 * tasks, the anchor's level progress, and the list of task levels. Each GetDataTask request fills
 * only its own views when its result arrives on the UI thread. The tasks may finish in any order.
 * The right title button reads taskAbouts, which only the level-list request fills, and it opens
 * AboutAnchorTaskActivity only once that list is non-empty. uid must be set in onCreate before
 * initDate starts the requests, because doInBackground reads it.
 */
package com.zenlaza.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.ZYTVCookie;
import com.zenlaza.entity.AnchorTaskLevel;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.HttpUtil;
import com.zenlaza.utils.StringUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主播任务
 */
public class AnchorTaskActivity extends ZYTVBaseActivity {

    private TextView tv_task_tip, tv_rank_left, tv_rank_right;
    private ProgressBar progressBar;
    private ListView lv_task_everyday, lv_wine_task;
    private TextView title_btn_right;
    private String uid;
    /**
     * Row template for TaskEverydayAdapter, where $1, $2 and $3 are replaced by level, total coins
     * and reward money; for level 3, 5000 coins and reward 20 it reads "LV3 任务 5000" + coin name +
     * ", 可获得奖励20元". The coin name is read once, when the Activity is constructed.
     */
    private String taskAbout = "LV" + "$1 任务 " + "$2" + StringUtil.getCoinName() + ", 可获得奖励" + "$3元";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tv_task_tip = findViewById(R.id.tv_task_tip);
        tv_rank_left = (TextView) findViewById(R.id.tv_rank_left);
        tv_rank_right = (TextView) findViewById(R.id.tv_rank_right);
        progressBar = findViewById(R.id.progressBar);
        lv_task_everyday = findViewById(R.id.lv_task_everyday);
        lv_wine_task = (ListView) findViewById(R.id.lv_wine_task);
        title_btn_right = findViewById(R.id.title_btn_right);
        findViewById(R.id.title_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        title_btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // taskAbouts stays null until the level-list response is parsed, so early clicks
                // open nothing, though the click is still tracked.
                if (taskAbouts != null && taskAbouts.size() > 0) {
                    Intent intent = new Intent(AnchorTaskActivity.this, AboutAnchorTaskActivity.class);
                    // The whole parsed list is handed to the next screen under the key "data".
                    intent.putExtra("data", taskAbouts);
                    startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Must run before initDate, since every request reads uid in the background.
        uid = AccountUtil.instance().getU_id();
        initDate();
    }

    /**
     * Each request runs on its own new cached pool, so the three run concurrently and their
     * onPostExecute calls arrive in no fixed order.
     */
    private void initDate() {
        //当期酒桶任务
        new GetDataTask(0).executeOnExecutor(Executors.newCachedThreadPool());
        //主播任务详情
        new GetDataTask(1).executeOnExecutor(Executors.newCachedThreadPool());
        //每日任务
        new GetDataTask(2).executeOnExecutor(Executors.newCachedThreadPool());
    }

    private ArrayList<AnchorTaskLevel> taskAbouts;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_task;
    }

    /**
     * type chooses both endpoint and parser: 0 is a GET for cask tasks keyed by cid, 1 is a GET
     * for level detail keyed by uid, and anything else is a cookie-bearing POST with no parameters
     * for the level list.
     */
    protected class GetDataTask extends AsyncTask<Void, Void, String> {

        private int type = 0;


        public GetDataTask(int type) {
            this.type = type;
        }

        @Override
        protected String doInBackground(Void... unused) {
            if (type == 0) {
                Map<String, String> map = new HashMap<>();
                map.put("cid", uid);
                return HttpUtil.getRequest(ZYConstants.URL_GET_CURRENT_ALL_CASK, map);
            } else if (type == 1) {
                Map<String, String> map = new HashMap<>();
                map.put("uid", uid);
                return HttpUtil.getRequest(ZYConstants.URL_GET_ANCHOR_TASK_LEVEL, map);
            } else {
                return HttpUtil.postRequest(ZYConstants.URL_GET_ANCHOR_TASK_ABOUTS, null, ZYTVCookie.getCookie());
            }
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            LogUtils.d("type=" + type, response);
            // A response that StringUtil.isNotEmpty rejects leaves every view as it was.
            if (StringUtil.isNotEmpty(response)) {
                try {
                    if (type == 0) {//当期酒桶任务
                        JSONArray jsonArray = new JSONArray(response);
                        List<WineTaskMode> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            WineTaskMode mode = new WineTaskMode();
                            // optJSONObject gives null for a non-object element; formJson then
                            // throws inside its own catch, so that row keeps default fields and
                            // shows as a bronze, not-started cask.
                            mode.formJson(jsonArray.optJSONObject(i));
                            list.add(mode);
                        }
                        // Rows are shown in the reverse of the server's order.
                        Collections.reverse(list);
                        lv_wine_task.setAdapter(new WineTaskAdapter(list));
                    } else if (type == 1) {//主播任务详情
                        CurAnchorTaskDetial curAnchorTaskDetial = new CurAnchorTaskDetial();
                        curAnchorTaskDetial.formJson(new JSONObject(response));
                        // Level 0 leaves the left label blank rather than showing "Lv0"; a detail
                        // object whose parsing stopped before curLv also lands here.
                        if (curAnchorTaskDetial.getCurLv() == 0) {
                            tv_rank_left.setText("");
                        } else {
                            tv_rank_left.setText("Lv" + curAnchorTaskDetial.getCurLv());
                        }
                        // Overwritten with "完成" below when the top task is done, so this order
                        // must stay.
                        tv_rank_right.setText("Lv" + curAnchorTaskDetial.getNextLv());
                        if (StringUtil.isEquals("success", curAnchorTaskDetial.getStatus())) {
                            tv_task_tip.setText("已完成最高任务");
                            Drawable drawable = getResources().getDrawable(R.drawable.icon_task_success);
                            // setCompoundDrawables draws with the drawable's own bounds, so
                            // without this call the icon would have zero size.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_task_tip.setCompoundDrawables(null, drawable, null, null);
                            tv_rank_right.setText("完成");
                        }
                        // The server value is applied against whatever max the bar already has;
                        // this code does not set it.
                        progressBar.setProgress(curAnchorTaskDetial.getProcess());
                    } else {
                        // The list is replaced before parsing, so if the response is not a JSON
                        // array, taskAbouts ends up empty, the adapter is not replaced and the
                        // title button does nothing.
                        taskAbouts = new ArrayList<>();
                        JSONArray jsonArray = new JSONArray(response);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            AnchorTaskLevel taskLevel = new AnchorTaskLevel();
                            taskLevel.formJson(jsonArray.optJSONObject(i));
                            taskAbouts.add(taskLevel);
                        }
                        lv_task_everyday.setAdapter(new TaskEverydayAdapter(taskAbouts));
                        // taskAbouts is never null here, so only an empty array hides the button.
                        if (taskAbouts == null || taskAbouts.size() == 0) {
                            title_btn_right.setVisibility(View.GONE);
                        } else {
                            title_btn_right.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 每日任务
     */
    public class TaskEverydayAdapter extends BaseAdapter {

        private List<AnchorTaskLevel> data;

        public TaskEverydayAdapter(List<AnchorTaskLevel> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            // A null list shows no rows instead of throwing.
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position, not the AnchorTaskLevel.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TextView textView;
            // The row's TextView is stored as the tag, so recycled rows skip findViewById.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_task_everyday, null);
                textView = view.findViewById(R.id.textview);
                view.setTag(textView);
            } else {
                textView = (TextView) view.getTag();
            }
            textView.setText(taskAbout
                    .replace("$1", "" + data.get(i).getLevel())
                    .replace("$2", "" + data.get(i).getTotalCoin())
                    .replace("$3", "" + data.get(i).getRewardMoney())
            );
            return view;
        }
    }

    /**
     * 当期酒桶任务适配器
     */
    public class WineTaskAdapter extends BaseAdapter {

        List<WineTaskMode> data;

        public WineTaskAdapter(List<WineTaskMode> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHold viewHold;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_wine_task, null);
                viewHold = new ViewHold(view);
                view.setTag(viewHold);
            } else {
                viewHold = (ViewHold) view.getTag();
            }
            WineTaskMode mode = data.get(i);
            viewHold.tv_title.setText(mode.getName());
            viewHold.tv_state.setText(mode.getStatusNA());
            String currentText = "" + mode.getCurrentNumber();
            // Pads a single-character number to two digits: current 5 and total 10 show as
            // "05/10", while 12 stays "12"; a negative such as -3 already has two characters and
            // is not padded.
            currentText = currentText.length() > 1 ? (currentText + "") : ("0" + mode.getCurrentNumber());
            String totalText = "" + mode.getTotalNumber();
            totalText = totalText.length() > 1 ? (totalText + "") : ("0" + mode.getTotalNumber());
            viewHold.tv_num.setText(currentText + "/" + totalText);
            // Only the exact status "noopen" gets the normal colour; every other status, including
            // null from a failed parse, gets the progress colour.
            if ("noopen".equals(mode.getStatus())) {//未开始
                viewHold.tv_num.setTextColor(getResources().getColor(R.color.wine_task_nomal));
            } else {//进行中，已完成
                viewHold.tv_num.setTextColor(getResources().getColor(R.color.wine_progress));
            }
            // The max is set before the progress because ProgressBar clamps progress to its
            // current max, which on a recycled row is the previous row's total.
            viewHold.progressBar.setMax(mode.getTotalNumber());
            viewHold.progressBar.setProgress(mode.getCurrentNumber());
            // Same mapping as getName: "yin" is silver, "jin" is gold, and anything else, null
            // included, is bronze.
            if (StringUtil.isEquals("yin", mode.getCaskId())) {//白银酒桶
                viewHold.image.setImageResource(R.drawable.silver_buckets_empty);
            } else if (StringUtil.isEquals("jin", mode.getCaskId())) {//黄金酒桶
                viewHold.image.setImageResource(R.drawable.gold_buckets_empty);
            } else {//青铜酒桶
                viewHold.image.setImageResource(R.drawable.copper_buckets_empty);
            }
            return view;
        }

        /**
         * Holds the five child views of one cask row, so getView binds data without looking them
         * up again.
         */
        class ViewHold {
            TextView tv_title;
            TextView tv_state;
            TextView tv_num;
            ImageView image;
            ProgressBar progressBar;

            public ViewHold(View view) {
                tv_title = view.findViewById(R.id.tv_title);
                tv_state = view.findViewById(R.id.tv_state);
                tv_num = view.findViewById(R.id.tv_num);
                image = view.findViewById(R.id.image);
                progressBar = view.findViewById(R.id.progressBar);
            }
        }
    }

    /**
     * 当期酒桶任务
     */
    public class WineTaskMode {
        private String caskId;
        private String status;
        private int totalNumber;
        private int currentNumber;

        /**
         * getString and getInt throw on a missing or mistyped key, so filling stops at the first
         * failure and later fields keep their defaults. For example, a missing "currentNumber"
         * leaves currentNumber at 0 and status null, which shows as "未开始".
         */
        public void formJson(JSONObject jsonObject) {
            try {
                setCaskId(jsonObject.getString("caskId"));
                setTotalNumber(jsonObject.getInt("totalNumber"));
                setCurrentNumber(jsonObject.getInt("currentNumber"));
                setStatus(jsonObject.getString("status"));
            } catch (Exception e) {
            }
        }

        public String getName() {
            if (StringUtil.isEquals("yin", this.caskId)) {
                return "白银酒桶任务";
            } else if (StringUtil.isEquals("jin", this.caskId)) {
                return "黄金酒桶任务";
            } else {
                return "青铜酒桶任务";
            }
        }

        public String getStatusNA() {
            // "running", "success" and "failed" map to their labels; any other value, null
            // included, reads as not started.
            return StringUtil.isEquals("running", this.status) ? "进行中" : StringUtil.isEquals("success", this.status) ? "已完成" : StringUtil.isEquals("failed", this.status) ? "未完成" : "未开始";
        }

        public void setCaskId(String caskId) {
            this.caskId = caskId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTotalNumber(int totalNumber) {
            this.totalNumber = totalNumber;
        }

        public void setCurrentNumber(int currentNumber) {
            this.currentNumber = currentNumber;
        }

        public String getCaskId() {
            return caskId;
        }

        public String getStatus() {
            return status;
        }

        public int getTotalNumber() {
            return totalNumber;
        }

        public int getCurrentNumber() {
            return currentNumber;
        }
    }

    /**
     * 当前任务详情
     */
    protected class CurAnchorTaskDetial {
        private int nextLv;
        private int process;
        private int curLv;
        private int curReward;
        private int nextReward;
        private int differ;
        private String status;

        /**
         * The same stop-at-first-failure rule applies: a missing "curLv" leaves curLv at 0 and
         * status null, so the screen shows no left level and no completion state.
         */
        public void formJson(JSONObject jsonObject) {
            try {
                setNextLv(jsonObject.getInt("nextLv"));
                setProcess(jsonObject.getInt("process"));
                setCurLv(jsonObject.getInt("curLv"));
                setCurReward(jsonObject.getInt("curReward"));
                setNextReward(jsonObject.getInt("nextReward"));
                setDiffer(jsonObject.getInt("differ"));
                setStatus(jsonObject.getString("status"));
            } catch (Exception e) {
            }
        }

        public void setNextLv(int nextLv) {
            this.nextLv = nextLv;
        }

        public void setProcess(int process) {
            this.process = process;
        }

        public void setCurLv(int curLv) {
            this.curLv = curLv;
        }

        public void setCurReward(int curReward) {
            this.curReward = curReward;
        }

        public void setDiffer(int differ) {
            this.differ = differ;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getNextLv() {
            return nextLv;
        }

        public int getProcess() {
            return process;
        }

        public int getCurLv() {
            return curLv;
        }

        public int getCurReward() {
            return curReward;
        }

        public int getNextReward() {
            return nextReward;
        }

        public void setNextReward(int nextReward) {
            this.nextReward = nextReward;
        }

        public int getDiffer() {
            return differ;
        }

        public String getStatus() {
            return status;
        }
    }

}
