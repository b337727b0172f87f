/*
 * Subclasses decide how a slot index is released, given the cancellation cause and the coroutine
 * context.
 */
package segments

import kotlin.coroutines.CoroutineContext

/**
 * A block of waiter slots; a slot whose waiter is cancelled is released through [onCancellation].
 */
abstract class Segment<S> {
    abstract fun onCancellation(index: Int, cause: Throwable?, context: CoroutineContext)
}
