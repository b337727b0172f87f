/*
 * Traces the state value of ScanResult.toMap: 0 when empty, -1 for a code alone with argument 0, 1
 * once argument 2 is passed or a phone is present, and 0 again after clear.
 */
package app.scan

import org.junit.Assert.assertEquals
import org.junit.Test

class ScanResultTest {
    @Test
    fun stateTellsWhatIsHeld() {
        val result = ScanResult()
        assertEquals(mapOf("state" to 0), result.toMap(0))
        result.setCode("SF1")
        assertEquals(mapOf("state" to -1, "code" to "SF1"), result.toMap(0))
        assertEquals(mapOf("state" to 1, "code" to "SF1"), result.toMap(2))
        result.getPhones().add("13812345678")
        assertEquals(mapOf("state" to 1, "code" to "SF1", "phone" to listOf("13812345678")), result.toMap(0))
        result.clear()
        assertEquals(mapOf("state" to 0), result.toMap(1))
    }
}
