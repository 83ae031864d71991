/*
 * Shows the follow-up dialog in which the user claims the registration red packet. A tap on the
 * claim image runs getRegisterRedPacket. That call sends the device ID and the platform string
 * "Android" on an IO thread and handles the reply on the main thread. A zero code posts a
 * GET_REGISTER_RED_PACKET event on the default EventBus, dismisses the dialog and shows a success
 * toast. Any other code shows the server's msg, a request failure shows a failure toast, and the
 * close image dismisses without claiming, while window setup and analytics forwarding follow the
 * same pattern as the get-packet dialog.
 */
package com.zenlaza.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.LogUtils;
import com.zenlaza.R;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.http.RetrofitHttpManager;
import com.zenlaza.utils.GlobalConfig;
import com.zenlaza.utils.ToastUtil;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * register_opened_redpacket 注册领取完新手红包dialogfragment
 */
public class RegisterOpenedRedpacketDialogFragment extends DialogFragment {

    /**
     * Root of the inflated layout, read by initView to find the claim and close images.
     */
    private View rootView;

    private ImageView promptly_get_iv, colse_iv;

    /**
     * Factory with an empty argument bundle; no arguments are read back in this class.
     */
    public static RegisterOpenedRedpacketDialogFragment newInstance() {

        Bundle args = new Bundle();

        RegisterOpenedRedpacketDialogFragment fragment = new RegisterOpenedRedpacketDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the dialog is created for the custom theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.customCompatDialogTheme);

    }

    @Nullable
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Null when the fragment is not shown as a dialog, so each window call is guarded.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Requested here because window features must be set before the dialog's content view
            // is attached.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            Window window = dialog.getWindow();
            if (window != null) {
                // The transparent background shows only the layout artwork, and FLAG_DIM_BEHIND
                // makes the dimAmount applied in onStart visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        rootView = inflater.inflate(R.layout.dialog_fragment_register_opened_redpacket_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Runs on each start and sets a slide animation, centered placement and a dim
                // behind the dialog at half strength.
                window.setWindowAnimations(R.style.AppThemeSlideAnimation);
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams params = window.getAttributes();
                params.dimAmount = 0.5f;
                window.setAttributes(params);
            }

        }
    }

    private void initView() {

        promptly_get_iv = rootView.findViewById(R.id.promptly_get_iv);
        colse_iv = rootView.findViewById(R.id.colse_iv);

        promptly_get_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap issues a new request, so repeated taps before a reply send repeated
                // claims.
                getRegisterRedPacket();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        colse_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * 领取注册红包
     */
    private void getRegisterRedPacket() {
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // lets the toasts and dismiss touch the UI.
        RetrofitHttpManager.getInstance().httpInterface.getRegisterRedPacket(GlobalConfig.instance().getDeviceID(), "Android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(Response<ResponseBody> bodyResponse) throws Exception {
                        // The body is parsed by hand. getInt and getString throw if code or msg is
                        // missing, and RxJava routes an exception thrown in this consumer to the
                        // error consumer below, which then shows the failure toast.
                        String jsonStr = bodyResponse.body().string();
                        LogUtils.d("----getRegisterRedPacket----->" + jsonStr);
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        // For example, {"code":0,...} posts the event, closes the dialog and shows
                        // the success toast. {"code":1,"msg":"x"} shows "x" and leaves the dialog
                        // open so the user can tap again.
                        if (code == 0) {
                            // The event is posted before dismissal so other EventBus subscribers
                            // learn of the claim; this class does not subscribe to it itself.
                            EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.GET_REGISTER_RED_PACKET));
                            dismissAllowingStateLoss();
                            ToastUtil.showShort(getContext(), "领取成功");

                        } else {
                            ToastUtil.showShort(getContext(), msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached on network errors and on parse failures from the success
                        // consumer; the dialog stays open.
                        ToastUtil.showShort(getContext(), "领取失败");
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
