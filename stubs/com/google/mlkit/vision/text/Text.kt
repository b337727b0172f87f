/*
 * Stand-in for ML Kit's text recognition (stubs/): the recognized text as blocks of lines.
 */
package com.google.mlkit.vision.text

/**
 * ML Kit's Text also carries the full text and bounding boxes; this keeps only lines.
 */
class Text(val textBlocks: List<TextBlock>) {
    class TextBlock(val lines: List<Line>)

    class Line(val text: String)
}
