/*
 * Collects one scanned code and a set of phone strings kept in insertion order, and turns them
 * into a map with a state value for sending.
 */
package app.scan

class ScanResult(
    private var code: String? = null,
    private val phone: LinkedHashSet<String> = LinkedHashSet()
) {
    fun getCode() = code
    fun getPhones() = phone

    private fun hasCode() = !code.isNullOrBlank()

    fun hasCodeOnly() = hasCode() && phone.isEmpty()

    fun hasCodeAndPhones() = hasCode() && phone.isNotEmpty()

    private fun hasAnyResult() = hasCode() || phone.isNotEmpty()

    /**
     * For id 0 with a non-blank code and no phones the state is -1, for any other result it is 1,
     * and with nothing collected it is 0; for example, a code plus one phone gives 1.
     */
    private fun computeState(id: Int): Int = when {
        hasCodeOnly() && id == 0 -> -1
        hasAnyResult()       ->  1
        else                 ->  0
    }

    fun clear() {
        code = null
        phone.clear()
    }

    fun setCode(v: String?) {
        code = v
    }

    fun toMap(id: Int): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>("state" to computeState(id))
        code?.takeIf { it.isNotEmpty() }?.let   { map["code"]  = it }
        if (phone.isNotEmpty())                 { map["phone"] = ArrayList(phone) }
        return map
    }
}
