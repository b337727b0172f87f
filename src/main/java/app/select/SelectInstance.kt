package app.select

import kotlin.coroutines.CoroutineContext

/**
 * Internal representation of a `select` instance.
 */
public interface SelectInstance<in R> {
    /**
     * Returns context for this selector.
     */
    public val context: CoroutineContext

    /**
     * Tries to select this instance for the clause identified by [select].
     *
     * @return `true` when the selection succeeded.
     */
    public fun trySelect(select: Any, internalResult: Any?): Boolean

    /**
     * Stores the [internalResult] supplied while the clause is being registered.
     */
    public fun selectInRegistrationPhase(internalResult: Any?)
}
