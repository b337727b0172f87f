/*
 * Stand-in for Flutter's Android embedding (stubs/): an engine without a Dart VM; its Dart executor
 * has two messengers that join the app's channels to Dart's side in-process.
 */
package io.flutter.embedding.engine

import android.content.Context
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.PluginRegistry

class FlutterEngine(context: Context) {
    val dartExecutor = DartExecutor()

    val plugins = PluginRegistry { plugin ->
        plugin.onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(context.applicationContext, dartExecutor.binaryMessenger))
    }
}
