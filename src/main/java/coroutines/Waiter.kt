/*
 * Implementations learn the segment and the slot index that they occupy.
 */
package coroutines

import segments.Segment

/**
 * Something that waits in a slot of a [Segment] and must learn where, to be released on
 * cancellation.
 */
interface Waiter {
    fun invokeOnCancellation(segment: Segment<*>, index: Int)
}
