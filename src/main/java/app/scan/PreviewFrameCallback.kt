/*
 * Forwards each camera preview frame to the listener, together with the configured preview size
 * and the current rotation, and drops frames while no preview size is set.
 */
package app.scan

import android.hardware.Camera
import camera.ImageSize
import config.ConfigManager

class PreviewFrameCallback(
    private val mConfigManager: ConfigManager,
    private val frameListener: ((ByteArray, ImageSize) -> Unit)?
) : Camera.PreviewCallback {

    /**
     * Used for every frame until setRotation changes it.
     */
    private var rotation = 90

    fun setRotation(angle: Int) { rotation = angle }

    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        val size = mConfigManager.previewSize ?: return
        frameListener?.invoke(data, ImageSize(size, rotation))
    }
}
