/*
 * Shows a consent dialog whose title, button labels and body text depend on the "dialog_type"
 * argument, with two inline links that open agreement texts in a web view activity. When the
 * layout from setUpLayoutId is bound, convertView fills in the text, then wires both buttons to
 * the registered CallBackListener and dismisses the dialog. The listener is shared state, set
 * before showing through setOnCallBackListener or setListener and cleared in dismiss. Each link
 * and button click is also reported to the analytics helper.
 */
package com.zenlaza.dialog

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.zenlaza.R
import com.zenlaza.activity.ZYTVSplshWebViewActivity
import com.zenlaza.dialog.dialogFragment.BaseDialog
import com.zenlaza.dialog.dialogFragment.ViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FirstInAppDialog : BaseDialog() {

    private var listener: CallBackListener? = null
    /**
     * Read from the arguments in convertView; 1 selects the privacy-prompt text, and any other
     * value, including null, selects the default text.
     */
    var dialog_type: Int? = 0

    //定义一个ClickableSpan对象
    val userAgreementSpan: ClickableSpan = object : ClickableSpan() {
        // Opens the user agreement text in the web view activity under its localized title, then
        // records the click.
        override fun onClick(widget: View) {
            ZYTVSplshWebViewActivity.launch(
                activity,
                this@FirstInAppDialog.getString(R.string.user_agreement),
                "https://files.example/upload/UserAgreement.txt"
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }

        // Replaces the default link look so the span draws in a fixed color without an underline.
        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#FF5540F0")
            ds.isUnderlineText = false
        }
    }
    /**
     * Same pattern as the user agreement span, but opens the privacy policy text.
     */
    val privacyPolicySpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            ZYTVSplshWebViewActivity.launch(
                activity,
                this@FirstInAppDialog.getString(R.string.user_secrets_agreement),
                "https://files.example/upload/PrivacyPolicy.txt"
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#FF5540F0")
            ds.isUnderlineText = false
        }

    }

    /**
     * Both callbacks run before the dialog dismisses itself.
     */
    interface CallBackListener {
        fun btnClick()

        fun cancelClick()
    }

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_first_inapp
    }

    override fun convertView(holder: ViewHolder?, dialog: BaseDialog?) {
        // With no arguments bundle this becomes null, and a missing key reads as 0, so both cases
        // take the else branch.
        dialog_type = arguments?.getInt("dialog_type")
        val tvTitle = holder?.getView<TextView>(R.id.tv_title)
        val tvContent = holder?.getView<TextView>(R.id.tv_content)
        val sure_btn = holder?.getView<TextView?>(R.id.sure_btn)
        val cancel_btn = holder?.getView<TextView?>(R.id.cancel_btn)
        if (dialog_type == 1) {
            tvTitle?.text = "隐私协议提示"
            sure_btn?.text = "同意并继续"
            cancel_btn?.text = "不同意并退出"
            // setClickSpan applies to the segment appended just before it, so each link covers
            // only the bracketed agreement title.
            SpanUtils.with(tvContent)
                .append("您的信息仅用于为您提供服务，示例体育会坚决保障您的隐私安全；如果您仍不同意本隐私协议，很遗憾我们将无法为您继续提供服务。\n")
                .append("您可以阅读完整版")
                .append("《用户服务协议》").setClickSpan(userAgreementSpan)
                .append("和")
                .append("《隐私协议》").setClickSpan(privacyPolicySpan)
                .append("\n为了提供更优质的服务，我们会向您申请以下相关的权限\n1、为了识别您的设备，并给您的设备进行安全风控和相关信息推送，我们会申请获取设备信息权限\n2、为了您更好的观看直播和缓存相关文件，我们会申请存储权限\n3、为了您推流直播，更换头像，我们会申请相机、麦克风或相册权限")
                .create()
        } else {
            tvTitle?.text = "温馨提示"
            sure_btn?.text = "同意"
            cancel_btn?.text = "不同意"
            SpanUtils.with(tvContent)
                .append("感谢您使用示例直播！为了提供相关功能，当您使用本软件时，我们可能会对您的部分信息进行收集、使用和保护。\n为了让您更好的了解我们对您信息的使用和保护，我们在")
                .append("《用户服务协议》").setClickSpan(userAgreementSpan)
                .append("和")
                .append("《隐私协议》").setClickSpan(privacyPolicySpan)
                .append("  中详细说明了相关事项。为了提供更优质的服务，我们会向您申请以下相关的权限\n1、为了识别您的设备，并给您的设备进行安全风控和相关信息推送，我们会申请获取设备信息权限\n2、为了您更好的观看直播和缓存相关文件，我们会申请存储权限\n3、为了您推流直播，更换头像，我们会申请相机、麦克风或相册权限\n\n请您在使用示例直播APP之前，认真阅读完整的协议内容。")
                .create()
        }
        // The callback runs first, while the dialog is still showing, and the dialog is then
        // dismissed.
        sure_btn?.setOnClickListener({
            if (null != listener) {
                listener!!.btnClick()
            }
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        })
        cancel_btn?.setOnClickListener({
            if (null != listener) {
                listener!!.cancelClick()
            }
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        })
    }

    /**
     * Dropping the listener here keeps the dialog from holding on to the caller.
     */
    override fun dismiss() {
        super.dismiss()
        listener = null
    }

    /**
     * Returns this so the call can be chained when building the dialog.
     */
    fun setOnCallBackListener(listener: CallBackListener): FirstInAppDialog {
        this.listener = listener
        return this
    }

    fun getListener(): CallBackListener? {
        return listener
    }

    fun setListener(listener: CallBackListener?) {
        this.listener = listener
    }
}
