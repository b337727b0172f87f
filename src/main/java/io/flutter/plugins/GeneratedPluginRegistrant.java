/*
 * Adds a new ScanPlugin to the engine's plugin registry, which attaches it to that engine.
 */
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's Flutter plugins with an engine.
 */
public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new scanner.ScanPlugin());
    }
}
