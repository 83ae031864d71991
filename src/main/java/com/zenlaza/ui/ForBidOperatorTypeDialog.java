/*
 * Collects a ban decision for the user behind a chat message. The user picks a reason from a
 * spinner, with free text for the last entry, and super operators also choose between an account
 * ban and an IP ban. The constructor fixes the target, the isAll flag and the time, and onCreate
 * wires the views. The spinner listener records the chosen index in position_reason, and the
 * confirm branch of onClick checks that state before passing everything to the OnUserForbid
 * callback, which must already be set through setOnUserForbid.
 */
package com.zenlaza.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.blankj.utilcode.util.ToastUtils;
import com.zenlaza.R;
import com.zenlaza.interfaces.OnUserForbid;
import com.zenlaza.player.live.ChatContent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ForBidOperatorTypeDialog extends Dialog implements View.OnClickListener {

    private View forbid_account;
    private View forbid_ip;

    private final ChatContent chatContent;
    /**
     * isAll and time are not read here; they are passed through unchanged to userForbid.
     */
    private boolean isAll;
    /**
     * Decides whether onCreate shows the ban type row and whether confirm requires either the
     * account or the IP view to be selected.
     */
    private boolean isSuper;
    private long time;
    //监听用户被操作
    private OnUserForbid<ChatContent> onUserForbid;
    private EditText et_forbid_reason;
    /**
     * Index into starArray. Entry 0 is the placeholder and entry 5 is the free-text entry. It
     * starts at 0, so confirm is refused until a real reason is picked.
     */
    private int position_reason;

    public ForBidOperatorTypeDialog(Context context, boolean isSuper,ChatContent chatContent, boolean isAll, long time) {
        super(context, R.style.baseDialog);
        this.chatContent = chatContent;
        this.isAll = isAll;
        this.isSuper = isSuper;
        this.time = time;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_operator_forbid_type_control);
        LinearLayout ll_check = findViewById(R.id.ll_check);

        // Operators who are not super never see the ban type choice, and their bans are sent with
        // the ip flag false.
        if (isSuper){
            ll_check.setVisibility(View.VISIBLE);
        }else {
            ll_check.setVisibility(View.GONE);
        }

        forbid_account = findViewById(R.id.forbid_account);
        forbid_ip = findViewById(R.id.forbid_ip);

        forbid_account.setOnClickListener(this);
        forbid_ip.setOnClickListener(this);

        findViewById(R.id.dialog_cancel_button).setOnClickListener(this);
        findViewById(R.id.dialog_sure_button).setOnClickListener(this);
        findViewById(R.id.close_icon).setOnClickListener(this);



        // 获取Spinner控件
        Spinner spinner = findViewById(R.id.spinner_reason);
        et_forbid_reason = findViewById(R.id.et_forbid_reason);
        spinner.setAdapter(new ArrayAdapter(getContext(),R.layout.item_text_select,starArray));
        spinner.setPrompt("请选择封禁原因");
        spinner.setSelection(0);
        spinner.setOnItemSelectedListener(new MySelectedListener());//给Spinner添加监听
    }

    public void setOnUserForbid(OnUserForbid<ChatContent> onUserForbid) {
        this.onUserForbid = onUserForbid;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forbid_account:
                // The two ban type views work as a radio pair: selecting one clears the other.
                // Confirm later reads their selected state.
                forbid_account.setSelected(true);
                forbid_ip.setSelected(false);
                break;
            case R.id.forbid_ip:
                forbid_account.setSelected(false);
                forbid_ip.setSelected(true);
                break;
            case R.id.close_icon:
            case R.id.dialog_cancel_button:
                dismiss();
                break;
            case R.id.dialog_sure_button:
                try {
                    // These early returns skip the shared tracking call at the end of onClick, so
                    // each one records the click itself before returning.
                    if (position_reason==0){
                        ToastUtils.showShort("请选择封禁原因");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }else if (position_reason==5 && TextUtils.isEmpty(et_forbid_reason.getText().toString().trim())){
                        ToastUtils.showShort("请填写封禁原因");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    // Example: index 2 sends starArray[2] as the reason, while index 5 sends the
                    // trimmed text the user typed.
                    String content=  position_reason==5?et_forbid_reason.getText().toString().trim():starArray[position_reason];

                    if (!isSuper){
                        onUserForbid.userForbid(chatContent, false,isAll, time,content);
                        dismiss();
                        // break leaves the switch after dismissing, so the tracking call below
                        // still runs exactly once.
                        break;
                    }
                    // For super operators the ip flag is whether the IP view is selected. If
                    // neither view is selected, a toast is shown and the dialog stays open.
                    if (forbid_ip.isSelected() || forbid_account.isSelected()) {
                        onUserForbid.userForbid(chatContent, forbid_ip.isSelected(),isAll, time,content);
                        dismiss();
                    } else {
                        ToastUtils.showShort("请选择账号封禁或者IP封禁");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 定义 Spinner 选中的监听
    class MySelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                position_reason=pos;

                // Choosing the free-text entry clears any earlier typed reason and shows the
                // input. Any other entry hides it, and its text is then ignored because confirm
                // reads it only for index 5.
                if (pos==5){
                    et_forbid_reason.setText("");
                    et_forbid_reason.setVisibility(View.VISIBLE);
                }else {
                    et_forbid_reason.setVisibility(View.GONE);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, pos);
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }
    /**
     * An instance field initializer runs before the constructor body even though it is written
     * last, so the array is ready when onCreate builds the adapter. Its order must match the
     * checks for index 0 and index 5 in onClick and the listener.
     */
    private String[] starArray = new String[]{"请选择封禁原因","政治敏感","涉黄涉赌","广告垃圾信息","辱骂","其他"};
}
