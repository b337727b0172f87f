/*
 * Uses a minimal Cell subclass to check that clone goes through copy and copyFrom, which yields a
 * distinct object whose fields print the same, and that mccInt and mncInt parse the codes as
 * numbers. A code that cannot be parsed gives 0, and each failure is logged under the CellInfo
 * tag.
 */
package cell

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CellInfoTest {
    private class Cell : CellInfo(true, false) {
        override fun copy(): CellInfo = Cell().also { it.copyFrom(this) }
    }

    @Test
    fun copiesEveryFieldAndClonesThroughCopy() {
        val cell = Cell().apply {
            mcc = "460"; mnc = "01"; signalStrength = -80; asuLevel = 16
            lastUpdateSystemMillis = 1; lastUpdateUtcMillis = 2; age = 3
        }
        val clone = cell.clone() as CellInfo
        assertNotSame(cell, clone)
        assertEquals(cell.toString(), clone.toString())
        assertEquals(460, clone.mccInt)
        assertEquals(1, clone.mncInt)
    }

    @Test
    fun badCodesGiveZeroAndAreLogged() {
        val cell = Cell().apply { mcc = "46x" }
        assertEquals(0, cell.mccInt)
        assertEquals(0, cell.mncInt)
        // Two failures are expected, one from each getter.
        assertEquals(2, ShadowLog.getLogsForTag("CellInfo").count { it.throwable is NumberFormatException })
    }
}
