/*
 * Gathers unrelated top-level helpers: error-response and JSON parsing for a chat client, XML
 * pull-parser checks, navigation destination registration, a WAV header reader, a copier from a
 * byte channel to a file, a depth-first graph traversal, and Compose pieces for chat messages,
 * selection, loading and a rotated media surface. The WAV functions share TAG, and readFormatChunk
 * and readDataChunkStart both find their chunk through the skipToChunk loop. The traversal runs
 * from collectReachable into the recursive visitNode, and reportNullArgument raises the error for
 * a null argument. ChannelReadIndicators counts reads and hands the count to
 * MessageSyncStatusIndicator, which picks the read, pending or sent icon. MediaPreviewItem keys
 * RotatedMediaSurface on the surface request, so each new request builds a new surface.
 */
package app.viewfinder

import android.graphics.Matrix
import android.graphics.RectF
import android.util.Pair
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.AndroidEmbeddedExternalSurface
import androidx.compose.foundation.AndroidExternalSurface
import androidx.compose.foundation.AndroidExternalSurfaceScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.setFrom
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.media3.common.ParserException
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.datasource.AssetDataSource
import androidx.media3.datasource.ContentDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.datasource.UdpDataSource
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.DialogNavigatorDestinationBuilder
import chat.ChatEntry
import chat.ChatEntrySource
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import dimens.Dimens
import geometry.SurfaceGeometry
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.SyncStatus
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.state.messages.list.CancelGiphy
import io.getstream.chat.android.ui.common.state.messages.list.GiphyAction
import io.getstream.chat.android.ui.common.state.messages.list.SendGiphy
import io.getstream.chat.android.ui.common.state.messages.list.ShuffleGiphy
import io.getstream.log.StreamLog
import io.ktor.utils.io.ByteReadChannel
import java.io.EOFException
import java.io.InterruptedIOException
import java.io.RandomAccessFile
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.util.Check
import ui.compose.y0_2
import model.Os
import okhttp3.Response
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import surface.ImplementationMode
import surface.SurfaceRequest
import surface.TransformationInfo
import theme.AppTheme
import app.display.tapClickable

/**
 * Log tag shared by isWavFile, skipToChunk and readFormatChunk, so WAV parsing messages appear
 * under one tag.
 */
private const val TAG = "WavHeaderReader"

/**
 * Maps an OkHttp error response to a network error, using the error body when there is one.
 */
fun qm.a_2.parseErrorResponse(okHttpResponse: Response): Gp.b_2 {
    // The HTTP status is read before the try, so the fallback in the catch block can still report
    // it when reading the body throws.
    val statusCode = okHttpResponse.code

    // Any throwable raised while reading or formatting the body, including one from string(), ends
    // in the catch below and becomes a result with code 1000 instead of propagating.
    return try {
        // Use the response body to parse the error data.
        val errorBody = okHttpResponse.body.string()

        // An empty body takes the status-only path; a blank but non-empty body still goes to the
        // parser.
        if (errorBody.isEmpty()) {
            // Without an error body, rely on the HTTP code alone.
            em.d_2.v(em.b_2.NO_ERROR_BODY, statusCode, null, 4)
        } else {
            // When the body cannot be parsed, a placeholder with -1 codes and empty fields is
            // built and its b is set to the raw body, so the raw text still becomes the start of
            // the message.
            val apiError = try {
                (this as rm.a_2).a(Im.Q_2::class.java, errorBody) as Im.Q_2
            } catch (e: Throwable) {
                // Because the placeholder's e is empty and its f is an empty list, both optional
                // suffixes below are left out and the message is exactly the raw body.
                Im.Q_2(-1, "", -1, emptyMap<Any, Any>(), "", emptyList<Any>()).also { it.b = errorBody }
            }
            // Each suffix is added only when its field has content; for example, b "Bad token"
            // with a blank e and an empty f gives the message "Bad token" with no extra lines.
            val detail =
                if (apiError.e.isNotBlank()) "\nMore information available at ${apiError.e}" else ""
            val details =
                if (apiError.f.isNotEmpty()) "\nError details: ${apiError.f}" else ""
            // The message joins b, the optional e line and the optional f line in that order, each
            // suffix starting with a newline.
            val message = "${apiError.b}${detail}${details}"
            // The parsed a is passed first and the HTTP status second, so the result keeps both
            // the body's code and the transport code.
            Gp.b_2(apiError.a, statusCode, message, null)
        }
    } catch (exception: Throwable) {
        // Reading the error failed, report a network failure carrying the cause.
        StreamLog.e("Chat:ChatParser", exception) { "[toError] failed" }
        // Code 1000 marks a failure to read or parse the error response itself; the original
        // exception is kept as the cause.
        Gp.b_2(1000, statusCode, "Response is failed. See cause", exception)
    }
}

/**
 * Wraps parsing of raw into clazz so callers get a value instead of an exception: success goes
 * into Gp.f_2, and any throwable into Gp.e_2 with a message naming the class and the raw text.
 */
fun qm.a_2.fromJsonOrError(
    raw: String,
    clazz: Class<*>,
): Gp.g_2 =
    try {
        // The parser result is returned as produced by rm.a_2.a, with no cast to clazz.
        Gp.f_2((this as rm.a_2).a(clazz, raw))
    } catch (e: Throwable) {
        Gp.e_2(Gp.c_2("fromJsonOrError error parsing of $clazz into $raw", e))
    }

/**
 * Returns the check's description only when b rejects the descriptor, and null when b accepts it.
 */
fun Check.descriptionIfVisible(functionDescriptor: FunctionDescriptor): String? {
    return if (!b(functionDescriptor)) description else null
}

/**
 * True only when the parser sits on a start tag with exactly this name; the comparison is
 * case-sensitive.
 */
@Throws(XmlPullParserException::class)
fun XmlPullParser.isStartTagNamed(name: String): Boolean {
    return eventType == XmlPullParser.START_TAG && this.name == name
}

/**
 * The end-tag counterpart of isStartTagNamed, with the same exact, case-sensitive name match.
 */
@Throws(XmlPullParserException::class)
fun XmlPullParser.isEndTagNamed(name: String): Boolean {
    return eventType == XmlPullParser.END_TAG && this.name == name
}

/**
 * Scans attributes by index and returns the value of the first one whose name matches, or null if
 * none does. Under the XmlPullParser contract attributeCount is -1 when the parser is not on a
 * start tag, which makes the range empty and the result null.
 */
fun XmlPullParser.getAttributeValueByName(name: String): String? =
    (0 until attributeCount).find { getAttributeName(it) == name }?.let { getAttributeValue(it) }

/**
 * Applies builder to a fresh NavArgumentBuilder and pairs the built argument with name; being
 * inline, the builder lambda is not allocated as an object.
 */
inline fun navArgument(
    name: String,
    builder: NavArgumentBuilder.() -> Unit,
): NamedNavArgument {
    return NamedNavArgument(name, NavArgumentBuilder().apply(builder).build())
}

/**
 * Registers a composable destination for a typed route: the builder gets the graph's
 * ComposeNavigator, deep links are added, transitions are set, and only then is the builder handed
 * to destination().
 */
fun NavGraphBuilder.addComposableDestination(
    route: KClass<*>,
    typeMap: Map<KType, NavType<*>>,
    deepLinks: List<NavDeepLink>,
    enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?,
    exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    // The navigator is looked up from the graph's provider; this call depends on a
    // ComposeNavigator having been registered there.
    val destinationBuilder = ComposeNavigatorDestinationBuilder(
        provider.getNavigator(ComposeNavigator::class.java),
        route,
        typeMap,
        content,
    )
    // Deep links are added in list order, before the destination is built, so all of them are
    // present in the registered destination.
    deepLinks.forEach { destinationBuilder.deepLink(it) }
    destinationBuilder.enterTransition = enterTransition
    destinationBuilder.exitTransition = exitTransition
    // Called last, because the builder is turned into the destination here; settings applied
    // afterwards would not take effect.
    destination(destinationBuilder)
}

/**
 * Dialog counterpart of addComposableDestination: uses the DialogNavigator, takes dialog
 * properties and sets no transitions.
 */
fun NavGraphBuilder.addDialogDestination(
    route: KClass<*>,
    typeMap: Map<KType, NavType<*>>,
    deepLinks: List<NavDeepLink>,
    dialogProperties: DialogProperties,
    content: @Composable (NavBackStackEntry) -> Unit,
) {
    // The dialog properties are passed at construction, so they are fixed for this destination.
    val destinationBuilder = DialogNavigatorDestinationBuilder(
        provider.getNavigator(DialogNavigator::class.java),
        route,
        typeMap,
        dialogProperties,
        content,
    )
    // As in the composable variant, deep links must be added before destination() builds the
    // destination.
    deepLinks.forEach { destinationBuilder.deepLink(it) }
    destination(destinationBuilder)
}

/**
 * Returns whether the given input starts with a RIFF/RF64 header of form type WAVE.
 */
@Throws(
    AssetDataSource.AssetDataSourceException::class,
    ContentDataSource.ContentDataSourceException::class,
    FileDataSource.FileDataSourceException::class,
    HttpDataSource.HttpDataSourceException::class,
    RawResourceDataSource.RawResourceDataSourceException::class,
    UdpDataSource.UdpDataSourceException::class,
    EOFException::class,
    InterruptedIOException::class
)
/**
 * Reads the first chunk header and then four more bytes; both the container id and the form type
 * must match for a true result.
 */
fun isWavFile(input: M3.l): Boolean {
    // The 8-byte buffer is reused for the form-type read below.
    val chunkHeaderData = ParsableByteArray(8)
    // Hf.p_2.b reads the first chunk header; only its a field is checked here.
    val chunkId = Hf.p_2.b(input, chunkHeaderData).a
    // "RIFF" and "RF64"
    if (chunkId != 1380533830 && chunkId != 1380333108) {
        // Any other container id returns false without reading further and without a log message.
        return false
    }
    // Four bytes are read into the start of the shared buffer, which is then reset to position 0
    // so g() reads exactly those bytes.
    input.c(chunkHeaderData.a, 0, 4, false)
    chunkHeaderData.F(0)
    val formType = chunkHeaderData.g()
    if (formType != 1463899717) { // "WAVE"
        // A RIFF or RF64 container with another form type is logged with the numeric value before
        // returning false.
        u3.k_2.j(
            TAG,
            "Unsupported form type: $formType"
        )
        return false
    }
    return true
}

/**
 * Passes each entry of values.a() to body as a String key and a List value; an entry whose key is
 * not a String or whose value is not a List throws ClassCastException when cast, and any entries
 * after it are never reached.
 */
fun forEachEntry(values: oq.m, body: (String, List<*>) -> Unit) {
    val iterator = values.a().iterator()

    while (iterator.hasNext()) {
        val entry = iterator.next() as Map.Entry<*, *>
        val key = entry.key
        val value = entry.value as List<*>
        body(key as String, value)
    }
}

/**
 * Skips chunks until the one with the given id and returns its header.
 */
@Throws(
    ParserException::class,
    AssetDataSource.AssetDataSourceException::class,
    ContentDataSource.ContentDataSourceException::class,
    FileDataSource.FileDataSourceException::class,
    HttpDataSource.HttpDataSourceException::class,
    RawResourceDataSource.RawResourceDataSourceException::class,
    UdpDataSource.UdpDataSourceException::class,
    EOFException::class,
    InterruptedIOException::class
)
/**
 * Reads headers one after another until one's a field equals id and returns that header. Headers
 * that do not match are logged and passed over, so a missing chunk makes the loop run until a read
 * fails.
 */
fun skipToChunk(id: Int, input: M3.l, chunkHeaderData: ParsableByteArray): Hf.p_2 {
    var chunkHeader: Hf.p_2 = Hf.p_2.b(input, chunkHeaderData)
    while (chunkHeader.a != id) {
        // Each chunk that does not match is logged with its id before it is skipped.
        y0_2.l(chunkHeader.a, "Ignoring unknown WAV chunk: ", TAG)
        // The skip amount is 8 bytes plus the chunk size; for example, a chunk of size 100 gives
        // 108.
        var bytesToSkip: Long = 8L + chunkHeader.b
        // Odd sizes add the pad byte, so size 5 gives 14 instead of 13.
        if (chunkHeader.b % 2L != 0L) {
            // An odd-sized chunk is followed by a pad byte.
            bytesToSkip = 9L + chunkHeader.b
        }
        // The amount must fit an Int for the call below; a chunk whose skip exceeds Int.MAX_VALUE
        // raises a ParserException naming its id instead of overflowing.
        if (bytesToSkip > Int.MAX_VALUE) {
            throw ParserException.b("Chunk is too large (~2GB+) to skip; id: " + chunkHeader.a)
        }
        // The shared buffer is reused for each new header, so the header returned here was read
        // into it last.
        input.i(bytesToSkip.toInt())
        chunkHeader = Hf.p_2.b(input, chunkHeaderData)
    }
    return chunkHeader
}

/**
 * Reads the start position and the size of the 'data' chunk.
 */
@Throws(
    ParserException::class,
    AssetDataSource.AssetDataSourceException::class,
    ContentDataSource.ContentDataSourceException::class,
    FileDataSource.FileDataSourceException::class,
    HttpDataSource.HttpDataSourceException::class,
    RawResourceDataSource.RawResourceDataSourceException::class,
    UdpDataSource.UdpDataSourceException::class,
    EOFException::class,
    InterruptedIOException::class
)
/**
 * Sets input.f to 0, searches for the data chunk through skipToChunk, then calls input.i(8) and
 * returns input.d with that header's b field.
 */
fun readDataChunkStart(input: M3.l): Pair<Long, Long> {
    input.f = 0

    // "data"
    val chunkHeader = skipToChunk(1684108385, input, ParsableByteArray(8))
    input.i(8)
    // The pair's first value is input.d, read after input.i(8), and its second is the chunk
    // header's b field.
    return Pair.create(
        input.d,
        chunkHeader.b
    )
}

/**
 * Reads the 64-bit data size of a "ds64" chunk. Returns `-1` if the next chunk is not one.
 */
@Throws(
    AssetDataSource.AssetDataSourceException::class,
    ContentDataSource.ContentDataSourceException::class,
    FileDataSource.FileDataSourceException::class,
    HttpDataSource.HttpDataSourceException::class,
    RawResourceDataSource.RawResourceDataSourceException::class,
    UdpDataSource.UdpDataSourceException::class,
    EOFException::class,
    InterruptedIOException::class
)
/**
 * Reads a single header and gives up at once if it is not ds64; no other chunk is skipped or
 * searched.
 */
fun readDataChunkSize(input: M3.l): Long {
    val chunkHeaderData = ParsableByteArray(8)
    val chunkHeader = Hf.p_2.b(input, chunkHeaderData)
    if (chunkHeader.a != 1685272116) { // "ds64"
        // On the early return input.f is set to 0, as readDataChunkStart also does before it
        // searches.
        input.f = 0
        return -1L
    }
    // The order matters: input.k(8, false) runs first, then the buffer is reset and 8 bytes are
    // read into it, so j() reads those bytes.
    input.k(8, false)

    chunkHeaderData.F(0)
    input.c(chunkHeaderData.a, 0, 8, false)
    val dataSize: Long = chunkHeaderData.j()
    // The final skip is the ds64 chunk size plus 8; the size is narrowed with toInt() here, with
    // no range check as in skipToChunk.
    input.i(chunkHeader.b.toInt() + 8)
    return dataSize
}

/**
 * Reads the "fmt " chunk into a format description.
 */
@Throws(
    ParserException::class,
    AssetDataSource.AssetDataSourceException::class,
    ContentDataSource.ContentDataSourceException::class,
    FileDataSource.FileDataSourceException::class,
    HttpDataSource.HttpDataSourceException::class,
    RawResourceDataSource.RawResourceDataSourceException::class,
    UdpDataSource.UdpDataSourceException::class,
    EOFException::class,
    InterruptedIOException::class
)
/**
 * Finds the fmt chunk, reads its first 16 bytes into fixed fields and any remaining chunk bytes
 * into extra data, then builds M3.b_2 from them in the order they were read.
 */
fun readFormatChunk(input: M3.l): M3.b_2 {
    // The 16-byte buffer serves both as the header buffer for skipToChunk and as the buffer for
    // the fixed fields.
    val fmtHeaderData = ParsableByteArray(16)
    // "fmt "
    val chunkSize = skipToChunk(1718449184, input, fmtHeaderData).b
    // The chunk size is checked against 16 before the 16 fixed bytes are read.
    u3.k_2.f(chunkSize >= 16L)
    input.c(fmtHeaderData.a, 0, 16, false)
    // The buffer is reset so the field reads start at its first byte.
    fmtHeaderData.F(0)
    val formatTag: Int = fmtHeaderData.m()
    val numChannels: Int = fmtHeaderData.m()
    // Fields are read in a fixed order from the buffer, so this sequence must not be reordered.
    val sampleRateHz: Int = fmtHeaderData.l()
    // Average bytes per second, not used.
    fmtHeaderData.l()
    val blockAlignment: Int = fmtHeaderData.m()
    val bitsPerSample: Int = fmtHeaderData.m()
    // Whatever follows the fixed 16 bytes becomes extra data; for example, a chunk size of 18
    // leaves 2 extra bytes, and exactly 16 leaves none.
    val remainingChunkSize = chunkSize.toInt() - 16
    val extraData =
        if (remainingChunkSize > 0) {
            // A new array sized to the remainder receives those bytes directly from the input.
            val bytes = ByteArray(remainingChunkSize)
            input.c(bytes, 0, remainingChunkSize, false)
            bytes
        } else {
            // With no remainder, u3.w_2.f is used instead of allocating an array.
            u3.w_2.f
        }
    // Skips by the difference between input.d() and input.d, narrowed to Int.
    input.i((input.d() - input.d).toInt())
    return M3.b_2(
        formatTag,
        numChannels,
        sampleRateHz,
        blockAlignment,
        bitsPerSample,
        extraData
    )
}

/**
 * Writes the whole channel into the file at [path]. The system file system is written through a
 * [RandomAccessFile]; any other one through a buffered sink.
 */
suspend fun ByteReadChannel.copyToFile(fileSystem: tt.o_2, path: tt.C) {
    // The file system tt.o_2.a takes the RandomAccessFile branch; any other file system is written
    // through the buffered sink below.
    if (fileSystem === tt.o_2.a) {
        // Mode "rw" opens the file for writing and creates it if it does not exist; use closes the
        // file even when copying throws.
        RandomAccessFile(path.f(), "rw").use { file ->
            io.ktor.utils.io.F_2.a(this, file.channel, Long.MAX_VALUE)
        }
        return
    }
    // The sink is built from fileSystem.B(path, false) wrapped by tt.b_2.b.
    val sink = tt.b_2.b(fileSystem.B(path, false))
    // Errors are collected instead of thrown at once, so the sink is always closed after the copy,
    // whether it succeeded or not.
    var thrown: Throwable? = null
    var result: Long? = null
    try {
        result = io.ktor.utils.io.F_2.a(this, sink, Long.MAX_VALUE)
    } catch (t: Throwable) {
        thrown = t
    }
    try {
        sink.close()
    } catch (t: Throwable) {
        // A close failure after a copy failure is attached as suppressed, so the copy error stays
        // the one thrown; a close failure alone becomes the thrown error.
        if (thrown == null) thrown = t else thrown.addSuppressed(t)
    }
    // The collected error is rethrown only after close has been attempted.
    if (thrown != null) throw thrown
    result!!
}

@Throws(JsonParseException::class)
fun parseOs(jsonObject: JsonObject): Os {
    // IllegalStateException, NumberFormatException and NullPointerException raised while reading
    // members are all rethrown as JsonParseException with the same message and the original as
    // cause.
    try {
        val build = jsonObject.r("build")?.j()
        val name = jsonObject.r("name")?.j()
        val version = jsonObject.r("version")?.j()
        return Os(build, name, version)
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type Os", e)
    } catch (e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type Os", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type Os", e)
    }
}

/**
 * Builds a ChatEntry for a proactive session: id 0, the given personality id, source Proactive,
 * the creation time taken from the clock, and the receiver string as the twelfth argument.
 */
fun String.newProactiveSession(personalityId: String): ChatEntry {
    // Arguments are positional, so their order must match the ChatEntry constructor.
    return ChatEntry(
        0L,
        personalityId,
        "",
        null,
        true,
        false,
        false,
        ChatEntrySource.Proactive,
        null,
        System.currentTimeMillis(),
        null,
        this,
        null,
        false,
        false,
        null,
        null,
        null,
        null
    )
}

/**
 * Wraps the default top app bar colors: the caller sets the container color, and the scrolled
 * container defaults to the theme's raised surface.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun topBarColors(
    containerColor: Color,
    scrolledContainerColor: Color = AppTheme.colors.surface.raised,
): TopAppBarColors =
    TopAppBarDefaults.topAppBarColors(
        containerColor = containerColor,
        scrolledContainerColor = scrolledContainerColor,
        navigationIconContentColor = AppTheme.colors.text.primary,
        titleContentColor = AppTheme.colors.text.primary,
    )

/**
 * Throws the error for a null argument of the graph traversal helpers; [index] tells the
 * parameter and the method.
 */
fun reportNullArgument(index: Int): Nothing {
    // Each index encodes both the parameter and the method; for example, 22 gives "current" of
    // "doDfs", and 4 falls into both else branches and gives "nodes" of "dfs".
    val parameterName = when (index) {
        1, 5, 8, 11, 15, 18, 21, 23 -> "neighbors"
        2, 12, 16, 19, 24 -> "visited"
        3, 6, 13, 25 -> "handler"
        9 -> "predicate"
        10, 14 -> "node"
        22 -> "current"
        else -> "nodes"
    }
    // Indices 1 to 6 and any index not listed map to "dfs".
    val methodName = when (index) {
        7, 8, 9 -> "ifAny"
        10, 11, 12, 13, 14, 15, 16 -> "dfsFromNode"
        17, 18, 19, 20, 21 -> "topologicalOrder"
        22, 23, 24, 25 -> "doDfs"
        else -> "dfs"
    }
    // The message follows the standard not-null argument wording, naming the parameter and the
    // method of the traversal class.
    val message = String.format(
        "Argument for @NotNull parameter '%s' of %s.%s must not be null",
        parameterName,
        "kotlin/reflect/jvm/internal/impl/utils/DFS",
        methodName,
    )
    // Always throws, which lets Kotlin treat the value as non-null after each null check that
    // calls this function.
    throw IllegalArgumentException(message)
}

/**
 * Depth-first traversal from each of [nodes], reporting every node to [handler] once.
 *
 * @return the handler's result.
 */
fun collectReachable(
    nodes: List<*>?,
    neighbors: ys.b_2,
    handler: f9.f_2,
): Any? {
    // Index 4 reports "nodes" of "dfs".
    if (nodes == null) reportNullArgument(4)

    // One visited structure is shared across all start nodes, so a node reachable from two starts
    // is handled once.
    val visited = vd.l(1)

    // Start nodes are visited in list order; a null start node is rejected by visitNode.
    for (node in nodes) {
        visitNode(node, neighbors, visited, handler)
    }

    // handler.F() is called after every start node has been traversed, and its value is returned.
    return handler.F()
}

/**
 * Recursive step: a node already in visited, or one that handler.t rejects, ends this branch;
 * otherwise the neighbors are visited first and handler.k runs afterwards, in post-order. For
 * edges A to B and A to C, with t accepting all, k sees B, C, then A.
 */
fun visitNode(
    node: Any?,
    neighbors: ys.b_2,
    visited: vd.l,
    handler: f9.f_2,
) {
    // A null node, whether a start node or a neighbor, throws through reportNullArgument with
    // index 22.
    if (node == null) reportNullArgument(22)

    // add returns false for a node already present, which also stops cycles; a node rejected by t
    // is still marked visited, so it is not asked again.
    if (!visited.a.add(node) || !handler.t(node)) return

    // Recursion depth grows with the longest unvisited path, so a very long chain can exhaust the
    // stack.
    for (child in neighbors.e(node)) {
        visitNode(child, neighbors, visited, handler)
    }

    // Runs only after every child has been handled.
    handler.k(node)
}

/**
 * Checks nodes and predicate for null and then runs collectReachable with an ys.a_2 handler built
 * from the predicate and a one-element array; the handler's result is returned cast to Boolean?.
 */
fun anyMatch(nodes: List<*>?, neighbors: ys.b_2, predicate: ((Any?) -> Boolean)?): Boolean? {
    if (nodes == null) reportNullArgument(7)
    if (predicate == null) reportNullArgument(9)

    // The one-element array goes to the handler together with the predicate.
    val result = BooleanArray(1)

    return collectReachable(nodes, neighbors, ys.a_2(predicate, result)) as Boolean?
}

// Buttons
@Composable
fun BackButton(
    painter: Painter,
    onBackPressed: () -> Unit,
    modifier: Modifier,
) {
    // The test tag is appended to the caller's modifier, so any modifiers the caller passes come
    // first.
    IconButton(
        onClick = onBackPressed,
        modifier = modifier.testTag("Stream_BackButton"),
        content = {
            Icon(
                painter = painter,
                contentDescription = "back arrow",
            )
        },
    )
}

@Composable
fun ActionButton(
    actionLabel: String,
    tintColor: Color,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The whole box is the click target, not just the text, so the weighted buttons in a row
    // respond across their full area.
    Box(modifier = modifier.clickable(onClick = onClick)) {
        // Labels stay on one line and are cut off with an ellipsis; the test tag includes the
        // label text, so each button gets its own tag.
        Text(
            text = actionLabel,
            modifier = Modifier
                .align(Alignment.Center)
                .testTag("Stream_GiphyButton_$actionLabel"),
            color = tintColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ChatTheme.typography.f,
        )
    }
}

/**
 * Lays out a header row, the message content through f8.c_2.g, a divider and a row of three
 * actions; each action button calls onClick with CancelGiphy, ShuffleGiphy or SendGiphy built from
 * the same message.
 */
@Composable
fun MessageFooterContent(
    message: Message,
    user: User?,
    modifier: Modifier = Modifier,
    onClick: (GiphyAction) -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Header part
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A 24dp image sits before a fixed label and the message text, with 8dp gaps between
            // them.
            Image(
                painter = painterResource(2131231430),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )

            Spacer(Modifier.width(8.dp))

            Text(
                text = stringResource(2132018360),
                color = ChatTheme.colors.a,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ChatTheme.typography.f,
            )

            Spacer(Modifier.width(8.dp))

            // The message text is limited to one line, so a long text ends with an ellipsis
            // instead of growing the 40dp header.
            Text(
                text = message.text,
                color = ChatTheme.colors.c,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ChatTheme.typography.d,
            )
        }

        // f8.c_2.g gets the message and user with two empty callbacks.
        f8.c_2.g(message, user, {}, {})

        // A full-width 1dp line separates the content from the action row.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(ChatTheme.colors.e)
        )

        Row(
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Equal weights split the row into three equal parts, with 1dp vertical dividers
            // between them.
            ActionButton(
                actionLabel = stringResource(2132018357),
                tintColor = ChatTheme.colors.c,
                onClick = { onClick(CancelGiphy(message)) },
                modifier = Modifier.fillMaxHeight().weight(1f),
            )

            Spacer(Modifier.fillMaxHeight().width(1.dp).background(ChatTheme.colors.e))

            ActionButton(
                actionLabel = stringResource(2132018359),
                tintColor = ChatTheme.colors.c,
                onClick = { onClick(ShuffleGiphy(message)) },
                modifier = Modifier.fillMaxHeight().weight(1f),
            )

            Spacer(Modifier.fillMaxHeight().width(1.dp).background(ChatTheme.colors.e))

            // This button uses color l while the other two use c.
            ActionButton(
                actionLabel = stringResource(2132018358),
                tintColor = ChatTheme.colors.l,
                onClick = { onClick(SendGiphy(message)) },
                modifier = Modifier.fillMaxHeight().weight(1f),
            )
        }
    }
}

@Composable
fun MessageReadStatusPending(modifier: Modifier) {
    // The test tag is added after the caller's modifier.
    Icon(
        painter = painterResource(2131231389),
        contentDescription = null,
        modifier = modifier.testTag("Stream_MessageReadStatus_isPending"),
        tint = ChatTheme.colors.c,
    )
}

@Composable
fun MessageReadStatusRead(
    readCount: Int,
    modifier: Modifier,
) {
    // Items are spaced 2dp apart, with 2dp of horizontal padding around the row.
    Row(
        modifier = modifier.padding(horizontal = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The count is shown only when more than one read exists and Nn.i_2.H.current is true; for
        // example, a readCount of 1 shows only the icon.
        if (readCount > 1 && Nn.i_2.H.current) {
            Text(
                text = readCount.toString(),
                modifier = Modifier.testTag("Stream_MessageReadCount"),
                color = ChatTheme.colors.c,
                style = ChatTheme.typography.g,
            )
        }

        // The icon is always shown, tinted with color l, which sets it apart from the sent and
        // pending icons.
        Icon(
            painter = painterResource(2131231479),
            contentDescription = null,
            modifier = Modifier.testTag("Stream_MessageReadStatus_isRead"),
            tint = ChatTheme.colors.l,
        )
    }
}

@Composable
fun MessageReadStatusSent(modifier: Modifier) {
    // Same layout as the pending icon, with a different image and test tag.
    Icon(
        painter = painterResource(2131231480),
        contentDescription = null,
        modifier = modifier.testTag("Stream_MessageReadStatus_isSent"),
        tint = ChatTheme.colors.c,
    )
}

@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    // The animation resource follows the current theme, so switching between dark and light themes
    // changes which animation loads.
    val animationRes = if (AppTheme.isDarkTheme) 2131951624 else 2131951623

    // The value stays null until the composition has loaded, and LottieAnimation draws nothing
    // until then.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(animationRes)).value
    // Int.MAX_VALUE iterations make the animation repeat with no practical end.
    LottieAnimation(
        composition = composition,
        modifier = modifier,
        iterations = Int.MAX_VALUE,
    )
}

@Composable
fun SelectionIndicator(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
    visible: Boolean = true,
) {
    // Selected indicators use the selection outline color for the border, and unselected ones use
    // the accent color.
    val borderColor = if (isSelected) AppTheme.colors.selection.outline else AppTheme.colors.accent.main
    Box(
        modifier = modifier
            .graphicsLayer { alpha = if (visible) 1f else 0f }
            .size(Dimens.X24.size)
            .clip(CircleShape)
            .border(1.dp, borderColor, CircleShape)
            .background(if (isSelected) AppTheme.colors.accent.main else Color.Transparent)
            .tapClickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The check icon appears only in the selected state, white on the accent fill.
        if (isSelected) {
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = "Selected",
                modifier = Modifier.width(Dimens.X12.size),
                tint = Color.White,
            )
        }
    }
}

/**
 * Shows the sync/read status of [message], counting the channel reads that happened after the
 * message was created.
 *
 * [channel] The channel to get the reads from.
 * [message] The message to check for read status.
 * [user] The current user, whose own read is excluded.
 */
@Composable
fun ChannelReadIndicators(
    channel: Channel,
    message: Message,
    user: User?,
) {
    // Reads by the current user are dropped; when user is null, user?.id is null, so only reads
    // with a null user id would be dropped.
    val reads =
        channel.read
            .filter { it.user.id != user?.id }

    // Counts the remaining reads whose lastRead is at or after the message time; reads without a
    // lastRead are skipped. For example, times 10 and 20 plus one null, with a message time of 15,
    // give 1.
    val reachCount = reads.mapNotNull { read -> read.lastRead }.count { lastReadDate ->
        val createdAt = em.d_2.x(message)
            ?: error("a message needs to have a non null value for either createdAt or createdLocallyAt")
        lastReadDate.time >= createdAt.time
    }

    // hasReads is true exactly when the count is above zero.
    MessageSyncStatusIndicator(
        message = message,
        hasReads = reachCount != 0,
        modifier = Modifier,
        reachCount = reachCount,
    )
}

/**
 * Status indicator for the message delivery: read, pending or sent.
 */
@Composable
fun MessageSyncStatusIndicator(
    message: Message,
    hasReads: Boolean,
    modifier: Modifier,
    reachCount: Int,
    messageReadText: @Composable () -> Unit = {
        MessageReadStatusRead(readCount = reachCount, modifier = modifier)
    },
    messagePendingText: @Composable () -> Unit = {
        MessageReadStatusPending(modifier)
    },
    messageIsSentText: @Composable () -> Unit = {
        MessageReadStatusSent(modifier = modifier)
    },
) {
    // Reads win over sync status: a message with reads shows the read indicator whatever its
    // status.
    val syncStatus = message.syncStatus
    // The default slots capture modifier and reachCount, so a caller replacing a slot must pass
    // those values on itself.
    when {
        hasReads -> messageReadText()
        // Both SYNC_NEEDED and AWAITING_ATTACHMENTS show the pending icon.
        syncStatus == SyncStatus.SYNC_NEEDED ||
            syncStatus == SyncStatus.AWAITING_ATTACHMENTS -> messagePendingText()
        // COMPLETED without reads shows the sent icon; any other status draws nothing.
        syncStatus == SyncStatus.COMPLETED -> messageIsSentText()
        else -> {}
    }
}

@Composable
fun RotatedMediaSurface(
    width: Int,
    height: Int,
    transformationInfo: TransformationInfo,
    implementationMode: ImplementationMode,
    coordinateTransformer: CoordinateTransformer,
    onInit: AndroidExternalSurfaceScope.() -> Unit,
) {
    // The layout direction is one of the keys of the remembered measure policy, so a change in
    // direction rebuilds it.
    val layoutDirection = LocalConfiguration.current.layoutDirection
    // The measure policy is remembered on all five inputs, so a new size, transformation,
    // direction or transformer creates a new SurfaceLayoutMeasure.
    val layoutModifier = Modifier.layout(
        remember(width, height, transformationInfo, layoutDirection, coordinateTransformer) {
            SurfaceLayoutMeasure(width, height, transformationInfo, layoutDirection, coordinateTransformer)
        }
    )

    when (implementationMode) {
        // The external surface path gets no transform matrix; only the layout modifier applies.
        ImplementationMode.EXTERNAL -> {
            AndroidExternalSurface(
                modifier = layoutModifier,
                isOpaque = false,
                onInit = onInit,
            )
        }
        else -> {
            // The block is keyed on the configuration, so a configuration change restarts it and
            // the display rotation is read again.
            val rotationDegrees = key(LocalConfiguration.current) {
                // Each of the four rotation constants becomes degrees; any other value throws
                // UnsupportedOperationException.
                when (val rotation = LocalView.current.display.rotation) {
                    android.view.Surface.ROTATION_0 -> 0
                    android.view.Surface.ROTATION_90 -> 90
                    android.view.Surface.ROTATION_180 -> 180
                    android.view.Surface.ROTATION_270 -> 270
                    else -> throw UnsupportedOperationException("Unsupported surface rotation: $rotation")
                }
            }
            // The Compose matrix is remembered and overwritten with setFrom on every
            // recomposition, so no new instance is made per frame.
            val matrix = remember { androidx.compose.ui.graphics.Matrix() }
            val srcRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
            val dstRect = SurfaceGeometry.normalizedRect
            val transform = Matrix()
            // The source rectangle is first mapped to normalizedRect, so the rotation happens in
            // that space instead of in pixels.
            transform.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.FILL)
            // The rotation is the negative of the display rotation; for example, ROTATION_90 gives
            // a rotation of -90 degrees.
            transform.postRotate(-rotationDegrees.toFloat())
            val invertedMatrix = Matrix()
            // The inverse mapping takes the rotated result from normalizedRect back to the source
            // size, so the final matrix is mapping, rotation, then mapping back.
            invertedMatrix.setRectToRect(dstRect, srcRect, Matrix.ScaleToFit.FILL)
            // postConcat applies this mapping after the rotation, which gives the order described
            // above.
            transform.postConcat(invertedMatrix)
            matrix.setFrom(transform)

            AndroidEmbeddedExternalSurface(
                modifier = layoutModifier,
                isOpaque = false,
                transform = matrix,
                onInit = onInit,
            )
        }
    }
}

/**
 * Draws an empty Surface with the chat shape and color as a background; it has no content.
 */
@Composable
fun MessageBodyBackground(
    modifier: Modifier,
) = Surface(
    modifier = modifier.padding(2.dp).fillMaxWidth(),
    shape = ChatTheme.shapes.e,
    color = ChatTheme.colors.g,
) {}

@Composable
fun MediaPreviewItem(
    surfaceRequest: SurfaceRequest,
    modifier: Modifier,
    transformationInfo: TransformationInfo,
    coordinateTransformer: CoordinateTransformer,
    onInit: (SurfaceRequest) -> Unit,
) {
    // The box clips to its bounds, so a surface that is rotated or laid out larger than the box
    // does not draw outside it.
    Box(
        modifier = modifier.clipToBounds().fillMaxSize(),
    ) {
        // Keying on the request discards the previous surface subtree whenever a new request
        // arrives, so a new surface is created and onInit runs for that request.
        key(surfaceRequest) {
            // A request without an implementation mode falls back to EXTERNAL, which uses the
            // untransformed surface.
            val implementationMode = surfaceRequest.implementationMode ?: ImplementationMode.EXTERNAL
            RotatedMediaSurface(
                width = surfaceRequest.width,
                height = surfaceRequest.height,
                transformationInfo = transformationInfo,
                implementationMode = implementationMode,
                coordinateTransformer = coordinateTransformer,
                onInit = { onInit(surfaceRequest) },
            )
        }
    }
}
