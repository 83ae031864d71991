/*
 * Shows a dialog for opening a live-room red packet and walks the user through countdown,
 * eligibility, login and follow checks before asking the presenter to open it. convertView reads
 * the packet and channel from the arguments, sends an eligibility request, binds the views and
 * wires the open button. The presenter answers through showRedPacketSeniority and
 * showRedPacketResult. The flags isCountDown and isRedPacketSeniority are shared by the click
 * handler, the countdown hooks and the eligibility callback, and together they choose the button
 * image. A successful open passes the money to the result callback, dismisses this dialog and
 * shows HongbaoResultDialog.
 */
package com.zenlaza.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.base.utils.TimeUtil
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.zenlaza.R
import com.zenlaza.activity.ZYTVPhoneLoginActivity
import com.zenlaza.anchor.AnchorUtils
import com.zenlaza.dialog.dialogFragment.BaseDialog
import com.zenlaza.dialog.dialogFragment.ViewHolder
import com.zenlaza.dialog.mvp.HongbaoOpenContract
import com.zenlaza.dialog.mvp.HongbaoOpenPresenter
import com.zenlaza.entity.BaseStringEntity
import com.zenlaza.entity.LiveChannelInfo
import com.zenlaza.entity.RedPacketDTO
import com.zenlaza.entity.RedPacketOpen
import com.zenlaza.entity.RedPacketRewardList
import com.zenlaza.interfaces.OnJustFanCall
import com.zenlaza.player.redpacket.RedPacketManager
import com.zenlaza.ui.CircleImageView
import com.zenlaza.utils.AccountUtil
import com.zenlaza.utils.BasicToolUtil
import com.zenlaza.utils.ImageLoaderUtil
import com.zenlaza.utils.NumberUtil
import com.zenlaza.utils.SensorsUtils
import com.zenlaza.utils.UIUtils
import com.mikhaellopez.circularprogressbar.CircularProgressBar

import java.util.HashMap

class HongbaoOpenDialog : BaseDialog(), HongbaoOpenContract.View {
    private var hongbaoOpenPresenter: HongbaoOpenPresenter? = null
    private var resultCallback: RedPacketManager.HongbaoResult? = null
    private var civ_head: CircleImageView? = null
    private var iv_red_packet_button: ImageView? = null
    private var ll_count_down: LinearLayout? = null
    private var tv_count_down: TextView? = null
    private var tv_follow: TextView? = null
    private var tv_bottom_txt: TextView? = null
    private var circularProgressBar: CircularProgressBar? = null
    private var redPacketDTO: RedPacketDTO? = null
    /**
     * Starts as true so the open path is allowed until an eligibility answer with code -1 turns it
     * off.
     */
    private var isRedPacketSeniority = true
    /**
     * True while the packet's countDown is running; it blocks the open click and keeps eligibility
     * answers from replacing the countdown button image.
     */
    private var isCountDown = false
    private var currentChannel: LiveChannelInfo? = null
    /**
     * Must be set before a follow succeeds, because the follow callback calls it without a check
     * and an unset lateinit would throw.
     */
    lateinit var updateFollowListener: RedPacketManager.UpdateChannelFollowListener

    override fun setUpLayoutId(): Int {
        // The orientation is read once when the layout is chosen, so rotating later does not
        // switch layouts by itself.
        return if (ScreenUtils.isLandscape()) {
            R.layout.dialog_hongbao_open_land
        } else R.layout.dialog_hongbao_open
    }

    override fun convertView(holder: ViewHolder?, dialog: BaseDialog?) {
        hongbaoOpenPresenter = HongbaoOpenPresenter(this)
        val bundle = arguments
        redPacketDTO = bundle?.getParcelable("redPacketDTO")
        currentChannel = bundle?.getParcelable("currentChannel")
        // Eligibility is requested at once with the packet owner's uid and its limit parameter id;
        // the answer arrives in showRedPacketSeniority.
        hongbaoOpenPresenter?.redPacketSeniority(
            redPacketDTO?.uid,
            1,
            redPacketDTO?.limitParameterId.toString()
        )
        //初始化视图
        civ_head = holder?.getView(R.id.civ_head)
        iv_red_packet_button = holder?.getView(R.id.iv_red_packet_button)
        ll_count_down = holder?.getView(R.id.ll_count_down)
        tv_count_down = holder?.getView(R.id.tv_count_down)
        tv_bottom_txt = holder?.getView(R.id.tv_bottom_txt)
        tv_follow = holder?.getView(R.id.tv_follow)
        circularProgressBar = holder?.getView(R.id.circularProgressBar)
        val tvMoney = holder?.getView<TextView>(R.id.tv_money)
        //初始化数据
        currentChannel?.let { updateSubscribeState(it.isIsFavorite) }
        redPacketDTO?.let { dto ->
            val countDown = dto.countDown
            // A positive countDown shows the ring and the countdown button; zero or less goes
            // straight to the open button.
            if (countDown > 0) {
                isCountDown = true
                ll_count_down?.visibility = View.VISIBLE
                circularProgressBar?.visibility = View.VISIBLE
                // The ring's maximum is countDown divided by 1000, so 30000 gives a maximum of 30;
                // onCountDown values are drawn against this scale.
                circularProgressBar?.progressMax = (countDown / 1000).toFloat()
                iv_red_packet_button?.setImageResource(R.drawable.button_dialog_red_packet_count_down)
            } else {
                isCountDown = false
                ll_count_down?.visibility = View.GONE
                circularProgressBar?.visibility = View.GONE
                iv_red_packet_button?.setImageResource(R.drawable.button_dialog_red_packet_open)
            }
        }
        ImageLoaderUtil.loadCacheImg(civ_head, redPacketDTO?.figUrl, R.drawable.avatar_default)
        holder?.setText(R.id.tv_name, redPacketDTO?.uname)
        tvMoney?.text = "¥" + redPacketDTO?.let { NumberUtil.getMoneyByYuan(it.sendMoney) }
        AccountUtil.instance().setAlternateTypeface(tvMoney)
        //设置点击事件
        holder?.setOnClickListener(
            R.id.iv_close
        ) { dismissAllowingStateLoss() }
        holder?.setOnClickListener(
            R.id.tv_follow
        ) {
            if (BasicToolUtil.isFastClick()) return@setOnClickListener
            clickFollowBtn(false)
        }
        // The checks run in a fixed order: countdown, then eligibility (which is asked again),
        // then login, then the follow requirement, and only then the open request.
        holder?.setOnClickListener(R.id.rl_open_red_packet) {
            if (isCountDown) {
                ToastUtils.showShort("等待倒计时结束")
                return@setOnClickListener
            }
            if (!isRedPacketSeniority) {
                hongbaoOpenPresenter?.redPacketSeniority(
                    redPacketDTO?.uid,
                    1,
                    redPacketDTO?.limitParameterId.toString()
                )
                return@setOnClickListener
            }
            if (!AccountUtil.instance().isUserLogin) {
                UIUtils.showZyDialogFragment(activity,
                    "您有一个待领取红包，请立即登录",
                    "取消",
                    "登录",
                    object : UIUtils.OnPopupWindowButtonClickListener {
                        override fun onNegativeButtonClick() {}
                        override fun onPositiveButtonClick() {
                            ZYTVPhoneLoginActivity.launch(activity)
                        }
                    })
                return@setOnClickListener
            }
            // A null packet or limit parameter makes equals return false, so the follow step
            // applies only when the limit parameter is exactly "follow".
            if (redPacketDTO?.limitParameter.equals("follow")
                && currentChannel?.isIsFavorite != true
            ) {
                // Passing true makes a successful follow go on to open the packet.
                clickFollowBtn(true)
                return@setOnClickListener
            }
            redPacketDTO?.let { hongbaoOpenPresenter?.openRedPacket(it.id, 1) }
        }
    }

    /**
     * 更新关注按钮的状态
     */
    fun updateSubscribeState(isF: Boolean) {
        // The bottom hint is shown or hidden only for follow-limited packets; for other packets
        // this only changes the button text.
        if (isF) {
            tv_follow?.text = "已关注"
            if (redPacketDTO?.limitParameter.equals("follow")) {
                tv_bottom_txt?.visibility = View.GONE
            }
        } else {
            tv_follow?.text = "+关注"
            if (redPacketDTO?.limitParameter.equals("follow")) {
                tv_bottom_txt?.visibility = View.VISIBLE
                tv_bottom_txt?.text = "您还不是主播粉丝，参与抢红包将默认您 选择关注主播～"
            }
        }
    }

    /**
     * 关注主播，再开启红包
     */
    private fun clickFollowBtn(isClick: Boolean) {
        // A user who is not logged in is sent to login with the channel instead of following.
        if (AccountUtil.instance().isUserLogin) {
            // Because run is inline, the return inside it leaves clickFollowBtn itself.
            run {
                if (currentChannel == null) {
                    UIUtils.showToast(activity, "节目信息正在加载中")
                    return
                }
                // An already followed channel does nothing here, so a repeated tap after success
                // sends no second follow request.
                if (!currentChannel!!.isIsFavorite) {
                    val eventParamsMap = HashMap<String, String>()
                    eventParamsMap.put("from", "DemoApp")
                    SensorsUtils.getInstance().followClickEvent(
                        currentChannel,
                        "直播间",
                        "关注",
                        activity?.localClassName
                    )
                    AnchorUtils.instance().followAnchorRedPacket(
                        currentChannel,
                        object : OnJustFanCall<String> {
                            override fun done(t: String?) {
                                UIUtils.showToast(activity, t)
                                updateSubscribeState(true)
                                // The local follower count is raised by one and the followed flag
                                // is set so the channel object matches the new follow without reloading it.
                                currentChannel?.let {
                                    it.favorite = it.favorite + 1
                                    it.isIsFavorite = true
                                }
                                // Eligibility is asked again after following, since a
                                // follow-limited packet may now allow the user to open it.
                                hongbaoOpenPresenter?.redPacketSeniority(
                                    redPacketDTO?.uid,
                                    1,
                                    redPacketDTO?.limitParameterId.toString()
                                )
                                updateFollowListener.upDateFollow(currentChannel)
                                // Only the open-button path opens the packet after following; the
                                // plain follow button stops here.
                                if (isClick) {
                                    redPacketDTO?.let { hongbaoOpenPresenter?.openRedPacket(it.id, 1) }
                                }
                            }

                            override fun failed(code: Int, msg: String) {
                                UIUtils.showToast(activity, msg)
                            }
                        })
                }
            }
        } else {
            ZYTVPhoneLoginActivity.launch(activity, "直播间", currentChannel)
        }
    }

    override fun showRedPacketResult(redPacketOpen: RedPacketOpen) {
        // The answer counts as a failure only when isSuccess is false and the code is neither 200
        // nor 201. For example, code 201 with isSuccess false still goes to the result dialog.
        if (!redPacketOpen.data.isSuccess &&
            201 != redPacketOpen.data.code &&
            200 != redPacketOpen.data.code
        ) {
            val msg: String
            // Code 199 gets a fixed not-yet-open message; every other failure shows the server's
            // message.
            msg = if (199 == redPacketOpen.data.code) {
                "红包未到开抢时间，请稍后重试"
            } else {
                redPacketOpen.data.message
            }
            UIUtils.showZyDialogFragment(
                activity,
                msg,
                null,
                "确认",
                object : UIUtils.OnPopupWindowButtonClickListener {
                    override fun onNegativeButtonClick() {}
                    override fun onPositiveButtonClick() {}
                }
            )
        } else {
            if (resultCallback != null) {
                // The callback is given the money before this dialog is dismissed and the result
                // dialog is shown.
                resultCallback!!.hongbaoSuccess(redPacketOpen.data.money)
            }
            dismissAllowingStateLoss()
            val resultDialog = HongbaoResultDialog()
            val bundle = Bundle()
            bundle.putParcelable("redPacketResult", redPacketOpen.data)
            bundle.putDouble("money", redPacketOpen.data.money)
            // The packet id is added only when a packet was passed in, so the result dialog may
            // get no id.
            redPacketDTO?.let { bundle.putInt("id", it.id) }
            resultDialog.arguments = bundle
            resultDialog.setAnimStyle(R.style.RedPacketDialogEnterExitAnimation)
                .show(activity?.supportFragmentManager)
        }
    }

    override fun showRedPacketSeniority(baseStringEntity: BaseStringEntity?) {
        if (baseStringEntity == null) return
        // Code 0 makes the user eligible. For non-follow packets, only code -1 marks the user
        // ineligible and shows the reason, and other non-zero codes leave the flag as it was. For
        // follow packets, any code counts as eligible, since following is handled by the click
        // path.
        if (baseStringEntity.code != 0) {
            if (!redPacketDTO?.limitParameter.equals("follow")) {
                if (baseStringEntity.code == -1) {
                    isRedPacketSeniority = false
                    tv_bottom_txt?.visibility = View.VISIBLE
                    tv_bottom_txt?.text = "未获取领取资格，" + baseStringEntity.data
                }
            } else {
                isRedPacketSeniority = true
            }
        } else {
            isRedPacketSeniority = true
        }
        // During a countdown the countdown image is kept; onFinishCountDown later applies the
        // image that matches eligibility.
        if (isCountDown) return
        if (isRedPacketSeniority) iv_red_packet_button?.setImageResource(R.drawable.button_dialog_red_packet_open) else iv_red_packet_button?.setImageResource(
            R.drawable.button_dialog_red_packet_seniority
        )
    }

    fun onCountDown(time: Long) {
        // Zero or negative times are ignored, so the last shown value remains until
        // onFinishCountDown runs.
        if (time > 0) {
            tv_count_down?.text = TimeUtil.getMSSecondTime(time)
            circularProgressBar?.progress = time.toFloat()
        }
    }

    fun onFinishCountDown() {
        // Clearing the flag here is what lets the open click get past the first check.
        isCountDown = false
        ll_count_down?.visibility = View.GONE
        circularProgressBar?.visibility = View.GONE
        if (isRedPacketSeniority) iv_red_packet_button?.setImageResource(R.drawable.button_dialog_red_packet_open) else iv_red_packet_button?.setImageResource(
            R.drawable.button_dialog_red_packet_seniority
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is detached and released and the callback is dropped with the view, so
        // later presenter answers do not reach this dialog through those references.
        hongbaoOpenPresenter?.detachView()
        hongbaoOpenPresenter = null
        resultCallback = null
    }

    fun setHongbaoResultCallback(result: RedPacketManager.HongbaoResult) {
        this.resultCallback = result
    }

    override fun showRedPacketRewardList(data: List<RedPacketRewardList.DataDTO>?) {
        //不需要处理
    }
}
