package com.galridor.scan_plugin.camera

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.TextureView
import android.view.View

/**
 * A [TextureView] that can be adjusted to a specified aspect ratio.
 *
 * <p>Creates a new instance.
 *
 * @param context constructor params passed to [TextureView].
 * @param attrs constructor params passed to [TextureView].
 * @param defStyle constructor params passed to [TextureView].
 * @param defaultSize a size used instead of the measured size; if null the measured size is used
 * @param previewSize set the previewSize to scale the texture view so that there is no
 * distortion of the image.
 */
open class AutoFitTextureView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    private val defaultSize: Size?,
    private var previewSize: Size?
) : TextureView(context, attrs, defStyle) {

    init {
        // The framework reads the keep-screen-on flag, not the getter below.
        setKeepScreenOn(true)
    }

    /**
     * Always true, so the screen stays on while this view is shown.
     */
    override fun getKeepScreenOn(): Boolean {
        return true
    }
    /**
     * Scale the [AutoFitTextureView] so that it fits entirely into its parent while
     * maintaining its original aspect ratio. After calling this function, one dimension of the
     * view will be of the exact size as its parent.
     */
    private fun fitAspectRatio(size: Size, aspectRatio: Size): Size {
        val widthToFitOriginalHeight = size.width
        val heightToFitOriginalWidth = size.height
        // Worked example with size 1080x1920 and aspect 1920x1080: 1.78 > 0.5625, so the result is
        // 1080x607 (1080*1080/1920, truncated). With aspect 9x32 (0.28), the result is 540x1920.
        val widthRatio = aspectRatio.width.toFloat() / aspectRatio.height
        val originalRatio = size.width.toFloat() / size.height
        return if (widthRatio > originalRatio)
            Size(widthToFitOriginalHeight, widthToFitOriginalHeight * aspectRatio.height / aspectRatio.width)
        else
            Size(heightToFitOriginalWidth * aspectRatio.width / aspectRatio.height, heightToFitOriginalWidth)
    }

    private fun createSize(width: Int, height: Int): Size {
        return Size(width, height)
    }
    /**
     * super.onMeasure runs first, and its result is always replaced by setMeasuredDimension below.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // When set, defaultSize replaces the measure-spec sizes.
        var finalSize = defaultSize
        if (finalSize == null) {
            val width = View.MeasureSpec.getSize(widthMeasureSpec)
            val height = View.MeasureSpec.getSize(heightMeasureSpec)
            finalSize = createSize(width, height)
        }
        previewSize?.let {
            // A zero preview size would divide by zero in fitAspectRatio, so it falls back to
            // finalSize.
            if (it != ZERO_SIZE) {
                val fitSizeToParent = fitAspectRatio(size = finalSize, aspectRatio = it)
                setMeasuredDimension(fitSizeToParent.width, fitSizeToParent.height)
                return
            }

        }
        setMeasuredDimension(finalSize.width, finalSize.height)
    }
    constructor(context: Context) :this(context,null,0,null,null)
    // 静态常量
    companion object {
        private val ZERO_SIZE = Size(0, 0)
    }
}
