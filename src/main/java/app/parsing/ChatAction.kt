/*
 * Combines many unrelated single-method callbacks in one class, where the integer kind picks what
 * each override does. The behaviours are: logging cache and impression-store failures, filtering
 * and mapping stream values, converting a Caption to a Bundle and back, dispatching listener
 * events, providing a preview surface, and parsing report records from JSON. The kind is fixed at
 * construction and is the only state, so one instance behaves the same on every call. Kind 22 in
 * apply reads the Bundle that kind 23 writes, using the same Caption and SpanBundles keys and span
 * type numbers 1 to 4, so the two branches must change together.
 */
package app.parsing

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.util.Base64
import android.util.JsonReader
import android.view.Surface
import androidx.datastore.preferences.protobuf.d_2
import app.json.DispatchingCallback
import app.json.JsonParser
import app.json.JsonParsers
import app.result.ApiResponse
import async.ResultHolder
import campaign.CampaignMessage
import checks.StateChecks
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.s_2
import conversion.Converter
import crash.FuzzyMatcherHolder
import events.ChatEvent
import executors.AnalyticsKt
import flow.ResponseListener
import frames.FrameFilter
import host.Host
import listeners.ListenerNotification
import listeners.StateListener
import listeners.StateSource
import logging.IconButtonComposable
import mapping.ValueFunction
import maybe.MaybeValue
import operators.EmptyMaybe
import preview.ChatViewModel3
import preview.SurfaceRequestHolder
import report.BinaryImageBuilder
import report.ReportEncoding
import report.ReportFile
import report.RolloutAssignmentBuilder
import report.RolloutVariant
import report.ThreadBuilder
import rx.ValueConsumer
import rx.ValueMapper
import rx.ValuePredicate
import surface.ReleaseCallback
import telemetry.ClientEventExtension
import text.AnnotationSpan
import text.Caption
import text.EmphasisSpan
import text.SpanBundles
import text.VerticalTextSpan
import text.VoiceNameSpan
import transform.Transformation
import util.StringFormatter
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Objects

/**
 * The kind is read on every call by accept, apply, dispatch and parse; test, isEnabled,
 * onSurfaceReady, then and onItem ignore it. A kind that a method does not name goes to that
 * method's else branch. For example, kind 1 in accept logs the "Impressions store" warning, and
 * kind 4 in dispatch calls onResume.
 */
class ChatAction(val kind: Int) : ValueConsumer, ValuePredicate, ValueMapper, Transformation, ChatViewModel3,
    ResponseListener, FrameFilter, ListenerNotification,
    Continuation<Any?, Any?>, Converter, ValueFunction, JsonParser {

    /**
     * The Host argument is neither stored nor read; instances built this way get kind 19, so apply
     * returns ResultHolder.EMPTY.
     */
    constructor(host: Host) : this(19)

    /**
     * Kind 0, kind 3 and every unlisted kind expect a Throwable and log its message as a warning,
     * so passing any other value fails the cast. Kind 2 ignores its argument and only logs a debug
     * line.
     */
    override fun accept(obj: Any?) {
        when (kind) {
            0 -> {
                IconButtonComposable.warn("Impression store read fail: " + (obj as Throwable).message)
            }

            2 -> {
                IconButtonComposable.debug("Fetched from cache")
            }

            3 -> {
                IconButtonComposable.warn("Cache read error: " + (obj as Throwable).message)
            }

            else -> {
                IconButtonComposable.warn("Impressions store read fail: " + (obj as Throwable).message)
            }
        }
    }

    /**
     * Converts the input according to kind. Kinds 22 and 23 are inverse conversions between a
     * Bundle and a Caption, and every kind not listed treats the input as a ChatEvent.
     */
    override fun apply(obj: Any?): Any? {
        when (kind) {
            4 -> {
                val pair = obj as CampaignMessage
                // Only detail case indexes 0 through 3 count as displayable. For example, index 2
                // wraps the message in MaybeValue, while index 5 logs and returns the shared
                // EmptyMaybe instance, so that message produces no value.
                val caseIndex = StringFormatter.caseIndex(pair.content().detailsCase())
                return if (caseIndex == 0 || caseIndex == 1
                    || caseIndex == 2 || caseIndex == 3
                ) {
                    MaybeValue.of(pair)
                } else {
                    IconButtonComposable.debug("Filtering non-displayable message")
                    EmptyMaybe.INSTANCE
                }
            }

            6 -> {
                // Kind 6 is an identity mapping and returns the same object it received.
                return obj
            }

            19 -> {
                return ResultHolder.EMPTY
            }

            21 -> {
                val extension = obj as ClientEventExtension
                val encoder = s_2.a
                // A fresh stream per call keeps the bytes of separate encodings apart; the result
                // can be shorter than a full encoding, or empty, if the encoder stopped early.
                val stream = ByteArrayOutputStream()
                try {
                    encoder.encode(extension, stream)
                } catch (e: IOException) {
                    // in-memory stream; whatever was written is returned
                }
                return stream.toByteArray()
            }

            22 -> {
                // Rebuilds a Caption from a Bundle with the keys kind 23 writes. Each absent key
                // falls back to an unset marker: Integer.MIN_VALUE for ints, -3.4028235E38f for
                // floats, and null for the text, both alignments and the bitmap.
                val bundle = obj as Bundle
                var charSequence: CharSequence? = bundle.getCharSequence(Caption.KEY_TEXT)
                if (charSequence != null) {
                    val parcelableArrayList: ArrayList<Bundle>? =
                        bundle.getParcelableArrayList(Caption.KEY_CUSTOM_SPANS)
                    // Custom spans are only reapplied when text exists; without a span list, the
                    // CharSequence from the bundle is used as it is.
                    if (parcelableArrayList != null) {
                        // SpannableString.valueOf gives a mutable Spannable with the same text, so
                        // spans can be attached without touching the bundle's own value.
                        val charSequence2 = SpannableString.valueOf(charSequence)
                        val it: Iterator<*> = parcelableArrayList.iterator()
                        while (it.hasNext()) {
                            val bundle2 = it.next() as Bundle
                            val i10 = bundle2.getInt(SpanBundles.KEY_START)
                            val i11 = bundle2.getInt(SpanBundles.KEY_END)
                            val i12 = bundle2.getInt(SpanBundles.KEY_FLAGS)
                            // Each entry carries start, end, flags, a type number and an optional
                            // params bundle. A missing type reads as -1 and matches no branch, so
                            // that entry is skipped. Types 1, 2 and 4 need params and fail on the
                            // non-null assertion when it is absent; type 3 ignores params.
                            val i13 = bundle2.getInt(SpanBundles.KEY_TYPE, -1)
                            val bundle3 = bundle2.getBundle(SpanBundles.KEY_PARAMS)
                            if (i13 == 1) {
                                // A params bundle without annotation text makes requireNonNull
                                // throw, which aborts the whole conversion rather than skipping
                                // the span.
                                val string = Objects.requireNonNull(
                                    bundle3!!.getString(AnnotationSpan.KEY_TEXT)
                                )
                                charSequence2.setSpan(
                                    AnnotationSpan(
                                        string,
                                        bundle3.getInt(AnnotationSpan.KEY_POSITION)
                                    ), i10, i11, i12
                                )
                            } else if (i13 == 2) {
                                charSequence2.setSpan(
                                    EmphasisSpan(
                                        bundle3!!.getInt(EmphasisSpan.KEY_MARK_SHAPE),
                                        bundle3.getInt(EmphasisSpan.KEY_MARK_FILL),
                                        bundle3.getInt(EmphasisSpan.KEY_POSITION)
                                    ), i10, i11, i12
                                )
                            } else if (i13 == 3) {
                                charSequence2.setSpan(VerticalTextSpan(), i10, i11, i12)
                            } else if (i13 == 4) {
                                charSequence2.setSpan(
                                    VoiceNameSpan(
                                        Objects.requireNonNull(
                                            bundle3!!.getString(VoiceNameSpan.KEY_NAME)
                                        )
                                    ), i10, i11, i12
                                )
                            }
                        }
                        // The spanned copy replaces the original text only after every entry has
                        // been applied.
                        charSequence = charSequence2
                    }
                }
                // A missing alignment key stays null, while a stored value of another serializable
                // type fails the cast.
                val serializable = bundle.getSerializable(Caption.KEY_TEXT_ALIGNMENT) as Layout.Alignment?
                var alignment: Layout.Alignment? = null
                if (serializable != null) {
                    alignment =
                        serializable
                }
                val serializable2 = bundle.getSerializable(Caption.KEY_MULTI_ROW_ALIGNMENT) as Layout.Alignment?
                var alignment2: Layout.Alignment? = null
                if (serializable2 != null) {
                    alignment2 =
                        serializable2
                }
                // A parcelable bitmap takes priority. Only when it is absent are the bytes under
                // KEY_BITMAP_BYTES decoded, which is the form kind 23 writes. If those bytes
                // cannot be decoded, BitmapFactory returns null and the caption has no bitmap.
                var bitmap = bundle.getParcelable<Bitmap>(Caption.KEY_BITMAP_PARCELABLE)
                if (bitmap == null) {
                    val byteArray = bundle.getByteArray(Caption.KEY_BITMAP_BYTES)
                    bitmap =
                        if (byteArray != null) BitmapFactory.decodeByteArray(
                            byteArray,
                            0,
                            byteArray.size
                        ) else null as Bitmap?
                }
                val f8 = Caption.KEY_LINE
                val f9: Float
                var i2: Int
                // The line position and its type are read as a pair: if either key is missing,
                // both become unset. For example, a bundle with only KEY_LINE = 0.5 yields line
                // -3.4028235E38f and line type Integer.MIN_VALUE.
                if (bundle.containsKey(f8) && bundle.containsKey(Caption.KEY_LINE_TYPE)) {
                    i2 =
                        bundle.getInt(Caption.KEY_LINE_TYPE)
                    f9 = bundle.getFloat(f8)
                } else {
                    i2 = Integer.MIN_VALUE
                    f9 = -3.4028235E38f
                }
                var i3: Int =
                    if (bundle.containsKey(Caption.KEY_LINE_ANCHOR)) bundle.getInt(Caption.KEY_LINE_ANCHOR) else Integer.MIN_VALUE
                val f10 =
                    if (bundle.containsKey(Caption.KEY_POSITION)) bundle.getFloat(Caption.KEY_POSITION) else -3.4028235E38f
                val i4: Int =
                    if (bundle.containsKey(Caption.KEY_POSITION_ANCHOR)) bundle.getInt(Caption.KEY_POSITION_ANCHOR) else Integer.MIN_VALUE
                var f11: Float
                var i5: Int
                // The text size follows the same pairing rule as the line: a size without its size
                // type, or the reverse, leaves both unset.
                if (bundle.containsKey(Caption.KEY_TEXT_SIZE) && bundle.containsKey(Caption.KEY_TEXT_SIZE_TYPE)) {
                    i5 = bundle.getInt(Caption.KEY_TEXT_SIZE_TYPE)
                    f11 = bundle.getFloat(Caption.KEY_TEXT_SIZE)
                } else {
                    i5 = Integer.MIN_VALUE
                    f11 = -3.4028235E38f
                }
                val f12 =
                    if (bundle.containsKey(Caption.KEY_SIZE)) bundle.getFloat(Caption.KEY_SIZE) else -3.4028235E38f
                val f13 =
                    if (bundle.containsKey(Caption.KEY_BITMAP_HEIGHT)) bundle.getFloat(Caption.KEY_BITMAP_HEIGHT) else -3.4028235E38f
                var i6: Int
                var flag: Boolean =
                    if (!bundle.containsKey(Caption.KEY_WINDOW_COLOR)) {
                        // With no window color key, the color defaults to -16777216 and flag stays
                        // false.
                        i6 = -16777216
                        false
                    } else {
                        i6 = bundle.getInt(Caption.KEY_WINDOW_COLOR)
                        true
                    }
                // the window color only counts as set when a color is present as well
                val flag2 = bundle.getBoolean(Caption.KEY_WINDOW_COLOR_SET, false) && flag
                val i7: Int =
                    if (bundle.containsKey(Caption.KEY_VERTICAL_TYPE)) bundle.getInt(Caption.KEY_VERTICAL_TYPE) else Integer.MIN_VALUE
                // Shear falls back to 0 instead of an unset marker, so a missing key means no
                // shear.
                val f14 = if (bundle.containsKey(Caption.KEY_SHEAR_DEGREES)) bundle.getFloat(Caption.KEY_SHEAR_DEGREES) else 0.0f
                // Arguments must follow the Caption constructor order. Note that the line value
                // comes before its type, while the text size comes after its type.
                return Caption(
                    charSequence, alignment,
                    alignment2, bitmap, f9, i2, i3, f10, i4, i5, f11,
                    f12, f13, flag2, i6, i7, f14
                )
            }

            23 -> {
                // Flattens a Caption into a Bundle that kind 22 reads back. Every scalar field is
                // written unconditionally, so a round trip keeps unset markers as stored values,
                // and the paired line and text-size keys are always both present.
                val cuesWithStylingPreferencesApplied = obj as Caption
                val bundle2 = Bundle()
                val charSequence3: CharSequence? = cuesWithStylingPreferencesApplied.text
                if (charSequence3 != null) {
                    bundle2.putCharSequence(Caption.KEY_TEXT, charSequence3)
                    // Spans are collected only from Spanned text, and only the four known span
                    // classes are written, numbered 1 AnnotationSpan, 2 EmphasisSpan, 3
                    // VerticalTextSpan and 4 VoiceNameSpan to match kind 22. Spans of any other
                    // class are not written.
                    if (charSequence3 is Spanned) {
                        val spanned = charSequence3 as Spanned
                        val arrayList = ArrayList<Bundle>()
                        val it2: Iterator<*> =
                            spanned.getSpans(0, spanned.length, AnnotationSpan::class.java)!!.iterator()
                        while (it2.hasNext()) {
                            val annotationSpan = it2.next() as AnnotationSpan
                            val bundle3 = Bundle()
                            bundle3.putString(AnnotationSpan.KEY_TEXT, annotationSpan.text)
                            bundle3.putInt(AnnotationSpan.KEY_POSITION, annotationSpan.position)
                            // SpanBundles.bundleSpan receives the spanned text along with the
                            // span, type number and params, so the start, end and flags that kind
                            // 22 reads come from that call.
                            arrayList.add(
                                SpanBundles.bundleSpan(
                                    spanned,
                                    annotationSpan, 1, bundle3
                                )
                            )
                        }
                        val it3: Iterator<*> =
                            spanned.getSpans(0, spanned.length, EmphasisSpan::class.java)!!.iterator()
                        while (it3.hasNext()) {
                            val emphasisSpan = it3.next() as EmphasisSpan
                            val bundle4 = Bundle()
                            bundle4.putInt(EmphasisSpan.KEY_MARK_SHAPE, emphasisSpan.markShape)
                            bundle4.putInt(EmphasisSpan.KEY_MARK_FILL, emphasisSpan.markFill)
                            bundle4.putInt(EmphasisSpan.KEY_POSITION, emphasisSpan.position)
                            arrayList.add(
                                SpanBundles.bundleSpan(
                                    spanned,
                                    emphasisSpan, 2, bundle4
                                )
                            )
                        }
                        val it4: Iterator<*> =
                            spanned.getSpans(0, spanned.length, VerticalTextSpan::class.java)!!.iterator()
                        // VerticalTextSpan carries no parameters, so its entry is bundled with
                        // null params, which kind 22 never reads for type 3.
                        while (it4.hasNext()) {
                            arrayList.add(
                                SpanBundles.bundleSpan(
                                    spanned,
                                    it4.next() as VerticalTextSpan, 3, null
                                )
                            )
                        }
                        val it5: Iterator<*> =
                            spanned.getSpans(0, spanned.length, VoiceNameSpan::class.java)!!.iterator()
                        while (it5.hasNext()) {
                            val voiceNameSpan = it5.next() as VoiceNameSpan
                            val bundle5 = Bundle()
                            bundle5.putString(VoiceNameSpan.KEY_NAME, voiceNameSpan.name)
                            arrayList.add(
                                SpanBundles.bundleSpan(
                                    spanned,
                                    voiceNameSpan, 4, bundle5
                                )
                            )
                        }
                        // The span list key is written only when at least one known span exists;
                        // without it, kind 22 skips span reconstruction entirely.
                        if (!arrayList.isEmpty()) {
                            bundle2.putParcelableArrayList(Caption.KEY_CUSTOM_SPANS, arrayList)
                        }
                    }
                }
                bundle2.putSerializable(Caption.KEY_TEXT_ALIGNMENT, cuesWithStylingPreferencesApplied.textAlignment)
                bundle2.putSerializable(Caption.KEY_MULTI_ROW_ALIGNMENT, cuesWithStylingPreferencesApplied.multiRowAlignment)
                bundle2.putFloat(Caption.KEY_LINE, cuesWithStylingPreferencesApplied.line)
                bundle2.putInt(Caption.KEY_LINE_TYPE, cuesWithStylingPreferencesApplied.lineType)
                bundle2.putInt(Caption.KEY_LINE_ANCHOR, cuesWithStylingPreferencesApplied.lineAnchor)
                bundle2.putFloat(Caption.KEY_POSITION, cuesWithStylingPreferencesApplied.position)
                bundle2.putInt(Caption.KEY_POSITION_ANCHOR, cuesWithStylingPreferencesApplied.positionAnchor)
                bundle2.putInt(Caption.KEY_TEXT_SIZE_TYPE, cuesWithStylingPreferencesApplied.textSizeType)
                bundle2.putFloat(Caption.KEY_TEXT_SIZE, cuesWithStylingPreferencesApplied.textSize)
                bundle2.putFloat(Caption.KEY_SIZE, cuesWithStylingPreferencesApplied.size)
                bundle2.putFloat(Caption.KEY_BITMAP_HEIGHT, cuesWithStylingPreferencesApplied.bitmapHeight)
                bundle2.putBoolean(Caption.KEY_WINDOW_COLOR_SET, cuesWithStylingPreferencesApplied.windowColorSet)
                // The window color is written even when windowColorSet is false, so on read-back
                // the color key is present and windowColorSet comes from the stored boolean alone.
                bundle2.putInt(Caption.KEY_WINDOW_COLOR, cuesWithStylingPreferencesApplied.windowColor)
                bundle2.putInt(Caption.KEY_VERTICAL_TYPE, cuesWithStylingPreferencesApplied.verticalType)
                bundle2.putFloat(Caption.KEY_SHEAR_DEGREES, cuesWithStylingPreferencesApplied.shearDegrees)
                val bitmap2 = cuesWithStylingPreferencesApplied.bitmap
                if (bitmap2 != null) {
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    // The bitmap is stored as PNG bytes rather than as a parcelable. PNG is
                    // lossless, so the quality value 0 does not reduce fidelity, and the compress
                    // result is passed to StateChecks.checkState.
                    StateChecks.checkState(
                        bitmap2.compress(
                            Bitmap.CompressFormat.PNG,
                            0,
                            byteArrayOutputStream
                        )
                    )
                    bundle2.putByteArray(
                        Caption.KEY_BITMAP_BYTES,
                        byteArrayOutputStream.toByteArray()
                    )
                }
                return bundle2
            }

            else -> {
                // Every other kind reads timeUs from a ChatEvent and returns it as a Long. For
                // example, 1500 returns 1500.
                val timelineEvent = (obj as ChatEvent).timeUs
                // the unset-time marker maps to zero
                return if (timelineEvent == -9223372036854775807L) 0L else timelineEvent
            }
        }
    }

    /**
     * Negates a Boolean for every kind, so true maps to false and only false inputs pass the test.
     * A null or non-Boolean value fails the cast.
     */
    override fun test(obj: Any?): Boolean {
        return !(obj as Boolean)
    }

    /**
     * Ignores all five arguments and returns false on every call.
     */
    override fun isEnabled(
        i: Int, i10: Int, i11: Int, i12: Int,
        i13: Int
    ): Boolean {
        return false
    }

    /**
     * Kinds 14, 15 and 16 call onStart, onEnd and onCancel and pass the source along. Kind 17
     * calls onPause and every other kind calls onResume, and neither of those receives the source.
     */
    override fun dispatch(p: StateListener, r: StateSource) {
        when (kind) {
            14 -> {
                p.onStart(r)
            }

            15 -> {
                p.onEnd(r)
            }

            16 -> {
                p.onCancel(r)
            }

            17 -> {
                p.onPause()
            }

            else -> {
                p.onResume()
            }
        }
    }

    /**
     * Creates a standalone SurfaceTexture sized to the requested resolution, so produced frames
     * match it, and wraps it in a Surface for the holder.
     */
    override fun onSurfaceReady(holder: SurfaceRequestHolder) {
        val surfaceTexture = SurfaceTexture(0)
        surfaceTexture.setDefaultBufferSize(
            holder.resolution.width,
            holder.resolution.height
        )
        // Detaching leaves the texture free to be attached later to whichever GL context consumes
        // it, through attachToGLContext.
        surfaceTexture.detachFromGLContext()
        val surface = Surface(surfaceTexture)
        // The Surface and its SurfaceTexture are handed to ReleaseCallback together, and
        // AnalyticsKt.executor() supplies the executor given to the holder for that callback.
        holder.provideSurface(
            surface, AnalyticsKt.executor(),
            ReleaseCallback(0, surface, surfaceTexture)
        )
    }

    /**
     * Ignores the task and its outcome and returns 403 for every kind.
     */
    override fun then(task: Task<Any?>): Any? {
        return 403
    }

    /**
     * Each branch reads one JSON object into a builder or into locals. Keys may arrive in any
     * order, and unknown keys are consumed with skipValue so the reader stays positioned on the
     * next name. beginObject and endObject must pair, or the caller's reader is left inside the
     * object.
     */
    override fun parse(jsonReader: JsonReader): Any? {
        when (kind) {
            25 -> {
                // Kind 25 collects the library name, build id and arch; keys absent from the JSON
                // leave the builder untouched, and build() decides the outcome.
                val fuzzyMatcher = FuzzyMatcherHolder()
                jsonReader.beginObject()
                while (jsonReader.hasNext()) {
                    val nextName: String = jsonReader.nextName()
                    when (nextName) {
                        "libraryName" -> {
                            fuzzyMatcher.setLibraryName(jsonReader.nextString())
                        }

                        "buildId" -> {
                            fuzzyMatcher.setBuildId(jsonReader.nextString())
                        }

                        "arch" -> {
                            fuzzyMatcher.setArch(jsonReader.nextString())
                        }

                        else -> {
                            jsonReader.skipValue()
                        }
                    }
                }
                jsonReader.endObject()
                return fuzzyMatcher.build()
            }

            // Kind 26 requires both filename and contents, checked after the whole object has been
            // read. For example, an object with only a filename leaves sb holding " contents", and
            // the parse throws IllegalStateException instead of returning a ReportFile.
            26 -> {
                jsonReader.beginObject()
                var str: String? = null
                var str2: ByteArray? = null
                while (jsonReader.hasNext()) {
                    val nextName2: String = jsonReader.nextName()
                    if (nextName2 == "filename") {
                        str = jsonReader.nextString()
                        if (str == null) {
                            throw NullPointerException("Null filename")
                        }
                    } else if (nextName2 == "contents") {
                        // Flag 2 is Base64.NO_WRAP. Malformed Base64 makes Base64.decode throw
                        // IllegalArgumentException rather than return a value.
                        val decode: ByteArray =
                            Base64.decode(jsonReader.nextString(), 2)
                                ?: throw NullPointerException("Null contents")
                        str2 = decode
                    } else {
                        jsonReader.skipValue()
                    }
                }
                jsonReader.endObject()
                if (str == null || str2 == null) {
                    val sb = StringBuilder()
                    if (str == null) {
                        sb.append(" filename")
                    }
                    if (str2 == null) {
                        sb.append(" contents")
                    }
                    throw IllegalStateException(d_2.l("Missing required properties:", sb))
                } else {
                    return ReportFile(str, str2)
                }
            }

            // Kind 27 parses rolloutVariant as a nested object inline. A variant missing either id
            // aborts the whole parse with IllegalStateException, even if the other fields were
            // already read.
            27 -> {
                val assignmentBuilder = RolloutAssignmentBuilder()
                jsonReader.beginObject()
                while (jsonReader.hasNext()) {
                    val nextName3: String = jsonReader.nextName()
                    when (nextName3) {
                        "templateVersion" -> {
                            assignmentBuilder.setTemplateVersion(jsonReader.nextLong())
                        }

                        "parameterValue" -> {
                            assignmentBuilder.setParameterValue(jsonReader.nextString())
                        }

                        "rolloutVariant" -> {
                            var str3: String? = null
                            var str4: String? = null
                            jsonReader.beginObject()
                            while (jsonReader.hasNext()) {
                                val nextName4: String = jsonReader.nextName()
                                if (nextName4 == "rolloutId") {
                                    str3 = jsonReader.nextString()
                                    if (str3 == null) {
                                        throw NullPointerException("Null rolloutId")
                                    }
                                } else if (nextName4 == "variantId") {
                                    str4 = jsonReader.nextString()
                                    if (str4 == null) {
                                        throw NullPointerException("Null variantId")
                                    }
                                } else {
                                    jsonReader.skipValue()
                                }
                            }
                            jsonReader.endObject()
                            if (str3 != null && str4 != null) {
                                // The variant is built only after its inner object is fully
                                // consumed, so a later duplicate rolloutVariant key replaces the
                                // earlier one.
                                assignmentBuilder.rolloutVariant = RolloutVariant(str3, str4)
                            } else {
                                val sb2 = StringBuilder()
                                if (str3 == null) {
                                    sb2.append(" rolloutId")
                                }
                                if (str4 == null) {
                                    sb2.append(" variantId")
                                }
                                throw IllegalStateException(d_2.l("Missing required properties:", sb2))
                            }
                        }

                        "parameterKey" -> {
                            assignmentBuilder.setParameterKey(jsonReader.nextString())
                        }

                        else -> {
                            jsonReader.skipValue()
                        }
                    }
                }
                jsonReader.endObject()
                return assignmentBuilder.build()
            }

            28 -> {
                // Kind 28 hands the frames array to JsonParsers.parseArray with
                // DispatchingCallback(0), which reads its elements; importance and name are read
                // directly.
                val threadBuilder = ThreadBuilder(0)
                jsonReader.beginObject()
                while (jsonReader.hasNext()) {
                    val nextName5: String = jsonReader.nextName()
                    if (nextName5 == "importance") {
                        threadBuilder.setImportance(jsonReader.nextInt())
                    } else if (nextName5 == "name") {
                        threadBuilder.setName(jsonReader.nextString())
                    } else if (nextName5 == "frames") {
                        threadBuilder.setFrames(
                            JsonParsers.parseArray(
                                jsonReader,
                                DispatchingCallback(0)
                            )
                        )
                    } else {
                        jsonReader.skipValue()
                    }
                }
                jsonReader.endObject()
                return threadBuilder.build()
            }

            else -> {
                // Every other kind reads a binary image record: size and baseAddress as longs, and
                // name as a string.
                val imageBuilder = BinaryImageBuilder(0)
                jsonReader.beginObject()
                while (jsonReader.hasNext()) {
                    val nextName6: String = jsonReader.nextName()
                    if (nextName6 == "size") {
                        imageBuilder.setSize(jsonReader.nextLong())
                    } else if (nextName6 == "name") {
                        imageBuilder.setName(jsonReader.nextString())
                    } else if (nextName6 == "uuid") {
                        // The uuid arrives Base64-encoded with NO_WRAP, and the decoded bytes are
                        // turned into text with ReportEncoding.CHARSET. The builder therefore
                        // holds the decoded string, not the encoded form.
                        imageBuilder.uuid = String(
                            Base64.decode(
                                jsonReader.nextString(),
                                2
                            ), ReportEncoding.CHARSET
                        )
                    } else if (nextName6 == "baseAddress") {
                        imageBuilder.setBaseAddress(jsonReader.nextLong())
                    } else {
                        jsonReader.skipValue()
                    }
                }
                jsonReader.endObject()
                return imageBuilder.build()
            }
        }
    }

    override fun onItem(apiResponse: ApiResponse) {
        // no-op
    }
}
