/*
 * Shows a non-cancelable dialog that asks for a nickname, sends it to the server together with the
 * phone and country given to newInstance and a device value, and on success stores the returned
 * account and closes both the dialog and its host activity. The phone and country travel in the
 * fragment arguments and are read back in initView, which runs from onViewCreated after
 * onCreateView has inflated rootView. Tapping enter_tv calls setUserNickName, whose request runs
 * on an IO thread and is handled on the main thread. That subscription is kept in
 * nickNameDisposable until onDestroy disposes it, and the lifecycle callbacks also report to the
 * analytics tracking helper.
 */
package com.zenlaza.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.LogUtils;
import com.zenlaza.R;
import com.zenlaza.ZYUserInfo;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.NameLengthFilter;
import com.zenlaza.utils.StringUtil;
import com.zenlaza.utils.TDFMUtils;
import com.zenlaza.utils.ToastUtil;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

@Deprecated
public class InputUserNameDialogFragment extends DialogFragment implements View.OnClickListener {
    private EditText nick_name_edit_view;
    private String phone, country;
    private TextView enter_tv;
    private View rootView;
    private Disposable nickNameDisposable;
    private static final String KEY_PHONE = "phone";
    private static final String KEY_COUNTRY = "country";

    /**
     * Putting the values in the arguments Bundle lets them survive fragment recreation; null
     * values are stored as they are and are sent to the server as null.
     */
    public static InputUserNameDialogFragment newInstance(String phone, String country) {
        Bundle mBundle = new Bundle();
        mBundle.putString(KEY_PHONE, phone);
        mBundle.putString(KEY_COUNTRY, country);
        InputUserNameDialogFragment instance = new InputUserNameDialogFragment();
        instance.setArguments(mBundle);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置dialogstyle
        setStyle(STYLE_NORMAL, R.style.customCompatDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() can return null, so each dialog setting is guarded; requestWindowFeature has
        // to run here because the dialog content is not yet set.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                    // Returning true only for the back key consumes it, so together with
                    // setCancelable(false) neither back nor an outside tap closes the dialog; all
                    // other keys pass through.
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }

            });
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            if (window != null) {
                //去掉dialog的默认背景
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Only turns dimming on; the dim strength of 0.5 is set later in onStart.
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        rootView = inflater.inflate(R.layout.dialog_fragment_input_user_name_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        FragmentTrackHelper.onFragmentViewCreated(this,view,savedInstanceState);
    }

    private void initView() {
        // Without arguments, for example if the fragment was built without newInstance, phone and
        // country stay null.
        if (getArguments() != null) {
            phone = getArguments().getString(KEY_PHONE);
            country = getArguments().getString(KEY_COUNTRY);
        }
        if (rootView != null) {
            nick_name_edit_view = rootView.findViewById(R.id.nick_name_edit_view);
            enter_tv = rootView.findViewById(R.id.enter_tv);
            enter_tv.setOnClickListener(this);
            // Input length is capped through NameLengthFilter with a limit of 14; how characters
            // are counted is decided by that filter.
            nick_name_edit_view.setFilters(new InputFilter[]{new NameLengthFilter(14)});
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //设置dialog大小
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Window attributes are set in onStart because the dialog window exists by then,
                // so the animation, centring, 0.5 dim and wrap-content size take effect.
                window.setWindowAnimations(R.style.AppThemeSlideAnimation);
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.dimAmount = 0.5f;
                window.setAttributes(layoutParams);
                window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public void onClick(android.view.View v) {
        if (v.getId() == R.id.enter_tv) {
            //确定
            setUserNickName();
        }
        // Every click is reported for tracking after it has been handled, including clicks on
        // views other than enter_tv.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 设置用户昵称并且直接进入app
     */
    private void setUserNickName() {
        String nickName = nick_name_edit_view.getText().toString();
        // Only an empty string is rejected; input of only spaces passes and is sent as the
        // nickname.
        if (TextUtils.isEmpty(nickName)) {
            ToastUtil.showShort(getContext(), "请输入昵称");
            return;
        }
        String blackBox = TDFMUtils.getInstance().getBlackBox();//设备指纹
        // Subscribing on Schedulers.io and observing on the main thread lets the callbacks below
        // show toasts and dismiss the dialog directly.
        nickNameDisposable = RetrofitHttpManager.getInstance()
                .httpInterface
                .setUserNickName(phone, country, nickName, blackBox)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(Response<ResponseBody> response) throws Exception {
                        try {
                            // Retrofit's body() is null for a non-successful HTTP response, so
                            // that case, like any JSONException from a missing key, falls into the
                            // catch below.
                            String string = response.body().string();
                            LogUtils.d("----login----->" + string);
                            JSONObject jsonObject = new JSONObject(string);
                            int ret = jsonObject.getInt("ret");
                            String desc = jsonObject.getString("desc");
                            // ret 0 means success; for any other value the server's desc text is
                            // shown and the dialog stays open.
                            if (ret == 0) {
                                JSONObject userJson = jsonObject.getJSONObject("user");
                                //获得登录用户信息
                                String uName = userJson.getString("uname");
                                String figureUrl = userJson.getString("figureurl");
                                String u = userJson.getString("u");
                                String y_id = userJson.getString("y_id");
                                // Even when ret is 0, the login completes only if both u and y_id
                                // are non-empty; otherwise desc is shown.
                                if (StringUtil.isNotEmpty(u) && StringUtil.isNotEmpty(y_id)) {
                                    // The in-memory user info and the saved copy are both updated
                                    // before the follow-up account calls run.
                                    AccountUtil.instance().userInfo = new ZYUserInfo(u, uName, figureUrl, y_id);
                                    AccountUtil.instance().savaUserInfo(uName, figureUrl, u, y_id);
                                    LogUtils.d("----push----->" + "login");
                                    AccountUtil.instance().updateUserAccountInfo(false);
                                    AccountUtil.instance().checkUserIsFirstRecharge(null);
                                    AccountUtil.instance().uploadGeTuiData(getContext());
                                    // dismissAllowingStateLoss is used because the response may
                                    // arrive after the host has saved its state, where a plain
                                    // dismiss would throw.
                                    dismissAllowingStateLoss();
                                    //退出用户登录界面
                                    getActivity().finish();
                                } else {
                                    UIUtils.showToast(getContext(), desc);
                                }
                            } else {
                                //验证用户登录失败
                                UIUtils.showToast(getContext(), desc);
                            }
                        } catch (Exception e) {
                            // Any failure while reading or parsing the response shows the same
                            // generic message as a network error.
                            ToastUtil.showShort(getContext(), "登录异常,请稍后再试");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and transport errors reach this consumer instead of the success
                        // consumer.
                        ToastUtil.showShort(getContext(), "登录异常,请稍后再试");
                    }
                });
    }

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
    public void onDestroy() {
        // Disposing stops a late response from running against a destroyed fragment; the field is
        // null when no request was ever made.
        if (nickNameDisposable != null) {
            nickNameDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
