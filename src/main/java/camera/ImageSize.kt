/*
 * Holds an image's width, height and format, defaulting to zero sizes and ImageFormat.UNKNOWN.
 */
package camera

import android.graphics.ImageFormat
import android.util.Size

class ImageSize(
    val width: Int = 0,
    val height: Int = 0,
    val format: Int = ImageFormat.UNKNOWN
) {
    constructor(size: Size, format: Int) : this(size.width, size.height, format)
}
