/*
 * Stand-in for Flutter's Android embedding (stubs/): a method call travels as a MethodCall object
 * and its answer as the value given to Result.success.
 */
package io.flutter.plugin.common

class MethodCall(@JvmField val method: String, @JvmField val arguments: Any?)

class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {

    /**
     * Unlike Flutter's Result, there is no error or notImplemented; only success can answer.
     */
    fun interface Result {
        fun success(result: Any?)
    }

    fun interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    fun setMethodCallHandler(handler: MethodCallHandler?) {
        messenger.setMessageHandler(name, handler?.let { h ->
            { message, reply -> h.onMethodCall(message as MethodCall, Result { reply(it) }) }
        })
    }

    @JvmOverloads
    fun invokeMethod(method: String, arguments: Any?, callback: Result? = null) {
        messenger.send(name, MethodCall(method, arguments), callback?.let { c -> { c.success(it) } })
    }
}
