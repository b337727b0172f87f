/*
 * Stand-in for Flutter's Android embedding (stubs/): a FragmentActivity that makes its engine when
 * created and hands it to configureFlutterEngine(); the base one registers the app's plugins.
 */
package io.flutter.embedding.android

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import io.flutter.embedding.engine.FlutterEngine

open class FlutterFragmentActivity : FragmentActivity() {
    lateinit var flutterEngine: FlutterEngine
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        flutterEngine = FlutterEngine(this)
        configureFlutterEngine(flutterEngine)
    }

    open fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
            .getMethod("registerWith", FlutterEngine::class.java)
            .invoke(null, flutterEngine)
    }
}
