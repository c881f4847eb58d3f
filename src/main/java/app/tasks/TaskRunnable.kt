/*
 * Runs one of twenty-nine numbered jobs, or a fallback job for any other number, chosen by `type`;
 * `target` and `argument` are cast to whatever that branch needs. The jobs cover camera capture
 * delivery, surface and executor teardown, registering a data source with a mediator, activating
 * an experiment, reporting an app exit, and building a network-synced clock. Capture branches
 * chain: types 7 and 9 check the request's abort flag and then post a new TaskRunnable of type 12
 * or 11 onto the callback's executor. Type 12 decodes and rotates the image, writes it to a temp
 * file, and resumes the stored continuation with its uri. Every branch depends on the caller
 * pairing the right objects with the type, and a wrong pair fails only at run time.
 */
package app.tasks

import F.b0_2
import F.e0_2
import F.h0_2
import F.l0_2
import F.v0_2

import L.T_2
import L.a0_2

import android.app.ApplicationExitInfo
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.ImageWriter
import android.util.Log
import android.util.Size
import android.view.Surface

import androidx.camera.core.ImageCaptureException

import com.google.firebase.abt.AbtException

import dh.O2_2

import media.ImageFiles
import media.MediatorUpdate

import observers.FunctionObserver

import orientation.RotationOffsets

import photo.CaptureResult
import photo.PhotoSaver

import java.io.File
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Date
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

// One runnable for many small tasks; `type` selects the task, `target` and `argument` are its inputs.
class TaskRunnable(@JvmField val type: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {

    /**
     * The casts are unchecked, so a wrong target and argument pair for a type shows up as a
     * ClassCastException when the task runs, not when it is built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {

        // Any type outside 0 to 28, including a negative one, falls through to the else branch.
        when (type) {

            0 -> {
                val dispatcher = target as EventDispatcher
                val counters = argument as y3.f_2
                // Synchronizing on the counters publishes their latest values.
                synchronized(counters) {}
                val listener = dispatcher.listener
                val collector = listener.a.r
                // The event time is computed from the collector's current state and then passed
                // on. Type 13 follows the same path but also hands the counters along.
                collector.F(collector.B(collector.d.e as F3.z_2), 1013, lj.a_2(21))
            }
            1 -> {
                val payload = argument as EventPayload
                val dispatcher = ((target as mk.c_2).b as DispatchingRenderer).eventDispatcher
                val handler = dispatcher.handler
                // When the dispatcher has no handler, the payload is not delivered and nothing is
                // queued.
                if (handler != null) {
                    // Delivery happens later, on the handler's thread, not inside this run.
                    handler.post(DispatchTask(dispatcher, payload, 0))
                }
            }
            2 -> {
                val surfaceOwner = target as F.c_2
                (argument as a0_2).e(surfaceOwner)
            }
            3 -> {
                val executorOwner = target as F.t_2
                val completer = argument as h2.h_2<Any?>
                // Shutdown and quit happen only when `f` is set. The completer below is completed
                // either way, so a caller waiting on it does not hang.
                if (executorOwner.f != null) {
                    val executor = executorOwner.d
                    if (executor is F.o_2) {
                        // The isShutdown check and the shutdown call run under the executor's own
                        // lock, so two teardowns cannot both try to shut it down.
                        synchronized(executor.a) {
                            if (!executor.b.isShutdown) {
                                executor.b.shutdown()
                            }
                        }
                    }
                    executorOwner.f.quit()
                }
                completer.a(null)
            }
            4 -> {
                (target as l0_2).b()
                // The second object may be null, and `b()` is called on it only when it is
                // present.
                val other = argument as l0_2?
                other?.b()
            }
            5 -> {
                val surfaceOwner = target as e0_2
                (argument as a0_2).e(surfaceOwner)
            }
            6 -> (target as h0_2).d(argument as v0_2)
            7 -> {
                val request = (target as K.n_2).g
                vt.b_2.f()
                val aborted = request.g
                val image = argument as b0_2
                // An aborted request closes the image here, because no callback will take it.
                // Otherwise ownership passes to type 12, which closes it after writing the file.
                if (aborted) {
                    image.close()
                } else {
                    o5.e_2.r("onImageCaptured() must be called before onFinalResult()", request.c.b.isDone)
                    request.a()
                    val callback = request.a
                    // Decoding and writing are posted to the callback's own executor as type 12.
                    callback.c.execute(TaskRunnable(12, callback, image))
                }
            }
            8 -> {
                val request = (target as K.n_2).g
                vt.b_2.f()
                // Once the request is aborted, a late bitmap is ignored.
                if (!request.g) {
                    val callback = request.a
                    val bitmap = argument as Bitmap
                    callback.c.execute(K.s_2(callback, bitmap))
                }
            }
            9 -> {
                val request = (target as K.n_2).g
                vt.b_2.f()
                // Errors are skipped for an aborted request, the same flag type 7 checks. Both
                // paths call `request.a()` before passing work on.
                if (!request.g) {
                    o5.e_2.r("onImageCaptured() must be called before onFinalResult()", request.c.b.isDone)
                    request.a()
                    val exception = argument as ImageCaptureException
                    vt.b_2.f()
                    val callback = request.a
                    callback.c.execute(TaskRunnable(11, callback, exception))
                }
            }
            10 -> (target as K.r_2).e.remove(argument as K.p_2)
            11 -> {
                // A missing callback fails loudly, so a result is never delivered with no callback
                // to receive it.
                val callback = (target as K.f_2).d
                    ?: throw IllegalStateException("One and only one callback is allowed.")
                // The cast only checks the argument's type. The exception is not passed on, and
                // the continuation sees a CaptureResult with a null uri.
                argument as ImageCaptureException
                val continuation = callback.continuation as Gs.t_2
                if (Es.H_2.u(continuation)) {
                    (continuation as Gs.s_2).p(CaptureResult(null))
                }
            }
            12 -> {
                val callback = (target as K.f_2).d
                Objects.requireNonNull(callback)
                val image = argument as b0_2
                Objects.requireNonNull(image)
                val saver = callback.saver as PhotoSaver
                // Only the first plane's buffer is read. Rewinding starts the copy at position 0
                // even if the buffer was read before.
                val buffer: ByteBuffer = image.k()[0].b()
                (buffer as Buffer).rewind()
                // The copy uses the buffer's capacity rather than its remaining bytes, so the
                // whole backing area is passed to the decoder.
                val capacity = buffer.capacity()
                val bytes = ByteArray(capacity)
                buffer.get(bytes)
                val options = BitmapFactory.Options()
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                val bitmap: Bitmap = BitmapFactory.decodeByteArray(bytes, 0, capacity, options)
                val degrees = image.T().f().toFloat()
                val matrix = Matrix()
                // The first turn applies the rotation the image itself reports.
                matrix.postRotate(degrees)
                val rotated: Bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                val offsets = callback.rotationOffsets as RotationOffsets
                val selector = callback.selector as F.r_2
                val isDefault = selector == F.r_2.c
                val defaultDegrees = offsets.defaultDegrees
                // The alternate offset applies only to the other camera selector.
                val angle = if (!isDefault && selector == F.r_2.b) offsets.alternateDegrees else defaultDegrees
                // The second turn stacks on the first. For example, an image rotation of 90 with a
                // selector-based offset of 180 gives a bitmap turned 270 degrees in total.
                val matrix1 = Matrix()
                matrix1.postRotate(angle)
                val adjusted: Bitmap = Bitmap.createBitmap(rotated, 0, 0, rotated.width, rotated.height, matrix1, true)
                val files = saver.imageFiles
                // Each call makes a new, uniquely named file in the app's cache directory, so
                // earlier captures are not overwritten.
                val file = File.createTempFile("IMG_", ".jpg", files.context.cacheDir)
                val uri = ImageFiles.writeBitmap(adjusted, file)
                // The image is closed after the file is written and before the continuation is
                // resumed.
                image.close()
                val continuation = callback.continuation as Gs.t_2
                // The continuation is resumed only when the `Es.H_2.u` check passes; otherwise the
                // written uri is not delivered.
                if (Es.H_2.u(continuation)) {
                    (continuation as Gs.s_2).p(CaptureResult(uri))
                }
            }
            13 -> {
                val dispatcher = target as EventDispatcher
                val counters = argument as y3.f_2
                // Synchronizing on the counters publishes their latest values.
                synchronized(counters) {}
                val listener = dispatcher.listener
                val collector = listener.a.r
                val eventTime = collector.B(collector.d.e as F3.z_2)
                collector.F(eventTime, 1020, c0.c_2(29, eventTime, counters))
            }
            14 -> {
                val repository = target as wo.c_2
                val key = argument as L.F_2
                // The remove and the emptiness check share the repository's lock, so only one
                // caller sees the set become empty.
                synchronized(repository.b) {
                    (repository.d as HashSet<Any?>).remove(key)
                    // When the last key leaves, `f` is completed and cleared together with `e`, so
                    // a later batch needs new ones. Removing a key that is not there changes
                    // nothing.
                    if ((repository.d as HashSet<Any?>).isEmpty()) {
                        (repository.f as h2.h_2<Any?>).a(null)
                        repository.f = null
                        repository.e = null
                    }
                }
            }
            15 -> terminateSurface()
            16 -> {
                // The new texture and surface are stored before listeners hear about them. The old
                // ones are released only after every listener has switched over.
                val holder = target as L3.k_2
                val oldTexture = holder.g
                val oldSurface = holder.h
                val texture = argument as SurfaceTexture
                val surface = Surface(texture)
                holder.g = texture
                holder.h = surface
                // The copy-on-write list is iterated over a snapshot, so a listener added during
                // this loop is not notified.
                for (listener in holder.a as CopyOnWriteArrayList<y3.x_2>) {
                    listener.a.Y0(surface)
                }
                oldTexture?.release()
                oldSurface?.release()
            }
            17 -> {
                val exitInfo = argument as ApplicationExitInfo
                val handler = target as Lg.j_2
                val core = handler.a
                // With no recorded view event, only an info log is written and no report is made.
                val lastViewEvent = core.w()
                val logTarget = Jf.c_2.USER
                if (lastViewEvent != null) {
                    val reporter = handler.w.value as Lg.c_2
                    val writer = handler.d
                    val parsed = reporter.b.a(lastViewEvent)
                    // A parsed value of any other type stops the report silently.
                    val viewEvent = parsed as? O2_2
                    // Only report an ANR that happened after the last known view event.
                    if (viewEvent != null && exitInfo.timestamp > viewEvent.a) {
                        val sdkCore = reporter.a
                        val feature = sdkCore.o("rum")
                        // Without the "rum" feature, a warning is logged instead of submitting the
                        // report.
                        if (feature == null) {
                            chat.ui.B_2.D(sdkCore.s(), Jf.b_2.WARN, logTarget, Lg.a_2.b, null, false, 56)
                        } else {
                            chat.ui.B_2.P(feature, Ag.b_2(1, viewEvent, reporter, exitInfo, writer))
                        }
                    }
                } else {
                    chat.ui.B_2.D(core.s(), Jf.b_2.INFO, logTarget, Lg.a_2.h, null, false, 56)
                }
            }
            18 -> {
                val payload = argument as Bj.o_2
                val handler = target as Lj.a_2
                try {
                    th.d_2.y("Updating active experiment: " + payload.toString())
                    val abt = handler.a
                    val info = Ui.a_2(payload.w(), payload.B(), payload.z(), Date(payload.x()), payload.A(), payload.y())
                    abt.d()
                    Ui.a_2.g(info.f())
                    val list = ArrayList<Ui.a_2>()
                    val map = info.f()
                    // The "triggerEvent" key is removed from the map before it is converted and
                    // handed to the experiment service.
                    map.remove("triggerEvent")
                    list.add(Ui.a_2.b(map))
                    abt.a(list)
                } catch (e: AbtException) {
                    Log.e("FIAM.Headless", "Unable to set experiment as active with ABT, missing analytics?\n" + e.message)
                }
            }
            19 -> {
                val mediator = target as M.o_2
                val observer = FunctionObserver(MediatorUpdate(mediator, 29), 16)
                val source = argument as androidx.lifecycle.L_2<Any?>?
                    ?: throw NullPointerException("source cannot be null")
                val entry = androidx.lifecycle.K_2(source, observer)
                val sources = mediator.l
                // A source that is already registered keeps its stored entry, and no new node is
                // added.
                val existing = sources.a(source)
                var previous: Any? = null
                if (existing != null) {
                    previous = existing.b
                } else {
                    // Append a new node at the tail of the source map.
                    val node = s.c_2(source, entry)
                    // The size counter is raised before linking, so it includes the new node.
                    sources.d++
                    val tail = sources.b
                    // An empty map makes the new node both head and tail.
                    if (tail == null) {
                        sources.a = node
                        sources.b = node
                    } else {
                        tail.c = node
                        node.d = tail
                        sources.b = node
                    }
                }
                val current = previous as androidx.lifecycle.K_2<*>?
                if (current != null && current.b !== observer) {
                    throw IllegalArgumentException("This source was already added with the different observer")
                }
                // The mediator subscribes to the source only when the source is new and the
                // mediator's `c` is positive.
                if (current == null && mediator.c > 0) {
                    source.f(entry)
                }
            }
            20 -> {
                val task = target as V.d_2
                val countDownLatch = argument as CountDownLatch
                // The latch is counted down in finally, so threads waiting on it are released even
                // if the task throws.
                try {
                    task.run()
                } finally {
                    countDownLatch.countDown()
                }
            }
            21 -> (target as Ms.e_2).h(argument as Ms.b_2, Unit)
            // The completer is completed before the future is cancelled with interruption allowed.
            22 -> {
                (target as h2.h_2<Any?>).a(null)
                (argument as h2.k_2<*>).cancel(true)
            }
            23 -> (target as x.v0_2).onImageReleased(argument as ImageWriter)
            24 -> {
                val provider = target as Tf.e_2
                var context = argument as Context
                // The device-protected context lets the shared preferences be read before the user
                // unlocks the device.
                val deviceContext = context.createDeviceProtectedStorageContext()
                if (deviceContext != null) {
                    context = deviceContext
                }
                val hosts = listOf(ng.a_2.NTP_0, ng.a_2.NTP_1, ng.a_2.NTP_2, ng.a_2.NTP_3).map { it.a }
                val unit = TimeUnit.MINUTES
                // Thirty minutes is 1,800,000 ms for cache expiry, and five minutes is 300,000 ms
                // for the minimum wait.
                val cacheExpiration = unit.toMillis(30L)
                val minWaitTime = unit.toMillis(5L)
                val logger = provider.a
                val syncListener = Og.b_2(logger, 2)
                val timeout = hl.a_2.b
                val maxDelay = hl.a_2.c
                val localClock = com.google.android.material.datepicker.c_2(10)
                val sharedPreferences: SharedPreferences =
                    context.getSharedPreferences("com.lyft.kronos.shared_preferences", Context.MODE_PRIVATE)
                val syncResponseCache = ed.c_2(sharedPreferences)
                val sntpDependency = jl.a_2()
                val sntpDependency2 = jl.a_2()
                val sntpClient = ed.c_2(localClock, sntpDependency, sntpDependency2)
                val responseCache = ed.g_2()
                responseCache.a = syncResponseCache
                responseCache.b = localClock
                val syncer = jl.d_2(sntpClient, localClock, responseCache, syncListener, hosts, timeout, minWaitTime,
                        cacheExpiration, maxDelay)
                val clock = il.a_2(syncer, localClock)
                // A failed sync start is logged as an error, and the clock is still installed
                // below.
                try {
                    syncer.b()
                } catch (e: IllegalStateException) {
                    chat.ui.B_2.D(provider.a, Jf.b_2.ERROR, Jf.c_2.MAINTAINER, Tf.b_2.c, e, false, 48)
                }
                provider.h = ed.c_2(clock)
                provider.m = clock
            }
            25 -> {
                val sdkCore = target as Tf.g_2
                val configuration = argument as Qf.h_2
                val feature = sdkCore.o("rum")
                // When the "rum" feature is not registered, the configuration is not applied.
                if (feature != null) {
                    val core = configuration.a
                    val first = core.c.a
                    val second = core.d.a
                    val flag = configuration.f
                    feature.a(xg.b_2(flag, first, second, false))
                }
            }
            26 -> (target as U.e_2).k.add(argument as U.a_2)
            27 -> {
                val processor = target as U.e_2
                val executor = processor.c
                val output = argument as U.m
                // Each output gets a surface created on the processor's executor. Storing it in
                // `h` keeps the output-to-surface mapping for later lookup.
                val surface = output.c(executor, P.d_2(1, processor, output))
                processor.a.q(surface)
                processor.h.put(output, surface)
            }
            28 -> {
                val processor = target as U.e_2
                // `i` is raised once for each surface request handled.
                processor.i++
                val renderer = processor.a
                W.j_2.d(renderer.c as AtomicBoolean, true)
                W.j_2.c(renderer.e as Thread)
                // The texture wraps the renderer's GL texture name, after the `W.j_2` checks
                // against the renderer's flag and thread.
                val texture = SurfaceTexture(renderer.a)
                val request = argument as v0_2
                val size: Size = request.b
                // The buffer takes the requested size, for example 1920 by 1080.
                texture.setDefaultBufferSize(size.width, size.height)
                val surface = Surface(texture)
                val releaseTask = D.e_2(24, processor, request)
                val executor = processor.c
                request.b(executor, releaseTask)
                request.a(surface, executor, U.d_2(processor, request, texture, surface))
                // Frame callbacks are delivered through `processor.d`.
                texture.setOnFrameAvailableListener(processor, processor.d)
            }

            else -> {
                // The consumer is read from the atomic reference when the task runs, so whichever
                // consumer was set last receives the wrapped output.
                val output = target as U.m
                ((argument as AtomicReference<*>).get() as J2.a_2<F.i_2>).accept(F.i_2(output))
            }
        }
    }

    /**
     * Waits on the surface's termination future. On success it passes the decremented value of
     * `T_2.n`, the current `T_2.m_2`, and a message to `e()`. On any exception it logs the
     * caller's stack trace and rethrows with the surface's state.
     */
    private fun terminateSurface() {
        val dvs = target as T_2
        val stackTrace = argument as String

        try {
            // `get()` blocks until the termination future finishes, and it throws if that future
            // failed.
            dvs.e.get()
            dvs.e(T_2.n.decrementAndGet(), T_2.m_2.get(), "Surface terminated")
        } catch (exception: Exception) {
            uh.f_2.v("DeferrableSurface", "Unexpected surface termination for $dvs\nStack Trace:\n$stackTrace")
            // The closed flag and use count are read under the surface's lock, so the message
            // reports one consistent state.
            synchronized(dvs.a) {
                throw IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", dvs,
                        dvs.c, dvs.b), exception)
            }
        }

    }
}
