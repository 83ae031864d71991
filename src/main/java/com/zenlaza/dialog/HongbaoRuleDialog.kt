/*
 * Shows the red packet rules as HTML text inside a container whose height comes from the
 * "measuredHeight" argument. convertView binds the views, sizes the container, wires the back
 * button and then calls getApiInfo. getApiInfo requests the "redPackRule" config and parses the
 * body as a JSON array of RedpackRuleEntity. Only the first entry's rule is rendered, through
 * showContentText. Errors, empty bodies, empty arrays and a null rule all leave the text
 * unchanged.
 */
package com.zenlaza.dialog

import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.zenlaza.R
import com.zenlaza.dialog.dialogFragment.BaseDialog
import com.zenlaza.dialog.dialogFragment.ViewHolder
import com.zenlaza.entity.RedpackRuleEntity
import com.zenlaza.http.RetrofitHttpManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.observers.DisposableObserver
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * 红包规则弹窗
 */
class HongbaoRuleDialog : BaseDialog() {
    var tv_content: TextView? = null//内容
    var fragment_container: LinearLayout? = null//整个内容区域,动态设置高度大小
    private fun getApiInfo() {
        RetrofitHttpManager.getInstance()
            .toSubscribe(RetrofitHttpManager.getInstance().httpInterface.getApiConfig("redPackRule"),
                object : DisposableObserver<Response<ResponseBody>>() {
                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }

                    override fun onNext(stringResponse: Response<ResponseBody>) {
                        val result = stringResponse.body()
                        // The body can be read as a string only once; a null body becomes an empty
                        // string and is skipped by the check below.
                        val redPacketString: String = result?.string().orEmpty()
                        if (!TextUtils.isEmpty(redPacketString)) {
                            val rules: MutableList<RedpackRuleEntity>? = JSON.parseArray(redPacketString, RedpackRuleEntity::class.java)
                            if (rules != null && rules.isNotEmpty()) {
                                // Only the first element is used; any further rule entries in the
                                // array are ignored.
                                val rule = rules[0].rule
                                rule?.let { showContentText(it) }
                            }
                        }
                    }
                })
    }

    private fun showContentText(contentDetail: String) {
        // Uses the flag-taking fromHtml on API 24 and above and the single-argument form on older
        // devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_content?.text = Html.fromHtml(contentDetail, Html.FROM_HTML_MODE_LEGACY)
        } else {
            tv_content?.text = Html.fromHtml(contentDetail)
        }
    }


    override fun setUpLayoutId(): Int {
        return R.layout.dialog_hongbao_rule
    }

    override fun convertView(holder: ViewHolder?, dialog: BaseDialog) {
        val measuredHeight = arguments?.getInt("measuredHeight")
        tv_content = holder?.getView(R.id.tv_content)
        fragment_container = holder?.getView(R.id.fragment_container)

        val params: ViewGroup.LayoutParams? = fragment_container?.layoutParams
        // Mutates the container's existing LayoutParams in place; the height is in pixels, and a
        // missing key gives getInt's default of 0.
        params?.height = measuredHeight!!
        holder?.setOnClickListener(R.id.iv_back, View.OnClickListener { view ->
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        })

        // Called last so that tv_content is already bound when the response arrives and
        // showContentText writes to it.
        getApiInfo()
    }

}
