/*
 * Shows a live-room closure notice as a dialog, built from a serializable close model passed in
 * the arguments. newInstance stores the model together with a closable flag. onViewCreated then
 * calls initView, which reads the arguments, binds the views and fills the text fields. onStart
 * styles the window as a centred, full-width panel over a half-dimmed background. The close icon
 * dismisses the dialog and the contact text opens a Flutter appeal route; lifecycle events go to
 * the autotrack helper.
 */
package com.zenlaza.fragment;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.activity.model.LiveRoomCloseModel;
import com.zenlaza.flutter.ui.FlutterAppActivity;
import com.zenlaza.utils.BasicToolUtil;
import com.zenlaza.utils.ToastUtil;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class CloseDownDIalogFragment extends DialogFragment implements View.OnClickListener {

    private boolean isCanClose;//判断是否能手动关闭
    private LiveRoomCloseModel liveRoomCloseModel;
    /**
     * Keys for the arguments Bundle; newInstance writes only the model and the closable flag.
     */
    private static final String KEY_LIVEROOMCLOSEMODEL = "liveRoomCloseModel";
    private static final String KEY_REMARK = "remark";
    private static final String KEY_REASON = "reason";
    private static final String KEY_TIME = "time";
    private static final String KEY_ISCANCLOSE = "isCanClose";

    private TextView contact_tv;
    private ImageView close_iv;


    private TextView time_tv;
    private TextView reason_tv;
    private TextView remark_tv;
    private TextView operate_tv;
    private TextView contact_type_tv;
    private View rootView;

    /**
     * Stores the model in the arguments, so the system can restore it when it recreates the
     * fragment; the model must therefore be Serializable.
     */
    public static CloseDownDIalogFragment newInstance(LiveRoomCloseModel liveRoomCloseModel) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_ISCANCLOSE, true);
        args.putSerializable(KEY_LIVEROOMCLOSEMODEL, liveRoomCloseModel);
        CloseDownDIalogFragment fragment = new CloseDownDIalogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it runs in onCreate rather
        // than later.
        setStyle(STYLE_NORMAL, R.style.customCompatDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field so initView can look up child views after onCreateView returns.
        rootView = inflater.inflate(R.layout.dialog_fragment_close_down_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on rootView from onCreateView, so it must run here and not earlier.
        initView();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, and the window can be
        // null, hence the nested checks. Styling runs in onStart because the dialog's window
        // exists by then and setLayout overrides the theme's size.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                //设置窗口进入和退出动画
                window.setWindowAnimations(R.style.AppThemeSlideAnimation);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); //此处若不加上, 会导致setDimAmount失效
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // 0.5 dims the content behind to half strength; it takes effect only with
                // FLAG_DIM_BEHIND set above.
                layoutParams.dimAmount = 0.5f;
                window.setAttributes(layoutParams);
                // Full screen width, with height wrapped to the content.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    private void initView() {
        // With no arguments, the model stays null and isCanClose false; getBoolean also returns
        // false when the key is absent.
        if (getArguments() != null) {
            liveRoomCloseModel = (LiveRoomCloseModel) getArguments().getSerializable(KEY_LIVEROOMCLOSEMODEL);
            isCanClose = getArguments().getBoolean(KEY_ISCANCLOSE);

        }
        if (rootView != null) {
            close_iv = rootView.findViewById(R.id.close_iv);
            time_tv = rootView.findViewById(R.id.time_tv);
            reason_tv = rootView.findViewById(R.id.reason_tv);
            remark_tv = rootView.findViewById(R.id.remark_tv);
            contact_tv = rootView.findViewById(R.id.contact_tv);
            operate_tv = rootView.findViewById(R.id.operate_tv);
            contact_type_tv = rootView.findViewById(R.id.contact_type_tv);
            close_iv.setOnClickListener(this);
            contact_tv.setOnClickListener(this);

        }
        // Fields are filled only when a model exists; otherwise they keep the layout's defaults.
        // The time is shown as is, while the other fields get a label prefix through
        // String.format, so a null value appears as "null".
        if (liveRoomCloseModel != null) {
            time_tv.setText(liveRoomCloseModel.closeUntil);
            reason_tv.setText(String.format("关停理由：%s", liveRoomCloseModel.closeReason));
            remark_tv.setText(String.format("关停备注：%s", liveRoomCloseModel.closeRemark));
            operate_tv.setText(String.format("客服：%s", liveRoomCloseModel.outname));
            contact_type_tv.setText(String.format("联系方式：%s", liveRoomCloseModel.outcontact));
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.close_iv) {
            // Dismisses without throwing IllegalStateException even if the activity state has
            // already been saved.
            dismissAllowingStateLoss();
        } else if (i == R.id.contact_tv) {
            // Opens the appeal route and leaves this dialog open.
            FlutterAppActivity.start(getActivity(), "/AnchorRoom/Appeal");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Opens a QQ chat through a URI when the QQ app is installed; otherwise it copies the QQ
     * number to the clipboard and shows a toast. Both paths then dismiss the dialog. It needs an
     * attached activity, since getActivity() is used without a null check.
     */
    private void contact() {
        if (BasicToolUtil.isAppInstalled(getActivity(), "com.tencent.mobileqq")) {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + ZYConstants.OFFICIAL_QQ;
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(ZYConstants.OFFICIAL_QQ);
            ToastUtil.show(getContext(), "QQ号码已复制到剪切板", Toast.LENGTH_SHORT);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Forwards the hidden state to the autotrack helper after super has handled it.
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
