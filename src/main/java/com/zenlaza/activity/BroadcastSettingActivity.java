/*
 * Lets a broadcaster choose the stream definition, the RTMP upload node and the danmu level limit,
 * and shows the current value of each. On creation it seeds two built-in push nodes, then
 * asynchronously appends server-supplied nodes, and separately fetches the level-limit
 * configuration followed by the user's current limit. One bottom wheel dialog is built lazily and
 * reused for both the node and the level choice, with dialogType deciding which list it shows and
 * how its confirm button applies the selection. Node choices are stored locally by URL, while
 * level choices are sent to the server and only shown and cached once it returns true. Definition
 * picks go through a separate dialog and update mDefinition and its label.
 */
package com.zenlaza.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.assistant.AssistantDataManager;
import com.zenlaza.dialog.DefinitionSelectDialog;
import com.zenlaza.entity.LevelInfo;
import com.zenlaza.entity.LevelInfoEntity;
import com.zenlaza.entity.LevelLimitData;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.player.live.Utils;
import com.zenlaza.ui.BottomDialog;
import com.zenlaza.ui.wheelview.WheelPicker;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.SharedPreferenceUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the click listener itself so the four setting rows share one onClick.
 */
public class BroadcastSettingActivity extends ZYTVBaseActivity implements View.OnClickListener {
    private TextView danmu_level_tip;
    private TextView live_effect_tip;
    private TextView tv_upload_node_tip;
    private LinearLayout net_test;

    /**
     * Definition code read from preferences in initView; when nothing is stored it is 3, which
     * getDefinitionDesc maps through its default branch to 流畅.
     */
    private int mDefinition;
    private List<String> liveEffectDatas;
    /**
     * Push nodes offered in the node picker: the two built-in entries come first and server nodes
     * from getRtmpPushData are appended after them.
     */
    private List<RtmpPush> rtmpPushList;

    private BottomDialog dialog;
    private WheelPicker wheelPicker1;
    private TextView dialogTitle;
    private EditText edit_data;
    private int dialogType;//0: 清晰度设置   1:节点   2:弹幕等级

    //直播级别限制
    private LevelInfo levelInfo;
    /**
     * Level choices for the picker; replaced by the server config when it returns a non-empty
     * list, otherwise showBottomDialog fills it with a single 无限制 entry at level 0.
     */
    private List<LevelInfo> levelInfoList;
    /**
     * Upper bound for a level limit, 35 until levelLimitConfig replaces it with the server
     * maximum; used both to cap typed input and to refuse a submission.
     */
    private int maxLevel = 35;
    /**
     * upload_node holds the Chinese name of the selected node and testUrl the network test page;
     * both are set from the push-node response and are null before it arrives.
     */
    private String upload_node, testUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils
                .setTitle("直播设置")
                .setDefaultLeftImageListener();

        liveEffectDatas = new ArrayList<>();
        liveEffectDatas.add("低清");
        liveEffectDatas.add("流畅");
        liveEffectDatas.add("标清");
        liveEffectDatas.add("高清");

        rtmpPushList = new ArrayList<>();
        // The first built-in URL doubles as the fallback stored when no saved node matches in
        // getRtmpPushData.
        rtmpPushList.add(new RtmpPush("rtmp://upload.rtmp.streamhost.example/live/", "", "默认"));
        rtmpPushList.add(new RtmpPush("rtmp://upload.foreign.rtmp.streamhost.example/live/", "", "海外"));

        // Views are looked up before the requests start, because both request callbacks write into
        // the tip views.
        initView();
        getRtmpPushData();
        levelLimitConfig();
    }

    private void initView() {
        mDefinition = SharedPreferenceUtil.getInt(this, "zytv_user_data", "definition_setting_broadcast_new", 3);
        live_effect_tip = findViewById(R.id.live_effect_tip);
        danmu_level_tip = findViewById(R.id.danmu_level_tip);
        tv_upload_node_tip = findViewById(R.id.tv_upload_node_tip);
        findViewById(R.id.upload_node).setOnClickListener(this);
        net_test = findViewById(R.id.net_test);
        net_test.setOnClickListener(this);
        findViewById(R.id.live_effect).setOnClickListener(this);
        findViewById(R.id.danmu_level).setOnClickListener(this);

        live_effect_tip.setText(getDefinitionDesc(mDefinition));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_broadcast_setting;
    }

    @Override
    public void onClick(View view) {
        //防止快速点击
        if (BasicToolUtil.isFastClick()) {
            // A fast repeat click is still reported to click tracking before being ignored, as the
            // normal path does at its end.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        switch (view.getId()) {
            case R.id.upload_node://上传节点
                // dialogType is read later by the shared dialog's confirm handler, so it must be
                // set before the dialog is shown.
                dialogType = 1;
                showBottomDialog();
                break;
            case R.id.net_test:// 网络测试
                // testUrl comes from the push-node response; the net_test row is hidden while it
                // is empty.
                Uri uri = Uri.parse(testUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            case R.id.live_effect:// 视频质量
                dialogType = 0;
                // The definition dialog reports the chosen code through sureClick; only the field
                // and the label change here.
                DefinitionSelectDialog.newInstance(0, mDefinition).setSureClickListener(new DefinitionSelectDialog.SureClickListener() {
                    @Override
                    public void sureClick(int type) {
                        mDefinition = type;
                        live_effect_tip.setText(getDefinitionDesc(mDefinition));
                    }
                }).setShowBottom(true).setAnimStyle(R.style.BottomDialogAnimation).show(getSupportFragmentManager());
                break;
            case R.id.danmu_level:// 弹幕等级
                dialogType = 2;
                showBottomDialog();
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showBottomDialog() {
        // The wheel dialog is created once and reused; its confirm handler reads dialogType and
        // the wheel position at click time, not at creation.
        if (dialog == null) {
            dialog = new BottomDialog(this, R.layout.dialog_bottom_wheelview_broadcast_setting);
            dialog.getView(R.id.tv_cancel, true);
            dialog.getView(R.id.tv_sure, true);
            dialogTitle = dialog.getView(R.id.tv_title);
            wheelPicker1 = dialog.getView(R.id.wheel_1);
            wheelPicker1.setVisibleItemCount(5);

            edit_data = dialog.getView(R.id.edit_data);
            // The custom-level input starts hidden and is shown only when the wheel lands on
            // 自定义等级.
            edit_data.setVisibility(View.GONE);

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only tv_sure is acted on; any other click reaching this listener is just
                    // tracked.
                    switch (view.getId()) {
                        case R.id.tv_sure:
                            if (dialogType == 2) {
                                // The selected list entry itself becomes levelInfo; for the custom
                                // entry its level is overwritten with the typed number, so typing
                                // 20 sets that entry's level to 20 before submission.
                                levelInfo = levelInfoList.get(wheelPicker1.getCurrentItemPosition());
                                if (TextUtils.equals(levelInfo.getInfo(), "自定义等级") && !TextUtils.isEmpty(edit_data.getText())) {
                                    levelInfo.setLevel(Integer.parseInt(String.valueOf(edit_data.getText())));
                                }

                                levelLimitSet();

                            } else {
                                // A node choice takes effect at once and only locally: the name is
                                // shown, the URL is what gets stored.
                                upload_node = rtmpPushList.get(wheelPicker1.getCurrentItemPosition()).name_zh;
                                tv_upload_node_tip.setText(upload_node);
                                SharedPreferenceUtil.saveString(BroadcastSettingActivity.this, "zytv_user_data", "rtmp_setting_broadcast", rtmpPushList.get(wheelPicker1.getCurrentItemPosition()).url);
                            }
                            break;
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            };
            dialog.setOnClickListener(onClickListener);
        }
        // Every type other than 2 shows the node list, so types 0 and 1 both land here.
        if (dialogType != 2) {
            dialogTitle.setText("上传节点");
            wheelPicker1.setData(rtmpPushList);
            for (int i = 0; i < rtmpPushList.size(); i++) {
                // Preselect the node whose Chinese name equals the current one; if none matches,
                // no position is set.
                if (StringUtil.isEquals(rtmpPushList.get(i).name_zh, upload_node)) {
                    wheelPicker1.setSelectedItemPosition(i);
                    break;
                }
            }

        } else {
            dialogTitle.setText("选择限制等级");
            // Without server config the list holds only a 无限制 placeholder at level 0.
            if (levelInfoList == null) {
                levelInfoList = new ArrayList<>();
                LevelInfo levelInfo = new LevelInfo();
                levelInfo.setInfo("无限制");
                levelInfo.setLevel(0);
                levelInfoList.add(levelInfo);
            }
            wheelPicker1.setData(levelInfoList);
            // Preselection compares the info label, so a custom level is found by its 自定义等级 label
            // whatever its number.
            if (levelInfo != null) {
                for (int i = 0; i < levelInfoList.size(); i++) {
                    if (StringUtil.isEquals(levelInfoList.get(i).getInfo(), levelInfo.getInfo())) {
                        wheelPicker1.setSelectedItemPosition(i);
                        break;
                    }
                }
            }

            // Toggles the custom-level input as the wheel settles; it does nothing while the
            // dialog is in node mode.
            wheelPicker1.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
                @Override
                public void onWheelScrolled(int offset) {

                }

                @Override
                public void onWheelSelected(int position) {
                    if (dialogType != 2) return;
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

            // 输入等级不超过最大等级
            edit_data.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (edit_data.getText() != null && !"".equals(edit_data.getText().toString())) {
                        // A value above maxLevel is replaced by maxLevel and the cursor moved to
                        // the end; with maxLevel 35, typing 40 leaves 35, and the resulting change
                        // does not trigger a second replacement since 35 is not above the maximum.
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
        }

        dialog.show();
    }

    private void getRtmpPushData() {
        AssistantDataManager.getInstance().getRtmpPush(new AssistantDataManager.RtmpPushListener() {
            @Override
            public void onResult(String data) {
                // An empty response leaves every parsed field null, so testUrl becomes null and no
                // nodes are added.
                RtmpPushResult rtmpPushResults = new RtmpPushResult(data);
                testUrl = rtmpPushResults.test_page;
                if (rtmpPushResults.urls != null && rtmpPushResults.urls.size() > 0) rtmpPushList.addAll(rtmpPushResults.urls);
                for (int i = 0; i < rtmpPushList.size(); i++) {//判断是否是之前已经设置好的节点
                    // The saved node is matched by URL; with nothing saved the first built-in URL
                    // is used, so 默认 matches.
                    if (StringUtil.isEquals(rtmpPushList.get(i).url, SharedPreferenceUtil.getString(BroadcastSettingActivity.this, "zytv_user_data", "rtmp_setting_broadcast", "rtmp://upload.rtmp.streamhost.example/live/"))) {
                        upload_node = rtmpPushList.get(i).name_zh;
                        break;
                    }
                }

                // If the saved URL matches no node, fall back to 默认 and overwrite the stored URL
                // with the built-in default.
                if (StringUtil.isEmpty(upload_node)) {
                    upload_node = "默认";
                    SharedPreferenceUtil.saveString(BroadcastSettingActivity.this, "zytv_user_data", "rtmp_setting_broadcast", "rtmp://upload.rtmp.streamhost.example/live/");
                }
                // The callback may arrive after the activity is gone; the fields above are still
                // updated, but views are touched only when it is ready, and then on the UI thread.
                if (!Utils.isActivityReady(BroadcastSettingActivity.this)) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (net_test != null) net_test.setVisibility(StringUtil.isEmpty(testUrl) ? View.GONE : View.VISIBLE);
                        if (tv_upload_node_tip != null) tv_upload_node_tip.setText(upload_node);
                    }
                });
            }
        });
    }

    private void levelLimitSet() {
        // Nothing is sent, and no message shown, without a selection or when the level exceeds
        // maxLevel.
        if (levelInfo == null) return;
        if (levelInfo.getLevel() > maxLevel) return;

        showLoading();
        AssistantDataManager.getInstance().levelLimitSet(levelInfo.getLevel(), new OnJustFanCall<Boolean>() {
            @Override
            public void done(Boolean data) {
                // The label is derived only on success: a custom level of 0 or less reads 无限制, a
                // positive level N reads N级及以下用户 (20 gives 20级及以下用户), any other entry shows its
                // own info.
                if (data) {
                    String info;
                    if (TextUtils.equals(levelInfo.getInfo(), "自定义等级")) {
                        if (levelInfo.getLevel() <= 0) {
                            info = "无限制";
                        } else {
                            info = levelInfo.getLevel() + "级及以下用户";
                        }
                    } else {
                        info = levelInfo.getInfo();
                    }
                    danmu_level_tip.setText(info);
                    // Cached under user_info / danmu_level_limit in the same form as displayed.
                    SharedPreferenceUtil.saveString(BroadcastSettingActivity.this, "user_info", "danmu_level_limit", info);
                }
                // Loading is hidden on both outcomes; a false result changes nothing visible.
                hideLoading();
            }

            @Override
            public void failed(int code, String msg) {
                hideLoading();
                ToastUtils.showShort(msg);
            }
        });
    }

    private void levelLimitConfig() {
        AssistantDataManager.getInstance().levelLimitConfig(new OnJustFanCall<LevelLimitData>() {
            @Override
            public void done(LevelLimitData data) {
                // The current limit is requested only after a successful config reply, including a
                // null one; a failed config call shows its message and skips it.
                getLevelLimit();
                if (data == null) return;
                // From here on typed input and submissions are checked against the server maximum.
                maxLevel = data.getMaxLevel();
                if (data.getLevelInfo() != null && !data.getLevelInfo().isEmpty()) {
                    levelInfoList = data.getLevelInfo();
                }
            }

            @Override
            public void failed(int code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    private void getLevelLimit() {

        // Fetches the user's current limit by user id; only a reply with code 0 and data updates
        // levelInfo and the tip, so the picker can preselect it, and errors leave everything
        // unchanged.
        RetrofitHttpManager.getInstance().toSubscribe(RetrofitHttpManager.getInstance().httpInterface.levelLimit(AccountUtil.instance().getU_id()), new DisposableObserver<LevelInfoEntity>() {

            @Override
            public void onNext(LevelInfoEntity value) {
                if (value.getCode() == 0 && value.getData() != null) {
                    levelInfo = value.getData();
                    String info;
                    // Same label rules as in levelLimitSet, so both paths display and cache
                    // identical text.
                    if (TextUtils.equals(levelInfo.getInfo(), "自定义等级")) {
                        if (levelInfo.getLevel() <= 0) {
                            info = "无限制";
                        } else {
                            info = levelInfo.getLevel() + "级及以下用户";
                        }
                    } else {
                        info = levelInfo.getInfo();
                    }
                    danmu_level_tip.setText(info);
                    SharedPreferenceUtil.saveString(BroadcastSettingActivity.this, "user_info", "danmu_level_limit", info);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private String getDefinitionDesc(int definition) {
        // Maps 2, 4 and 5 to their labels; every other code, including the default 3, yields 流畅.
        String definition_desc = "";
        switch (definition) {
            case 2:
                definition_desc = "低清";
                break;
            case 4:
                definition_desc = "标清";
                break;
            case 5:
                definition_desc = "高清";
                break;
            default:
                definition_desc = "流畅";
                break;
        }
        return definition_desc;
    }

    /**
     * One push node; the wheel is given these objects directly, and toString returns the Chinese
     * name.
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

        public RtmpPush(JSONObject jsonObject) {
            fromJson(jsonObject);
        }

        /**
         * url and name_zh are required: a missing one throws and is only logged, keeping whatever
         * was set before it; name_en is optional and becomes an empty string when absent.
         */
        public void fromJson(JSONObject jsonObject) {
            if (jsonObject == null) return;
            try {
                url = jsonObject.getString("url");
                name_zh = jsonObject.getString("name_zh");
                name_en = jsonObject.optString("name_en");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public String toString() {
            return name_zh;
        }
    }

    /**
     * Parsed form of the push-node response: an id, an optional test page and the node list.
     */
    public class RtmpPushResult {
        public String _id;
        public String test_page;
        public List<RtmpPush> urls;

        public RtmpPushResult(String data) {
            formJson(data);
        }

        /**
         * _id and urls are required keys, and a missing one stops parsing there with the exception
         * logged, so a missing _id also leaves test_page and urls null; test_page is empty when
         * absent, and an empty urls array leaves urls null, which getRtmpPushData checks.
         */
        public void formJson(String data) {
            if (StringUtil.isEmpty(data)) return;
            JSONObject object;
            try {
                object = new JSONObject(data);
                _id = object.getString("_id");
                test_page = object.optString("test_page");
                JSONArray jsonArray = object.getJSONArray("urls");
                if (jsonArray != null && jsonArray.length() > 0) {
                    urls = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        RtmpPush rtmpPush = new RtmpPush(jsonArray.getJSONObject(i));
                        urls.add(rtmpPush);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
