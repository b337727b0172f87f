/*
 * Thin wrappers over android.util.Log: i uses the fixed knight tag, while d and log take a tag.
 */
package common

import android.util.Log

object Logger {
    private const val TAG = "knight"

    fun i(msg: String) {
        Log.i(TAG, msg)
    }

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun log(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
