/*
 * Subclasses supply invoke, which receives the cancellation cause or null.
 */
package coroutines

/**
 * Runs when the coroutine it is registered with is cancelled.
 */
abstract class CancelHandler {
    abstract fun invoke(cause: Throwable?)
}
