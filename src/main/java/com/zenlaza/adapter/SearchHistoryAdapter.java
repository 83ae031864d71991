/*
 * Keeps the user's search history as a list of strings shown in a flow layout, and mirrors each
 * change into shared preferences as a JSON array. Construction registers the listener before
 * loading saved records, so showHistory can report whether any exist. Adding, removing and
 * clearing each reset the long-press delete marker, refresh the views and rewrite the stored
 * record, and saveRecord also tells the listener whether the list is now empty. Long-pressing an
 * entry marks its position so that only that entry shows its delete icon.
 */
package com.zenlaza.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zenlaza.R;
import com.zenlaza.ui.lib_search_history.FlowAdapter;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.SharedPreferenceUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends FlowAdapter<String> {

    private OnHistoryItemClickListener onItemClickListener;
    /**
     * -1 matches no position, so no delete icon is shown until an entry is long-pressed.
     */
    private int deletePosition = -1;

    public SearchHistoryAdapter(OnHistoryItemClickListener onItemClickListener) {
        // The listener must be set before initData runs, otherwise the showHistory call made while
        // loading would be skipped.
        setOnItemClickListener(onItemClickListener);
        initData();
    }

    @Override
    public View getView(ViewGroup parent, final String data, final int position) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, null);
    }

    @Override
    public void initView(View convertView, final String data, final int position) {
        TextView mTextView = convertView.findViewById(R.id.item_tv);
        ImageView mDeleteView = convertView.findViewById(R.id.search_record_delete);
        mTextView.setText(data);
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(data);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLongClick(position);
                }
                // The pressed position is stored and the views are rebound, so the visibility
                // check below shows the delete icon on this entry alone.
                deletePosition = position;
                notifyDataChanged();
                return false;
            }
        });
        if (deletePosition == position) {
            mDeleteView.setVisibility(View.VISIBLE);
        } else {
            mDeleteView.setVisibility(View.GONE);
        }
        mDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes by the position captured at binding time, so the delete marker is
                // cleared and the record is saved again.
                removeData(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initData() {
        String mSearchRecord = SharedPreferenceUtil.getString(GlobalConfig.instance().getApplicationContext(), "user_search",
                "user_search_records", "");
        // A missing, empty or unparsable record yields null, and the listener is then told there
        // is no history.
        List<String> listSearchRecord = parseRecordJson(mSearchRecord);
        if (onItemClickListener != null) {
            if (listSearchRecord != null && !listSearchRecord.isEmpty()) {
                onItemClickListener.showHistory(true);
            } else {
                onItemClickListener.showHistory(false);
            }
        }
        setNewData(listSearchRecord);
    }

    // 对数据进行解析
    private List<String> parseRecordJson(String jsonStr) {
        try {
            // An empty string returns null rather than an empty list. Blank array entries are
            // dropped, so ["a","","b"] loads as a and b.
            if (TextUtils.isEmpty(jsonStr)) {
                return null;
            }
            List<String> results = new ArrayList<>();
            JSONArray jsonArray = JSON.parseArray(jsonStr);
            for (int i = 0; i < jsonArray.size(); i++) {
                String str = jsonArray.getString(i);
                if (!TextUtils.isEmpty(str)) {
                    results.add(str);
                }
            }
            return results;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void addHistoryData(String data) {
        deletePosition = -1;
        if (getData() == null) {
            setNewData(new ArrayList<>());
        }
        // A repeated search moves to the front instead of being duplicated. For example, with [x,
        // y, z], adding y gives [y, x, z]; the list has no length limit.
        if (getData().contains(data)) {
            getData().remove(data);
        }
        getData().add(0, data);
        notifyDataChanged();
        saveRecord();
    }

    public void removeData(int position) {
        deletePosition = -1;
        // With no data list, the only effect is telling the listener to hide the history.
        if (getData() == null) {
            if (onItemClickListener != null) {
                onItemClickListener.showHistory(false);
            }
            return;
        }
        // position must be a valid index, because List.remove throws otherwise.
        getData().remove(position);
        notifyDataChanged();
        saveRecord();
    }

    public void clearData() {
        deletePosition = -1;
        if (getData() != null) {
            getData().clear();
        }
        saveRecord();
        notifyDataChanged();
    }

    // 保持记录
    private void saveRecord() {
        // The whole list is written as a JSON array, for example ["y","x","z"]. A null or empty
        // list writes null under the same key and reports no history.
        if (getData() != null && !getData().isEmpty()) {
            if (onItemClickListener != null) {
                onItemClickListener.showHistory(true);
            }
            SharedPreferenceUtil.saveString(GlobalConfig.instance().getApplicationContext(), "user_search", "user_search_records", JSON.toJSONString(getData()));
        } else {
            if (onItemClickListener != null) {
                onItemClickListener.showHistory(false);
            }
            SharedPreferenceUtil.saveString(GlobalConfig.instance().getApplicationContext(), "user_search", "user_search_records", null);
        }
    }

    public void setOnItemClickListener(OnHistoryItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The host uses these callbacks to receive taps and long presses and to show or hide the
     * history section as entries appear or run out.
     */
    public interface OnHistoryItemClickListener {
        void onItemClick(String data);

        void onItemLongClick(int position);

        void showHistory(boolean showHistory);
    }

}
