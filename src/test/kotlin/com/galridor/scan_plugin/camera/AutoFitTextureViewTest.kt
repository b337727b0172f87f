/*
 * Measures an AutoFitTextureView under exact 1080 by 1920 specs and checks the size it settles on
 * for a given default size and preview size.
 */
package com.galridor.scan_plugin.camera

import android.util.Size
import android.view.View.MeasureSpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AutoFitTextureViewTest {
    private fun measured(defaultSize: Size?, previewSize: Size?): Size {
        val view = AutoFitTextureView(RuntimeEnvironment.getApplication(), null, 0, defaultSize, previewSize)
        view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        return Size(view.measuredWidth, view.measuredHeight)
    }

    @Test
    fun fitsThePreviewAspectRatioInsideItsSize() {
        // With a 1920x1080 preview, the width stays 1080 and the height is 1080*1080/1920 = 607.5,
        // truncated to 607.
        assertEquals(Size(1080, 607), measured(null, Size(1920, 1080)))
        // A 9:32 preview is narrower than the view, so the height stays 1920 and the width is
        // 1920*9/32 = 540.
        assertEquals(Size(540, 1920), measured(null, Size(9, 32)))
        assertEquals(Size(1080, 607), measured(Size(1080, 1920), Size(1920, 1080)))
    }

    @Test
    fun withoutAPreviewItTakesItsDefaultOrMeasuredSize() {
        assertEquals(Size(1080, 1920), measured(null, null))
        // A zero preview size counts as no preview, so the default 720x1280 is used.
        assertEquals(Size(720, 1280), measured(Size(720, 1280), Size(0, 0)))
    }
}
