/*
 * A Robolectric shadow for Camera that records, in a shared companion field, the camera whose
 * preview started most recently. A test can then feed frames to that camera.
 */
package scanner

import android.hardware.Camera
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCamera

/** Robolectric's camera shadow, keeping the camera last started so a test can feed it frames. */
@Implements(Camera::class)
class LastCamera : ShadowCamera() {
    @RealObject
    private lateinit var camera: Camera

    @Implementation
    override fun startPreview() {
        super.startPreview()
        // Set after super, so last is recorded only once the shadow has started the preview.
        last = camera
    }

    companion object {
        var last: Camera? = null
    }
}
