/*
 * Stand-in for Flutter's Android embedding (stubs/): there is no Dart VM here. Messages are plain
 * objects handed between the two ends of one in-process messenger, the app's and Dart's.
 */
package io.flutter.plugin.common

interface BinaryMessenger {
    /** Sends [message] to the other end's handler for [channel]; it waits there until one is set. */
    fun send(channel: String, message: Any?, reply: ((Any?) -> Unit)?)

    fun setMessageHandler(channel: String, handler: ((message: Any?, reply: (Any?) -> Unit) -> Unit)?)
}
