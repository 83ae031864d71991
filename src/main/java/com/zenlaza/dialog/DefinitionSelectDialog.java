/*
 * Runs one bottom wheel-picker dialog for three settings, chosen by the dialogType argument: live
 * picture quality (0), upload node (1) and minimum level for bullet comments (2). convertView
 * reads the type and the current quality code and builds the fixed item lists for types 0 and 1.
 * showBottomDialog then sets the title, loads the matching list into the wheel and preselects the
 * current choice. The confirm button reads the wheel position and, depending on the type, stores
 * the quality code or node link in shared preferences and/or passes a number to the
 * SureClickListener. For type 2, a text field appears when the custom-level entry is selected, and
 * its input is clamped to maxLevel. levelLimitConfig can replace maxLevel and the level list with
 * data from AssistantDataManager.
 */
package com.zenlaza.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.assistant.AssistantDataManager;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.entity.LevelInfo;
import com.zenlaza.entity.LevelLimitData;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.ui.wheelview.WheelPicker;
import com.zenlaza.utils.SharedPreferenceUtil;
import com.zenlaza.utils.StringUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DefinitionSelectDialog extends BaseDialog {
    private TextView dialogTitle;
    private WheelPicker wheelPicker1;
    private EditText edit_data;
    private SureClickListener sureClickListener;

    //直播效果权益档位
    private List<String> liveEffectDatas;
    /**
     * Quality code from 2 to 5, as stored and as passed to the listener; getDefinitionIndex maps
     * it to a wheel position.
     */
    private int definition;

    //rtmp推流地址
    private String upload_node;
    /**
     * Upload node choices; the chosen item's url is saved, and its Chinese name is kept in
     * upload_node for preselection.
     */
    private List<DefinitionSelectDialog.RtmpPush> rtmpPushList;

    //弹幕等级限制
    private LevelInfo levelInfo;
    /**
     * Starts as null; showBottomDialog falls back to a single no-limit entry at level 0, and
     * levelLimitConfig can replace it with a non-empty list.
     */
    private List<LevelInfo> levelInfoList;
    //弹幕默认等级限制
    private int maxLevel = 35;

    /**
     * Both showBottomDialog and the confirm button treat any value other than 0 and 2 as the
     * upload node case.
     */
    private int dialogType;//0: liveEffect, 1: uploadNode 2：bulletLevelLimit

    /**
     * definition is read only for type 0, so other types can pass any value.
     */
    public static DefinitionSelectDialog newInstance(int type, int definition) {
        DefinitionSelectDialog dialog = new DefinitionSelectDialog();
        Bundle args = new Bundle();
        args.putInt("dialogType", type);
        args.putInt("definition", definition);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_bottom_wheelview_broadcast_setting;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        Bundle args = getArguments();
        dialogType = args.getInt("dialogType");
        definition = args.getInt("definition");
        // Lists are rebuilt on each convertView, so wheel positions 0 to 3 line up with the switch
        // in getDefinition. The type 2 list is not built here because it may already hold data
        // from levelLimitConfig.
        if (dialogType == 0) {
            liveEffectDatas = new ArrayList<>();
            liveEffectDatas.add("低清");
            liveEffectDatas.add("流畅");
            liveEffectDatas.add("标清");
            liveEffectDatas.add("高清");
        } else if(dialogType == 1) {
            rtmpPushList = new ArrayList<>();
            // The order sets the wheel positions; the English name is left empty, and only url and
            // name_zh are used elsewhere in this class.
            rtmpPushList.add(new RtmpPush("rtmp://upload.rtmp.streaming.example/live/", "", "默认"));
            rtmpPushList.add(new RtmpPush("rtmp://upload.foreign.rtmp.streaming.example/live/", "", "海外"));
        }
        showBottomDialog(holder, dialog);
    }

    private void showBottomDialog(final ViewHolder holder, BaseDialog dialog) {
        holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.setOnClickListener(R.id.tv_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogType == 0) { // liveEffect
                    // The wheel position is converted to a quality code first, so both the stored
                    // value and the listener use codes 2 to 5, not positions.
                    int definition = getDefinition(wheelPicker1.getCurrentItemPosition());
                    SharedPreferenceUtil.saveInt(getContext(), "zytv_user_data", "definition_setting_broadcast_new", definition);
                    if (sureClickListener != null) {
                        sureClickListener.sureClick(definition);
                    }
                } else if (dialogType == 2) {   // bullet screen level limit 弹幕等级限制
                    // levelInfo refers to the list entry itself, so a custom level written below
                    // stays on that entry, and levelInfo is matched for preselection the next time
                    // the dialog is shown.
                    levelInfo = levelInfoList.get(wheelPicker1.getCurrentItemPosition());
                    // The typed number replaces the level only for the custom entry, and only when
                    // the field is not empty; otherwise the entry's own level is sent.
                    if (TextUtils.equals(levelInfo.getInfo(), "自定义等级") && !TextUtils.isEmpty(edit_data.getText())) {
                        levelInfo.setLevel(Integer.parseInt(String.valueOf(edit_data.getText())));
                    }
                    if (sureClickListener != null) {
                        sureClickListener.sureClick(levelInfo.getLevel());
                    }
                } else {    //push
                    // Only the node name is kept in memory, the url goes to preferences, and no
                    // listener is called for this type.
                    upload_node = rtmpPushList.get(wheelPicker1.getCurrentItemPosition()).name_zh;
                    SharedPreferenceUtil.saveString(getContext(), "zytv_user_data", "rtmp_setting_broadcast", rtmpPushList.get(wheelPicker1.getCurrentItemPosition()).url);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialogTitle = holder.getView(R.id.tv_title);
        wheelPicker1 = holder.getView(R.id.wheel_1);
        wheelPicker1.setVisibleItemCount(5);
        edit_data = holder.getView(R.id.edit_data);
        // Hidden at the start; only the type 2 wheel listener shows it.
        edit_data.setVisibility(View.GONE);
        if (dialogType == 0) {//liveEffect
            dialogTitle.setText("直播效果");
            wheelPicker1.setData(liveEffectDatas);
            wheelPicker1.setSelectedItemPosition(getDefinitionIndex(definition));
        } else if(dialogType == 2){    //bulletLevelLimit 弹幕等级限制
            dialogTitle.setText("选择限制等级");
            // Fallback when no list exists yet: one no-limit entry at level 0, so the confirm
            // button always has an item to read.
            if (levelInfoList == null) {
                levelInfoList = new ArrayList<>();
                LevelInfo levelInfo1 = new LevelInfo();
                levelInfo1.setInfo("无限制");
                levelInfo1.setLevel(0);
                levelInfoList.add(levelInfo1);
            }
            wheelPicker1.setData(levelInfoList);
            // Preselects by matching the info text rather than object identity, so a replaced list
            // still finds the earlier choice when the texts match.
            if (levelInfo != null) {
                for (int i = 0; i < levelInfoList.size(); i++) {
                    if (StringUtil.isEquals(levelInfoList.get(i).getInfo(), levelInfo.getInfo())) {
                        wheelPicker1.setSelectedItemPosition(i);
                        break;
                    }
                }
            }
            wheelPicker1.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
                @Override
                public void onWheelScrolled(int scrollPosition) {
                }

                @Override
                public void onWheelSelected(int position) {
                    // Only the custom-level entry needs typed input. Moving away hides the field,
                    // but its old text stays and is ignored unless the custom entry is confirmed.
                    if (StringUtil.isEquals(levelInfoList.get(position).getInfo(), "自定义等级")) {
                        edit_data.setVisibility(View.VISIBLE);
                    } else {
                        edit_data.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onWheelScrollStateChanged(int state) {
                }
            });
            edit_data.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //限制等级不能大于 maxLevel
                    if (edit_data.getText() != null && !"".equals(edit_data.getText().toString())) {
                        // Example with maxLevel 35: typing 40 resets the text to 35 and moves the
                        // cursor to the end of it. The reset runs this watcher again, but 35 is
                        // not above 35, so it stops there.
                        if (StringUtil.isAboveMax(String.valueOf(edit_data.getText()), maxLevel)) {
                            edit_data.setText(String.valueOf(maxLevel));
                            edit_data.setSelection(edit_data.getText().length());
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else{
            dialogTitle.setText("上传节点");
            wheelPicker1.setData(rtmpPushList);
            // upload_node stays null until a confirm on this instance, so the first showing leaves
            // the wheel at its default position.
            for (int i = 0; i < rtmpPushList.size(); i++) {
                if (StringUtil.isEquals(rtmpPushList.get(i).name_zh, upload_node)) {
                    wheelPicker1.setSelectedItemPosition(i);
                    break;
                }
            }
        }

    }

    private void levelLimitConfig() {
        // Results arrive through the callback. maxLevel updates whenever data is returned, but the
        // list is replaced only when the new one is non-empty, so an empty answer keeps the
        // current entries.
        AssistantDataManager.getInstance().levelLimitConfig(new OnJustFanCall<LevelLimitData>() {
            @Override
            public void done(final LevelLimitData levelLimitData) {
                if (levelLimitData == null) {
                    return;
                }
                maxLevel = levelLimitData.getMaxLevel();
                if (levelLimitData.getLevelInfo() != null && !levelLimitData.getLevelInfo().isEmpty()) {
                    levelInfoList = levelLimitData.getLevelInfo();
                }
            }

            @Override
            public void failed(int code, String msg) {
                // A failure only shows the message; maxLevel and the list stay as they were.
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public BaseDialog setSureClickListener(SureClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
        return this;
    }

    // wheel position -> definition value
    private int getDefinition(int index) {
        // Position to code: 0 gives 2, 2 gives 4 and 3 gives 5, while position 1 or any other
        // gives 3; this is the inverse of getDefinitionIndex.
        switch (index) {
            case 0:
                return 2;
            case 2:
                return 4;
            case 3:
                return 5;
        }
        return 3;
    }

    // definition value -> wheel position
    private int getDefinitionIndex(int definition) {
        // Unknown codes fall to position 1, the same position that code 3 maps to.
        switch (definition) {
            case 2:
                return 0;
            case 4:
                return 2;
            case 5:
                return 3;
        }
        return 1;
    }

    /**
     * Not static, so each instance holds a reference to the enclosing dialog.
     */
    class RtmpPush {
        public String url;
        public String name_en;
        public String name_zh;

        public RtmpPush(String url, String name_en, String name_zh) {
            this.url = url;
            this.name_en = name_en;
            this.name_zh = name_zh;
        }

        public RtmpPush(JSONObject selectObj) {
            fromJson(selectObj);
        }

        /**
         * url and name_zh are required: a missing key throws, the exception is printed, and the
         * remaining fields are left unset. name_en is optional.
         */
        public void fromJson(JSONObject selectObj) {
            if (selectObj == null)
                return;
            try {
                url = selectObj.getString("url");
                name_zh = selectObj.getString("name_zh");
                name_en = selectObj.optString("name_en");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public String toString() {
            // Returns the Chinese name as the item's text; it is null when the object was built
            // from JSON that lacks name_zh.
            return name_zh;
        }
    }

    /**
     * Called for type 0 with the definition code rather than the wheel position, and for type 2
     * with the chosen level limit.
     */
    public interface SureClickListener{
        /**
         * Not called for the upload node type.
         */
        void sureClick(int definition);
    }
}
