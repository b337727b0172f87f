/*
 * Supplies the identity markers a select uses for its states and its "no result" value, resumes a
 * suspended select's continuation, and maps internal integer outcomes to TrySelectResult. The
 * markers are distinct objects, so state checks must compare by identity; their names only help
 * when printing.
 */
@file:OptIn(InternalCoroutinesApi::class)

package app.select

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * A marker that compares only by identity and prints its name.
 */
private class Marker(private val name: String) {
    override fun toString() = name
}

private val NO_RESULT = Marker("NO_RESULT")
private val STATE_REG = Marker("STATE_REG")
private val STATE_COMPLETED = Marker("STATE_COMPLETED")
private val STATE_CANCELLED = Marker("STATE_CANCELLED")

internal fun noResult(): Any = NO_RESULT
internal fun stateRegistered(): Any = STATE_REG
internal fun stateCompleted(): Any = STATE_COMPLETED
internal fun stateCancelled(): Any = STATE_CANCELLED

/**
 * Resumes the waiting select with Unit; false when it was already resumed or cancelled.
 */
@Suppress("UNCHECKED_CAST")
internal fun tryResume(continuation: CancellableContinuation<*>, onCancellation: ((Throwable) -> Unit)?): Boolean {
    val cont = continuation as CancellableContinuation<Unit>
    // The three-argument cancellation handler drops its extra arguments and passes only the cause
    // to onCancellation; tryResume gives a token only when this call wins the resume.
    val token = cont.tryResume(Unit, null, onCancellation?.let { action -> { cause, _, _ -> action(cause) } })
        ?: return false
    // completeResume must follow a successful tryResume with that same token to finish the resume.
    cont.completeResume(token)
    return true
}

enum class TrySelectResult { SUCCESSFUL, REREGISTER, CANCELLED, ALREADY_SELECTED }

/**
 * Codes 0 to 3 map in declaration order; any other value throws IllegalStateException through
 * error.
 */
internal fun trySelectResultOf(trySelectInternalResult: Int): TrySelectResult = when (trySelectInternalResult) {
    0 -> TrySelectResult.SUCCESSFUL
    1 -> TrySelectResult.REREGISTER
    2 -> TrySelectResult.CANCELLED
    3 -> TrySelectResult.ALREADY_SELECTED
    else -> error("Unexpected internal result: $trySelectInternalResult")
}
