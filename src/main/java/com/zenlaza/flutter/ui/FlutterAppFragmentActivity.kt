/*
 * Wires a MethodChannelPluginNew into a Flutter engine hosted by a fragment-based activity, in the
 * same way FlutterAppActivity does, but takes no initial-route parameter. The plugin is created
 * when the engine is configured and canceled when the activity is destroyed.
 */
package com.zenlaza.flutter.ui

import android.os.Bundle
import android.os.PersistableBundle

import com.zenlaza.flutter.plugins.MethodChannelPluginNew

import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.GeneratedPluginRegistrant

/**
 * Flutter 基础activity
 */
class FlutterAppFragmentActivity : FlutterFragmentActivity() {

  private var methodChannelPlugin: MethodChannelPluginNew? = null

  override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
    super.configureFlutterEngine(flutterEngine)
    GeneratedPluginRegistrant.registerWith(flutterEngine)
    // The plugin is created with this activity and kept in the field so that onDestroy can cancel
    // it.
    methodChannelPlugin = MethodChannelPluginNew(this)
    flutterEngine.plugins.add(methodChannelPlugin!!)
  }

  /**
   * Only delegates to the superclass.
   */
  override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
    super.onCreate(savedInstanceState, persistentState)
  }

  override fun onDestroy() {
    super.onDestroy()
    methodChannelPlugin?.cancel()
  }
}
