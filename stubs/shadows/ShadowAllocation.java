/*
 * Stand-in for RenderScript's computing (stubs/): a Robolectric shadow, registered in
 * robolectric.properties. Under Robolectric RenderScript runs but computes nothing; this
 * allocation keeps the bytes copied into it and the pixels that ShadowYuvToRGB computes.
 */
package shadows;

import android.graphics.Bitmap;
import android.renderscript.Allocation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Allocation.class)
public class ShadowAllocation {
    byte[] bytes;
    int[] pixels;

    @Implementation
    protected void copyFrom(byte[] data) {
        bytes = data.clone();
    }

    @Implementation
    protected void copyTo(Bitmap bitmap) {
        // Without computed pixels the bitmap is left as it is, whereas a real allocation copies
        // its contents out.
        if (pixels != null) {
            bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
    }
}
