/*
 * Shows the outcome of grabbing a red packet and, on request, a reward list fetched through
 * HongbaoOpenPresenter. convertView creates the presenter with this dialog as its view, binds the
 * widgets and picks winning or missed wording from the "money" argument. Tapping the reward-list
 * icon asks the presenter for the list by "id", swaps the result panel for the list panel and
 * hides the icon. The presenter answers through showRedPacketRewardList, which feeds the adapter.
 * onDestroyView releases the presenter.
 */
package com.zenlaza.dialog

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenlaza.R
import com.zenlaza.dialog.dialogFragment.BaseDialog
import com.zenlaza.dialog.dialogFragment.ViewHolder
import com.zenlaza.dialog.mvp.HongbaoOpenContract
import com.zenlaza.dialog.mvp.HongbaoOpenPresenter
import com.zenlaza.entity.BaseStringEntity
import com.zenlaza.entity.RedPacketOpen
import com.zenlaza.entity.RedPacketRewardList
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class HongbaoResultDialog : BaseDialog(), HongbaoOpenContract.View {
    private var tv_title: TextView? = null
    private var tv_money: TextView? = null
    private var tv_sub: TextView? = null
    private var tv_bottom_txt: TextView? = null
    private var ll_result: LinearLayout? = null
    private var ll_reward_list: LinearLayout? = null
    private var recycler_reward_list: RecyclerView? = null
    private var adapter: BaseQuickAdapter<RedPacketRewardList.DataDTO, BaseViewHolder>? = null

    private var hongbaoOpenPresenter: HongbaoOpenPresenter? = null

    /**
     * The layout is chosen from the orientation at the moment the view is built, so landscape and
     * portrait use different layout files with the same view ids.
     */
    override fun setUpLayoutId(): Int {
        return if (ScreenUtils.isLandscape()) {
            R.layout.dialog_hongbao_result_land
        } else {
            R.layout.dialog_hongbao_result
        }
    }

    override fun convertView(holder: ViewHolder?, dialog: BaseDialog) {
        hongbaoOpenPresenter = HongbaoOpenPresenter(this)
        val id = arguments?.getInt("id")
        // getDouble returns 0.0 for a missing key, which takes the missed branch; money is null
        // only without arguments, and then the texts keep their layout defaults.
        val money = arguments?.getDouble("money")


        ll_result = holder?.getView(R.id.ll_result)
        ll_reward_list = holder?.getView(R.id.ll_reward_list)
        recycler_reward_list = holder?.getView(R.id.recycler_reward_list)
        tv_title = holder?.getView(R.id.tv_title)
        tv_sub = holder?.getView(R.id.tv_sub)
        tv_bottom_txt = holder?.getView(R.id.tv_bottom_txt)
        tv_money = holder?.getView(R.id.tv_money)
        if (money != null) {
            // For example, 0.5 shows "0.5" with the winning wording, while 0.0 or a negative value
            // hides the amount and shows the missed wording.
            if (money > 0) {
                tv_money?.visibility = View.VISIBLE
                tv_money?.text = money.toString()
                tv_title?.text = "恭喜你，抢到"
                tv_sub?.text = "元"
                tv_bottom_txt?.text = "奖励已放到你的账户"
            } else {
                tv_money?.visibility = View.GONE
                tv_title?.text = "手慢了，红包抢没了"
                tv_sub?.text = "不要气馁"
                tv_bottom_txt?.text = "再等等，还有红包抢哦"
            }
        }
        holder?.setOnClickListener(R.id.iv_close, View.OnClickListener { view ->
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })

        holder?.setOnClickListener(R.id.iv_reward_list, View.OnClickListener { view ->
            if (id != null) {
                hongbaoOpenPresenter?.redPacketRewardList(id)
            }
            ll_result?.visibility = View.GONE
            ll_reward_list?.visibility = View.VISIBLE
            // holder is non-null here because this listener was only registered through holder?.
            holder.getView<ImageView>(R.id.iv_reward_list).visibility = View.GONE
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })

        //中奖列表
        adapter =
            object :
                BaseQuickAdapter<RedPacketRewardList.DataDTO, BaseViewHolder>(R.layout.view_reward_item) {
                // A null money shows as "¥null" through the string template.
                override fun convert(holder: BaseViewHolder, item: RedPacketRewardList.DataDTO) {
                    holder.setText(R.id.tv_title, item?.name)
                    holder.setText(R.id.tv_money, "¥${item?.money}")
                }
            }
        // The adapter is attached during convertView, before the icon can be tapped, so any list
        // the presenter returns has a place to go.
        recycler_reward_list?.layoutManager = LinearLayoutManager(activity)
        recycler_reward_list?.adapter = adapter
    }

    override fun showRedPacketResult(redPacketOpen: RedPacketOpen) {
    }

    override fun showRedPacketRewardList(data: List<RedPacketRewardList.DataDTO>?) {
        adapter?.setList(data)
    }

    override fun showRedPacketSeniority(baseStringEntity: BaseStringEntity?) {
    }

    /**
     * Releases the presenter when the view is torn down; a new one is created the next time
     * convertView runs.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        hongbaoOpenPresenter?.detachView()
        hongbaoOpenPresenter = null
    }

}
