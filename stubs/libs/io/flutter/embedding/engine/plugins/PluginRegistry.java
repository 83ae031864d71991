package io.flutter.embedding.engine.plugins;

// Stand-in for the Flutter embedding (not served): the plugins of one engine. add attaches a plugin
// at once (a plugin already added is ignored); removeAll detaches every plugin, newest first.

import java.util.ArrayList;
import java.util.List;

public class PluginRegistry {
    private final FlutterPlugin.FlutterPluginBinding binding;
    private final List<FlutterPlugin> plugins = new ArrayList<>();

    public PluginRegistry(FlutterPlugin.FlutterPluginBinding binding) {
        this.binding = binding;
    }

    public void add(FlutterPlugin plugin) {
        if (plugins.contains(plugin)) {
            return;
        }
        plugins.add(plugin);
        plugin.onAttachedToEngine(binding);
    }

    public void removeAll() {
        for (int i = plugins.size() - 1; i >= 0; i--) {
            plugins.remove(i).onDetachedFromEngine(binding);
        }
    }
}
