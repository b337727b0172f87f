/*
 * Stand-in for RenderScript's computing (stubs/): a Robolectric shadow, registered in
 * robolectric.properties, that converts the NV21 bytes of its input allocation into the ARGB
 * pixels of the output allocation, as ScriptIntrinsicYuvToRGB does on a device.
 */
package shadows;

import android.renderscript.Allocation;
import android.renderscript.ScriptIntrinsicYuvToRGB;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(ScriptIntrinsicYuvToRGB.class)
public class ShadowYuvToRGB {
    private Allocation input;

    @Implementation
    protected void setInput(Allocation allocation) {
        input = allocation;
    }

    @Implementation
    protected void forEach(Allocation output) {
        int width = output.getType().getX();
        int height = output.getType().getY();
        byte[] nv21 = ((ShadowAllocation) Shadow.extract(input)).bytes;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int luma = nv21[y * width + x] & 0xff;
                int uv = width * height + (y / 2) * width + (x & ~1);
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                int r = clamp(luma + 1.402f * v);
                int g = clamp(luma - 0.344f * u - 0.714f * v);
                int b = clamp(luma + 1.772f * u);
                pixels[y * width + x] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        ((ShadowAllocation) Shadow.extract(output)).pixels = pixels;
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
