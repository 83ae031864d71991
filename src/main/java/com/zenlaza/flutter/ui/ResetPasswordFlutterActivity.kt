/*
 * Hosts a Flutter reset-password screen and relays the results of activities it launches back to
 * Flutter. A method-channel plugin and an event-channel plugin are added to the engine before the
 * generated plugins. onActivityResult matches request codes defined on MethodChannelPluginNew and
 * sends a country code through the event plugin or a verification value through the method plugin.
 * Both plugins are canceled on destroy.
 */
package com.zenlaza.flutter.ui

import android.app.Activity
import android.content.Intent

import com.zenlaza.flutter.plugins.EventChannelPlugin
import com.zenlaza.flutter.plugins.MethodChannelPluginNew

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.GeneratedPluginRegistrant

/**
 * 重置密码
 */
class ResetPasswordFlutterActivity : FlutterActivity() {

  var methodChannelPlugin: MethodChannelPluginNew? = null
  var eventChannelPlugin: EventChannelPlugin? = null

  override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
    super.configureFlutterEngine(flutterEngine)
    methodChannelPlugin = MethodChannelPluginNew(this)
    eventChannelPlugin = EventChannelPlugin()
    flutterEngine.plugins.add(methodChannelPlugin!!)
    flutterEngine.plugins.add(eventChannelPlugin!!)
    GeneratedPluginRegistrant.registerWith(flutterEngine)
  }

  /**
   * Any other request code, or a result that is not RESULT_OK, is ignored.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == MethodChannelPluginNew.REQUSET_CODE && resultCode == Activity.RESULT_OK) {
      //选择国家码的结果
      val countryCode = data?.getStringExtra("countryCode")
      // When the result intent or its extra is missing, null is passed to send.
      eventChannelPlugin?.send(countryCode)
    } else if (requestCode == MethodChannelPluginNew.SEND_VERIFY && resultCode == Activity.RESULT_OK) {
      //二次校验的结果
      val token = data?.getStringExtra("verifyCode")
      // The verifyCode extra is forwarded through the method-channel plugin, which also owns the
      // SEND_VERIFY request code.
      methodChannelPlugin?.send(token)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Each plugin is canceled with a safe call, so an engine that was never configured causes no
    // call.
    eventChannelPlugin?.cancel()
    methodChannelPlugin?.cancel()
  }

}
