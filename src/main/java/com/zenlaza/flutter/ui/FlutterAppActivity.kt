/*
 * Hosts a Flutter screen in a plain activity, with an optional string extra that becomes the
 * initial route. start puts that string into the intent, onCreate reads it back into initParams,
 * and getInitialRoute returns it, falling back to the default route when it is absent.
 * openCacheFlutter instead opens this activity on an engine already cached under engineId. In
 * every case configureFlutterEngine adds a MethodChannelPluginNew to the engine, and onDestroy
 * cancels it.
 */
package com.zenlaza.flutter.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle

import com.blankj.utilcode.util.LogUtils
import com.zenlaza.flutter.plugins.MethodChannelPluginNew

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.GeneratedPluginRegistrant

/**
 * Flutter 基础activity
 */
class FlutterAppActivity : FlutterActivity() {

  /**
   * Kept so that onDestroy can cancel the same plugin instance that was added to the engine.
   */
  private var methodChannelPlugin: MethodChannelPluginNew? = null

  /**
   * 初始化参数
   */
  private var initParams: String? = null

  companion object {
    /**
     * 初始化参数
     */
    const val INIT_PARAMS = "initParams"

    @JvmStatic
    fun start(context: Context, initParams: String) {
      val intent = Intent(context, FlutterAppActivity::class.java)
      intent.putExtra(INIT_PARAMS, initParams)
      context.startActivity(intent)
    }

    @JvmStatic
    /**
     * 打开缓存的flutter引擎
     */
    fun openCacheFlutter(activity: Activity, engineId: String) {
      // With destroyEngineWithActivity(true), the cached engine is destroyed along with this
      // activity, so that engine id cannot be reused afterwards.
      val intent =
          CachedEngineIntentBuilder(FlutterAppActivity::class.java, engineId).destroyEngineWithActivity(
              true
          ).build(activity)
      activity.startActivity(intent)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    //获取android端提供的数据
    initParams = intent.getStringExtra(INIT_PARAMS)
  }

  /**
   * A null extra, meaning the activity was not opened through start, falls through to the default
   * route.
   */
  override fun getInitialRoute(): String? {
    if (initParams != null) {
      //返回参数
      return initParams
    }
    //返回默认路由
    return super.getInitialRoute()
  }

  override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
    super.configureFlutterEngine(flutterEngine)
    LogUtils.dTag(activity.localClassName, "registerWith2")
    // The generated plugins are registered before the custom method-channel plugin is added.
    GeneratedPluginRegistrant.registerWith(flutterEngine)
    methodChannelPlugin = MethodChannelPluginNew(this)
    flutterEngine.plugins.add(methodChannelPlugin!!)
  }

  override fun onStart() {
    super.onStart()
    LogUtils.dTag(activity.localClassName, "registerWith1", flutterEngine.toString())
  }

  /**
   * Android calls this two-argument overload only for activities that run in a persistable mode,
   * so this log may never fire.
   */
  override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
    super.onCreate(savedInstanceState, persistentState)
    LogUtils.dTag(activity.localClassName, "registerWith3", flutterEngine.toString())
  }

  override fun onDestroy() {
    super.onDestroy()
    // The safe call covers the case where configureFlutterEngine never ran and the plugin is still
    // null.
    methodChannelPlugin?.cancel()
  }

}
