/*
 * Hands the bitmap to ML Kit's default text recognition client and forwards what process returns
 * to the callback.
 */
package detector

import android.graphics.Bitmap
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition

/**
 * Reads the text in a bitmap and calls back with it.
 */
class TextRequest(private val callback: (Text) -> Unit) {

    fun scan(bitmap: Bitmap) {
        callback(TextRecognition.getClient().process(bitmap))
    }
}
