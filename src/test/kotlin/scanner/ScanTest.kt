/*
 * Drives the scan plugin end to end under Robolectric. Each test builds MainActivity, listens on
 * the scan_plugin/result event channel and starts a scan with a mode and a box. It then draws
 * 480x640 pictures, either ZXing barcodes or digit text, and feed turns them into NV21 frames for
 * the preview callback of LastCamera.last's shadow. feed waits for ScanRegistry's executor and
 * idles the main looper, so results holds every event emitted so far, in order.
 */
package scanner

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import cn.com.sj56.knight.Dart
import cn.com.sj56.knight.MainActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LastCamera::class])
class ScanTest {
    private lateinit var dart: Dart
    /**
     * Every event that reaches Dart's side, in arrival order; tests compare the whole list, so an
     * extra or repeated event fails them.
     */
    private val results = ArrayList<Any?>()

    @Before
    fun listen() {
        dart = Dart(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        dart.messenger.setMessageHandler("scan_plugin/result") { event, _ -> results += event }
        dart.call("listen", null, "scan_plugin/result")
    }

    private fun start(mode: Int) {
        // The box spans x 20–460, y 150–350 of the picture, and every drawing below falls inside
        // it: a 400x80 barcode at (40,160) covers x 40–440, y 160–240.
        dart.call("startScan", mapOf("mode" to mode, "left" to 20, "top" to 150, "right" to 460, "bottom" to 350), "scan_plugin")
    }

    /** The upright 480x640 picture the user sees, white, with [draw] applied. */
    private fun picture(draw: (Canvas) -> Unit): Bitmap =
        Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888).also { Canvas(it).apply { drawColor(Color.WHITE); draw(this) } }

    private fun barcode(format: BarcodeFormat, text: String, width: Int, height: Int) = picture { canvas ->
        val matrix = MultiFormatWriter().encode(text, format, width, height)
        val paint = Paint().apply { color = Color.BLACK }
        for (y in 0 until matrix.height) for (x in 0 until matrix.width) {
            // Each set module becomes one black pixel, shifted by (40,160) into the box.
            if (matrix[x, y]) canvas.drawPoint(40f + x, 160f + y, paint)
        }
    }

    private fun digits(vararg lines: String) = picture { canvas ->
        val paint = Paint().apply { color = Color.BLACK; textSize = 40f; isAntiAlias = true }
        // Line i has its baseline at y 200 + 60i, so three lines sit at 200, 260 and 320, above
        // the box's bottom at 350.
        lines.forEachIndexed { i, line -> canvas.drawText(line, 40f, 200f + 60 * i, paint) }
    }

    /** Feeds the pictures as NV21 sensor frames (640x480, rotated 90° from them), one right after another, and waits for their results. */
    private fun feed(vararg pictures: Bitmap) {
        // Each frame holds 640x480 luma bytes and then half as many chroma bytes, 460800 in all;
        // chroma stays 128, meaning no colour, so the frame is grey.
        val frames = pictures.map { picture ->
            ByteArray(640 * 480 * 3 / 2) { 128.toByte() }.also { nv21 ->
                for (y in 0 until 480) for (x in 0 until 640) {
                    // Sensor pixel (x, y) takes picture pixel (479 - y, x): sensor row 0 is the
                    // picture's right-hand column read top to bottom.
                    val c = picture.getPixel(479 - y, x)
                    // White gives luma 255 and black gives 0.
                    nv21[y * 640 + x] = ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000).toByte()
                }
            }
        }
        Thread.sleep(300) // past the recognizer's throttle, which reads the wall clock
        // Frames of one call go in back to back with no pause; the throttle test relies on this,
        // since its code frame follows a blank one at once.
        frames.forEach { shadowOf(LastCamera.last).invokePreviewCallback(it) }
        val done = CountDownLatch(1)
        ScanRegistry.getExecutor().execute { done.countDown() }
        // await gives up after 30 seconds without failing, so a stalled executor shows up as a
        // failed assertion, not a hang.
        done.await(30, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun code128InModeTwoReachesDartOnceEvenAfterAnEmptyFrame() {
        start(2)
        val code = barcode(BarcodeFormat.CODE_128, "SF1234567890", 400, 80)
        // The single expected event shows that a blank frame first changes nothing and that the
        // second identical frame adds nothing.
        feed(picture { })
        feed(code)
        feed(code)
        assertEquals(listOf(mapOf("state" to 1, "code" to "SF1234567890")), results)
    }

    @Test
    fun longDigitRunInModeOneIsAPhone() {
        start(1)
        feed(digits("13812345678"))
        // Phone results are checked only after the looper clock moves 600 ms; the code-only tests
        // assert without that wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(listOf(mapOf("state" to 1, "phone" to listOf("13812345678"))), results)
    }

    @Test
    fun eachModeDecodesOnlyItsFormats() {
        start(3)
        feed(barcode(BarcodeFormat.CODE_128, "SF1234567890", 400, 80))
        assertEquals(emptyList<Any?>(), results)
        feed(barcode(BarcodeFormat.QR_CODE, "https://knight.example/o/42", 180, 180))
        assertEquals(listOf(mapOf("state" to 1, "code" to "https://knight.example/o/42")), results)
    }

    @Test
    fun modeZeroWaitsForBothCodeAndNumber() {
        start(0)
        feed(barcode(BarcodeFormat.CODE_128, "SF1234567890", 400, 80))
        // 1.5 s with only the barcode gives no event; the one event comes after the number and
        // carries both.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals(emptyList<Any?>(), results)
        feed(digits("13812345678"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(listOf(mapOf("state" to 1, "code" to "SF1234567890", "phone" to listOf("13812345678"))), results)
    }

    @Test
    fun onlyRunsOverTenDigitsCountAndARepeatIsKeptOnce() {
        start(1)
        // Ten digits are too few; 11 and 14 digits both count, and the repeated line is listed
        // once.
        feed(digits("1381234567"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(emptyList<Any?>(), results)
        feed(digits("13812345678", "13812345678", "75312345678901"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(listOf(mapOf("state" to 1, "phone" to listOf("13812345678", "75312345678901"))), results)
    }

    @Test
    fun throttledFramesAndFramesAfterStopAreNotDecoded() {
        start(2)
        val code = barcode(BarcodeFormat.CODE_128, "SF1234567890", 400, 80)
        feed(picture { }, code)
        assertEquals(emptyList<Any?>(), results)
        // After stopScan, a frame fed past the throttle still yields nothing.
        dart.call("stopScan", null, "scan_plugin")
        feed(code)
        assertEquals(emptyList<Any?>(), results)
    }
}
