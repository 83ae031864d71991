/*
 * Tells the user the session went offline, showing a message the caller supplies, and offers two
 * exits that both log out: one just closes and the other also opens phone login. It also closes
 * itself when a logout-success event arrives over EventBus; registration happens in convertView
 * and unregistration in onDestroy.
 */
package com.zenlaza.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenlaza.R;
import com.zenlaza.activity.ZYTVPhoneLoginActivity;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.dialog.dialogFragment.BaseDialog;
import com.zenlaza.dialog.dialogFragment.ViewHolder;
import com.zenlaza.utils.AccountUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfflineDialog extends BaseDialog {


    public static OfflineDialog newInstance(String msg) {
        OfflineDialog fragment = new OfflineDialog();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_offline;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // Paired with the unregister in onDestroy, so the subscriber below receives events only
        // while this fragment is alive.
        EventBus.getDefault().register(this);
        String msg = getArguments().getString("msg");
        // A null or empty message keeps the text the layout defines.
        if (!TextUtils.isEmpty(msg)) {
            TextView dialog_message = holder.getView(R.id.dialog_message);
            dialog_message.setText(msg);
        }
        holder.setOnClickListener(R.id.dialog_button_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountUtil.instance().logout();
                OfflineDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.setOnClickListener(R.id.dialog_button_right, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the left button, this one dismisses before logging out and then starts
                // the phone login screen.
                OfflineDialog.this.dismiss();
                AccountUtil.instance().logout();
                startActivity(new Intent(getActivity(), ZYTVPhoneLoginActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMessage(EventMessage eventMessage) {
        // Other message types are ignored. Allowing state loss lets the dismiss run even after the
        // host's state has been saved.
        if (eventMessage.getType() == EventMessage.MessageType.LOGOUT_SUCCESS) {
            this.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
