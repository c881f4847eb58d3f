/*
 * Packs several unrelated helpers into one class whose constructor picks a role, records it in
 * kind, and reuses three general slots (primary, secondary and counter) for that role's state. The
 * roles cover a timestamp search over transport stream bytes, nested batch text editing, a locked
 * indexed history, message analytics, a chained chunk list, a flat rect table, tap counting, and
 * an HTTP status line and URL builder with host canonicalisation. Methods cast primary and
 * secondary to the types their own role stored. A method used on an instance built for another
 * role can therefore hit a ClassCastException or read meaningless state. Within a role, counter
 * serves as the batch depth, message count, tap count, chunk fill, table length or port.
 */
package app.ui

import ads.topics.EditSession
import ads.topics.PageState
import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import analytics.ChatActionType
import analytics.ProviderType
import analytics.TrackingExtras
import androidx.media3.datasource.AssetDataSource.AssetDataSourceException
import androidx.media3.datasource.ContentDataSource.ContentDataSourceException
import androidx.media3.datasource.FileDataSource.FileDataSourceException
import androidx.media3.datasource.HttpDataSource.HttpDataSourceException
import androidx.media3.datasource.RawResourceDataSource.RawResourceDataSourceException
import androidx.media3.datasource.UdpDataSource.UdpDataSourceException
import app.event.DismissEvent
import app.event.PointerEvent2
import buffer.TextBuffer
import callbacks.RectConsumer
import collection.ObjectVector
import extraction.ExtractorHolder
import filters.ItemPredicate
import gestures.GestureUtils
import http.Protocol
import input.PointerEvent2Config
import media.BufferHolder
import media.TimestampAdjusterRef
import media.WriterTable
import seek.MergeSupport
import seek.SeekInput
import seek.SeekResult
import sync.Lock
import sync.ProviderHolder
import textstate.EditBuffer
import textstate.TextState
import tracks.TrackHolder
import ui.compose.ComposeUtils
import undo.UndoBehavior
import url.HttpUrlBuilt
import java.io.EOFException
import java.io.InterruptedIOException
import java.net.IDN
import java.net.InetAddress
import java.net.ProtocolException
import java.net.UnknownHostException
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import kotlin.collections.IndexedValue
import kotlin.math.max
import kotlin.math.min

/**
 * Only the constructors assign kind, and apart from constructor(mode), toString is the only member
 * that reads it; every other method relies on the caller using the matching role.
 */
class CardScope : EditSession, MergeSupport {

    // Scans transport stream packets for the clock reference nearest to the target time.
    @Throws(
        AssetDataSourceException::class,
        ContentDataSourceException::class,
        FileDataSourceException::class,
        HttpDataSourceException::class,
        RawResourceDataSourceException::class,
        UdpDataSourceException::class,
        EOFException::class,
        InterruptedIOException::class
    )
    override fun search(metadata: SeekInput, payloadPos: Long): SeekResult {
        val inputPosition = metadata.position
        // Takes at most 112800 bytes from the current position, fewer when the input ends sooner;
        // min runs on Long values before narrowing to Int.
        val searchLen = min(112800L, metadata.length - inputPosition).toInt()
        val bytes = secondary as BufferHolder
        // Reuses the BufferHolder made by the kind 9 constructor; its limit, read into Q below,
        // bounds every packet scan.
        bytes.reset(searchLen)
        metadata.peek(
            bytes.data,
            0,
            searchLen,
            false
        )

        val Q = bytes.limit
        // End offset, within the window, of the last whole packet scanned; used only for the
        // fallback result after the loop.
        var lastQAbs = -1L

        // Window offset and adjusted value of the last packet that gave a timestamp;
        // UNSET_TIMESTAMP means none yet.
        var lastPTSpos = -1L
        var lastPTSvalue = UNSET_TIMESTAMP

        while (bytes.bytesLeft() >= 188) {
            // findSyncByte gives the start of the next packet, and qAbs is the offset just past
            // it. For example, a sync byte at 10 gives qAbs 198.
            val qIdx = ComposeUtils.findSyncByte(bytes.position, bytes.data, Q)
            val qAbs = qIdx + 188

            // A packet cut off by the window end is not read, and the scan stops there.
            if (qAbs > Q) {
                break
            }

            // counter is passed straight to readPcr; UNSET_TIMESTAMP back means this packet gave
            // no timestamp.
            val PTSvalue = ComposeUtils.readPcr(bytes, qIdx, counter)
            if (PTSvalue != UNSET_TIMESTAMP) {
                val PTSadj = (primary as TimestampAdjusterRef).adjust(PTSvalue)

                // This branch runs for the first timestamp past the target. If it is the first
                // timestamp in the window, the result carries that time with -1. Otherwise the
                // answer is the offset of the packet holding the previous timestamp.
                if (PTSadj > payloadPos) {
                    return if (lastPTSvalue == UNSET_TIMESTAMP) {
                        SeekResult(-1, PTSadj, inputPosition)
                    }
                    else {
                        SeekResult(
                            0, UNSET_TIMESTAMP,
                            inputPosition + lastPTSpos
                        )
                    }

                }
                lastPTSvalue = PTSadj
                // A timestamp at or below the target but within 100000 of it returns this packet's
                // own offset at once. Example: with target 500000, a timestamp of 450000 gives
                // 550000 > 500000, so the result is inputPosition + qIdx.
                if (lastPTSvalue + 100000 > payloadPos) {
                    return SeekResult(
                        0, UNSET_TIMESTAMP,
                        inputPosition + qIdx
                    )
                }
                lastPTSpos = qIdx.toLong()
            }

            bytes.setPosition(qAbs)
            lastQAbs = qAbs.toLong()
        }

        // Here every timestamp found was more than 100000 below the target, so the result is -2
        // with the last value and the end of the last packet scanned.
        return if (lastPTSvalue != UNSET_TIMESTAMP) {
            SeekResult(-2, lastPTSvalue, inputPosition + lastQAbs)
        }
        else {
            // No packet in the window gave a timestamp.
            SeekResult.NONE
        }
    }

    override fun edit(func: (EditBuffer) -> Unit) {
        // Raises the depth, queues func, then ends this one level. With depth 0 beforehand, the
        // edit applies immediately; inside an open batch it waits for the outermost endBatchEdit.
        counter++
        val edits = secondary as ObjectVector<(EditBuffer) -> Unit>
        edits.add(func)
        endBatchEdit()
    }

    // Applies the queued edits once the outermost batch has ended.
    fun endBatchEdit(): Boolean {
        // The decrement happens first, so only the call that brings the depth to exactly zero
        // flushes the queue.
        if (--counter == 0) {
            val edits = secondary as ObjectVector<(EditBuffer) -> Unit>
            if (edits.size != 0) {
                val state = primary as PageState
                val textState = state.textState
                val behavior = UndoBehavior.MergeIfPossible
                // Clears the tracker before the queued edits run, so they start from an empty
                // change set.
                textState.buffer.changeTracker().clearChanges()
                val buffer = textState.buffer
                val content = edits.content
                val size = edits.size
                // Edits run in queue order against one buffer, then a single commit and a single
                // finishEditing with MergeIfPossible cover the whole batch.
                for (i in 0 until size) {
                    (content[i] as (EditBuffer) -> Unit).invoke(buffer)
                }
                state.commit(buffer)
                TextState.finishEditing(textState, false, behavior)
                edits.clear()
            }
        }
        // True means an outer batch is still open.
        return counter > 0
    }

    /**
     * Both mappings delegate to the page state given to the kind 1 constructor.
     */
    override fun mapFromTransformed(p: Long) = (primary as PageState).mapFromTransformed(p)
    override fun mapToTransformed(p: Long) = (primary as PageState).mapToTransformed(p)

    suspend fun restore(entry: IndexedValue<HistoryEntry>) {
        val lock = secondary as Lock
        lock.lock()
        try {
            // Under the lock, counter takes the entry's index before the entry is added, so
            // indexedEntries then numbers this entry as the newest.
            counter = entry.index
            (primary as WindowState).add(entry.value)
        } finally {
            // Unlocking in finally releases the lock even when add throws.
            lock.unlock(null)
        }
    }

    fun trackLastMessage() {
        // Does nothing unless trackMessage stored a map since the last reset. Otherwise it marks
        // that same map as the last message, attaches the count, sends it to AppsFlyer only, and
        // then reset clears both the count and the map.
        val properties = secondary as LinkedHashMap<AnalyticsParam, Any?>?
        if (properties != null) {
            properties.let {
                it[AnalyticsParam.LastMessage] = true
                it[AnalyticsParam.NumberOfMessages] = counter
                primary
                    .let { router -> router as AnalyticsRouter }
                    .track(ChatActionType.Message, it, TrackingExtras(listOf(ProviderType.APPSFLYER)))
                reset()
            }
        }
    }

    suspend fun indexedEntries(): List<IndexedValue<HistoryEntry>> {
        val lock = secondary as Lock
        lock.lock()
        try {
            val entries = (primary as WindowState).entries()
            // The newest entry carries the current counter as its index.
            val firstIndex = counter - entries.size + 1
            // Example: counter 9 with 3 entries gives firstIndex 7, so the entries are numbered 7,
            // 8 and 9.
            return entries.mapIndexed { index, entry -> IndexedValue(index + firstIndex, entry) }
        } finally {
            lock.unlock(null)
        }
    }

    /**
     * Set only by constructors: 1 page editing, 2 track holder, 3 tap counting, 5 status line, 8
     * analytics, 9 timestamp search, 10 the five-argument constructor. constructor(mode) stores
     * its argument, with 6 for URL building, 7 for the chunk list and other values except 4 for
     * the history window.
     */
    @JvmField
    val kind: Int

    /**
     * Main state of the role, such as the page state, router, protocol, scheme, rect table or head
     * chunk.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second piece of role state, such as the edit queue, lock, status message, host, tail chunk,
     * previous pointer change, peek buffer or stored properties.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Role-specific integer; constructor(mode) starts it at -1 for an unset port or an empty
     * history.
     */
    @JvmField
    var counter = 0

    /**
     * Returns message tracking to its state before the first message, while primary keeps the
     * router.
     */
    fun reset() {
        counter = 0;

        secondary = null
    }

    override fun clearBuffer() {
        // Replaces the peek buffer's contents with the shared empty table, using that table's
        // size.
        val empty = WriterTable.EMPTY
        val bytes = secondary as BufferHolder
        bytes.resetData(empty.size, empty)
    }

    // Walks the chained chunks; slots 0..3 hold items, slot 4 links to the next chunk.
    fun visitUntil(predicate: ItemPredicate) {
        // Starts at the head chunk in primary, while add appends through the tail in secondary. A
        // null slot ends a chunk's items, and the walk stops the first time the predicate returns
        // true.
        var current: Array<Any?>? = primary as Array<Any?>?

        while (current != null) {
            for (i in 0 until 4) {
                val item = current[i] ?: break
                if (predicate.test(item)) return
            }

            // Only full chunks carry a link, because add creates the next chunk once the tail's
            // four slots are used.
            val myNextLink = current[4] as Array<Any?>?

            current = myNextLink
        }

    }

    override fun toString(): String {
        return when (kind) {
            5 -> {
                buildString {
                    // Only HTTP_1_0 prints as HTTP/1.0. Example: HTTP_1_1, 404, "Not Found" prints
                    // HTTP/1.1 404 Not Found.
                    append(if (primary == Protocol.HTTP_1_0) "HTTP/1.0" else "HTTP/1.1")
                    append(' ').append(counter)
                    val message = secondary as String?
                    if (message != null) {
                        append(' ').append(message)
                    }
                }
            }
            6 -> {
                buildString {
                    append(primary as String).append("://")
                    if ((secondary as String).indexOf(':') != -1) {
                        append('[').append(secondary as String).append(']')
                    }
                    else {
                        append((secondary as String))
                    }

                    // A counter of -1 means no explicit port, so the scheme default applies;
                    // schemes other than http and https default to -1.
                    val effectivePort = if (counter != -1) counter else when (primary as String) {
                        "http" -> 80
                        "https" -> 443
                        else -> -1
                    }
                    val defaultPort = when (primary as String) {
                        "http" -> 80
                        "https" -> 443
                        else -> -1
                    }
                    // The port appears only when it differs from the default. Example: https with
                    // 8443 appends :8443, while http with 80 appends nothing.
                    if (effectivePort != defaultPort) {
                        append(':').append(effectivePort)
                    }
                }
            }
            else -> {
                super.toString()
            }
        }
    }

    fun host(host: String?) {
        // Stores the canonical host in secondary for toString and build. It throws
        // IllegalArgumentException when no canonical form exists, leaving secondary unchanged.
        requireNotNull(host) { "host == null" }

        fun percentDecode(input: String): String {
            val length = input.length
            var pos = 0
            // Fast path: with no '%', the input comes back unchanged.
            while (pos < length && input[pos] != '%') {
                pos++
            }
            if (pos >= length) {
                return input.substring(0, length)
            }
            val out = TextBuffer()
            out.writeString(0, pos, input)
            while (pos < length) {
                val codePoint = input.codePointAt(pos)
                // An escape needs two characters after '%'. Bad or truncated escapes are written
                // literally, so "a%41" decodes byte 0x41 while "a%4" is copied as is.
                if (codePoint == '%'.code && pos + 2 < length) {
                    val high = HttpUrlBuilt.decodeHexDigit(input[pos + 1])
                    val low = HttpUrlBuilt.decodeHexDigit(input[pos + 2])
                    if (high != -1 && low != -1) {
                        // Escapes become raw bytes, while other characters are written as whole
                        // code points, so surrogate pairs stay together.
                        out.writeByte((high shl 4) + low)
                        pos += 3
                        continue
                    }
                }
                out.writeCodePoint(codePoint)
                pos += Character.charCount(codePoint)
            }
            return out.readString()
        }

        // Parses a dotted IPv4 tail of an IPv6 address into four bytes.
        fun decodeIpv4Suffix(input: String, pos: Int, limit: Int, address: ByteArray, addressOffset: Int): Boolean {
            var i = pos
            var b = addressOffset
            while (i < limit) {
                if (b == 16) return false
                if (b != addressOffset) {
                    if (input[i] != '.') return false
                    i++
                }
                var value = 0
                val groupOffset = i
                while (i < limit) {
                    val c = input[i]
                    if (c < '0' || c > '9') break
                    // Leading zeros are not allowed.
                    if (value == 0 && groupOffset != i) return false
                    value = value * 10 + (c - '0')
                    if (value > 255) return false
                    i++
                }
                // An empty group, such as one after a trailing dot, fails.
                if (i - groupOffset == 0) return false
                address[b++] = value.toByte()
            }
            return b == addressOffset + 4
        }

        fun decodeIpv6(input: String, pos: Int, limit: Int): InetAddress? {
            // Hex groups fill 16 bytes, and compress marks where "::" sits. The extra b += 2
            // reserves one zero group, so "::" always stands for at least one group.
            val address = ByteArray(16)
            var b = 0
            var compress = -1
            var groupOffset = -1
            var i = pos
            while (i < limit) {
                if (b == 16) return null
                if (i + 2 <= limit && input.regionMatches(i, "::", 0, 2)) {
                    if (compress != -1) return null
                    i += 2
                    b += 2
                    compress = b
                    // "::" at the very end of the range ends parsing.
                    if (i == limit) break
                }
                else if (b != 0) {
                    // After the first group, each group must follow ':'. A '.' means the last
                    // group was really the start of a dotted IPv4 tail, so it is reparsed from
                    // groupOffset over the two bytes just written and two more.
                    if (input.regionMatches(i, ":", 0, 1)) {
                        i++
                    }
                    else if (input.regionMatches(i, ".", 0, 1)) {
                        if (!decodeIpv4Suffix(input, groupOffset, limit, address, b - 2)) return null
                        b += 2
                        break
                    }
                    else {
                        return null
                    }
                }
                groupOffset = i
                var value = 0
                while (i < limit) {
                    val hexDigit = HttpUrlBuilt.decodeHexDigit(input[i])
                    if (hexDigit == -1) break
                    value = (value shl 4) + hexDigit
                    i++
                }
                val groupLength = i - groupOffset
                // Each group needs 1 to 4 hex digits, so "12345" or an unexpected character
                // rejects the address.
                if (groupLength == 0 || groupLength > 4) return null
                address[b++] = ((value ushr 8) and 0xff).toByte()
                address[b++] = (value and 0xff).toByte()
            }
            // Expand the "::" gap to fill all 16 bytes.
            if (b != 16) {
                // Without "::", fewer than 16 bytes is invalid.
                if (compress == -1) return null
                // Example "1::2": bytes 0 and 1 hold 1, compress is 4 and b is 6. Bytes 4 and 5
                // move to 14 and 15, and bytes 4 to 13 are zeroed.
                System.arraycopy(address, compress, address, 16 - (b - compress), b - compress)
                Arrays.fill(address, compress, compress + (16 - b), 0.toByte())
            }
            return try {
                InetAddress.getByAddress(address)
            }
            catch (e: UnknownHostException) {
                // getByAddress throws only for an illegal array length, which a 16-byte array
                // never has.
                throw AssertionError()
            }
        }

        // Formats the address, collapsing the longest run of zero groups into "::".
        fun inet6AddressToAscii(address: ByteArray): String {
            // The first pass keeps the earliest of the longest zero-group runs, since only a
            // strictly longer run replaces it. The i += 2 after each run also steps over the
            // non-zero group that ended it.
            var longestRunOffset = -1
            var longestRunLength = 0
            var i = 0
            while (i < address.size) {
                val currentRunOffset = i
                while (i < 16 && address[i].toInt() == 0 && address[i + 1].toInt() == 0) {
                    i += 2
                }
                val currentRunLength = i - currentRunOffset
                if (currentRunLength > longestRunLength) {
                    longestRunOffset = currentRunOffset
                    longestRunLength = currentRunLength
                }
                i += 2
            }
            val result = TextBuffer()
            i = 0
            // The second pass joins groups with ':' and replaces the longest run with one extra
            // ':'; a run reaching the end adds a second. Example: fourteen zero bytes then 0001
            // give "::1", and all zeros give "::".
            while (i < address.size) {
                if (i == longestRunOffset) {
                    result.writeByte(':'.code)
                    i += longestRunLength
                    if (i == 16) {
                        result.writeByte(':'.code)
                    }
                }
                else {
                    if (i > 0) {
                        result.writeByte(':'.code)
                    }
                    result.writeHex((address[i].toInt() and 0xff) shl 8 or (address[i + 1].toInt() and 0xff))
                    i += 2
                }
            }
            return result.readString()
        }

        // Decoding comes first, so an escaped bracket also makes a host count as bracketed.
        val decoded = percentDecode(host)
        val canonical: String? = if (decoded.startsWith("[") && decoded.endsWith("]")) {
            val inetAddress = decodeIpv6(decoded, 1, decoded.length - 1)
            if (inetAddress == null) {
                null
            }
            else {
                val addressBytes = inetAddress.address
                if (addressBytes.size == 4) {
                    // An IPv4-mapped IPv6 address comes back as a plain IPv4 address.
                    inetAddress.hostAddress
                }
                else {
                    if (addressBytes.size != 16) {
                        throw AssertionError()
                    }
                    inet6AddressToAscii(addressBytes)
                }
            }
        }
        else {
            try {
                // Other hosts go through IDN conversion and US-locale lowercasing. They are
                // rejected when empty or when they hold control characters, DEL, non-ASCII, or any
                // of space # % / : ? @ [ \ ]. An IDN failure also counts as rejection.
                val result = IDN.toASCII(decoded).lowercase(Locale.US)
                if (result.isEmpty()) {
                    null
                }
                else if (result.any { it <= '\u001f' || it >= '\u007f' || " #%/:?@[\\]".indexOf(it) != -1 }) {
                    null
                }
                else {
                    result
                }
            }
            catch (e: IllegalArgumentException) {
                null
            }
        }
        val encoded = canonical
            ?: throw IllegalArgumentException("unexpected host: $host")
        secondary = encoded
    }

    fun findRect(hash: Int, action: RectConsumer) {
        // Both hash and each tag word are cut to their low 26 bits, where insertRect stores the
        // id.
        val hash32 = hash.and(0x3FFFFFF)
        val t = primary as LongArray
        val size = counter
        var index = 0
        // Scans three longs at a time up to counter, and calls action only for the first match.
        // Example: a rect stored by insertRect(v, 7, 1, 2, 3, 4, -1) is reported for hash 7 as (1,
        // 2, 3, 4).
        while (index < t.size - 2) {
            if (index >= size) {
                break
            }
            val indexedUntaggedHash = (t[index + 2] and 0x3FFFFFF).toInt()
            if (indexedUntaggedHash == hash32) {
                val supplyResult = t[index]
                val secondResult = t[index + 1]
                action.invoke(
                    (supplyResult shr 32).toInt(),
                    supplyResult.toInt(),
                    (secondResult shr 32).toInt(),
                    secondResult.toInt()
                )
                return
            }
            index += 3
        }
    }

    fun add(item: Any?) {
        // counter is how many of the tail chunk's four item slots are used. Example: the fifth add
        // links a new five-slot chunk from slot 4, makes it the tail, and leaves counter at 1.
        var count = counter
        if (count != 4) {
            (secondary as Array<Any?>)[count++] = item
            counter = count
            return
        }
        val next = arrayOfNulls<Any?>(5)
        (secondary as Array<Any?>)[4] = next
        secondary = next
        next[0] = item
        counter = 1
    }

    fun build(): HttpUrlBuilt {
        // Scheme and host must both be set first, while the port may stay -1.
        if (primary as String? == null) throw IllegalStateException("scheme == null")
        if (secondary as String? == null) throw IllegalStateException("host == null")
        return HttpUrlBuilt(this)
    }

    fun onPointerEvent(event: DismissEvent) {
        // The first change of each event is compared with the previous one in secondary. The count
        // grows only when the change comes before the timeout and within slop; otherwise it
        // restarts at 1. Three quick taps in place give 3, and a slow fourth gives 1.
        val previous = secondary as PointerEvent2?
        val current = event.changes[0]
        if (previous != null) {
            val timeDifference = current.time - previous.time
            if (timeDifference < (primary as PointerEvent2Config).timeoutMillis() && GestureUtils.isWithinSlop(
                    primary as PointerEvent2Config,
                    previous,
                    current,
                )
            ) {
                counter++
            }
            else {
                counter = 1
            }
        }
        else {
            counter = 1
        }
        secondary = current
    }

    fun https() {
        primary = "https"
    }

    fun port(port: Int) {
        // Only 1 to 65535 is accepted, so 0 and 65536 throw.
        if (port <= 0 || port > 65535) {
            throw IllegalArgumentException("unexpected port: $port")
        }
        counter = port
    }

    fun trackMessage(properties: LinkedHashMap<AnalyticsParam, Any?>) {
        // Only the first message since construction or reset is also sent as FirstMessage to
        // Facebook and AppsFlyer. Every call raises the count and keeps this map for
        // trackLastMessage.
        if (counter == 0) {
            properties[AnalyticsParam.FirstMessage] = true
            primary
                .let { it as AnalyticsRouter }
                .track(ChatActionType.Message, properties, TrackingExtras(listOf(ProviderType.FACEBOOK,ProviderType.APPSFLYER)))

        }
        counter++
        secondary = properties
    }

    fun blockSize(): Int {
        // Example: counter 3 gives 512, 2 gives 2048, and any other value gives 0.
        return when (counter) {
            3 -> 512
            2 -> 2048
            else -> 0
        }
    }

    constructor(analytics: AnalyticsRouter) {
        // counter starts at 0, so the first trackMessage counts as the first message.
        kind = 8
        primary = analytics
    }

    constructor(ui: PageState) {
        kind = 1
        primary = ui
        // The queue starts empty with room for 16 functions, and a depth of 0 means no batch is
        // open.
        secondary = ObjectVector(arrayOfNulls<(EditBuffer) -> Unit>(16), 0)
    }

    constructor(protocol: Protocol, code: Int, message: String?) {
        kind = 5
        primary = protocol
        counter = code
        secondary = message
    }

    constructor(i: Int, ts: TimestampAdjusterRef) {
        kind = 9
        counter = i
        primary = ts
        // counter reaches readPcr for every packet in search, and this buffer is reused across
        // searches.
        secondary = BufferHolder()
    }

    constructor(mode: Int) {
        kind = mode

        // Kind 7 makes head and tail the same empty chunk. The default case gives a history window
        // and its lock with counter -1, so an empty history numbers from 0.
        when (kind) {
            4 -> {}
            6 -> {
                counter = -1
            }
            7 -> {
                primary = arrayOfNulls<Any?>(5)
                secondary = primary
            }
            else -> {
                primary = WindowState()
                secondary = ProviderHolder.create()
                counter = -1
            }
        }
    }

    constructor(epochId: Int, qualifier: String?, seconds: Int, params: ArrayList<Any>?, content: ByteArray?) {
        kind = 10
        counter = seconds
        // A null params becomes an empty list; otherwise primary holds an unmodifiable view, so
        // later changes to params show through.
        primary = if (params == null) {
            Collections.emptyList<Any>()
        }
        else {
            Collections.unmodifiableList(params)
        }
        secondary = content
    }

    constructor(p: PointerEvent2Config) {
        kind = 3
        primary = p
    }

    constructor(moof: ExtractorHolder, parent: TrackHolder, trackEnd: Int, out: Long) {
        kind = 2
        secondary = moof
        primary = parent
        counter = trackEnd
    }

    companion object {
        private const val UNSET_TIMESTAMP = -9223372036854775807L

        // Appends three longs per rect: the two corner pairs and a tag word holding parent id and id.
        @JvmStatic
        fun insertRect(v: CardScope, id: Int, left: Int, top: Int, right: Int, bottom: Int, parentId: Int) {
            // counter is the used length in longs, three per rect. Growth happens when length <=
            // end, so length 6 with start 3 grows to 12, and secondary is kept the same size.
            val rects = v.primary as LongArray
            val start = v.counter
            val end = start + 3
            v.counter = end
            val length = rects.size
            if (length <= end) {
                val size = max(length * 2, end)
                val grown = rects.copyOf(size)
                v.primary = grown
                val copy = (v.secondary as LongArray).copyOf(size)
                v.secondary = copy
            }
            val f = v.primary as LongArray
            // Word 0 holds left high and top low, and word 1 holds right high and bottom low.
            // Masking top and bottom keeps negative values out of the high halves.
            f[start] = ((left.toLong() shl 32) or (top.toLong() and 0xffffffffL))
            f[start + 1] = ((bottom.toLong() and 0xffffffffL) or (right.toLong() shl 32))
            val hash = parentId and 0x3FFFFFF
            // The tag word sets bit 61, keeps parentId's low 26 bits in bits 26 to 51, and keeps
            // the id's low 26 bits at the bottom.
            f[start + 2] = ((1L shl 61) or (hash.toLong() shl 26) or (id.toLong() and 0x3FFFFFF))

            // Record the distance from the parent's slot to this one.
            if (parentId >= 0) {
                // Searches backwards for the nearest earlier id equal to parentId. It writes the
                // distance, cut to 9 bits, into bits 52 to 60 and keeps all other bits. Example:
                // parent at slot 0 and child at slot 6 store 6.
                var indexedHash = start - 3
                while (indexedHash >= 0) {
                    val indexedUntaggedHash = (f[indexedHash + 2] and 0x3FFFFFF).toInt()
                    if (indexedUntaggedHash == hash) {
                        f[indexedHash + 2] = ((f[indexedHash + 2] and 0xe00fffffffffffffUL.toLong()) or ((start - indexedHash and 0x1ff).toLong() shl 52))
                        break
                    }
                    indexedHash -= 3
                }
            }

        }

        @JvmStatic
        @Throws(ProtocolException::class)
        fun parseStatusLine(key: String): CardScope {
            val codeStart: Int

            val protocol: Protocol
            // Accepts "HTTP/1.0 " or "HTTP/1.1 ", and "ICY " treated as HTTP/1.0. Every rejection
            // throws ProtocolException quoting the whole line.
            if (key.startsWith("HTTP/1.")) {
                if (key.length < 9 || key[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $key")
                }
                protocol = when (key[7] - '0') {
                    0 -> Protocol.HTTP_1_0
                    1 -> Protocol.HTTP_1_1
                    else -> throw ProtocolException("Unexpected status line: $key")
                }
                codeStart = 9
            }
            else if (key.startsWith("ICY ")) {
                protocol = Protocol.HTTP_1_0
                codeStart = 4
            }
            else {
                throw ProtocolException("Unexpected status line: $key")
            }

            if (key.length < codeStart + 3) {
                throw ProtocolException("Unexpected status line: $key")
            }

            val statusCode: Int
            try {
                // Exactly three characters form the code. Example: "HTTP/1.1 404 Not Found" gives
                // 404 with message "Not Found", and "ICY 200" gives an empty message.
                statusCode = key.substring(codeStart, codeStart + 3).toInt()
            }
            catch (e: NumberFormatException) {
                throw ProtocolException("Unexpected status line: $key")
            }

            var message = ""
            if (key.length > codeStart + 3) {
                if (key[codeStart + 3] != ' ') {
                    throw ProtocolException("Unexpected status line: $key")
                }
                message = key.substring(codeStart + 4)
            }

            return CardScope(protocol, statusCode, message)
        }
    }
}
