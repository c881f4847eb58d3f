/*
 * Adapts one object to several interfaces through small methods, several of which ignore some of
 * their inputs and return fixed or default results. The companion keeps the shared timeout queue,
 * a linked list rooted at the sentinel AsyncTimeout.head and sorted by time left. scheduleWatchdog
 * inserts into it and starts the watchdog thread on first use, and awaitTimeout waits on the front
 * node and unlinks it once it is due.
 */
package app.compat2

import android.media.MediaMetadataRetriever
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.chat.format.NavGraphState
import app.metrics2.Measurement
import app.metrics2.MeasurementParser
import features.FeatureFlags
import files.AsyncTimeout
import files.Buffer
import files.Path
import files.WatchdogThread
import filesystem.ClassNames
import geometry.RectFactory
import graphics.ColorProvider
import graphics.ContentScale
import graphics.FixedColorProvider
import http.Protocol
import loaders.ChatRepository
import loaders.ComponentRegistry
import loaders.DocumentType
import loaders.StreamKey
import loaders.StreamLoader
import mediasource.BufferDataSource
import mediasource.ChatAction
import navigation.CompletionRequestData
import navigation.NavBackStackEntry
import navigation.NavDestination
import org.json.JSONObject
import providers.MediaFileProvider
import session.SessionOptions
import stacktrace.PlatformHelper
import ui.density.Constraints
import ui.density.Density
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * kind is read only by toString.
 */
class ClipShape(@JvmField val kind: Int) : ContentScale, ChatRepository, ChatAction, MeasurementParser, PlatformHelper {

    /**
     * data must be a ByteBuffer; any other type fails the cast before the retriever is touched.
     */
    override fun setDataSourceFromBuffer(retriever: MediaMetadataRetriever, data: Any) {
        val buffer = data as ByteBuffer
        retriever.setDataSource(BufferDataSource(buffer))
    }

    // Collapses runs of a repeating cycle of frames, keeping only the first few repeats in a row.
    override fun collapseRepeatedFrames(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // counters records where each frame was last seen; a reappearing frame marks a candidate
        // cycle, accepted only if the same span follows again. For A,B,A,B,A,B,C the cycle matches
        // at i=2 and i=4, nothing is dropped, and the input array itself comes back.
        var j = 0
        val counters = mutableMapOf<StackTraceElement, Int>()
        var repeatCount = 1
        val newElements = elements.clone()
        var i = 0
        while (i < elements.size) {
            val element = elements[i]
            val start = counters[element]
            counters[element] = i

            var next = i
            var isRepeatingCycle = false
            if (start != null) {
                val cycleSize = i - start
                if (i + cycleSize <= elements.size) {
                    isRepeatingCycle = true
                    for (k in 0 until cycleSize) {
                        if (elements[start + k] != elements[i + k]) {
                            isRepeatingCycle = false
                            break
                        }
                    }

                    if (isRepeatingCycle) {
                        val loopsFound = (i - start)

                        // The first copy is written frame by frame with repeatCount 1, so at most
                        // nine more copies are kept in a row; later matches are skipped unwritten.
                        if (repeatCount < 10) {
                            elements.copyInto(newElements, j, i, i + loopsFound)
                            j += loopsFound
                            repeatCount++
                        }
                        // Jumps past the matched repeat; its frames are not recorded in counters.
                        next = i + loopsFound - 1
                    }
                }
            }

            if (!isRepeatingCycle) {
                newElements[j++] = elements[i]
                repeatCount = 1
            }
            i = next + 1
        }
        val result = newElements.copyOfRange(0, j)
        // Hands back the original array, not the copy, when nothing was dropped.
        return if (j < elements.size) result else elements
    }

    override fun parse(provider: MediaFileProvider, jsonObject: JSONObject): Measurement {
         // jsonObject is not read; each call builds a fresh default session.
         return createDefaultSession(provider)
    }

    override fun createTimeRange(size: Long, constraints: Constraints, density: Density): ColorProvider {
        // constraints and density are ignored; only size sets the rect.
        return FixedColorProvider(RectFactory.rect(0L, size))
    }

    override fun createStreamLoader(registry: ComponentRegistry): DocumentType {
        return StreamLoader(registry.resolve(StreamKey::class.java, InputStream::class.java), 1)
    }

    companion object {

        /**
         * Inserts [node] into the watchdog queue, ordered by the time left until it times out.
         */
        @JvmStatic
        fun scheduleWatchdog(node: AsyncTimeout, timeoutNanos: Long, hasDeadline: Boolean) {
            // Creating the sentinel is also when the watchdog thread starts, as a daemon so it
            // does not keep the process alive.
            if (AsyncTimeout.head == null) {
                AsyncTimeout.head = AsyncTimeout()
                val watchdog = WatchdogThread("Okio Watchdog")
                watchdog.isDaemon = true
                watchdog.start()
            }

            val now = System.nanoTime()
            if (timeoutNanos != 0L && hasDeadline) {
                // Compute the earliest event; either timeout or deadline. Because nanoTime can wrap
                // around, minOf() is undefined for absolute values, but meaningful for relative ones.
                node.timeoutAt = now + timeoutNanos.coerceAtMost(node.now() - now)
            } else if (timeoutNanos != 0L) {
                node.timeoutAt = now + timeoutNanos
            } else if (hasDeadline) {
                // With only a deadline, node.now() is taken as the absolute expiry.
                node.timeoutAt = node.now()
            } else {
                // Neither a timeout nor a deadline is an error.
                throw AssertionError()
            }

            // Insert the node in sorted order.
            val remainingNanos = node.timeoutAt - now
            // Stops before the first node expiring strictly later, comparing relative times, so
            // equal times keep insertion order; 5 ms lands between 3 ms and 8 ms.
            var prev = AsyncTimeout.head!!
            while (true) {
                if (prev.next == null || remainingNanos < prev.next!!.timeoutAt - now) {
                    break
                }
                prev = prev.next!!
            }
            node.next = prev.next
            prev.next = node
            if (prev === AsyncTimeout.head) {
                AsyncTimeout.condition.signal() // Wake up the watchdog when inserting at the front.
            }
        }

        /**
         * Returns the node that timed out, [AsyncTimeout.head] if the queue stayed empty for the
         * whole idle period, or null if nothing is due yet.
         */
        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): AsyncTimeout? {
            // Needs the head created by scheduleWatchdog, or the !! throws.
            val node = AsyncTimeout.head!!.next

            if (node == null) {
                val startNanos = System.nanoTime()
                AsyncTimeout.condition.await(AsyncTimeout.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                return if (AsyncTimeout.head!!.next == null &&
                    System.nanoTime() - startNanos >= AsyncTimeout.IDLE_TIMEOUT_NANOS
                ) {
                    // The sentinel means the queue stayed idle for the whole period; null means
                    // check again.
                    AsyncTimeout.head
                } else {
                    null
                }
            }

            val waitNanos = node.timeoutAt - System.nanoTime()
            if (waitNanos > 0L) {
                // Returns null, not the node, since another node may have been inserted ahead of
                // it while waiting.
                AsyncTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }

            // Unlinks the due node and clears next so it holds no reference into the queue.
            AsyncTimeout.head!!.next = node.next
            node.next = null
            node.state = 2
            return node
        }

        @JvmStatic
        fun isNotClassFile(path: Path): Boolean {
            val root = ClassNames.root
            val name: String = path.name
            // The suffix test ignores case, so Foo.CLASS also yields false.
            return !name.endsWith(".class", true)
        }

        @JvmStatic
        fun createBackStackEntry(
            graph: NavGraphState?,
            destination: NavDestination,
            bundle: Bundle?,
            hostLifecycleState: Lifecycle.State,
            data: CompletionRequestData?
        ): NavBackStackEntry {
            // A fresh random id keeps entries for the same destination distinct.
            val id = UUID.randomUUID().toString()
            return NavBackStackEntry(graph, destination, bundle, hostLifecycleState, data, id, null)
        }

        // Defaults are valid for one hour from now.
        @JvmStatic
        fun createDefaultSession(provider: MediaFileProvider): Measurement {
            val sessionOptions = SessionOptions(8)
            val featureFlags = FeatureFlags(true, false, false)
            val expiresAt = System.currentTimeMillis() + 3600000
            return Measurement(expiresAt, sessionOptions, featureFlags, 10.0, 1.2, 60)
        }

        @JvmStatic
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val buffer = Buffer()
            protocols
                .toProtocolNames()
                .forEach {
                    // Each name becomes one length byte followed by its text, so h2 is written as
                    // 2 then two characters.
                    buffer.writeByte(it.length)
                    buffer.writeUtf8(it)
                }

            return buffer.readByteArray(buffer.size)
        }

        @JvmStatic
        fun isDalvik(): Boolean = "Dalvik" == System.getProperty("java.vm.name")

        @JvmStatic
        fun List<Protocol>.toProtocolNames(): ArrayList<String> {
            // HTTP_1_0 is dropped by identity; the input size bounds the capacity.
            return filterNot { it === Protocol.HTTP_1_0 }
                .mapTo(ArrayList(size)) { it.protocolName }
        }

    }

    override fun toString(): String {

        // Other kinds use the default toString.
        return when(kind){
            1 -> "RectangleShape"
            13 -> "NULL_VALUE"

            else ->  super.toString()
        }
    }
}
