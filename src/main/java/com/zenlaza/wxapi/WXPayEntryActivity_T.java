/*
 * Receives WeChat payment results: handleIntent in onCreate or onNewIntent makes the SDK call
 * onResp. A pay response with status 0 shows a success dialog, -2 shows a cancel toast, and
 * anything else, including non-pay responses, shows a failure toast and closes. Confirming the
 * dialog sets a RESULT_OK result, posts a recharge event chosen by extData, schedules an account
 * refresh and finishes.
 */
package com.zenlaza.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenlaza.R;
import com.zenlaza.ZYConstants;
import com.zenlaza.broadcast.message.EventMessage;
import com.zenlaza.utils.AccountUtil;
import com.zenlaza.utils.UIUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：微信支付返回界面
 */

public class WXPayEntryActivity_T extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    private View parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_wxpay_activity);
        api = WXAPIFactory.createWXAPI(this, ZYConstants.WX_APP_ID);
        api.handleIntent(getIntent(), this);
        parent = findViewById(R.id.parent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest delivered result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(final BaseResp resp) {
        // 5: pay response type
        if (resp.getType() == 5) {
            // 0 is BaseResp.ErrCode.ERR_OK.
            if (resp.errCode == 0) {
                //展示支付成功
                UIUtils.showSinglebuttonDialog(this, "支付成功,正在为您充值...",
                        false, "确定", new UIUtils.OnSingleButtonPopupWindowClickListener() {
                            @Override
                            public void onSingleButtonClick() {
                                AccountUtil.instance().checkUserIsFirstRecharge();
                                Intent intent = new Intent();
                                intent.putExtra("isSuccess", true);
                                // Set before finish so a caller that started this for a result
                                // receives isSuccess true.
                                setResult(RESULT_OK, intent);
                                PayResp response = (PayResp) resp;
                                // extData comes back from the payment request; only
                                // "firstRecharge" posts the success event, and any other value,
                                // null included since TextUtils.equals accepts null, posts the
                                // error event.
                                if (TextUtils.equals(response.extData, "firstRecharge")) {
                                    EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.FIRST_RECHARGE_SUCCESS));
                                } else {
                                    EventBus.getDefault().post(new EventMessage(EventMessage.MessageType.FIRST_RECHARGE_ERROR));
                                }
                                // Account info is refreshed after a 3000 ms delay rather than at
                                // once.
                                AccountUtil.instance().updateUserAccountInfoDelay(3000);
                                finish();
                            }
                        });
            } else if (resp.errCode == -2) {
                // -2 is BaseResp.ErrCode.ERR_USER_CANCEL.
                UIUtils.showToast(getApplicationContext(), "已取消支付");
                finish();
            } else {
                UIUtils.showToast(getApplicationContext(), "支付失败,请联系客服");
                finish();
            }
        } else {
            // Responses of any type other than payment are reported as a payment failure.
            UIUtils.showToast(getApplicationContext(), "支付失败,请联系客服");
            finish();
        }
    }

}
