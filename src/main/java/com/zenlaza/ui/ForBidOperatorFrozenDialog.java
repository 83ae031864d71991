/*
 * Shows a confirmation dialog asking whether to apply a freeze to the user behind a chat message,
 * with the kind of freeze taken from the type string passed in. onCreate builds a three-part
 * coloured prompt. Only the confirm button forwards the stored ChatContent and type to the
 * OnUserForbid callback set through setOnUserForbid; close and cancel just dismiss. The callback
 * has to be set before the user can press confirm, because with no callback confirm only closes
 * the dialog.
 */
package com.zenlaza.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenlaza.R;
import com.zenlaza.interfaces.OnUserForbid;
import com.zenlaza.player.live.ChatContent;
import com.zenlaza.utils.SpannableBuilder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ForBidOperatorFrozenDialog extends Dialog implements View.OnClickListener{

    private TextView forbid_frozen_des;

    private final ChatContent chatContent;
    /**
     * Only the exact value "frozen" selects the account-freeze wording; any other value, null
     * included, gets the gift-freeze wording. The same string is passed unchanged to userFrozen.
     */
    private final  String type;
    //监听用户被操作
    private OnUserForbid<ChatContent> onUserForbid;

    public ForBidOperatorFrozenDialog(Context context, ChatContent chatContent,String type) {
        super(context, R.style.baseDialog);
        this.chatContent=chatContent;
        this.type=type;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_operator_forbid_frozen_control);
        forbid_frozen_des = findViewById(R.id.forbid_frozen_des);
        findViewById(R.id.dialog_cancel_button).setOnClickListener(this);
        findViewById(R.id.dialog_sure_button).setOnClickListener(this);
        findViewById(R.id.close_icon).setOnClickListener(this);

        // The prompt is three spans: neutral lead-in text, the highlighted freeze kind, and a
        // neutral question mark. If building or colouring fails, the error is logged and the
        // dialog still opens without this text.
        try {
            SpannableBuilder builder = new SpannableBuilder();
            builder.drawForegroundColor("是否对该用户进行",ContextCompat.getColor(getContext(), R.color.color_3b3b50));
            builder.drawForegroundColor("frozen".equals(type)?" 账户冻结":"  送礼冻结", ContextCompat.getColor(getContext(), R.color.color_5544e3));
            builder.drawForegroundColor("？",ContextCompat.getColor(getContext(), R.color.color_3b3b50));
            forbid_frozen_des.setText(builder.getSpanText());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setOnUserForbid(OnUserForbid<ChatContent> onUserForbid) {
        this.onUserForbid = onUserForbid;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_icon:
            case R.id.dialog_cancel_button:
                dismiss();
                break;
            case R.id.dialog_sure_button:
                try {
                    // With no registered callback, confirm simply dismisses.
                    if (onUserForbid != null){
                        onUserForbid.userFrozen(chatContent,type);
                    }
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        // Every click is reported to the analytics tracker after it is handled, whichever branch
        // ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
