/*
 * Turns a suspending lambda with receiver into a continuation that must be resumed with Unit to
 * start it. It also supplies a helper that adds interception only for ContinuationImpl. A compiled
 * suspend lambda builds its own state machine. Any other function gets a small two-state wrapper
 * that calls it as a plain two-argument function on the first resume and passes its result through
 * on the second. The wrapper's base class depends on whether the completion's context is empty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

/**
 * Transforms given suspending function into [Continuation].
 * [completion] continuation is invoked directly if completed synchronously,
 * without going through a continuation interceptor.
 */
fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
        receiver: R, completion: Continuation<T>
): Continuation<Unit> {
    // Passes completion through the coroutine debug probe hook, and both branches use the returned
    // continuation as their completion.
    val probeCompletion = probeCoroutineCreated(completion)
    // A compiled suspend lambda creates its own state machine, bound to receiver, through create.
    return if (this is BaseContinuationImpl)
        create(receiver, probeCompletion)
    else {
        val context = probeCompletion.context
        // An empty context has no interceptor, so the restricted base is used, and it only accepts
        // an empty context.
        if (context === EmptyCoroutineContext)
            object : RestrictedContinuationImpl(probeCompletion as Continuation<Any?>) {
                // 0 means not started, 1 means the lambda has been invoked, and 2 means done; a
                // third resume throws.
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            // If the starting resume carried an exception, this rethrows it and
                            // the lambda never runs.
                            result.getOrThrow()
                            (this@createCoroutineUnintercepted as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                        }
                        // Reached when the lambda suspended and later resumed this continuation;
                        // its value or exception becomes the coroutine's result.
                        1 -> {
                            label = 2
                            result.getOrThrow()
                        }
                        else -> error("This coroutine had already completed")
                    }
            }
        else
            object : ContinuationImpl(probeCompletion as Continuation<Any?>, context) {
                /**
                 * Same state machine as above, but ContinuationImpl keeps the context so that
                 * intercepted() can find its interceptor.
                 */
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            result.getOrThrow()
                            (this@createCoroutineUnintercepted as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                        }
                        1 -> {
                            label = 2
                            result.getOrThrow()
                        }
                        else -> error("This coroutine had already completed")
                    }
            }
    }
}

/**
 * Intercepts this continuation when it is a [ContinuationImpl], otherwise returns it unchanged.
 */
fun <T> Continuation<T>.intercepted(): Continuation<T> =
    (this as? ContinuationImpl)?.intercepted() ?: this
