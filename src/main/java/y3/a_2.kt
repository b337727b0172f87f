package y3

/**
 * One decoded barcode; [a] gives its text.
 */
class a_2(private val text: String?) {
    fun a(): String? = text
}
