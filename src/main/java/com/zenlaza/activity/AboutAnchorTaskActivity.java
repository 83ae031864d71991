/*
 * Shows the explanation page for the anchor's daily tasks, with the level list passed in as the
 * "data" intent extra. The first five characters of the layout's explanation text are tinted with
 * the warning color. A ListView then gets one row per level: the row text fills the taskAbout
 * template with that level's numbers and is colored in two parts, the label in the warning color
 * and the rest in dark grey.
 */
package com.zenlaza.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.entity.AnchorTaskLevel;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.TitleBarUtils;

import java.util.List;

/**
 * 主播的任务中心→说明底页
 */
public class AboutAnchorTaskActivity extends ZYTVBaseActivity {
    private TextView tv_about;
    /**
     * The template holds $1 for the level, $2 for the total coins and $3 for the reward money; the
     * coin name is read once, when the activity is constructed.
     */
    private String taskAbout = "LV$1任务  $2" + StringUtil.getCoinName() + ", 可获得奖励$3元";
    private ListView listView;

    public AboutAnchorTaskActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_anchor_task;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is an unchecked cast; if the extra is absent the list is null, which the adapter
        // shows as zero rows.
        List<AnchorTaskLevel> data = (List<AnchorTaskLevel>) getIntent().getSerializableExtra("data");
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setTitle("每日任务说明").setDefaultLeftImageListener();
        tv_about = findViewById(R.id.tv_about);
        listView = findViewById(R.id.listview);
        setAboutTextColor();
        listView.setAdapter(new TaskEverydayAdapter(data));
    }

    private void setAboutTextColor() {
        SpannableStringBuilder builder = new SpannableStringBuilder(tv_about.getText().toString());
        ForegroundColorSpan cs = new ForegroundColorSpan(getResources().getColor(R.color.warning_font_color));
        // Assumes the layout text is at least five characters long, otherwise setSpan throws.
        builder.setSpan(cs, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_about.setText(builder);
    }

    public class TaskEverydayAdapter extends BaseAdapter {
        private List<AnchorTaskLevel> data;

        public TaskEverydayAdapter(List<AnchorTaskLevel> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so getView is never asked for a row.
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the row index, not the AnchorTaskLevel entry.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            // The row's TextView is stored as the view tag, so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_task_everyday, null);
                textView = convertView.findViewById(R.id.textview);
                convertView.setTag(textView);
            } else {
                textView = (TextView) convertView.getTag();
            }
            // Example: level 3, 1000 coins and reward 5 give "LV3任务  1000" followed by the coin
            // name and ", 可获得奖励5元".
            setAboutTextColor(textView, taskAbout.replace("$1", data.get(position).getLevel() + "").replace("$2", data.get(position).getTotalCoin() + "").replace("$3", data.get(position).getRewardMoney() + ""));
            return convertView;
        }

        private void setAboutTextColor(TextView textView, String content) {
            if (StringUtil.isEmpty(content))
                return;
            // The color split falls just after the first "务". For "LV12任务…" that character is at
            // index 5, so "LV12任务" takes the warning color. If the character were absent, indexOf
            // gives -1, the split lands at 0 and the whole text turns grey.
            int nameLastIndex = content.indexOf("务") + 1;
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            ForegroundColorSpan cs = new ForegroundColorSpan(getResources().getColor(R.color.warning_font_color));
            ForegroundColorSpan cs2 = new ForegroundColorSpan(Color.parseColor("#3d3d3d"));
            builder.setSpan(cs, 0, nameLastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(cs2, nameLastIndex, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(builder);
            // Sets 15dp of top and bottom padding, converted to pixels again on every bind.
            textView.setPadding(0, BasicToolUtil.getdip2px(getApplicationContext(), 15), 0, BasicToolUtil.getdip2px(getApplicationContext(), 15));
        }
    }
}
