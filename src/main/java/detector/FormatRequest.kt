/*
 * Copies the bitmap's ARGB pixels into an array, wraps them as a ZXing luminance source binarized
 * by HybridBinarizer, and runs a MultiFormatReader limited to the formats mapped from the
 * requested bits. decodeWithState returns a single result, so a scan yields at most one barcode. A
 * ReaderException, which covers the case where no code is found, becomes an empty list.
 */
package detector

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer

/**
 * Decodes the barcodes of the given formats (ML Kit's format bits) in a bitmap and always calls
 * back, with an empty list when none is found.
 */
class FormatRequest(private val formats: IntArray, private val callback: (List<Barcode>) -> Unit) {

    fun scan(bitmap: Bitmap) {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // Bits without an entry in FORMATS are dropped; for example, [1, 8, 256] gives CODE_128
        // and QR_CODE.
        val barcodeFormats = formats.asList().mapNotNull { FORMATS[it] }
        val reader = MultiFormatReader().apply { setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to barcodeFormats)) }
        val source = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        val codes = try {
            listOf(Barcode(reader.decodeWithState(source).text))
        } catch (e: ReaderException) {
            emptyList()
        }
        callback(codes)
    }

    private companion object {
        val FORMATS = mapOf(
            1 to BarcodeFormat.CODE_128,
            2 to BarcodeFormat.CODE_39,
            4 to BarcodeFormat.CODE_93,
            32 to BarcodeFormat.EAN_13,
            64 to BarcodeFormat.EAN_8,
            256 to BarcodeFormat.QR_CODE,
            512 to BarcodeFormat.UPC_A,
            1024 to BarcodeFormat.UPC_E,
        )
    }
}
