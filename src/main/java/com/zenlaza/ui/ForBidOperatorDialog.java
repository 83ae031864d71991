/*
 * Lets a moderator pick one restriction for a chat user and confirm it through an OnUserForbid
 * callback. onCreate shows the user's avatar, name and uid, then tags thirteen option views with a
 * kind key and a duration in milliseconds. Their clicks go to handlerCheckSelect, which keeps at
 * most one option selected. The confirm button calls handlerCheckSure, which reads the selected
 * view and calls userForbid, userFrozen or userAddAuth depending on its key. Confirming does
 * nothing until setOnUserForbid has been called.
 */
package com.zenlaza.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.zenlaza.R;
import com.zenlaza.interfaces.OnUserForbid;
import com.zenlaza.player.live.ChatContent;
import com.zenlaza.utils.ImageLoaderUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 管理-控制
 */
public class ForBidOperatorDialog extends Dialog implements View.OnClickListener {
    /**
     * Option views in the order they were added; getSelectView returns the first selected one in
     * this order.
     */
    private List<View> mCheckedTextViews = new ArrayList<>();
    /**
     * Id of the last selected option. It starts at 0, so a first click is not skipped.
     */
    private int preId;
    private OnUserForbid<ChatContent> onUserForbid;
    private final ChatContent chatContent;

    public ForBidOperatorDialog(Context context, ChatContent bean) {
        super(context, R.style.baseDialog);
        this.chatContent = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_operator_forbid_control);
        ImageView userPhoto = findViewById(R.id.user_photo);
        String avatarUrl = chatContent.getAvatarUrl();
        if (TextUtils.isEmpty(avatarUrl)) {
            userPhoto.setImageResource(R.drawable.avatar_default);
        } else {
            ImageLoaderUtil.loadCacheImg(userPhoto, avatarUrl, R.drawable.avatar_default);
        }
        TextView userName = findViewById(R.id.user_name);
        TextView userUid = findViewById(R.id.user_uid);
        userName.setText(chatContent.getNickName());
        userUid.setText("uid:" + chatContent.getUid());

        mCheckedTextViews.add(buildItemView("room", TimeUnit.DAYS.toMillis(1), R.id.room_forbid_24h));
        mCheckedTextViews.add(buildItemView("room", TimeUnit.DAYS.toMillis(7), R.id.room_forbid_7d));
        mCheckedTextViews.add(buildItemView("room", TimeUnit.DAYS.toMillis(30), R.id.room_forbid_30d));
        // Permanent options are stored as 30 years: 10950 days, or 946,080,000,000 ms.
        mCheckedTextViews.add(buildItemView("room", TimeUnit.DAYS.toMillis(365 * 30), R.id.room_forbid_forever));
        mCheckedTextViews.add(buildItemView("all", TimeUnit.DAYS.toMillis(1), R.id.all_forbid_24h));
        mCheckedTextViews.add(buildItemView("all", TimeUnit.DAYS.toMillis(7), R.id.all_forbid_7d));
        mCheckedTextViews.add(buildItemView("all", TimeUnit.DAYS.toMillis(30), R.id.all_forbid_30d));
        mCheckedTextViews.add(buildItemView("all", TimeUnit.DAYS.toMillis(365 * 30), R.id.all_forbid_forever));
        mCheckedTextViews.add(buildItemView("gift", TimeUnit.DAYS.toMillis(1), R.id.frozen_forbid_gift));
        // The account freeze and manager grant options carry no duration.
        mCheckedTextViews.add(buildItemView("account", 0x00, R.id.frozen_forbid_account));
        mCheckedTextViews.add(buildItemView("manager", 0x00, R.id.auth_forbid_manager));

        // Custom entries carry 0. When they are EditText views, the duration comes from the typed
        // day count on confirm.
        mCheckedTextViews.add(buildItemView("room", 0x00, R.id.room_forbid_custom));
        mCheckedTextViews.add(buildItemView("all", 0x00, R.id.all_forbid_custom));
        findViewById(R.id.dialog_cancel_button).setOnClickListener(this);
        findViewById(R.id.dialog_sure_button).setOnClickListener(this);
        findViewById(R.id.close_icon).setOnClickListener(this);
        for (int i = 0; i < mCheckedTextViews.size(); i++) {
            mCheckedTextViews.get(i).setOnClickListener(v -> {
                handlerCheckSelect(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    private View buildItemView(String tag, long value, int viewId) {
        View viewItem = findViewById(viewId);
        // handlerCheckSure reads both tags back; the value is stored boxed as a Long.
        viewItem.setTag(R.id.forbid_key, tag);
        viewItem.setTag(R.id.forbid_value, value);
        return viewItem;
    }

    private void handlerCheckSelect(View view) {
        try {
            // A repeat click on the current selection changes nothing, so text typed into a custom
            // field is kept.
            if (preId == view.getId()) return;
            for (int i = 0; i < mCheckedTextViews.size(); i++) {
                View itemView = mCheckedTextViews.get(i);
                // Selects the clicked view and clears every other one. Each EditText is also
                // emptied, made unfocusable and has its keyboard hidden, so switching options
                // discards typed text.
                itemView.setSelected(view.getId() == itemView.getId());
                if (itemView instanceof EditText) {
                    EditText editText = (EditText) itemView;
                    editText.setFocusable(false);
                    editText.setCursorVisible(editText.isSelected());
                    editText.setText("");
                    KeyboardUtils.hideSoftInput(editText);
                }
            }

            // A clicked text field then requests focus, shows its cursor and opens the soft
            // keyboard.
            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                editText.requestFocus();
                editText.setCursorVisible(true);
                KeyboardUtils.showSoftInput(editText);
            }

            preId = view.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Cancel and close dismiss the dialog; confirm dismisses it only for the manager option.
        if (v.getId() == R.id.close_icon || v.getId() == R.id.dialog_cancel_button) this.dismiss();
        if (v.getId() == R.id.dialog_sure_button) handlerCheckSure();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void handlerCheckSure() {
        try {
            View selectView = getSelectView();
            // With nothing selected or no callback set, the tap is ignored and the dialog stays
            // open.
            if (null == selectView) return;
            if (null == onUserForbid) return;
            if (selectView instanceof EditText) {
                EditText customEditText = (EditText) selectView;
                String customTime = customEditText.getText().toString();
                if (TextUtils.isEmpty(customTime)) return;
                long day = 24L * 3600L * 1000L;
                // The typed text is a day count, so 3 gives 3 × 86,400,000 = 259,200,000 ms.
                // Non-numeric text throws and is caught below, so nothing happens.
                long value = day * Long.parseLong(customTime);
                String key = (String) customEditText.getTag(R.id.forbid_key);
                // The room key passes false as the second argument; any other key passes true.
                if ("room".equals(key)) {
                    onUserForbid.userForbid(chatContent, false, value);
                } else {
                    onUserForbid.userForbid(chatContent, true, value);
                }
            } else if (selectView instanceof CheckedTextView) {
                CheckedTextView textView = (CheckedTextView) selectView;
                // Unboxes the Long tag set in buildItemView.
                long value = (long) textView.getTag(R.id.forbid_value);
                Object key = textView.getTag(R.id.forbid_key);
                if ("room".equals(key)) {
                    onUserForbid.userForbid(chatContent, false, value);
                } else if ("all".equals(key)) {
                    onUserForbid.userForbid(chatContent, true, value);
                } else if ("gift".equals(key)) {
                    // Gift and account both freeze the user and differ only in the string passed:
                    // empty for gift, frozen for account.
                    onUserForbid.userFrozen(chatContent, "");
                } else if ("account".equals(key)) {
                    onUserForbid.userFrozen(chatContent, "frozen");
                } else if ("manager".equals(key)) {
                    // Only this branch closes the dialog after calling back.
                    onUserForbid.userAddAuth(chatContent);
                    dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View getSelectView() {
        for (int i = 0; i < mCheckedTextViews.size(); i++) {
            View view = mCheckedTextViews.get(i);
            if (view.isSelected()) return view;
        }
        return null;
    }

    public void setOnUserForbid(OnUserForbid<ChatContent> onUserForbid) {
        this.onUserForbid = onUserForbid;
    }
}
