/*
 * Each call builds its own MethodChannel, which by default is knight.flutterToNative.
 */
package cn.com.sj56.knight

import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.plugin.common.MethodChannel

/**
 * Plays Dart's side of an activity's engine: each call's replies gather in the list it returns.
 */
class Dart(activity: FlutterFragmentActivity) {
    val messenger = activity.flutterEngine.dartExecutor.dartMessenger

    fun call(method: String, arguments: Any? = null, channel: String = "knight.flutterToNative"): List<Any?> {
        val replies = ArrayList<Any?>()
        // The list is returned at once; replies posted later appear in it only after the main
        // looper runs, so callers idle the looper before reading it.
        MethodChannel(messenger, channel).invokeMethod(method, arguments) { replies += it }
        return replies
    }
}
