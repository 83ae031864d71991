/*
 * Shows a centered, dimmed, borderless dialog that invites the user to open a registration red
 * packet. A tap on the open image sends a logged-out user to phone login and closes the dialog. A
 * logged-in user instead gets this dialog closed and the hosting main activity asked to show the
 * opened-packet dialog. The close image only dismisses. Title removal and the transparent
 * background are set in onCreateView, while animation, gravity and dim amount are set in onStart,
 * and lifecycle and visibility callbacks are forwarded to the analytics fragment tracker.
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

import com.zenlaza.R;
import com.zenlaza.activity.ZYTVMainActivity;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.utils.AccountUtil;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 注册领取红包dialogfragment
 */
public class RegisterGetRedpacketDialogFragment extends DialogFragment {

    /**
     * Root of the inflated layout, kept so initView can look up the two images after onCreateView
     * has assigned it.
     */
    private View rootView;

    private ImageView open_iv, colse_iv;

    /**
     * Factory with an empty argument bundle; nothing in this class reads arguments back.
     */
    public static RegisterGetRedpacketDialogFragment newInstance() {

        Bundle args = new Bundle();

        RegisterGetRedpacketDialogFragment fragment = new RegisterGetRedpacketDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if called before the dialog is built, which is why it sits in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.customCompatDialogTheme);

    }

    @Nullable
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // getDialog() returns null when the fragment is not shown as a dialog, hence the null
        // guards on both the dialog and its window.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A window feature must be requested before the dialog's content view is set, so this
            // cannot move to onStart.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent background leaves only the layout's own artwork visible;
                // FLAG_DIM_BEHIND is what lets the dimAmount set in onStart darken the screen
                // behind.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        rootView = inflater.inflate(R.layout.dialog_fragment_register_get_redpacket_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView depends on rootView, which onCreateView assigned just before this callback.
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
                // Reapplied on every start; a dimAmount of 0.5 darkens the content behind the
                // dialog to half brightness.
                window.setWindowAnimations(R.style.AppThemeSlideAnimation);
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams params = window.getAttributes();
                params.dimAmount = 0.5f;
                window.setAttributes(params);
            }

        }
    }

    private void initView() {

        open_iv = rootView.findViewById(R.id.open_iv);
        colse_iv = rootView.findViewById(R.id.colse_iv);

        open_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The login state is read at click time, so logging in elsewhere while the dialog
                // is open changes which branch runs.
                if (!AccountUtil.instance().isUserLogin()) {
                    ZYTVPhoneLoginActivity.launch(getContext());
                    // dismissAllowingStateLoss does not throw if the host has already saved its
                    // state, as a plain dismiss would.
                    dismissAllowingStateLoss();
                } else {
                    showOpenedRedpacketDialogFragment();
                }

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
     * Only acts under ZYTVMainActivity; under any other host the click does nothing and this
     * dialog stays open. This dialog is dismissed first, and then the activity is asked to show
     * the next one.
     */
    private void showOpenedRedpacketDialogFragment() {
        if (getActivity() instanceof ZYTVMainActivity) {
            dismissAllowingStateLoss();
            ((ZYTVMainActivity) getActivity()).showOpenedRedpacketDialogFragment();

        }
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
