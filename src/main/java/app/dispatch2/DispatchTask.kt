/*
 * Runs one of many small callback jobs, chosen by the integer type: run casts payload and context
 * to the classes that branch expects and passes a result, failure or signal from one to the other.
 * The jobs deliver finished future outcomes to callbacks or continuations, complete ML Kit task
 * sources, guard single-thread runners, forward RPC call events, drive hedged RPC attempts,
 * recreate activities and step work runners. Types 15 and 16 work as a pair. A 16 creates an
 * attempt and enqueues a 15 that points back at it, and that 15 may schedule another 16 after the
 * hedging delay. The casts are unchecked, so pairing a type with objects of other classes fails
 * with ClassCastException when the task runs.
 */
package app.dispatch2

import app.tasks.LegacyMigrator

import app.ui.SingleThreadRunner

import app.coroutines.CancellableContinuation
import app.coroutines.Dispatcher

import app.gamification.CardScope

import app.cards.CardScopeListener

import app.rpc.CallHeaders
import app.rpc.CallStatus

import app.rpc.internal.AttemptListener
import app.rpc.internal.CallListenerProxy
import app.rpc.internal.ChatViewModel
import app.rpc.internal.FocusState
import app.rpc.internal.LoadHolder
import app.rpc.internal.NavigationCallback
import app.rpc.internal.NewChatConfig
import app.rpc.internal.OwnerState
import app.rpc.internal.RetryState
import app.rpc.internal.StatusForwarder

import app.futures.DocumentType
import app.futures.FutureResult
import app.futures.internal.InternalFuture

import app.suspend.PendingContinuation
import app.intrinsics.Continuations

import android.app.Application
import android.graphics.Typeface
import android.util.Log

import androidx.core.app.ActivityRecreator
import androidx.work.Logger
import androidx.work.Worker

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.mlkit_common.zzrr
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.common.MlKitException

import java.lang.ref.ReferenceQueue
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

import app.share.TypefaceListener

import app.zenledor.ContentWrapper

import app.futures.completer.FutureValues

import app.encoding.Encoder

import app.playback.PlaybackMonitor

import app.deeplink.DeeplinkHandler

import app.concurrent.FutureCanceller
import app.concurrent.StepFormatter

import app.functional.ValueConsumer

import app.mlkit.ReferenceCountedResource

import app.checks.Checks

import app.work.runner.WorkRunner
import app.work.futures.CancelledState
import app.work.futures.SettableResult
import app.work.delay.DelayedScheduler
import app.work.model.WorkSpec

/**
 * Runnable whose behaviour is selected by [type]; [payload] and [context] hold the two objects it works on.
 */
class DispatchTask(
    val type: Int,
    val payload: Any?,
    val context: Any?,
) : Runnable {

    // Same as the primary constructor, but the first object is stored as context and the second as payload.
    constructor(type: Int, context: Any?, payload: Any?, swapped: Boolean) : this(
        type = type,
        payload = payload,
        context = context
    )

    /**
     * Builds a type 27 task. When run, it resumes the continuation with the outcome of
     * futureToObserve, or cancels it if that future's delegate was already cancelled.
     */
    constructor(futureToObserve: EditMode, continuation: CancellableContinuation<*>) : this(
        type = 27,
        payload = futureToObserve,
        context = continuation
    )

    /**
     * Any type not matched by 0 to 27 falls through to the scheduling branch at the end.
     */
    override fun run() {
        when (type) {
            // Type 0 delivers a finished future's value to a callback. An ExecutionException is
            // unwrapped to its cause, and runtime exceptions and errors from getDone reach
            // onFailure unchanged.
            0 -> {
                val callback = context as YearKey

                val result = try {
                    ChatViewModel4.getDone(payload as FutureResult)
                } catch (e: ExecutionException) {
                    val cause = e.cause
                    // A null cause falls back to reporting the ExecutionException itself, so
                    // onFailure never receives null from this branch.
                    if (cause == null) {
                        callback.onFailure(e)
                        return
                    }
                    callback.onFailure(cause)
                    return
                } catch (e: RuntimeException) {
                    callback.onFailure(e)
                    return
                } catch (e: Error) {
                    callback.onFailure(e)
                    return
                }
                // onSuccess is called outside the try, so an exception it throws leaves run
                // instead of being reported back through onFailure.
                callback.onSuccess(result)
            }
            1 -> {
                val cont = context as CancellableContinuation<Unit>
                val dispatcher = payload as Dispatcher
                cont.resumeUndispatched(dispatcher, Unit)
            }

            2 -> {
                val future = payload as ContentWrapper

                // The listener comes from the wrapper's target and may be null, in which case the
                // typeface in context is dropped.
                val callback = future.target as TypefaceListener?

                callback?.onTypefaceLoaded(context as Typeface)
            }

            3 -> {
                val v = payload as ValueConsumer
                val msg = context
                v.accept(msg)
            }

            4 -> {
                // Type 4 is a cleanup loop that blocks on the reference queue for as long as the
                // set is non-empty. It ends only once the set has been emptied.
                val queue = payload as ReferenceQueue<*>
                val collection = context as Set<*>
                while (!collection.isEmpty()) {
                    try {
                        val reference = queue.remove() as PlaybackMonitor
                        // remove returns true only for a reference still in its registry, so each
                        // reference is cleared at most once here even if it turns up again.
                        if (reference.registry.remove(reference)) {
                            reference.clear()
                        }
                    } catch (e: InterruptedException) {
                    }
                }
            }

            // Type 5 runs the callable and completes the task source. An MlKitException is passed
            // on as is, any other Exception is wrapped in a new MlKitException that keeps it as
            // the cause, and a returned value, including null, becomes the result.
            5 -> {
                val task = payload as Callable<*>
                val result = context as TaskCompletionSource<Any?>
                val value = try {
                    task.call()
                } catch (e: MlKitException) {
                    result.setException(e)
                    return
                } catch (e: Exception) {
                    result.setException(
                        MlKitException(
                            "Internal error has occurred when executing ML Kit tasks",
                            e
                        )
                    )
                    return
                }
                result.setResult(value)
            }

            6 -> {
                val resource = payload as ReferenceCountedResource
                val result = context as TaskCompletionSource<Any?>
                // Type 6 releases one reference. The count is decremented atomically, and
                // checkState fails if it goes below zero, which means more releases than
                // acquisitions.
                val remaining = (resource.refCount as AtomicInteger).decrementAndGet()
                Preconditions.checkState(remaining >= 0)
                // Only the release that brings the count to exactly zero sets the released flag
                // and calls the delegate under the resource's lock, then marks it inactive. For
                // example, with a count of 2 the first release leaves 1 and only the second tears
                // down.
                if (remaining == 0) {
                    synchronized(resource) {
                        ReferenceCountedResource.released = true
                        resource.delegate.zzc()
                    }
                    (resource.active as AtomicBoolean).set(false)
                }
                zzrr.zza()
                // The task source completes with null whether or not this release was the last
                // one.
                result.setResult(null)
                return
            }

            7 -> {
                val runner = payload as SingleThreadRunner
                // Type 7 records the current thread in the runner before running the callback.
                // checkState fails if a thread was already recorded, so a second callback that
                // enters before the first finishes is rejected.
                Preconditions.checkState(
                    (runner.runningThread as AtomicReference<Any?>).getAndSet(Thread.currentThread()) == null
                )
                val callback = context as Runnable
                try {
                    callback.run()
                } catch (e: Throwable) {
                    // On failure the thread slot is still cleared and onTaskFinished still called
                    // before rethrowing. An exception from that cleanup is attached as suppressed,
                    // so the callback's own exception is the one thrown.
                    try {
                        (runner.runningThread as AtomicReference<Any?>).set(null)
                        runner.onTaskFinished()
                    } catch (e2: Throwable) {
                        e.addSuppressed(e2)
                    }
                    throw e
                }
                (runner.runningThread as AtomicReference<Any?>).set(null)
                runner.onTaskFinished()
            }

            8 -> {
                val scope = payload as CardScope
                val listener = context as CardScopeListener

                listener.onScope(scope)

            }

            9 -> {
                val listener = (context as NavigationCallback).listener
                val status = payload as CallStatus

                // The status is split into its code and description for the navigation callback's
                // listener.
                listener.onClose(status.code, status.description)
            }

            // Types 10, 11 and 13 each forward one call event (headers, a message or a close
            // status) to the delegate of the wrapper in context. The bare cast is what smart-casts
            // context for the next line.
            10 -> {
                val headers = payload as CallHeaders

                context as CallListenerProxy

                context.delegate.onHeaders(headers)

            }

            11 -> {
                val message = payload as com.google.protobuf.a_2

                context as CallListenerProxy


                context.delegate.onMessage(message)

            }

            12 -> {
                val holder = (context as ChatViewModel).transport.channel as LoadHolder

                // Type 12 only asserts that the channel behind the view model's transport has
                // already been shut down. It fails with the given message otherwise and changes
                // nothing.
                Checks.checkState("Channel must have been shut down", holder.shutdown.get())
            }

            13 -> {
                val status = payload as CallStatus

                context as StatusForwarder

                context.delegate.onClose(status)

            }

            14 -> {
                val handler = payload as DeeplinkHandler


                context as NewChatConfig

                context.delegate.handle(handler)

            }

            // Type 15 decides under the stream's lock whether a freshly created hedged attempt is
            // still wanted and whether another hedge should follow it.
            15 -> {
                // The parent task (type 16) holds the stream as context and its canceller as payload.
                val parent = context as DispatchTask
                // These two values carry the decision out of the synchronized block, so streams
                // are started or cancelled and hedges scheduled only after the lock is released.
                var canceller: FutureCanceller? = null
                var shouldCancelAttempt = true

                synchronized((parent.context as OwnerState).lock) {
                    // If the parent's canceller has been cancelled in the meantime, the attempt is
                    // not recorded and shouldCancelAttempt stays true.
                    if (!(parent.payload as FutureCanceller).cancelled) {
                        val stream = parent.context as OwnerState
                        // The attempt is added before the check, so canHedge judges a state that
                        // already includes it.
                        stream.state = stream.state.plusAttempt(payload as FocusState)

                        // Another hedge is allowed only if canHedge agrees and, when a throttle
                        // exists, its token count is strictly above the threshold. For example,
                        // with a threshold of 5, a count of 6 allows it and 5 does not.
                        val canHedgeAgain = stream.canHedge(stream.state) && stream.throttle.let { throttle ->
                            throttle == null || throttle.tokenCount.get() > throttle.threshold
                        }

                        if (canHedgeAgain) {
                            // The new canceller shares the stream's lock and is published as
                            // scheduledHedging, so the next hedge can be cancelled from elsewhere.
                            canceller = FutureCanceller(stream.lock)
                            stream.scheduledHedging = canceller
                        } else {
                            var state = stream.state
                            // With no further hedging, the state is copied with the flag after
                            // passThrough set to true, unless state.frozen is already set.
                            // scheduledHedging is then cleared, so no pending hedge stays
                            // referenced.
                            if (!state.frozen) {
                                state = RetryState(
                                    state.buffer,
                                    state.drained,
                                    state.activeAttempts,
                                    state.winner,
                                    state.cancelled,
                                    state.passThrough,
                                    true,
                                    state.attemptCount
                                )
                            }

                            stream.state = state

                            stream.scheduledHedging = null
                        }
                        shouldCancelAttempt = false
                    }
                }

                // An attempt that is no longer wanted is still started with a listener, then
                // cancelled at once with CANCELLED and the description shown.
                if (shouldCancelAttempt) {
                    val attempt = payload as FocusState
                    attempt.stream.start(AttemptListener(5, parent.context as OwnerState, attempt))
                    (payload as FocusState).stream.cancel(
                        CallStatus.CANCELLED.withDescription(
                            "Unneeded hedging"
                        )
                    )
                } else {
                    // When another hedge is allowed, a type 16 task is scheduled after the
                    // policy's delay in nanoseconds, and its future is handed to the canceller so
                    // it can be cancelled later. That task takes the stream as context and the
                    // canceller as payload.
                    val hedging = canceller
                    if (hedging != null) {
                        val stream = parent.context as OwnerState
                        hedging.setFuture(
                            stream.scheduledExecutor.schedule(
                                DispatchTask(
                                    16,
                                    stream,
                                    hedging,
                                    false
                                ),
                                stream.hedgingPolicy.delayNanos,
                                TimeUnit.NANOSECONDS
                            )
                        )
                    }

                    (parent.context as OwnerState).startAttempt(payload as FocusState)
                }
            }

            16 -> {
                val stream = context as OwnerState

                // Type 16 asks for a new attempt numbered by the current attempt count. A null
                // result enqueues nothing. Otherwise a type 15 task, with this task as its parent,
                // handles the attempt on the call executor.
                val attempt = stream.newAttempt(stream.state.attemptCount, false)
                if (attempt != null) {
                    (context as OwnerState).callExecutor.execute(DispatchTask(15, this, attempt, false))
                }
            }

            // Type 17 copies the input future's outcome into the target's completer. A value is
            // set, a cancellation cancels the target without interrupting it, and an
            // ExecutionException passes on its cause. inputFuture is cleared on every path, and
            // nothing is delivered if completer is null.
            17 -> {
                try {
                    val target = context as EditMode
                    val input = payload as FutureResult
                    val result = ChatViewModel4.getUninterruptibly(input)
                    target.completer?.set(result)
                } catch (e: CancellationException) {
                    (context as EditMode).cancel(false)
                } catch (e: ExecutionException) {

                    val cause = e.cause

                    (context as EditMode).completer?.setException(cause)
                } finally {

                    (context as EditMode).inputFuture = null
                }
            }

            // Type 18 mirrors type 0 for a DocumentType callback. An ExecutionException reports
            // its cause, and any other Throwable, errors included, is reported unchanged.
            18 -> {
                val callback = context as DocumentType
                val future = payload as FutureResult
                if (future is InternalFuture) {
                    val internalFuture = future
                }
                val value = try {
                    StepFormatter.getUninterruptibly(future)
                } catch (e: ExecutionException) {
                    callback.onFailure(e.cause)
                    return
                } catch (e: Throwable) {
                    callback.onFailure(e)
                    return
                }
                // As in type 0, an exception from onSuccess is not turned into onFailure.
                callback.onSuccess(value)
            }

            19 -> {
                // Type 19 resumes the intercepted form of the pending continuation with context as
                // a failure, so the resumption goes through its interceptor.
                Continuations.intercepted(payload as PendingContinuation)
                    .resumeWith(Result.failure(context as Throwable))

            }

            20 -> {
                (payload as androidx.core.app.c_2).a = context

            }

            21 -> {
                var application = payload as Application

                application.unregisterActivityLifecycleCallbacks(context as androidx.core.app.c_2)
            }

            22 -> {
                var pendingThrowable: RuntimeException? = null
                try {
                    // Type 22 invokes d on payload with context, false and a reason string when d
                    // is non-null, and otherwise invokes e with only context and false.
                    val method = ActivityRecreator.d
                    if (method != null) {
                        method.invoke(
                            payload,
                            *arrayOf(context, false, "AppCompat recreation")
                        )
                    } else {
                        ActivityRecreator.e.invoke(
                            payload,
                            *arrayOf(context, false)
                        )
                    }
                } catch (e: RuntimeException) {
                    // Runtime exceptions are held for the check below, while all other throwables
                    // are only logged.
                    pendingThrowable = e
                } catch (e: Throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e)
                }

                // Only an exception whose class is exactly RuntimeException, not a subclass, and
                // whose message starts with "Unable to stop" is rethrown. Everything else ends
                // here.
                if (pendingThrowable != null && pendingThrowable.javaClass == RuntimeException::class.java
                    && pendingThrowable.message != null && pendingThrowable.message!!.startsWith(
                        "Unable to stop"
                    )
                ) {
                    throw pendingThrowable
                }
            }

            // Type 23 blocks on get and resumes the continuation. A CancellationException cancels
            // it, and any other throwable resumes it with the exception's cause, or with the
            // exception itself if there is no cause. For example, an ExecutionException wrapping
            // an IOException resumes with the IOException.
            23 -> {
                val cont = context as CancellableContinuation<Any?>
                try {
                    cont.resumeWith(Result.success((payload as FutureResult).get()))
                } catch (e: Throwable) {
                    val cause = e.cause ?: e

                    if (e is CancellationException) {
                        cont.cancel(cause)
                    } else {
                        cont.resumeWith(Result.failure(cause))
                    }
                }
            }

            24 -> {
                val future = payload as SettableResult
                try {
                    // Any throwable from reading the worker's foreground info completes the result
                    // exceptionally instead of escaping run.
                    future.set((context as Worker).foregroundInfo)
                } catch (e: Throwable) {
                    future.setException(e)
                }
            }

            25 -> {
                val runner = context as WorkRunner
                // Type 25 acts only if the runner's result is not already cancelled. It first
                // waits on the payload, so a failure there skips startWork and becomes the
                // runner's result exception.
                if (runner.resultFuture.value !is CancelledState) {
                    try {
                        (payload as SettableResult).get()
                        Logger.get().a(WorkRunner.TAG, "Starting work for " + runner.workSpec.workerClassName)
                        // setFuture ties the runner's result to the future that startWork returns.
                        runner.resultFuture.setFuture(runner.worker.startWork())
                    } catch (e: Throwable) {
                        runner.resultFuture.setException(e)
                    }
                }
            }

            26 -> {
                // Type 26 waits for the runner's result and records it. Payload is only the label
                // used in log messages.
                val s = payload as String
                val runner = context as WorkRunner

                try {
                    val r = runner.resultFuture.get() as androidx.work.r_2?
                    if (r == null) {
                        Logger.get()
                            .b(
                                WorkRunner.TAG,
                                "${runner.workSpec.workerClassName} returned a null result. Treating it as a failure."
                            )
                    } else {
                        Logger.get().a(WorkRunner.TAG, "${runner.workSpec.workerClassName} returned a $r.")
                        runner.result = r
                    }
                } catch (e: CancellationException) {
                    val logger = Logger.get()
                    if (logger.a <= 4) {
                        Log.i(WorkRunner.TAG, "$s was cancelled", e)
                    }
                } catch (e: InterruptedException) {
                    // Interrupted and execution failures are logged the same way and leave
                    // runner.result unchanged.
                    Logger.get().c(WorkRunner.TAG, "$s failed because it threw an exception/error", e)
                } catch (e: ExecutionException) {
                    Logger.get().c(WorkRunner.TAG, "$s failed because it threw an exception/error", e)
                } finally {
                    // onWorkFinished runs on every path, including exceptions not caught here.
                    runner.onWorkFinished()
                }
            }

            27 -> {
                val input = payload as EditMode
                val cancelled = input.delegate.isCancelled()
                val cont = context as CancellableContinuation<Any?>
                if (cancelled) {
                    // Cancellation of the input's delegate cancels the continuation without a
                    // cause and without reading the value.
                    cont.cancel(null)
                } else {
                    try {
                        val t = FutureValues.getUninterruptibly(input)
                        cont.resumeWith(Result.success(t))
                    } catch (e: ExecutionException) {
                        // A missing cause becomes a NullPointerException thrown out of run, and
                        // the continuation is not resumed.
                        val cause = e.cause ?: throw NullPointerException()

                        cont.resumeWith(Result.failure(cause))
                    }
                }
            }
            else -> {
                // Every type outside 0 to 27 is a scheduling request. The spec is logged by id and
                // handed to the delayed scheduler's scheduler.
                val spec = payload as WorkSpec
                Logger.get().a(DelayedScheduler.TAG, "Scheduling work " + spec.id)
                (context as DelayedScheduler).scheduler.schedule(spec)
            }
        }
    }

    /**
     * Only types 0 and 18 show their callback. All other types use the default Object string.
     */
    override fun toString(): String {
        when (type) {
            0 -> {
                // The result is the simple class name, a comma, then the callback's own string.
                return DispatchTask::class.java.simpleName + "," + (context as YearKey)
            }
            18 -> {
                val helper = Encoder.toStringHelper(this)

                // The new holder is linked after the helper's current tail and then becomes the
                // tail, so the callback is the last value the helper prints.
                val holder = LegacyMigrator()

                (helper.holderTail as LegacyMigrator).next = holder

                helper.holderTail = holder

                holder.value = context as DocumentType

                return helper.toString()
            }
        }

        return super.toString()
    }
}
