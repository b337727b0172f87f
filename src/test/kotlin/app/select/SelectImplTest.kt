/*
 * Exercises the trySelect outcomes of SelectImpl: during the registration phase every clause is
 * told to reregister, and once invoke cancels the select, every attempt reports CANCELLED.
 */
package app.select

import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class SelectImplTest {
    /**
     * JUnit creates a new test instance for each method, so each test starts from a fresh select.
     */
    private val select = SelectImpl<Unit>(EmptyCoroutineContext)

    @Test
    fun whileRegisteringEachClauseMustReregister() {
        select.selectInRegistrationPhase("value")
        assertFalse(select.trySelect("a", null))
        assertEquals(TrySelectResult.REREGISTER, select.trySelectResult("b", null))
        assertEquals(TrySelectResult.REREGISTER, select.trySelectResult("a", null))
    }

    @Test
    fun afterCancellationEveryAttemptIsCancelled() {
        select.trySelect("a", null)
        select.invoke(IllegalStateException())
        assertFalse(select.trySelect("a", null))
        assertEquals(TrySelectResult.CANCELLED, select.trySelectResult("b", null))
    }
}
