/*
 * Finds codes and long digit runs in camera preview frames and reports them once the current scan
 * mode's completion rule holds. onFrame lets through at most one frame per 300 ms and queues it on
 * the ScanRegistry executor. There the frame is converted from YUV to a rotated bitmap, cropped to
 * the plugin's crop rect and passed to FormatRequest, TextRequest or both, depending on mode.
 * Their callbacks fill one shared ScanResult, and finishIfDone checks it against the mode, posts
 * the map to the ScanRegistry sink on the main thread, clears it and calls the plugin's finish.
 * Only the DONE state set by stop makes onFrame ignore frames; SUCCESS just records that a result
 * went out.
 */
package app.scan

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicYuvToRGB
import android.renderscript.Type
import camera.ImageSize
import com.google.mlkit.vision.text.Text
import detector.Barcode
import detector.FormatRequest
import detector.TextRequest
import java.lang.ref.WeakReference
import scanner.ScanPlugin
import scanner.ScanRegistry

class TextRecognizer(private val mScanPlugin: ScanPlugin) {

    private enum class ScanState { PREVIEW, SUCCESS, DONE }

    // ── 状态 ──────────────────────────────────────────────
    private val weakSelf: WeakReference<TextRecognizer> = WeakReference(this)
    /**
     * Set at construction, so a frame arriving within 300 ms of creation is not decoded.
     */
    private var lastFrameTime: Long    = System.currentTimeMillis()
    private var state: ScanState       = ScanState.PREVIEW
    private var resultHolder: ScanResult = ScanResult()
    private var renderScript: RenderScript? = null

    fun onFrame(data: ByteArray, frameMetadata: ImageSize) {
        if (weakSelf.get() == null ||
            state == ScanState.DONE || !mScanPlugin.isRunning()) return

        val now = System.currentTimeMillis()
        // A frame that comes too soon is not decoded but still re-runs the completion check; for
        // frames at 100, 250 and 350 ms after the last processed one, the first two only check and
        // the third is processed and resets the clock.
        if (now - lastFrameTime < 300L) {
            finishIfDone()
            return
        }
        lastFrameTime = now
        runInBackground { processFrame(this, data, frameMetadata) }
    }

    // ── 外部控制 ──────────────────────────────────────────
    fun stop() {
        // DONE is set first so that onFrame rejects new frames before the result is cleared.
        state = ScanState.DONE
        resultHolder.clear()
        // Destroyed on the decode thread, after the frames already queued there.
        runInBackground { renderScript?.destroy() }
    }

    // ── 帧处理 ────────────────────────────────────────────
    private fun processFrame(
        textRecognizer: TextRecognizer,
        data: ByteArray,
        size: ImageSize
    ) {
        // With mode -1 the queued frame is dropped before any conversion.
        if (textRecognizer.getScanMode() == -1) return

        val bitmap = convertYuvToBitmap(data, size)
        // The crop rect refers to the rotated bitmap and must lie inside it, because
        // Bitmap.createBitmap throws for a region that runs past the source edges.
        val cropRect: Rect = textRecognizer.mScanPlugin.getCropRect()
        val cropped = Bitmap.createBitmap(
            bitmap,
            cropRect.left, cropRect.top,
            cropRect.width(), cropRect.height(),
            null, false
        )
        if (!bitmap.isRecycled) bitmap.recycle()

        // Codes are searched only in modes that have a format list, and only while no non-blank
        // code is held; mode 1 has no list.
        textRecognizer.getFormats()?.also { formats ->
            if (resultHolder.getCode().isNullOrBlank()) {
                FormatRequest(formats, {
                    texts -> textRecognizer.onScanResults(texts)
                }).scan(cropped)
            }
        }

        // Text is read for phones only in modes 0 and 1, and only until at least one phone has
        // been collected.
        if (textRecognizer.shouldAutoFinish() && resultHolder.getPhones().isEmpty()) {
            TextRequest({
                    recognizedText -> textRecognizer.extractDigits(recognizedText)
            }).scan(cropped)
        }
    }

    // 各扫描模式对应的条码格式
    private fun getFormats() = when (getScanMode()) {
        // Modes 0 and 2 share one format list, and mode 5 adds a fourth value to that list.
        0, 2 -> intArrayOf(2, 4, 1)
        3    -> intArrayOf(256)
        4    -> intArrayOf(64, 32, 512, 1024)
        5    -> intArrayOf(2, 4, 1, 256)
        else -> null
    }

    private fun getScanMode(): Int {
        // Not cached, so each call reads the plugin's current mode.
        return mScanPlugin.getMode()
    }

    private fun getWeakSelf(): TextRecognizer? {
        return weakSelf.get()
    }

    private fun onScanResults(barcodes: List<Barcode>) {
        // Duplicate values are removed while detection order is kept, so with several different
        // codes in one frame the first one detected is stored, replacing any earlier code.
        val codes = barcodes.mapNotNull { it.rawValue }.toSet()
        if (codes.isNotEmpty()) resultHolder.setCode(codes.first())
        // 无论本帧是否识别到二维码，都调用 finishIfDone()
        finishIfDone()
    }

    private fun extractDigits(text: Text) {
        val rawList = text.textBlocks
            .flatMap { block ->
                block.lines.map { line ->
                    line.text.filter { it.isDigit() }
                }
            }

        // The digits on each line are joined first: a line "12 3456 7890" gives "1234567890",
        // which has 10 digits and is dropped, while a run of 11 or more digits is kept.
        val phoneNumbers = rawList
            .filter { it.isNotEmpty() && it.length > 10 }  // 仅保留超过 10 位的数字

        // The holder is a set, so a number read again in a later frame is not added twice.
        resultHolder.getPhones().addAll(phoneNumbers)
        // The completion check runs 600 ms later on the main thread instead of at once.
        rescheduleFinish(this)
    }

    private fun rescheduleFinish(textRecognizer: TextRecognizer) {
        Handler(Looper.getMainLooper()).postDelayed(
            { textRecognizer.getWeakSelf()?.finishIfDone() },
            600L
        )
    }

    private fun shouldAutoFinish() = getScanMode() == 0 || getScanMode() == 1

    // ── 工具 ──────────────────────────────────────────────
    private fun convertYuvToBitmap(bytes: ByteArray, size: ImageSize): Bitmap {
        val w        = size.width
        val h        = size.height
        // The format field of the frame metadata is used as the rotation angle in degrees.
        val rotation = size.format

        val bitmap     = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val allocation = yuvToRgbAllocation(w, h, bytes)
        allocation.copyTo(bitmap)
        allocation.destroy()

        val matrix  = Matrix().apply { postRotate(rotation.toFloat()) }
        // A 90 or 270 degree rotation swaps the dimensions, so a 640x480 frame becomes 480x640.
        val rotated = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true)
        if (!bitmap.isRecycled) bitmap.recycle()
        return rotated
    }

    private fun yuvToRgbAllocation(w: Int, h: Int, bytes: ByteArray): Allocation {
        // The RenderScript context is created on the first frame and kept until stop(). This throws
        // if getActivity() returns null.
        val rs        = renderScript ?: RenderScript.create(mScanPlugin.getActivity()!!).also { renderScript = it }
        // The input is a flat byte buffer holding the whole frame, which the YUV intrinsic reads
        // as NV21; the output is a w by h RGBA grid that copyTo later writes into the ARGB_8888
        // bitmap.
        val yuvAlloc  = Allocation.createTyped(
            rs, Type.Builder(rs, Element.U8(rs)).setX(bytes.size).create(), Allocation.USAGE_SCRIPT
        )
        val rgbAlloc  = Allocation.createTyped(
            rs, Type.Builder(rs, Element.RGBA_8888(rs)).setX(w).setY(h).create(), Allocation.USAGE_SCRIPT
        )

        yuvAlloc.copyFrom(bytes)

        // A new intrinsic is created and destroyed for every frame; only the RenderScript context
        // is reused.
        ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs)).apply {
            setInput(yuvAlloc)
            forEach(rgbAlloc)
            destroy()
        }

        yuvAlloc.destroy()
        // The caller owns the returned allocation and destroys it after copying it into the
        // bitmap.
        return rgbAlloc
    }

    private fun runInBackground(block: () -> Unit) {
        ScanRegistry.getExecutor().execute(block)
    }

    private fun runOnMain(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    // ── 完成判定 ──────────────────────────────────────────
    private fun finishIfDone() {
        val textRecognizer = weakSelf.get() ?: return
        // Mode 0 finishes only with a code and at least one phone, because a code alone is caught
        // by the check below; mode 1 needs a phone, and modes 2 to 5 need a code with no phones.
        val finished = when (getScanMode()) {
            0    -> resultHolder.hasCodeAndPhones() || resultHolder.hasCodeOnly()
            1    -> resultHolder.getPhones().isNotEmpty()
            2, 3, 4, 5 -> resultHolder.hasCodeOnly()
            else -> false
        }
        // Checks keep being posted every 1500 ms while mode 0 holds only a code, and stop when a
        // phone arrives or when stop clears the result.
        if (getScanMode() == 0 && resultHolder.hasCodeOnly()){
            rescheduleCheck(textRecognizer)
            return
        }
        if (finished) {
            // The map is built before the clear below because it is sent later on the main thread;
            // for example, mode 1 with one phone gives state 1 and a phone list.
            val payload = resultHolder.toMap(getScanMode())
            state = ScanState.SUCCESS
            runOnMain { sendResult(payload) }
            resultHolder.clear()
            mScanPlugin.finish()
        }
    }

    private fun rescheduleCheck(textRecognizer: TextRecognizer) {
        Handler(Looper.getMainLooper()).postDelayed(
            {
                textRecognizer.getWeakSelf()?.finishIfDone()
            },
            1500L
        )
    }

    private fun sendResult(data: Any) {
        // Does nothing when ScanRegistry has no sink.
        ScanRegistry.getSink()?.success(data)
    }
}
