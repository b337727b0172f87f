/*
 * Connects Dart to the legacy camera API. The "scan_plugin" method channel starts or stops a scan.
 * Starting stores the mode and crop rectangle, opens the camera, records the camera's preview size
 * in the ConfigManager, and attaches a PreviewFrameCallback that passes frames to a new
 * TextRecognizer built with this plugin. The getters expose the mode, the crop rectangle, the
 * running state and the current activity. A non-null camera is the running flag. The event channel
 * only stores or clears the sink in ScanRegistry. finish posts stopScan to the main thread.
 */
package scanner

import android.app.Activity
import android.graphics.Rect
import android.hardware.Camera
import android.os.Handler
import android.os.Looper
import android.util.Size
import app.scan.PreviewFrameCallback
import app.scan.TextRecognizer
import common.AppContext
import config.ConfigManager
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel

/**
 * The scan plugin: "startScan" feeds the back camera's preview frames to a [TextRecognizer],
 * "stopScan" ends it; results go to the listener of "scan_plugin/result".
 */
class ScanPlugin : FlutterPlugin {
    private val configManager = ConfigManager()
    private var camera: Camera? = null
    private var recognizer: TextRecognizer? = null
    private var mode = -1
    private var cropRect = Rect()

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        MethodChannel(binding.binaryMessenger, "scan_plugin").setMethodCallHandler { call, result ->
            when (call.method) {
                "startScan" -> {
                    // The arguments must be a map with Int values for mode, left, top, right and
                    // bottom; a missing key or a value of another type makes the cast throw.
                    startScan(call.arguments as Map<*, *>)
                    result.success(null)
                }
                "stopScan" -> {
                    stopScan()
                    result.success(null)
                }
            }
        }
        EventChannel(binding.binaryMessenger, "scan_plugin/result").setStreamHandler(object : EventChannel.StreamHandler {
            override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
                ScanRegistry.setSink(events)
            }

            override fun onCancel(arguments: Any?) {
                ScanRegistry.setSink(null)
            }
        })
    }

    private fun startScan(args: Map<*, *>) {
        mode = args["mode"] as Int
        cropRect = Rect(args["left"] as Int, args["top"] as Int, args["right"] as Int, args["bottom"] as Int)
        // Camera.open with no argument opens the first back-facing camera.
        val camera = Camera.open()
        val previewSize = camera.parameters.previewSize
        // The size is recorded before the frame callback is attached, so the callback can read it
        // from the first frame.
        configManager.previewSize = Size(previewSize.width, previewSize.height)
        val recognizer = TextRecognizer(this)
        camera.setPreviewCallback(PreviewFrameCallback(configManager, recognizer::onFrame))
        camera.startPreview()
        // The fields are set only after the preview has started, so isRunning stays false if
        // opening or starting throws.
        this.camera = camera
        this.recognizer = recognizer
    }

    private fun stopScan() {
        // The recognizer stops first; the callback is then detached before release, so no frame is
        // delivered to a recognizer that has been cleared.
        recognizer?.stop()
        recognizer = null
        camera?.run {
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
    }

    fun getMode(): Int = mode

    fun isRunning(): Boolean = camera != null

    fun getCropRect(): Rect = cropRect

    fun getActivity(): Activity? = AppContext.getInstance().currentActivity

    /**
     * A full result was sent: the scan ends as "stopScan" ends it, on the main thread.
     */
    fun finish() {
        // Posting runs stopScan on the main thread, whichever thread calls finish.
        Handler(Looper.getMainLooper()).post { stopScan() }
    }
}
