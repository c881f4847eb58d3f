/*
 * Adapts a combiner into a six-argument suspendable function whose fifth argument is a Pair or
 * Triple that gets unpacked into the combiner's last values. invoke builds a fresh instance
 * holding the arguments and the caller's continuation, then starts it at once. invokeSuspend reads
 * the stored arguments once, clears them and calls the combiner with itself as the continuation.
 * kind picks the shape: 0 expects a StateCombiner target and a Pair, and any other value expects a
 * ChatStateCombiner and a Triple.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import app.chat.store.StateCombiner
import app.chat4.ChatStateCombiner
import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class ResumableCall(
    val target: SuspendLambda,
    completion: Continuation<Any?>?,
    val kind: Int
) : SuspendLambda(6, completion), Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?> {
    /**
     * Progress marker: 0 until the combiner is called and 1 after it. Any other value makes
     * invokeSuspend throw.
     */
    var label: Int = 0
    /**
     * f2, f1, fx and fy hold the first four arguments between invoke and the first invokeSuspend.
     * invoke stores p1 in f2 and p2 in f1, and invokeSuspend reads them back in the same crossed
     * way, so the combiner still gets p1 first and p2 second.
     */
    var f1: Any? = null
    var f2: Any? = null
    var fx: Any? = null
    var fy: Any? = null
    /**
     * Holds the fifth argument. Its type must match kind, or the cast in invokeSuspend throws
     * ClassCastException.
     */
    var args: Serializable? = null

    /**
     * Each call creates a new instance, so this one only supplies target and kind. The per-call
     * state lives in the copy, and p6 must be a Continuation.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?): Any? {
        when (kind) {
            0 -> {
                val pair = p5 as Pair<*, *>
                val continuation = p6 as Continuation<Any?>
                val call = ResumableCall(target as StateCombiner, continuation, 0)
                call.f2 = p1
                call.f1 = p2
                call.fx = p3
                call.fy = p4
                call.args = pair
                return call.invokeSuspend(Result.success(Unit))
            }
            else -> {
                val triple = p5 as Triple<*, *, *>
                val continuation = p6 as Continuation<Any?>
                val call = ResumableCall(target as ChatStateCombiner, continuation, 1)
                call.f2 = p1
                call.f1 = p2
                call.fx = p3
                call.fy = p4
                call.args = triple
                return call.invokeSuspend(Result.success(Unit))
            }
        }
    }

    /**
     * On the first run, label 0 calls the combiner. When the combiner suspends and later resumes
     * this, label 1 returns its result, or rethrows its failure through getOrThrow.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (kind) {
            0 -> {
                if (label != 1) {
                    if (label == 0) {
                        result.getOrThrow()
                        val first = f2
                        val second = f1
                        val third = fx
                        val fourth = fy
                        val pair = args as Pair<*, *>
                        val pairFirst = pair.first
                        // The fields are cleared before the call so the arguments are not held
                        // while the combiner may be suspended.
                        f2 = null
                        f1 = null
                        fx = null
                        fy = null
                        // Set before the call, so a resume after a suspension takes the label-1
                        // branch and does not call the combiner again.
                        label = 1
                        val combiner = target as StateCombiner
                        val value = combiner.invoke(
                            first,
                            second,
                            third,
                            fourth,
                            pairFirst,
                            pair.second,
                            this
                        )
                        // Passing COROUTINE_SUSPENDED up makes the caller wait until the combiner
                        // resumes this coroutine.
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return value
                    }
                    // Reached only when label is neither 0 nor 1.
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                } else {
                    return result.getOrThrow()
                }
            }
            else -> {
                // Same steps as for kind 0, but all three parts of the Triple go to the combiner
                // as its fifth to seventh values.
                if (label != 1) {
                    if (label == 0) {
                        result.getOrThrow()
                        val first = f2
                        val second = f1
                        val third = fx
                        val fourth = fy
                        val triple = args as Triple<*, *, *>
                        val tripleFirst = triple.first
                        f2 = null
                        f1 = null
                        fx = null
                        fy = null
                        label = 1
                        val combiner = target as ChatStateCombiner
                        val value = combiner.invoke(
                            first,
                            second,
                            third,
                            fourth,
                            tripleFirst,
                            triple.second,
                            triple.third,
                            this
                        )
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        return value
                    }
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                } else {
                    return result.getOrThrow()
                }
            }
        }
    }
}
