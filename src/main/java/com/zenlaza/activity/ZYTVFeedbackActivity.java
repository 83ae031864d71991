/*
 * Collects a feedback text and a contact string, then posts them to the feedback endpoint. The
 * post also carries device, app and account details. The commit button's selected state acts as
 * its enabled flag, and both text watchers recompute it. A tap on a selected button clears the
 * text box, builds the parameter map and starts a worker thread for the HTTP post. That thread
 * reports its result as a message to feedbackHandler, which shows a toast and closes the screen
 * only on success.
 */
package com.zenlaza.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.ZYTVCookie;
import com.zenlaza.interfaces.OnSimpleTextWatcher;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.HttpUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ZYTVFeedbackActivity extends ZYTVBaseActivity {
    private EditText feedback_edit_text, QQ;
    private TextView feedback_commit;
    //广告深度组件
    private RelativeLayout appx_banner_container;
    private Map<String, String> params;
    private static final int FEEDBACK_FAIL = 0x2345;
    private static final int FEEDBACK_SUCCESS = 0x1234;
    /**
     * Built without an explicit Looper, so it binds to the thread that creates the activity, the
     * main thread. This lets the worker thread hand results here for toasts and finish.
     */
    private final Handler feedbackHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            if (msg.what == FEEDBACK_FAIL) {
				UIUtils.showToast(getApplicationContext(), "反馈失败,请稍后再试");
            } else if (msg.what == FEEDBACK_SUCCESS) {
				UIUtils.showToast(getApplicationContext(), "反馈成功,谢谢您的支持");
                finish();
            }

            super.handleMessage(msg);

        }

        ;

    };
    private static String TAG = "AppX_BannerAd";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //广告深度组件
        appx_banner_container = findViewById(R.id.appx_banner_container);

        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setTitle(R.string.setting_func_feedback)
                .setDefaultLeftImageListener();

        feedback_edit_text = findViewById(R.id.feedback_edit_text);
        QQ = (EditText) findViewById(R.id.QQ);
        // Both fields share one recheck, so an edit to either field updates the button state.
        feedback_edit_text.addTextChangedListener(new OnSimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                checkButtonEnable();
            }
        });
        QQ.addTextChangedListener(new OnSimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                checkButtonEnable();
            }
        });
        feedback_commit = findViewById(R.id.feedback_commit);
        feedback_commit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An unselected button still counts as a click for tracking but sends nothing.
                // Every exit path of this listener calls trackViewOnClick.
                if (!feedback_commit.isSelected()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                String text = feedback_edit_text.getText().toString().trim();
                String contact = QQ.getText().toString();
                // The class matches any whitespace and also the literal '|' character. Each run is
                // collapsed to one space, so "a \n\n b" becomes "a b". Because the text was
                // trimmed first, the result is empty only if the input was blank.
                Pattern p = Pattern.compile("[\\s|\t|\r|\n]+");
                Matcher m = p.matcher(text);
                text = m.replaceAll(" ");
                if (StringUtil.isEmpty(text)) {
					UIUtils.showToast(getApplicationContext(), "请填写反馈意见");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The box is cleared before the request is sent, so a failed post loses the typed
                // text.
                feedback_edit_text.setText("");
                params = new HashMap<String, String>();
                params.put("app", "zhangyutv_android");
                // Current milliseconds followed by a random double in [0, 100). For example, 1000
                // and 42.5 give "100042.5".
                params.put("_id", System.currentTimeMillis() + "" + (Math.random() * 100));
                params.put("from", "android");
                params.put("id", GlobalConfig.instance().getDeviceID());
                params.put("version", GlobalConfig.instance().getClientVersion());
                params.put("packageName", GlobalConfig.instance().getApplicationContext().getPackageName());
                params.put("content", text);
                params.put("cpuName", BasicToolUtil.getCpuInfo());
                params.put("model", Build.MODEL);
                params.put("device", Build.DEVICE);
                params.put("product", Build.PRODUCT);
                params.put("release", Build.VERSION.RELEASE);
                params.put("contact", contact);
                params.put("uname", AccountUtil.instance().getUname());
                // The map built above is replaced by the return value of buildYCHDParams, and only
                // that result is posted.
                params = HttpUtil.buildYCHDParams(params);
                new Thread() {
                    public void run() {

                        String res = HttpUtil.postRequest(ZYConstants.URL_FEEDBACK,
                                params, ZYTVCookie.getCookie());
                        android.os.Message msg = new android.os.Message();
                        // A null response is treated as failure. Each path below sends exactly one
                        // message and then ends.
                        if (res == null) {
                            msg.what = FEEDBACK_FAIL;
                            feedbackHandler.sendMessage(msg);
                            return;
                        }
                        try {
                            JSONObject obj = new JSONObject(res);
                            // Only a "ret" of 0 counts as success. A missing "ret" falls back to
                            // -1 and is handled as a failure.
                            int ret = obj.optInt("ret", -1);
                            if (ret == 0) {
                                msg.what = FEEDBACK_SUCCESS;
                                feedbackHandler.sendMessage(msg);
                            } else {
                                msg.what = FEEDBACK_FAIL;
                                feedbackHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON counts as a failure.
                            e.printStackTrace();
                            msg.what = FEEDBACK_FAIL;
                            feedbackHandler.sendMessage(msg);
                        }

                    }

                    ;
                }.start();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Selects the commit button only when the collapsed feedback text and the contact are both
     * non-empty. Any exception is printed and leaves the previous state unchanged.
     */
    private void checkButtonEnable() {
        try {
            String text = feedback_edit_text.getText().toString().trim();
            // The contact is not trimmed, so a contact of only spaces still selects the button.
            String contact = QQ.getText().toString();
            Pattern p = Pattern.compile("[\\s|\t|\r|\n]+");
            Matcher m = p.matcher(text);
            text = m.replaceAll(" ");
            if (TextUtils.isEmpty(text) || TextUtils.isEmpty(contact)) {
                feedback_commit.setSelected(false);
            } else {
                feedback_commit.setSelected(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_feedback;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
