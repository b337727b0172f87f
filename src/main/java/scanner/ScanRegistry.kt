/*
 * A process-wide holder. The event channel's listen and cancel swap the sink, and all decoding
 * shares one daemon thread named "scan", wrapped in a CancellableExecutor. Being a daemon thread,
 * it does not keep the JVM alive.
 */
package scanner

import camera.CancellableExecutor
import io.flutter.plugin.common.EventChannel
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Where scan results go (the listening event sink) and the thread frames are decoded on.
 */
object ScanRegistry {
    private var sink: EventChannel.EventSink? = null
    private val executor = CancellableExecutor(Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "scan").apply { isDaemon = true }
    })

    fun getSink(): EventChannel.EventSink? = sink

    fun setSink(sink: EventChannel.EventSink?) {
        this.sink = sink
    }

    fun getExecutor(): Executor = executor
}
