/*
 * Drives a phone-binding step hosted by ZYTVApplyAnchorActivity. If the account already has a
 * bound phone, it shows the masked number and Next simply advances; otherwise it collects a phone
 * number, a country code and an SMS code. Getting a code is a two-stage handshake: handlerSendCode
 * validates the input and calls startVerify, which clicks a captcha button inside a WebView page.
 * The page reports back through the JavaScript bridge, and verifyResult stores the returned token
 * and requests the SMS through sendCode. handlerBindPhone then submits that token with the code
 * and phone to AccountUtil.resetBindPhone, while the listener from getInstance gates both actions
 * on an agreement check and switches pages.
 */
package com.zenlaza.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.ZYTVCookie;
import com.zenlaza.activity.RegiestCountrySelectedActivity;
import com.zenlaza.activity.ZYTVApplyAnchorActivity;
import com.zenlaza.entity.CommonEntity;
import com.zenlaza.interfaces.OnJustFanCall;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.CountUtils;
import com.zenlaza.utils.EditTextInputUtils;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.KfStartHelperUtil;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.ToastUtil;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be attached to a ZYTVApplyAnchorActivity, because onAttach casts the host to that type and
 * the bind flow toggles its progress bar.
 */
public class BindPhoneFragment extends Fragment {

    private TextView bindPhoneTip;
    private TextView bindPhone;
    private Button btnNext;
    private LinearLayout llbindstart;
    private LinearLayout llbindend;
    private EditText pic_validate_input;
    private ImageView validate_image;
    private EditText validatecode;
    private TextView sendvalidatecode;
    private EditText userphone;
    private LinearLayout userphonecountryfield;
    private TextView userphonecountry;
    private ZYTVApplyAnchorActivity activity;
    /**
     * Cleared on every countdown tick and set again when the countdown finishes; while it is
     * false, handlerSendCode refuses to start another captcha.
     */
    private boolean is_send_validate_enable = true;//发送验证码开关
    /**
     * Sent to both getPhoneTdCode and resetBindPhone and replaced by the picker result in
     * onActivityResult; the simple mobile-format check in handlerSendCode applies only while it is
     * +86.
     */
    private String country_code = "+86"; //国家代码 默认中国

    private CountUtils mCountUtils;//倒计时
    /**
     * onActivityResult matches this value to recognise the result coming back from the country
     * picker.
     */
    private static final int REQUSET_CODE = 1;


    /**
     * Null when the layout has no view with id webview; initWebView and startVerify then return
     * early, so no captcha token is produced and no SMS is requested.
     */
    protected WebView webview;

    /**
     * The listener is set only here and not stored in arguments, so a fragment created by any
     * other path has a null listener; every use checks for null, which skips the agreement check
     * and the page change.
     */
    public static BindPhoneFragment getInstance(PersonDataFragment.ControlPageListener listener){
        BindPhoneFragment fragment = new BindPhoneFragment();
        fragment.listener=listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initWebView runs first so the captcha page starts loading as soon as the view exists;
        // bindEvent must follow bindView because it attaches listeners to the views that bindView
        // looks up.
        View mView = inflater.inflate(R.layout.fragment_bind_phone, container, false);
        initWebView(mView);
        bindView(mView);
        bindEvent(mView);
        return mView;
    }

    private void bindView(View view) {
        llbindstart = view.findViewById(R.id.ll_bind_start);
        sendvalidatecode = view.findViewById(R.id.send_validate_code);
        pic_validate_input = view.findViewById(R.id.pic_validate_input);
        validate_image = view.findViewById(R.id.validate_image);
        validatecode = view.findViewById(R.id.validate_code);
        userphone = view.findViewById(R.id.user_phone);
        userphonecountryfield = view.findViewById(R.id.user_phone_country_field);
        userphonecountry = view.findViewById(R.id.user_phone_country);


        llbindend = view.findViewById(R.id.ll_bind_end);
        btnNext = view.findViewById(R.id.btn_next);

        bindPhoneTip = view.findViewById(R.id.user_info_edit_bind_phone_content_tip);
        bindPhone = view.findViewById(R.id.user_info_phone_bind);

        mCountUtils = new CountUtils();
        //若已经绑定 提示信息则处理
        if (AccountUtil.instance().isUserBindPhone()) {
            // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod; only
            // this branch passes service text, so only it gets a link.
            bindPhoneTip.setMovementMethod(LinkMovementMethod.getInstance());
            bindPhoneTip.setText(handlerTipContent(getString(R.string.user_info_edit_tip), getString(R.string.user_info_edit_binded_phone_tip),
                    getString(R.string.contact_customer_service)));
            llbindstart.setVisibility(View.GONE);
            llbindend.setVisibility(View.VISIBLE);
            String phone = AccountUtil.instance().getUserBindPhoneNum();
            StringBuilder sb = new StringBuilder(phone);
            // Keeps the first three and the last four characters and puts six asterisks between
            // them; for example, 13812345678 becomes replace(3, 7) and shows as 138******5678.
            sb.replace(3, sb.length() - 4, "******");
            bindPhone.setText(sb);
            // The Next handler checks the bound state before it looks at this selection, so for a
            // bound account Next goes straight to page 1.
            btnNext.setSelected(true);

        } else {
            // With empty service text, handlerTipContent returns before it adds the clickable
            // customer-service link.
            bindPhoneTip.setText(handlerTipContent(getString(R.string.user_info_edit_tip), getString(R.string.user_info_edit_bind_phone_tip),
                    ""));
            llbindstart.setVisibility(View.VISIBLE);
            llbindend.setVisibility(View.GONE);
        }

    }


    private void bindEvent(View view) {

        //获取验证码
        sendvalidatecode.setOnClickListener(v -> {
            // A fast repeat tap is still reported to the click tracker but does not start a new
            // send.
            if (UIUtils.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            handlerSendCode();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        //选择国家代码
        userphonecountryfield.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), RegiestCountrySelectedActivity.class);
            startActivityForResult(intent, REQUSET_CODE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        //下一步
        btnNext.setOnClickListener(v -> {
            // The order matters: the agreement gate comes first, then a bound account advances to
            // page 1, and only an unbound account needs btnNext selected before a bind is
            // attempted.
            if (listener != null && !listener.isCheckedH()) {
                ToastUtils.showLong(R.string.txt_read_manager_agreement_and_next);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (AccountUtil.instance().isUserBindPhone()) {
                if (listener != null)
                    listener.changePage(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (!btnNext.isSelected()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            handlerBindPhone();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        //图片验证功能
        new GetValidateImgTask().executeOnExecutor(Executors.newCachedThreadPool());
        // The image captcha is fetched once when the events are bound and fetched again each time
        // the user taps the image.
        validate_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                new GetValidateImgTask().executeOnExecutor(Executors.newCachedThreadPool());
                SensorsDataAutoTrackHelper.trackViewOnClick(view1);
            }
        });

        EditTextInputUtils.addTextChangedListener(btnNext,userphone,validatecode);
    }

    /**
     * 进行绑定手机
     */
    private void handlerBindPhone() {
        // The checks run from cheapest to most involved: empty inputs, then connectivity, then the
        // captcha token, which exists only after the web verification has called back into
        // verifyResult.
        String phone = userphone.getText().toString().trim();
        String verifyCode = validatecode.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(phone)) {
            UIUtils.showToast(getActivity(), "请输入正确的手机号码和验证码");
            return;
        }
        //检测网络是否连接
        if (!(BasicToolUtil.isConnectingToInternet(GlobalConfig.instance().getApplicationContext()))) {
            UIUtils.showToast(getActivity(), "网络连接断开,请检查您的网络..");
            return;
        }
        if (TextUtils.isEmpty(this.mValidateToken)) {
            ToastUtil.show(getActivity(), "请获取验证码", 0);
            return;
        }
        // The progress bar shown here is hidden in both the done and the failed callback, so
        // either outcome of resetBindPhone clears it.
        activity.setProgressBarVisiable(View.VISIBLE);
        // Submits the stored captcha token together with the typed SMS code, the phone number and
        // the currently selected country code.
        AccountUtil.instance().resetBindPhone(this.mValidateToken, verifyCode, phone, country_code, null, null, new OnJustFanCall<CommonEntity>() {
            @Override
            public void done(CommonEntity entity) {
                UIUtils.showToast(getActivity(), "绑定手机成功");
                AccountUtil.instance().updateUserAccountInfo(false);
                llbindstart.setVisibility(View.GONE);
                llbindend.setVisibility(View.VISIBLE);
                if(listener!=null)
                listener.changePage(1);
                activity.setProgressBarVisiable(View.GONE);
            }
            @Override
            public void failed(int codeNumber, String message) {
                ToastUtils.showLong(message);
                activity.setProgressBarVisiable(View.GONE);
            }
        });
    }

    /**
     * 发送验证
     */
    private void handlerSendCode() {
        // Uses the same agreement gate as Next; after that, the countdown flag blocks repeat sends
        // while the timer for the previous code is still running.
        if (listener != null && !listener.isCheckedH()) {
            ToastUtils.showLong(R.string.txt_read_manager_agreement_and_next);
            return;
        }
        if (!this.is_send_validate_enable) {
            UIUtils.showToast(getActivity(), "请稍后再获取验证码");
            return;
        }
        String phone = userphone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            UIUtils.showToast(getActivity(), "请输入正确的手机号码");
            return;
        }
        // A number that fails the simple mobile-format check is rejected only under +86; with any
        // other country code, every non-empty number passes this step.
        if (!RegexUtils.isMobileSimple(phone) && "+86".equals(country_code)) {
            UIUtils.showToast(getActivity(), "请输入正确的手机号码");
            return;
        }
        //检测网络是否连接
        if (!(BasicToolUtil.isConnectingToInternet(GlobalConfig.instance().getApplicationContext()))) {
            UIUtils.showToast(getActivity(), "网络连接断开,请检查您的网络..");
            return;
        }
        // Sends no SMS by itself; it starts the web captcha, whose result arrives later through
        // testJsInterface and verifyResult.
        startVerify();

    }

    /**
     * The countdown starts only after the server confirms the send, so a failed request leaves the
     * send button usable at once.
     */
    private void sendCode(String captchaVer, String phone,String countryCode) {
        AccountUtil.instance().getPhoneTdCode(captchaVer, phone,countryCode, new OnJustFanCall<CommonEntity>() {
            public void done(CommonEntity entity) {
                ToastUtils.showLong(R.string.verifycode_send_success);
                startCount();
            }

            public void failed(int code, String message) {
                ToastUtils.showLong(message);
            }
        });
    }

    /**
     * 重置发送时间
     */
    private void startCount() {
        // The send flag is cleared inside onCount on each tick and restored in onFinish, together
        // with the button label; any exception thrown while starting the timer is printed and
        // ignored.
        try {
            mCountUtils.startCountDown("BindPhone", new CountUtils.OnCountDownCall() {
                @Override
                public void onCount(long millisUntilFinished) {
                    is_send_validate_enable = false;
                    // 倒计时回调
                    sendvalidatecode.setText(millisUntilFinished + "s");
                }

                @Override
                public void onFinish() {
                    // 倒计时结束回调
                    is_send_validate_enable = true;
                    sendvalidatecode.setText("获取验证码");

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 提示内容
     *
     * @param tipApply
     * @param tipNotContent
     * @param tipService
     * @return
     */
    private Spannable handlerTipContent(String tipApply, String tipNotContent, String tipService) {

        // Builds the tip as grey intro text, then the body text, then an optional coloured link
        // without underline that opens customer service through KfStartHelperUtil.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(tipApply);
        int appplyTipStyle = Color.parseColor("#9090a2");
        // The builder starts as tipApply, so this span covers 0 to tipApply.length(); for example,
        // a 5-character intro gets the grey colour on 0..5.
        spannableString.setSpan(new ForegroundColorSpan(appplyTipStyle), spannableString.length() - tipApply.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.append(tipNotContent);
        if (TextUtils.isEmpty(tipService)) {
            return spannableString;
        }
        spannableString.append(tipService);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Drops the default link underline; the colour comes only from the
                // ForegroundColorSpan.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                KfStartHelperUtil.initSdk(activity);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        };
        // The link spans the last tipService.length() characters; for example, with an intro of 5,
        // a body of 10 and a service text of 4, both spans cover 15..19.
        int serviceColor = ContextCompat.getColor(requireActivity(), R.color.app_theme_color_2);
        spannableString.setSpan(new ForegroundColorSpan(serviceColor), spannableString.length() - tipService.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置点击事件
        spannableString.setSpan(clickableSpan, spannableString.length() - tipService.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 获取图片验证码
     */
    class GetValidateImgTask extends AsyncTask<Void, Void, Bitmap> {

        /**
         * Runs off the main thread. It fetches the image with the encoded cookie header and
         * decodes the bytes; any network or decoding exception is printed and the method returns
         * null.
         */
        @Override
        protected Bitmap doInBackground(Void... params) {
            //将需要执行的操作放在后台
            OkHttpClient client = new OkHttpClient();
            Bitmap local = null;
            Request.Builder build = new Request.Builder()
                    .url(ZYConstants.URL_VALIDATE_IMG)
                    .addHeader("cookie", ZYTVCookie.getCookieEncode());
            try {
                Response response = client.newCall(build.build()).execute();
                byte[] bts = response.body().bytes();
                local = BitmapFactory.decodeByteArray(bts, 0, bts.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return local;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A null bitmap leaves the previous image in place and asks the user to tap the image
            // to retry.
            if (result == null) {
                ToastUtils.showLong("图片验证码加载失败，请点击图片重试");
                return;
            }
            validate_image.setImageBitmap(result);
        }
    }


    /**
     * Supplied by getInstance: isCheckedH gates sending and Next, and changePage(1) moves the flow
     * on after a bind or for an already bound account.
     */
    PersonDataFragment.ControlPageListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast ties this fragment to its host activity, whose setProgressBarVisiable is used
        // during binding.
        this.activity = (ZYTVApplyAnchorActivity) activity;

    }


    //接收国家的代码
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the picker updates the code and label; cancelling keeps the
        // previous country. The label is the country name, a space, then the code, such as a name
        // followed by +86.
        if (requestCode == REQUSET_CODE && resultCode == Activity.RESULT_OK) {
            country_code = data.getStringExtra("countryCode");
            userphonecountry.setText(data.getStringExtra("countryName") + " "
                    + data.getStringExtra("countryCode"));
        }
    }

    /**
     * Empty until the web captcha reports back, and handlerBindPhone refuses to bind without it.
     */
    private String mValidateToken;
    protected void initWebView(View view) {
        webview = view.findViewById(R.id.webview);
        if(webview == null)return;
        // A colour of 0 is fully transparent, so the page draws over the fragment's own
        // background.
        webview.setBackgroundColor(0);

        WebSettings webSettings = webview.getSettings();
        // Remote debugging of page content is turned on only when the app is built with
        // FLAG_DEBUGGABLE.
        WebView.setWebContentsDebuggingEnabled((view.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webSettings.setUseWideViewPort(true);               //设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);          //设置webview推荐使用的窗口。使用html 中的viewport
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不加载缓存内容
        webSettings.setJavaScriptEnabled(true);             //设置webview支持javascript脚本
        webSettings.setDomStorageEnabled(true);             //开启 DOM storage API 功能

        // Every navigation loads in this same WebView, and returning true keeps the system from
        // handling it elsewhere; JSHookAop forwards each URL to the analytics SDK's JS bridge
        // hook.
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);
                JSHookAop.loadUrl(view, url);
                return true;
            }
        });
        // The page must contain an element with id captcha-button, which startVerify clicks, and
        // report its result to the bridge named testInterface.
        webview.loadUrl("https://files.example/upload/aliyun.html");
        JSHookAop.loadUrl(webview, "https://files.example/upload/aliyun.html");
        webview.addJavascriptInterface(new testJsInterface(), "testInterface");

    }

    protected void startVerify() {
        if(webview == null)return;
        // Posted to the UI thread because WebView calls must happen there. The view is shown so
        // the challenge is visible and hidden again when the bridge reports a result; the evaluate
        // callback only logs the script's return value.
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webview.setVisibility(View.VISIBLE);
                webview.evaluateJavascript("document.getElementById('captcha-button').click();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String onReceiveValue) {
                        System.out.println("阿里云验证：onReceiveValue:" + onReceiveValue);
                    }
                });
            }
        });
    }

    /**
     * Stores the token before checking the phone, so the token is kept for binding even when the
     * check below stops the SMS request.
     */
    protected void verifyResult(String captchaVerifyParam) {
        this.mValidateToken = captchaVerifyParam;
        String phone = userphone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            UIUtils.showToast(getActivity(), "请输入正确的手机号码");
            return;
        }
        sendCode(captchaVerifyParam, phone,country_code);
    }

    /**
     * These lifecycle overrides only report events to the auto-track helper and add no behaviour
     * of their own.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Page JavaScript calls getVerifyResult on a WebView background thread, so the method moves to
     * the UI thread before it touches views or fragment state.
     */
    private class testJsInterface{
        @JavascriptInterface
        public void getVerifyResult(final String verifyResult){
            System.out.println("阿里云验证：getVerifyResult:" + verifyResult);
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        // Hides the captcha view whatever the result was; any exception thrown
                        // here is printed so that parsing still goes ahead.
                        webview.setVisibility(View.GONE);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // An empty result only hides the view. A JSON result without
                    // captchaVerifyParam raises a JSONException, which is caught, so no SMS is
                    // requested.
                    if(!StringUtil.isEmpty(verifyResult)) {
                        try {
                            JSONObject jsonObject = new JSONObject(verifyResult);
                            String param = jsonObject.getString("captchaVerifyParam");
                            verifyResult(param);
                            // The same token is also stored in GlobalConfig after the SMS request
                            // has been started.
                            GlobalConfig.instance().setVerifyToken(param);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }
}
