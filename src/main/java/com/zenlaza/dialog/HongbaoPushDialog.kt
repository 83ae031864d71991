/*
 * Shows a money amount passed in the arguments and collects a code through a split input field,
 * handing the finished input to a registered callback before closing. convertView reads "money"
 * and "landscapeType" from the arguments, fills the amount text, and opens the soft keyboard only
 * when landscapeType is 0. setCallbackListener has to be called before input finishes, or the
 * entered content is dropped while the dialog still closes.
 */
package com.zenlaza.dialog

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.zenlaza.R
import com.zenlaza.dialog.dialogFragment.BaseDialog
import com.zenlaza.dialog.dialogFragment.ViewHolder
import com.zenlaza.ui.SplitEditTextView.OnInputListener
import com.zenlaza.ui.SplitEditTextView.SplitEditTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class HongbaoPushDialog : BaseDialog() {
    private var splitEdit1: SplitEditTextView? = null
    private var mCallback: OnInputNumberCodeCallback? = null
    private var tv_money: TextView? = null
    var landscapeType: Int? = 0

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_hongbao_push
    }

    override fun convertView(holder: ViewHolder?, dialog: BaseDialog) {
        val money = arguments?.getString("money")
        // getInt returns 0 for a missing key, so an absent "landscapeType" still opens the
        // keyboard; the field becomes null only when there are no arguments at all.
        landscapeType = arguments?.getInt("landscapeType")
        splitEdit1 = holder?.getView(R.id.splitEdit1) as SplitEditTextView?
        tv_money = holder?.getView(R.id.tv_money) as TextView?
        tv_money?.text = money
        if (landscapeType == 0) {
            splitEdit1?.let { KeyboardUtils.showSoftInput(it) }
        }
        holder?.setOnClickListener(R.id.iv_dismiss, View.OnClickListener { view ->
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })
        splitEdit1?.setOnInputListener(object : OnInputListener {
            override fun onInputChanged(text: String?) {
            }

            // Reports the content first, then hides the keyboard and dismisses, so the callback
            // runs while the dialog is still attached.
            override fun onInputFinished(content: String?) {
                mCallback?.onSuccess(content)
                splitEdit1?.let { KeyboardUtils.hideSoftInput(it) }
                dismissAllowingStateLoss()
            }

        })
    }

    fun setCallbackListener(listener: OnInputNumberCodeCallback) {
        mCallback = listener
    }

    /**
     * 输入验证码
     */
    interface OnInputNumberCodeCallback {
        fun onSuccess(code: String?)
    }

}
