/*
 * Stand-in for Flutter's Android embedding (stubs/): a plugin is attached to the engine it is
 * added to and gets that engine's messenger.
 */
package io.flutter.embedding.engine.plugins

import android.content.Context
import io.flutter.plugin.common.BinaryMessenger

/**
 * Flutter's interface also requires onDetachedFromEngine, which this stub lacks.
 */
interface FlutterPlugin {
    fun onAttachedToEngine(binding: FlutterPluginBinding)

    class FlutterPluginBinding(val applicationContext: Context, val binaryMessenger: BinaryMessenger)
}

fun interface PluginRegistry {
    fun add(plugin: FlutterPlugin)
}
