/*
 * Stand-in for Flutter's Android embedding (stubs/): holds both ends of the in-process messenger.
 * The app uses binaryMessenger; a run plays Dart's side through dartMessenger.
 */
package io.flutter.embedding.engine.dart

import io.flutter.plugin.common.BinaryMessenger

class DartExecutor {
    private val appEnd = End()
    private val dartEnd = End()

    val binaryMessenger: BinaryMessenger get() = appEnd
    val dartMessenger: BinaryMessenger get() = dartEnd

    init {
        appEnd.peer = dartEnd
        dartEnd.peer = appEnd
    }

    private class End : BinaryMessenger {
        lateinit var peer: End
        private val handlers = HashMap<String, (Any?, (Any?) -> Unit) -> Unit>()
        private val waiting = HashMap<String, MutableList<Pair<Any?, (Any?) -> Unit>>>()

        /**
         * Delivery and reply happen at once on the sender's thread, whereas Flutter's messenger
         * passes messages between threads asynchronously.
         */
        override fun send(channel: String, message: Any?, reply: ((Any?) -> Unit)?) {
            peer.receive(channel, message) { reply?.invoke(it) }
        }

        private fun receive(channel: String, message: Any?, reply: (Any?) -> Unit) {
            val handler = handlers[channel]
            if (handler != null) handler(message, reply)
            else waiting.getOrPut(channel) { ArrayList() }.add(message to reply)
        }

        override fun setMessageHandler(channel: String, handler: ((Any?, (Any?) -> Unit) -> Unit)?) {
            if (handler == null) {
                handlers.remove(channel)
                return
            }
            handlers[channel] = handler
            waiting.remove(channel)?.forEach { (message, reply) -> handler(message, reply) }
        }
    }
}
