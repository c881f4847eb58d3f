/*
 * Combines an abstract drag-boundary contract with a companion of static helpers that share no
 * state with it or with each other. On the instance side, b and d turn the subclass's next and
 * previous lookups into interface answers that need a further boundary beyond, and h and i pass
 * the lookups straight through. The companion splits path data into nodes with parsePathNodes and
 * replays them onto an android.graphics.Path with nodesToPath. It also converts Gson objects into
 * model types, reads streams through readAllBytes and combineBuffers, circle-crops bitmaps,
 * searches semantics trees for scrollable nodes, and emits Compose UI.
 */
package app.swipe2

import A0.e0_2
import C1.E0_2
import D9.N_2
import F1.E1_2
import F1.j0_2
import F1.t1_2
import H0.M0_2
import H0.P0_2
import H0.m0_2
import Hs.p0_2
import K2.a0_2
import Mn.B_2
import Mn.S
import Mn.T_2
import Q0.H3_2
import Q0.f3_2
import T0.v_2
import U6.C
import U6.D_2
import U6.F_2
import U6.G_2
import U6.H_2
import android.app.NotificationManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import dh.G0_2
import dh.S0_2
import dh.U1_2
import dh.Y_2
import dh.m1_2
import dh.w2_2
import io.getstream.chat.android.models.ReactionSortingByFirstReactionAt
import java.io.IOException
import java.util.ArrayDeque
import java.util.Arrays
import kotlin.coroutines.coroutineContext
import kotlin.math.max
import kotlin.math.min
import ui.compose.y0_2
import compose.layout.n0_2
import compose.layout.t0_2
import compose.layout.y_2

/**
 * Subclasses supply every geometry and gesture answer through the abstract members, and only next
 * and previous are used by the code shown here, through b, d, h and i. The class declares no
 * fields, so each result is computed by the subclass on every call.
 */
abstract class FlowDebouncer : a0_2, R1.d_2 {

    abstract fun sheetEdge(): Int

    abstract fun hiddenOffset(): Int

    abstract fun expandedOffset(): Int

    abstract fun minViewPosition(): Int

    abstract fun outerEdge(view: View): Int

    abstract fun parentInnerEdge(parent: CoordinatorLayout): Int

    abstract fun maxViewPosition(): Int

    /**
     * Both open hooks return 0 unless a subclass overrides them, so by default no extra edge or
     * sibling offset is added.
     */
    open fun viewEdge(view: View): Int {
        return 0
    }

    open fun coplanarSiblingOffset(): Int {
        return 0
    }

    abstract fun isReleasedCloseToInnerEdge(velocity: Float): Boolean

    abstract fun isReleasedCloseToOriginEdge(view: View): Boolean

    abstract fun isSwipeSignificant(xVelocity: Float, yVelocity: Float): Boolean

    /**
     * Must return -1 when there is no boundary beyond offset. b relies on that sentinel both for
     * the first lookup and for the look-ahead from the boundary it found.
     */
    abstract fun next(offset: Int): Int

    /**
     * a and c are empty overrides, so calling them has no effect in any order.
     */
    override fun a() {
    }

    open fun onViewCaptured(view: View, pointerId: Int) {
    }

    // A boundary only counts when another boundary follows it.
    override fun b(offset: Int): Int {
        val boundary = next(offset)
        if (boundary == -1) {
            return -1
        }
        // Example: if next(5) is 10 but next(10) is -1, then b(5) returns -1 even though a
        // boundary at 10 exists. If next(10) were 20, b(5) would return 10. Each query therefore
        // costs two subclass calls whenever the first lookup succeeds.
        if (next(boundary) == -1) {
            return -1
        }
        return boundary
    }

    abstract fun setTargetState(state: Int)

    override fun c() {
    }

    abstract fun onViewPositionChanged(view: View, left: Int, top: Int)

    /**
     * Mirrors b in the other direction. previous(offset) is accepted only when previous of that
     * boundary is not -1, so the outermost boundary is never returned. With previous(8) = 4 and
     * previous(4) = -1, d(8) is -1.
     */
    override fun d(offset: Int): Int {
        val boundary = previous(offset)
        if (boundary == -1) {
            return -1
        }
        if (previous(boundary) == -1) {
            return -1
        }
        return boundary
    }

    abstract fun onViewReleased(view: View, xVelocity: Float, yVelocity: Float)

    /**
     * Follows the same -1 contract as next, and is used by d and h.
     */
    abstract fun previous(offset: Int): Int

    /**
     * h and i skip the look-ahead that b and d perform and return the raw lookup, so they can
     * return the outermost boundary that b and d withhold.
     */
    override fun h(offset: Int): Int {
        return previous(offset)
    }

    abstract fun shouldHide(view: View, velocity: Float): Boolean

    override fun i(offset: Int): Int {
        return next(offset)
    }

    abstract fun tryCaptureView(view: View, pointerId: Int): Boolean

    abstract fun updateSiblingLayoutParams(params: ViewGroup.MarginLayoutParams, start: Int, end: Int)

    abstract fun innerMargin(params: ViewGroup.MarginLayoutParams): Int

    abstract fun slideOffset(position: Int): Float

    abstract fun clampViewPositionHorizontal(view: View, left: Int): Int

    abstract fun clampViewPositionVertical(view: View, top: Int): Int

    companion object {

        const val DEFAULT_STATE = 0
        const val DEFAULT_INDEX = 0

        // Splits path data into command nodes; each command letter starts a new node.
        @JvmStatic
        fun parsePathNodes(pathData: String): Array<A2.g_2> {
            // start sits on a command letter and end scans forward to the next letter. end begins
            // one past start so that the segment's own letter does not count as its terminator.
            val nodes = ArrayList<A2.g_2>()
            var start = 0
            var end = 1
            while (end < pathData.length) {
                while (end < pathData.length) {
                    val ch = pathData[end]
                    // (code - 90) * (code - 65) <= 0 holds exactly when the code lies between 'A'
                    // (65) and 'Z' (90) inclusive, and the second product does the same for 'a' to
                    // 'z'. 'e' and 'E' are excluded because they occur inside exponents such as
                    // 1e-3 and must not split a segment.
                    if (((ch.code - 90) * (ch.code - 65) <= 0 || (ch.code - 122) * (ch.code - 97) <= 0) && ch != 'e'
                        && ch != 'E'
                    ) {
                        break
                    }
                    end++
                }
                // Trimming removes spaces and control characters around the segment, so a segment
                // made only of whitespace adds no node.
                val segment = pathData.substring(start, end).trim { it <= ' ' }
                if (segment.isNotEmpty()) {
                    val values: FloatArray
                    // Close commands take no numbers and get an empty value array. Every other
                    // command has its numbers read from index 1, just after the letter.
                    if (segment[0] != 'z' && segment[0] != 'Z') {
                        try {
                            // The buffer is sized to the segment length, which is an upper bound
                            // because each number needs at least one character. copyOf trims it
                            // afterwards to the count actually found.
                            val parsed = FloatArray(segment.length)
                            val length = segment.length
                            var count = 0
                            var valueStart = 1
                            while (valueStart < length) {
                                // All four flags are reset for each number. previousWasExponent
                                // keeps a '-' that directly follows 'e' or 'E' inside the number.
                                // endsWithNegOrDot marks a number that ended because the next
                                // number begins on the current character.
                                var previousWasExponent = false
                                var seenDot = false
                                var foundSeparator = false
                                var endsWithNegOrDot = false
                                var current = valueStart
                                while (current < segment.length) {
                                    val ch = segment[current]
                                    if (ch != ' ') {
                                        if (ch != 'E' && ch != 'e') {
                                            when (ch) {
                                                ',' -> {
                                                    previousWasExponent = false
                                                    foundSeparator = true
                                                }
                                                '-' -> if (current != valueStart && !previousWasExponent) {
                                                    // A '-' starts a new number unless it is the first
                                                    // character of the current number or follows an
                                                    // exponent letter. Example: in "L10-5" scanning
                                                    // stops at the '-', giving 10, and the next number
                                                    // starts on that '-', giving -5.
                                                    previousWasExponent = false
                                                    foundSeparator = true
                                                    endsWithNegOrDot = true
                                                } else {
                                                    previousWasExponent = false
                                                }
                                                '.' -> if (!seenDot) {
                                                    previousWasExponent = false
                                                    seenDot = true
                                                } else {
                                                    // A second '.' within one number begins the next
                                                    // number, so "0.5.5" yields 0.5 and .5.
                                                    previousWasExponent = false
                                                    foundSeparator = true
                                                    endsWithNegOrDot = true
                                                }
                                                else -> previousWasExponent = false
                                            }
                                        } else {
                                            previousWasExponent = true
                                        }
                                    } else {
                                        previousWasExponent = false
                                        foundSeparator = true
                                    }
                                    if (foundSeparator) {
                                        break
                                    }
                                    current++
                                }
                                // An empty run, such as the gap between a comma and the space
                                // after it, produces no value, so repeated separators do not
                                // insert zeros.
                                if (valueStart < current) {
                                    parsed[count] = segment.substring(valueStart, current).toFloat()
                                    count++
                                }
                                // After a space or comma, scanning resumes one past the separator.
                                // After a '-' or a second '.', the next number must start on that
                                // character, or its sign or decimal point would be lost.
                                valueStart = if (endsWithNegOrDot) current else current + 1
                            }
                            values = copyOf(parsed, count)
                        } catch (e: NumberFormatException) {
                            // Any run that is not a valid float, such as a lone "-", is rethrown
                            // as a RuntimeException whose message quotes the whole segment.
                            throw RuntimeException("error in parsing \"$segment\"", e)
                        }
                    } else {
                        values = FloatArray(0)
                    }
                    nodes.add(A2.g_2(segment[0], values))
                }
                // The next segment starts on the letter that ended this one, and end moves one
                // past that letter so it is not seen at once as a terminator.
                start = end
                end++
            }
            // The main loop never runs for input shorter than two characters, and it leaves a
            // final one-letter segment unemitted, so this check adds that letter with no values.
            // Examples: "z" gives one node, an empty string gives none, and for "M0 0z" the loop
            // exits with start 4 and end 5, so the z node is appended here.
            if (end - start == 1 && start < pathData.length) {
                nodes.add(A2.g_2(pathData[start], FloatArray(0)))
            }
            return nodes.toTypedArray()
        }

        @JvmStatic
        fun debounce(flow: Hs.i_2, timeoutMillis: Long): Hs.i_2 {
            // A negative timeout is rejected before anything is built. A timeout of 0 returns the
            // same flow object, so no operator is added.
            if (timeoutMillis < 0L) {
                throw IllegalArgumentException("Debounce timeout should not be negative")
            }
            if (timeoutMillis == 0L) {
                return flow
            }
            // A positive timeout is wrapped in Hs.o_2 and combined with the upstream flow by
            // Hs.t_2. That result is passed to N_2 together with 3, and a new flow is returned.
            val timeout = Hs.o_2(timeoutMillis, 0)
            val operator = Hs.t_2(timeout, flow, null)
            return N_2(operator, 3)
        }

        /**
         * Returns a new array of the same length, each element built by the A2.g_2 constructor
         * from the node at the same index. The input array is only read, and an empty input gives
         * an empty array.
         */
        @JvmStatic
        fun deepCopyNodes(nodes: Array<A2.g_2>): Array<A2.g_2> {
            return Array(nodes.size) { A2.g_2(nodes[it]) }
        }

        /**
         * position, target and name_source are all optional. An absent key leaves parsedPosition
         * or target null, or leaves nameSource at 0. name_source picks the first candidate from
         * x.s_2.l(6) whose string from a_2.b equals the JSON string. getAsJsonObject on an element
         * that is not an object throws IllegalStateException, and that exception is rethrown as
         * JsonParseException with the cause attached, as are NumberFormatException and
         * NullPointerException.
         */
        @JvmStatic
        fun actionFromJson(jsonObject: JsonObject): dh.s_2 {
            try {
                val position = jsonObject.get("position")
                var target: dh.t_2? = null
                val parsedPosition = if (position != null) nh.c_2.Q(position.getAsJsonObject()) else null
                val targetElement = jsonObject.get("target")
                if (targetElement != null) {
                    target = Z.e_2.J(targetElement.getAsJsonObject())
                }
                val nameSourceElement = jsonObject.get("name_source")
                var nameSource = 0
                if (nameSourceElement != null) {
                    val jsonString = nameSourceElement.getAsString()
                    if (jsonString != null) {
                        nameSource = x.s_2.l(6).first {
                            com.google.android.gms.internal.mlkit_vision_text_common.a_2.b(it) == jsonString
                        }
                    }
                }
                return dh.s_2(parsedPosition, target, nameSource)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type DdAction", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type DdAction", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type DdAction", e)
            }
        }

        @JvmStatic
        fun contextFromJson(jsonObject: JsonObject): Y_2 {
            try {
                // Each entry is copied into a LinkedHashMap in the object's iteration order. The
                // values stay Gson JsonElement instances and are not converted. An empty object
                // yields an empty map, and because JsonObject keys are unique no entry overwrites
                // another.
                val map = LinkedHashMap<String, Any?>()
                for ((key, value) in jsonObject.entrySet()) {
                    map[key] = value
                }
                return Y_2(map)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Context", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Context", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Context", e)
            }
        }

        /**
         * view and source are both required. A missing key makes get return null, the next call on
         * it throws NullPointerException, and that is rethrown as JsonParseException. The source
         * string must equal the a field of one S0_2 value, because first throws when no value
         * matches.
         */
        @JvmStatic
        fun containerFromJson(jsonObject: JsonObject): G0_2 {
            try {
                val view = Z.e_2.L(jsonObject.get("view").getAsJsonObject())
                val jsonString = jsonObject.get("source").getAsString()
                val source = S0_2.values().first { it.a == jsonString }
                return G0_2(view, source)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Container", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Container", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Container", e)
            }
        }

        /**
         * Performs the same entry-by-entry copy as contextFromJson but wraps the map in m1_2. Its
         * error messages also name Context.
         */
        @JvmStatic
        fun contextMapFromJson(jsonObject: JsonObject): m1_2 {
            try {
                val map = LinkedHashMap<String, Any?>()
                for ((key, value) in jsonObject.entrySet()) {
                    map[key] = value
                }
                return m1_2(map)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Context", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Context", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Context", e)
            }
        }

        /**
         * session_sample_rate is required and kept as a Number. The replay sample rate and the
         * manual-start flag are read through ?., so an absent key gives null rather than an
         * exception.
         */
        @JvmStatic
        fun configurationFromJson(jsonObject: JsonObject): U1_2 {
            try {
                val sessionSampleRate = jsonObject.get("session_sample_rate").getAsNumber()
                val sessionReplaySampleRate = jsonObject.get("session_replay_sample_rate")?.getAsNumber()
                val startRecordingManually = jsonObject.get("start_session_replay_recording_manually")?.getAsBoolean()
                return U1_2(sessionSampleRate, sessionReplaySampleRate, startRecordingManually)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Configuration", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Configuration", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Configuration", e)
            }
        }

        /**
         * Only score is required. timestamp, target_selector and the two rect objects are optional
         * and become null when absent, and each rect present is converted by Z.e_2.O from its JSON
         * object.
         */
        @JvmStatic
        fun performanceClsFromJson(jsonObject: JsonObject): w2_2 {
            try {
                val score = jsonObject.get("score").getAsNumber()
                val timestamp = jsonObject.get("timestamp")?.getAsLong()
                val targetSelector = jsonObject.get("target_selector")?.getAsString()
                val previousRectElement = jsonObject.get("previous_rect")
                val previousRect = if (previousRectElement != null) Z.e_2.O(previousRectElement.getAsJsonObject()) else null
                val currentRectElement = jsonObject.get("current_rect")
                val currentRect = if (currentRectElement != null) Z.e_2.O(currentRectElement.getAsJsonObject()) else null
                return w2_2(score, timestamp, targetSelector, previousRect, currentRect)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type PerformanceCls", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type PerformanceCls", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type PerformanceCls", e)
            }
        }

        /**
         * Five route names map to their U6 destinations. "detail", null and any unrecognised name
         * all fall back to C.c. Matching is exact and case-sensitive, so "Wizard" also yields C.c.
         */
        @JvmStatic
        fun destinationFromName(name: String?): Z.e_2 {
            val isDetail = name == "detail"
            val fallback = C.c
            if (!isDetail) {
                if (name == "wizard") {
                    return H_2.c
                }
                if (name == "referral") {
                    return D_2.c
                }
                if (name == "schoolmates") {
                    return F_2.c
                }
                if (name == "student-status") {
                    return G_2.c
                }
                if (name == "student-school") {
                    return U6.E_2.c
                }
            }
            return fallback
        }

        /**
         * Returns NotificationManager.getImportance, the importance level the user allows for this
         * app's notifications. That method is available from API level 24.
         */
        @JvmStatic
        fun importanceOf(manager: NotificationManager): Int {
            return manager.importance
        }

        /**
         * Class.forName both loads and initialises the class, so static initialisers run here, and
         * a failure inside them lands in the Throwable branch. A missing class is logged through
         * b, while link errors and other failures are logged through a. A null logger silences all
         * three cases. The result is true only when forName returned a class.
         */
        @JvmStatic
        fun isClassAvailable(clazz: String, logger: Ud.a_2?): Boolean {
            val loaded: Class<*>? = try {
                Class.forName(clazz)
            } catch (e: ClassNotFoundException) {
                logger?.b("Class not available:$clazz: $e")
                null
            } catch (e: UnsatisfiedLinkError) {
                logger?.a("Failed to load (UnsatisfiedLinkError) $clazz: $e")
                null
            } catch (e: Throwable) {
                logger?.a("Failed to initialize $clazz: $e")
                null
            }
            return loaded != null
        }

        // Replays the nodes onto the path, tracking the current point, the last control point and the subpath start.
        @JvmStatic
        fun nodesToPath(nodes: Array<A2.g_2>, path: Path) {
            // Six slots carry state from node to node. Slots 0-1 hold the current point, slots 2-3
            // hold the last control point used for S and T reflection, and slots 4-5 hold the
            // start of the subpath that Z returns to. Each node copies them into locals and writes
            // them back at the end.
            val current = FloatArray(6)
            // Because the starting value is 'm', a leading S or T finds no previous curve and
            // applies no reflection.
            var previousCommand = 'm'
            for (node in nodes) {
                val command = node.a
                var currentX = current[0]
                var currentY = current[1]
                var controlX = current[2]
                var controlY = current[3]
                var segmentStartX = current[4]
                var segmentStartY = current[5]
                val step: Int
                // step is how many values one command instance consumes, so a node holding
                // repeated groups, such as two C curves in twelve values, draws once per group.
                // Unknown letters use 2 and reach the else branch, which consumes values without
                // drawing anything.
                when (command) {
                    'A', 'a' -> step = 7
                    'C', 'c' -> step = 6
                    'H', 'V', 'h', 'v' -> step = 1
                    'Q', 'S', 'q', 's' -> step = 4
                    'Z', 'z' -> {
                        // Close draws back to the subpath start, then moves there explicitly and
                        // resets both the current and control points to it. A following relative
                        // command is therefore measured from the subpath start. The parser gives Z
                        // an empty value array, so the loop below does not run for it.
                        path.close()
                        path.moveTo(segmentStartX, segmentStartY)
                        currentX = segmentStartX
                        controlX = currentX
                        currentY = segmentStartY
                        controlY = currentY
                        step = 2
                    }
                    else -> step = 2
                }
                val values = node.b
                var index = 0
                while (index < values.size) {
                    val nextX: Float = when (command) {
                        'A' -> {
                            // Absolute arc values are read as rx, ry, rotation, large-arc flag,
                            // sweep flag, x and y. Each flag is true for any non-zero number, and
                            // the end point becomes both the current point and the control point.
                            A2.g_2.a(path, currentX, currentY, values[index + 5], values[index + 6], values[index],
                                values[index + 1], values[index + 2], values[index + 3] != 0.0f,
                                values[index + 4] != 0.0f)
                            controlX = values[index + 5]
                            currentY = values[index + 6]
                            controlY = currentY
                            controlX
                        }
                        'C' -> {
                            // The second control point is kept so that a following S can mirror
                            // it.
                            path.cubicTo(values[index], values[index + 1], values[index + 2], values[index + 3],
                                values[index + 4], values[index + 5])
                            currentY = values[index + 5]
                            controlX = values[index + 2]
                            controlY = values[index + 3]
                            values[index + 4]
                        }
                        'H' -> {
                            path.lineTo(values[index], currentY)
                            values[index]
                        }
                        'Q' -> {
                            path.quadTo(values[index], values[index + 1], values[index + 2], values[index + 3])
                            controlX = values[index]
                            controlY = values[index + 1]
                            currentY = values[index + 3]
                            values[index + 2]
                        }
                        'V' -> {
                            path.lineTo(currentX, values[index])
                            currentY = values[index]
                            currentX
                        }
                        'a' -> {
                            // Relative arc end points are offsets from the current point. With the
                            // current point at (10, 20) and offsets (5, -5), the arc ends at (15,
                            // 15).
                            val endX = values[index + 5] + currentX
                            val endY = values[index + 6] + currentY
                            A2.g_2.a(path, currentX, currentY, endX, endY, values[index], values[index + 1],
                                values[index + 2], values[index + 3] != 0.0f, values[index + 4] != 0.0f)
                            val newX = currentX + values[index + 5]
                            currentY += values[index + 6]
                            controlX = newX
                            controlY = currentY
                            newX
                        }
                        'c' -> {
                            path.rCubicTo(values[index], values[index + 1], values[index + 2], values[index + 3],
                                values[index + 4], values[index + 5])
                            // The remembered control point is made absolute using the current
                            // point from before this curve, and only then do currentX and currentY
                            // advance by the end offset.
                            controlX = values[index + 2] + currentX
                            controlY = currentY + values[index + 3]
                            currentX += values[index + 4]
                            currentY += values[index + 5]
                            currentX
                        }
                        'h' -> {
                            path.rLineTo(values[index], 0.0f)
                            currentX += values[index]
                            currentX
                        }
                        'q' -> {
                            path.rQuadTo(values[index], values[index + 1], values[index + 2], values[index + 3])
                            controlX = values[index] + currentX
                            controlY = currentY + values[index + 1]
                            currentX += values[index + 2]
                            currentY += values[index + 3]
                            currentX
                        }
                        'v' -> {
                            path.rLineTo(0.0f, values[index])
                            currentY += values[index]
                            currentX
                        }
                        'L' -> {
                            path.lineTo(values[index], values[index + 1])
                            currentY = values[index + 1]
                            values[index]
                        }
                        'M' -> {
                            val newX = values[index]
                            currentY = values[index + 1]
                            // Pairs after the first inside one M node are line targets. Only the
                            // first pair moves the pen and records a new subpath start. Example: M
                            // 0 0 10 10 moves to (0,0) and then draws a line to (10,10).
                            if (index > 0) {
                                path.lineTo(newX, currentY)
                            } else {
                                path.moveTo(newX, currentY)
                                segmentStartX = newX
                                segmentStartY = currentY
                            }
                            newX
                        }
                        'S' -> {
                            if (previousCommand == 'c' || previousCommand == 's' || previousCommand == 'C'
                                || previousCommand == 'S'
                            ) {
                                // After a C or S, the first control point is the previous second
                                // control point reflected through the current point. With the
                                // current point at (10,10) and the control at (6,8), it becomes
                                // (14,12). Otherwise the current point itself is used. currentX
                                // and currentY temporarily hold this control point and are
                                // overwritten right after, currentY below and currentX by the
                                // returned end x.
                                currentX = currentX * 2.0f - controlX
                                currentY = currentY * 2.0f - controlY
                            }
                            path.cubicTo(currentX, currentY, values[index], values[index + 1], values[index + 2],
                                values[index + 3])
                            controlX = values[index]
                            controlY = values[index + 1]
                            currentY = values[index + 3]
                            values[index + 2]
                        }
                        'T' -> {
                            // After a Q or T, the new quadratic control point is the reflection of
                            // the previous one. That point is also stored as the control point, so
                            // a chain of T commands keeps reflecting.
                            if (previousCommand == 'q' || previousCommand == 't' || previousCommand == 'Q'
                                || previousCommand == 'T'
                            ) {
                                currentX = currentX * 2.0f - controlX
                                currentY = currentY * 2.0f - controlY
                            }
                            path.quadTo(currentX, currentY, values[index], values[index + 1])
                            val newX = values[index]
                            controlY = currentY
                            currentY = values[index + 1]
                            controlX = currentX
                            newX
                        }
                        'l' -> {
                            path.rLineTo(values[index], values[index + 1])
                            currentX += values[index]
                            currentY += values[index + 1]
                            currentX
                        }
                        'm' -> {
                            val dx = values[index]
                            currentX += dx
                            val dy = values[index + 1]
                            currentY += dy
                            // Only the first pair of an m node moves the pen and starts a new
                            // subpath. Later pairs draw relative lines, matching the absolute M
                            // case.
                            if (index <= 0) {
                                path.rMoveTo(dx, dy)
                                segmentStartX = currentX
                                segmentStartY = currentY
                            } else {
                                path.rLineTo(dx, dy)
                            }
                            currentX
                        }
                        's' -> {
                            val reflectedX: Float
                            val reflectedY: Float
                            // Relative S takes its first control point as an offset from the
                            // current point, so the reflection becomes the current point minus the
                            // control point. Without a preceding cubic that offset is (0, 0),
                            // which places the control point on the current point.
                            if (previousCommand != 'c' && previousCommand != 's' && previousCommand != 'C'
                                && previousCommand != 'S'
                            ) {
                                reflectedX = 0.0f
                                reflectedY = 0.0f
                            } else {
                                reflectedY = currentY - controlY
                                reflectedX = currentX - controlX
                            }
                            path.rCubicTo(reflectedX, reflectedY, values[index], values[index + 1], values[index + 2],
                                values[index + 3])
                            controlX = values[index] + currentX
                            controlY = currentY + values[index + 1]
                            currentX += values[index + 2]
                            currentY += values[index + 3]
                            currentX
                        }
                        't' -> {
                            val reflectedX: Float
                            val reflectedY: Float
                            if (previousCommand != 'q' && previousCommand != 't' && previousCommand != 'Q'
                                && previousCommand != 'T'
                            ) {
                                reflectedY = 0.0f
                                reflectedX = 0.0f
                            } else {
                                reflectedX = currentX - controlX
                                reflectedY = currentY - controlY
                            }
                            path.rQuadTo(reflectedX, reflectedY, values[index], values[index + 1])
                            // The control point is made absolute before the current point
                            // advances, so a following t reflects the correct point.
                            controlY = currentY + reflectedY
                            val newX = currentX + values[index]
                            currentY += values[index + 1]
                            controlX = reflectedX + currentX
                            newX
                        }
                        else -> currentX
                    }
                    currentX = nextX
                    // previousCommand is updated after every group, so the second group inside an
                    // S node sees 'S' and reflects from the first group.
                    previousCommand = command
                    index += step
                }
                current[0] = currentX
                current[1] = currentY
                current[2] = controlX
                current[3] = controlY
                current[4] = segmentStartX
                current[5] = segmentStartY
                // Resetting to node.a after the loop also covers nodes with no values, such as Z.
                // The next node then sees Z as its predecessor and does not reflect.
                previousCommand = node.a
            }
        }

        /**
         * The return type is Nothing, so this function never returns normally and ends only by
         * throwing. All arguments are captured by H0.n_2, which is handed to Es.H_2.m.
         */
        @JvmStatic
        suspend fun runInputSession(
            session: j0_2,
            fieldState: P0_2,
            layoutState: M0_2,
            options: U1.m,
            contentConfig: A7.p_2,
            onAction: m0_2,
            inputMethodManager: H0.q_2,
            trigger: p0_2,
            viewConfig: E1_2,
        ): Nothing = Es.H_2.m(
            H0.n_2(trigger, fieldState, layoutState, inputMethodManager, session, options, contentConfig, onAction,
                viewConfig, null)
        )

        /**
         * g(modifier) contributes 4 when it reports a change and 2 otherwise. The body is skipped
         * through R() only when the two low bits of the combined flags equal 2 and B() also
         * returns true. Otherwise one node is emitted: its modifier draws a background in the g
         * colour from the Nn.i_2.a local, it is measured by a policy from v0.r_2.d, and it
         * contains the string resource text in the c colour.
         */
        @JvmStatic
        fun CenteredMessage(modifier: f1.r_2, parentComposer: T0.k_2, changed: Int) {
            val composer = parentComposer as T0.o_2
            composer.Z(-2031889073)
            if ((((if (composer.g(modifier)) 4 else 2) or changed) and 3) == 2 && composer.B()) {
                composer.R()
            } else {
                val colorsLocal = Nn.i_2.a
                val background = androidx.compose.foundation.a_2.b(modifier,
                    (composer.k(colorsLocal) as Nn.A_2).g, m1.m.a)
                val measurePolicy = v0.r_2.d(f1.c_2.e, false)
                val hash = composer.P
                val locals = composer.m()
                val materialized = f1.s_2.c(composer, background)
                val nodeFactory = E1.l.b
                composer.b0()
                // The node is created from the factory when O is true and handled through l0()
                // otherwise. The measure policy, locals and materialised modifier are then written
                // through v_2.F. The hash setter runs only when O is true or the stored value
                // differs from P.
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.l0()
                }
                v_2.F(composer, measurePolicy, E1.l.f)
                v_2.F(composer, locals, E1.l.e)
                val setHash = E1.l.g
                if (composer.O || composer.L() != hash) {
                    androidx.datastore.preferences.protobuf.d_2.x(hash, composer, hash, setHash)
                }
                v_2.F(composer, materialized, E1.l.d)
                val message = lh.g_2.G0(composer, 2132018354)
                val textStyle = (composer.k(Nn.i_2.c) as Nn.G_2).d
                H3_2.b(message, null, (composer.k(colorsLocal) as Nn.A_2).c, 0L, null, 0L, a2.l(3), 0L, 0, false, 0,
                    0, textStyle, composer, 0, 0, 65018)
                composer.p(true)
            }
            // On both the skipped and the composed path, a non-null scope from t() receives a
            // Jb.a_2 object that holds the modifier and the incoming changed flags, so the scope
            // keeps everything needed to invoke this function again.
            val scope = composer.t()
            if (scope != null) {
                scope.d = Jb.a_2(modifier, changed, 1)
            }
        }

        @JvmStatic
        suspend fun startInputSession(
            session: j0_2,
            fieldState: P0_2,
            layoutState: M0_2,
            options: U1.m,
            contentConfig: A7.p_2,
            onAction: m0_2,
            trigger: p0_2,
            viewConfig: E1_2,
        ): Nothing {
            // The input method manager is not a parameter here. It is derived from the session's
            // view through H0.s_2.a, and every other argument goes unchanged to runInputSession,
            // so this function never returns normally either.
            val view = session.a
            val inputMethodManager = H0.s_2.a.invoke(view) as H0.q_2
            runInputSession(session, fieldState, layoutState, options, contentConfig, onAction, inputMethodManager,
                trigger, viewConfig)
        }

        @JvmStatic
        fun ContentPlaceholder(modifier: f1.r_2, parentComposer: T0.k_2, changed: Int) {
            val composer = parentComposer as T0.o_2
            composer.Z(1789413992)
            // The skip test is the same two-bit check as in CenteredMessage. dirty and 0xe
            // forwards only the modifier's slot, bits 1-3, to e7.m.k.
            val dirty = (if (composer.g(modifier)) 4 else 2) or changed
            if ((dirty and 3) == 2 && composer.B()) {
                composer.R()
            } else {
                e7.m.k(dirty and 0xe, 0, composer, modifier)
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = Jb.a_2(modifier, changed, 2)
            }
        }

        // Reads the whole stream into growing chunks and joins them at the end.
        @JvmStatic
        @Throws(IOException::class)
        fun readAllBytes(stream: com.google.firebase.messaging.d_2): ByteArray {
            // Chunks are kept in arrival order so that combineBuffers can concatenate them. 20 is
            // only the deque's initial capacity.
            val buffers = ArrayDeque<ByteArray>(20)
            // Integer.highestOneBit(0) is 0, so the first chunk is max(128, 0) = 128 bytes, which
            // min leaves unchanged.
            var bufferSize = min(8192, max(128, Integer.highestOneBit(0) * 2))
            var total = 0
            while (total < 2147483639) {
                // The last chunk is cut to whatever remains below the 2147483639-byte limit, so
                // total can never exceed it.
                val size = min(bufferSize, 2147483639 - total)
                val buffer = ByteArray(size)
                buffers.add(buffer)
                var offset = 0
                while (offset < size) {
                    val read = stream.read(buffer, offset, size - offset)
                    // End of stream returns at once with the exact total. The current chunk may be
                    // only partly filled, and combineBuffers copies just total bytes.
                    if (read == -1) {
                        return combineBuffers(buffers, total)
                    }
                    offset += read
                    total += read
                }
                // Chunks grow fourfold below 4096 bytes and double from then on: 128, 512, 2048,
                // 8192, 16384 and so on. The product is computed as a Long and clamped into Int
                // range, so a doubling near the limit cannot wrap to a negative size.
                val nextSize = bufferSize.toLong() * (if (bufferSize < 4096) 4 else 2)
                bufferSize = if (nextSize > 2147483647L) {
                    Int.MAX_VALUE
                } else if (nextSize < -2147483648L) {
                    Int.MIN_VALUE
                } else {
                    nextSize.toInt()
                }
            }
            // Once exactly the limit has been read, one extra read() decides the outcome. Any
            // further byte means the data cannot fit one array, and OutOfMemoryError is thrown.
            // End of stream returns everything read.
            if (stream.read() != -1) {
                throw OutOfMemoryError("input is too large to fit in a byte array")
            }
            return combineBuffers(buffers, 2147483639)
        }

        @JvmStatic
        fun SurpriseSection(
            model: E6.f_2,
            onSurpriseClick: () -> Unit,
            modifier: f1.o_2?,
            parentComposer: T0.k_2,
            changed: Int,
        ) {
            // model contributes 4 or 2 and the callback 32 or 16, while the modifier slot is fixed
            // at 0x180. The body is skipped only when dirty and 0x93 equals 146, meaning all three
            // no-change bits are set and bit 0 is clear, and B() agrees.
            val composer = parentComposer as T0.o_2
            composer.Z(675350797)
            val dirty = changed or (if (composer.g(model)) 4 else 2) or (if (composer.i(onSurpriseClick)) 32 else 16) or
                0x180
            val resolvedModifier: f1.o_2?
            if ((dirty and 0x93) == 146 && composer.B()) {
                composer.R()
                resolvedModifier = modifier
            } else {
                val baseModifier = f1.o_2.a
                resolvedModifier = baseModifier
                // Each card is a quarter of the screen height in dp, read from the current
                // Configuration, so an 800 dp screen gives 200.
                val cardHeight = (composer.k(AndroidCompositionLocals_androidKt.a) as Configuration).screenHeightDp *
                    0.25f
                composer.X(-1208138731)
                // The page count provider is rebuilt only when the model's slot reads 4, which
                // marks a change, or when nothing is cached yet. Otherwise the remembered A4.i_2
                // object is reused.
                val modelChanged = (dirty and 0xe) == 4
                var pageCountProvider = composer.L()
                val emptyMarker = T0.j_2.a
                if (modelChanged || pageCountProvider == emptyMarker) {
                    pageCountProvider = A4.i_2(model, 18)
                    composer.i0(pageCountProvider)
                }
                val pageCount = pageCountProvider as () -> Int
                composer.p(false)
                val pagerState = e0_2.b(0, 0, 3, composer, pageCount)
                val totalPages = pagerState.l()
                val currentPage = pagerState.j()
                composer.X(-1208137114)
                // The padding is recomputed whenever the page count or the current page changes.
                // Page 3 of 4 gives 0.75, so X32 becomes the first horizontal argument, while page
                // 1 of 4 gives 0.25 and X16 comes first. With 0 pages the division yields NaN, the
                // comparison is false, and the second branch applies.
                val pagesChanged = composer.e(totalPages) or composer.e(currentPage)
                var padding = composer.L()
                if (pagesChanged || padding == emptyMarker) {
                    // Past the middle page the wider inset moves to the start side.
                    padding = if (pagerState.j().toFloat() / pagerState.l() > 0.5f) {
                        androidx.compose.foundation.layout.d_2.c(Bc.d_2.X32.a, 0.0f, Bc.d_2.X16.a, 0.0f, 10)
                    } else {
                        androidx.compose.foundation.layout.d_2.c(Bc.d_2.X16.a, 0.0f, Bc.d_2.X32.a, 0.0f, 10)
                    }
                    composer.i0(padding)
                }
                val contentPadding = padding as v0.m0_2
                composer.p(false)
                // A null count means no subtitle. Otherwise model.c chooses between two string
                // resources, and each is formatted with the count.
                val count = model.b
                val subtitle: String?
                if (count == null) {
                    composer.X(1202867741)
                    composer.p(false)
                    subtitle = null
                } else if (model.c) {
                    composer.X(-1208122329)
                    subtitle = lh.g_2.F0(2132017602, arrayOf<Any>(count), composer)
                    composer.p(false)
                } else {
                    composer.X(-1208117434)
                    subtitle = lh.g_2.F0(2132017603, arrayOf<Any>(count), composer)
                    composer.p(false)
                }
                val columnModifier = androidx.compose.foundation.layout.e_2.d(baseModifier, 1.0f)
                val arrangement = v0.m.c
                val alignment = f1.c_2.m
                val columnPolicy = y_2.a(arrangement, alignment, composer, 0)
                val columnHash = composer.P
                val columnLocals = composer.m()
                val materializedColumn = f1.s_2.c(composer, columnModifier)
                val nodeFactory = E1.l.b
                composer.b0()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.l0()
                }
                val setMeasurePolicy = E1.l.f
                v_2.F(composer, columnPolicy, setMeasurePolicy)
                val setLocals = E1.l.e
                v_2.F(composer, columnLocals, setLocals)
                val setHash = E1.l.g
                if (composer.O || composer.L() != columnHash) {
                    androidx.datastore.preferences.protobuf.d_2.x(columnHash, composer, columnHash, setHash)
                }
                val setModifier = E1.l.d
                v_2.F(composer, materializedColumn, setModifier)
                val headerBase = androidx.compose.foundation.layout.e_2.d(baseModifier, 1.0f)
                val spacing16 = Bc.d_2.X16
                val headerModifier = androidx.compose.foundation.layout.d_2.i(headerBase, spacing16.a, 0.0f, 2)
                val headerPolicy = y_2.a(v0.m.g(Bc.d_2.X2.a), alignment, composer, 0)
                val headerHash = composer.P
                val headerLocals = composer.m()
                val materializedHeader = f1.s_2.c(composer, headerModifier)
                composer.b0()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.l0()
                }
                v_2.F(composer, headerPolicy, setMeasurePolicy)
                v_2.F(composer, headerLocals, setLocals)
                if (composer.O || composer.L() != headerHash) {
                    androidx.datastore.preferences.protobuf.d_2.x(headerHash, composer, headerHash, setHash)
                }
                v_2.F(composer, materializedHeader, setModifier)
                val titleModifier = androidx.compose.foundation.layout.e_2.d(baseModifier, 1.0f)
                val title = lh.g_2.G0(composer, 2132018260)
                val typography = Ac.g_2.a
                Ck.l.e(title, (typography.b.c as Ac.c_2).b, titleModifier, Ac.g_2.a(composer).a.b, null, 0, false, 0,
                    0, composer, 0, 1008)
                composer.X(2026024596)
                // isNullOrEmpty covers both the null from a missing count and an empty formatted
                // string, and in either case no subtitle text is emitted.
                if (!subtitle.isNullOrEmpty()) {
                    val subtitleModifier = androidx.compose.foundation.layout.e_2.d(baseModifier, 1.0f)
                    Ck.l.e(subtitle, (typography.b.b as Ac.c_2).c, subtitleModifier, Ac.g_2.a(composer).a.c, null, 0,
                        false, 0, 0, composer, 0, 1008)
                }
                composer.p(false)
                composer.p(true)
                spacing16.b(composer, 6)
                val pageSpacing = Bc.d_2.X12
                // Each pager page is drawn by E6.g_2, which holds the model, the card height and
                // the click callback. The pager also receives the computed content padding and X12
                // as its page spacing.
                val pageContent = b1.f_2.c(2041934390, E6.g_2(model, cardHeight, onSurpriseClick), composer)
                M.n_2.f(pagerState, null, contentPadding, null, 20, pageSpacing.a, null, null, false, null, null, null,
                    pageContent, composer, 24576, 24576, 16330)
                composer.p(true)
            }
            // The restart object holds resolvedModifier, which is the caller's modifier on the
            // skipped path and f1.o_2.a on the composed path.
            val scope = composer.t()
            if (scope != null) {
                scope.d = A7.j_2(model, onSurpriseClick, resolvedModifier, changed, 4)
            }
        }

        /**
         * A Pc.a_2 dimension returns its l field directly. Any other dimension is resolved by the
         * scale's ordinal: 0 gives Int.MIN_VALUE, 1 gives Int.MAX_VALUE, and any other ordinal
         * throws NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun toPx(dimension: g5.r_2, scale: Pc.g_2): Int {
            if (dimension is Pc.a_2) {
                return dimension.l
            }
            return when (scale.ordinal) {
                0 -> Int.MIN_VALUE
                1 -> Int.MAX_VALUE
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun ItemsDialog(items: List<*>, onDismiss: () -> Unit, parentComposer: T0.k_2, changed: Int) {
            val composer = parentComposer as T0.o_2
            composer.Z(877992396)
            // items contributes 32 or 16 and onDismiss 256 or 128. The flags passed to ec.g_2.b
            // shift onDismiss down by 6, so 256 becomes 4 and 128 becomes 2, which places it in
            // the callee's first slot, and 0x1b0 is added for the other two slots.
            val dirty = (if (composer.g(items)) 32 else 16) or changed or (if (composer.i(onDismiss)) 256 else 128)
            if ((dirty and 0x93) == 146 && composer.B()) {
                composer.R()
            } else {
                ec.g_2.b(onDismiss, g2.q_2(false, 3), b1.f_2.c(-626388573, Cn.g_2(items, onDismiss), composer),
                    composer, ((dirty shr 6) and 0xe) or 0x1b0, 0)
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = Ab.E_2(items, onDismiss, changed, 19)
            }
        }

        @JvmStatic
        suspend fun applyTransformations(
            result: bd.a_2,
            request: ld.g_2,
            options: ld.m,
            eventListener: Tc.f_2,
        ): bd.a_2 {
            // The input result is returned unchanged when the request lists no transformations, or
            // when the image is not a Tc.a_2 and the request's ld.h_2.d value is false. Bitmap
            // work happens only past these checks.
            val transformations = Tc.p_2.d(request, ld.h_2.a) as List<*>
            if (transformations.isEmpty()) {
                return result
            }
            val image = result.a
            val isBitmapImage = image is Tc.a_2
            if (!isBitmapImage && !(Tc.p_2.d(request, ld.h_2.d) as Boolean)) {
                return result
            }
            val sourceBitmap: Bitmap? = (image as? Tc.a_2)?.a
            // The existing bitmap is reused only when its config belongs to sd.n_2.a, with a null
            // config counted as ARGB_8888. Otherwise the image is drawn into a new bitmap by
            // el.o_2.m, using the configured Bitmap.Config, the sizes from options.b and
            // options.c, and whether the scale is INEXACT.
            var bitmap: Bitmap = if (sourceBitmap != null &&
                (sourceBitmap.config ?: Bitmap.Config.ARGB_8888) in sd.n_2.a
            ) {
                sourceBitmap
            } else {
                val drawable = Tc.p_2.b(image, options.a.resources)
                val config = Tc.p_2.e(options, ld.i_2.b) as Bitmap.Config
                val inexact = options.d == md.d_2.INEXACT
                el.o_2.m(drawable, config, options.b, options.c, inexact)
            }
            for (index in transformations.indices) {
                transformations[index] as qd.a_2
                // The transformation scales the bitmap to fill a square and draws it as a circle.
                val side = min(bitmap.width, bitmap.height)
                val config = bitmap.config ?: Bitmap.Config.ARGB_8888
                val output = Bitmap.createBitmap(side, side, config)
                val canvas = Canvas(output)
                val matrix = Matrix()
                val multiplier = chat.ui.D_2.C(bitmap.width, bitmap.height, side, side, md.g_2.FILL).toFloat()
                val sideLength = side.toFloat()
                val offsetX = sideLength - bitmap.width * multiplier
                val half = 2f
                matrix.setTranslate(offsetX / half, (sideLength - bitmap.height * multiplier) / half)
                matrix.preScale(multiplier, multiplier)
                // Flag value 3 is ANTI_ALIAS_FLAG combined with FILTER_BITMAP_FLAG, which smooths
                // both the circle's edge and the scaled bitmap. CLAMP tiling repeats the edge
                // pixels wherever the scaled image does not reach the square.
                val paint = Paint(3)
                val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                shader.setLocalMatrix(matrix)
                paint.shader = shader
                val radius = sideLength / 2.0f
                canvas.drawCircle(radius, radius, radius, paint)
                // Each pass feeds its output into the next, so with several entries the crop is
                // applied again to the previous result. Es.H_2.o is called with the coroutine
                // context after every pass.
                bitmap = output
                Es.H_2.o(coroutineContext)
            }
            // The new bitmap is wrapped in Tc.a_2, and the other three fields of the result are
            // passed through unchanged.
            return bd.a_2(Tc.a_2(bitmap), result.b, result.c, result.d)
        }

        @JvmStatic
        fun PointsRow(item: S6.b_2, parentComposer: T0.k_2, changed: Int) {
            val composer = parentComposer as T0.o_2
            composer.Z(1642817888)
            if (((changed or (if (composer.g(item)) 4 else 2)) and 3) == 2 && composer.B()) {
                composer.R()
            } else {
                // Builds one row in which the title fills the remaining width through a
                // LayoutWeightElement with weight 1 and fill true. A badge follows it, with text
                // built by B4.f_2.j from item.b, " BP" and a StringBuilder that already holds "+".
                val centerVertically = f1.c_2.k
                val baseModifier = f1.o_2.a
                val clipped = Ti.b_2.i(androidx.compose.foundation.layout.e_2.d(baseModifier, 1.0f),
                    D0.f_2.a(Bc.a_2.X2.a))
                val colors = Ac.g_2.a(composer).d
                val rectangle = m1.m.a
                val rowModifier = androidx.compose.foundation.layout.d_2.k(
                    androidx.compose.foundation.layout.d_2.k(
                        androidx.compose.foundation.a_2.b(clipped, colors.d, rectangle), Bc.d_2.X12.a, 0.0f, 0.0f,
                        0.0f, 14
                    ), 0.0f, 0.0f, Bc.d_2.X4.a, 0.0f, 11
                )
                val spacing8 = Bc.d_2.X8.a
                val paddedRow = androidx.compose.foundation.layout.d_2.i(rowModifier, 0.0f, spacing8, 1)
                val rowPolicy = t0_2.a(v0.m.a, centerVertically, composer, 48)
                val rowHash = composer.P
                val rowLocals = composer.m()
                val materializedRow = f1.s_2.c(composer, paddedRow)
                val nodeFactory = E1.l.b
                composer.b0()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.l0()
                }
                v_2.F(composer, rowPolicy, E1.l.f)
                v_2.F(composer, rowLocals, E1.l.e)
                val setHash = E1.l.g
                if (composer.O || composer.L() != rowHash) {
                    androidx.datastore.preferences.protobuf.d_2.x(rowHash, composer, rowHash, setHash)
                }
                v_2.F(composer, materializedRow, E1.l.d)
                if (!(1.0f > 0.0)) {
                    w0.a_2.a("invalid weight; must be greater than zero")
                }
                val weight = LayoutWeightElement(1.0f, true)
                val title = item.a
                val typography = Ac.g_2.a
                Ck.l.e(title, (typography.b.c as Ac.c_2).d, weight, Ac.g_2.a(composer).a.b, null, 0, false, 0, 0,
                    composer, 0, 1008)
                val badgeModifier = androidx.compose.foundation.layout.d_2.h(
                    androidx.compose.foundation.a_2.b(Ti.b_2.i(baseModifier, D0.f_2.a),
                        (Ac.g_2.a(composer).f.e as Ac.b_2).a, rectangle), spacing8, Bc.d_2.X2.a
                )
                val builder = StringBuilder("+")
                Ck.l.e(B4.f_2.j(item.b, " BP", builder), (typography.b.c as Ac.c_2).d, badgeModifier,
                    Ac.g_2.a(composer).a.b, null, 0, false, 0, 0, composer, 0, 1008)
                composer.p(true)
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = Ab.D_2(item, changed, 10)
            }
        }

        @JvmStatic
        fun PointsList(items: List<S6.b_2>, parentComposer: T0.k_2, changed: Int) {
            val composer = parentComposer as T0.o_2
            composer.Z(-970096248)
            if ((((if (composer.g(items)) 4 else 2) or changed) and 3) == 2 && composer.B()) {
                composer.R()
            } else {
                // The list is a full-width column with a fixed X150 height, made vertically
                // scrollable by a remembered scroll state, so rows beyond that height scroll
                // inside it. Rows are separated by X4.
                val scrollState = he.e_2.m0(composer)
                val arrangement = v0.m.g(Bc.d_2.X4.a)
                val listModifier = he.e_2.p0(
                    androidx.compose.foundation.layout.e_2.f(
                        androidx.compose.foundation.layout.e_2.d(f1.o_2.a, 1.0f), Bc.d_2.X150.a
                    ), scrollState, true
                )
                val columnPolicy = y_2.a(arrangement, f1.c_2.m, composer, 0)
                val columnHash = composer.P
                val columnLocals = composer.m()
                val materializedColumn = f1.s_2.c(composer, listModifier)
                val nodeFactory = E1.l.b
                composer.b0()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.l0()
                }
                v_2.F(composer, columnPolicy, E1.l.f)
                v_2.F(composer, columnLocals, E1.l.e)
                val setHash = E1.l.g
                if (composer.O || composer.L() != columnHash) {
                    androidx.datastore.preferences.protobuf.d_2.x(columnHash, composer, columnHash, setHash)
                }
                v_2.F(composer, materializedColumn, E1.l.d)
                composer.X(1658594473)
                // One PointsRow is emitted per item in list order, each with changed 0 so that it
                // compares its own item. An empty list leaves an empty scrollable column.
                for (item in items) {
                    PointsRow(item, composer, 0)
                }
                composer.p(false)
                composer.p(true)
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = J6.e_2(changed, 0, items)
            }
        }

        @JvmStatic
        fun ChatBubble(
            modifier: f1.r_2,
            title: String,
            subtitle: String,
            state: Zb.b_2,
            alignment: Zb.a_2?,
            onClick: () -> Unit,
            parentComposer: T0.k_2,
            changed: Int,
        ) {
            val composer = parentComposer as T0.o_2
            composer.Z(-407363521)
            // Each of the six parameters has a three-bit slot in which the higher value marks a
            // change and the lower value marks no change, and the alignment slot is fixed at
            // 0x6000. Masking with 0x12493 keeps bit 0 plus the no-change bit of every slot, so
            // the result equals 74898 only when every slot reports no change and bit 0 is clear.
            val dirty = changed or (if (composer.g(modifier)) 4 else 2) or (if (composer.g(title)) 32 else 16) or
                (if (composer.g(subtitle)) 256 else 128) or (if (composer.g(state)) 2048 else 1024) or 0x6000 or
                (if (composer.i(onClick)) 131072 else 65536)
            val resolvedAlignment: Zb.a_2?
            if ((0x12493 and dirty) == 74898 && composer.B()) {
                composer.R()
                resolvedAlignment = alignment
            } else {
                val bubbleAlignment = Zb.a_2.START
                resolvedAlignment = bubbleAlignment
                composer.X(-273340990)
                val cached = composer.L()
                val emptyMarker = T0.j_2.a
                // A value already cached in the slot is reused as the interaction source. y0_2.i
                // is called only when the slot holds the empty marker.
                val interactionSource = (if (cached == emptyMarker) y0_2.i(composer) else cached) as t0.m
                composer.p(false)
                composer.X(2111195717)
                val stateIndex = state.ordinal
                val containerColor: Long
                // Container colour: ordinals 0 and 1 share the a colour of the d palette, ordinal
                // 2 uses d of e.b, and any other ordinal throws through d_2.w. Content colour
                // differs for each of the three: b, d and e of the a palette.
                if (stateIndex != 0 && stateIndex != 1) {
                    if (stateIndex != 2) {
                        throw androidx.datastore.preferences.protobuf.d_2.w(-2078230387, composer, false)
                    }
                    composer.X(-2078225030)
                    val colors = Ac.g_2.a(composer).e.b as Ac.e_2
                    composer.p(false)
                    containerColor = colors.d
                } else {
                    composer.X(-2078227398)
                    val colors = Ac.g_2.a(composer).d
                    composer.p(false)
                    containerColor = colors.a
                }
                composer.p(false)
                val contentStateIndex = state.ordinal
                val contentColor: Long
                if (contentStateIndex != 0) {
                    if (contentStateIndex != 1) {
                        if (contentStateIndex != 2) {
                            throw androidx.datastore.preferences.protobuf.d_2.w(-273337304, composer, false)
                        }
                        composer.X(-273331389)
                        val colors = Ac.g_2.a(composer).a
                        composer.p(false)
                        contentColor = colors.e
                    } else {
                        composer.X(-273335295)
                        val colors = Ac.g_2.a(composer).a
                        composer.p(false)
                        contentColor = colors.d
                    }
                } else {
                    composer.X(-273333374)
                    val colors = Ac.g_2.a(composer).a
                    composer.p(false)
                    contentColor = colors.b
                }
                // Ordinal 0 gives a start flag of true, the wide X32 inset as the third padding
                // value and f1.c_2.m alignment. Ordinal 1 gives false, the wide inset first and
                // f1.c_2.o. The three values are unpacked from the Xq.v_2 triple just below.
                val alignmentIndex = bubbleAlignment.ordinal
                val bubbleLayout: Xq.v_2
                if (alignmentIndex != 0) {
                    if (alignmentIndex != 1) {
                        throw NoWhenBranchMatchedException()
                    }
                    val spacing12 = Bc.d_2.X12
                    val wide = Bc.d_2.X32.a
                    val narrow = spacing12.a
                    bubbleLayout = Xq.v_2(false, n0_2(wide, narrow, narrow, narrow), f1.c_2.o)
                } else {
                    val spacing12 = Bc.d_2.X12
                    val spacing32 = Bc.d_2.X32
                    val narrow = spacing12.a
                    val wide = spacing32.a
                    bubbleLayout = Xq.v_2(true, n0_2(narrow, narrow, wide, narrow), f1.c_2.m)
                }
                val isStart = bubbleLayout.a as Boolean
                val padding = bubbleLayout.b as v0.m0_2
                val horizontalAlignment = bubbleLayout.c as f1.d_2
                // The bubble background is built from the container colour and the start flag, and
                // it is appended after the caller's modifier.
                val bubbleModifier = modifier.H(androidx.compose.ui.draw.a_2.a(f1.o_2.a,
                    ec.a_2(containerColor, isStart)))
                composer.X(-273304714)
                var semantics = composer.L()
                // The semantics lambda depends on no argument, so it is created once for the slot
                // and reused on every later composition.
                if (semantics == emptyMarker) {
                    semantics = Wa.d_2(20, 0.toByte())
                    composer.i0(semantics)
                }
                val semanticsBlock = semantics as (Any?) -> Unit
                composer.p(false)
                // The surface is enabled only when state is not DISABLED. ((dirty shr 15) and 0xe)
                // moves onClick's flags from bits 16-17 down to bits 1-2, which is the callee's
                // first slot.
                f3_2.b(onClick, M1.n_2.a(bubbleModifier, false, semanticsBlock), state != Zb.b_2.DISABLED,
                    D0.f_2.a(Bc.a_2.X2.a), containerColor, contentColor, 0, null, interactionSource,
                    b1.f_2.c(500084436, Zb.c_2(padding, horizontalAlignment, title, contentColor, subtitle), composer),
                    composer, ((dirty shr 15) and 0xe) or 0x36c00000, 64)
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = C9.a_2(modifier, title, subtitle, state, resolvedAlignment, onClick, changed, 4)
            }
        }

        // Walks the semantics tree depth-first and reports visible, enabled nodes that can scroll vertically.
        @JvmStatic
        fun visitScrollCandidates(node: M1.p_2, depth: Int, onCandidate: L1.k_2) {
            // An explicit stack handles ordinary nodes. Recursion happens only below a found
            // candidate, and it is what raises the depth.
            val stack = V0.e_2(arrayOfNulls<M1.p_2>(16), 0)
            var children = node.g(false, false)
            while (true) {
                // All children of the last expanded node are pushed at the end of the stack.
                // Popping from the end then visits the last child first, so siblings come out in
                // reverse order.
                stack.d(stack.c, children)
                while (true) {
                    var size = stack.c
                    if (size == 0) {
                        return
                    }
                    size--
                    val child = stack.k(size) as M1.p_2
                    // A node rejected by t1_2.t, or one whose configuration holds the disabled
                    // key, is dropped together with its whole subtree, because its children are
                    // never pushed.
                    if (!t1_2.t(child)) {
                        val disabledKey = M1.t_2.i
                        val config = child.d
                        if (config.a.b(disabledKey)) {
                            continue
                        }
                        // Every node that passes those checks must have a coordinator, and a
                        // missing one raises an exception instead of being skipped.
                        val coordinator = child.c()
                            ?: throw androidx.datastore.preferences.protobuf.d_2.v(
                                "Expected semantics node to have a coordinator."
                            )
                        val bounds = rh.l.L(E0_2.f(coordinator))
                        // A node with zero width or zero height is dropped along with its subtree.
                        if (bounds.a < bounds.c && bounds.b < bounds.d) {
                            val scrollBy = y2.c_2.x(config, M1.i_2.f) as Function2<*, *, *>?
                            val axisRange = y2.c_2.x(config, M1.t_2.t) as M1.h_2?
                            if (scrollBy != null && axisRange != null &&
                                ((axisRange.b as Function0<*>).invoke() as Number).toFloat() > 0.0f
                            ) {
                                // A node qualifies only with both a scroll action and an axis
                                // range whose max value is positive. It is reported at depth + 1
                                // and then searched recursively with that depth, so a candidate
                                // nested inside it is reported at depth + 2. Its children are not
                                // pushed onto this stack.
                                val childDepth = depth + 1
                                onCandidate.invoke(L1.l(child, childDepth, bounds, coordinator))
                                visitScrollCandidates(child, childDepth, onCandidate)
                                continue
                            }
                            // A node that passes the checks but is not a candidate only supplies
                            // its children. break returns to the outer loop, which pushes them, so
                            // ancestors that are not candidates do not raise the depth.
                            children = child.g(false, false)
                            break
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun AppButton(
            onClick: () -> Unit,
            text: String,
            modifier: f1.r_2?,
            size: Xb.b_2?,
            style: Xb.c_2?,
            icon: r1.c_2?,
            interactionSource: t0.m?,
            parentComposer: T0.k_2,
            changed: Int,
            defaults: Int,
        ) {
            val composer = parentComposer as T0.o_2
            composer.Z(-1280059684)
            // In defaults, bits 4, 8, 0x10 and 0x20 mark modifier, size, style and icon as
            // omitted, and an omitted slot gets a fixed flag value instead of a comparison. For
            // parameters the caller already flagged, the caller's bits are kept as they are.
            var dirty = (if ((changed and 6) == 0) (if (composer.i(onClick)) 4 else 2) or changed else changed) or
                (if (composer.g(text)) 32 else 16)
            val modifierDefault = defaults and 4
            var resolvedModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.g(modifier)) 256 else 128)
            }
            val sizeDefault = defaults and 8
            var resolvedSize = size
            if (sizeDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.g(size)) 2048 else 1024)
            }
            val styleDefault = defaults and 0x10
            var resolvedStyle = style
            if (styleDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.g(style)) 16384 else 8192)
            }
            val iconDefault = defaults and 0x20
            var resolvedIcon = icon
            val dirtyWithIcon = if (iconDefault != 0) {
                dirty or 0x30000
            } else {
                dirty or (if (composer.i(icon)) 131072 else 65536)
            }
            // 0x6d80000 fixes the flags of the slots after icon. The body is skipped only when
            // masking with 0x2492493 gives 38347922, which means every slot reports no change and
            // bit 0 is clear, and B() agrees.
            val fullDirty = dirtyWithIcon or 0x6d80000
            val resolvedInteraction: t0.m?
            if ((0x2492493 and fullDirty) == 38347922 && composer.B()) {
                composer.R()
                resolvedInteraction = interactionSource
            } else {
                // Omitted arguments resolve to f1.o_2.a, LARGE, ENABLED and no icon, and the
                // restart object holds these resolved values.
                if (modifierDefault != 0) {
                    resolvedModifier = f1.o_2.a
                }
                if (sizeDefault != 0) {
                    resolvedSize = Xb.b_2.LARGE
                }
                if (styleDefault != 0) {
                    resolvedStyle = Xb.c_2.ENABLED
                }
                if (iconDefault != 0) {
                    resolvedIcon = null
                }
                composer.X(-1104345797)
                val cached = composer.L()
                val source = (if (cached == T0.j_2.a) y0_2.i(composer) else cached) as t0.m
                resolvedInteraction = source
                composer.p(false)
                // The pressed flag is read from state derived from the remembered interaction
                // source, so pressing an ENABLED button changes its container and border colours.
                val pressedState = Z2.a_2.m(source, composer, 6)
                val isPressed = pressedState.value as Boolean
                composer.X(-1126058798)
                val active = Xb.c_2.ACTIVE
                val containerColor: Long
                // Container colour by style: ACTIVE uses a.b, DANGER uses f.f.b, DISABLED uses
                // e.c.d, ENABLED while pressed uses e.b.d, and ENABLED at rest or any other style
                // uses a.a.
                if (resolvedStyle == active) {
                    composer.X(149692552)
                    val colors = Ac.g_2.a(composer).a
                    composer.p(false)
                    containerColor = colors.b
                } else if (resolvedStyle == Xb.c_2.DANGER) {
                    composer.X(149695048)
                    val colors = Ac.g_2.a(composer).f.f as Ac.b_2
                    composer.p(false)
                    containerColor = colors.b
                } else if (resolvedStyle != Xb.c_2.DISABLED) {
                    if (resolvedStyle == Xb.c_2.ENABLED && isPressed) {
                        composer.X(149701416)
                        val colors = Ac.g_2.a(composer).e.b as Ac.e_2
                        composer.p(false)
                        containerColor = colors.d
                    } else {
                        composer.X(149702950)
                        val colors = Ac.g_2.a(composer).a
                        composer.p(false)
                        containerColor = colors.a
                    }
                } else {
                    composer.X(149698250)
                    val colors = Ac.g_2.a(composer).e.c as Ac.f_2
                    composer.p(false)
                    containerColor = colors.d
                }
                composer.p(false)
                val padding = M.n_2.u(resolvedSize, composer)
                val isPressedForBorder = pressedState.value as Boolean
                composer.X(446874609)
                val disabled = Xb.c_2.DISABLED
                val borderColor: Long
                // Border colour: DISABLED uses e.c.d, ENABLED while pressed uses e.b.d, and
                // ENABLED at rest uses b.a. Every other style reuses the container colour, so the
                // border matches the fill.
                if (resolvedStyle == disabled) {
                    composer.X(2064539324)
                    val colors = Ac.g_2.a(composer).e.c as Ac.f_2
                    composer.p(false)
                    borderColor = colors.d
                } else {
                    val enabled = Xb.c_2.ENABLED
                    if (resolvedStyle == enabled && isPressedForBorder) {
                        composer.X(2064542362)
                        val colors = Ac.g_2.a(composer).e.b as Ac.e_2
                        composer.p(false)
                        borderColor = colors.d
                    } else if (resolvedStyle == enabled) {
                        composer.X(2064544760)
                        val colors = Ac.g_2.a(composer).b
                        composer.p(false)
                        borderColor = colors.a
                    } else {
                        composer.X(2064545343)
                        composer.p(false)
                        borderColor = containerColor
                    }
                }
                composer.p(false)
                composer.X(-1606930194)
                val contentColor: Long
                // Content colour: DISABLED uses b.f, DANGER uses f.f.a, ACTIVE uses f.b.a, and
                // everything else uses b.b.
                if (resolvedStyle != disabled) {
                    if (resolvedStyle == Xb.c_2.DANGER) {
                        composer.X(675148000)
                        val colors = Ac.g_2.a(composer).f.f as Ac.b_2
                        composer.p(false)
                        contentColor = colors.a
                    } else if (resolvedStyle == active) {
                        composer.X(675150527)
                        val colors = Ac.g_2.a(composer).f.b as Ac.a_2
                        composer.p(false)
                        contentColor = colors.a
                    } else {
                        composer.X(675152259)
                        val colors = Ac.g_2.a(composer).b
                        composer.p(false)
                        contentColor = colors.b
                    }
                } else {
                    composer.X(675145473)
                    val colors = Ac.g_2.a(composer).b
                    composer.p(false)
                    contentColor = colors.f
                }
                composer.p(false)
                // The forwarded flags keep bits 1-15 of fullDirty for onClick through style. The
                // icon's bits 16-18 are shifted up by 6 to bits 22-24, and the remaining slots are
                // set to fixed values.
                a.a_2.c(onClick, text, resolvedModifier, resolvedSize, resolvedStyle, false, source, resolvedIcon,
                    padding, contentColor, containerColor, borderColor, composer,
                    ((fullDirty shl 6) and 0x1c00000) or ((0xfffe and fullDirty) or 0x1b0000) or 0x6000000, 0)
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = Xb.h_2(onClick, text, resolvedModifier, resolvedSize, resolvedStyle, resolvedIcon,
                    resolvedInteraction, changed, defaults, 1)
            }
        }

        /**
         * The walk starts at depth 0, so top-level candidates are reported with depth 1. The root
         * node itself is never tested, and only its descendants are.
         */
        @JvmStatic
        fun collectScrollCandidates(node: M1.p_2, onCandidate: L1.k_2) {
            visitScrollCandidates(node, 0, onCandidate)
        }

        @JvmStatic
        fun MessageList(
            viewModel: Zn.k_2,
            reactionSorting: ReactionSortingByFirstReactionAt,
            modifier: f1.r_2,
            contentPadding: n0_2?,
            messageOptions: wn.a_2,
            startPosition: S,
            verticalArrangement: v0.e_2?,
            listState: T_2,
            onItemClick: (Any?) -> Unit,
            onLongItemClick: ((Any?) -> Unit)?,
            onReactionsClick: ((Any?) -> Unit)?,
            onPageStartReached: (() -> Unit)?,
            onLastVisibleChanged: ((Any?) -> Unit)?,
            onScrolledToBottom: (() -> Unit)?,
            onActionClick: ((Any?) -> Unit)?,
            onPollOptionClick: ((Any?, Any?) -> Unit)?,
            onCastVote: mr.n_2?,
            onRemoveVote: mr.n_2?,
            onClosePoll: mr.n_2?,
            onAddPollOption: mr.n_2?,
            onQuotedClick: ((Any?) -> Unit)?,
            onAddAnswer: ((Any?, Any?) -> Unit)?,
            onMediaResult: ((Any?) -> Unit)?,
            onUserAvatarClick: ((Any?) -> Unit)?,
            onLinkClick: ((Any?) -> Unit)?,
            onUserMentionClick: ((Any?) -> Unit)?,
            onReply: ((Any?) -> Unit)?,
            onPageEndReached: ((Any?) -> Unit)?,
            onScrollToBottom: ((Any?) -> Unit)?,
            onPauseAudio: (() -> Unit)?,
            loadingContent: b1.e_2?,
            emptyContent: b1.e_2?,
            helperContent: b1.e_2?,
            loadingMoreContent: b1.e_2?,
            itemContent: b1.e_2?,
            parentComposer: T0.k_2,
            changed: Int,
        ) {
            val composer = parentComposer as T0.o_2
            composer.Z(1927053316)
            // The flags are packed one slot per parameter, as in the other UI functions. Callbacks
            // the body does not compare get fixed slot values, such as 0xc00 and 0x180000.
            val changedFlags = changed or (if (composer.i(viewModel)) 4 else 2) or
                (if (composer.g(reactionSorting)) 32 else 16) or (if (composer.g(modifier)) 256 else 128) or 0xc00 or
                (if (composer.g(messageOptions)) 16384 else 8192)
            val changedWithStart = changedFlags or (if (composer.i(startPosition)) 131072 else 65536) or 0x180000
            val changedWithState = changedWithStart or (if (composer.g(listState)) 8388608 else 4194304) or
                (if (composer.i(onItemClick)) 67108864 else 33554432) or 0x10000000
            val callbackFlags = 0x92 or (if (composer.i(onUserAvatarClick)) 2048 else 1024) or
                (if (composer.i(null)) 16384 else 8192) or (if (composer.i(onLinkClick)) 131072 else 65536) or
                0x180000 or (if (!composer.i(onReply)) 4194304 else 8388608) or 0x12000000
            var padding = contentPadding
            var arrangement = verticalArrangement
            var longItemClick = onLongItemClick
            var reactionsClick = onReactionsClick
            var pageStartReached = onPageStartReached
            var lastVisibleChanged = onLastVisibleChanged
            var scrolledToBottom = onScrolledToBottom
            var actionClick = onActionClick
            var pollOptionClick = onPollOptionClick
            var castVote = onCastVote
            var removeVote = onRemoveVote
            var closePoll = onClosePoll
            var addPollOption = onAddPollOption
            var quotedClick = onQuotedClick
            var addAnswer = onAddAnswer
            var mediaResult = onMediaResult
            var userMentionClick = onUserMentionClick
            var pageEndReached = onPageEndReached
            var scrollToBottom = onScrollToBottom
            var pauseAudio = onPauseAudio
            var loading = loadingContent
            var emptyState = emptyContent
            var helper = helperContent
            var loadingMore = loadingMoreContent
            // The body is skipped only when both the parameter word and the callback word, each
            // masked with 0x12492493, report no change in every slot, and B() agrees.
            if ((changedWithState and 0x12492493) == 306783378 && (0x12492493 and callbackFlags) == 306783378 &&
                composer.B()
            ) {
                composer.R()
            } else {
                composer.T()
                val stateFlags: Int
                val callbackMask: Int
                // When bit 0 of changed is set and z() is false, the caller's arguments are kept
                // and only the flags are masked. Otherwise the branch below replaces padding,
                // arrangement and most callbacks with values of its own.
                if ((changed and 1) != 0 && !composer.z()) {
                    composer.R()
                    stateFlags = changedWithState and 0x8fffffff.toInt()
                    callbackMask = callbackFlags and 0x81fffc01.toInt()
                } else {
                    // Default padding comes from d_2.a(0f, 16, 1), and the default arrangement is
                    // v0.m.c.
                    padding = androidx.compose.foundation.layout.d_2.a(0.0f, 16, 1)
                    arrangement = v0.m.c
                    val emptyMarker = T0.j_2.a
                    composer.X(-264850515)
                    // Each callback bound to viewModel is remembered and rebuilt only when
                    // composer.i reports viewModel as changed or the slot is empty. The same
                    // viewModel therefore keeps the same callback objects from one composition to
                    // the next.
                    var viewModelChanged = composer.i(viewModel)
                    var remembered = composer.L()
                    if (viewModelChanged || remembered == emptyMarker) {
                        remembered = B_2(viewModel, 7)
                        composer.i0(remembered)
                    }
                    longItemClick = remembered as (Any?) -> Unit
                    composer.p(false)
                    stateFlags = changedWithState and 0x8fffffff.toInt()
                    composer.X(-264848113)
                    viewModelChanged = composer.i(viewModel)
                    remembered = composer.L()
                    if (viewModelChanged || remembered == emptyMarker) {
                        remembered = B_2(viewModel, 0)
                        composer.i0(remembered)
                    }
                    reactionsClick = remembered as (Any?) -> Unit
                    viewModelChanged = fh.a_2.t(composer, false, -264845553, viewModel)
                    remembered = composer.L()
                    if (viewModelChanged || remembered == emptyMarker) {
                        remembered = En.a_2(viewModel, 2)
                        composer.i0(remembered)
                    }
                    pageStartReached = remembered as () -> Unit
                    viewModelChanged = fh.a_2.t(composer, false, -264842731, viewModel)
                    remembered = composer.L()
                    if (viewModelChanged || remembered == emptyMarker) {
                        remembered = B_2(viewModel, 1)
                        composer.i0(remembered)
                    }
                    lastVisibleChanged = remembered as (Any?) -> Unit
                    viewModelChanged = fh.a_2.t(composer, false, -264840302, viewModel)
                    remembered = composer.L()
                    if (viewModelChanged || remembered == emptyMarker) {
                        remembered = En.a_2(viewModel, 3)
                        composer.i0(remembered)
                    }
                    scrolledToBottom = remembered as () -> Unit
                    viewModelChanged = fh.a_2.t(composer, false, -264837550, viewModel)
                    remembered = composer.L()
                    if (viewModelChanged || remembered == emptyMarker) {
                        remembered = B_2(viewModel, 2)
                        composer.i0(remembered)
                    }
                    actionClick = remembered as (Any?) -> Unit
                    viewModelChanged = fh.a_2.t(composer, false, -264834619, viewModel)
                    remembered = composer.L()
                    if (viewModelChanged || remembered == emptyMarker) {
                        remembered = En.c_2(viewModel, 1, 0.toByte())
                        composer.i0(remembered)
                    }
                    pollOptionClick = remembered as (Any?, Any?) -> Unit
                    viewModelChanged = fh.a_2.t(composer, false, -264823159, viewModel)
                    remembered = composer.L()
                    if (viewModelChanged || remembered == emptyMarker) {
                        remembered = Mn.z_2(viewModel, 1)
                        composer.i0(remembered)
                    }
                    castVote = remembered as mr.n_2
                    viewModelChanged = fh.a_2.t(composer, false, -264816539, viewModel)
                    remembered = composer.L()
                    if (viewModelChanged || remembered == emptyMarker) {
                        remembered = Mn.z_2(viewModel, 2)
                        composer.i0(remembered)
                    }
                    removeVote = remembered as mr.n_2
                    viewModelChanged = fh.a_2.t(composer, false, -264809703, viewModel)
                    remembered = composer.L()
                    if (viewModelChanged || remembered == emptyMarker) {
                        remembered = Mn.z_2(viewModel, 0)
                        composer.i0(remembered)
                    }
                    closePoll = remembered as mr.n_2
                    viewModelChanged = fh.a_2.t(composer, false, -264802878, viewModel)
                    remembered = composer.L()
                    if (viewModelChanged || remembered == emptyMarker) {
                        remembered = Mn.z_2(viewModel, 3)
                        composer.i0(remembered)
                    }
                    addPollOption = remembered as mr.n_2
                    viewModelChanged = fh.a_2.t(composer, false, -264798996, viewModel)
                    remembered = composer.L()
                    if (viewModelChanged || remembered == emptyMarker) {
                        remembered = B_2(viewModel, 3)
                        composer.i0(remembered)
                    }
                    quotedClick = remembered as (Any?) -> Unit
                    viewModelChanged = fh.a_2.t(composer, false, -264795021, viewModel)
                    remembered = composer.L()
                    if (viewModelChanged || remembered == emptyMarker) {
                        remembered = En.c_2(viewModel, 2, 0.toByte())
                        composer.i0(remembered)
                    }
                    addAnswer = remembered as (Any?, Any?) -> Unit
                    viewModelChanged = fh.a_2.t(composer, false, -264791199, viewModel)
                    remembered = composer.L()
                    if (viewModelChanged || remembered == emptyMarker) {
                        remembered = B_2(viewModel, 4)
                        composer.i0(remembered)
                    }
                    mediaResult = remembered as (Any?) -> Unit
                    // The user-mention handler is remembered without a key, so it is built once
                    // and kept even when viewModel changes.
                    remembered = B4.f_2.f(-264780560, composer, false)
                    if (remembered == emptyMarker) {
                        remembered = Mn.C(2)
                        composer.i0(remembered)
                    }
                    userMentionClick = remembered as (Any?) -> Unit
                    viewModelChanged = fh.a_2.t(composer, false, -264768712, viewModel)
                    remembered = composer.L()
                    if (viewModelChanged || remembered == emptyMarker) {
                        remembered = B_2(viewModel, 5)
                        composer.i0(remembered)
                    }
                    pageEndReached = remembered as (Any?) -> Unit
                    viewModelChanged = fh.a_2.t(composer, false, -264765633, viewModel)
                    remembered = composer.L()
                    if (viewModelChanged || remembered == emptyMarker) {
                        remembered = B_2(viewModel, 6)
                        composer.i0(remembered)
                    }
                    scrollToBottom = remembered as (Any?) -> Unit
                    composer.s()
                    callbackMask = callbackFlags and 0x81fffc01.toInt()
                    composer.X(-264762372)
                    viewModelChanged = composer.i(viewModel)
                    remembered = composer.L()
                    if (viewModelChanged || remembered == emptyMarker) {
                        remembered = En.a_2(viewModel, 4)
                        composer.i0(remembered)
                    }
                    pauseAudio = remembered as () -> Unit
                    composer.s()
                    // Loading and empty content are built from the caller's modifier. The helper
                    // content holds viewModel, startPosition and the scroll-to-bottom handler
                    // chosen above, and loading-more content is the fixed Mn.e_2.a.
                    loading = b1.f_2.c(105103737, Mn.E_2(modifier, 0), composer)
                    emptyState = b1.f_2.c(-471063670, Mn.E_2(modifier, 1), composer)
                    helper = b1.f_2.c(1715003022, A7.r_2(viewModel, startPosition, scrollToBottom, 5), composer)
                    loadingMore = Mn.e_2.a
                }
                composer.q()
                // The state is read from viewModel.z() each time this body runs. Several callbacks
                // are passed to MessageListContent as null, and that function supplies its own
                // poll, action, avatar and link handlers in its defaults branch.
                val currentState = viewModel.z()
                val shifted = stateFlags shl 6
                // shifted moves the flags of the first parameters up by 6 bits into the callee's
                // slot order. For example, reactionSorting's 32 or 16 becomes 2048 or 1024, the
                // fourth slot of MessageListContent.
                MessageListContent(currentState, arrangement, listState, reactionSorting, modifier, padding,
                    messageOptions, startPosition, pageStartReached, lastVisibleChanged, scrolledToBottom, null, null,
                    null, null, addPollOption, quotedClick, null, null, longItemClick, reactionsClick, onReply, null,
                    mediaResult, pageEndReached, scrollToBottom, pauseAudio, null, userMentionClick, loading,
                    emptyState, helper, loadingMore, null, itemContent, composer,
                    (shifted and 0x1c00) or (0x38 or ((stateFlags shr 15) and 0x380)) or (0xe000 and shifted) or
                        0x30000 or (0x380000 and shifted) or (shifted and 0x1c00000),
                    0,
                    ((callbackMask shr 18) and 0x70) or ((callbackMask shl 12) and 0xe000000),
                    1600950)
            }
            val scope = composer.t()
            if (scope != null) {
                // The restart object holds the resolved locals rather than the raw arguments, so a
                // restart reuses the defaults chosen here.
                scope.d = Mn.A_2(viewModel, reactionSorting, modifier, padding, messageOptions, startPosition,
                    arrangement, listState, onItemClick, longItemClick, reactionsClick, pageStartReached,
                    lastVisibleChanged, scrolledToBottom, actionClick, pollOptionClick, castVote, removeVote,
                    closePoll, addPollOption, quotedClick, addAnswer, mediaResult, onUserAvatarClick, onLinkClick,
                    userMentionClick, onReply, pageEndReached, scrollToBottom, pauseAudio, loading, emptyState,
                    helper, loadingMore, itemContent, changed)
            }
        }

        @JvmStatic
        fun MessageListContent(
            currentState: yp.q_2,
            verticalArrangement: v0.e_2?,
            listState: T_2,
            reactionSorting: ReactionSortingByFirstReactionAt,
            modifier: f1.r_2,
            contentPadding: n0_2?,
            messageOptions: wn.a_2,
            startPosition: S,
            onPageStartReached: (() -> Unit)?,
            onLastVisibleChanged: ((Any?) -> Unit)?,
            onScrolledToBottom: (() -> Unit)?,
            onPollOptionClick: ((Any?, Any?) -> Unit)?,
            onCastVote: mr.n_2?,
            onRemoveVote: mr.n_2?,
            onClosePoll: mr.n_2?,
            onAddPollOption: mr.n_2?,
            onQuotedClick: ((Any?) -> Unit)?,
            onAddAnswer: ((Any?, Any?) -> Unit)?,
            onActionClick: ((Any?) -> Unit)?,
            onLongItemClick: ((Any?) -> Unit)?,
            onReactionsClick: ((Any?) -> Unit)?,
            onReply: ((Any?) -> Unit)?,
            onUserAvatarClick: ((Any?) -> Unit)?,
            onMediaResult: ((Any?) -> Unit)?,
            onPageEndReached: ((Any?) -> Unit)?,
            onScrollToBottom: ((Any?) -> Unit)?,
            onPauseAudio: (() -> Unit)?,
            onLinkClick: ((Any?) -> Unit)?,
            onUserMentionClick: ((Any?) -> Unit)?,
            loadingContent: b1.e_2?,
            emptyContent: b1.e_2?,
            helperContent: b1.e_2?,
            loadingMoreContent: b1.e_2?,
            itemDefaults: Mn.F_2?,
            itemContent: b1.e_2?,
            parentComposer: T0.k_2,
            changed: Int,
            changed1: Int,
            changed2: Int,
            changed3: Int,
        ) {
            val composer = parentComposer as T0.o_2
            composer.Z(825720491)
            // Each slot is computed only when the caller left it at 0. currentState and
            // startPosition are each compared with either g or i, depending on bit 8 and bit
            // 0x1000000 of changed respectively.
            var dirty = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) composer.g(currentState) else composer.i(currentState)) 4 else 2) or
                    changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.g(verticalArrangement)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.g(listState)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.g(reactionSorting)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.g(modifier)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.g(contentPadding)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.g(messageOptions)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or
                    (if (if ((changed and 0x1000000) == 0) composer.g(startPosition) else composer.i(startPosition))
                        8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer.i(onPageStartReached)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.i(onLastVisibleChanged)) 536870912 else 268435456)
            }
            // Slots for callbacks the body never compares are set to fixed values, for example
            // 0x6db0 and 0x6c00000 in dirty1 and 0x10000 for itemDefaults in dirty3.
            var dirty1 = (if ((changed1 and 6) == 0) changed1 or (if (composer.i(onScrolledToBottom)) 4 else 2)
            else changed1) or 0x6db0
            if ((changed1 and 0x30000) == 0) {
                dirty1 = dirty1 or (if (composer.i(onAddPollOption)) 131072 else 65536)
            }
            dirty1 = (if ((changed1 and 0x180000) == 0) dirty1 or (if (composer.i(onQuotedClick)) 1048576 else 524288)
            else dirty1) or 0x6c00000
            if ((changed1 and 0x30000000) == 0) {
                dirty1 = dirty1 or (if (composer.i(onLongItemClick)) 536870912 else 268435456)
            }
            var dirty2 = if ((changed2 and 6) == 0) {
                changed2 or (if (composer.i(onReactionsClick)) 4 else 2)
            } else {
                changed2
            }
            dirty2 = (if ((changed2 and 0x30) == 0) dirty2 or (if (composer.i(onReply)) 32 else 16) else dirty2) or
                0x180
            if ((changed2 and 0xc00) == 0) {
                dirty2 = dirty2 or (if (composer.i(onMediaResult)) 2048 else 1024)
            }
            if ((changed2 and 0x6000) == 0) {
                dirty2 = dirty2 or (if (composer.i(onPageEndReached)) 16384 else 8192)
            }
            if ((changed2 and 0x30000) == 0) {
                dirty2 = dirty2 or (if (composer.i(onScrollToBottom)) 131072 else 65536)
            }
            dirty2 = (if ((changed2 and 0x180000) == 0) dirty2 or (if (composer.i(onPauseAudio)) 1048576 else 524288)
            else dirty2) or 0xc00000
            dirty2 = (if ((changed2 and 0x6000000) == 0) dirty2 or (if (composer.i(null)) 67108864 else 33554432)
            else dirty2) or 0x30000000
            var dirty3 = if ((changed3 and 6) == 0) {
                changed3 or (if (composer.i(onUserMentionClick)) 4 else 2)
            } else {
                changed3
            }
            if ((changed3 and 0x30) == 0) {
                dirty3 = dirty3 or (if (composer.i(loadingContent)) 32 else 16)
            }
            if ((changed3 and 0x180) == 0) {
                dirty3 = dirty3 or (if (composer.i(emptyContent)) 256 else 128)
            }
            if ((changed3 and 0xc00) == 0) {
                dirty3 = dirty3 or (if (composer.i(helperContent)) 2048 else 1024)
            }
            if ((changed3 and 0x6000) == 0) {
                dirty3 = dirty3 or (if (composer.i(loadingMoreContent)) 16384 else 8192)
            }
            if ((changed3 and 0x30000) == 0) {
                dirty3 = dirty3 or 0x10000
            }
            if ((changed3 and 0x180000) == 0) {
                dirty3 = dirty3 or (if (composer.i(itemContent)) 1048576 else 524288)
            }
            var pollOptionClick = onPollOptionClick
            var castVote = onCastVote
            var removeVote = onRemoveVote
            var closePoll = onClosePoll
            var addAnswer = onAddAnswer
            var actionClick = onActionClick
            var avatarClick = onUserAvatarClick
            var linkClick = onLinkClick
            var defaults = itemDefaults
            // Skipping requires every slot in all four words to report no change. dirty3 has only
            // seven slots, so its mask and expected value are the shorter 0x92493 and 599186.
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x12492493) == 306783378 &&
                (dirty2 and 0x12492493) == 306783378 && (dirty3 and 0x92493) == 599186 && composer.B()
            ) {
                composer.R()
            } else {
                composer.T()
                val contentFlags: Int
                // The defaults path replaces the poll, vote, answer, action, avatar and link
                // handlers and the item defaults. These handlers are remembered without keys, so
                // each is created once and never rebuilt.
                if ((changed and 1) != 0 && !composer.z()) {
                    composer.R()
                    // Clearing bits 16-18 removes the fixed itemDefaults slot from the flags
                    // forwarded below.
                    contentFlags = dirty3 and 0x70000.inv()
                } else {
                    val emptyMarker = T0.j_2.a
                    composer.X(-264419399)
                    var remembered = composer.L()
                    if (remembered == emptyMarker) {
                        remembered = A7.d_2(18)
                        composer.i0(remembered)
                    }
                    pollOptionClick = remembered as (Any?, Any?) -> Unit
                    remembered = B4.f_2.f(-264417380, composer, false)
                    if (remembered == emptyMarker) {
                        remembered = F9.b_2(2)
                        composer.i0(remembered)
                    }
                    castVote = remembered as mr.n_2
                    remembered = B4.f_2.f(-264415268, composer, false)
                    if (remembered == emptyMarker) {
                        remembered = F9.b_2(3)
                        composer.i0(remembered)
                    }
                    removeVote = remembered as mr.n_2
                    remembered = B4.f_2.f(-264412804, composer, false)
                    if (remembered == emptyMarker) {
                        remembered = F9.b_2(4)
                        composer.i0(remembered)
                    }
                    closePoll = remembered as mr.n_2
                    remembered = B4.f_2.f(-264406023, composer, false)
                    if (remembered == emptyMarker) {
                        remembered = A7.d_2(19)
                        composer.i0(remembered)
                    }
                    addAnswer = remembered as (Any?, Any?) -> Unit
                    remembered = B4.f_2.f(-264404368, composer, false)
                    if (remembered == emptyMarker) {
                        remembered = Ia.i_2(29)
                        composer.i0(remembered)
                    }
                    actionClick = remembered as (Any?) -> Unit
                    remembered = B4.f_2.f(-264397360, composer, false)
                    if (remembered == emptyMarker) {
                        remembered = Mn.C(0)
                        composer.i0(remembered)
                    }
                    avatarClick = remembered as (Any?) -> Unit
                    remembered = B4.f_2.f(-264385770, composer, false)
                    if (remembered == emptyMarker) {
                        remembered = Mn.C(1)
                        composer.i0(remembered)
                    }
                    linkClick = remembered as (Any?) -> Unit
                    composer.p(false)
                    defaults = Mn.F_2.a
                    contentFlags = dirty3 and 0x70000.inv()
                }
                composer.q()
                // Loading takes priority: while currentState.d is true the loading content is
                // shown even if items exist. ((contentFlags shr 3) and 0xe) moves loadingContent's
                // 32 or 16 down to 4 or 2.
                if (currentState.d) {
                    composer.X(-264271458)
                    y0_2.k((contentFlags shr 3) and 0xe, loadingContent, composer, false)
                } else if (!currentState.a.isEmpty()) {
                    // With items present, the list is composed through Z.e_2.m. onPauseAudio is
                    // tied to Lifecycle.Event.ON_PAUSE through k3.d_2.a only while this branch is
                    // being composed.
                    composer.X(397601050)
                    val dirtyShl3 = dirty shl 3
                    val dirtyShr12 = dirty shr 12
                    val dirty2Shl9 = dirty2 shl 9
                    val contentShr6 = contentFlags shr 6
                    Z.e_2.m(currentState, startPosition, verticalArrangement, listState, onPageStartReached,
                        onLastVisibleChanged, onScrolledToBottom, onPageEndReached, onScrollToBottom, modifier,
                        contentPadding, helperContent, loadingMoreContent, defaults, itemContent, composer,
                        (dirtyShl3 and 0x380) or (8 or (dirty and 0xe) or ((dirty shr 18) and 0x70)) or
                            (dirtyShl3 and 0x1c00) or (0xe000 and dirtyShr12) or (dirtyShr12 and 0x70000) or
                            ((dirty1 shl 18) and 0x380000) or (0x1c00000 and dirty2Shl9) or
                            (dirty2Shl9 and 0xe000000) or ((dirty shl 15) and 0x70000000),
                        ((dirty shr 15) and 0xe) or (contentShr6 and 0x70) or (contentShr6 and 0x380) or
                            (contentShr6 and 0xe000))
                    k3.d_2.a(Lifecycle.Event.ON_PAUSE, null, onPauseAudio, composer, ((dirty2 shr 12) and 0x380) or 6)
                    composer.p(false)
                } else {
                    // When nothing is loading and there are no items, emptyContent is shown, with
                    // its flags moved from bits 7-9 down to bits 1-3.
                    composer.X(-264235684)
                    y0_2.k((contentFlags shr 6) and 0xe, emptyContent, composer, false)
                }
            }
            // As in the other UI functions, the scope receives an Mn.D_2 object holding the
            // resolved handlers and all four changed words.
            val scope = composer.t()
            if (scope != null) {
                scope.d = Mn.D_2(currentState, verticalArrangement, listState, reactionSorting, modifier,
                    contentPadding, messageOptions, startPosition, onPageStartReached, onLastVisibleChanged,
                    onScrolledToBottom, pollOptionClick, castVote, removeVote, closePoll, onAddPollOption,
                    onQuotedClick, addAnswer, actionClick, onLongItemClick, onReactionsClick, onReply, avatarClick,
                    onMediaResult, onPageEndReached, onScrollToBottom, onPauseAudio, linkClick, onUserMentionClick,
                    loadingContent, emptyContent, helperContent, loadingMoreContent, defaults, itemContent, changed,
                    changed1, changed2, changed3)
            }
        }

        @JvmStatic
        fun throwForInstance(instance: FlowDebouncer): Int {
            throw NullPointerException()
        }

        /**
         * The return type is Nothing, so a call can stand in expression position. The given cause
         * is attached to the IllegalStateException.
         */
        @JvmStatic
        fun throwMissingMainDispatcher(cause: Throwable): Nothing {
            throw IllegalStateException(
                "Dispatchers.Main was accessed when the platform dispatcher was absent and the test dispatcher was unset. Please make sure that Dispatchers.setMain() is called before accessing Dispatchers.Main and that Dispatchers.Main is not accessed after Dispatchers.resetMain().",
                cause
            )
        }

        /**
         * Delegates to NotificationManager.areNotificationsEnabled, which reports whether the user
         * has blocked notifications from this app.
         */
        @JvmStatic
        fun areNotificationsEnabled(manager: NotificationManager): Boolean {
            return manager.areNotificationsEnabled()
        }

        @JvmStatic
        fun combineBuffers(buffers: ArrayDeque<ByteArray>, totalLength: Int): ByteArray {
            // An empty deque gives an empty array.
            if (buffers.isEmpty()) {
                return ByteArray(0)
            }
            val first = buffers.remove()
            // When the whole content is exactly the first chunk, that chunk is returned without
            // copying.
            if (first.size == totalLength) {
                return first
            }
            var remaining = totalLength - first.size
            // Arrays.copyOf both sizes the result and copies the first chunk. When totalLength is
            // smaller than that chunk it truncates and remaining is negative, so no other chunk is
            // read. Example: chunks of 128 and 512 bytes with a total of 300 copy 128 bytes here,
            // then 172 bytes from the second chunk at offset 128.
            val result = Arrays.copyOf(first, totalLength)
            while (remaining > 0) {
                val buffer = buffers.remove()
                // The last chunk may be only partly filled, so min limits the copy to the bytes
                // still owed.
                val count = min(remaining, buffer.size)
                System.arraycopy(buffer, 0, result, totalLength - remaining, count)
                remaining -= count
            }
            return result
        }

        /**
         * A negative length throws IllegalArgumentException. A length larger than the source pads
         * with zeros, and a smaller one truncates. Example: [1, 2, 3] with length 2 gives [1, 2],
         * and with length 5 gives [1, 2, 3, 0, 0].
         */
        @JvmStatic
        fun copyOf(source: FloatArray, length: Int): FloatArray {
            if (length < 0) {
                throw IllegalArgumentException()
            }
            val sourceLength = source.size
            if (sourceLength < 0) {
                throw ArrayIndexOutOfBoundsException()
            }
            val count = min(length, sourceLength)
            val result = FloatArray(length)
            System.arraycopy(source, 0, result, 0, count)
            return result
        }
    }
}
