/*
 * A red-packet sending panel: the user enters an amount and a count, picks a countdown and a
 * target restriction, and the packet is sent through HongbaoPresenter, which reports back through
 * the HongbaoContract.View callbacks. convertView reads the arguments, creates the presenter,
 * requests the config and wires every click; setRedPacketConfig then fills in the default choices.
 * A send runs in steps: sendRedPacket validates and asks for a tax tip, redPacketTip may ask for
 * confirmation, existsPassword either opens the password entry or routes to password setup, and
 * the entered code finally triggers redPacketSend. The fields config, timeId and limitPara are
 * shared by these steps, and isErr blocks the selectors and sending until config has arrived.
 */
package com.zenlaza.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.zenlaza.R
import com.zenlaza.activity.RedPacketWalletActivity
import com.zenlaza.dialog.dialogFragment.BaseDialog
import com.zenlaza.dialog.dialogFragment.CommonDialog
import com.zenlaza.dialog.dialogFragment.ViewHolder
import com.zenlaza.dialog.mvp.HongbaoContract
import com.zenlaza.dialog.mvp.HongbaoPresenter
import com.zenlaza.dialog.mvp.model.RedPacketConfig
import com.zenlaza.dialog.mvp.model.RedPacketTip
import com.zenlaza.entity.LiveChannelInfo
import com.zenlaza.flutter.ui.FlutterAppActivity
import com.zenlaza.ui.LoadingDialog
import com.zenlaza.ui.ZFCircularProgressButton
import com.zenlaza.utils.AccountUtil
import com.zenlaza.utils.EditTextInputUtils
import com.zenlaza.utils.NumberUtil
import com.zenlaza.utils.SensorsUtils
import com.zenlaza.utils.UIUtils
import com.lihang.ShadowLayout

class HongbaoDialog : BaseDialog(), HongbaoContract.View {
    var sl_root: ShadowLayout? = null
    var et_money: EditText? = null
    var tv_money: TextView? = null
    var et_num: EditText? = null
    var tv_time: TextView? = null
    var tv_parameter: TextView? = null
    var fragment_container: LinearLayout? = null
    var hongbaoPresenter: HongbaoPresenter? = null
    var btn_push: ZFCircularProgressButton? = null
    private var mLoadingDialog: LoadingDialog? = null
    var config: RedPacketConfig? = null
    /**
     * Currently chosen countdown entry; its id is sent with the packet, and it starts as the first
     * timeList entry once the config loads.
     */
    var timeId: RedPacketConfig.DataDTO.SelectListDTO? = null
    var limitPara: RedPacketConfig.DataDTO.SelectListDTO? = null
    /**
     * Passed as "index" so a reopened selector highlights the last pick; it stays null until the
     * user picks, because setRedPacketConfig sets only timeId.
     */
    var timeIdIndex: Int? = null
    var limitParaIndex: Int? = null
    var money: String? = null
    var mChannel: LiveChannelInfo? = null
    /**
     * A value of 1 selects the landscape variants (side placement, full-width sheets). Any other
     * value, including null when no arguments are present, gives the portrait layout.
     */
    var landscapeType: Int? = 0

    override fun setUpLayoutId() = R.layout.dialog_hongbao

    @SuppressLint("SetTextI18n")
    override fun convertView(holder: ViewHolder?, dialog: BaseDialog?) {
        landscapeType = arguments?.getInt("landscapeType")//横屏竖屏
        mChannel = arguments?.getParcelable("mChannel")//房间

        hongbaoPresenter = HongbaoPresenter(this)
        // The config arrives asynchronously in setRedPacketConfig; until then config is null and
        // isErr rejects the selectors and the send button.
        hongbaoPresenter?.getRedPacketConfig(1)

        sl_root = holder?.getView(R.id.sl_root)
        et_money = holder?.getView(R.id.et_money)
        tv_money = holder?.getView(R.id.tv_money)
        et_num = holder?.getView(R.id.et_num)
        tv_time = holder?.getView(R.id.tv_time)
        tv_parameter = holder?.getView(R.id.tv_parameter)
        fragment_container = holder?.getView(R.id.fragment_container)
        btn_push = holder?.getView(R.id.btn_push)

        AccountUtil.instance().setAlternateTypeface(tv_money)// 设置金额
        // Portrait passes the 8dp radius to the first two corner parameters, landscape to the
        // first and third.
        if (landscapeType != 1) {
            sl_root?.setSpecialCorner(SizeUtils.dp2px(8f), SizeUtils.dp2px(8f), 0, 0)
        } else {
            sl_root?.setSpecialCorner(SizeUtils.dp2px(8f), 0, SizeUtils.dp2px(8f), 0)
        }
        listenerMoney()
        //用于按钮的改变
        EditTextInputUtils.addCircularProgressButtonChangedListener(btn_push, et_money, et_num)
        EditTextInputUtils.addTextChangedListener(btn_push, et_money, et_num)
        holder?.setOnClickListener(R.id.iv_back) {
            SensorsUtils.getInstance().sendRedackageSetClick("返回退出", mChannel)
            dismissAllowingStateLoss()
        }
        holder?.setOnClickListener(R.id.iv_more) {
            SensorsUtils.getInstance().sendRedackageSetClick("设置", mChannel)
            CommonDialog.newInstance().setLayoutId(R.layout.dialog_hongbao_more)
                .setConvertListener { holder, dialog ->
                    holder.setOnClickListener(R.id.tv_history_list) {
                        SensorsUtils.getInstance().redpackageSetClick("红包记录", mChannel)
                        dialog.dismissAllowingStateLoss()
                        activity?.apply {
                            FlutterAppActivity.start(this, "/redPacket/Record")
                        }
                    }
                    holder.setOnClickListener(R.id.tv_password) {
                        SensorsUtils.getInstance().redpackageSetClick("设置支付密码", mChannel)
                        dialog.dismissAllowingStateLoss()
                        activity?.apply {
                            FlutterAppActivity.start(this, "/redPacket/password")
                        }
                    }
                    holder.setOnClickListener(R.id.tv_cancel) {
                        dialog.dismissAllowingStateLoss()
                    }
                }.setSize(
                    if (landscapeType != 1) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                .setShowBottom(true).show(childFragmentManager)
        }
        holder?.setOnClickListener(R.id.tv_rule) {
            //规则说明
            SensorsUtils.getInstance().sendRedackageSetClick("规则说明", mChannel)
            // Read at click time, so it is 0 if the container has not been measured yet; the key
            // is left out only when the container view is null.
            val measuredHeight = fragment_container?.measuredHeight
            HongbaoRuleDialog().apply {
                arguments = Bundle().apply {
                    measuredHeight?.let { putInt("measuredHeight", it) }
                }
                // Portrait shows the rules as a bottom sheet. Landscape docks them to the right
                // with a fixed 312dp width.
                if (landscapeType != 1) setShowBottom(true) else setShowGravity(
                    Gravity.RIGHT
                ).setSize(SizeUtils.dp2px(312f), ViewGroup.LayoutParams.WRAP_CONTENT)
            }.setDimAmout(0f).show(childFragmentManager)
        }
        holder?.setOnClickListener(R.id.ll_count_down) {
            //选择倒计时时间
            if (isErr()) return@setOnClickListener
            HongbaoSelectDialog().apply {
                arguments = Bundle().apply {
                    // dialogType 0 with timeList serves the countdown picker; the restriction
                    // picker below uses 1 with selectList.
                    putInt("dialogType", 0)
                    timeIdIndex?.let { putInt("index", it) }
                    putParcelableArrayList("list", config?.data?.timeList)
                }
                setSelectListener(object : HongbaoSelectDialog.SelectCallBack {
                    // Stores both the index for reopening and the entry whose id is sent, then
                    // shows its parameter text as the label.
                    override fun select(data: RedPacketConfig.DataDTO.SelectListDTO?, index: Int) {
                        timeIdIndex = index
                        timeId = data
                        tv_time?.text = data?.parameter
                    }

                })
            }.setShowBottom(true)
                .setSize(
                    if (landscapeType != 1) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                .show(childFragmentManager)
        }
        holder?.setOnClickListener(R.id.ll_target_user) {
            //选择限制参数
            if (isErr()) return@setOnClickListener
            HongbaoSelectDialog().apply {
                arguments = Bundle().apply {
                    putInt("dialogType", 1)
                    limitParaIndex?.let { putInt("index", it) }
                    putParcelableArrayList("list", config?.data?.selectList)
                }
                setSelectListener(object : HongbaoSelectDialog.SelectCallBack {
                    override fun select(data: RedPacketConfig.DataDTO.SelectListDTO?, index: Int) {
                        limitParaIndex = index
                        limitPara = data
                        tv_parameter?.text = data?.parameter
                    }
                })
            }.setShowBottom(true)
                .setSize(
                    if (landscapeType != 1) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                .show(childFragmentManager)
        }
        holder?.setOnClickListener(R.id.btn_push) {
            // 发送红包
            sendRedPacket()
        }
    }

    /**
     * Keeps tv_money as a formatted mirror of the typed amount and rewrites et_money to at most
     * two decimals and no leading zero before a digit. Every setText here calls this watcher again
     * synchronously, so a correction is re-checked before the outer call continues.
     */
    private fun listenerMoney() {
        //输入数字为0 自动调换到小数点后限制两位
        et_money?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Clearing the field resets the mirror to "0.00" and skips every other rule.
                if (TextUtils.isEmpty(s.toString())) {
                    tv_money?.text = "0.00"
                    return
                }
                // Non-numeric text such as "." alone shows as the value 0.0.
                tv_money?.text = NumberUtil.getTwoDigits(s.toString().toDoubleOrNull() ?: 0.0)
                var str: CharSequence = s
                // Example: "12.345" has its dot at index 2, and 6 - 1 - 2 = 3 decimals > 2, so the
                // text becomes "12.34" with the cursor at the end.
                if (str.toString().contains(".") && (str.length - 1 - str.toString().indexOf(".")) > 2) {
                    str = str.toString().subSequence(0, str.toString().indexOf(".") + 3)
                    et_money?.setText(str)
                    et_money?.setSelection(str.length)
                }
                if (str.toString().startsWith("0")) {
                    if (str.toString().trim { it <= ' ' }.length > 1) {
                        // Example: "05" has a second character other than '.', so the field is cut
                        // back to "0", and further digits after a leading zero are dropped the
                        // same way.
                        val s1 = str.toString().substring(1, 2)
                        if (s1 != ".") {
                            et_money?.setText(str.subSequence(0, 1))
                            et_money?.setSelection(1)
                            return
                        } else if (str.toString().length == 4) {
                            val d = str.toString().toDouble()
                            if (d < 0.01) {
                                ToastUtils.showShort("最小为0.01")
                                et_money?.setText("0.01")
                                et_money?.setSelection(et_money?.text.toString().trim().length)
                            }
                            return
                        }
                    }
                    return
                }
            }
        })
    }

    private fun sendRedPacket() {
        // Drops rapid repeated taps before any validation or request.
        if (UIUtils.isFastClick()) return
        if (isErr()) return
        val money = et_money?.text?.toString()
        if (!TextUtils.isEmpty(money)) {
            val num = et_num?.text?.toString()
            if (!TextUtils.isEmpty(num)) {
                // The range check is inclusive, so 1 and 5000 pass and 0.5 is rejected. Text that
                // does not parse gives null and skips the range check.
                val money = et_money?.text?.toString()?.toDoubleOrNull()
                if (money != null && (money < 1 || money > 5000)) {
                    ToastUtils.showShort("红包金额范围是1～5000")
                    return
                }
                val num = et_num?.text?.toString()?.toInt()
                // At least 10 packets are required, so a count of 9 stops here with a toast.
                if (num != null && num < 10) {
                    ToastUtils.showShort("红包个数不能少于10个")
                    return
                }
                SensorsUtils.getInstance().sendRedackageSetClick("塞红包", mChannel)
                // Does not open the password step directly. The presenter answers through
                // redPacketTip, which leads on to existsPassword.
                hongbaoPresenter?.redPacketTip(et_money?.text?.trim().toString())//获取汇兑比例提示
            } else {
                ToastUtils.showShort("红包个数不能为空")
            }
        } else {
            ToastUtils.showShort("金额不能为空")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setRedPacketConfig(config: RedPacketConfig?) {
        this.config = config
        config?.data?.selectList?.run {
            if (isNotEmpty()) {
                val bean = get(0)
                limitPara = bean
                tv_parameter?.text = bean.parameter
            }
        }
        config?.data?.timeList?.run {
            if (isNotEmpty()) {
                val bean = get(0)
                timeId = bean
                tv_time?.text = bean.parameter
            }
        }
    }

    /**
     * Invoked by the presenter with whether a payment password exists; passwordErr also calls it
     * with true to retry.
     */
    override fun existsPassword(isExistsPassword: Boolean) {
        if (isExistsPassword) {
            HongbaoPushDialog().apply {
                arguments = Bundle().apply {
                    // The amount passed on is the formatted tv_money text, not the raw field text.
                    putString("money", tv_money?.text?.trim().toString())
                    landscapeType?.let { putInt("landscapeType", it) }
                }
                setCallbackListener(object : HongbaoPushDialog.OnInputNumberCodeCallback {
                    override fun onSuccess(code: String?) {
                        // The send goes out only when both a countdown and a restriction are
                        // chosen; otherwise the entered code is ignored without notice.
                        timeId?.let { time ->
                            limitPara?.run {
                                hongbaoPresenter?.redPacketSend(
                                    1,
                                    et_num?.text?.trim().toString().toInt(),
                                    tv_money?.text?.trim().toString(),
                                    time.id,
                                    id,
                                    1,
                                    "",
                                    code
                                )
                            }
                        }
                    }
                })
            }.show(childFragmentManager)
        } else {
            // No password yet: the user is routed to password setup with passwordType=0 instead of
            // being asked for a code.
            activity?.apply {
                //设置支付密码
                FlutterAppActivity.start(this, "/redPacket/password?passwordType=0")
            }
        }
    }

    /**
     * Retry reopens the code entry through existsPassword(true) locally, without asking the
     * presenter again, and the other button routes to the forgot-password page.
     */
    override fun passwordErr() {
        UIUtils.showZyDialogFragment(
            activity, "支付密码错误，请重试", "忘记密码", "重试",
            object : UIUtils.OnPopupWindowButtonClickListener {
                override fun onPositiveButtonClick() {
                    existsPassword(true)
                }

                override fun onNegativeButtonClick() {
                    //忘记密码
                    activity?.apply {
                        FlutterAppActivity.start(this, "/redPacket/forgetPassword")
                    }
                }
            })
    }

    /**
     * Only a toast is shown; the panel stays open with its inputs unchanged.
     */
    override fun setRedPacketSuccess() {//发送红包成功
        ToastUtils.showShort("发红包成功")
    }

    /**
     * The positive action opens the wallet activity with isUpdateUser=1 and logs a recharge event
     * tagged with the host activity's class name; the negative action does nothing.
     */
    override fun moneyNoEnoughErr() {
        UIUtils.showZyDialogFragment(
            activity, "余额不足,请充值..", "取消", "充值",
            object : UIUtils.OnPopupWindowButtonClickListener {
                override fun onPositiveButtonClick() {
                    val intent = Intent(
                        context,
                        RedPacketWalletActivity::class.java
                    )
                    intent.putExtra("isUpdateUser", 1)
                    startActivity(intent)
                    SensorsUtils.getInstance()
                        .rechargeClickEvent("直播发红包余额不足", activity?.localClassName)
                }

                override fun onNegativeButtonClick() {
                }
            })
    }

    /**
     * When the tip says tax applies, the tax and the actual amount are shown and the password
     * check waits for confirmation. A null tip or isTip not true goes straight to the password
     * check.
     */
    override fun redPacketTip(data: RedPacketTip?) {
        val tip = data?.data
        if (tip?.isTip == true) {
            UIUtils.showZyDialogFragment(activity,
                "本次红包扣税${tip.tax}，实发红包金额${tip.money}元，是否继续",
                "放弃",
                "继续",
                object : UIUtils.OnPopupWindowButtonClickListener {
                    override fun onPositiveButtonClick() {
                        hongbaoPresenter?.existsPassword()//请求是否设置过密码
                    }

                    override fun onNegativeButtonClick() {
                    }
                })
        } else {
            hongbaoPresenter?.existsPassword()//请求是否设置过密码
        }
    }

    /**
     * The loading dialog is created lazily from the host activity and reused afterwards; with no
     * activity attached nothing is shown. Exceptions are caught and printed, so a failed show does
     * not interrupt the calling flow.
     */
    override fun showLoading() {
        try {
            if (mLoadingDialog == null) {
                mLoadingDialog = activity?.let { LoadingDialog(it) }
            }
            if (mLoadingDialog != null && !mLoadingDialog!!.isShowing) mLoadingDialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun hideLoading() {
        try {
            // Dismisses only a dialog that is currently showing, so repeated calls are harmless.
            if (mLoadingDialog != null && mLoadingDialog!!.isShowing) mLoadingDialog!!.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a toast on each failing call, so callers can simply return when it is true.
     */
    fun isErr(): Boolean {
        if (config == null) {
            ToastUtils.showShort("红包信息为空，请重新进入红包页面")
        }
        return config == null
    }

    /**
     * Detaching and then nulling the presenter turns later hongbaoPresenter?. calls into no-ops,
     * and hideLoading keeps the loading dialog from outliving this panel.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        hongbaoPresenter?.detachView()// 绑定离开
        hongbaoPresenter = null
        hideLoading()
    }
}
