/*
 * Base fragment that the app's fragments build on. On attach it keeps the host activity as both
 * Context and Activity, and after a view is created it pads the layout for the status bar. It
 * requests runtime permissions through PermissionGen after a short delay, routes the results back
 * to PermissionGen, and shows a no-permission dialog whose dismissal reaches an overridable hook.
 * Like WebFragment, it forwards its visibility lifecycle to the analytics tracking helper.
 */
package com.zenlaza.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.BarUtils;
import com.zenlaza.R;
import com.zenlaza.utils.PermissionUtil;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

import kr.co.namee.permissiongen.PermissionGen;

/**
 * A simple {@link Fragment} subclass.
 */
public class ZYTVBaseFragment extends Fragment {


    /**
     * Both fields hold the same host activity, set in onAttach; they are null before attach.
     */
    protected Context  mContext;
    protected Activity mActivity;

    /**
     * Only stored here through setPageName; subclasses read it.
     */
    protected String pageName;
    public ZYTVBaseFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Uses the Activity overload of onAttach, so mActivity and mContext are filled only when
        // the framework calls this form.
        this.mActivity = activity;
        this.mContext = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The status-bar padding runs before super and the tracking call; it only acts if the
        // layout contains the two base ids.
        fitStatusHigth(view);
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * 处理fragment填充状态栏
     */
    private void fitStatusHigth(View view) {
        // Each view is optional: a layout with neither id is left unchanged, and any exception
        // while adjusting it is printed and ignored.
        if (view != null) {
            try {
                // The root view gets a top margin equal to the status bar height, so its content
                // starts below the bar.
                View marginRelativeLayout = view.findViewById(R.id.fragment_base_root_view);
                if (marginRelativeLayout != null) {
                    BarUtils.addMarginTopEqualStatusBarHeight(marginRelativeLayout);
                }
                View statusBarBackgroundview = view.findViewById(R.id.fragment_base_root_bg_view);
                if (statusBarBackgroundview != null) {
                    ViewGroup.LayoutParams layoutParams = statusBarBackgroundview.getLayoutParams();
                    // The background view grows by the status bar height, e.g. a 44 px strip with
                    // a 24 px bar becomes 68 px, so it also covers the area behind the bar.
                    layoutParams.height = layoutParams.height + BarUtils.getStatusBarHeight();
                    statusBarBackgroundview.setLayoutParams(layoutParams);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
    /**
     * 请求权限，延迟一定时间后弹出系统的动态权限申请框，小于6.0的直接不处理。
     */
    public void requestPermission(final String[] permissions, final int requestCode) {
        // new Handler() binds to the calling thread's looper, so this must be called from a thread
        // that has one, normally the main thread; the request fires 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doRequestSdPermissions(permissions, requestCode);
            }
        }, 500);
    }
    public void doRequestSdPermissions(String[] permissions, int requestCode) {
        // Below API 23 (M) nothing is requested, since permissions are granted at install time
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionGen.with(this).permissions(permissions).addRequestCode(requestCode).request();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are passed only to PermissionGen, which dispatches them to this fragment's
        // annotated handlers for the matching request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    public void showNoPermissionDialog(String permissionMsg) {
        // Needs an attached activity; when the dialog is dismissed, the listener below calls
        // onPermissionWarningDialogDismiss.
        PermissionUtil.showPermissionDialog(getActivity(), permissionMsg, permissionDialogDismissListener);
    }


    /**
     * Field-level listener so every dialog shown by showNoPermissionDialog reports back through
     * the same overridable hook.
     */
    private PermissionUtil.IPermissionDialogDismissListener permissionDialogDismissListener = new PermissionUtil.IPermissionDialogDismissListener() {
        @Override
        public void onPermissionDialogDismiss() {
            onPermissionWarningDialogDismiss();
        }
    };

    /**
     * Empty by default; subclasses override it to react when the permission warning dialog closes.
     */
    public void onPermissionWarningDialogDismiss() {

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
