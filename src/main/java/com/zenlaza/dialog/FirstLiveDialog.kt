/*
 * Shows a notice dialog whose title and HTML body depend on the "dialogType" argument, and only
 * gives its button a click action once a five-step countdown ends. convertView reads the argument
 * and starts a network request for replacement text. It then fills in the title and built-in HTML
 * and starts the countdown. The countdown's finish makes the dialog cancelable and wires the
 * button to the listener and dismissal. showContentText renders HTML into tv_content and swaps
 * each link for a span that opens an in-app web view. dismiss releases the countdown and drops the
 * listener.
 */
package com.zenlaza.dialog

import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.dd.CircularProgressButton
import com.zenlaza.R
import com.zenlaza.activity.ZYTVWebViewActivity
import com.zenlaza.dialog.dialogFragment.BaseDialog
import com.zenlaza.dialog.dialogFragment.ViewHolder
import com.zenlaza.entity.PolicyContentEntity
import com.zenlaza.http.RetrofitHttpManager
import com.zenlaza.utils.CountUtils

import io.reactivex.observers.DisposableObserver

import okhttp3.ResponseBody

import retrofit2.Response

class FirstLiveDialog : BaseDialog() {
    /**
     * Shared by convertView and the network callback; showContentText does nothing to the view
     * while this is null.
     */
    private var tv_content: TextView? = null

    /**
     * getInt returns 0 for a missing key, so a missing key gives type 0. Absent arguments leave
     * this null, which matches no branch, so neither title nor text is set.
     */
    var dialogType: Int? = 0
    override fun convertView(holder: ViewHolder?, dialog: BaseDialog?) {
        val arguments = arguments
        val sureBtn = holder?.getView(R.id.sure_btn) as CircularProgressButton?
        dialogType = arguments?.getInt("dialogType")
        getApiInfo()
        // Non-null casts: the layout must contain tv_content and tv_title, or this throws.
        tv_content = holder?.getView(R.id.tv_content) as TextView
        val tv_title: TextView = holder?.getView(R.id.tv_title) as TextView
        if (dialogType == 0) {
            tv_title.setText("“星河TV”主播入驻提示")
            showContentText(contentDetail1)
        } else if (dialogType == 1) {
            tv_title.setText("温馨提示")
            showContentText(contentDetail2)
        }

        mCountUtils = CountUtils()
        if (mCountUtils != null) {
            // Counts down from 5 under the "FirstLiveDialog" key.
            mCountUtils!!.startCountDown(
                "FirstLiveDialog", 5, object : CountUtils.OnCountDownCall {
                    override fun onCount(time: Long) {
                        if (sureBtn != null) {
                            // For example, time 3 shows the label with "（3）" appended, while time
                            // 0 shows the bare label.
                            sureBtn.setText(if (time.toInt() == 0) "我知道" else "我知道（$time）")
                        }
                    }

                    // The dialog becomes cancelable and the button clickable only here, so neither
                    // happens before the count ends.
                    override fun onFinish() {
                        setCancelable(true)
                        setOutCancel(true)
                        if (sureBtn != null) {
                            sureBtn.setClickable(true)
                        }
                        if (sureBtn != null) {
                            sureBtn.setSelected(true)
                        }
                        if (sureBtn != null) {
                            sureBtn.setOnClickListener {
                                if (listener != null) {
                                    listener!!.btnClick()
                                }
                                // Closes after the listener runs, so the listener sees the dialog
                                // still attached.
                                dismissAllowingStateLoss()
                            }
                        }
                    }
                })
        }
    }

    private fun getApiInfo() {
        // Asks for the "policyContent" config; onError and onComplete do nothing, so on failure
        // the built-in text stays.
        RetrofitHttpManager.getInstance().toSubscribe(
            RetrofitHttpManager.getInstance().httpInterface.getApiConfig("policyContent"),
            object : DisposableObserver<Response<ResponseBody>>() {
                override fun onError(e: Throwable) {}

                override fun onComplete() {}

                override fun onNext(responseBodyResponse: Response<ResponseBody>) {
                    val str: String? = responseBodyResponse.body()?.string()
                    if (!TextUtils.isEmpty(str)) {
                        // The body must be a JSON array of PolicyContentEntity; only the first
                        // element is used.
                        val getlist: MutableList<PolicyContentEntity>? = JSON.parseArray(
                            str, PolicyContentEntity::class.java
                        )
                        if (getlist != null && !getlist.isEmpty()) {
                            var contentDetail: String? = null
                            if (dialogType == 0) {
                                contentDetail = getlist[0].contentDetail1
                            } else if (dialogType == 1) {
                                contentDetail = getlist[0].contentDetail2
                            }
                            // A missing field for this type keeps the built-in text already shown.
                            if (contentDetail == null) return
                            showContentText(contentDetail)
                        }
                    }
                }
            })
    }

    private fun showContentText(content: String) {
        // From API 24 the flagged overload is used; older versions only have the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (tv_content != null) {
                tv_content!!.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY))
            }
        } else if (tv_content != null) {
            tv_content!!.setText(Html.fromHtml(content))
        }

        if (tv_content != null) {
            // Without LinkMovementMethod, taps would never reach the ClickableSpan replacements
            // below.
            tv_content!!.setMovementMethod(LinkMovementMethod.getInstance())
        }
        //设置超链接样式
        val text = tv_content?.getText()
        if (text is Spannable) {
            val sp = tv_content?.getText() as Spannable
            val urls: Array<URLSpan> = sp.getSpans(0, text.length, URLSpan::class.java)
            // Span positions are read from sp while the edits go to this copy. Because the copy
            // starts with the same text, each start and end still line up.
            val style = SpannableStringBuilder(text)
            for (url in urls) {
                style.removeSpan(url)
                val spanUrl: String = url.getURL()
                val myURLSpan: MyClickSpan = MyClickSpan(spanUrl)
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (tv_content != null) {
                tv_content!!.setText(style)
            }
        }
    }

    private inner class MyClickSpan(val url: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Passes the href from the original URLSpan to the in-app web view instead of an
            // external browser.
            ZYTVWebViewActivity.launch(getActivity(), null, url)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false //去掉下滑线
            super.updateDrawState(ds)
        }
    }

    /**
     * Supplies sure_btn, tv_content and tv_title, which convertView looks up by id.
     */
    override fun setUpLayoutId(): Int {
        return R.layout.dialog_first_live
    }

    var listener: CallBackListener? = null
    /**
     * Returns this so the call can be chained while the dialog is built.
     */
    fun setOnCallBackListener(listener: CallBackListener): FirstLiveDialog {
        this.listener = listener
        return this
    }

    var mCountUtils: CountUtils? = null

    /**
     * btnClick fires only from the button after the countdown has finished.
     */
    interface CallBackListener {
        fun btnClick()
    }

    /**
     * Stops the countdown and clears the listener, so no callback runs after closing.
     */
    override fun dismiss() {
        super.dismiss()
        if (mCountUtils != null) {
            mCountUtils!!.release()
            mCountUtils = null
        }
        listener = null
    }

    /**
     * Built-in body for type 0, shown until the network text replaces it; its two anchors become
     * MyClickSpan links.
     */
    private val contentDetail1 = "<p><font color=\"#636379\">您已提交入驻申请，请注意接听电话，保持绑定手机号畅通！</font></p>" +
            "    <p>为了使您更好地使用和了解平台，请您认真阅读完整的<a href=\"https://test.m.stream.example/live-mobile-active/liveRules.html\" target=\"blank\" style=\"color: rgb(85,68,227)\">《“星河TV”主播入驻协议》</a>和<a href=\"https://test.m.stream.example/live-mobile-active/policyAnchor.html\" target=\"blank\" style=\"color: rgb(85,68,227)\">《主播管理制度》</a></p>" +
            "    <p> 重点提醒：本平台禁止未成年人直播，主播须年满18周岁，具有完全的民事行为能力。 </p>" +
            "    <p><font color=\"#636379\">若您使用本公司提供的直播及相关服务，则视为您已认真阅读并充分理解本协议，且承诺接受本协议的所有条款。若发生任何违反本协议的行为，公司有权追究您的相关责任。</font></p>"
    /**
     * Built-in body for type 1, handled the same way.
     */
    private val contentDetail2 = "<p> <font color=\"#636379\">欢迎入驻星河TV平台！</font> </p>" +
            "    <p> 为了使您更好地使用和了解平台，请您认真阅读完整的 <a href=\"https://test.m.stream.example/live-mobile-active/liveRules.html\" target=\"blank\" style=\"color: rgb(85,68,227)\"> 《“星河TV”主播入驻协议》</a> 和 <a href=\"https://test.m.stream.example/live-mobile-active/policyAnchor.html\" target=\"blank\" style=\"color: rgb(85,68,227)\"> 《主播管理制度》</a> </p>" +
            "    <p> 重点提醒：本平台禁止未成年人直播，主播须年满18周岁，具有完全的民事行为能力。 </p>" +
            "    <p><font color=\"#636379\">若您使用本公司提供的直播及相关服务，则视为您已认真阅读并充分理解本协议，且承诺接受本协议的所有条款。若发生任何违反本协议的行为，公司有权追究您的相关责任。</font></p>"
}
