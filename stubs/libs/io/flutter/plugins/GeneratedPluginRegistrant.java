package io.flutter.plugins;

// Stand-in for the class Flutter tooling generates (not in this tree): it adds the Dart packages'
// Android plugins to an engine. No Flutter module is built here, so there are none to add.

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {

    public static void registerWith(FlutterEngine flutterEngine) {
    }
}
