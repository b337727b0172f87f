/*
 * Flutter host activity that adds LocationPlugin and initializes all plugins on creation. When the
 * engine is configured, it attaches a common channel over the engine's binary messenger. Because
 * PluginManager is built lazily, both callbacks share one instance whichever runs first.
 */
package cn.com.sj56.knight

import android.os.Bundle
import app.channel.FlutterCommonChannel
import app.channel.PluginManager
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import locationplugin.LocationPlugin

class MainActivity: FlutterFragmentActivity() {
    private val pluginManager: PluginManager by lazy { PluginManager() }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        val binaryMessenger = flutterEngine.dartExecutor.binaryMessenger
        FlutterCommonChannel(binaryMessenger, this, pluginManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pluginManager.addPlugin(LocationPlugin())
        pluginManager.initAll()
    }
}
