/*
 * Lets a user change their user name by confirming an SMS code, and shows the current name, a
 * balance or cost amount and the bound phone as the server returns them. onCreate runs initView,
 * which wires the controls and starts the info request, and for non-anchor accounts also loads a
 * config list into a RecyclerView. Tapping send passes the countdown and network checks and then
 * calls startVerify; when verifyResult receives a token, it is stored and used to request the SMS
 * code, which starts a countdown that blocks repeat sends. The finish button submits token, new
 * name and code, and closes the screen on a zero server code.
 */
package com.zenlaza.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.adapter.UpdataNameConfigsAdapter;
import com.zenlaza.entity.CommonEntity;
import com.zenlaza.entity.UpdateNameConfigEntity;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.CountUtils;
import com.zenlaza.utils.EditTextInputUtils;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.KfStartHelperUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.TitleBarUtils;
import com.zenlaza.utils.ToastUtil;
import com.zenlaza.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/****
 * 修改用户名页面
 */
public class EditUserNameActivity extends ZYTVBaseActivity implements  View.OnClickListener{

    /**
     * Cleared on every countdown tick and set again when the countdown ends; sendValidateCode
     * refuses to start a new request while it is false.
     */
    private boolean is_send_validate_enable = true; //是否可以发送验证码

    private TextView old_user_name_tv,recharge_tv,finish_tv, send_validate_code_tv,bind_phone_tv,mili_count_tv,tv_notice;
    private EditText new_user_name_edittv,verification_code_etv;
    private LinearLayout unbind_phone_view;
    private CountUtils mCountUtils;
    private RecyclerView recyclerView;
    private InputMethodManager imm;
    /**
     * Set only in verifyResult; sendCode uses the same token to request the SMS, and
     * updateUserName refuses to submit while it is empty, so the user has to request a code first.
     */
    private String mValidateToken;

    private UpdataNameConfigsAdapter updataNameConfigsAdapter;

    /**
     * Filled by getUpdateUserNameConfig, one entity per element of the returned JSON array, and
     * then handed to the adapter.
     */
    private List<UpdateNameConfigEntity> updateNameConfigEntities = new ArrayList<>();

    public static void launch(Context context) {
        Intent intent = new Intent(context, EditUserNameActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleBarUtils(this).setTitle(R.string.edit_user_name).setDefaultLeftImageListener();
        // Kept for the two edit-field click handlers, which force the soft keyboard open after
        // they enable focus.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
        initWebView();
    }


    private void initView(){
        mCountUtils = new CountUtils();
        old_user_name_tv = findViewById(R.id.old_user_name_tv);
        mili_count_tv = findViewById(R.id.mili_count_tv);
        recharge_tv = findViewById(R.id.recharge_tv);
        new_user_name_edittv = findViewById(R.id.new_user_name_edittv);
        bind_phone_tv = findViewById(R.id.bind_phone_tv);
        unbind_phone_view = findViewById(R.id.unbind_phone_view);

        verification_code_etv = findViewById(R.id.verification_code_etv);
        send_validate_code_tv = findViewById(R.id.send_validate_code_tv);
        finish_tv = findViewById(R.id.finish_tv);

        // The fields start out non-focusable, so the first tap goes to onClick as a click; the
        // matching case there then makes the field focusable, focuses it and shows the keyboard.
        verification_code_etv.setFocusable(false);
        new_user_name_edittv.setFocusable(false);

        new_user_name_edittv.setOnClickListener(this);
        verification_code_etv.setOnClickListener(this);
        recharge_tv.setOnClickListener(this);
        unbind_phone_view.setOnClickListener(this);
        send_validate_code_tv.setOnClickListener(this);
        finish_tv.setOnClickListener(this);
        // A bound account sees its phone line and an unbound one sees the bind entry; onResume
        // repeats this after the user comes back from binding.
        boolean bind = AccountUtil.instance().isUserBindPhone();
        bind_phone_tv.setVisibility(bind ? View.VISIBLE : View.GONE);
        unbind_phone_view.setVisibility(bind ? View.GONE : View.VISIBLE);
        old_user_name_tv.setText(AccountUtil.instance().getUname());

        // The info request is asynchronous; its response later overwrites the name, amount and
        // phone texts set here.
        getUserNameInfo();
        EditTextInputUtils.addTextChangedListener(finish_tv,new_user_name_edittv,verification_code_etv);
        tv_notice = findViewById(R.id.tv_notice);
        recyclerView = findViewById(R.id.recyclerView);
        // Anchor accounts get a fixed notice and no config list; getUserNameInfo later rebuilds
        // the notice for them with the amount. Other accounts keep the layout's notice and load
        // the config list.
        if(AccountUtil.instance().isAnchorAccount()){
            recyclerView.setVisibility(View.GONE);
            tv_notice.setText("注：用户名修改需要进行审核，若不符合平台规定昵称将被重置，且涉及费用不予退还。");
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            updataNameConfigsAdapter = new UpdataNameConfigsAdapter();
            recyclerView.setAdapter(updataNameConfigsAdapter);
            getUpdateUserNameConfig();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the bind state and number on each resume, so a phone bound on
        // UserBindPhoneActivity shows up here without recreating the screen.
        if(bind_phone_tv != null){
            boolean bind = AccountUtil.instance().isUserBindPhone();
            bind_phone_tv.setVisibility(bind ? View.VISIBLE : View.GONE);
            unbind_phone_view.setVisibility(bind ? View.GONE : View.VISIBLE);
            String phone = AccountUtil.instance().getUserBindPhoneNum();
            bind_phone_tv.setText(String.format("当前手机号：%s",StringUtil.getTailPhone(phone)));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Acts only while finish_tv is selected; see updateUserName.
            case R.id.finish_tv: //完成
                updateUserName();
                break;

            case R.id.new_user_name_edittv:
                new_user_name_edittv.setFocusableInTouchMode(true);
                new_user_name_edittv.setFocusable(true);
                new_user_name_edittv.requestFocus();
                imm.showSoftInput(new_user_name_edittv,InputMethodManager.SHOW_FORCED);
                break;

            case R.id.recharge_tv: //充值
                MyWalletActivity.launch(this);
                break;
            case R.id.send_validate_code_tv: //获取验证码
                // The code request needs a bound phone, and UIUtils.isFastClick filters out quick
                // repeat taps so one press does not start two verifications.
                if (AccountUtil.instance().isUserBindPhone()) {
                    if(!UIUtils.isFastClick())
                        sendValidateCode();
                } else {
                    UIUtils.showToast(EditUserNameActivity.this,"请先绑定手机号");
                }
                break;

            case R.id.unbind_phone_view: //绑定手机号
                // Binding needs a logged-in account; otherwise the phone login screen opens and a
                // toast explains why.
                if(AccountUtil.instance().isUserLogin()){
                    startActivity(new Intent(this,UserBindPhoneActivity.class));
                }else{
                    ZYTVPhoneLoginActivity.launch(this);
                    UIUtils.showToast(EditUserNameActivity.this,"绑定手机号需要先登录哟.");
                }
                break;

            case R.id.verification_code_etv://验证码
                verification_code_etv.setFocusableInTouchMode(true);
                verification_code_etv.setFocusable(true);
                verification_code_etv.requestFocus();
                imm.showSoftInput(verification_code_etv,InputMethodManager.SHOW_FORCED);
                break;
        }

        // Runs after every case, including ids not listed, so each click is reported to the
        // analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //发送验证码
    private void sendValidateCode() {
        // Checks run in order: an active countdown, then connectivity; only then does startVerify
        // begin the flow that ends in verifyResult.
        if (!is_send_validate_enable) {
            UIUtils.showToast(getApplicationContext(), "请稍后再获取验证码");
            return;
        }

        if (!BasicToolUtil.isConnectingToInternet(GlobalConfig.instance().getApplicationContext())) {
            UIUtils.showToast(getApplicationContext(), "网络连接断开,请检查您的网络..");
            return;
        }

        startVerify();

    }

    //发送短信验证码
    private void sendCode(String td) {
        // Runs after verification, so the bound phone and the new name are checked again here; the
        // new name is sent with the SMS request, not only with the final update.
        String phone = AccountUtil.instance().getUserBindPhoneNum();
        if (TextUtils.isEmpty(phone)) {
            UIUtils.showToast(EditUserNameActivity.this,"请先绑定手机号");
            return;
        }
        String newUserName = new_user_name_edittv.getText().toString().trim();
        if(TextUtils.isEmpty(newUserName)){
            ToastUtils.showLong("请输入新用户名");
            return;
        }
        // On success a toast confirms the send and the countdown starts; on failure the server
        // message is shown and sending stays enabled, since no countdown runs.
        AccountUtil.instance().getPhoneTdCode(td, newUserName, new OnJustFanCall<CommonEntity>() {
            @Override
            public void done(CommonEntity obj) {
                ToastUtils.showLong(R.string.phone_code_sucess);
                startCount();
            }

            @Override
            public void failed(int errCode, String msg) {
                ToastUtils.showLong(msg);
            }
        });
    }


    //验证码计时
    private void startCount() {
        // Counts under the "editUserName" key; each tick disables sending and shows the remaining
        // seconds, for example "45s", and the finish callback restores the label and allows
        // sending again.
        mCountUtils.startCountDown("editUserName", new CountUtils.OnCountDownCall() {
            @Override
            public void onCount(long second) {
                is_send_validate_enable = false;
                send_validate_code_tv.setText(second + "s");
            }

            @Override
            public void onFinish() {
                is_send_validate_enable = true;
                send_validate_code_tv.setText(R.string.send_verifycode);
            }
        });
    }

    //获取用户名面板数据
    private void getUserNameInfo(){
        // Reads the raw body as JSON: a non-zero code shows msg as a toast, a zero code fills
        // name, amount and phone from data. A missing key or bad JSON is caught and only printed,
        // and a failed request shows the offline toast.
        RetrofitHttpManager.getInstance()
                .httpInterface
                .getUpdateUserNameInfo()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if(response != null){
                        try{
                            ResponseBody responseBody = response.body();
                            if(responseBody != null){
                                String json = responseBody.string();
                                JSONObject jsonObject = new JSONObject(json);
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                if(code != 0){
                                    UIUtils.showToast(getApplicationContext(),msg);
                                }else{
                                    JSONObject dataObj = jsonObject.getJSONObject("data");
                                    String uname = dataObj.getString("uname");
                                    String amount = dataObj.getString("amount");
                                    String phone = dataObj.getString("phone");
                                    old_user_name_tv.setText(uname);
                                    mili_count_tv.setText(amount);
                                    // The phone is shown here exactly as the server sends it,
                                    // while onResume shows the local number passed through
                                    // StringUtil.getTailPhone.
                                    bind_phone_tv.setText(String.format("当前手机号：%s",phone));
                                    // For anchor accounts only, the notice is rebuilt as colored
                                    // spans with the amount inserted, for example "30米粒"; the
                                    // clickable "联系客服" span starts the customer-service SDK and
                                    // reports the click.
                                    if(AccountUtil.instance().isAnchorAccount())
                                    SpanUtils.with(tv_notice)
                                            .append("1. 修改用户名后，旧用户名将无法用于登录，请使用新用户名或手机号和原来的密码登录；\n\n2. 修改用户名需要 ")
                                            .setForegroundColor(ColorUtils.getColor(R.color.color_9090a2))
                                            .append(amount+"米粒")
                                            .setForegroundColor(ColorUtils.getColor(R.color.color_F5A623))
                                            .append("；\n\n3. 如遇服务器或其他问题导致昵称修改失败，请 ")
                                            .setForegroundColor(ColorUtils.getColor(R.color.color_9090a2))
                                            .append("联系客服")
                                            .setClickSpan(new ClickableSpan() {
                                                @Override
                                                public void onClick(View view) {
                                                    KfStartHelperUtil.initSdk(EditUserNameActivity.this);
                                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                                }
                                            })
                                            .setForegroundColor(ColorUtils.getColor(R.color.color_523DE0))
                                            .append("。\n\n")
                                            .setForegroundColor(ColorUtils.getColor(R.color.color_9090a2))
                                            .append("注：用户名修改需要进行审核，若不符合平台规定昵称将被重置，且涉及费用不予退还。")
                                            .setForegroundColor(ColorUtils.getColor(R.color.color_ff137f))
                                            .create();
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                },error -> {
                    UIUtils.showToast(getApplicationContext(), "网络连接断开,请检查您的网络..");
                });
    }




    /**
     * Expects a top-level JSON array and maps each element to an UpdateNameConfigEntity. There is
     * no try here, but an exception thrown in an RxJava subscribe lambda is sent to the error
     * consumer, so bad data also shows the offline toast.
     */
    private void getUpdateUserNameConfig(){
        RetrofitHttpManager.getInstance()
                .httpInterface
                .getUpdateUserNameConfig()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if(response != null){
                        ResponseBody responseBody = response.body();
                        if(responseBody != null){
                            String json = responseBody.string();
                            Gson gson = new Gson();
                            JsonParser parser = new JsonParser();
                            JsonArray jsonElements = parser.parse(json).getAsJsonArray();
                            for(JsonElement element:jsonElements){
                                UpdateNameConfigEntity entity = gson.fromJson(element,UpdateNameConfigEntity.class);
                                updateNameConfigEntities.add(entity);
                            }
                            updataNameConfigsAdapter.bindData(true,updateNameConfigEntities);
                        }
                    }
                },error -> {
                    UIUtils.showToast(getApplicationContext(), "网络连接断开,请检查您的网络..");
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_user_name_layout;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Counterpart of startCount; the countdown is released when the screen is destroyed.
        if (mCountUtils != null)
            mCountUtils.release();
    }

    /**
     * 修改用户名
     */
    private void updateUserName() {
        // Ignores taps while the button is not selected. The selected state is managed by the
        // EditTextInputUtils listener attached to the two fields in initView.
        if(!finish_tv.isSelected()) return;
        String newUserName = new_user_name_edittv.getText().toString().trim();
        String verifycode = verification_code_etv.getText().toString().trim();
        if(TextUtils.isEmpty(newUserName)){
            ToastUtils.showLong("请输入新用户名");
            return;
        }
        if(TextUtils.isEmpty(verifycode)){
            ToastUtils.showLong("请输入短信验证码");
            return;
        }
        // An empty token means verifyResult has not run on this screen yet.
        if(TextUtils.isEmpty(mValidateToken)) {
            ToastUtil.show(this, "请获取验证码", 0);
            return;
        }
        RetrofitHttpManager.getInstance()
                .httpInterface
                .updateUserName(mValidateToken,newUserName,verifycode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if(response != null){
                        try{
                            ResponseBody responseBody = response.body();
                            if(responseBody != null){
                                String json = responseBody.string();
                                JSONObject jsonObject = new JSONObject(json);
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                // Both outcomes show the server msg; only a zero code closes the
                                // screen. Bad or incomplete JSON shows a generic failure toast
                                // instead.
                                if(code != 0){
                                    UIUtils.showToast(getApplicationContext(),msg);
                                }else{
                                    UIUtils.showToast(getApplicationContext(),msg);
                                    finish();
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            UIUtils.showToast(getApplicationContext(), "修改用户名失败，请稍后重试");
                        }
                    }
                },error -> {
                    UIUtils.showToast(getApplicationContext(), "网络连接断开,请检查您的网络..");
                });
    }
    /**
     * Stores the token before sendCode, so the later updateUserName call submits the same token
     * that the SMS request used.
     */
    @Override
    protected void verifyResult(String validateToken) {
        super.verifyResult(validateToken);
        mValidateToken = validateToken;
        sendCode(validateToken);
    }
}
