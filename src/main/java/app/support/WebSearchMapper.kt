/*
 * Wraps many unrelated helpers behind one class: each constructor stores a single object in value
 * together with a kind number, and each interface method or helper casts value to the type it
 * needs, so a method only works on an instance built with the matching constructor. One group
 * reads bytes from an InputStream or ByteBuffer through skip, readUInt8, readUInt16 and read.
 * Another builds image memory-cache keys in computeCacheKey and checks them in getCacheValue,
 * where the size extra written by the first is compared by the second. A third implements an NTP
 * exchange in requestNtpTime, while networkTimeMs serves cached offsets from the preferences held
 * by another instance. The rest are menu and swipe callbacks, settings and version holders, and
 * media-store attachment queries.
 */
package app.support

import android.content.ContentUris
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Bitmap
import android.os.Build
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.MediaStore
import android.system.ErrnoException
import android.system.Os
import android.system.OsConstants
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.ActionMenuView
import attachments.MediaAttachment
import bitmaps.BitmapConfigs
import channels.ResultChannel
import time.TimeSource
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.behavior.SwipeDismissBehavior
import crash.CrashController
import delegate.ActivityDelegate
import delegate.PanelState
import diagnostics.EventLogger
import imaging.BitmapPicture
import imaging.LoadListener
import imaging.Picture
import imaging.PictureExtras
import imaging.PictureLoader
import imaging.ResourceUri
import io.getstream.chat.android.models.DraftMessage
import java.io.IOException
import java.io.InputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.URL
import java.net.URLConnection
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import json.JsonParser
import keys.CacheKeyer
import kotlin.math.abs
import kotlin.math.min
import kotlin.text.z_2
import loading.Loaded
import logging.TaggedLoggers
import logs.LogPriority
import mappers.ResultMapper
import menu.MenuCallback
import menu.MenuPresenterCallback
import menu.MenuTree
import messages.MessageRepository
import motion.ArcSegment
import nettime.NetworkTime
import network.NetworkTimeSource
import ntp.InvalidReplyException
import outcomes.Outcomes
import paths.PathParser
import payload.Payload
import app.profile2.ProfileRepository
import remote.RemoteRepository
import request.ExtraKeys
import request.HardwareKeys
import request.PictureRequest
import request.RequestOptions
import results.CallFailure
import results.CallResult
import results.CallSuccess
import settings.AppSettings
import sizing.Dimensions
import sizing.PixelDimension
import sizing.Precision
import sizing.Scaling
import sntp.NtpResponse
import sync.SyncComponent
import sync.SyncState
import targets.PictureTarget
import timekeeping.NtpClock
import toolbar.ToolbarMenuListener
import transforms.ValueMapper
import types.TypeMatcher
import version.VersionStore
import views.ViewAction

/**
 * Behaves as whichever interface its callers use it through; calling a method that does not match
 * the stored value fails with a ClassCastException.
 */
class WebSearchMapper : SuccessContinuation<Any?, Any?>, MenuPresenterCallback, PictureTarget, VersionStore, TimeSource, ViewAction, NetworkTimeSource, MenuCallback {
    /**
     * Set once by every constructor; skip, readUInt8 and toString branch on it, and the other
     * methods ignore it.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the one object each method casts to its own type; update writes through the
     * AtomicReference without replacing this field.
     */
    @JvmField
    var value: Any? = null

    /**
     * Generic form that lets a caller pair any value with any kind; nothing checks that the two
     * agree.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    constructor(sharedPreferences: SharedPreferences) {
        kind = 10
        value = sharedPreferences
    }

    constructor(moshi: JsonParser) {
        kind = 20
        value = moshi
    }

    constructor(profileRepository: ProfileRepository) {
        kind = 9
        value = profileRepository
    }

    /**
     * Wraps the version in an AtomicReference so update and current can be called from different
     * threads without extra locking.
     */
    constructor(initialVersion: String) {
        kind = 18
        value = AtomicReference(initialVersion)
    }

    constructor(clock: NtpClock) {
        kind = 22
        value = clock
    }

    constructor(repository: RemoteRepository) {
        kind = 24
        value = repository
    }

    /**
     * Only the loader is kept, so getCacheValue and computeCacheKey read its config and components
     * later.
     */
    constructor(loader: PictureLoader, logger: EventLogger?) {
        kind = 0
        value = loader
    }

    constructor(messageRepository: MessageRepository) {
        kind = 16
        value = messageRepository
    }

    /**
     * Builds the value from the kind alone; kinds other than 13, 17 and 25 leave value null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            13 -> value = ArrayDeque<Any?>()
            17 -> {
                // The logger is created lazily, and value holds the lazy wrapper rather than the
                // logger itself.
                val lazyLogger = TaggedLoggers.lazyLogger(this, "Chat:Transliterator")
                value = lazyLogger
                val sdkInt = Build.VERSION.SDK_INT
                // On SDK levels below 29, the message is logged only when the logger's validator
                // allows DEBUG for this tag.
                if (sdkInt < 29) {
                    val logger = lazyLogger.value
                    val validator = logger.validator
                    val priority = LogPriority.DEBUG
                    val tag = logger.tag
                    if (validator.isLoggable(priority, tag)) {
                        val message = "This android version: " + sdkInt +
                            " doesn't support transliteration natively. User a custom StreamTransliterator to add transliteration."
                        logger.sink.log(priority, tag, message, null)
                    }
                }
            }
            // The pattern has no separators and is fixed to Locale.US, so digits do not change
            // with the device locale.
            25 -> value = SimpleDateFormat("HHmmssSSS", Locale.US)
        }
    }

    /**
     * Builds one array of ArcSegment per interval between consecutive time points, with one
     * segment per (x, y) pair of the start position. positions therefore needs at least
     * timePoints.size entries.
     */
    constructor(arcModes: IntArray, timePoints: FloatArray, positions: Array<FloatArray>) {
        kind = 19
        // For example, 4 time points give 3 intervals; a single time point gives an empty array.
        val segmentCount = timePoints.size - 1
        val arcs = arrayOfNulls<Array<ArcSegment?>>(segmentCount)
        // lastMode remembers the last explicit direction so that mode 3 can flip it. Starting at 1
        // means the first mode-3 interval becomes 2; for example, arcModes [3, 3, 1, 3] yield 2,
        // 1, 1, 2.
        var lastMode = 1
        var mode = 1
        for (i in 0 until segmentCount) {
            // Map the arc mode of this interval to a segment mode; mode 3 alternates between 1 and 2.
            when (arcModes[i]) {
                // Mode 0 maps to 3 without touching lastMode. An arc mode outside 0..5 keeps the
                // mode of the previous interval.
                0 -> mode = 3
                1 -> {
                    lastMode = 1
                    mode = lastMode
                }
                2 -> {
                    lastMode = 2
                    mode = lastMode
                }
                3 -> {
                    lastMode = if (lastMode != 1) 1 else 2
                    mode = lastMode
                }
                4 -> mode = 4
                5 -> mode = 5
            }
            val start = positions[i]
            val end = positions[i + 1]
            val startTime = timePoints[i]
            val endTime = timePoints[i + 1]
            // Rounds the coordinate count up to pairs; a start array of 4 values gives 2 segments
            // built from indices (0,1) and (2,3).
            val pointCount = start.size / 2 + start.size % 2
            val segments = arrayOfNulls<ArcSegment>(pointCount)
            for (j in 0 until pointCount) {
                val x = j * 2
                val y = x + 1
                // Every segment of an interval shares that interval's mode and its start and end
                // times.
                segments[j] = ArcSegment(mode, startTime, endTime, start[x], start[y], end[x], end[y])
            }
            arcs[i] = segments
        }
        value = arcs
    }

    constructor(deviceClock: com.google.android.material.datepicker.c_2, first: SyncComponent, second: SyncComponent) {
        kind = 11
        value = deviceClock
    }

    constructor(uuid: UUID, version: Int, data: ByteArray) {
        kind = 5
        value = uuid
    }

    /**
     * The caller's buffer is switched to big-endian in place, which also affects anyone else
     * holding the same buffer.
     */
    constructor(buffer: ByteBuffer) {
        kind = 27
        value = buffer
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    /**
     * Any finished image is reported only as Loaded; the image itself is not sent on the channel.
     */
    override fun onImage(image: Picture) {
        (value as ResultChannel).send(Loaded)
    }

    @Throws(IOException::class)
    fun skip(byteCount: Long): Long {
        when (kind) {
            27 -> {
                val buffer = value as ByteBuffer
                // The ByteBuffer branch clamps to the bytes remaining; with 10 left and 25
                // requested, position advances by 10 and 10 is returned.
                val count = min(buffer.remaining().toLong(), byteCount).toInt()
                (buffer as Buffer).position(buffer.position() + count)
                return count.toLong()
            }
            else -> {
                // In the stream branch, a negative request skips nothing and reports 0.
                if (byteCount < 0L) {
                    return 0L
                }
                var remaining = byteCount
                while (remaining > 0L) {
                    val stream = value as InputStream
                    val skipped = stream.skip(remaining)
                    if (skipped > 0L) {
                        remaining -= skipped
                        continue
                    }
                    // skip() made no progress: read a single byte to detect the end of the stream.
                    if (stream.read() == -1) {
                        break
                    }
                    remaining -= 1L
                }
                // For example, asking for 100 bytes from a stream with 60 left ends with remaining
                // 40 and returns 60.
                return byteCount - remaining
            }
        }
    }

    /**
     * Dismisses the view at once, without animation, by moving it a full width sideways, hiding it
     * and notifying the behavior's listener. Returns false, leaving the view untouched, when the
     * behavior refuses the swipe.
     */
    override fun perform(view: View): Boolean {
        val behavior = value as SwipeDismissBehavior<*>
        if (behavior.canSwipeDismissView(view)) {
            // A layout direction of 1 is View.LAYOUT_DIRECTION_RTL.
            val isRtl = view.layoutDirection == 1
            val direction = behavior.swipeDirection
            // The sign of the offset depends on both the swipe direction and the layout direction;
            // direction 0 in RTL and direction 1 in LTR move the view left by its width.
            view.offsetLeftAndRight(if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width)
            view.alpha = 0f
            behavior.listener?.onDismiss(view)
            return true
        }
        return false
    }

    /**
     * Closes the panel that owns the menu. For a submenu, the panel is looked up by its root menu.
     */
    override fun onCloseMenu(menu: MenuTree, allMenusAreClosing: Boolean) {
        var target = menu
        val parent = target.rootMenu()
        val isSubMenu = parent !== target
        if (isSubMenu) target = parent
        val delegate = value as ActivityDelegate
        val panels = delegate.panels
        // A null panel list counts as empty, so no panel is found and nothing is closed.
        val count = panels?.size ?: 0
        var panel: PanelState? = null
        for (i in 0 until count) {
            val check = panels!![i]
            if (check != null && check.menu === target) {
                panel = check
                break
            }
        }
        if (panel != null) {
            // For a submenu, the panel-closed callback fires first, and the panel is then closed
            // with true regardless of allMenusAreClosing.
            if (isSubMenu) {
                delegate.callOnPanelClosed(panel.featureId, panel, parent)
                delegate.closePanel(panel, true)
            } else {
                delegate.closePanel(panel, allMenusAreClosing)
            }
        }
    }

    /**
     * Returns a cached image only when memory-cache reads are enabled and the cached entry still
     * suits this request's hardware, size and precision rules; otherwise it returns null so the
     * caller loads the image again.
     */
    fun getCacheValue(request: PictureRequest, key: MemoryCacheKey, size: Dimensions, scale: Scaling): MemoryCacheValue? {
        if (request.memoryCachePolicy.readEnabled) {
            val store = (value as PictureLoader).config.memoryCache.value as MemoryCacheStore?
            val cacheValue: MemoryCacheValue? = if (store != null) {
                // The strong cache is checked first. Only on a miss are the weak entries scanned,
                // and the first one whose image has not been collected is used.
                synchronized(store.lock) {
                    var found = store.strongCache.get(key)
                    if (found == null) {
                        val weakCache = store.weakCache
                        val entries = weakCache.entries.get(key) as ArrayList<*>?
                        if (entries != null) {
                            for (i in 0 until entries.size) {
                                val entry = entries[i] as WeakCacheEntry
                                val image = entry.imageRef.get() as Picture?
                                val candidate = if (image != null) MemoryCacheValue(image, entry.extras) else null
                                if (candidate != null) {
                                    found = candidate
                                    break
                                }
                            }
                            // Runs after every scan of an existing weak list, even when a live
                            // entry was found, so collected entries are pruned as a side effect of
                            // reads.
                            weakCache.cleanUp()
                        }
                    }
                    // Images that can't be shared are taken out of the cache once handed out.
                    if (found != null && !found.image.shareable) {
                        // This takes the same lock again, which JVM monitors allow from the same
                        // thread; both caches lose the key.
                        synchronized(store.lock) {
                            store.strongCache.remove(key)
                            store.weakCache.entries.remove(key)
                        }
                    }
                    found
                }
            } else {
                null
            }
            if (cacheValue != null) {
                val image = cacheValue.image
                val bitmapImage = image as? BitmapPicture
                if (bitmapImage != null) {
                    val config = bitmapImage.bitmap.config
                    // A hardware bitmap is rejected when the request disallows hardware bitmaps. A
                    // null config is treated as ARGB_8888, which is not hardware.
                    if (BitmapConfigs.isHardware(config ?: Bitmap.Config.ARGB_8888) &&
                        !(PictureExtras.requestExtra(request, HardwareKeys.allowHardware) as Boolean)
                    ) {
                        return null
                    }
                }
                // This size extra is present only when computeCacheKey added it for transformed
                // requests, and in that case an exact string match is required.
                val cachedSize = key.extras["coil#size"] as String?
                if (cachedSize != null) {
                    if (cachedSize != size.toString()) {
                        return null
                    }
                } else {
                    val isSampled = cacheValue.extras["coil#is_sampled"] as? Boolean ?: false
                    val precision = request.precision
                    // Size is checked when the entry was sampled, or when a concrete target size
                    // is requested without INEXACT precision.
                    if (isSampled || size != Dimensions.ORIGINAL && precision != Precision.INEXACT) {
                        val width = image.width
                        val height = image.height
                        val maxSize = if (image is BitmapPicture) {
                            PictureExtras.requestExtra(request, ExtraKeys.maxBitmapSize) as Dimensions
                        } else {
                            Dimensions.ORIGINAL
                        }
                        // An undefined dimension becomes Int.MAX_VALUE, so only the tighter of the
                        // requested size and the maximum bitmap size limits each side.
                        val dstWidth = min(
                            (size.width as? PixelDimension)?.px ?: Int.MAX_VALUE,
                            (maxSize.width as? PixelDimension)?.px ?: Int.MAX_VALUE,
                        )
                        val dstHeight = min(
                            (size.height as? PixelDimension)?.px ?: Int.MAX_VALUE,
                            (maxSize.height as? PixelDimension)?.px ?: Int.MAX_VALUE,
                        )
                        var multiplier = dstWidth.toDouble() / width
                        val heightMultiplier = dstHeight.toDouble() / height
                        val diff: Int
                        // If either target side is unbounded, the choice falls back to
                        // Scaling.FIT. The first scaling ordinal keeps the larger multiplier and
                        // the second keeps the smaller. For example, with a 200x100 image and a
                        // 100x100 target, the first gives multiplier 1.0 with diff 0, while the
                        // second gives 0.5 with diff 100.
                        when ((if (dstWidth != Int.MAX_VALUE && dstHeight != Int.MAX_VALUE) scale else Scaling.FIT).ordinal) {
                            0 -> if (multiplier > heightMultiplier) {
                                diff = abs(dstWidth - width)
                            } else {
                                diff = abs(dstHeight - height)
                                multiplier = heightMultiplier
                            }
                            1 -> if (multiplier < heightMultiplier) {
                                diff = abs(dstWidth - width)
                            } else {
                                diff = abs(dstHeight - height)
                                multiplier = heightMultiplier
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // Differences of a single pixel are tolerated.
                        if (diff > 1) {
                            // The first precision ordinal needs an exact multiplier of 1.0. The
                            // second accepts any multiplier up to 1.0, so the 0.5 case above
                            // passes it, because the cached image is at least as large as needed.
                            when (precision.ordinal) {
                                0 -> if (multiplier != 1.0) return null
                                1 -> if (!(multiplier <= 1.0)) return null
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                }
                return cacheValue
            }
        }
        return null
    }

    override fun update(version: String) {
        @Suppress("UNCHECKED_CAST")
        (value as AtomicReference<String>).set(version)
    }

    @Throws(IOException::class)
    fun readUInt16(): Int {
        // Kotlin evaluates the left operand first, so the first byte becomes the high byte; bytes
        // 0x01 then 0x02 give 258.
        return (readUInt8().toInt() shl 8) or readUInt8().toInt()
    }

    override fun onMenuItemSelected(menu: MenuTree, item: MenuItem): Boolean {
        // Returns false when no click listener is set; otherwise the toolbar's menu host decides
        // whether the item was handled.
        val listener = (value as ActionMenuView).mOnMenuItemClickListener
        return listener != null && (listener as ToolbarMenuListener).toolbar.mMenuHostHelper.onMenuItemSelected(item)
    }

    @Throws(IOException::class)
    fun readUInt8(): Short {
        // Both branches return 0..255 and throw EndOfFileException instead of returning -1 at the
        // end of data.
        when (kind) {
            27 -> {
                val buffer = value as ByteBuffer
                if (buffer.remaining() < 1) {
                    throw EndOfFileException()
                }
                // Masking turns a signed byte such as -1 into 255.
                return (buffer.get().toInt() and 0xff).toShort()
            }
            else -> {
                val read = (value as InputStream).read()
                if (read == -1) {
                    throw EndOfFileException()
                }
                return read.toShort()
            }
        }
    }

    suspend fun fetchRemoteTime() = Outcomes.map(
        (value as RemoteRepository).load(),
        ResultMapper(this, 12),
    )

    /**
     * Plain wall-clock time with no network adjustment.
     */
    override fun currentTimeMs(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Answers from the cached NTP response stored in the preferences of the instance held as the
     * response cache's first element. It may start a new sync, but that call's result still comes
     * from the cache or, without one, from System.currentTimeMillis.
     */
    override fun networkTimeMs(): Long {
        val service = (value as NtpClock).service
        service.ensureRunning()
        val cache = service.responseCache
        val store = cache.first as WebSearchMapper
        val currentTime = (store.value as SharedPreferences).getLong("com.lyft.kronos.cached_current_time", 0L)
        val elapsedTime = (store.value as SharedPreferences).getLong("com.lyft.kronos.cached_elapsed_time", 0L)
        val offset = (store.value as SharedPreferences).getLong("com.lyft.kronos.cached_offset", 0L)
        // A stored elapsed time of 0 counts as no cached response.
        var response: NtpResponse? = if (elapsedTime == 0L) {
            null
        } else {
            NtpResponse(currentTime, elapsedTime, offset, cache.second as com.google.android.material.datepicker.c_2)
        }
        // A cached response is dropped when the device clock moved since it was stored.
        if (service.state.get() as SyncState == SyncState.IDLE && response != null &&
            abs(response.deviceCurrentMs - response.deviceElapsedMs - (System.currentTimeMillis() - SystemClock.elapsedRealtime())) >= 1000L
        ) {
            val responseCache = service.responseCache
            synchronized(responseCache) {
                ((responseCache.first as WebSearchMapper).value as SharedPreferences).edit().clear().apply()
            }
            response = null
        }
        val time: NetworkTime?
        if (response == null) {
            // Syncs are rate-limited by minWaitMs since the last sync, both when no response
            // exists and when the response is older than cacheExpirationMs.
            if (SystemClock.elapsedRealtime() - service.lastSyncAt.get() >= service.minWaitMs) {
                service.sync()
            }
            time = null
        } else {
            val sinceResponse = SystemClock.elapsedRealtime() - response.deviceElapsedMs
            if (sinceResponse >= service.cacheExpirationMs && SystemClock.elapsedRealtime() - service.lastSyncAt.get() >= service.minWaitMs) {
                service.sync()
            }
            val adjustedTime = response.deviceCurrentMs + response.offsetMs
            // Adds the time since the response to the corrected wall time. For example, with
            // deviceCurrentMs 1,000,000, offset 300, response elapsed 50,000 and now 60,000, the
            // result is 1,010,300.
            time = NetworkTime(SystemClock.elapsedRealtime() - response.deviceElapsedMs + adjustedTime, sinceResponse)
        }
        return (time ?: NetworkTime(System.currentTimeMillis(), null)).posixTimeMs
    }

    override fun onMenuModeChange(menu: MenuTree) {
        val callback = (value as ActionMenuView).mMenuBuilderCallback
        // Does nothing when no menu builder callback is set.
        callback?.o(menu)
    }

    suspend fun resolveHost(hostname: String) = Outcomes.map(
        (value as ProfileRepository).find(hostname),
        ValueMapper(15),
    )

    /**
     * Builds the key from the first registered keyer whose type matcher accepts the data and which
     * returns a non-null string; returns null when none does, which leaves the request uncached in
     * memory.
     */
    fun computeCacheKey(request: PictureRequest, data: Any, options: RequestOptions, listener: LoadListener): MemoryCacheKey? {
        val keyers = (value as PictureLoader).components.keyers
        var key: String? = null
        for (i in 0 until keyers.size) {
            val pair = keyers[i] as Pair<*, *>
            val keyer = pair.first as CacheKeyer
            if ((pair.second as TypeMatcher).isInstance(data)) {
                key = when (keyer.kind) {
                    0 -> {
                        val uri = data as ResourceUri
                        // Resource keys include the night mode bits of the UI mode.
                        if (uri.scheme == "android.resource") {
                            // Appends only the night-mode bits of uiMode, so light and dark
                            // variants of the same resource get different keys; night mode adds
                            // ":32".
                            val configuration = options.context.resources.configuration
                            "$uri:${configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
                        } else {
                            null
                        }
                    }
                    1 -> {
                        val uri = data as ResourceUri
                        val scheme = uri.scheme
                        // Only URIs with no scheme or the file scheme, and with a path, are keyed
                        // here. Asset files, and requests that do not ask for the last-modified
                        // time, return null so a later keyer can try.
                        if (scheme != null && scheme != "file" || uri.path == null) {
                            null
                        } else if (uri.scheme == "file" && PictureExtras.pathSegments(uri).firstOrNull() == "android_asset" ||
                            !(PictureExtras.optionsExtra(options, ExtraKeys.addLastModifiedToKey) as Boolean)
                        ) {
                            null
                        } else {
                            // File keys include the last modification time.
                            val filePath = PictureExtras.filePath(uri)
                            if (filePath != null) {
                                val metadata = options.fileSystem.metadata(PathParser.parse(filePath))
                                "$uri-${metadata.lastModifiedAtMillis}"
                            } else {
                                null
                            }
                        }
                    }
                    else -> (data as ResourceUri).uriString
                }
                if (key != null) break
            }
        }
        if (key == null) {
            return null
        }
        // When transformations are present, the key's extras get a copy with the requested size,
        // which getCacheValue then requires to match exactly; without transformations the request
        // extras are used unchanged.
        val empty = (PictureExtras.requestExtra(request, ExtraKeys.transformations) as List<*>).isEmpty()
        val extras = request.extras
        if (!empty) {
            val map = extras.toMutableMap()
            map["coil#size"] = options.size.toString()
            return MemoryCacheKey(key, map)
        }
        return MemoryCacheKey(key, extras)
    }

    suspend fun upsertDrafts(
        result: CallResult,
        offset: Int?,
        limit: Int?,
    ) {
        // On success each draft is upserted one at a time in list order; a failure leaves stored
        // drafts untouched.
        when (result) {
            is CallSuccess -> {
                @Suppress("UNCHECKED_CAST")
                for (message in result.data as List<DraftMessage>) {
                    (value as MessageRepository).drafts.upsertDraft(message)
                }
            }
            is CallFailure -> return
        }
    }

    @Throws(IOException::class)
    fun openConnection(): URLConnection {
        return (value as URL).openConnection()
    }

    @Throws(IOException::class)
    fun read(byteCount: Int, buffer: ByteArray): Int {
        var total = 0
        var lastRead = 0
        while (total < byteCount) {
            lastRead = (value as InputStream).read(buffer, total, byteCount - total)
            if (lastRead == -1) {
                break
            }
            total += lastRead
        }
        if (total == 0 && lastRead == -1) {
            throw EndOfFileException()
        }
        return total
    }

    override fun then(result: Any?): Task<Any?> {
        // Without settings, no cached reports are sent and a completed task is still returned.
        if (result as AppSettings? == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            return Tasks.forResult(null)
        }
        val pair = value as ObjectPair
        CrashController.prepare(pair.second as CrashController)
        val controller = pair.second as CrashController
        // Reports are sent on the workers' executor, and reportsHandled is completed right after
        // that call returns.
        controller.reportCoordinator.sendReports(null, controller.workers.executor)
        controller.reportsHandled.trySetResult(null)
        return Tasks.forResult(null)
    }

    override fun toString(): String {
        // Only kind 15 formats as its URL; other kinds use the default object string.
        if (kind == 15) {
            return (value as URL).toString()
        }
        return super.toString()
    }

    override fun current(): String {
        @Suppress("UNCHECKED_CAST")
        return (value as AtomicReference<String>).get()
    }

    override fun onOpenSubMenu(menu: MenuTree): Boolean {
        // Only a root menu triggers the window callback, and only when the delegate has an action
        // bar and is not destroyed; the method returns true in every case.
        if (menu === menu.rootMenu()) {
            val delegate = value as ActivityDelegate
            if (delegate.hasActionBar) {
                val callback = delegate.window.callback
                if (callback != null && !delegate.isDestroyed) {
                    callback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
                }
            }
        }
        return true
    }

    @Throws(IOException::class)
    fun requestNtpTime(host: String, timeoutMs: Long?): NtpResponse {
        var socket: DatagramSocket? = null
        try {
            val address = InetAddress.getByName(host)
            socket = DatagramSocket()
            socket.soTimeout = timeoutMs!!.toInt()
            val buffer = ByteArray(48)
            val requestPacket = DatagramPacket(buffer, 48, address, 123)

            // Client request: version 3, mode 3.
            buffer[0] = 27
            val localClockOffset = System.currentTimeMillis()
            val localElapsedTime = SystemClock.elapsedRealtime()
            // Transmit timestamp: seconds since 1900 followed by the fraction of the second.
            val clientTransmitTicks = localClockOffset / 1000
            // Shifts Unix seconds to the NTP era by adding the seconds from 1900 to 1970.
            val clientTransmitSeconds = clientTransmitTicks + SECONDS_1900_TO_1970
            buffer[40] = (clientTransmitSeconds shr 24).toByte()
            buffer[41] = (clientTransmitSeconds shr 16).toByte()
            buffer[42] = (clientTransmitSeconds shr 8).toByte()
            buffer[43] = clientTransmitSeconds.toByte()
            // Scales the millisecond remainder to a 32-bit fraction; 234 ms becomes 234 × 2^32 /
            // 1000, about 1,005,022,347.
            val clientTransmitFraction = (localClockOffset - clientTransmitTicks * 1000) * 0x100000000L / 1000
            buffer[44] = (clientTransmitFraction shr 24).toByte()
            buffer[45] = (clientTransmitFraction shr 16).toByte()
            buffer[46] = (clientTransmitFraction shr 8).toByte()
            // The last byte of the transmit timestamp is random.
            buffer[47] = (Math.random() * 255.0).toInt().toByte()
            socket.send(requestPacket)

            // The reply is received into a separate 48-byte copy, so the request buffer is not
            // overwritten.
            val responseBuffer = buffer.copyOf(48)
            socket.receive(DatagramPacket(responseBuffer, responseBuffer.size))
            val responseTicks = SystemClock.elapsedRealtime()
            // The reply time is derived from the elapsed-realtime delta plus the wall time at
            // sending, so a wall-clock change during the round trip does not distort it.
            val responseTime = responseTicks - localElapsedTime + localClockOffset

            val byte0 = responseBuffer[0]
            val stratum = responseBuffer[1].toInt() and 0xff
            val originateTime = readTimeStamp(24, responseBuffer)
            val receiveTime = readTimeStamp(32, responseBuffer)
            val transmitTime = readTimeStamp(40, responseBuffer)
            // The leap indicator is the top two bits of the first byte and the mode is the low
            // three; a first byte of 0x24 gives leap 0 and mode 4, which passes.
            validateReply((byte0.toInt() shr 6 and 3).toByte(), (byte0.toInt() and 7).toByte(), stratum, transmitTime)

            // Client's offset to server's time.
            val clockOffset = (transmitTime - responseTime + (receiveTime - originateTime)) / 2
            return NtpResponse(responseTime, responseTicks, clockOffset, value as com.google.android.material.datepicker.c_2)
        } finally {
            socket?.close()
        }
    }

    /**
     * Seeks the same descriptor back to offset 0 and returns it, so the next read starts from the
     * beginning; seek failures surface as IOException.
     */
    fun rewind(): ParcelFileDescriptor {
        val descriptor = value as ParcelFileDescriptor
        try {
            Os.lseek(descriptor.fileDescriptor, 0L, OsConstants.SEEK_SET)
            return descriptor
        } catch (e: ErrnoException) {
            throw IOException(e)
        }
    }

    companion object {
        /**
         * Seventy years of 365 days plus 17 leap days, in seconds.
         */
        private const val SECONDS_1900_TO_1970 = (365L * 70L + 17L) * 24L * 60L * 60L

        @JvmStatic
        fun payloadOf(mapper: WebSearchMapper): Payload {
            return mapper.value as Payload
        }

        @JvmStatic
        @Throws(InvalidReplyException::class)
        fun validateReply(leap: Byte, mode: Byte, stratum: Int, transmitTime: Long) {
            // Do not accept packet with leap == 0x3 indicating the alarm condition.
            if (leap.toInt() == 3) throw InvalidReplyException("unsynchronized server")

            // Only accept packet mode as 0x4 (server) or 0x5 (broadcast).
            if (mode.toInt() != 4 && mode.toInt() != 5) throw InvalidReplyException("untrusted mode: $mode")

            // Do not accept a stratum of 0 or above 15.
            if (stratum == 0 || stratum > 15) throw InvalidReplyException("untrusted stratum: $stratum")

            // Do not accept packet if transmitTime == 0x0
            if (transmitTime == 0L) throw InvalidReplyException("zero transmitTime")
        }

        @JvmStatic
        fun toAttachment(cursor: Cursor): MediaAttachment {
            // Only _id is required; a missing or null name or MIME type becomes null, and a
            // missing size or duration becomes 0.
            val nameIndex = cursor.getColumnIndex("_display_name")
            val sizeIndex = cursor.getColumnIndex("_size")
            val mimeTypeIndex = cursor.getColumnIndex("mime_type")
            val durationIndex = cursor.getColumnIndex("duration")
            val id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"))
            val displayName = if (nameIndex != -1 && !cursor.isNull(nameIndex)) cursor.getString(nameIndex) else null
            val size = if (sizeIndex != -1 && !cursor.isNull(sizeIndex)) cursor.getLong(sizeIndex) else 0L
            val mimeType = if (mimeTypeIndex != -1 && !cursor.isNull(mimeTypeIndex)) cursor.getString(mimeTypeIndex) else null
            val duration = if (durationIndex != -1 && !cursor.isNull(durationIndex)) cursor.getLong(durationIndex) else 0L
            val isImage = if (mimeType != null) z_2.q(mimeType, "image", false) else false
            val isVideo = if (mimeType != null) z_2.q(mimeType, "video", false) else false
            // The image collection is tried first, then video, and otherwise the generic external
            // files URI.
            val contentUri = when {
                isImage -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                isVideo -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                else -> MediaStore.Files.getContentUri("external")
            }
            val uri = ContentUris.withAppendedId(contentUri, id)
            val attachment = MediaAttachment(uri = uri, mimeType = mimeType)
            attachment.type = if (isImage) "image" else if (isVideo) "video" else "file"
            attachment.fileSize = size
            attachment.title = displayName
            // Duration is stored in milliseconds, the attachment keeps seconds.
            attachment.videoLength = duration / 1000
            return attachment
        }

        @JvmStatic
        fun queryAttachments(context: Context, selection: String): List<MediaAttachment> {
            val projection = arrayOf("_id", "_display_name", "mime_type", "_size", "duration")
            val cursor = context.contentResolver
                .query(MediaStore.Files.getContentUri("external"), projection, selection, null, "date_added DESC")
                ?: return emptyList()
            cursor.use {
                val list = ArrayList<MediaAttachment>()
                while (it.moveToNext()) {
                    list.add(toAttachment(it))
                }
                return list
            }
        }

        // Reads four bytes as an unsigned big-endian 32-bit value.
        @JvmStatic
        fun read32(offset: Int, buffer: ByteArray): Long {
            val b0 = buffer[offset].toInt()
            val b1 = buffer[offset + 1].toInt()
            val b2 = buffer[offset + 2].toInt()
            val b3 = buffer[offset + 3].toInt()
            // For a byte of -1, (b and 0x80) is 0x80, so the value becomes 127 + 128 = 255, the
            // unsigned reading.
            val i0 = if ((b0 and 0x80) == 0x80) (b0 and 0x7f) + 0x80 else b0
            val i1 = if ((b1 and 0x80) == 0x80) (b1 and 0x7f) + 0x80 else b1
            val i2 = if ((b2 and 0x80) == 0x80) (b2 and 0x7f) + 0x80 else b2
            val i3 = if ((b3 and 0x80) == 0x80) (b3 and 0x7f) + 0x80 else b3
            return (i0.toLong() shl 24) + (i1.toLong() shl 16) + (i2.toLong() shl 8) + i3.toLong()
        }

        // Converts an NTP timestamp (seconds since 1900 and fraction) to epoch milliseconds.
        @JvmStatic
        fun readTimeStamp(offset: Int, buffer: ByteArray): Long {
            val seconds = read32(offset, buffer)
            val fraction = read32(offset + 4, buffer)
            // Whole seconds become milliseconds, and the fraction is scaled down; a fraction of
            // 0x80000000 adds 500 ms.
            return (seconds - SECONDS_1900_TO_1970) * 1000 + fraction * 1000L / 0x100000000L
        }
    }
}
