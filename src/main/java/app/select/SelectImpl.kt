/*
 * Runs one select as a lock-free state machine held in state, which changes only through
 * compare-and-set loops on stateUpdater. When a clause becomes available, trySelectInternal
 * resumes the waiting continuation with that clause, asks the clause to register again while
 * registration is running, or reports cancellation or an earlier selection. invoke is the
 * cancellation handler: it marks the state cancelled unless it is completed, then disposes every
 * clause.
 */
package app.select

import coroutines.CancelHandler
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DisposableHandle
import coroutines.Waiter
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import segments.Segment

internal open class SelectImpl<Result>(override val context: CoroutineContext) :
    CancelHandler(), SelectInstance<Result>, Waiter {
    /**
     * Searched by identity in findClause. invoke disposes these clauses and then sets this to
     * null, after which findClause returns null.
     */
    private var clauses: MutableList<Clause>? = ArrayList(2)

    // Segment this select waits in, together with its index in that segment.
    private var segment: Any? = null

    private var index = -1

    private var result: Any? = noResult()

    /**
     * stateUpdater finds this field by reflection under the name state, so it must stay volatile
     * and keep that name.
     */
    @Volatile
    private var state: Any? = stateRegistered()

    private fun findClause(clauseObject: Any): Clause? {
        val clauses = clauses ?: return null
        return clauses.find { it.obj === clauseObject }
            ?: error("Clause with object $clauseObject is not found")
    }

    // Returns 0 when selected, 1 when the clause must re-register, 2 when cancelled, 3 when already selected.
    private fun trySelectInternal(clauseObject: Any, internalResult: Any?): Int {
        // A failed compare-and-set means another thread changed the state, so the loop reads it
        // again.
        while (true) {
            val curState = stateUpdater.get(this)
            when {
                curState is CancellableContinuation<*> -> {
                    // Null means invoke has already cleared clauses. The next pass then reads the
                    // cancelled state and returns 2.
                    val clause = findClause(clauseObject) ?: continue
                    val onCancellation = clause.createOnCancellationAction(this, internalResult)
                    // The state becomes the chosen Clause before resuming, so any concurrent
                    // caller gets 3. If the resume fails, the result is wiped and 2 is returned.
                    if (stateUpdater.compareAndSet(this, curState, clause)) {
                        result = internalResult
                        if (tryResume(curState, onCancellation)) return 0
                        result = null
                        return 2
                    }
                }

                curState == stateCompleted() || curState is SelectImpl<*>.Clause -> return 3

                curState == stateCancelled() -> return 2

                curState == stateRegistered() -> {
                    // While registration is running, the clause object is recorded, and 1 tells
                    // the caller to register the clause again.
                    if (stateUpdater.compareAndSet(this, curState, listOf(clauseObject))) return 1
                }

                curState is List<*> -> {
                    if (stateUpdater.compareAndSet(this, curState, curState + clauseObject)) return 1
                }

                else -> error("Unexpected state: $curState")
            }
        }
    }

    override fun trySelect(select: Any, internalResult: Any?): Boolean =
        trySelectInternal(select, internalResult) == 0

    override fun invokeOnCancellation(segment: Segment<*>, index: Int) {
        this.segment = segment
        this.index = index
    }

    override fun selectInRegistrationPhase(internalResult: Any?) {
        result = internalResult
    }

    override fun invoke(cause: Throwable?) {
        while (true) {
            val curState = stateUpdater.get(this)
            // A completed select is never cancelled. Otherwise the loop retries until the
            // cancelled state is stored.
            if (curState === stateCompleted()) return
            if (stateUpdater.compareAndSet(this, curState, stateCancelled())) break
        }
        val clauses = clauses ?: return
        clauses.forEach { it.dispose() }
        result = noResult()
        this.clauses = null
    }

    fun trySelectResult(clauseObject: Any, result: Any?): TrySelectResult =
        trySelectResultOf(trySelectInternal(clauseObject, result))

    inner class Clause(
        val obj: Any,
        private val param: Any?,
        val onCancellationConstructor: ((SelectInstance<*>, Any?, Any?) -> ((Throwable) -> Unit))?,
    ) {
        var disposableHandleOrSegment: Any? = null
        var indexInSegment = -1

        fun createOnCancellationAction(select: SelectInstance<*>, internalResult: Any?): ((Throwable) -> Unit)? =
            onCancellationConstructor?.invoke(select, param, internalResult)

        // A segment is told that its slot at indexInSegment is cancelled, and a DisposableHandle
        // is disposed. A null or any other value does nothing.
        fun dispose() {
            val disposableHandleOrSegment = disposableHandleOrSegment
            if (disposableHandleOrSegment is Segment<*>) {
                disposableHandleOrSegment.onCancellation(indexInSegment, null, this@SelectImpl.context)
            } else {
                (disposableHandleOrSegment as? DisposableHandle)?.dispose()
            }
        }
    }

    private companion object {
        private val stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(SelectImpl::class.java, Any::class.java, "state")
    }
}
