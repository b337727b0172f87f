/*
 * Stand-in for Flutter's Android embedding (stubs/): Dart's side listens by calling "listen" (and
 * "cancel") on the channel; each event then comes to Dart's handler for the channel's name.
 */
package io.flutter.plugin.common

class EventChannel(private val messenger: BinaryMessenger, private val name: String) {

    fun interface EventSink {
        fun success(event: Any?)
    }

    interface StreamHandler {
        fun onListen(arguments: Any?, events: EventSink)

        fun onCancel(arguments: Any?)
    }

    fun setStreamHandler(handler: StreamHandler?) {
        MethodChannel(messenger, name).setMethodCallHandler(handler?.let { h ->
            MethodChannel.MethodCallHandler { call, result ->
                if (call.method == "listen") {
                    h.onListen(call.arguments, EventSink { messenger.send(name, it, null) })
                } else {
                    // Here any method but listen cancels; Flutter's EventChannel cancels only on
                    // cancel.
                    h.onCancel(call.arguments)
                }
                result.success(null)
            }
        })
    }
}
