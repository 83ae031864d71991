/*
 * Tracks a Euro Cup task list for the logged-in user and submits the watch-live task (taskId 1)
 * once enough viewing has been counted. checkActiveTaskList fetches task group 5 and parses it
 * into entitys, then starts startCountLookTime. That method chains one countdown at a time, and
 * each finished countdown adds one to a per-day counter stored in shared preferences as
 * "date+count". When the counter reaches COUNT_LOOK_TIME_COUNT, taskOperator(1) submits the task,
 * and a successful submit fetches the list again. release stops the countdown helper.
 */
package com.zenlaza.utils.active

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.zenlaza.entity.EuroCupEntity
import com.zenlaza.entity.EuroCupInfo
import com.zenlaza.http.RetrofitHttpManager
import com.zenlaza.utils.AccountUtil
import com.zenlaza.utils.CountUtils
import com.zenlaza.utils.GlobalConfig
import com.zenlaza.utils.SharedPreferenceUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat

import okhttp3.ResponseBody

import retrofit2.Response

/**
 * 欧洲杯活动
 */
class EuroCupActiveUtils : ActiveInf {

  /**
   * Null until the first fetch succeeds; a response that cannot be parsed or has no data replaces
   * it with an empty list.
   */
  var entitys: List<EuroCupInfo>? = null
  /**
   * The length passed to CountUtils for one countdown; the number of finished countdowns needed
   * per day is COUNT_LOOK_TIME_COUNT.
   */
  private val COUNT_LOOK_TIME: Long = 60
  private val COUNT_LOOK_TIME_COUNT = 30
  private var mCountUtils: CountUtils? = null

  init {
    // The fetch is asynchronous, so mCountUtils is assigned before its success callback can start
    // counting.
    checkActiveTaskList()
    mCountUtils = CountUtils()
  }

  /**
   * 请求欧洲杯列表
   */
  fun checkActiveTaskList() {
    if (!AccountUtil.instance().isUserLogin) return
    try {
      RetrofitHttpManager.getInstance().httpInterface.taskList(5)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({
            entitys = handlerActiveData(it)
            //开始计时
            startCountLookTime()
          }, {})
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * 提交任务
   * type 1观看直播
   */
  fun taskOperator(type: Int) {
    if (!AccountUtil.instance().isUserLogin) return
    // A submit happens only when a task with this id exists and its status is exactly 0; a null or
    // any other status does nothing.
    val info = entitys?.firstOrNull { it.taskId == type }
    if (info != null && info.taskStatus != null && info.taskStatus == 0) {
      try {
        val ruleType = info.taskId
        if (ruleType != null) {
          RetrofitHttpManager.getInstance().httpInterface.taskOperator(5, ruleType, 1)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe({
                // Refetching the list restarts startCountLookTime, which stops at once if the task
                // status is no longer 0.
                checkActiveTaskList()
              }, {})
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  /**
   * 开始计算看直播时间
   * 存储的值 日期+次数
   */
  fun startCountLookTime() {
    if (!AccountUtil.instance().isUserLogin) return
    val info = entitys?.firstOrNull { it.taskId == 1 }
    // A missing task 1 does not stop the counting; only a present task whose status is null or not
    // 0 does.
    if (info != null && (info.taskStatus == null || info.taskStatus != 0)) {
      return
    }
    val date = TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd"))
    var lookTime = SharedPreferenceUtil.getString(
        GlobalConfig.instance().applicationContext, "user_info", "euro_cup_look_time", null
    )
    // contains(date) checks that the stored value belongs to today; the count is the part after
    // '+', so a stored value of today plus 30 submits the task without another countdown.
    if (lookTime != null && lookTime.contains(date)) {
      var count = lookTime.split("+")[1].toInt()
      if (count >= COUNT_LOOK_TIME_COUNT) {
        taskOperator(1)
        return
      }
    }
    try {
      mCountUtils?.startCountDown("lookLiveTime", COUNT_LOOK_TIME) {
        LogUtils.dTag("EuroCupActiveUtils", "lookLiveTime")
        val date = TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd"))
        val lookTime = SharedPreferenceUtil.getString(
            GlobalConfig.instance().applicationContext, "user_info", "euro_cup_look_time", null
        )
        // The callback reads the stored value again rather than using the one from the outer call,
        // so it sees the latest count.
        if (!TextUtils.isEmpty(lookTime) && lookTime!!.contains(date)) {
          //当天存储中
          val sotreCount = lookTime.split("+")[1].toInt()
          // Example: a stored value of today plus 29 becomes 30 here, reaches the limit of 30, and
          // submits the task instead of scheduling another countdown.
          val currCount = sotreCount + 1
          SharedPreferenceUtil.saveString(
              GlobalConfig.instance().applicationContext, "user_info", "euro_cup_look_time",
              "$date+$currCount"
          )
          if (currCount >= COUNT_LOOK_TIME_COUNT) {
            //提交任务
            taskOperator(1)
          } else {
            startCountLookTime()
          }
        } else {
          //新的一天重新计数
          SharedPreferenceUtil.saveString(
              GlobalConfig.instance().applicationContext, "user_info", "euro_cup_look_time", date + "+" + 1
          )
          startCountLookTime()
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }


  //解析列表数据
  private fun handlerActiveData(response: Response<ResponseBody>?): List<EuroCupInfo> {
    try {
      val data = response?.body()?.string()
      val eurCupEntity = JSON.parseObject(data, EuroCupEntity::class.java)
      LogUtils.dTag("EuroCupActiveUtils", eurCupEntity.toString())
      if (eurCupEntity?.data?.isNotEmpty() == true) return eurCupEntity.data!!
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return emptyList()
  }

  /**
   * 释放
   */
  override fun release() {
    super.release()
    try {
      // Stopping the countdown helper ends the chain that startCountLookTime keeps restarting.
      mCountUtils?.release()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

}
