/*
 * Checks createCoroutineUnintercepted with a receiver. The coroutine does nothing until it is
 * resumed with Unit; it then runs the block on its receiver and delivers either the result or the
 * thrown exception to the completion. Recorder captures whatever it is resumed with, and
 * Interceptor counts interceptContinuation calls.
 */
package coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/**
 * Has no suspension point, so it completes within the first resume.
 */
private suspend fun String.shout(): String = uppercase() + "!"

class CoroutineIntrinsicsTest {
    private class Recorder<T>(override val context: CoroutineContext = EmptyCoroutineContext) : Continuation<T> {
        var result: Result<T>? = null
        override fun resumeWith(result: Result<T>) {
            this.result = result
        }
    }

    private class Interceptor : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
        var intercepted = 0
        override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> {
            // Returns the same continuation, so interception is only counted and changes nothing
            // else.
            intercepted++
            return continuation
        }
    }

    @Test
    fun runsTheBlockOnItsReceiverAndCompletes() {
        val completion = Recorder<Int>()
        val block: suspend String.() -> Int = { length }
        // Resuming starts the body, and "knight" has length 6.
        block.createCoroutineUnintercepted("knight", completion).resumeWith(Result.success(Unit))
        assertEquals(Result.success(6), completion.result)
    }

    @Test
    fun suspendFunctionObjectsRunInAnEmptyOrAnotherContext() {
        val function: suspend String.() -> String = String::shout
        val empty = Recorder<String>()
        function.createCoroutineUnintercepted("go", empty).resumeWith(Result.success(Unit))
        assertEquals(Result.success("GO!"), empty.result)

        val interceptor = Interceptor()
        val other = Recorder<String>(interceptor)
        val coroutine = function.createCoroutineUnintercepted("go", other)
        // intercepted asks the interceptor in the completion's context once, which the count below
        // confirms.
        coroutine.intercepted().resumeWith(Result.success(Unit))
        assertEquals(Result.success("GO!"), other.result)
        assertEquals(1, interceptor.intercepted)
    }

    @Test
    fun failuresCompleteTheCompletion() {
        val boom = IllegalStateException("boom")
        val completion = Recorder<Int>()
        val block: suspend Unit.() -> Int = { throw boom }
        block.createCoroutineUnintercepted(Unit, completion).resumeWith(Result.success(Unit))
        assertSame(boom, completion.result!!.exceptionOrNull())

        val function: suspend String.() -> String = String::shout
        val failed = Recorder<String>()
        // The test expects a failure passed to the first resume to complete the completion with
        // that same exception.
        function.createCoroutineUnintercepted("go", failed).resumeWith(Result.failure(boom))
        assertSame(boom, failed.result!!.exceptionOrNull())
    }
}
