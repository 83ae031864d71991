/*
 * A wheel picker for choosing one item from a parcelable list passed in the arguments, starting at
 * the position given by "index". convertView reads the arguments, wires the cancel and confirm
 * buttons, then binds the wheel and fills it through showData. Confirm reports the item under the
 * wheel's current position, together with that position, to the SelectCallBack registered with
 * setSelectListener and then dismisses. Cancel only dismisses.
 */
package com.zenlaza.dialog

import android.view.View
import com.zenlaza.R
import com.zenlaza.dialog.dialogFragment.BaseDialog
import com.zenlaza.dialog.dialogFragment.ViewHolder
import com.zenlaza.dialog.mvp.model.RedPacketConfig
import com.zenlaza.ui.wheelview.WheelPicker
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class HongbaoSelectDialog : BaseDialog() {
    var dialogType: Int? = 0
    private var listener: SelectCallBack? = null
    var index: Int? = 0
    private var wheelPicker1: WheelPicker? = null

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_hongbao_select
    }

    override fun convertView(holder: ViewHolder?, dialog: BaseDialog) {
        dialogType = arguments?.getInt("dialogType")
        index = arguments?.getInt("index")
        val list = arguments?.getParcelableArrayList<RedPacketConfig.DataDTO.SelectListDTO>("list")

        holder?.setOnClickListener(R.id.tv_cancel, View.OnClickListener { view ->
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })
        holder?.setOnClickListener(R.id.tv_sure, View.OnClickListener { view ->
            wheelPicker1?.let {
                // The position is read when confirm is tapped, so it reflects wherever the user
                // scrolled; list?.get yields null only when no list was passed.
                val currentItemPosition = it.currentItemPosition
                listener?.select(list?.get(currentItemPosition), currentItemPosition)
            }

            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })
        // Bound after the listeners are registered but before any tap can run, so the confirm
        // lambda sees the wheel.
        wheelPicker1 = holder?.getView(R.id.wheel) as WheelPicker?
        wheelPicker1?.setVisibleItemCount(5)
        showData(list)
    }


    private fun showData(listData: MutableList<RedPacketConfig.DataDTO.SelectListDTO>?) {
        if (listData != null) {
            // The start position is set before the data is assigned; with a null list the wheel is
            // left empty and untouched.
            index?.let { wheelPicker1?.setSelectedItemPosition(it) }
            wheelPicker1?.data = listData
        }
    }

    interface SelectCallBack {
        fun select(data: RedPacketConfig.DataDTO.SelectListDTO?, index: Int)
    }

    fun setSelectListener(selectCallBack: SelectCallBack) {
        this.listener = selectCallBack
    }
}
