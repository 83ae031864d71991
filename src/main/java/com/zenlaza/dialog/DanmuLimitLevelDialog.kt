/*
 * A bottom dialog that lets the user pick a level limit from a wheel and submit it through
 * AssistantDataManager.levelLimitSet. convertView starts an asynchronous chain: levelLimitConfig
 * loads the wheel options and maxLevel, then getLevelLimit fetches the current setting, and
 * showData fills the wheel and selects the matching entry. When the "自定义等级" entry is selected, an
 * EditText appears, and its number replaces that entry's level when the user confirms.
 * levelInfoList, levelInfo and maxLevel are shared mutable state: the callbacks write them, and
 * the confirm handler and showData read them.
 */
package com.zenlaza.dialog

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.zenlaza.R
import com.zenlaza.assistant.AssistantDataManager
import com.zenlaza.dialog.dialogFragment.BaseDialog
import com.zenlaza.dialog.dialogFragment.ViewHolder
import com.zenlaza.entity.LevelInfo
import com.zenlaza.entity.LevelInfoEntity
import com.zenlaza.entity.LevelLimitData
import com.zenlaza.http.RetrofitHttpManager
import com.zenlaza.interfaces.OnJustFanCall
import com.zenlaza.ui.wheelview.WheelPicker
import com.zenlaza.utils.AccountUtil
import com.zenlaza.utils.StringUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import io.reactivex.observers.DisposableObserver

class DanmuLimitLevelDialog : BaseDialog() {
    private var dialogTitle: TextView? = null
    private var wheelPicker1: WheelPicker? = null
    private var levelInfoList: ArrayList<LevelInfo>? = null
    /**
     * Holds the server's current setting until confirm, when it becomes the chosen wheel item;
     * showData uses it to pick the selected position.
     */
    private var levelInfo: LevelInfo? = null
    private var edit_data: EditText? = null
    /**
     * Stays 35 until the config callback replaces it; it both clamps typed input and blocks
     * submission of larger levels.
     */
    private var maxLevel = 35

    override fun convertView(holder: ViewHolder?, dialog: BaseDialog?) {
        // Called before the view fields below are assigned, so view updates in its callbacks go
        // through safe calls on those fields.
        levelLimitConfig()
        val tv_cancel = holder?.getView<TextView>(R.id.tv_cancel)
        val tv_sure = holder?.getView<TextView>(R.id.tv_sure)
        tv_sure?.setOnClickListener(View.OnClickListener { view ->
            levelInfo =
                if (wheelPicker1 == null || levelInfoList == null) null else levelInfoList!![wheelPicker1!!.currentItemPosition]
            // The typed number is written onto the list item itself, so the entry in levelInfoList
            // keeps the custom level afterwards.
            if (TextUtils.equals(levelInfo?.info, "自定义等级")) {
                if (!TextUtils.isEmpty(edit_data?.text)) {
                    levelInfo?.level = Integer.valueOf(edit_data?.text.toString())
                }
            }
            levelLimitSet()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })
        tv_cancel?.setOnClickListener(View.OnClickListener { view ->
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })

        dialogTitle = holder?.getView<TextView>(R.id.tv_title)
        wheelPicker1 = holder?.getView<WheelPicker>(R.id.wheel_1)
        wheelPicker1?.setVisibleItemCount(5)
        edit_data = holder?.getView<EditText>(R.id.edit_data)
        // Hidden by default; onWheelSelected shows it only while the custom-level entry is
        // selected.
        edit_data?.setVisibility(View.GONE)
        dialogTitle?.setText("选择限制等级")
        // On this first call the list may still be null, so the wheel gets the single "无限制"
        // placeholder at level 0.
        showData()
        wheelPicker1?.setOnWheelChangeListener(object : WheelPicker.OnWheelChangeListener {
            override fun onWheelScrolled(offset: Int) {}
            override fun onWheelSelected(position: Int) {
                var data = levelInfoList?.get(position)?.info
                if (StringUtil.isEquals(data, "自定义等级")) {
                    edit_data?.setVisibility(View.VISIBLE)
                } else {
                    edit_data?.setVisibility(View.GONE)
                }
            }

            override fun onWheelScrollStateChanged(state: Int) {}
        })
        edit_data?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (edit_data?.text != null && "" != edit_data?.text.toString()) {
                    val level = edit_data?.text.toString().toIntOrNull()
                    // With maxLevel 35, typing "40" parses to 40 and is replaced by "35". Text
                    // that is not an integer, such as "abc", parses to null and also becomes "35".
                    // The setText call re-enters this method, but "35" passes the check, so it
                    // does not loop.
                    if (level == null || level > maxLevel) {
                        edit_data?.setText(maxLevel.toString())
                        // Moves the cursor to the end after the replacement.
                        val ind = edit_data?.getText()?.length
                        if (ind != null) {
                            edit_data?.setSelection(ind)
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    private fun levelLimitConfig() {
        AssistantDataManager.getInstance()
            .levelLimitConfig(object : OnJustFanCall<LevelLimitData?> {

                override fun done(levelLimitData: LevelLimitData?) {
                    // Runs before the null check, so the current setting is requested even when no
                    // config data came back.
                    getLevelLimit()
                    if (levelLimitData == null) return
                    maxLevel = levelLimitData.maxLevel
                    // A null or empty list from the config keeps whatever list is already held.
                    if (levelLimitData.levelInfo != null && !levelLimitData.levelInfo.isEmpty()) {
                        this@DanmuLimitLevelDialog.levelInfoList = levelLimitData.levelInfo as ArrayList<LevelInfo>
                    }
                }

                override fun failed(code: Int, msg: String) {
                    ToastUtils.showShort(msg)
                }

            })
    }

    private fun getLevelLimit() {
        RetrofitHttpManager
            .getInstance()
            .toSubscribe(
                RetrofitHttpManager.getInstance().httpInterface.levelLimit(AccountUtil.instance().u_id),
                object : DisposableObserver<LevelInfoEntity>() {
                    override fun onNext(levelInfoEntity: LevelInfoEntity) {
                        // Only code 0 with data counts as a current setting; every other case
                        // still falls through to showData.
                        if (levelInfoEntity.code == 0 && levelInfoEntity.data != null) {
                            levelInfo = levelInfoEntity.data
                            if (levelInfo != null) {
                                // Restores a saved custom value into the input so that it shows
                                // when that entry is selected.
                                if (levelInfo?.info.equals("自定义等级", ignoreCase = false)) edit_data?.setText(
                                    levelInfo?.level.toString()
                                )
                            }
                        }
                        showData()
                    }

                    override fun onError(e: Throwable) {
                        // On error the wheel is still filled from the current list, so it is not
                        // left empty.
                        showData()
                    }
                    override fun onComplete() {}
                })
    }

    private fun showData() {
        if (levelInfoList == null) {
            levelInfoList = ArrayList()
            val info = LevelInfo()
            info.info = "无限制"
            info.level = 0
            levelInfoList!!.add(info)
        }
        wheelPicker1?.data = levelInfoList
        if (levelInfo == null) return
        // Matches by info label, not by level. For example, a saved custom entry with level 12
        // matches the "自定义等级" item. If nothing matches, the selection is left unchanged.
        for (i in levelInfoList!!.indices) {
            if (StringUtil.isEquals(levelInfoList!![i].info, levelInfo!!.info)) {
                wheelPicker1?.setSelectedItemPosition(i)
                return
            }
        }
    }

    private fun levelLimitSet() {
        if (levelInfo == null) return
        // Returns silently with no message when the level is above the limit.
        if (levelInfo!!.level > maxLevel) return
        AssistantDataManager.getInstance().levelLimitSet(
            levelInfo!!.level,
            object : OnJustFanCall<Boolean> {
                override fun done(setSuccess: Boolean?) {
                    // The dialog closes only on true; false or null leaves it open without
                    // feedback.
                    if (setSuccess == true) {
                        ToastUtils.showShort("设置发言等级成功")
                        dismissAllowingStateLoss()
                    }
                }

                override fun failed(code: Int, msg: String) {
                    ToastUtils.showShort(msg)
                }
            })
    }

    override fun setUpLayoutId(): Int {
        return R.layout.dialog_bottom_wheelview_broadcast_setting
    }
}
