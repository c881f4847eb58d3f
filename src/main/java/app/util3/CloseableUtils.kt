package app.util3

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Typeface
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcel
import android.os.StatFs
import android.os.Trace
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.ui.platform.LocalContext
import com.facebook.FacebookException
import java.io.BufferedInputStream
import java.io.Closeable
import java.io.File
import java.io.FilterOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Subclasses must supply filterByKey, createTypefaceFromFamily and createTypefaceFromFonts, while
 * the open methods give shared behaviour: createFromResourcesFile loads a resource through a file,
 * findBestMatch scores candidates by weight and slant, and createFontInfoFallback throws unless a
 * subclass overrides it. The companion object holds the static helpers and needs no instance.
 */
abstract class CloseableUtils {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(variant: Int)

    /**
     * Returns null instead of throwing on each failure: when Ck.l.H gives no file, when
     * Ck.l.q(tempFile, resources, id) returns false, or when Typeface.createFromFile throws a
     * RuntimeException.
     */
    open fun createFromResourcesFile(
        context: Context,
        resources: Resources,
        id: Int,
        path: String?,
        style: Int
    ): Typeface? {
        // The elvis return happens before the try, so the finally block never sees a null file and
        // only a file actually obtained is deleted.
        val tempFile: File = Ck.l.H(context) ?: return null
        try {
            if (!Ck.l.q(tempFile, resources, id)) {
                return null
            }
            return Typeface.createFromFile(tempFile.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            // Runs on all three exits once the file exists (false check, success,
            // RuntimeException), so deletion is attempted even after a Typeface was built from it;
            // the Typeface is created before this delete executes.
            tempFile.delete()
        }
    }

    /**
     * The base version has no fallback path: any call reaching it without an override ends in
     * IllegalStateException.
     */
    open fun createFontInfoFallback(context: Context?, fonts: List<*>?, style: Int): Typeface? {
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    abstract fun filterByKey(key: String?, items: List<*>?): List<*>?

    abstract fun createTypefaceFromFamily(context: Context?, entry: z2.e_2?, resources: Resources?, style: Int): Typeface?

    abstract fun createTypefaceFromFonts(context: Context?, fonts: Array<G2.h_2>?, style: Int): Typeface?

    open fun findBestMatch(fonts: Array<G2.h_2>, style: Int): G2.h_2? {
        // Scores each candidate and keeps the lowest, comparing field c with the target weight and
        // field d with the italic flag; an empty array returns null. Example for style 3 (target
        // 700, italic): a weight-600 italic font scores 100*2+0 = 200 and a weight-700 upright
        // font scores 0*2+1 = 1, so the upright 700 wins.
        Bi.e_2(1)
        // Style bit 1 selects the target weight 700, otherwise 400; bit 2 asks for italic,
        // matching the Typeface.BOLD and Typeface.ITALIC flag values.
        val targetWeight = if ((style and 1) == 0) 400 else 700
        val isItalic = (style and 2) != 0
        var best: G2.h_2? = null
        var bestScore = Integer.MAX_VALUE
        for (font in fonts) {
            // Weight distance is doubled, so a slant mismatch (cost 1) only decides between fonts
            // equally far from the target weight; a weight gap of even 1 adds 2 and outweighs it.
            val score = Math.abs(font.c - targetWeight) * 2 + if (font.d == isItalic) 0 else 1
            // Strict comparison keeps the earlier font when two scores tie, so array order decides
            // between equal matches.
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }

    companion object {
        /**
         * Number of CPU cores, 0 until addDeviceInfo computes it; once positive it is never
         * recomputed.
         */
        var cpuCoreCount = 0
        /**
         * Time in milliseconds of the last device-data refresh in addDeviceInfo; -1 means no
         * refresh has run yet.
         */
        var lastDeviceInfoTime: Long = -1
        /**
         * Total external storage as rounded gibibytes after addDeviceInfo's refresh, -1 before the
         * first one.
         */
        var externalStorageTotal: Long = -1
        /**
         * Available external storage, measured and rounded the same way as externalStorageTotal.
         */
        var externalStorageAvailable: Long = -1
        /**
         * Short display name of the default zone, rewritten at each refresh.
         */
        var timeZoneName: String = ""
        var timeZoneId: String = ""
        /**
         * "NoCarrier" is a sentinel: addDeviceInfo queries the telephony service only while this
         * value is unchanged, so after the first successful read, even of an empty operator name,
         * it is never queried again.
         */
        var carrierName: String = "NoCarrier"
        /**
         * Filled by addDeviceInfo from the package info; keeps its previous value when the package
         * lookup fails.
         */
        var appVersionName: String? = ""
        /**
         * The locale last read by addDeviceInfo, used for its language_country entry.
         */
        var currentLocale: Locale? = null
        const val STABLE_UTILITY = 0
        var messagingClient: com.google.firebase.messaging.x_2? = null
        const val STABLE_TRACE = 0
        const val STABLE_HEADERS = 0
        /**
         * Trace tag read by reflection in isTraceEnabled; it stays 0 until that method has run
         * once below API 29, and setTraceCounter passes it on as it is.
         */
        var traceTagApp: Long = 0
        /**
         * Resolved right after traceTagApp inside the same block, so a non-null value also means
         * the tag was loaded.
         */
        var isTagEnabledMethod: Method? = null
        /**
         * Handle for Trace.traceCounter, looked up on first use by setTraceCounter and reused
         * afterwards.
         */
        var traceCounterMethod: Method? = null
        const val STABLE_CHAT_DETAIL = 0
        /**
         * Cached answer of isLogcatEnabled; null means no successful read yet, so failed lookups
         * are retried on the next call.
         */
        var logcatEnabled: Boolean? = null
        const val STABLE_SNACKBAR = 0
        const val STABLE_STREAK = 0

        /**
         * Closes the argument and swallows only IOException; null is ignored and any other
         * exception from close() still propagates. readStreamToString relies on this so a close
         * failure cannot replace the text it read.
         */
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (ignored: IOException) {
                }
            }
        }

        /**
         * Fills the unspecified fields of style.a and style.b with fallbacks and resolves the text
         * direction against direction, returning a new P1.Y_2 that carries style.c unchanged. Each
         * field that is null or holds its sentinel value is replaced; all other fields are copied
         * through.
         */
        fun resolveTextStyleDefaults(style: P1.Y_2, direction: c2.m): P1.Y_2 {
            val spanStyle = style.a
            val foreground = spanStyle.a
            // A foreground equal to a2.o_2.a is replaced by the value P1.Q_2.a produces; any other
            // foreground passes through.
            val textForeground = if (foreground == a2.o_2.a) P1.Q_2.a.invoke() as a2.p_2 else foreground
            val fontSizeRaw = spanStyle.b
            // Packed Long values count as unset when bits 32 to 39 are all zero:
            // 0x0000000012345678 has them clear and is replaced by P1.S.a, while
            // 0x0000000112345678 is kept. Letter spacing and line height below use the same test.
            val fontSize = if ((fontSizeRaw and 0xff00000000L) == 0L) P1.S.a else fontSizeRaw
            val fontWeight = spanStyle.c ?: T1.t_2.g
            // Missing style, synthesis and baseline-shift wrappers are rebuilt from the raw values
            // 0, 65535 and 0.0f, so none of them stays null in the result.
            val fontStyle = T1.p_2(spanStyle.d?.a ?: 0)
            val fontSynthesis = T1.q_2(spanStyle.e?.a ?: 65535)
            val fontFamily = spanStyle.f ?: T1.i_2.a
            val featureSettings = spanStyle.g ?: ""
            val letterSpacingRaw = spanStyle.h
            val letterSpacing = if ((letterSpacingRaw and 0xff00000000L) == 0L) P1.S.b else letterSpacingRaw
            val baselineShift = a2.a_2(spanStyle.i?.a ?: 0.0f)
            val geometricTransform = spanStyle.j ?: a2.q_2.c
            // A null locale list is replaced by W1.c_2.a.v().
            val localeList = spanStyle.k ?: W1.c_2.a.v()
            val backgroundRaw = spanStyle.l
            // Only the exact raw value 16 counts as unset here, unlike the bit-mask test used for
            // the other packed fields.
            val background = if (backgroundRaw == 16L) P1.S.c else backgroundRaw
            val textDecoration = spanStyle.m ?: a2.m.b
            val shadow = spanStyle.n ?: m1.H_2.d
            val drawStyle = spanStyle.o ?: o1.f_2.b
            val resolvedSpan = P1.P_2(
                textForeground, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, featureSettings,
                letterSpacing, baselineShift, geometricTransform, localeList, background, textDecoration, shadow,
                null, drawStyle
            )
            val paragraph = style.b
            var textAlign = paragraph.a
            // Int.MIN_VALUE marks an unset alignment and becomes 5.
            if (textAlign == Int.MIN_VALUE) {
                textAlign = 5
            }
            val textDirectionRaw = paragraph.b
            // Codes 3 and Int.MIN_VALUE are resolved against the direction parameter's ordinal: 3
            // becomes 4 for ordinal 0 and 5 for ordinal 1, Int.MIN_VALUE becomes 1 or 2 the same
            // way, and any other code is kept. For those two codes an ordinal other than 0 or 1
            // throws NoWhenBranchMatchedException.
            val textDirection = when (textDirectionRaw) {
                3 -> when (direction.ordinal) {
                    0 -> 4
                    1 -> 5
                    else -> throw NoWhenBranchMatchedException()
                }
                Int.MIN_VALUE -> when (direction.ordinal) {
                    0 -> 1
                    1 -> 2
                    else -> throw NoWhenBranchMatchedException()
                }
                else -> textDirectionRaw
            }
            val lineHeightRaw = paragraph.c
            // Same unset test as font size, with P1.F_2.a as the fallback.
            val lineHeight = if ((lineHeightRaw and 0xff00000000L) == 0L) P1.F_2.a else lineHeightRaw
            val textIndent = paragraph.d ?: a2.r_2.c
            // 0 counts as unset for the line-break value and Int.MIN_VALUE for hyphens, which
            // falls back to 1; paragraph.e and paragraph.f pass through without any check.
            val lineBreak = if (paragraph.g == 0) a2.f_2.b else paragraph.g
            val hyphens = if (paragraph.h == Int.MIN_VALUE) 1 else paragraph.h
            val textMotion = paragraph.i ?: a2.t_2.c
            val resolvedParagraph = P1.E_2(
                textAlign, textDirection, lineHeight, textIndent, paragraph.e, paragraph.f, lineBreak, hyphens,
                textMotion
            )
            return P1.Y_2(resolvedSpan, resolvedParagraph, style.c)
        }

        /**
         * Returns "" for both null and empty input; the !! cannot fail because isNullOrEmpty has
         * already ruled out null.
         */
        fun emptyIfNull(value: String?): String =
            if (isNullOrEmpty(value)) "" else value!!

        /**
         * Swallows any Exception from obtaining the executor through kh.n_2.c() or from execute,
         * such as a RejectedExecutionException; the runnable then never runs and the caller is not
         * told.
         */
        fun runOnExecutorSafely(runnable: Runnable) {
            try {
                kh.n_2.c().execute(runnable)
            } catch (e: Exception) {
            }
        }

        /**
         * Adds the fragments for fqName into the caller's list through provider.a;
         * getPackageFragments wraps this with a fresh list.
         */
        fun collectPackageFragments(
            provider: Ar.L_2,
            fqName: Yr.c_2,
            packageFragments: ArrayList<Any?>
        ) {
            if (provider != null) {
                provider.a(fqName, packageFragments)
                return
            }
            packageFragments.addAll(provider.b(fqName))
        }

        /**
         * Saturates instead of wrapping: 3_000_000_000L gives Int.MAX_VALUE (2147483647) and
         * -3_000_000_000L gives Int.MIN_VALUE, whereas a bare toInt() would turn them into a
         * negative and a positive number.
         */
        fun toIntClamped(v: Long): Int = when {
            v > Int.MAX_VALUE -> Int.MAX_VALUE
            v < Int.MIN_VALUE -> Int.MIN_VALUE
            else -> v.toInt()
        }

        /**
         * Returns null, not an empty set, for both a null and an empty array, so callers must
         * handle null; duplicate strings collapse into one element and their order is lost.
         */
        @Throws(JSONException::class)
        fun jsonArrayToHashSet(jsonArray: JSONArray?): HashSet<String>? {
            if (jsonArray != null && jsonArray.length() != 0) {
                val result = HashSet<String>()
                val len = jsonArray.length()
                for (i in 0 until len) {
                    result.add(jsonArray.getString(i))
                }
                return result
            }
            return null
        }

        /**
         * Adds a positional 16-entry array, serialized as a string, under the "extinfo" key of
         * params: the constant "a2", package name, version code, version name, OS release, model,
         * locale, zone name, carrier, screen width, height and density, core count, total and
         * available storage, and zone id. The entries carry no keys, so their order is the only
         * way to tell them apart. If getPackageInfo returns null the method returns early and
         * params is left untouched.
         */
        @Throws(JSONException::class)
        fun addDeviceInfo(params: JSONObject, context: Context) {
            val extinfo = JSONArray()
            extinfo.put("a2")

            // Cached device data is refreshed at most every 30 minutes
            if (lastDeviceInfoTime == -1L ||
                System.currentTimeMillis() - lastDeviceInfoTime >= 1800000L
            ) {
                // The timestamp is stored before any lookup, so a refresh that fails part-way is
                // not retried until the window has passed again.
                lastDeviceInfoTime = System.currentTimeMillis()
                try {
                    val tz = TimeZone.getDefault()
                    // The short name depends on whether daylight time is in effect at this moment,
                    // so the same zone can report different names across the year.
                    timeZoneName = tz.getDisplayName(tz.inDaylightTime(Date()), TimeZone.SHORT)
                    timeZoneId = tz.id
                } catch (ae: AssertionError) {
                } catch (e: Exception) {
                }
                // A missing service or permission error is swallowed, leaving the sentinel in
                // place so the lookup is tried again at the next refresh.
                if (carrierName == "NoCarrier") {
                    try {
                        val manager =
                            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        carrierName = manager.networkOperatorName
                    } catch (e: Exception) {
                    }
                }
                // external storage
                try {
                    // Storage is measured only while external storage reports MEDIA_MOUNTED;
                    // otherwise the previous value is what gets rounded below.
                    if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                        val storageDir = Environment.getExternalStorageDirectory()
                        @Suppress("DEPRECATION") val storageStatFs =
                            StatFs(storageDir.path)
                        @Suppress("DEPRECATION")
                        externalStorageTotal =
                            storageStatFs.blockCount.toLong() * storageStatFs.blockSize.toLong()
                    }
                    // Converts bytes to whole gibibytes by dividing by 2^30 in floating point and
                    // rounding: 64,424,509,440 bytes gives 60, and a size of 31.6 GiB gives 32.
                    externalStorageTotal = Math.round(externalStorageTotal / 1.073741824E9)
                } catch (e: Exception) {
                }

                // storage
                try {
                    if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                        val storageDir = Environment.getExternalStorageDirectory()
                        @Suppress("DEPRECATION") val storageStatFs =
                            StatFs(storageDir.path)
                        @Suppress("DEPRECATION")
                        externalStorageAvailable =
                            storageStatFs.availableBlocks.toLong() * storageStatFs.blockSize.toLong()
                    }
                    // Same conversion as the total above, applied to the available bytes.
                    externalStorageAvailable = Math.round(externalStorageAvailable / 1.073741824E9)
                } catch (e: Exception) {
                }
            }

            // App stuff
            val packageName = context.packageName
            var versionCode = -1
            try {
                // A null package info ends the whole method before anything is put into params,
                // not just this section.
                val appInfo = context.packageManager.getPackageInfo(packageName, 0) ?: return
                versionCode = appInfo.versionCode
                // Written to the shared companion field, so when the lookup throws
                // NameNotFoundException the array reuses a name stored by an earlier call while
                // versionCode stays -1.
                appVersionName = appInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
            }
            extinfo.put(packageName)
            extinfo.put(versionCode)
            extinfo.put(appVersionName)

            // System stuff
            extinfo.put(Build.VERSION.RELEASE)
            extinfo.put(Build.MODEL)
            // Falls back to Locale.getDefault() when reading the configuration locale throws.
            currentLocale = try {
                context.resources.configuration.locale
            } catch (e: Exception) {
                Locale.getDefault()
            }
            // Joins language and country with an underscore, e.g. "en_US"; a locale without a
            // country gives "en_".
            extinfo.put("${currentLocale?.language ?: ""}_${currentLocale?.country ?: ""}")
            extinfo.put(timeZoneName)
            extinfo.put(carrierName)

            // Screen stuff
            var width = 0
            var height = 0
            var density = 0.0

            // Any failure leaves width, height and density at 0, so the array still gets its three
            // screen entries in place.
            try {
                val displayManager =
                    context.getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager
                val display = displayManager?.getDisplay(Display.DEFAULT_DISPLAY)
                if (display != null) {
                    val displayMetrics = DisplayMetrics()
                    display.getMetrics(displayMetrics)
                    width = displayMetrics.widthPixels
                    height = displayMetrics.heightPixels
                    density = displayMetrics.density.toDouble()
                }
            } catch (e: Exception) {
            }
            extinfo.put(width)
            extinfo.put(height)
            // Density gets at most two decimals and no trailing zeros, with the default locale's
            // symbols and half-even rounding: 3.0 gives "3" and 2.625 gives "2.62".
            extinfo.put(DecimalFormat("#.##").format(density))

            // CPU
            if (cpuCoreCount <= 0) {
                // Counts the entries of /sys/devices/system/cpu/ that CpuFileFilter(0) accepts; if
                // that yields nothing or throws, availableProcessors() is used, floored at 1, so
                // the cached value is at least 1 once this block has run.
                try {
                    val files = File("/sys/devices/system/cpu/").listFiles(CpuFileFilter(0))
                    if (files != null) {
                        cpuCoreCount = files.size
                    }
                } catch (e: Exception) {
                }
                if (cpuCoreCount <= 0) {
                    cpuCoreCount = Math.max(Runtime.getRuntime().availableProcessors(), 1)
                }
            }
            extinfo.put(cpuCoreCount)

            // storage
            extinfo.put(externalStorageTotal)
            extinfo.put(externalStorageAvailable)

            extinfo.put(timeZoneId)
            // The array is stored as one JSON string, not as a nested JSONArray, e.g.
            // "[\"a2\",\"com.example\",...]".
            params.put("extinfo", extinfo.toString())
        }

        /**
         * Unlike jsonArrayToStringList it never throws: a JSONException at any index discards the
         * items read so far and returns an empty list.
         */
        fun jsonArrayToList(jsonData: JSONArray): ArrayList<String> {
            try {
                val result = ArrayList<String>()
                val len = jsonData.length()
                for (i in 0 until len) {
                    result.add(jsonData.getString(i))
                }
                return result
            } catch (e: JSONException) {
                return ArrayList()
            }
        }

        /**
         * On API 29 and above it delegates to I1.b_2.c; below that it calls
         * Trace.traceCounter(long, String, int) through reflection, caching the Method after the
         * first lookup. The tag passed is traceTagApp, which only isTraceEnabled loads, so before
         * isTraceEnabled has run on older platforms the tag is 0.
         */
        fun setTraceCounter(counterValue: Int, counterName: String) {
            if (Build.VERSION.SDK_INT >= 29) {
                // Both branches shorten the label to 127 characters with truncateTraceLabel before
                // passing it on.
                I1.b_2.c(counterValue, truncateTraceLabel(counterName))
                return
            }
            val label = truncateTraceLabel(counterName)
            try {
                if (traceCounterMethod == null) {
                    traceCounterMethod = Trace::class.java.getMethod(
                        "traceCounter",
                        java.lang.Long.TYPE,
                        String::class.java,
                        Integer.TYPE
                    )
                }
                val method = requireNotNull(traceCounterMethod)
                method.invoke(null, traceTagApp, label, counterValue)
            } catch (e: Exception) {
                // An exception thrown inside traceCounter is rethrown by
                // handleReflectionException; a lookup or access failure is only logged and the
                // counter value is dropped.
                handleReflectionException("traceCounter", e)
            }
        }

        /**
         * Recurses into nested JSONObject values so each one becomes a HashMap, while JSONArray
         * values and JSONObject.NULL are stored as they are. A key whose read throws JSONException
         * is skipped and the remaining keys are still copied.
         */
        fun convertJsonToMap(jsonObject: JSONObject): HashMap<String, Any> {
            val map = HashMap<String, Any>()
            val keys = jsonObject.names()
            if (keys != null) {
                val len = keys.length()
                for (i in 0 until len) {
                    try {
                        val key = keys.getString(i)
                        var value = jsonObject.get(key)
                        if (value is JSONObject) {
                            value = convertJsonToMap(value)
                        }
                        map[key] = value
                    } catch (e: JSONException) {
                    }
                }
            }
            return map
        }

        /**
         * Hashes the UTF-8 bytes of key with SHA-256 and returns 64 lowercase hex characters
         * through digestHex, or null for a null key or when the algorithm is unavailable.
         */
        fun sha256Hash(key: String?): String? {
            if (key == null) {
                return null
            }
            return digestHex("SHA-256", key.toByteArray(Charsets.UTF_8))
        }

        /**
         * Each value becomes text through optString, so {"a":1,"b":true} gives
         * {"a":"1","b":"true"}; nested objects and arrays become their JSON text.
         */
        fun jsonToStringMap(json: JSONObject): HashMap<String, String> {
            val stringMap = HashMap<String, String>()
            val jsonIter = json.keys()
            while (jsonIter.hasNext()) {
                val key = jsonIter.next()
                val value = json.optString(key)
                if (value != null) {
                    stringMap[key] = value
                }
            }
            return stringMap
        }

        // Both packed float halves are reduced by the given amount, clamped at zero
        fun shrinkCornerRadius(packed: Long, amount: Float): Long {
            // Example: halves 10.0f and 2.0f with amount 4.0f give 6.0f and 0.0f, the second
            // clamped instead of going to -2.0f.
            val x = Math.max(0.0f, Float.fromBits((packed shr 32).toInt()) - amount)
            val y = Math.max(0.0f, Float.fromBits((packed and 0xffffffffL).toInt()) - amount)
            // The low half is masked to 32 bits after widening so that sign extension of its raw
            // bits cannot overwrite the high half.
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }

        /**
         * Copies in 8192-byte chunks and returns the number of bytes written. The finally block
         * closes the input, through its buffer wrapper and directly, whether or not copying
         * succeeds, but neither flushes nor closes outputStream.
         */
        @Throws(IOException::class)
        fun copyStream(inputStream: InputStream?, outputStream: FilterOutputStream): Int {
            var bufferedStream: BufferedInputStream? = null
            try {
                bufferedStream = BufferedInputStream(inputStream)
                val buffer = ByteArray(8192)
                var totalBytes = 0
                while (true) {
                    val bytesRead = bufferedStream.read(buffer)
                    if (bytesRead == -1) {
                        break
                    }
                    outputStream.write(buffer, 0, bytesRead)
                    totalBytes += bytesRead
                }
                return totalBytes
            } finally {
                bufferedStream?.close()
                inputStream?.close()
            }
        }

        /**
         * Platform trace section names are limited to 127 characters, so a longer label keeps only
         * its first 127; a 200-character label loses its last 73.
         */
        fun truncateTraceLabel(label: String): String =
            if (label.length <= 127) label else label.substring(0, 127)

        /**
         * An empty table.b maps to the existing Vr.g_2.b instead of a new wrapper; any non-empty
         * list is wrapped as it is.
         */
        fun toRequirements(table: Tr.h0_2): Vr.g_2 = if (table.b.size == 0)
            Vr.g_2.b
        else
            Vr.g_2(table.b)

        /**
         * Writes -1 for a null map, otherwise the size followed by alternating key and value
         * strings in the map's iteration order. readStringMap reads this layout back, so the two
         * must change together.
         */
        fun writeStringMap(p: Parcel, map: Map<String?, String?>?) {
            if (map == null) {
                p.writeInt(-1)
                return
            }
            p.writeInt(map.size)
            for ((key, value) in map) {
                p.writeString(key)
                p.writeString(value)
            }
        }

        fun disconnectQuietly(connection: HttpURLConnection?) {
            connection?.disconnect()
        }

        /**
         * Throws IllegalStateException with the "initialized first" message when Kl.H0_2.H is
         * null, so the second check inside chatClientInstance is only reached once H is set.
         */
        val chatClient: Kl.H0_2
            get() {
                check(isChatClientInitialized()) { "ChatClient should be initialized first!" }
                return chatClientInstance
            }

        /**
         * Returns "null" for a null context and "unknown" when the context is its own application
         * context; otherwise the class's simple name, which is empty for anonymous classes.
         */
        fun getContextName(context: Context?): String {
            if (context == null) {
                return "null"
            }
            if (context === context.getApplicationContext()) {
                return "unknown"
            }
            return context.javaClass.simpleName
        }

        /**
         * The check of lh.m.a() is repeated inside a lock on lh.m.c(), so the preference read and
         * any generation run under that lock. The stored "anonymousAppDeviceGUID" preference is
         * used when present; otherwise "XZ" plus a random UUID (38 characters in all) is generated
         * and saved with apply(), which returns before the write reaches disk.
         */
        fun getAnonymousAppDeviceGuid(context: Context): String {
            if (lh.m.a() == null) {
                synchronized(lh.m.c()) {
                    if (lh.m.a() == null) {
                        val storedGuid = context
                            .getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                            .getString("anonymousAppDeviceGUID", null)
                        // Each assignment to lh.m.e is skipped when Fh.a_2.b(lh.m::class.java)
                        // returns true, and any Throwable it raises goes to Fh.a_2.a instead of
                        // the caller.
                        if (!Fh.a_2.b(lh.m::class.java)) {
                            try {
                                lh.m.e = storedGuid
                            } catch (e: Throwable) {
                                Fh.a_2.a(lh.m::class.java, e)
                            }
                        }
                        if (lh.m.a() == null) {
                            val generatedGuid = "XZ" + UUID.randomUUID()
                            if (!Fh.a_2.b(lh.m::class.java)) {
                                try {
                                    lh.m.e = generatedGuid
                                } catch (e: Throwable) {
                                    Fh.a_2.a(lh.m::class.java, e)
                                }
                            }
                            context
                                .getSharedPreferences(
                                    "com.facebook.sdk.appEventPreferences",
                                    Context.MODE_PRIVATE
                                )
                                .edit()
                                .putString("anonymousAppDeviceGUID", lh.m.a())
                                .apply()
                        }
                    }
                }
            }
            // checkNotNull throws IllegalStateException if lh.m.a() still returns null after both
            // steps, for example when both assignments were skipped.
            return checkNotNull(lh.m.a())
        }

        /**
         * Prefers a non-null kh.n_2.e; otherwise uses the label string resource, or the
         * non-localized label when labelRes is 0. Any exception, including one from th.d_2.H(),
         * yields "".
         */
        fun getAppName(context: Context): String {
            try {
                th.d_2.H()
                val overriddenAppName = kh.n_2.e
                if (overriddenAppName != null) {
                    return overriddenAppName
                }
                val applicationInfo = context.applicationInfo
                val stringId = applicationInfo.labelRes
                return (if (stringId == 0) applicationInfo.nonLocalizedLabel
                    .toString() else context.getString(stringId))
            } catch (e: Exception) {
                return ""
            }
        }

        /**
         * Reads a seconds offset stored as a Long or a numeric String and adds it to dateBase:
         * 3600 with a base of 1,000,000 ms gives Date(4,600,000). Other types such as Integer, a
         * missing key or an unparsable string give null, and 0 maps to Date(Long.MAX_VALUE), the
         * latest representable date.
         */
        fun getDateFromBundle(
            bundle: Bundle?,
            key: String?,
            dateBase: Date
        ): Date? {
            if (bundle == null) {
                return null
            }
            val secondsObject = bundle[key]
            val seconds: Long = if (secondsObject is Long) {
                secondsObject
            } else if (secondsObject is String) {
                try {
                    secondsObject.toLong()
                } catch (e: NumberFormatException) {
                    return null
                }
            } else {
                return null
            }
            return if (seconds == 0L) {
                Date(Long.MAX_VALUE)
            } else {
                Date(seconds * 1000L + dateBase.time)
            }
        }

        /**
         * Returns null when Fh.a_2.b(CloseableUtils::class.java) is true, when no
         * "data_processing_options" string is stored, or when it is not a valid JSON object; any
         * other Throwable is reported to Fh.a_2.a and also gives null. isLimitedDataUseEnabled
         * reads its result.
         */
        fun getDataProcessingOptions(): JSONObject? {
            if (Fh.a_2.b(CloseableUtils::class.java)) {
                return null
            }
            try {
                val optionsString = kh.n_2.a()
                    .getSharedPreferences("com.facebook.sdk.DataProcessingOptions", Context.MODE_PRIVATE)
                    .getString("data_processing_options", null)
                if (optionsString != null) {
                    try {
                        return JSONObject(optionsString)
                    } catch (err: JSONException) {
                        return null
                    }
                }
                return null
            } catch (e: Throwable) {
                Fh.a_2.a(CloseableUtils::class.java, e)
                return null
            }
        }

        /**
         * Answers synchronously from ProfileInfoCache when the token has a cached profile;
         * otherwise it builds a GET request for the "me" path with the token and a field list and
         * sends it with a GraphMeRequestCallback wrapping callback and accessToken.
         */
        fun getGraphMeRequestAsync(callback: GraphMeCallback, accessToken: String) {
            val cachedProfile = ProfileInfoCache.getProfileInformation(accessToken)
            if (cachedProfile != null) {
                callback.onSuccess(cachedProfile)
                return
            }
            val requestCallback = GraphMeRequestCallback(callback, accessToken)
            val httpMethod = kh.y_2.GET
            val parameters = Bundle()
            val currentToken = rh.l.s()
            // The field list depends on the current token's k value, defaulting to "facebook"
            // without a token: "instagram" asks for id, name and profile_picture, and any other
            // value for id, name and the three name parts.
            val graphDomain = currentToken?.k ?: "facebook"
            parameters.putString(
                "fields",
                if (graphDomain == "instagram") "id,name,profile_picture"
                else "id,name,first_name,middle_name,last_name"
            )
            parameters.putString("access_token", accessToken)
            // The request gets its parameters and method through fields d and h and its callback
            // through j before d() is called, so all three are in place when d() runs.
            val request = kh.u_2(null, "me", null, null, kh.q_2(0))
            request.d = parameters
            request.h = httpMethod
            request.j(requestCallback)
            request.d()
        }

        fun getApplicationId(context: Context?): String {
            return kh.n_2.b()
        }

        /**
         * Class.getMethod finds public methods only, inherited ones included; a missing method
         * gives null, while other failures such as SecurityException still propagate.
         */
        fun getMethodOrNull(
            clazz: Class<*>,
            methodName: String,
            vararg parameterTypes: Class<*>
        ): Method? {
            try {
                return clazz.getMethod(methodName, *parameterTypes)
            } catch (e: NoSuchMethodException) {
            }
            return null
        }

        /**
         * A missing class and a missing method both collapse to null, so callers cannot tell them
         * apart.
         */
        fun findMethodByClassName(
            className: String,
            methodName: String,
            vararg parameterTypes: Class<*>
        ): Method? {
            try {
                val clazz = Class.forName(className)
                return getMethodOrNull(clazz, methodName, *parameterTypes)
            } catch (e: ClassNotFoundException) {
            }
            return null
        }

        // Walks the node chain (including delegates) for the first semantics node that merges descendants
        fun findOuterMergingSemanticsNode(layoutNode: E1.Q_2): E1.J0_2? {
            val head = layoutNode.G.e
            var found: f1.q_2? = null
            if ((head.d and 8) != 0) {
                var node: f1.q_2? = head
                outer@ while (node != null) {
                    if ((node.c and 8) != 0) {
                        var current: f1.q_2? = node
                        var stack: V0.e_2? = null
                        while (current != null) {
                            if (current is E1.J0_2) {
                                if (current.J0()) {
                                    found = current
                                    break@outer
                                }
                            } else if ((current.c and 8) != 0 && current is E1.q_2) {
                                // A single matching delegate replaces current directly; with two
                                // or more, current and each later matching delegate are pushed
                                // onto stack, created with room for 16 entries, and current is set
                                // to null.
                                var delegate: f1.q_2? = current.p
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.c and 8) != 0) {
                                        count++
                                        if (count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = V0.e_2(arrayOfNulls<f1.q_2>(16), 0)
                                            }
                                            if (current != null) {
                                                stack.b(current)
                                                current = null
                                            }
                                            stack.b(delegate)
                                        }
                                    }
                                    delegate = delegate.f
                                }
                                // The continue skips the reassignment below, so the lone delegate
                                // is examined next without going through the stack.
                                if (count == 1) {
                                    continue
                                }
                            }
                            // With no single delegate to follow, current becomes whatever E1.p_2.b
                            // returns for stack; a null result ends the inner loop and the walk
                            // moves on along the chain.
                            current = E1.p_2.b(stack)
                        }
                    }
                    // The outer walk stops at the first chain node whose d field lacks bit 8,
                    // otherwise it advances through f.
                    if ((node.d and 8) == 0) {
                        break
                    }
                    node = node.f
                }
            }
            return found as E1.J0_2?
        }

        /**
         * Emits a layout node for the chat body; when state is non-null it adds the scroll effect,
         * the content passed to dl.x_2.e and, unless windowInfo.c() is true, a nested node holding
         * two he.e_2.f calls. The dirty mask keeps 3 bits per parameter from bit 1 upward; a slot
         * holds 4 when comp.g or comp.i returns true and 2 otherwise, and a nonzero slot already
         * in changed is kept as given.
         */
        fun ChatDetailContainer(
            paddingValues: v0.m0_2,
            state: app.chat4.I0_2?,
            messages: D4.d_2,
            viewModel: h8.y0_2,
            onNavigateToTool: Function2<*, *, *>,
            onAction: Function1<*, *>,
            scrollToMessageId: Long?,
            isEnabled: Boolean,
            composer: T0.k_2,
            changed: Int
        ) {
            val comp = composer as T0.o_2
            comp.Z(2055326495)
            // Example: with changed = 0 and comp.g(paddingValues) true the slot becomes 4; with
            // changed = 2 the composer is not asked and the 2 stays.
            var dirty = if ((changed and 6) == 0) (if (comp.g(paddingValues)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                // Bit 0x40 in changed selects comp.i over comp.g for state, and bit 0x200 does the
                // same for messages below.
                dirty = dirty or (if (if ((changed and 0x40) == 0) comp.g(state) else comp.i(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (if ((changed and 0x200) == 0) comp.g(messages) else comp.i(messages)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (comp.i(viewModel)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (comp.i(onNavigateToTool)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (comp.i(onAction)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (comp.g(scrollToMessageId)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (comp.h(isEnabled)) 8388608 else 4194304)
            }
            // 0x492493 picks bit 0 plus the low bit of each of the eight slots, and 4793490
            // (0x492492) needs every slot to read 2 with bit 0 clear; only then, and if comp.B()
            // is true, is the body replaced by comp.R().
            if ((dirty and 0x492493) == 4793490 && comp.B()) {
                comp.R()
            } else {
                comp.X(-1137129455)
                // comp.L() is compared by identity with T0.j_2.a, and only on a match is a new
                // value built and passed to comp.i0; the flag state starts false and the index
                // state at 0.
                var flagRemembered = comp.L()
                val empty = T0.j_2.a
                if (flagRemembered === empty) {
                    flagRemembered = T0.v_2.x(false)
                    comp.i0(flagRemembered)
                }
                val flagState = flagRemembered as T0.c0_2
                var indexRemembered = B4.f_2.f(-1137127440, comp, false)
                if (indexRemembered === empty) {
                    indexRemembered = chat.ui.B_2.j(0)
                    comp.i0(indexRemembered)
                }
                val indexState = indexRemembered as T0.h0_2
                comp.p(false)
                val windowInfo = comp.k(h6.a_2.a()) as Vb.c_2
                val modifierCompanion = f1.o_2.a
                val containerModifier = androidx.compose.ui.platform.a_2.a(
                    androidx.compose.foundation.layout.d_2.k(
                        androidx.compose.foundation.layout.e_2.c(modifierCompanion, 1.0f),
                        0.0f, paddingValues.d(), 0.0f, 0.0f, 13
                    ),
                    "containerChatDetail"
                )
                val columnPolicy = v0.y_2.a(v0.m.c, f1.c_2.m, comp, 0)
                // Emits the column's layout node
                val compositeKey = comp.P
                val localMap = comp.m()
                val materialized = f1.s_2.c(comp, containerModifier)
                val factory = E1.l.b
                comp.b0()
                // comp.O selects between comp.l(factory) and comp.l0() before the node's policy,
                // locals, key and modifier are applied through T0.v_2.F.
                if (comp.O) {
                    comp.l(factory)
                } else {
                    comp.l0()
                }
                val setMeasurePolicy = E1.l.f
                T0.v_2.F(comp, columnPolicy, setMeasurePolicy)
                val setLocalMap = E1.l.e
                T0.v_2.F(comp, localMap, setLocalMap)
                val setCompositeKey = E1.l.g
                // The composite key is written when comp.O is true or when comp.L() differs from
                // it.
                if (comp.O || comp.L() != compositeKey) {
                    androidx.datastore.preferences.protobuf.d_2.x(compositeKey, comp, compositeKey, setCompositeKey)
                }
                val setModifier = E1.l.d
                T0.v_2.F(comp, materialized, setModifier)
                val columnScope = compose.layout.A_2.a
                comp.X(-1144923365)
                if (state != null) {
                    comp.X(10903237)
                    // scrollChanged reads slot 6 (bits 19–21) for the value 4, 0x100000;
                    // messagesChanged accepts slot 2 equal to 4 (256) or, when bit 0x200 is set,
                    // asks comp.i(messages).
                    val scrollChanged = (dirty and 0x380000) == 1048576
                    val messagesChanged =
                        (dirty and 0x380) == 256 || ((dirty and 0x200) != 0 && comp.i(messages))
                    var scrollEffect = comp.L()
                    // The scroll effect captures scrollToMessageId, messages and indexState, so it
                    // is rebuilt when either tracked input changes, and is then passed to T0.v_2.f
                    // together with scrollToMessageId.
                    if (messagesChanged || scrollChanged || scrollEffect === empty) {
                        scrollEffect = app.chat4.A0_2(scrollToMessageId, messages, indexState, null)
                        comp.i0(scrollEffect)
                    }
                    comp.p(false)
                    T0.v_2.f(comp, scrollToMessageId, scrollEffect as Function2<*, *, *>)
                    dl.x_2.e(
                        app.chat4.B0_2.b, app.chat4.B0_2.c,
                        b1.f_2.c(
                            1529491989,
                            Fn.f_2(state, state, scrollToMessageId, viewModel, flagState, indexState),
                            comp
                        ),
                        comp, 24576
                    )
                    comp.X(-1144875077)
                    // The two he.e_2.f calls below get opposite flags from state.e().d(), so on
                    // each pass exactly one of them receives true.
                    if (!windowInfo.c()) {
                        val boxPolicy = v0.r_2.d(f1.c_2.a, false)
                        val boxKey = comp.P
                        val boxLocalMap = comp.m()
                        val boxMaterialized = f1.s_2.c(comp, modifierCompanion)
                        comp.b0()
                        if (comp.O) {
                            comp.l(factory)
                        } else {
                            comp.l0()
                        }
                        T0.v_2.F(comp, boxPolicy, setMeasurePolicy)
                        T0.v_2.F(comp, boxLocalMap, setLocalMap)
                        if (comp.O || comp.L() != boxKey) {
                            androidx.datastore.preferences.protobuf.d_2.x(boxKey, comp, boxKey, setCompositeKey)
                        }
                        T0.v_2.F(comp, boxMaterialized, setModifier)
                        he.e_2.f(
                            columnScope, !state.e().d(), null, null, null, null,
                            b1.f_2.c(1332483724, E8.v_2(state, isEnabled, onNavigateToTool, onAction), comp),
                            comp, 1572870, 30
                        )
                        he.e_2.f(
                            columnScope, state.e().d(), null, null, null, null,
                            b1.f_2.c(91207043, A7.r_2(state, onAction, indexState, 11), comp),
                            comp, 1572870, 30
                        )
                        comp.p(true)
                    }
                    comp.p(false)
                }
                comp.p(false)
                comp.p(true)
            }
            // After either path, comp.t() is asked for a restart scope and, if one exists, its d
            // field gets a Qa.b_2 holding every argument and the original changed value.
            val restartScope = comp.t()
            if (restartScope != null) {
                restartScope.d = Qa.b_2(
                    paddingValues, state, messages, viewModel, onNavigateToTool, onAction, scrollToMessageId,
                    isEnabled, changed
                )
            }
        }

        /**
         * Strings are parsed with JSONTokener, so "{\"a\":1}" becomes a JSONObject and "[1]" a
         * JSONArray. Any other non-null result, such as 42 from "42", is wrapped as
         * {nonJsonPropertyKey: 42}, or raises FacebookException when nonJsonPropertyKey is null. A
         * missing key returns null.
         */
        @Throws(JSONException::class)
        fun getStringPropertyAsJson(jsonObject: JSONObject, key: String?, nonJsonPropertyKey: String?): Any? {
            var value = jsonObject.opt(key)
            if (value != null && value is String) {
                value = JSONTokener(value).nextValue()
            }
            if (value != null && value !is JSONObject && value !is JSONArray) {
                if (nonJsonPropertyKey == null) {
                    throw FacebookException("Got an unexpected non-JSON object.")
                }
                val wrapper = JSONObject()
                wrapper.putOpt(nonJsonPropertyKey, value)
                return wrapper
            }
            return value
        }

        /**
         * Unlike ChatDetailContainer, every slot is computed from the composer and ORed onto
         * changed without checking it first. The body reads the UI state and messages, sets up a
         * result launcher, registers callbacks through g5.r_2.I, K, M and E, runs the effect
         * handler for viewModel, and gives the content lambda to chat.ui.D_2.m.
         */
        fun ChatDetailViewScreen(
            viewModel: h8.y0_2,
            focusInput: Boolean,
            refreshOnStart: Boolean,
            scrollToMessageId: Long?,
            onOpenCamera: Function1<*, *>,
            onNavigateToTool: Function2<*, *, *>,
            onNavigateBack: Function0<*>,
            composer: T0.k_2,
            changed: Int
        ) {
            val comp = composer as T0.o_2
            comp.Z(311444906)
            val dirty = changed or (if (comp.i(viewModel)) 4 else 2) or (if (comp.h(focusInput)) 32 else 16) or
                (if (comp.h(refreshOnStart)) 256 else 128) or (if (comp.g(scrollToMessageId)) 2048 else 1024) or
                (if (comp.i(onOpenCamera)) 16384 else 8192) or (if (comp.i(onNavigateToTool)) 131072 else 65536) or
                (if (comp.i(onNavigateBack)) 1048576 else 524288)
            // 0x92493 covers bit 0 and the low bit of seven slots; 599186 (0x92492) means all
            // seven read 2.
            if ((dirty and 0x92493) == 599186 && comp.B()) {
                comp.R()
            } else {
                val uiState = lh.g_2.z(viewModel.x(), comp)
                val messages = D4.i_2.a(viewModel.m(), comp)
                val context = comp.k(LocalContext) as Context
                val permissionHandler = comp.k(oc.h_2.a) as oc.d_2
                val listState = app.ui7.I_2.a(comp)
                val navigator = comp.k(U6.y_2.a) as U6.z_2
                val contract = Ef.s_2(3)
                comp.X(-1404722278)
                // The launcher callback captures context and viewModel, so it is rebuilt when
                // comp.i reports either of them changed.
                val resultChanged = comp.i(context) or comp.i(viewModel)
                var resultCallback = comp.L()
                val empty = T0.j_2.a
                if (resultChanged || resultCallback === empty) {
                    resultCallback = h8.g_2(2, context, viewModel)
                    comp.i0(resultCallback)
                }
                comp.p(false)
                val launcher = androidx.work.D_2.K(contract, resultCallback as Function1<*, *>, comp, 0)
                comp.X(-1404712827)
                // Slot 2 equal to 256 means refreshOnStart was reported changed, which together
                // with viewModel decides whether onStart is rebuilt.
                val startChanged = ((dirty and 0x380) == 256) or comp.i(viewModel)
                var onStart = comp.L()
                if (startChanged || onStart === empty) {
                    onStart = D9.p_2(viewModel, refreshOnStart, 4)
                    comp.i0(onStart)
                }
                comp.p(false)
                g5.r_2.I("ChatDetailViewScreen", null, onStart as Function0<*>, comp, 6)
                comp.X(-1404707888)
                val firstEventChanged = comp.i(viewModel)
                var onFirstEvent = comp.L()
                if (firstEventChanged || onFirstEvent === empty) {
                    onFirstEvent = h8.z0_2(viewModel, 0)
                    comp.i0(onFirstEvent)
                }
                comp.p(false)
                g5.r_2.K(null, onFirstEvent as Function0<*>, comp, 0)
                comp.X(-1404705650)
                val secondEventChanged = comp.i(viewModel)
                var onSecondEvent = comp.L()
                if (secondEventChanged || onSecondEvent === empty) {
                    onSecondEvent = h8.z0_2(viewModel, 1)
                    comp.i0(onSecondEvent)
                }
                comp.p(false)
                g5.r_2.M(null, onSecondEvent as Function0<*>, comp, 0)
                comp.X(-1404703350)
                // Slot 6 equal to 0x100000 means onNavigateBack changed, so the Ab.C wrapper is
                // rebuilt only then or on the first pass.
                val backChanged = (dirty and 0x380000) == 1048576
                var onBack = comp.L()
                if (backChanged || onBack === empty) {
                    onBack = Ab.C(17, onNavigateBack)
                    comp.i0(onBack)
                }
                comp.p(false)
                g5.r_2.E(false, onBack as Function0<*>, comp, 0, 1)
                comp.X(-1404699582)
                // Slot 4 equal to 16384 tracks onOpenCamera; the handler also captures the
                // permission handler, context, list state, navigator and launcher, so a reported
                // change in any of them rebuilds it.
                val effectChanged = ((dirty and 0xe000) == 16384) or
                    (comp.i(permissionHandler) or comp.i(context) or comp.g(listState) or comp.i(navigator)) or
                    comp.i(launcher)
                var effectHandler = comp.L()
                if (effectChanged || effectHandler === empty) {
                    val handler = app.chat4.E0_2(permissionHandler, context, listState, navigator, onOpenCamera, launcher, null)
                    comp.i0(handler)
                    effectHandler = handler
                }
                comp.p(false)
                // dirty and 0xe forwards viewModel's slot bits to the callee's first parameter.
                androidx.work.D_2.n(viewModel, effectHandler as Function2<*, *, *>, comp, dirty and 0xe)
                chat.ui.D_2.m(
                    androidx.compose.foundation.layout.e_2.c(f1.o_2.a, 1.0f),
                    b1.f_2.c(
                        -1539911941,
                        app.chat4.H0_2(uiState, viewModel, onNavigateBack, messages, onNavigateToTool, scrollToMessageId, focusInput),
                        comp
                    ),
                    comp, 54, 0
                )
            }
            val restartScope = comp.t()
            if (restartScope != null) {
                restartScope.d = dc.d_2(
                    viewModel, focusInput, refreshOnStart, scrollToMessageId, onOpenCamera, onNavigateToTool,
                    onNavigateBack, changed
                )
            }
        }

        /**
         * An InvocationTargetException is unwrapped: a RuntimeException cause is rethrown as is,
         * any other cause is wrapped in a new RuntimeException. Any other exception type is only
         * logged at verbose level under the "Trace" tag and the caller carries on.
         */
        fun handleReflectionException(methodName: String, exception: Exception) {
            if (exception is InvocationTargetException) {
                val cause = exception.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                throw RuntimeException(cause)
            }
            Log.v("Trace", "Unable to call $methodName via reflection", exception)
        }

        /**
         * Keeps a list of keyed items in a remembered Q0.H0_2 whose field a holds the last current
         * value and b the items. When current changes, the existing items' keys plus current,
         * added once, are ordered by e2.a_2.a and each gets a new Q0.G0_2 whose content captures
         * the key, current, the key list and the state; all items are then emitted inside one
         * layout node.
         */
        fun FadeInFadeOutWithScale(
            current: Q0.E2?,
            modifier: f1.r_2,
            content: mr.n_2,
            composer: T0.k_2,
            changed: Int
        ) {
            val comp = composer as T0.o_2
            comp.Z(-1316639904)
            var dirty = if ((changed and 6) == 0) (if (comp.g(current)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (comp.g(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (comp.i(content)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && comp.B()) {
                comp.R()
            } else {
                var remembered = comp.L()
                if (remembered === T0.j_2.a) {
                    val created = Q0.H0_2()
                    remembered = created
                    // a starts as a fresh Any(), which equals nothing but itself, so the first
                    // pass always sees a different key and builds the list, even when current is
                    // null.
                    created.a = Any()
                    created.b = ArrayList()
                    comp.i0(remembered)
                }
                val fadeState = remembered as Q0.H0_2
                comp.X(-1256811491)
                val sameKey = current == fadeState.a
                val items = fadeState.b
                if (!sameKey) {
                    fadeState.a = current
                    val keys = ArrayList<Q0.E2?>(items.size)
                    for (index in 0 until items.size) {
                        keys.add((items[index] as Q0.G0_2).c() as Q0.E2?)
                    }
                    val keyList = keys.toMutableList()
                    // Example: items hold keys A and B and current becomes C, so keyList is [A, B,
                    // C] and three items are rebuilt; if current later returns to A, no key is
                    // added and the three items are rebuilt with A as current.
                    if (!keyList.contains(current)) {
                        keyList.add(current)
                    }
                    items.clear()
                    val orderedKeys = e2.a_2.a(keyList)
                    for (index in 0 until orderedKeys.size) {
                        val key = orderedKeys[index] as Q0.E2?
                        items.add(
                            Q0.G0_2(
                                key,
                                b1.f_2.c(-1654683077, E0.i1_2(1, key, current, keyList, fadeState), comp)
                            )
                        )
                    }
                }
                comp.p(false)
                val boxPolicy = v0.r_2.d(f1.c_2.a, false)
                val compositeKey = comp.P
                val localMap = comp.m()
                val materialized = f1.s_2.c(comp, modifier)
                val factory = E1.l.b
                comp.b0()
                if (comp.O) {
                    comp.l(factory)
                } else {
                    comp.l0()
                }
                T0.v_2.F(comp, boxPolicy, E1.l.f)
                T0.v_2.F(comp, localMap, E1.l.e)
                val setCompositeKey = E1.l.g
                if (comp.O || comp.L() != compositeKey) {
                    androidx.datastore.preferences.protobuf.d_2.x(compositeKey, comp, compositeKey, setCompositeKey)
                }
                T0.v_2.F(comp, materialized, E1.l.d)
                fadeState.c = T0.v_2.t(comp)
                comp.X(1748085441)
                for (index in 0 until items.size) {
                    val item = items[index] as Q0.G0_2
                    val key = item.a() as Q0.E2?
                    val itemContent = item.b()
                    // Each item is emitted between comp.V with that item's key and comp.p(false),
                    // and its content receives content wrapped together with the key.
                    comp.V(1201076541, key)
                    val wrapped = b1.f_2.c(-1135367807, C4.I_2(3, content, key), comp)
                    (itemContent as b1.e_2).invoke(wrapped, comp, 6)
                    comp.p(false)
                }
                comp.p(false)
                comp.p(true)
            }
            val restartScope = comp.t()
            if (restartScope != null) {
                restartScope.d = Ec.d_2(current, modifier, content, changed)
            }
        }

        /**
         * Returns null when MessageDigest has no such algorithm; otherwise two lowercase hex
         * characters per digest byte, high nibble first.
         */
        fun digestHex(algorithm: String, input: ByteArray): String? {
            val digest: MessageDigest
            try {
                digest = MessageDigest.getInstance(algorithm)
            } catch (e: NoSuchAlgorithmException) {
                return null
            }
            digest.update(input)
            val sign = digest.digest()
            val str = StringBuilder()
            for (b in sign) {
                // Shifting the signed byte copies in sign bits, so the mask with 15 is needed:
                // byte 0xAB (-85) gives -6 after shr 4, and -6 and 15 is 10 ("a"), followed by 11
                // ("b").
                str.append(Integer.toHexString((b.toInt() shr 4) and 15))
                str.append(Integer.toHexString(b.toInt() and 15))
            }
            return str.toString()
        }

        /**
         * The first slot is forced to 6 and type is fixed to V5.d_2.Compact, so only type,
         * iconRes, value and label are compared. The passed modifier reaches the restart object
         * only on the skip path; on the executing path f1.o_2.a is used and recorded.
         */
        fun StreakStatItem(
            modifier: f1.r_2?,
            iconRes: Int,
            value: String,
            label: String,
            composer: T0.k_2,
            changed: Int
        ) {
            val type = V5.d_2.Compact
            val comp = composer as T0.o_2
            comp.Z(291046377)
            var dirty = changed or 6
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (comp.g(type)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (comp.e(iconRes)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (comp.g(value)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (comp.g(label)) 16384 else 8192)
            }
            val usedModifier: f1.r_2?
            if ((dirty and 0x2493) == 9362 && comp.B()) {
                comp.R()
                usedModifier = modifier
            } else {
                val modifierCompanion = f1.o_2.a
                val rowPolicy = v0.t0_2.a(v0.m.g(Bc.d_2.X4.a), f1.c_2.k, comp, 48)
                val compositeKey = comp.P
                val localMap = comp.m()
                val materialized = f1.s_2.c(comp, modifierCompanion)
                val factory = E1.l.b
                comp.b0()
                if (comp.O) {
                    comp.l(factory)
                } else {
                    comp.l0()
                }
                T0.v_2.F(comp, rowPolicy, E1.l.f)
                T0.v_2.F(comp, localMap, E1.l.e)
                val setCompositeKey = E1.l.g
                if (comp.O || comp.L() != compositeKey) {
                    androidx.datastore.preferences.protobuf.d_2.x(compositeKey, comp, compositeKey, setCompositeKey)
                }
                T0.v_2.F(comp, materialized, E1.l.d)
                // dirty shr 6 moves iconRes's slot (bits 7–9) down to bits 1–3, the
                // first-parameter slot of he.e_2.f0.
                val icon = he.e_2.f0(iconRes, comp, (dirty shr 6) and 0xe)
                val tint = m1.q_2.h
                val shifted = dirty shr 9
                // After shr 9, label's slot (bits 13–15) lands at bits 4–6, the slot of the second
                // argument where label is passed; the fixed 0xc00 fills the fourth argument's
                // slot.
                Q0.M0_2.a(icon, label, null, tint, comp, (shifted and 0x70) or 0xc00, 4)
                val theme = Ac.g_2.a
                // The same shift puts value's slot (bits 10–12) at bits 1–3 for this call; the
                // next call uses shr 12 to do the same for label.
                Ck.l.e(value, theme.a().n().f(), null, Ac.g_2.a(comp).g().e(), null, 0, false, 0, 0, comp, shifted and 0xe, 1012)
                Ck.l.e(label, theme.a().n().f(), null, Ac.g_2.a(comp).g().f(), null, 0, false, 0, 0, comp, (dirty shr 12) and 0xe, 1012)
                comp.p(true)
                usedModifier = modifierCompanion
            }
            val restartScope = comp.t()
            if (restartScope != null) {
                restartScope.d = U5.n_2(usedModifier, iconRes, value, label, changed)
            }
        }

        /**
         * Extracts the 5-bit group starting at bit shift, always in 0..31: hash 1000 with shift 5
         * gives 1000 shr 5 = 31, and with shift 0 gives 1000 and 31 = 8. The mask also drops the
         * sign bits that shr copies in for negative hashes.
         */
        fun indexSegment(hash: Int, shift: Int): Int = (hash shr shift) and 0x1f

        /**
         * Takes the title and avatar from state.d(), defaulting to "" and null, and passes them
         * with onNavigateBack and a remembered title-click callback to lc.b_2.a; its content
         * lambda captures state, query state, window info and both action callbacks.
         */
        fun ChatDetailTopBar(
            state: app.chat4.I0_2,
            queryState: l0.q0_2,
            queryActions: l0.k_2,
            onAction: Function1<*, *>,
            onNavigateBack: Function0<*>,
            composer: T0.k_2,
            changed: Int
        ) {
            val comp = composer as T0.o_2
            comp.Z(1598546070)
            var dirty = if ((changed and 6) == 0) {
                (if (if ((changed and 8) == 0) comp.g(state) else comp.i(state)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (comp.g(queryState)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (comp.i(queryActions)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (comp.i(onAction)) 2048 else 1024)
            }
            val dirtyAll = if ((changed and 0x6000) == 0) dirty or (if (comp.i(onNavigateBack)) 16384 else 8192) else dirty
            if ((dirtyAll and 0x2493) == 9362 && comp.B()) {
                comp.R()
            } else {
                val windowInfo = comp.k(h6.a_2.a()) as Vb.c_2
                val header = state.d()
                val isLoading = state.f()
                val title = header?.b() ?: ""
                val avatar = header?.a()
                comp.X(1476244801)
                // Slot 3 (bits 10–12) equal to 2048 means onAction changed, the only trigger
                // besides the first pass for rebuilding the title click.
                val actionChanged = (dirtyAll and 0x1c00) == 2048
                var onTitleClick = comp.L()
                if (actionChanged || onTitleClick === T0.j_2.a) {
                    onTitleClick = a9.a_2(22, onAction)
                    comp.i0(onTitleClick)
                }
                comp.p(false)
                // (dirtyAll shr 3) and 0x1c00 moves onNavigateBack's slot from bits 13–15 to bits
                // 10–12, the slot of the callee's fourth argument where onNavigateBack is passed.
                lc.b_2.a(
                    null, title, avatar, onNavigateBack, onTitleClick as Function0<*>, 2131231021, isLoading,
                    b1.f_2.c(305957843, A7.u_2(state, queryState, windowInfo, onAction, queryActions, 3), comp),
                    comp, ((dirtyAll shr 3) and 0x1c00) or 0x6180000, 1
                )
            }
            val restartScope = comp.t()
            if (restartScope != null) {
                restartScope.d = Cn.a_2(state, queryState, queryActions, onAction, onNavigateBack, changed, 9)
            }
        }

        /**
         * Unlike chatClient, reading this skips isChatClientInitialized and throws with its own
         * builder message when Kl.H0_2.H is null.
         */
        val chatClientInstance: Kl.H0_2
            get() = Kl.H0_2.H
                ?: throw IllegalStateException("ChatClient.Builder::build() must be called before obtaining ChatClient instance")

        /**
         * Shows a summary text and two buttons inside a layout node; the summary is "" for a null
         * result list or a blank query, a fixed resource string when the list is empty, and a
         * string formatted with currentIndex and the result count otherwise, e.g. arguments [2, 5]
         * for index 2 of 5 results.
         */
        fun SearchNavigationBar(
            modifier: f1.o_2?,
            state: app.chat4.I0_2,
            currentIndex: Int,
            onSelectNext: Function0<*>,
            onSelectPrevious: Function0<*>,
            composer: T0.k_2,
            changed: Int
        ) {
            val comp = composer as T0.o_2
            comp.Z(1408744705)
            val dirty = changed or 6 or (if (comp.g(state)) 32 else 16) or (if (comp.e(currentIndex)) 256 else 128) or
                (if (comp.i(onSelectNext)) 2048 else 1024) or (if (comp.i(onSelectPrevious)) 16384 else 8192)
            val usedModifier: f1.o_2?
            if ((dirty and 0x2493) == 9362 && comp.B()) {
                comp.R()
                usedModifier = modifier
            } else {
                val modifierCompanion = f1.o_2.a
                usedModifier = modifierCompanion
                val barModifier = o5.e_2.E(
                    o5.e_2.C(
                        androidx.compose.foundation.layout.d_2.g(
                            androidx.compose.foundation.a_2.b(
                                androidx.compose.foundation.layout.e_2.d(modifierCompanion, 1.0f),
                                Ac.g_2.a(comp).f().d(), m1.m.a
                            ),
                            Bc.d_2.X8.a
                        )
                    )
                )
                val boxPolicy = v0.r_2.d(f1.c_2.a, false)
                val compositeKey = comp.P
                val localMap = comp.m()
                val materialized = f1.s_2.c(comp, barModifier)
                val factory = E1.l.b
                comp.b0()
                if (comp.O) {
                    comp.l(factory)
                } else {
                    comp.l0()
                }
                val setMeasurePolicy = E1.l.f
                T0.v_2.F(comp, boxPolicy, setMeasurePolicy)
                val setLocalMap = E1.l.e
                T0.v_2.F(comp, localMap, setLocalMap)
                val setCompositeKey = E1.l.g
                if (comp.O || comp.L() != compositeKey) {
                    androidx.datastore.preferences.protobuf.d_2.x(compositeKey, comp, compositeKey, setCompositeKey)
                }
                val setModifier = E1.l.d
                T0.v_2.F(comp, materialized, setModifier)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val textModifier = boxScope.a(modifierCompanion, f1.c_2.e)
                val query = state.e().b()
                val results = state.e().c()
                comp.X(-745413876)
                val summary: String?
                if (results == null) {
                    // A null result list, as opposed to an empty one, resolves to "" through the
                    // elvis below without consulting the query.
                    summary = null
                } else if (query.isBlank()) {
                    comp.X(-1398253186)
                    comp.p(false)
                    summary = ""
                } else if (results.isEmpty()) {
                    summary = T5.k_2.k(comp, -599293218, 2132018135, comp, false)
                } else {
                    comp.X(-599290471)
                    summary = lh.g_2.F0(2132018136, arrayOf<Any?>(currentIndex, results.size), comp)
                    comp.p(false)
                }
                val summaryText = summary ?: ""
                comp.p(false)
                Ck.l.e(summaryText, Ac.g_2.a.a().m().b(), textModifier, Ac.g_2.a(comp).g().e(), null, 0, false, 0, 0, comp, 0, 1008)
                val rowModifier = boxScope.a(androidx.compose.foundation.layout.e_2.s(modifierCompanion, null, 3), f1.c_2.f)
                val rowPolicy = v0.t0_2.a(v0.m.a, f1.c_2.j, comp, 0)
                val rowKey = comp.P
                val rowLocalMap = comp.m()
                val rowMaterialized = f1.s_2.c(comp, rowModifier)
                comp.b0()
                if (comp.O) {
                    comp.l(factory)
                } else {
                    comp.l0()
                }
                T0.v_2.F(comp, rowPolicy, setMeasurePolicy)
                T0.v_2.F(comp, rowLocalMap, setLocalMap)
                if (comp.O || comp.L() != rowKey) {
                    androidx.datastore.preferences.protobuf.d_2.x(rowKey, comp, rowKey, setCompositeKey)
                }
                T0.v_2.F(comp, rowMaterialized, setModifier)
                // (dirty shr 12) and 0xe hands onSelectPrevious's slot (bits 13–15) to th.d_2.a's
                // first parameter; the second call shifts by 9 for onSelectNext's slot (bits
                // 10–12).
                th.d_2.a(
                    onSelectPrevious,
                    e9.w_2.v(androidx.compose.foundation.layout.e_2.t(modifierCompanion), 180.0f),
                    false, null, null, app.chat4.L0_2.b, comp, ((dirty shr 12) and 0xe) or 0x30030, 28
                )
                th.d_2.a(
                    onSelectNext, androidx.compose.foundation.layout.e_2.t(modifierCompanion), false, null, null,
                    app.chat4.L0_2.c, comp, ((dirty shr 9) and 0xe) or 0x30030, 28
                )
                comp.p(true)
                comp.p(true)
            }
            val restartScope = comp.t()
            if (restartScope != null) {
                restartScope.d = A7.h_2(usedModifier, state, currentIndex, onSelectNext, onSelectPrevious, changed)
            }
        }

        /**
         * Returns null when the method is inaccessible or itself throws; IllegalArgumentException
         * for wrong arguments and NullPointerException for a null receiver of an instance method
         * still propagate.
         */
        fun invokeMethodSafely(receiver: Any?, method: Method, vararg args: Any?): Any? {
            return try {
                method.invoke(receiver, *args)
            } catch (e: IllegalAccessException) {
                null
            } catch (e: InvocationTargetException) {
                null
            }
        }

        /**
         * Same chain walk as findOuterMergingSemanticsNode, but the first E1.J0_2 found is taken
         * without calling J0(). The !! throws NullPointerException when the chain holds none, and
         * a null layoutNode.w() is replaced by a new M1.j_2().
         */
        fun createSemanticsNode(layoutNode: E1.Q_2, mergingEnabled: Boolean): M1.p_2 {
            val head = layoutNode.G.e
            var found: f1.q_2? = null
            if ((head.d and 8) != 0) {
                var node: f1.q_2? = head
                outer@ while (node != null) {
                    if ((node.c and 8) != 0) {
                        var current: f1.q_2? = node
                        var stack: V0.e_2? = null
                        while (current != null) {
                            if (current is E1.J0_2) {
                                found = current
                                break@outer
                            }
                            if ((current.c and 8) != 0 && current is E1.q_2) {
                                var delegate: f1.q_2? = current.p
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.c and 8) != 0) {
                                        count++
                                        if (count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = V0.e_2(arrayOfNulls<f1.q_2>(16), 0)
                                            }
                                            if (current != null) {
                                                stack.b(current)
                                                current = null
                                            }
                                            stack.b(delegate)
                                        }
                                    }
                                    delegate = delegate.f
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            current = E1.p_2.b(stack)
                        }
                    }
                    if ((node.d and 8) == 0) {
                        break
                    }
                    node = node.f
                }
            }
            val outerNode = (found!! as E1.J0_2 as f1.q_2).a
            val config = layoutNode.w() ?: M1.j_2()
            return M1.p_2(outerNode, mergingEnabled, layoutNode, config)
        }

        fun isFacebookAppLinkAvailable(): Boolean {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(String.format("fb%s://applinks", kh.n_2.b()))
                val context = kh.n_2.a()
                val packageManager = context.packageManager
                val myPackageName = context.packageName
                val resolveInfos = packageManager.queryIntentActivities(
                    intent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )
                for (resolveInfo in resolveInfos) {
                    if (myPackageName == resolveInfo.activityInfo.packageName) {
                        return true
                    }
                }
            } catch (e: Exception) {
            }
            return false
        }

        /**
         * Bits 2 and 4 of defaults mark modifier and snackbar as not supplied: their slots are
         * then fixed at 0x30 and 0x180 without asking the composer, and on the executing path they
         * become f1.o_2.a and Q0.t0_2.a. On the skip path the restart object gets the arguments as
         * passed.
         */
        fun SnackbarHost(
            hostState: Q0.P2_2,
            modifier: f1.r_2?,
            snackbar: b1.e_2?,
            composer: T0.k_2,
            changed: Int,
            defaults: Int
        ) {
            var usedModifier = modifier
            var usedSnackbar = snackbar
            val comp = composer as T0.o_2
            comp.Z(464178177)
            var dirty = if ((changed and 6) == 0) (if (comp.g(hostState)) 4 else 2) or changed else changed
            val modifierDefault = defaults and 2
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (comp.g(usedModifier)) 32 else 16)
            }
            val snackbarDefault = defaults and 4
            if (snackbarDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (comp.i(usedSnackbar)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && comp.B()) {
                comp.R()
            } else {
                if (modifierDefault != 0) {
                    usedModifier = f1.o_2.a
                }
                if (snackbarDefault != 0) {
                    usedSnackbar = Q0.t0_2.a
                }
                val currentData = hostState.b.getValue() as Q0.E2?
                val accessibilityManager = comp.k(F1.J0_2.a) as F1.g_2?
                val effectChanged = comp.g(currentData) or comp.i(accessibilityManager)
                // The dismiss effect is rebuilt when the current data or the accessibility manager
                // is reported changed, and is passed to T0.v_2.f with the current data.
                var dismissEffect = comp.L()
                if (effectChanged || dismissEffect === T0.j_2.a) {
                    dismissEffect = Q0.I2_2(currentData, accessibilityManager, null)
                    comp.i0(dismissEffect)
                }
                T0.v_2.f(comp, currentData, dismissEffect as Function2<*, *, *>)
                // dirty and 0x3f0 forwards the modifier and snackbar slots (bits 4–9) unchanged,
                // since they are the second and third parameters of FadeInFadeOutWithScale too.
                FadeInFadeOutWithScale(
                    hostState.b.getValue() as Q0.E2?, usedModifier!!, usedSnackbar!!, comp, dirty and 0x3f0
                )
            }
            val finalModifier = usedModifier
            val finalSnackbar = usedSnackbar
            val restartScope = comp.t()
            if (restartScope != null) {
                restartScope.d = Q0.J2_2(hostState, finalModifier, finalSnackbar, changed, defaults)
            }
        }

        /**
         * From API 27 asks for the "android.hardware.type.pc" feature; older releases match
         * Build.DEVICE against ".+_cheets|cheets_.+", so "example_cheets" returns true and "pixel"
         * false.
         */
        fun isChromebook(context: androidx.fragment.app.F_2): Boolean {
            if (Build.VERSION.SDK_INT >= 27) {
                return context.packageManager.hasSystemFeature("android.hardware.type.pc")
            }
            val device = Build.DEVICE
            if (device != null) {
                if (Regex(".+_cheets|cheets_.+").containsMatchIn(device)) {
                    return true
                }
            }
            return false
        }

        /**
         * Obtains a T5.D_2 view model for the current owner, throwing IllegalStateException when
         * none is provided, reads its state through lh.g_2.z, links its events to the navigation
         * callbacks and a dialog state that starts null, shows that dialog through Ck.l.g and
         * renders StreakDorreRelCard. The remembered As.x_2(15) callback is invoked with true on
         * each execution of the body.
         */
        fun StreakDorreRelSection(
            modifier: f1.r_2,
            source: V5.f_2,
            onVisibilityChanged: Function1<*, *>?,
            onNavigateToDorreRel: Function0<*>,
            onNavigateToSignup: Function0<*>,
            composer: T0.k_2,
            changed: Int
        ) {
            val comp = composer as T0.o_2
            comp.Z(1262136891)
            // 0xc00 is set without asking the composer; the skip test compares dirty and 0x12493
            // with 74898 (0x12492), i.e. bit 0 clear and six slots reading 2.
            val dirty = changed or (if (comp.g(modifier)) 4 else 2) or (if (comp.g(source)) 256 else 128) or 0xc00 or
                (if (comp.i(onNavigateToDorreRel)) 16384 else 8192) or (if (comp.i(onNavigateToSignup)) 131072 else 65536)
            val usedVisibilityCallback: Function1<*, *>?
            if ((0x12493 and dirty) == 74898 && comp.B()) {
                comp.R()
                usedVisibilityCallback = onVisibilityChanged
            } else {
                val empty = T0.j_2.a
                comp.X(71953127)
                var visibilityCallback = comp.L()
                if (visibilityCallback === empty) {
                    visibilityCallback = As.x_2(15)
                    comp.i0(visibilityCallback)
                }
                usedVisibilityCallback = visibilityCallback as Function1<*, *>
                comp.p(false)
                comp.Y(1890788296)
                val owner = n3.a_2.a(comp)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val resolverScope = rh.l.p(owner, comp)
                comp.Y(1729797275)
                val extras = if (owner is androidx.lifecycle.o_2) owner.defaultViewModelCreationExtras else m3.a_2.b
                val resolvedViewModel = app.ui.compose5.A0_2.U(T5.D_2::class.java, owner, resolverScope, extras, comp, 0)
                comp.p(false)
                comp.p(false)
                val streakViewModel = resolvedViewModel as T5.D_2
                val streakState = lh.g_2.z(streakViewModel.b.a, comp)
                comp.X(71961318)
                var dialogRemembered = comp.L()
                if (dialogRemembered === empty) {
                    dialogRemembered = T0.v_2.x(null)
                    comp.i0(dialogRemembered)
                }
                val dialogState = dialogRemembered as T0.c0_2
                comp.p(false)
                comp.X(71962822)
                val lifecycleChanged = comp.i(streakViewModel)
                var onLifecycleEvent = comp.L()
                if (lifecycleChanged || onLifecycleEvent === empty) {
                    onLifecycleEvent = As.s_2(streakViewModel, 16)
                    comp.i0(onLifecycleEvent)
                }
                comp.p(false)
                g5.r_2.L(null, onLifecycleEvent as Function0<*>, comp, 0)
                comp.X(71966760)
                // 16384 is the changed value of the slot at bits 13–15 and 131072 of the slot at
                // bits 16–18, the slots filled from onNavigateToDorreRel and onNavigateToSignup.
                val navigationChanged = ((0xe000 and dirty) == 16384) or ((0x70000 and dirty) == 131072)
                var navigationHandler = comp.L()
                if (navigationChanged || navigationHandler === empty) {
                    navigationHandler = U5.o_2(onNavigateToDorreRel, onNavigateToSignup, dialogState, null)
                    comp.i0(navigationHandler)
                }
                comp.p(false)
                androidx.work.D_2.n(streakViewModel, navigationHandler as Function2<*, *, *>, comp, 0)
                val dialog = dialogState.getValue() as V5.a_2?
                comp.X(71983126)
                var onDismiss = comp.L()
                if (onDismiss === empty) {
                    onDismiss = Ta.f_2(dialogState, 1)
                    comp.i0(onDismiss)
                }
                comp.p(false)
                comp.X(71984664)
                val confirmChanged = comp.i(streakViewModel)
                var onConfirm = comp.L()
                if (confirmChanged || onConfirm === empty) {
                    onConfirm = Lb.e_2(4, streakViewModel, dialogState)
                    comp.i0(onConfirm)
                }
                comp.p(false)
                Ck.l.g(dialog, onDismiss as Function0<*>, onConfirm as Function0<*>, comp, 48)
                @Suppress("UNCHECKED_CAST")
                (usedVisibilityCallback as Function1<Boolean, Any?>).invoke(true)
                val streak = streakState.getValue() as T5.E_2
                comp.X(71996220)
                val viewActionChanged = comp.i(streakViewModel)
                var onViewAction = comp.L()
                if (viewActionChanged || onViewAction === empty) {
                    onViewAction = F1.t_2(
                        1, streakViewModel, T5.D_2::class.java, "onViewAction",
                        "onViewAction(Lco/landero/luzia/core/dorrerel/presentation/StreakDorreRelViewActions;)V",
                        0, 8
                    )
                    comp.i0(onViewAction)
                }
                val viewActionFunction = onViewAction as sr.g_2
                comp.p(false)
                // The modifier slot stays at bits 1–3, (dirty shr 3) and 0x70 moves bits 7–9 down
                // to 4–6 for source, and the third argument's slot is fixed to 0x180.
                StreakDorreRelCard(
                    modifier, source, streak, viewActionFunction as Function1<*, *>, comp,
                    ((dirty shr 3) and 0x70) or (dirty and 0xe) or 0x180
                )
            }
            val restartScope = comp.t()
            if (restartScope != null) {
                restartScope.d = Lb.c_2(
                    modifier, source, usedVisibilityCallback, onNavigateToDorreRel, onNavigateToSignup, changed
                )
            }
        }

        /**
         * Returns true only when the stored options array holds an entry equal to "ldu" after
         * lowercasing, so ["LDU"] counts; a missing or malformed array falls through to false, as
         * does a Throwable, which is first reported to Fh.a_2.a.
         */
        fun isLimitedDataUseEnabled(): Boolean {
            if (!Fh.a_2.b(CloseableUtils::class.java)) {
                try {
                    val options = getDataProcessingOptions()
                    if (options != null) {
                        try {
                            val optionsArray = options.getJSONArray("data_processing_options")
                            val len = optionsArray.length()
                            for (i in 0 until len) {
                                val option = optionsArray.getString(i).lowercase(Locale.getDefault())
                                if (option == "ldu") {
                                    return true
                                }
                            }
                            return false
                        } catch (e: Exception) {
                        }
                    }
                } catch (e: Throwable) {
                    Fh.a_2.a(CloseableUtils::class.java, e)
                    return false
                }
            }
            return false
        }

        /**
         * Draws a row with two StreakStatItem entries showing streak.b and streak.c as text with
         * empty labels; the click callback built by Lb.e_2 from onViewAction and source is rebuilt
         * when the onViewAction slot reads 16384 or the source slot reads 32.
         */
        fun StreakDorreRelCard(
            modifier: f1.r_2,
            source: V5.f_2,
            streak: T5.E_2,
            onViewAction: Function1<*, *>,
            composer: T0.k_2,
            changed: Int
        ) {
            val type = V5.d_2.Compact
            val comp = composer as T0.o_2
            comp.Z(-1467667857)
            var dirty = if ((changed and 6) == 0) (if (comp.g(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (comp.g(source)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (comp.g(type)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (comp.g(streak)) 2048 else 1024)
            }
            val dirtyAll = if ((changed and 0x6000) == 0) dirty or (if (comp.i(onViewAction)) 16384 else 8192) else dirty
            if ((dirtyAll and 0x2493) == 9362 && comp.B()) {
                comp.R()
            } else {
                comp.X(-780763547)
                val compactType = V5.d_2.Compact
                comp.p(false)
                comp.X(-780757176)
                comp.p(false)
                val baseModifier = modifier.H(f1.o_2.a)
                val paddingSize = Bc.d_2.X6
                val spacingSize = Bc.d_2.X4
                val cardModifier = androidx.compose.foundation.a_2.b(
                    Ti.b_2.i(baseModifier, D0.f_2.a(Bc.a_2.X4.a)),
                    Ac.g_2.a(comp).f().d(), m1.m.a
                )
                comp.X(-780730504)
                val clickChanged = ((0xe000 and dirtyAll) == 16384) or ((dirtyAll and 0x70) == 32)
                var onClick = comp.L()
                if (clickChanged || onClick === T0.j_2.a) {
                    onClick = Lb.e_2(5, onViewAction, source)
                    comp.i0(onClick)
                }
                comp.p(false)
                val clickableModifier = androidx.compose.foundation.layout.d_2.g(
                    Ti.b_2.h(cardModifier, false, onClick as Function0<*>, comp, 0, 3),
                    paddingSize.a
                )
                val rowPolicy = v0.t0_2.a(v0.m.g(spacingSize.a), f1.c_2.j, comp, 0)
                val compositeKey = comp.P
                val localMap = comp.m()
                val materialized = f1.s_2.c(comp, clickableModifier)
                val factory = E1.l.b
                comp.b0()
                if (comp.O) {
                    comp.l(factory)
                } else {
                    comp.l0()
                }
                T0.v_2.F(comp, rowPolicy, E1.l.f)
                T0.v_2.F(comp, localMap, E1.l.e)
                val setCompositeKey = E1.l.g
                if (comp.O || comp.L() != compositeKey) {
                    androidx.datastore.preferences.protobuf.d_2.x(compositeKey, comp, compositeKey, setCompositeKey)
                }
                T0.v_2.F(comp, materialized, E1.l.d)
                val firstValue = streak.b.toString()
                // (dirtyAll shr 3) and 0x70 moves this function's type slot (bits 7–9) to bits
                // 4–6, StreakStatItem's type slot, so both items get its change status.
                val itemChanged = (dirtyAll shr 3) and 0x70
                StreakStatItem(null, 2131231243, firstValue, "", comp, itemChanged)
                StreakStatItem(null, 2131231085, streak.c.toString(), "", comp, itemChanged)
                comp.p(true)
            }
            val restartScope = comp.t()
            if (restartScope != null) {
                restartScope.d = U5.m(modifier, source, streak, onViewAction, changed)
            }
        }

        /**
         * Reads the boolean meta-data flag "firebase_performance_logcat_enabled" with
         * GET_META_DATA (128); a found flag is cached, while a missing package or a null metaData
         * bundle logs through dk.a_2 and returns false without caching, so the lookup repeats next
         * time.
         */
        fun isLogcatEnabled(context: Context): Boolean {
            val cached = logcatEnabled
            if (cached != null) {
                return cached
            }
            try {
                val enabled = context.packageManager
                    .getApplicationInfo(context.packageName, 128).metaData
                    .getBoolean("firebase_performance_logcat_enabled", false)
                logcatEnabled = enabled
                return enabled
            } catch (e: PackageManager.NameNotFoundException) {
                dk.a_2.d().a("No perf logcat meta data found " + e.message)
                return false
            } catch (e: NullPointerException) {
                dk.a_2.d().a("No perf logcat meta data found " + e.message)
                return false
            }
        }

        /**
         * Passes Tb.Y_2.c a placeholder chosen by state.h(), the text, the send flag, the first
         * entry of state.g() whose b() is "add_composer", the recorder status and remembered
         * callbacks for focus, send, option, tool and record. The focus flag, selected index and
         * sheet flag are local states created on the first pass as false, 0 and false.
         */
        fun ChatComposerSection(
            state: app.chat4.I0_2,
            isEnabled: Boolean,
            onNavigateToTool: Function2<*, *, *>,
            onAction: Function1<*, *>,
            composer: T0.k_2,
            changed: Int
        ) {
            val comp = composer as T0.o_2
            comp.Z(2110012296)
            val dirty = changed or (if (comp.g(state)) 4 else 2) or (if (comp.h(isEnabled)) 32 else 16) or
                (if (comp.i(onNavigateToTool)) 256 else 128) or (if (comp.i(onAction)) 2048 else 1024)
            // The skip test is inverted here: 0x493 and 1170 (0x492) check bit 0 and four slots,
            // and the body runs when they do not all read 2 or comp.B() is false.
            if ((dirty and 0x493) != 1170 || !comp.B()) {
                val recorder = comp.k(b6.c_2.a()) as b6.a_2
                val recorderState = lh.g_2.z(recorder.b(), comp)
                comp.X(-1803492836)
                var focusRemembered = comp.L()
                val empty = T0.j_2.a
                if (focusRemembered === empty) {
                    focusRemembered = T0.v_2.x(false)
                    comp.i0(focusRemembered)
                }
                val inputFocused = focusRemembered as T0.c0_2
                var selectionRemembered = B4.f_2.f(-1803491013, comp, false)
                if (selectionRemembered === empty) {
                    selectionRemembered = chat.ui.B_2.j(0)
                    comp.i0(selectionRemembered)
                }
                val selectionState = selectionRemembered as T0.h0_2
                var sheetRemembered = B4.f_2.f(-1803489028, comp, false)
                if (sheetRemembered === empty) {
                    sheetRemembered = T0.v_2.x(false)
                    comp.i0(sheetRemembered)
                }
                val sheetVisible = sheetRemembered as T0.c0_2
                comp.p(false)
                val placeholderState = state.h()
                val placeholder = if (placeholderState != null && placeholderState.b()) {
                    T5.k_2.k(comp, -73495521, 2132018598, comp, false)
                } else {
                    T5.k_2.k(comp, -73417091, 2132017700, comp, false)
                }
                val inputModifier = androidx.compose.foundation.layout.e_2.d(f1.o_2.a, 1.0f)
                val text = state.c()
                // showActions is false whenever the focus flag is true, regardless of state.i().
                val showActions = state.i() && !(inputFocused.getValue() as Boolean)
                val canSend = state.b()
                val addComposerAction = state.g().firstOrNull { (it as cc.f_2).b() == "add_composer" } as cc.f_2?
                val recordingStatus = (recorderState.getValue() as b6.j_2).a()
                comp.X(-1803469474)
                val stateBits = dirty and 0xe
                // stateBits == 4 means the state slot was reported changed and actionBits == 2048
                // that onAction changed; each callback below is rebuilt only for the inputs it
                // captures.
                val focusChanged = stateBits == 4
                var onFocusChange = comp.L()
                if (focusChanged || onFocusChange === empty) {
                    onFocusChange = h8.g_2(state, inputFocused)
                    comp.i0(onFocusChange)
                }
                comp.p(false)
                comp.X(-1803456211)
                val actionBits = dirty and 0x1c00
                val sendChanged = (actionBits == 2048) or (stateBits == 4)
                var onSend = comp.L()
                if (sendChanged || onSend === empty) {
                    onSend = A4.h_2(10, onAction, selectionState, inputFocused, state)
                    comp.i0(onSend)
                }
                comp.p(false)
                comp.X(-1803446282)
                var onOptionSelected = comp.L()
                if (actionBits == 2048 || onOptionSelected === empty) {
                    onOptionSelected = Ab.v_2(27, onAction)
                    comp.i0(onOptionSelected)
                }
                comp.p(false)
                comp.X(-1803432262)
                var onToolSelected = comp.L()
                if (actionBits == 2048 || onToolSelected === empty) {
                    onToolSelected = Ab.v_2(28, onAction)
                    comp.i0(onToolSelected)
                }
                comp.p(false)
                comp.X(-1803419608)
                val recorderChanged = comp.i(recorder)
                var onRecord = comp.L()
                if (recorderChanged || onRecord === empty) {
                    onRecord = F9.m(recorder, 2)
                    comp.i0(onRecord)
                }
                comp.p(false)
                // ((dirty shl 3) and 0x380) moves isEnabled's slot from bits 4–6 to 7–9, the slot
                // of the callee's third parameter where isEnabled is passed.
                Tb.Y_2.c(
                    inputModifier, text, isEnabled,
                    Tb.K_2(
                        showActions, canSend, addComposerAction, null, onFocusChange as Function1<*, *>,
                        onSend as Function1<*, *>, onOptionSelected as Function1<*, *>,
                        onToolSelected as Function1<*, *>, recordingStatus, onRecord as Function0<*>, 72
                    ),
                    placeholder,
                    b1.f_2.c(1212959699, A7.r_2(state, sheetVisible, onAction, 12), comp),
                    b1.f_2.c(-1487129732, J9.i_2(state, sheetVisible, selectionState, onAction, onNavigateToTool, 4), comp),
                    comp, ((dirty shl 3) and 0x380) or 0x1b1006, 0
                )
            } else {
                comp.R()
            }
            val restartScope = comp.t()
            if (restartScope != null) {
                restartScope.d = E8.s_2(state, isEnabled, onNavigateToTool, onAction, changed, 3)
            }
        }

        fun isEmptyPackage(provider: Ar.L_2, fqName: Yr.c_2): Boolean {
            if (provider != null) {
                return provider.c(fqName)
            }
            return getPackageFragments(provider, fqName).isEmpty()
        }

        fun setIntState(state: T0.h0_2, value: Int) {
            state.j(value)
        }

        /**
         * Below API 29 the tag field and isTagEnabled method are looked up once and cached
         * together; any failure goes to handleReflectionException, which may rethrow, and
         * otherwise the answer is false.
         */
        fun isTraceEnabled(): Boolean {
            if (Build.VERSION.SDK_INT >= 29) {
                return I1.b_2.b()
            }
            try {
                if (isTagEnabledMethod == null) {
                    traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
                }
                val method = requireNotNull(isTagEnabledMethod)
                val result = method.invoke(null, traceTagApp)
                return result as Boolean
            } catch (e: Exception) {
                handleReflectionException("isTagEnabled", e)
                return false
            }
        }

        /**
         * Returns a copy two slots longer with key and value at keyIndex and keyIndex + 1 and
         * later entries shifted right by two; keyIndex must be within 0..entries.size. Example:
         * [k0, v0, k1, v1] with keyIndex 2 gives [k0, v0, k, v, k1, v1].
         */
        fun insertEntryAtIndex(entries: Array<Any?>, keyIndex: Int, key: Any?, value: Any?): Array<Any?> {
            val result = arrayOfNulls<Any?>(entries.size + 2)
            entries.copyInto(result, 0, 0, keyIndex)
            entries.copyInto(result, keyIndex + 2, keyIndex, entries.size)
            result[keyIndex] = key
            result[keyIndex + 1] = value
            return result
        }

        /**
         * Calls GooglePlayServicesUtil.isGooglePlayServicesAvailable by reflection and returns
         * true only when it answers 0, ConnectionResult.SUCCESS; a missing class or method, or a
         * failed call, gives false.
         */
        fun isPlayServicesAvailable(context: Context?): Boolean {
            val method = findMethodByClassName(
                "com.google.android.gms.common.GooglePlayServicesUtil",
                "isGooglePlayServicesAvailable",
                Context::class.java
            )
            if (method != null) {
                val result = invokeMethodSafely(null, method, context)
                if (result is Int && result == 0) {
                    return true
                }
            }
            return false
        }

        /**
         * Inverse of insertEntryAtIndex: drops the pair at keyIndex and keyIndex + 1, so [k0, v0,
         * k, v, k1, v1] with keyIndex 2 gives [k0, v0, k1, v1].
         */
        fun removeEntryAtIndex(keyIndex: Int, entries: Array<Any?>): Array<Any?> {
            val result = arrayOfNulls<Any?>(entries.size - 2)
            entries.copyInto(result, 0, 0, keyIndex)
            entries.copyInto(result, keyIndex, keyIndex + 2, entries.size)
            return result
        }

        fun isChatClientInitialized(): Boolean = null != Kl.H0_2.H

        /**
         * Drops the single element at nodeIndex: [a, b, c] with index 1 gives [a, c].
         */
        fun removeNodeAtIndex(nodeIndex: Int, entries: Array<Any?>): Array<Any?> {
            val result = arrayOfNulls<Any?>(entries.size - 1)
            entries.copyInto(result, 0, 0, nodeIndex)
            entries.copyInto(result, nodeIndex, nodeIndex + 1, entries.size)
            return result
        }

        /**
         * Empty means zero characters; a string of spaces is not empty here.
         */
        fun isNullOrEmpty(s: String?): Boolean = s == null || s.length == 0

        fun beginTraceSection(label: String) {
            Trace.beginSection(truncateTraceLabel(label))
        }

        /**
         * The scheme check ignores case, so "HTTPS" counts, and "fbstaging" is accepted too; a
         * null uri or a null scheme gives false.
         */
        fun isHttpUri(uri: Uri?): Boolean = uri != null && (
            "http".equals(uri.scheme, ignoreCase = true) ||
                "https".equals(uri.scheme, ignoreCase = true) ||
                "fbstaging".equals(uri.scheme, ignoreCase = true)
            )

        /**
         * Appends a BorderModifierNodeElement built from width, an m1.K_2 made from color, and
         * shape to the modifier through H.
         */
        fun withBorder(modifier: f1.r_2, width: Float, color: Long, shape: m1.I_2): f1.r_2 {
            val brush = m1.K_2(color)
            return modifier.H(BorderModifierNodeElement(width, brush, shape))
        }

        /**
         * Throws JSONException instead of returning an empty list, unlike jsonArrayToList.
         */
        @Throws(JSONException::class)
        fun jsonArrayToStringList(jsonArray: JSONArray): ArrayList<String> {
            val list = ArrayList<String>()
            for (i in 0 until jsonArray.length()) {
                list.add(jsonArray.getString(i))
            }
            return list
        }

        /**
         * The scheme is fixed to https and only String values become query parameters, so other
         * bundle values are dropped; {q: "a b", n: 5} gives the query q=a%20b.
         */
        fun buildUri(parameters: Bundle?, authority: String?, path: String?): Uri {
            val builder = Uri.Builder()
            builder.scheme("https")
            builder.authority(authority)
            builder.path(path)
            if (parameters != null) {
                for (key in parameters.keySet()) {
                    val parameter = parameters.get(key)
                    if (parameter is String) {
                        builder.appendQueryParameter(key, parameter)
                    }
                }
            }
            return builder.build()
        }

        /**
         * An empty input or any JSONException gives an empty map, discarding keys already read;
         * getString turns non-string values into text.
         */
        fun jsonStrToMap(str: String): HashMap<String, String> {
            if (str.length == 0) {
                return HashMap()
            }
            try {
                val stringMap = HashMap<String, String>()
                val json = JSONObject(str)
                val jsonIter = json.keys()
                while (jsonIter.hasNext()) {
                    val key = jsonIter.next()
                    stringMap[key] = json.getString(key)
                }
                return stringMap
            } catch (e: JSONException) {
                return HashMap()
            }
        }

        /**
         * Accepts only printable ASCII from '!' (0x21) to '~' (0x7e); a space, control or
         * non-ASCII character throws with its code and index, so "X Y" fails at index 1 with 0x20.
         */
        fun checkHeaderName(name: String) {
            require(name.length > 0) { "name is empty" }
            for (i in 0 until name.length) {
                val ch = name[i]
                if ('!' > ch || ch >= '\u007f') {
                    throw IllegalArgumentException(
                        gt.c_2.j("Unexpected char %#04x at %d in header name: %s", ch.code, i, name).toString()
                    )
                }
            }
        }

        /**
         * Returns "" for an empty map and also when JSONObject.put throws, as for a null key; a
         * null value leaves that key out of the object.
         */
        fun mapToJsonStr(map: Map<String?, String?>): String {
            if (map.isEmpty()) {
                return ""
            }
            return try {
                val jsonObject = JSONObject()
                for ((key, value) in map) {
                    jsonObject.put(key, value)
                }
                jsonObject.toString()
            } catch (e: JSONException) {
                ""
            }
        }

        fun requireNonNull(obj: Any?, msg: String) {
            if (obj == null) {
                throw NullPointerException(msg)
            }
        }

        /**
         * Takes names and values alternately; the count must be even and no element null. Each
         * element is trimmed before validation, so ("Accept", " text/html ") becomes ["Accept",
         * "text/html"], then each name goes through checkHeaderName and each value through
         * checkHeaderValue.
         */
        fun headersOf(vararg namesAndValues: String?): ft.r_2 {
            require(namesAndValues.size % 2 == 0) { "Expected alternating header names and values" }
            val values = arrayOf(*namesAndValues)
            for (i in values.indices) {
                val value = values[i] ?: throw IllegalArgumentException("Headers cannot be null")
                values[i] = value.trim()
            }
            for (i in values.indices step 2) {
                val name = values[i]!!
                val value = values[i + 1]!!
                checkHeaderName(name)
                checkHeaderValue(value, name)
            }
            @Suppress("UNCHECKED_CAST")
            return ft.r_2(values as Array<String>)
        }

        fun checkProvidesNotNull(value: Any?) {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        /**
         * Returns a fresh list filled by collectPackageFragments.
         */
        fun getPackageFragments(provider: Ar.L_2, fqName: Yr.c_2): ArrayList<Any?> {
            val packageFragments = ArrayList<Any?>()
            collectPackageFragments(provider, fqName, packageFragments)
            return packageFragments
        }

        /**
         * Like checkHeaderName, but space and tab are also allowed; the message adds ": value"
         * unless gt.c_2.r(name) returns true.
         */
        fun checkHeaderValue(value: String, name: String) {
            for (i in 0 until value.length) {
                val ch = value[i]
                if (ch != '\t' && (' ' > ch || ch >= '\u007f')) {
                    val message = gt.c_2.j("Unexpected char %#04x at %d in %s value", ch.code, i, name) +
                        (if (gt.c_2.r(name)) "" else ": $value")
                    throw IllegalArgumentException(message)
                }
            }
        }

        /**
         * Splits on "&" then "=", URL-decoding both parts as UTF-8: "a=1&b=&c&x=1=2" gives a="1",
         * b="" and c="" and skips x, which has three parts. Kotlin's split keeps the trailing
         * empty string, so "b=" still yields two parts.
         */
        fun parseQueryToBundle(query: String?): Bundle {
            val params = Bundle()
            if (!isNullOrEmpty(query)) {
                val array = checkNotNull(query).split("&").toTypedArray()
                for (parameter in array) {
                    val keyValuePair = parameter.split("=").toTypedArray()
                    try {
                        if (keyValuePair.size == 2) {
                            params.putString(
                                URLDecoder.decode(keyValuePair[0], "UTF-8"),
                                URLDecoder.decode(keyValuePair[1], "UTF-8")
                            )
                        } else if (keyValuePair.size == 1) {
                            params.putString(URLDecoder.decode(keyValuePair[0], "UTF-8"), "")
                        }
                    } catch (e: UnsupportedEncodingException) {
                    }
                }
            }
            return params
        }

        fun putArrayInBundle(bun: Bundle, array: JSONArray) {
            val value: Any = array
            when (value) {
                is BooleanArray -> bun.putBooleanArray("media", value)
                is DoubleArray -> bun.putDoubleArray("media", value)
                is IntArray -> bun.putIntArray("media", value)
                is LongArray -> bun.putLongArray("media", value)
                else -> bun.putString("media", value.toString())
            }
        }

        /**
         * Syncs through CookieSyncManager, reads the cookie header for domain, and for each name
         * writes name= with an expiry date in the past before removing expired cookies; "a=1; b=2"
         * yields "a=;expires=..." and "b=;expires=...". A domain without cookies returns early.
         */
        fun expireCookiesFor(context: Context, domain: String?) {
            val csm = CookieSyncManager.createInstance(context)
            csm.sync()
            val cookieManager = CookieManager.getInstance()
            val cookies = cookieManager.getCookie(domain) ?: return
            val splitCookies = cookies.split(";").toTypedArray()
            for (cookie in splitCookies) {
                val cookieParts = cookie.split("=").toTypedArray()
                if (cookieParts.size > 0) {
                    // trim with it <= ' ' strips the space after each ';' separator, so the
                    // written name matches the stored cookie's name.
                    val newCookie =
                        cookieParts[0].trim { it <= ' ' } + "=;expires=Sat, 1 Jan 2000 00:00:01 UTC;"
                    cookieManager.setCookie(domain, newCookie)
                }
            }
            cookieManager.removeExpiredCookie()
        }

        /**
         * Reverses writeStringMap: any negative size gives null and 0 an empty map.
         */
        fun readStringMap(p: Parcel): HashMap<String, String>? {
            val size = p.readInt()
            if (size < 0) {
                return null
            }
            val map = HashMap<String, String>()
            if (size > 0) {
                var i = 0
                do {
                    i++
                    val k = p.readString()
                    val v = p.readString()
                    // A pair where either string is null is read and dropped, and a repeated key
                    // keeps its last value.
                    if (k != null && v != null) {
                        map[k] = v
                    }
                } while (i < size)
            }
            return map
        }

        /**
         * The four domain spellings are expired in turn; an exception from one stops the rest and
         * is swallowed.
         */
        fun expireFacebookCookies(context: Context) {
            try {
                expireCookiesFor(context, "facebook.com")
                expireCookiesFor(context, ".facebook.com")
                expireCookiesFor(context, "https://facebook.com")
                expireCookiesFor(context, "https://.facebook.com")
            } catch (ex: Exception) {
            }
        }

        /**
         * Decodes with InputStreamReader's default charset, UTF-8 on Android, in 2048-char chunks;
         * both wrappers are closed quietly afterwards, which also closes inputStream through the
         * buffer.
         */
        @Throws(IOException::class)
        fun readStreamToString(inputStream: InputStream?): String {
            var bufferedInputStream: BufferedInputStream? = null
            var reader: Reader? = null
            try {
                bufferedInputStream = BufferedInputStream(inputStream)
                reader = InputStreamReader(bufferedInputStream)
                val stringBuilder = StringBuilder()
                val buffer = CharArray(2048)
                while (true) {
                    val read = reader.read(buffer)
                    if (read == -1) {
                        break
                    }
                    stringBuilder.append(buffer, 0, read)
                }
                return stringBuilder.toString()
            } finally {
                closeQuietly(bufferedInputStream)
                closeQuietly(reader)
            }
        }

        /**
         * With no earlier cause, a close() failure propagates; with one, the close() failure is
         * attached to cause as suppressed, so the original error stays the one reported.
         */
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                    return
                }
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    cause.addSuppressed(closeException)
                }
            }
        }

        fun resolveAnnotations(context: Dc.b_2, annotationsOwner: Pr.b_2): Mr.c_2 {
            return Mr.c_2(context, annotationsOwner, false)
        }
    }
}
