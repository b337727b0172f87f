/*
 * ScanPlugin.startScan assigns previewSize from the opened camera's parameters.
 */
package config

import android.util.Size

/**
 * Camera settings the scan pipeline reads; the preview size stays null until the camera is open.
 */
class ConfigManager {
    var previewSize: Size? = null
}
