/*
 * Drives a phone-number and SMS-code login screen, with links to password login, registration,
 * WeChat authorization, country-code picking and two policy pages. Sending a code first passes
 * checkParameters and then the inherited startVerify. A ticket arriving in verifyResult is stored
 * in mValidateToken and used to request the SMS, after which a countdown blocks resends.
 * phoneLogin requires the agreement box, both fields and a stored ticket, and uses login_btn's
 * progress as an in-flight flag while AccountUtil runs the request. The page finishes after a
 * successful login or when the WeChat success broadcast arrives; onDestroy unregisters that
 * receiver and releases the countdown.
 */
package com.zenlaza.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.activity.onekeylogin.OneKeyLoginActivity;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.dialog.CommonNoticeDialog;
import com.zenlaza.entity.CommonEntity;
import com.zenlaza.entity.LiveChannelInfo;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.ui.ZFCircularProgressButton;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.CountUtils;
import com.zenlaza.utils.EditTextInputUtils;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.KfStartHelperUtil;
import com.zenlaza.utils.SensorsUtils;
import com.zenlaza.utils.SharedPreferenceUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.ToastUtil;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机号登录.
 *
 */
public class ZYTVPhoneLoginActivity extends ZYTVBaseActivity implements View.OnClickListener {
    /**
     * Request code for the country picker started from area_code_tv; onActivityResult only acts on
     * results carrying this code.
     */
    private static final int REQUSET_CODE = 10003;
    /**
     * Compared with the text typed into the environment switch dialog; only an exact match flips
     * the stored switch.
     */
    private final String PWD = "123321";
    private CheckedTextView txt_read;
    private CountUtils mCountUtils;
    private EditText edit_phone;
    private EditText verification_code_etv;
    private TextView area_code_tv;
    private TextView send_validate_code_tv;
    private ZFCircularProgressButton login_btn;
    private InputMethodManager imm;
    private ImageView wx_login_btn;
    private TextView not_get_ims_code_tv;
    private TextView account_login_btn;

    /**
     * Created lazily on the first WeChat login tap and reused on later taps.
     */
    private IWXAPI iwxapi;
    /**
     * Registered in onCreate and unregistered in onDestroy, so the two must stay paired.
     */
    private WXLoginReceiver wxLoginReceiver;
    /**
     * Starts as "+86" and is replaced by the picker's result; it gates the mobile-number regex in
     * checkParameters and is passed to sendCode.
     */
    private String country_code = "+86";
    /**
     * Null until verifyResult stores a ticket; phoneLogin refuses to log in while it is empty.
     */
    private String mValidateToken;
    /**
     * Cleared on each countdown tick and set again when the countdown ends, so checkParameters
     * rejects resends in between.
     */
    private boolean is_send_validate_enable = true;
    /**
     * Read from the launch extras and passed on to registration, password login and the phone
     * login request; each is null when the launcher left it out.
     */
    private String operate_source;
    private String anchor_id;
    private String anchor_type;
    private String anchor_label;

    /**
     * 启动本页面.
     *
     * @param context
     */
    public static void launch(Context context) {
        // Opens the one-key login screen instead of this activity.
        OneKeyLoginActivity.launch(context);
    }

    /**
     * 启动本页面.
     *
     * @param context
     */
    public static void launch(Context context, String operate_source, String anchor_id, String anchor_type, String anchor_label) {
        // Only non-empty values become extras, so an empty argument reaches onCreate as null
        // rather than "".
        Intent intent = new Intent(context, ZYTVPhoneLoginActivity.class);
        if (!TextUtils.isEmpty(operate_source)) {
            intent.putExtra("operate_source", operate_source);
        }
        if (!TextUtils.isEmpty(anchor_id)) {
            intent.putExtra("anchor_id", anchor_id);
        }
        if (!TextUtils.isEmpty(anchor_type)) {
            intent.putExtra("anchor_type", anchor_type);
        }
        if (!TextUtils.isEmpty(anchor_label)) {
            intent.putExtra("anchor_label", anchor_label);
        }
        context.startActivity(intent);
    }

    /**
     * 启动本页面.
     *
     * @param context
     */
    public static void launch(Context context, String operate_source, LiveChannelInfo channelInfo) {
        // Delegates to the one-key login screen, passing the channel info along.
        OneKeyLoginActivity.launch(context, operate_source, channelInfo);
    }

    @Override
    protected boolean[] transparentBar() {
        return trsBarDarkFont(true, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_phone_login_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        operate_source = getIntent().getStringExtra("operate_source");

        anchor_id = getIntent().getStringExtra("anchor_id");
        anchor_type = getIntent().getStringExtra("anchor_type");
        anchor_label = getIntent().getStringExtra("anchor_label");

        initWebView();
        initView();

        // Listens for the WeChat success action; its onReceive closes this page.
        wxLoginReceiver = new WXLoginReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_zytv_wx_login_succeed");
        registerReceiver(wxLoginReceiver, filter);
    }

    /**
     * Creates the countdown helper, sets up the title bar and wires every clickable view to
     * onClick. If edit_phone is missing from the layout it returns early, and every view after it
     * is left unbound.
     */
    private void initView() {
        mCountUtils = new CountUtils();
        new TitleBarUtils(this)
                .setLeftImage(R.drawable.title_bar_icon_back_selector)
                .setRightText("快速注册")
                .setRightTextListener(v -> {
                    ZYTVPhoneRegisterActivity.launch(ZYTVPhoneLoginActivity.this, operate_source, anchor_id, anchor_type, anchor_label);
                    ZYTVPhoneLoginActivity.this.finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                })
                .setDefaultLeftImageListener();
        edit_phone = findViewById(R.id.edit_phone);
        if (edit_phone == null) {
            return;
        }
        // The inputs start non-focusable; onClick makes them focusable on the first tap.
        edit_phone.setFocusable(false);
        edit_phone.setOnClickListener(this);
        verification_code_etv = findViewById(R.id.verification_code_etv);
        verification_code_etv.setFocusable(false);
        verification_code_etv.setOnClickListener(this);
        send_validate_code_tv = findViewById(R.id.send_validate_code_tv);
        send_validate_code_tv.setOnClickListener(this);
        login_btn = findViewById(R.id.login_btn);
        login_btn.setIndeterminateProgressMode(true);
        login_btn.setOnClickListener(this);

        account_login_btn = findViewById(R.id.account_login_btn);
        account_login_btn.setOnClickListener(this);

        wx_login_btn = findViewById(R.id.wx_login_btn);
        wx_login_btn.setOnClickListener(this);

        area_code_tv = findViewById(R.id.area_code_tv);
        area_code_tv.setOnClickListener(this);

        not_get_ims_code_tv = findViewById(R.id.not_get_ims_code_tv);
        not_get_ims_code_tv.setOnClickListener(this);

        findViewById(R.id.user_agreement).setOnClickListener(this);
        findViewById(R.id.user_secrets_agreement).setOnClickListener(this);
        txt_read = findViewById(R.id.txt_read);
        txt_read.setOnClickListener(this);

        // Links login_btn's state to the text in the phone and code fields through the shared
        // input helper.
        addTextChangedListener();

        try {
            // Uses the library's multi-click listener with count 10 and interval 500 ms on the
            // avatar view, so only a rapid series of taps opens the environment dialog. The call
            // is wrapped because a failure here only loses that hidden dialog.
            ClickUtils.applyGlobalDebouncing(findViewById(R.id.personal_user_avatar), 0L, new ClickUtils.OnMultiClickListener(10, 500) {
                @Override
                public void onBeforeTriggerClick(View v, int viewId) {
                }

                @Override
                public void onTriggerClick(View v) {
                    showEnvSwitchDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a dialog for toggling the stored test-environment flag, protected by the PWD constant.
     */
    private void showEnvSwitchDialog() {
        // Read once when the dialog opens; OK stores its negation, so the current and target
        // labels always differ.
        boolean bTestEnvSwitch = SharedPreferenceUtil.getBoolean(this, "zy_common_data", "test_env_switch", false);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.network_change_dialog, null);
        TextView tv_desc = view.findViewById(R.id.env_change_desc);
        // For example, if the flag is false, fromEnv is the official label and targetEnv is the
        // debug label.
        String fromEnv = bTestEnvSwitch ? getString(R.string.env_debug) : getString(R.string.env_official);
        String targetEnv = !bTestEnvSwitch ? getString(R.string.env_debug) : getString(R.string.env_official);
        String desc = String.format(getString(R.string.back_door_env_change), fromEnv, targetEnv);
        // Adds the analytics distinct id to the dialog text.
        desc += "\nDistinctId"+SensorsUtils.getInstance().getDistinctId();
        tv_desc.setText(desc);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .setPositiveButton(android.R.string.ok, (dialog1, which) -> {
                    // The password field is looked up only when OK is pressed, so it reads
                    // whatever was typed by then.
                    EditText etPassword = view.findViewById(R.id.env_change_pwd);
                    String pwd = etPassword.getText().toString();
                    // On a match the flipped flag is saved and a toast is shown; the change is not
                    // applied to the running screen here.
                    if (StringUtil.isEquals(pwd, PWD)) {
                        SharedPreferenceUtil.saveBoolean(this, "zy_common_data", "test_env_switch", !bTestEnvSwitch);
                        UIUtils.showToast(this, getString(R.string.setting_about_restart));
                    } else {
                        UIUtils.showToast(this, getString(R.string.setting_about_pass_error));
                    }

                    SensorsDataAutoTrackHelper.trackDialog(dialog1, which);
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .create();
        // Touching outside does not dismiss the dialog, so only OK or Cancel closes it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Each branch handles one view id, and the click is tracked once at the end. The WeChat
        // branch returns early without agreement, so it tracks the click itself.
        switch (view.getId()) {
            case R.id.login_btn:
                // The fast-click check drops rapid repeat taps before phoneLogin's own guards run.
                if (!UIUtils.isFastClick()) {
                    phoneLogin();
                }
                break;
            case R.id.account_login_btn:
                ZYTVLoginActivity.launch(ZYTVPhoneLoginActivity.this, operate_source, anchor_id, anchor_type, anchor_label);
                ZYTVPhoneLoginActivity.this.finish();
                break;
            // Because the field starts non-focusable, this tap makes it focusable, gives it focus
            // and opens the soft keyboard.
            case R.id.edit_phone:
                edit_phone.setFocusableInTouchMode(true);
                edit_phone.setFocusable(true);
                edit_phone.requestFocus();
                imm.showSoftInput(edit_phone, 0x02);
                break;
            case R.id.verification_code_etv:
                verification_code_etv.setFocusableInTouchMode(true);
                verification_code_etv.setFocusable(true);
                verification_code_etv.requestFocus();
                imm.showSoftInput(verification_code_etv, 0x02);
                break;
            // Exceptions from the send path are caught and printed, so a failure there cannot
            // crash the click handler.
            case R.id.send_validate_code_tv:
                try {
                    if (!UIUtils.isFastClick()) {
                        sendValidateCode();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.wx_login_btn:
                // WeChat login is blocked until the agreement box is ticked, the same rule
                // phoneLogin applies.
                if (!txt_read.isChecked()) {
                    ToastUtils.showShort(R.string.txt_read_user_secrets_agreement_and_next);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                wxLogin();
                break;
            case R.id.area_code_tv:
                // The picked code comes back through onActivityResult under REQUSET_CODE.
                Intent intent = new Intent(this, RegiestCountrySelectedActivity.class);
                startActivityForResult(intent, REQUSET_CODE);
                break;
            case R.id.not_get_ims_code_tv:
                KfStartHelperUtil.initSdk(this);
                break;
            case R.id.txt_read:
                // The agreement box is toggled by hand on each tap.
                txt_read.setChecked(!txt_read.isChecked());
                break;
            case R.id.user_agreement:
                ZYTVWebViewActivity.launch(this,
                        getString(R.string.user_agreement),
                        ZYConstants.H5_URL_POLICY_REGISTER);
                break;
            case R.id.user_secrets_agreement:
                ZYTVWebViewActivity.launch(this,
                        getString(R.string.user_secrets_agreement),
                        ZYConstants.H5_URL_POLICY_IDENTIFICATION);
                break;
        }
        // Runs after every branch except the early return above, which already tracked the click.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    /**
     * 重置验证按钮文字及可用状态.
     */
    private void startCount() {
        try {
            mCountUtils.startCountDown("phoneLogin", new CountUtils.OnCountDownCall() {
                @Override
                public void onCount(long miasTime) {
                    // Set again on every tick, so the flag stays false for the whole countdown.
                    is_send_validate_enable = false;
                    // For example, a tick with 59 shows "59s" on the send button.
                    send_validate_code_tv.setText(miasTime + "s");
                }

                @Override
                public void onFinish() {
                    is_send_validate_enable = true;
                    send_validate_code_tv.setText("获取验证码");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 检测输入框是否合法
     *
     * @return
     */
    private boolean checkParameters() {
        if (!is_send_validate_enable) {
            UIUtils.showToast(getApplicationContext(), "请稍后再获取验证码");
            return false;
        }
        String account = edit_phone.getText().toString().trim();
        if (!StringUtil.isNotEmpty(account)) {
            UIUtils.showToast(getApplicationContext(), "请输入正确的手机号码");
            return false;
        }

        // The regex only rejects numbers while country_code is "+86"; with "+852", any non-empty
        // input passes this check.
        if (!RegexUtils.isMobileSimple(account) && country_code.equals("+86")) {
            UIUtils.showToast(getApplicationContext(), "请输入正确的手机号码");
            return false;
        }
        // The click is tracked only after the number passes, so empty or rejected input is not
        // recorded.
        SensorsUtils.getInstance().getCodeClickEvent("登录", account, getLocalClassName());
        // 检测网络
        if (!BasicToolUtil.isConnectingToInternet(GlobalConfig.instance()
                .getApplicationContext())) {
            UIUtils.showToast(getApplicationContext(), "网络连接断开,请检查您的网络..");
            return false;
        }
        return true;
    }

    /**
     * Only starts the inherited verification step; the SMS itself is requested from verifyResult
     * once a ticket arrives.
     */
    private void sendValidateCode() {
        if (checkParameters()) {
            startVerify();
        }
    }

    /**
     * Asks AccountUtil to send the SMS with the ticket. Only success starts the countdown; on
     * failure the button stays usable and the server message is shown.
     */
    private void sendCode(String validateTicket, String phone, String countryCode) {
        AccountUtil.instance().getPhoneTdCode(validateTicket, phone, countryCode, new OnJustFanCall<CommonEntity>() {
            @Override
            public void done(CommonEntity commonEntity) {
                ToastUtils.showLong(R.string.verifycode_send_success);
                startCount();
            }

            @Override
            public void failed(int i, String s) {
                ToastUtils.showLong(s);
            }
        });
    }

    private void addTextChangedListener() {
        // Links login_btn to both input fields through the shared helper.
        EditTextInputUtils.addCircularProgressButtonChangedListener(login_btn, edit_phone, verification_code_etv);
    }

    private void phoneLogin() {
        // Checks run in order: agreement, button click state, network, phone, code, stored ticket,
        // and progress. The first one that fails ends the attempt.
        if (!txt_read.isChecked()) {
            ToastUtils.showShort(R.string.txt_read_user_secrets_agreement_and_next);
            return;
        }
        // 防重复点击
        if (!login_btn.isEndClick()) {
            return;
        }

        String phone_num = edit_phone.getText().toString().trim();
        // The area code sent is the text shown in area_code_tv, which onActivityResult keeps equal
        // to country_code after a pick.
        String area_code = area_code_tv.getText().toString().trim();
        String verification_code = verification_code_etv.getText().toString().trim();


        // 检测网络
        if (!BasicToolUtil.isConnectingToInternet(this)) {
            UIUtils.showToast(getApplicationContext(), "网络连接已断开,请检查您的网络..");
            return;
        }

        // 检测手机号
        if (StringUtil.isEmpty(phone_num)) {
            UIUtils.showToast(getApplicationContext(), "请输入手机号");
            return;
        }

        if (StringUtil.isEmpty(verification_code)) {
            UIUtils.showToast(getApplicationContext(), "请输入短信验证码");
            return;
        }

        // A ticket must have arrived through verifyResult, so typing a code without tapping send
        // is rejected here.
        if(TextUtils.isEmpty(mValidateToken)) {
            ToastUtil.show(this, "请获取验证码", 0);
            return;
        }

        // Progress above zero means a request is already in flight. It is set to 20 below and
        // reset to 0 on failure or after success.
        if (login_btn.getProgress() > 0) {
            return;
        }

        // 这一步展示progress
        login_btn.setProgress(20);

        // On success, loginSuccess shows the returned message and closes the page. On failure,
        // progress is reset so the user can retry, and code 360 gets a dialog instead of a toast.
        AccountUtil.instance().phoneLogin(phone_num, area_code, verification_code, "", operate_source, anchor_id, anchor_type, anchor_label, new OnJustFanCall<String>() {

            @Override
            public void done(String msg) {
                loginSuccess(msg);
                SensorsUtils.getInstance().loginResultApp(false, true, null, "phone", getLocalClassName());
            }

            @Override
            public void failed(int code, String msg) {
                login_btn.setProgress(0);
                SensorsUtils.getInstance().loginResultApp(false, false, msg, "phone", getLocalClassName());
                // Code 360 shows the message in a notice dialog with a single button; any other
                // code only shows a long toast.
                if(code==360){
                    CommonNoticeDialog.newInstance(null,msg,null,"好的").show(getSupportFragmentManager());
                }else {
                    ToastUtils.showLong(msg);
                }

            }
        });

        //埋点用户登陆动作
        SensorsUtils.getInstance().loginClickEvent("phone", getLocalClassName());
    }

    /**
     * Shows the message and starts the follow-up account calls and the event-bus notice at once,
     * then resets the button and finishes the page after 500 ms.
     */
    private void loginSuccess(String msg) {
        login_btn.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Guards the delayed task in case the field is gone by the time it runs.
                if (login_btn == null)
                    return;

                login_btn.setProgress(0);
                finish();
            }
        }, 500);
        // Follow-up steps: the first-recharge check, uploading push data and posting a login-state
        // EventMessage for other listeners.
        ToastUtils.showLong(msg);
        //请求是否首冲
        AccountUtil.instance().checkUserIsFirstRecharge(null);
        //上传个推数据
        AccountUtil.instance().uploadGeTuiData(getApplicationContext());
        //通知登录状态变化
        EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.LOGOUT_SUCCESS));
    }

    /**
     * 微信登录
     */
    private void wxLogin() {
        SensorsUtils.getInstance().loginClickEvent("weixin", getLocalClassName());
        // The API object is created with a null app id; the id is registered just before each
        // request.
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(this, null);
        }
        if (iwxapi.isWXAppInstalled()) {
            // Authorization is only requested when WeChat is installed; the success path comes
            // back through WXLoginReceiver.
            iwxapi.registerApp(ZYConstants.WX_APP_ID);
            // send oauth request
            final SendAuth.Req req = new SendAuth.Req();
            // Requests the user-info scope for the OAuth request.
            req.scope = "snsapi_userinfo";
            iwxapi.sendReq(req);
        } else {
            // Without WeChat, a toast is shown and both a login event and a failed login result
            // are recorded.
            UIUtils.showToast(getApplicationContext(), "请您先安装微信..");
            SensorsUtils.getInstance().loginEvent("weixin", false, null, "未安装微信");
            SensorsUtils.getInstance().loginResultApp(true, false, "未安装微信", "weixin", getLocalClassName());
        }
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
        // Resets the button and releases the countdown so neither keeps working after the page is
        // gone.
        if (login_btn != null) {
            login_btn.setProgress(0);
        }
        if (mCountUtils != null) {
            mCountUtils.release();
        }
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(wxLoginReceiver);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick under REQUSET_CODE updates both country_code and the visible area
        // code, keeping them in step.
        if (requestCode == REQUSET_CODE && resultCode == RESULT_OK) {
            country_code = data.getStringExtra("countryCode");
            area_code_tv.setText(country_code);
        }
    }

    @Override
    protected void verifyResult(String ticket) {
        super.verifyResult(ticket);
        mValidateToken = ticket;
        sendCode(ticket,edit_phone.getText().toString().trim(),country_code);
    }

    /**
     * Handles the WeChat success broadcast registered in onCreate: it tracks the broadcast,
     * records a successful WeChat login result and closes the page. The login itself is not
     * completed here.
     */
    class WXLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            SensorsUtils.getInstance().loginResultApp(true, true, null, "weixin", getLocalClassName());
            finish();
        }
    }
}
