/*
 * Stand-in for ML Kit's text recognition (stubs/): ML Kit is not served here, so the OCR is handed
 * on to Tesseract's command line (Debian's tesseract-ocr). Paragraphs become blocks.
 */
package com.google.mlkit.vision.text

import android.graphics.Bitmap
import java.io.File

object TextRecognition {
    fun getClient(): TextRecognizer = TextRecognizer()
}

class TextRecognizer internal constructor() {

    /**
     * This takes a Bitmap and returns at once, whereas ML Kit's process takes an InputImage and
     * returns a Task.
     */
    fun process(bitmap: Bitmap): Text {
        val image = File.createTempFile("ocr", ".png")
        try {
            image.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val process = ProcessBuilder("tesseract", image.path, "stdout", "--psm", "6")
                .redirectError(ProcessBuilder.Redirect.DISCARD)
                .start()
            val output = process.inputStream.bufferedReader().readText()
            process.waitFor()
            val blocks = output.split(Regex("\n\\s*\n"))
                .map { block -> block.lines().filter { it.isNotBlank() }.map { Text.Line(it.trim()) } }
                .filter { it.isNotEmpty() }
                .map { Text.TextBlock(it) }
            return Text(blocks)
        } finally {
            image.delete()
        }
    }
}
