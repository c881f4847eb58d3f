/*
 * Gathers chat-app helpers and Compose UI into one companion object whose @JvmStatic functions
 * need no instance. The helpers load Lottie compositions under day/night-aware cache keys and
 * convert personality DTOs, database entities and UI models, storing response styles as Moshi
 * JSON. Others build a byte-chunk table, resolve theme integers and motion easings, set reflection
 * accessibility, parse telemetry JSON, and map colors, characters and log levels. Lottie loading
 * runs from rememberLottieComposition through loadLottieComposition to
 * createLottieCompositionResult, and resolveMotionEasing relies on isFunctionCall and
 * parseControlPoint. The composables draw a channel header and top bar, long-press message
 * actions, poll bubbles, response-style pickers and an invite card. Route composables read a Hilt
 * view model's store state and turn its one-off events into navigation, snackbars or sharing.
 */
package app.chat3

import android.animation.TimeInterpolator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Path
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.work.D_2
import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.WorkGenerationalId
import apptheme.AppTheme
import buttons.AppButton
import channelui.ChannelAvatar
import channelui.NetworkLoadingIndicator
import channelvm.MessageListViewModel
import chatitem.MessageItemActions
import chatitem.MessageItemContent
import chatitem.MessageItemModel
import chatmode.ChatMode
import chattheme.ChatUiTheme
import clicks.noRippleClickable
import co.landero.luzia.core.navigation.usersession.UserSessionRoute
import co.landero.luzia.features.personality.data.models.PersonalityDTO
import co.landero.luzia.features.personality.data.models.ResponseStyleDTO
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import com.airbnb.lottie.compose.LottieCompositionResultImpl
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import commonui.VoterAvatars
import commonui.parseErrorJson
import app.database.query.PersonalityEntity
import devices.parseDeviceJson
import dimens.Corners
import dimens.Spacing
import extractor.ChunkTable
import app.resource.PlainUrl
import app.resource.ResourceId
import images.NetworkImage
import invite.StreamInviteViewActions
import invite.StreamInviteViewEvents
import invite.StreamInviteViewModel
import valbenex.ValbeNexViewState
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.ConnectionState
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Option
import io.getstream.chat.android.models.Poll
import io.getstream.chat.android.models.User
import io.getstream.chat.android.models.Vote
import io.getstream.chat.android.models.VotingVisibility
import java.lang.reflect.AccessibleObject
import java.util.Locale
import java.util.logging.Level
import java.util.logging.LogRecord
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.KCallable
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.KPropertyImpl
import kotlin.reflect.jvm.internal.asKCallableImpl
import kotlin.reflect.jvm.javaConstructor
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaGetter
import kotlin.reflect.jvm.javaMethod
import kotlin.reflect.jvm.javaSetter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import lottieassets.loadFontAssets
import lottieassets.loadImageAssets
import menuitems.buildMessageActions
import messageitems.isDeletedMessage
import messages.isErrorOrFailed
import messagestate.GroupPosition
import messagestate.MessageItemState
import messagestate.PollSelectionType
import modifiers.clickableIf
import paths.PathParsing
import personality.PersonalityModel
import personality.ResponseStyle
import polls.PollOptionDialogTitle
import polls.pollItems
import popup.MessageActionsMenu
import presence.OnlineStatusFormatter
import user.profile.Pronouns
import responses.ResponseStyleItem
import responses.ResponseStylesTopBar
import responses.ResponseStylesViewActions
import responses.ResponseStylesViewEvents
import app.navigation.retry.ResponseStylesViewModel
import app.navigation.retry.ResponseStylesViewState
import responses.responseStyleItems
import selection.RadioSelector
import sharing.LocalShareHandler
import signup.SignupModal
import snackbar.LocalSnackbarController
import sources.SourceNode
import telemetry.Telemetry
import textprovider.TextProvider
import texts.AppText
import tracking.TrackScreen
import transitions.TransitionResult
import transitions.TransitionSpec
import util.FlowHelpers

abstract class ChannelComposables {
    abstract fun setSpacing(firstSpacing: Int)

    abstract fun setTypefaceStyle(style: Typeface, boolean: Boolean)

    abstract fun createTransition(
        source: SourceNode,
        spec: TransitionSpec
    ): TransitionResult

    companion object {
        /**
         * Maps a composition spec to a LottieTask from LottieCompositionFactory and rewrites only
         * the library's default cache key. A raw resource gets a key that includes the current
         * night-mode bit, so the day and night variants of one resource are cached apart: resId 42
         * becomes "rawRes_night_42" at night and "rawRes_day_42" by day. An asset gets "asset_"
         * plus its name. Any key the caller supplies is passed through unchanged.
         */
        @JvmStatic
        fun createLottieCompositionResult(
            myContext: Context,
            parameterHandler: LottieCompositionSpec,
            taskKey: String
        ): LottieTask<LottieComposition> {
            // Only RawRes and Asset specs are handled. Any other spec subtype reaches the else
            // branch and throws NoWhenBranchMatchedException.
            return when (parameterHandler) {
                is LottieCompositionSpec.RawRes -> if (taskKey == "__LottieInternalDefaultCacheKey__") {
                    // uiMode is masked with UI_MODE_NIGHT_MASK so the other bits packed into
                    // uiMode, such as the UI type, don't affect the night comparison.
                    val isNight = (myContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                        Configuration.UI_MODE_NIGHT_YES
                    val cacheKey = "rawRes" + (if (isNight) "_night_" else "_day_") + parameterHandler.resId
                    LottieCompositionFactory.fromRawRes(myContext, parameterHandler.resId, cacheKey)
                } else {
                    LottieCompositionFactory.fromRawRes(myContext, parameterHandler.resId, taskKey)
                }

                is LottieCompositionSpec.Asset -> if (taskKey == "__LottieInternalDefaultCacheKey__") {
                    val cacheKey = "asset_" + parameterHandler.assetName
                    LottieCompositionFactory.fromAsset(myContext, parameterHandler.assetName, cacheKey)
                } else {
                    LottieCompositionFactory.fromAsset(myContext, parameterHandler.assetName, taskKey)
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Gets the task for the spec and suspends until the task reports success or failure. It
         * then loads the image and font assets that the composition declares. The failure listener
         * resumes with the exception, so the task's error is rethrown to the caller at the
         * suspension point. Each asset step runs on Dispatchers.IO and is skipped when the
         * composition lists no images or no fonts. The folder and extension arguments are passed
         * to the loaders as given, nulls included.
         */
        @JvmStatic
        suspend fun loadLottieComposition(
            context: Context,
            spec: LottieCompositionSpec,
            imageAssetsFolder: String?,
            fontAssetsFolder: String?,
            fontFileExtension: String?,
            cacheKey: String
        ): LottieComposition {
            val task = createLottieCompositionResult(context, spec, cacheKey)
            // Whichever listener fires first resumes the continuation. If the coroutine is
            // cancelled before that, suspendCancellableCoroutine throws CancellationException, and
            // a later resume from the task is ignored by the cancelled continuation.
            val composition = suspendCancellableCoroutine<LottieComposition> { continuation ->
                task.addListener { continuation.resume(it) }
                task.addFailureListener { continuation.resumeWithException(it) }
            }
            // Images are loaded before fonts, and each withContext call finishes before the next
            // step starts. The returned composition has therefore gone through both loaders before
            // the caller gets it.
            if (composition.images.isNotEmpty()) {
                withContext(Dispatchers.IO) {
                    loadImageAssets(composition, context, imageAssetsFolder)
                }
            }
            if (composition.fonts.isNotEmpty()) {
                withContext(Dispatchers.IO) {
                    loadFontAssets(composition, context, fontAssetsFolder, fontFileExtension)
                }
            }
            return composition
        }

        /**
         * Returns a result holder that starts incomplete and is completed from a LaunchedEffect.
         * Both the holder and the effect are keyed on spec: a new spec gets a fresh holder and
         * restarts loading, while recompositions with the same spec reuse both. The call always
         * uses the library's default cache key, which createLottieCompositionResult replaces with
         * its day/night or asset key.
         */
        @Composable
        @JvmStatic
        fun rememberLottieComposition(spec: LottieCompositionSpec): LottieCompositionResultImpl {
            // The retry callback always answers false, so the load loop below makes at most one
            // attempt.
            val onRetry: suspend (failCount: Int, previousException: Throwable) -> Boolean = { _, _ -> false }
            val context = LocalContext.current
            val result by remember(spec) { mutableStateOf(LottieCompositionResultImpl()) }
            // Creating the task inside remember starts the factory load during composition, before
            // the effect runs. The effect later asks for the same spec with the same default key,
            // which maps to the same rewritten factory key.
            remember(spec, "__LottieInternalDefaultCacheKey__") {
                createLottieCompositionResult(context, spec, "__LottieInternalDefaultCacheKey__")
            }
            LaunchedEffect(spec, "__LottieInternalDefaultCacheKey__") {
                var exception: Throwable? = null
                var failedCount = 0
                // Trace: on the first pass failedCount is 0, so onRetry is not consulted and
                // exception!! is never evaluated. A success completes the result and ends the
                // loop. A failure sets exception and makes failedCount 1, so the !! has a value.
                // onRetry then returns false and the loop stops.
                while (!result.isComplete && (failedCount == 0 || onRetry(failedCount, exception!!))) {
                    try {
                        val composition = loadLottieComposition(
                            context,
                            spec,
                            null,
                            null,
                            ".ttf",
                            "__LottieInternalDefaultCacheKey__"
                        )
                        result.complete(composition)
                    } catch (e: Throwable) {
                        exception = e
                        failedCount++
                    }
                }
                // The result is still incomplete here only after a failed attempt. Handing it the
                // stored exception lets observers see a failed state instead of waiting
                // indefinitely.
                if (!result.isComplete && exception != null) {
                    result.completeExceptionally(exception)
                }
            }
            return result
        }

        /**
         * Converts a personality DTO into a database entity. The one fixed id compared below gets
         * sortIndex -1 whatever index is passed in; every other personality keeps the given
         * sortIndex. Response styles are stored as a JSON string written by a Moshi adapter for
         * List<ResponseStyleDTO>. A null list stays null, and a JsonEncodingException is logged at
         * debug level and stored as null. isLannoTor is always true, and pronouns are stored as
         * their value.
         */
        @JvmStatic
        fun PersonalityDTO.toPersonalityModel(
            sortIndex: Int,
            moshi: Moshi
        ): PersonalityEntity {
            val personalityId = id
            val finalSortIndex = if (personalityId == "LuzIA") -1 else sortIndex
            val stringifiedStyles = responseStyles?.let {
                try {
                    // Types.newParameterizedType keeps the element type that
                    // List<ResponseStyleDTO> loses at runtime, so the adapter knows how to write
                    // each element instead of treating the list as raw.
                    val adapter: JsonAdapter<List<ResponseStyleDTO>> = moshi.adapter(
                        Types.newParameterizedType(List::class.java, ResponseStyleDTO::class.java)
                    )
                    adapter.toJson(it)
                } catch (e: JsonEncodingException) {
                    Log.d("LuziaApp", "Malformed JSON: ${e.message}")
                    null
                }
            }
            return PersonalityEntity(
                personalityId = personalityId,
                name = name,
                description = description,
                thumbnail = thumbnailURI,
                tag = tag,
                tagDescription = tagDescription,
                welcomeMessage = welcomeMessage,
                sortIndex = finalSortIndex,
                isLannoTor = true,
                iceBreakers = iceBreakers,
                pronouns = pronouns?.value,
                backgroundURL = backgroundURL,
                responseStyles = stringifiedStyles,
            )
        }

        /**
         * Builds the UI model from a stored entity and reverses the JSON storage of response
         * styles. The fixed id gets a bundled drawable icon; any other personality gets its
         * thumbnail URL. Field routing: the model's description is the entity's description. Its
         * welcomeMessage is the local value from orDefaultName, which is the stored welcome
         * message or, when that is null, a formatted string built from the name.
         */
        @JvmStatic
        fun PersonalityEntity.toPersonalityUiModel(
            textProvider: TextProvider,
            moshi: Moshi
        ): PersonalityModel {
            val icon = if (personalityId == "LuzIA") {
                ResourceId(resource = R.drawable.ic_thunderbolt)
            } else {
                PlainUrl(url = thumbnail)
            }
            val description = orDefaultName(
                defaultName = welcomeMessage,
                name = name,
                textProvider = textProvider
            )
            // Pronouns are looked up from the stored value. What a null or unknown value maps to
            // depends on findByValue.
            val pronouns = Pronouns.findByValue(this.pronouns)
            // A null column, or JSON that parses to null, gives an empty list. Malformed JSON
            // makes Moshi throw JsonEncodingException, which is logged and also gives an empty
            // list. Other Moshi errors are not caught and propagate, for example JsonDataException
            // for well-formed JSON of the wrong shape.
            val responseStyles = this.responseStyles?.let {
                try {
                    val adapter: JsonAdapter<List<ResponseStyleDTO>> = moshi.adapter(
                        Types.newParameterizedType(List::class.java, ResponseStyleDTO::class.java)
                    )
                    (adapter.fromJson(it) ?: emptyList()).map { dto ->
                        ResponseStyle(dto.id, dto.name, dto.description, dto.isSelected)
                    }
                } catch (e: JsonEncodingException) {
                    Log.d("LuziaApp", "Malformed JSON: ${e.message}")
                    emptyList()
                }
            } ?: emptyList()

            return PersonalityModel(
                id = personalityId,
                name = name,
                description = this.description,
                icon = icon,
                tag = tag,
                tagDescription = tagDescription,
                welcomeMessage = description,
                iceBreakers = iceBreakers,
                pronouns = pronouns,
                backgroundURL = backgroundURL,
                responseStyles = responseStyles,
            )
        }

        // Splits runs of equally sized samples into chunks of at most 8192 bytes each.
        @JvmStatic
        fun buildChunkTable(parseBytes: Int, bytesRequest: LongArray, noteCount: IntArray, resolvedChunkKey: Long): ChunkTable {
            // maxBytesPerChunk holds a sample count, not bytes: 8192 divided by the per-sample
            // size parseBytes, truncated. parseBytes must be between 1 and 8192, and 0 throws
            // ArithmeticException on this division. Example: parseBytes 4 gives 2048 samples per
            // chunk, and parseBytes 3 gives 2730 samples, which is 8190 bytes.
            val maxBytesPerChunk = 8192 / parseBytes
            // This first pass only counts chunks so the four arrays can be allocated at their
            // exact size. The fill loop below must produce the same count per run: one chunk per
            // full group of maxBytesPerChunk samples, plus one for any remainder.
            var totalChunks = 0
            for (count in noteCount) {
                totalChunks += FlowHelpers.divideCeil(count, maxBytesPerChunk)
            }
            val chunkOffsets = LongArray(totalChunks)
            val chunkLengths = IntArray(totalChunks)
            val chunksToSeqNo = LongArray(totalChunks)
            val chunkInfos = IntArray(totalChunks)
            // przesuniecieWBrach counts the samples emitted so far across all runs. Multiplied by
            // resolvedChunkKey, it gives each chunk's value in chunksToSeqNo and, at the end, the
            // table's total. The multiplication is done in Long because resolvedChunkKey is Long.
            var przesuniecieWBrach = 0
            var b = 0
            // Despite its name, sumOfChunkLengths keeps the largest single chunk length through
            // Math.max, not a sum.
            var sumOfChunkLengths = 0
            var i = 0
            // Trace with parseBytes 4, one run of 5000 samples at offset 1000 and key 10. Chunk 0
            // has 2048 samples, offset 1000, length 8192, seq 0. Chunk 1 has 2048 samples, offset
            // 9192, length 8192, seq 20480. Chunk 2 has 904 samples, offset 17384, length 3616,
            // seq 40960. The largest length is 8192, and the final value is 10 × 5000 = 50000.
            while (i < noteCount.size) {
                var k = noteCount[i]
                // Each run starts at its own byte offset from bytesRequest. Within a run the
                // chunks are contiguous, each starting where the previous chunk's bytes end.
                var chunkOffset = bytesRequest[i]
                while (k > 0) {
                    val m = Math.min(maxBytesPerChunk, k)
                    chunkOffsets[b] = chunkOffset
                    chunkLengths[b] = parseBytes * m
                    sumOfChunkLengths = Math.max(sumOfChunkLengths, chunkLengths[b])
                    chunksToSeqNo[b] = przesuniecieWBrach * resolvedChunkKey
                    // Every chunk gets the same info value, 1.
                    chunkInfos[b] = 1
                    chunkOffset += chunkLengths[b].toLong()
                    przesuniecieWBrach += m
                    k -= m
                    b++
                }
                i++
            }
            // The last argument is the total sample count times resolvedChunkKey, taken after
            // every run has been consumed. The Int counter is widened to Long for the product.
            return ChunkTable(
                chunkOffsets,
                chunkLengths,
                sumOfChunkLengths,
                chunksToSeqNo,
                chunkInfos,
                resolvedChunkKey * przesuniecieWBrach
            )
        }

        /**
         * Returns the attribute's data only when it resolves to a decimal integer (TYPE_INT_DEC).
         * A null lookup result, or any other type such as a hex integer, a boolean or a dimension,
         * falls back to default.
         */
        @JvmStatic
        fun resolveIntAttribute(
            context: Context,
            resId: Int,
            default: Int
        ): Int {
            val typedValue = CommonFunctions.resolveTypedValue(context, resId)
            if (typedValue != null && typedValue.type == TypedValue.TYPE_INT_DEC) {
                return typedValue.data
            }
            return default
        }

        /**
         * Turns a motion easing theme attribute into an interpolator. An attribute missing from
         * the theme returns defaultVal, and a resolved value that is not a string throws
         * IllegalArgumentException. A string of the form cubic-bezier(x1,y1,x2,y2) becomes a
         * four-point PathInterpolator, and a path(...) string becomes a PathInterpolator over the
         * parsed SVG path. Any other string is treated as an interpolator resource and loaded by
         * its resource id.
         */
        @JvmStatic
        fun resolveMotionEasing(
            context: Context,
            easingResourceId: Int,
            defaultVal: Interpolator
        ): TimeInterpolator {
            val themeAttribute = TypedValue()
            // With resolveRefs set to true, references are followed. An @interpolator reference
            // therefore arrives as TYPE_STRING, holding the resource's file path along with its
            // resourceId, which the fallback branch loads.
            val foundAttribute =
                context.theme.resolveAttribute(easingResourceId, themeAttribute, true)
            if (!foundAttribute) {
                return defaultVal
            }
            require(themeAttribute.type == TypedValue.TYPE_STRING) {
                "Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes."
            }
            var easing = themeAttribute.string.toString()
            if (!isFunctionCall(easing, "cubic-bezier") && !isFunctionCall(easing, "path")) {
                // Not a string easing function, so the attribute points to an interpolator resource.
                return AnimationUtils.loadInterpolator(context, themeAttribute.resourceId)
            }

            if (isFunctionCall(easing, "cubic-bezier")) {
                val specsString = easing.substring(
                    "cubic-bezier(".length,
                    easing.length - 1
                )
                // Example: "cubic-bezier(0.2, 0, 0, 1)" is stripped to "0.2, 0, 0, 1" and split
                // into four strings. The leading spaces are harmless because JVM float parsing
                // trims whitespace. dropLastWhile removes trailing empty pieces, so a trailing
                // comma still yields four points, while three or five values fail the require.
                val points = specsString.split(",".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
                require(points.size == 4) {
                    "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + points.size
                }
                // parseControlPoint enforces the 0 to 1 range on all four values, on the x and y
                // coordinates alike.
                val x1 = parseControlPoint(points, 0)
                val y1 = parseControlPoint(points, 1)
                val x2 = parseControlPoint(points, 2)
                val y2 = parseControlPoint(points, 3)
                return PathInterpolator(x1, y1, x2, y2)
            }
            // Strings that match neither form returned earlier, and cubic-bezier returned above,
            // so only the path form reaches this require and it always passes.
            require(isFunctionCall(easing, "path")) { "Invalid motion easing type: $easing" }
            easing = easing.substring(
                "path(".length,
                easing.length - 1
            )
            // The path text is parsed into SVG nodes and drawn into an empty Path. A
            // RuntimeException while applying the nodes is rethrown with the easing text attached;
            // parsing errors from parseSvgPathData occur outside the try and are not wrapped.
            // PathInterpolator requires the path to start at (0,0) and end at (1,1).
            val path = Path()
            val nodes = PathParsing.parseSvgPathData(easing)
            try {
                PathParsing.applyPathData(nodes, path)
            } catch (e: RuntimeException) {
                throw RuntimeException("Error in parsing $easing", e)
            }
            return PathInterpolator(path)
        }

        /**
         * Sets isAccessible on each JVM member backing a Kotlin callable, so reflective calls skip
         * language access checks. Branch order matters. KMutableProperty is tested before
         * KProperty because a mutable property is also a KProperty and would otherwise lose its
         * setter. Getter and Setter come before KFunction because property accessors are also
         * KFunctions and would otherwise miss the backing field. Absent members come back as null
         * and are skipped. Any other callable kind throws UnsupportedOperationException.
         */
        @JvmStatic
        fun KCallable<*>.makeAccessible() {
            when (this) {
                is KMutableProperty<*> -> {
                    javaField?.isAccessible = true
                    javaGetter?.isAccessible = true
                    javaSetter?.isAccessible = true
                }

                is KProperty<*> -> {
                    javaField?.isAccessible = true
                    javaGetter?.isAccessible = true
                }

                is KProperty.Getter<*> -> {
                    property.javaField?.isAccessible = true
                    javaMethod?.isAccessible = true
                }

                is KMutableProperty.Setter<*> -> {
                    property.javaField?.isAccessible = true
                    javaMethod?.isAccessible = true
                }

                is KFunction<*> -> {
                    // Besides the plain method and any constructor, this also opens the member
                    // behind the internal default-argument caller, when asKCallableImpl yields an
                    // implementation that has one.
                    javaMethod?.isAccessible = true
                    (asKCallableImpl()?.defaultCaller?.member as? AccessibleObject)?.isAccessible = true
                    javaConstructor?.isAccessible = true
                }

                else -> throw UnsupportedOperationException("Unknown callable: $this (${this.javaClass})")
            }
        }

        /**
         * Copies the work spec id and generation from the generational id and pairs them with the
         * given system id. No value is checked.
         */
        @JvmStatic
        fun withGenerationIndex(generationalId: WorkGenerationalId, systemId: Int): SystemIdInfo {
            return SystemIdInfo(generationalId.workSpecId, generationalId.generation, systemId)
        }

        /**
         * Capitalises one character. When uppercasing yields several characters, the first stays
         * upper and the rest are lowercased, so 'ß' uppercases to "SS" and returns "Ss". The only
         * exception is 'ŉ', whose multi-character uppercase is returned unchanged.
         * Single-character results use Character.toTitleCase rather than the uppercase form, which
         * matters for digraphs: 'ǆ' returns 'ǅ', not 'Ǆ'.
         */
        @JvmStatic
        fun capitalizeChar(char: Char): String {
            val upper = char.toString().uppercase(Locale.ROOT)
            return if (upper.length > 1) {
                if (char == 'ŉ') {
                    upper
                } else {
                    upper[0] + upper.substring(1).lowercase(Locale.ROOT)
                }
            } else {
                Character.toTitleCase(char).toString()
            }
        }

        /**
         * Copies the entries into a LinkedHashMap, keeping the receiver's iteration order, then
         * wraps a read-only copy of that map in ValueMap. Later changes to the receiver are not
         * seen through the result. Null values are kept as they are.
         */
        @JvmStatic
        fun Map<String, Any?>.toUnmodifiableMap(): ValueMap {
            val map = LinkedHashMap<String, Any?>()
            for ((key, value) in this) {
                map[key] = value
            }
            return ValueMap(map.toMap())
        }

        /**
         * Returns a new list in the receiver's order. Each member whose userId is a key in userMap
         * is copied with the mapped User; members without an entry are returned as the same
         * instances. Example: members a and b with userMap holding only b give [a unchanged, a
         * copy of b with the new user]. The elvis keeps the old user if the lookup yields null.
         */
        @JvmStatic
        fun Collection<Member>.replaceMemberUsers(
            userMap: Map<String, User>
        ): List<Member> {
            return map {
                if (userMap.containsKey(it.userId)) {
                    it.copy(user = userMap[it.userId] ?: it.user)
                } else {
                    it
                }
            }
        }

        /**
         * A non-null defaultName is returned as it is. Only null triggers the formatted string
         * resource, which takes name as its argument.
         */
        @JvmStatic
        fun orDefaultName(defaultName: String?, name: String, textProvider: TextProvider): String {
            return defaultName ?: textProvider.getString(2132017430, name)
        }

        /**
         * Parses a telemetry JSON object. status and message are required; status must be "error",
         * and type may be absent but if present must be "log". device, os and error are parsed
         * from nested objects when present. Failures of three kinds are rethrown as
         * JsonParseException with the cause attached: a missing required key
         * (NullPointerException), a non-object nested value or a failed check
         * (IllegalStateException), and a bad number (NumberFormatException).
         */
        @JvmStatic
        fun parseTelemetryError(
            jsonObject: JsonObject
        ): Telemetry {
            try {
                val device = jsonObject.get("device")?.let { parseDeviceJson(it.asJsonObject) }
                val os = jsonObject.get("os")?.let { CommonFunctions.parseOs(it.asJsonObject) }
                val type = jsonObject.get("type")?.asString
                // get returns null for an absent key, so .asString here throws
                // NullPointerException, which the catch below converts.
                val status = jsonObject.get("status").asString
                val message = jsonObject.get("message").asString
                val error = jsonObject.get("error")?.let { parseErrorJson(it.asJsonObject) }
                val additionalProperties = LinkedHashMap<String, JsonElement>()
                // Every key not in Telemetry.RESERVED_PROPERTIES is kept in document order.
                // Example: {"status":"error","message":"x","foo":1} keeps foo unless foo is a
                // reserved name. Reserved keys never appear here, even the ones parsed above.
                for (entry in jsonObject.entrySet()) {
                    if (entry.key !in Telemetry.RESERVED_PROPERTIES) {
                        additionalProperties[entry.key] = entry.value
                    }
                }
                // The checks run after parsing, so a wrong type or status is reported the same way
                // as malformed JSON: the IllegalStateException from check becomes a
                // JsonParseException.
                check(type == null || type == "log")
                check(status == "error")
                return Telemetry(device, os, message, error, additionalProperties)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Telemetry", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Telemetry", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Telemetry", e)
            }
        }

        /**
         * A solid ColorDrawable becomes a single-color state list. On API 29 (Q) and later, a
         * ColorStateListDrawable returns its own state list; the SDK check comes first because
         * that class only exists from Q. Any other drawable, such as a gradient or a bitmap,
         * returns null.
         */
        @JvmStatic
        fun toColorStateList(drawable: Drawable): ColorStateList? {
            return when {
                drawable is ColorDrawable -> ColorStateList.valueOf(drawable.color)
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                    drawable is ColorStateListDrawable -> drawable.colorStateList
                else -> null // Drawable isn't a color
            }
        }

        /**
         * Parses one control point and rejects values outside the inclusive range 0 to 1 with
         * IllegalArgumentException. Non-numeric text throws NumberFormatException from toFloat,
         * and i must be a valid index into points.
         */
        @JvmStatic
        fun parseControlPoint(points: Array<String>, i: Int): Float {
            val f = points[i].toFloat()
            require(!(f < 0f || f > 1f)) {
                "Motion easing control point value must be between 0 and 1; instead got: " + f
            }
            return f
        }

        /**
         * Mirrors makeAccessible for properties. It answers false as soon as any existing backing
         * member is not accessible: the field, the getter and, for mutable properties, the setter.
         * A missing member yields null, and null == false is false, so it never forces false.
         * Example: a val with no backing field and an accessible getter returns true.
         */
        @JvmStatic
        fun KPropertyImpl<*>.isPropertyAccessible(): Boolean {
            if (this is KMutableProperty<*>) {
                if (javaField?.isAccessible == false) return false
                if (javaGetter?.isAccessible == false) return false
                if (javaSetter?.isAccessible == false) return false
            } else {
                if (javaField?.isAccessible == false) return false
                if (javaGetter?.isAccessible == false) return false
            }
            return true
        }

        /**
         * Requires both the "type(" prefix and a closing parenthesis as the very last character.
         * "path(M0,0 L1,1)" matches path, while "path(M0,0" does not. Callers strip the prefix
         * length and the last character, relying on this shape.
         */
        @JvmStatic
        fun isFunctionCall(easing: String, type: String): Boolean {
            return easing.startsWith("$type(") && easing.endsWith(")")
        }

        /**
         * Maps java.util.logging levels onto three Android priorities by int value. Anything above
         * INFO becomes WARN, for example WARNING at 900 and SEVERE at 1000. Exactly INFO (800)
         * becomes INFO, and everything lower, such as CONFIG or FINE, becomes DEBUG. No record
         * maps to ERROR or VERBOSE.
         */
        @JvmStatic
        fun toAndroidLogPriority(record: LogRecord): Int {
            val level = record.level.intValue()
            return if (level > Level.INFO.intValue()) {
                Log.WARN
            } else if (record.level.intValue() == Level.INFO.intValue()) {
                Log.INFO
            } else {
                Log.DEBUG
            }
        }

        /**
         * Shows the static title, or, when someone is typing, an animated indicator beside a
         * plural string. The plural quantity is the number of typers, and its arguments are the
         * first typer's name and the count of the others: three typers give quantity 3 with the
         * first name and 2. first() runs only in the non-empty branch, so it cannot throw.
         */
        @Composable
        @JvmStatic
        fun ParticipantsTypingIndicator(title: String, typingUsers: List<User>) {
            val textColor = ChatUiTheme.colors.textLowEmphasis
            val textStyle = ChatUiTheme.typography.footnote
            if (typingUsers.isEmpty()) {
                Text(
                    text = title,
                    modifier = Modifier.testTag("Stream_ParticipantsInfo"),
                    color = textColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = textStyle,
                )
            } else {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val typingUsersText = LocalContext.current.resources.getQuantityString(
                        2131886087,
                        typingUsers.size,
                        typingUsers.first().name,
                        typingUsers.size - 1
                    )
                    SharedComposables.TypingIndicator()
                    Text(
                        text = typingUsersText,
                        modifier = Modifier.testTag("Stream_MessageListTypingIndicator"),
                        color = textColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = textStyle,
                    )
                }
            }
        }

        @JvmStatic
        fun toShaderBrush(value: Shader): ShaderBrush {
            return ShaderBrush(value)
        }

        /**
         * Wraps message content in a surface that opens an actions menu on long press. The press
         * position, rounded to whole pixels, is the only menu state: non-null shows the menu at
         * that offset. The menu's dismiss request and each action's dismiss both set it back to
         * null. The item's height is measured after every layout and converted from pixels to dp
         * for placing the menu.
         */
        @Composable
        @JvmStatic
        fun MessageActionsContainer(modifier: Modifier, model: MessageItemModel, actions: MessageItemActions) {
            var pressOffset by remember { mutableStateOf<IntOffset?>(null) }
            val density = LocalDensity.current
            var itemHeight by remember { mutableStateOf(0.dp) }
            MessageComposables.MessageSurface(
                modifier = modifier
                    .onGloballyPositioned { itemHeight = with(density) { it.size.height.toDp() } }
                    .pointerInput(Unit) {
                        detectTapGestures(onLongPress = { pressOffset = it.round() })
                    },
                style = model.style,
            ) {
                MessageItemContent(model, actions)
            }
            val offset = pressOffset
            if (offset != null) {
                MessageActionsMenu(
                    expanded = true,
                    offset = offset,
                    itemHeight = itemHeight,
                    onDismissRequest = { pressOffset = null },
                    items = buildMessageActions(
                        model.message,
                        model.permissions.canEdit,
                        onDismiss = { pressOffset = null },
                        onAction = { actions.onAction(model, it) },
                    ),
                )
            }
        }

        /**
         * In normal mode, the title is the formatted channel name and the subtitle is computed
         * from the channel, context, current user and a new OnlineStatusFormatter. In thread mode
         * both come from string resources, and the subtitle names the channel. The subtitle
         * appears only while connected, where typing users may replace it. Connecting shows a
         * small spinner, and offline shows a fixed string instead.
         */
        @Composable
        @JvmStatic
        fun ChannelHeader(
            channel: Channel,
            currentUser: User?,
            connectionState: ConnectionState,
            modifier: Modifier,
            typingUsers: List<User>,
            chatMode: ChatMode,
            onClick: (Channel) -> Unit,
        ) {
            val title = when (chatMode) {
                ChatMode.Normal -> ChatUiTheme.channelNameFormatter.formatChannelName(channel, currentUser)
                is ChatMode.Thread -> stringResource(2132018445)
            }
            val subtitle = when (chatMode) {
                ChatMode.Normal -> android.support.v4.media.session.b_2.R(
                    channel,
                    LocalContext.current,
                    currentUser,
                    OnlineStatusFormatter()
                )

                is ChatMode.Thread -> stringResource(
                    2132018444,
                    ChatUiTheme.channelNameFormatter.formatChannelName(channel, currentUser)
                )
            }

            // height(IntrinsicSize.Min) sizes the column to the minimum intrinsic height of its
            // content. The clickable has no indication, so a tap calls onClick with the channel
            // and shows no ripple. The remembered interaction source survives recomposition.
            Column(
                modifier = modifier
                    .height(IntrinsicSize.Min)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onClick(channel) },
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = title,
                    modifier = Modifier.testTag("Stream_ChannelName"),
                    color = ChatUiTheme.colors.textHighEmphasis,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = ChatUiTheme.typography.title3Bold,
                )

                when (connectionState) {
                    is ConnectionState.Connected -> ParticipantsTypingIndicator(subtitle, typingUsers)
                    is ConnectionState.Connecting -> NetworkLoadingIndicator(
                        modifier = Modifier.wrapContentWidth(),
                        spinnerSize = 12.dp,
                        textStyle = ChatUiTheme.typography.footnote,
                        textColor = ChatUiTheme.colors.textLowEmphasis,
                    )

                    is ConnectionState.Offline -> Text(
                        text = stringResource(2132018308),
                        color = ChatUiTheme.colors.textLowEmphasis,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = ChatUiTheme.typography.footnote,
                    )
                }
            }
        }

        /**
         * An alert dialog holding a single text field. The typed text lives only in remembered
         * state, so it starts empty each time the dialog enters composition. OK passes the text to
         * onConfirm and then closes the dialog; Cancel or dismissing outside only closes it. The
         * focus effect sits after the TextField so the requester is attached before requestFocus
         * runs, once, on first composition.
         */
        @Composable
        @JvmStatic
        fun SearchField(
            onDismissRequest: () -> Unit,
            onConfirm: (String) -> Unit
        ) {
            var text by remember { mutableStateOf("") }
            val focusRequester = remember { FocusRequester() }
            AlertDialog(
                onDismissRequest = { onDismissRequest() },
                confirmButton = {
                    TextActionButton(
                        text = stringResource(android.R.string.ok),
                        onClick = {
                            onConfirm(text)
                            onDismissRequest()
                        },
                    )
                },
                dismissButton = {
                    TextActionButton(
                        text = stringResource(android.R.string.cancel),
                        onClick = onDismissRequest,
                    )
                },
                title = { PollOptionDialogTitle() },
                text = {
                    TextField(
                        value = text,
                        onValueChange = { text = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(focusRequester),
                    )
                    LaunchedEffect(Unit) { focusRequester.requestFocus() }
                },
                containerColor = ChatUiTheme.colors.barsBackground,
            )
        }

        /**
         * Draws an 18dp round checkbox from two stacked circle backgrounds separated by 1dp of
         * padding, so the outer circle shows as a 1dp ring. When checked, both circles use the
         * accent color, giving a solid disc with a white icon inset by 3dp. When unchecked, a
         * disabled-color ring surrounds an input-background fill. No state is held here: a tap
         * reports the inverted value to the caller.
         */
        @Composable
        @JvmStatic
        fun ToggleCheckbox(
            modifier: Modifier = Modifier,
            checked: Boolean,
            onCheckChanged: (Boolean) -> Unit
        ) {
            Box(
                modifier = modifier
                    .size(18.dp)
                    .noRippleClickable { onCheckChanged(!checked) }
                    .background(
                        if (checked) ChatUiTheme.colors.primaryAccent else ChatUiTheme.colors.disabled,
                        CircleShape,
                    )
                    .padding(1.dp)
                    .background(
                        if (checked) ChatUiTheme.colors.primaryAccent else ChatUiTheme.colors.inputBackground,
                        CircleShape,
                    ),
            ) {
                if (checked) {
                    Icon(
                        painter = painterResource(2131231385),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(3.dp),
                        tint = Color.White,
                    )
                }
            }
        }

        /**
         * Picks the bubble shape from the group position by testing TOP, then MIDDLE, then BOTTOM,
         * so the first flag present wins and an empty set gives the single shape. Errored or
         * failed messages use the theme's error color. A non-deleted message with a poll renders
         * PollContent, each callback wrapped to carry this message and poll. Otherwise it shows
         * the plain message content with a failed-message icon.
         */
        @Composable
        @JvmStatic
        fun PollMessageContent(
            modifier: Modifier,
            messageItem: MessageItemState,
            onCastVote: (Message, Poll, Option) -> Unit,
            onRemoveVote: (Message, Poll, Vote) -> Unit,
            selectPoll: (Message, Poll, PollSelectionType) -> Unit,
            onAddAnswer: (Message, Poll, String) -> Unit,
            onClosePoll: (String) -> Unit,
            onAddPollOption: (Poll, String) -> Unit,
            onTagVote: (Message) -> Unit = {},
        ) {
            val message = messageItem.message
            val isMine = messageItem.isMine
            val messageTheme = if (isMine) ChatUiTheme.ownMessageTheme else ChatUiTheme.otherMessageTheme
            val groupPosition = messageItem.groupPosition
            val shape = when {
                GroupPosition.TOP in groupPosition -> messageTheme.shapes.top
                GroupPosition.MIDDLE in groupPosition -> messageTheme.shapes.middle
                GroupPosition.BOTTOM in groupPosition -> messageTheme.shapes.bottom
                else -> messageTheme.shapes.single
            }
            val bubbleColor = if (message.isErrorOrFailed()) {
                messageTheme.errorBackgroundColor
            } else {
                messageTheme.poll.backgroundColor
            }
            val poll = message.poll
            if (!messageItem.isDeletedMessage() && poll != null) {
                // Only other users' poll bubbles get a 1dp border; the current user's own bubbles
                // have none.
                ChatUiTheme.componentFactory.MessageBubble(
                    modifier = modifier,
                    message = message,
                    color = bubbleColor,
                    shape = shape,
                    border = if (messageItem.isMine) null else BorderStroke(1.dp, ChatUiTheme.colors.borders),
                    contentPadding = PaddingValues(),
                ) {
                    PollContent(
                        message = message,
                        poll = poll,
                        isMine = isMine,
                        onCastVote = { onCastVote(message, poll, it) },
                        onAddAnswer = { onAddAnswer(message, poll, it) },
                        onClosePoll = onClosePoll,
                        onRemoveVote = { onRemoveVote(message, poll, it) },
                        onAddPollOption = onAddPollOption,
                        selectPoll = selectPoll,
                    )
                }
            } else {
                Box(modifier = modifier) {
                    // The 12dp end padding leaves room for the 24dp failed icon. The icon is
                    // aligned to the box's bottom end and overlaps the bubble's corner.
                    ChatUiTheme.componentFactory.MessageBubble(
                        modifier = Modifier.padding(end = 12.dp),
                        message = message,
                        color = bubbleColor,
                        shape = shape,
                        border = BorderStroke(1.dp, ChatUiTheme.colors.borders),
                        contentPadding = PaddingValues(),
                    ) {
                        MessageItemContent(messageItem, message, onTagVote)
                    }
                    ChatUiTheme.componentFactory.MessageFailedIcon(
                        Modifier
                            .size(24.dp)
                            .align(Alignment.BottomEnd),
                        message,
                    )
                }
            }
        }

        /**
         * Holds two dialog flags, one for ending the poll and one for adding an option, and passes
         * the MutableState objects themselves to pollItems so list items can open the dialogs.
         * Each dialog is composed while its flag is true. Confirming a new option calls
         * onAddPollOption, after which SearchField clears the flag through its onDismissRequest.
         */
        @Composable
        @JvmStatic
        fun PollContent(
            message: Message,
            poll: Poll,
            isMine: Boolean,
            onCastVote: (Option) -> Unit,
            onAddAnswer: (String) -> Unit,
            onClosePoll: (String) -> Unit,
            onRemoveVote: (Vote) -> Unit,
            onAddPollOption: (Poll, String) -> Unit,
            selectPoll: (Message, Poll, PollSelectionType) -> Unit,
        ) {
            val showAddOptionDialog = remember { mutableStateOf(false) }
            val screenHeight = LocalConfiguration.current.screenHeightDp
            val closed = poll.closed
            val showEndPollDialog = remember { mutableStateOf(false) }

            if (showEndPollDialog.value) {
                SharedComposables.ConfirmationDialog(
                    text = "",
                    onDismiss = { showEndPollDialog.value = false },
                    onConfirm = { onClosePoll(it) },
                )
            }
            if (showAddOptionDialog.value) {
                SearchField(
                    onDismissRequest = { showAddOptionDialog.value = false },
                    onConfirm = { onAddPollOption(poll, it) },
                )
            }

            // heightIn caps the lazy list at the screen height. This gives it a finite bound even
            // when a surrounding layout measures it with unbounded height, which a LazyColumn
            // cannot accept.
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 10.dp, vertical = 12.dp)
                    .heightIn(max = screenHeight.dp),
            ) {
                pollItems(
                    poll,
                    closed,
                    isMine,
                    onAddAnswer,
                    onRemoveVote,
                    showAddOptionDialog,
                    selectPoll,
                    message,
                    showEndPollDialog,
                    onCastVote,
                )
            }
        }

        /**
         * A full-width text that acts as a button. clip comes before the click modifier so the
         * pressed area follows the small shape. The 11dp vertical padding is applied inside the
         * clickable region, so the whole padded strip takes taps.
         */
        @Composable
        @JvmStatic
        fun TextActionButton(
            text: String,
            onClick: () -> Unit,
        ) {
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(MaterialTheme.shapes.small)
                    .noRippleClickable(onClick = onClick)
                    .padding(vertical = 11.dp),
                color = ChatUiTheme.colors.primaryAccent,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
        }

        /**
         * One poll option row. It holds a checkbox while the poll is open, the option text in at
         * most two lines, voter avatars, the vote count and an animated bar. votedByMe is true
         * when any of the user's own votes targets this option, and it only picks the bar color.
         */
        @Composable
        @JvmStatic
        fun PollOptionItem(
            modifier: Modifier = Modifier,
            poll: Poll,
            option: Option,
            votesCount: Int,
            ownVotes: Int,
            votes: ArrayList<Vote>,
            maxVotesCount: Int,
            allowVoteDeletion: Boolean,
            onVote: () -> Unit,
            onRemoveVote: () -> Unit,
        ) {
            val votedByMe = poll.ownVotes.any { it.optionId == option.id }
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (!poll.closed) {
                        // The checkbox displays allowVoteDeletion, and a tap ignores the reported
                        // value. If allowVoteDeletion is true, the tap removes a vote; otherwise
                        // it votes only while the user's own vote count is below maxVotesCount.
                        // Example: with maxVotesCount 2 and two own votes, a tap does nothing.
                        ToggleCheckbox(
                            checked = allowVoteDeletion,
                            onCheckChanged = {
                                if (allowVoteDeletion) {
                                    onRemoveVote()
                                } else if (poll.ownVotes.size < maxVotesCount) {
                                    onVote()
                                }
                            },
                        )
                    }

                    Text(
                        text = option.text,
                        modifier = Modifier
                            .weight(0.5f)
                            .padding(start = 4.dp, bottom = 2.dp),
                        color = ChatUiTheme.colors.textHighEmphasis,
                        fontSize = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )

                    Row(verticalAlignment = Alignment.Top) {
                        // Avatars are hidden for anonymous polls and for options with no votes;
                        // the count is always shown.
                        if (votesCount > 0 && poll.votingVisibility != VotingVisibility.ANONYMOUS) {
                            VoterAvatars(votes, Modifier.padding(end = 2.dp))
                        }
                        Text(
                            text = votesCount.toString(),
                            modifier = Modifier.padding(bottom = 2.dp),
                            color = ChatUiTheme.colors.textHighEmphasis,
                            fontSize = 16.sp,
                        )
                    }
                }

                // The bar's target is votesCount divided by ownVotes, or 0 when either is 0, so
                // nothing is divided by zero: 3 and 6 give 0.5. animateFloatAsState eases between
                // successive targets instead of jumping.
                val animatedProgress by animateFloatAsState(
                    targetValue = if (votesCount != 0 && ownVotes != 0) votesCount.toFloat() / ownVotes else 0f
                )
                // While the poll is open, the bar is indented 22dp: the 18dp checkbox plus the
                // text's 4dp start padding, which lines it up under the option text. A closed poll
                // has no checkbox and no indent.
                LinearProgressIndicator(
                    progress = { animatedProgress },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = if (poll.closed) 0.dp else 22.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .height(4.dp),
                    color = if (votedByMe) ChatUiTheme.colors.infoAccent else ChatUiTheme.colors.primaryAccent,
                    trackColor = ChatUiTheme.colors.inputBackground,
                    strokeCap = StrokeCap.Square,
                    gapSize = 0.dp,
                    drawStopIndicator = {},
                )
            }
        }

        /**
         * Renders one response style with a radio button. The whole row and the radio send the
         * same OnStyleSelected action, and both are disabled together when selectionEnabled is
         * false.
         */
        @Composable
        @JvmStatic
        fun PersonalityItem(
            personality: ResponseStyleItem,
            selected: Boolean,
            selectionEnabled: Boolean,
            onClick: (ResponseStylesViewActions) -> Unit,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableIf(selectionEnabled) {
                        onClick(ResponseStylesViewActions.OnStyleSelected(personality))
                    },
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Spacing.X16.size, vertical = Spacing.X8.size),
                    horizontalArrangement = Arrangement.spacedBy(Spacing.X16.size),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(modifier = Modifier.weight(0.8f)) {
                        // Only the default style gets this extra bracketed label, which appears
                        // above its name.
                        if (personality.isDefault) {
                            AppText(
                                text = "(" + stringResource(2132017432) + ")",
                                style = AppTheme.typography.styles.heading.medium,
                                color = AppTheme.colors.text.secondary,
                            )
                        }
                        AppText(
                            text = personality.name,
                            style = AppTheme.typography.styles.heading.medium,
                            color = AppTheme.colors.text.primary,
                        )
                        AppText(
                            text = personality.description,
                            style = AppTheme.typography.styles.body.medium,
                            color = AppTheme.colors.text.tertiary,
                        )
                    }
                    RadioSelector(
                        selected = selected,
                        enabled = selectionEnabled,
                        onClick = { onClick(ResponseStylesViewActions.OnStyleSelected(personality)) },
                    )
                }
            }
        }

        /**
         * Lays out the items that responseStyleItems builds from the view state in a full-width
         * lazy list. The scroll position is remembered across recompositions.
         */
        @Composable
        @JvmStatic
        fun ResponseStylesContent(
            modifier: Modifier,
            state: ResponseStylesViewState,
            onAction: (ResponseStylesViewActions) -> Unit,
        ) {
            LazyColumn(
                modifier = modifier.fillMaxWidth(),
                state = rememberLazyListState(),
            ) {
                responseStyleItems(state, onAction)
            }
        }

        /**
         * Full-screen route for picking a personality's response style. The Hilt view model's
         * store state is collected as Compose state, and OnCreate with the personality id is sent
         * from the TrackScreen callback. One-off events go back, open a local signup modal, or
         * show a snackbar message. Dismissing the modal hides it and also tells the view model
         * with OnSignupDismissed.
         */
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        @JvmStatic
        fun ResponseStylesScreenRoute(
            personalityId: String,
            onNavigateBack: () -> Unit,
            onNavigateToSignup: () -> Unit,
        ) {
            val viewModel: ResponseStylesViewModel = hiltViewModel()
            val state = viewModel.store.state.collectAsState()
            var showSignupModal by remember { mutableStateOf(false) }
            val snackbarController = LocalSnackbarController.current
            val context = LocalContext.current
            TrackScreen("ResponseStylesScreen") {
                viewModel.onViewAction(ResponseStylesViewActions.OnCreate(personalityId))
            }
            D_2.n(viewModel) { event: ResponseStylesViewEvents ->
                when (event) {
                    is ResponseStylesViewEvents.NavigateBack -> onNavigateBack()
                    is ResponseStylesViewEvents.ShowSignup -> showSignupModal = true
                    is ResponseStylesViewEvents.ShowMessage -> snackbarController.show(context, event.message)
                }
            }
            if (showSignupModal) {
                SignupModal(
                    onNavigateToSignup = onNavigateToSignup,
                    onDismiss = {
                        showSignupModal = false
                        viewModel.onViewAction(ResponseStylesViewActions.OnSignupDismissed)
                    },
                )
            }
            // The exit-until-collapsed behavior is connected through nestedScroll on the Scaffold,
            // so scrolling the list collapses the top bar first. State is read as state.value
            // inside the slots, so only those slots read it.
            val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
            Scaffold(
                modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
                topBar = { ResponseStylesTopBar(state.value, viewModel::onViewAction) },
                containerColor = AppTheme.colors.background.primary,
            ) { padding ->
                ResponseStylesContent(Modifier.padding(padding), state.value, viewModel::onViewAction)
            }
        }

        /**
         * Uses the same view model, events and OnCreate call as the screen route, laid out as a
         * titled column for a modal. For signup, ShowSignup calls onNavigateToSignupModal instead
         * of showing a local modal, so this route never sends OnSignupDismissed.
         */
        @Composable
        @JvmStatic
        fun ResponseStylesModalRoute(
            personalityId: String,
            onNavigateBack: () -> Unit,
            onNavigateToSignupModal: () -> Unit,
        ) {
            val viewModel: ResponseStylesViewModel = hiltViewModel()
            val state by viewModel.store.state.collectAsState()
            val snackbarController = LocalSnackbarController.current
            val context = LocalContext.current
            TrackScreen("ResponseStylesScreen") {
                viewModel.onViewAction(ResponseStylesViewActions.OnCreate(personalityId))
            }
            D_2.n(viewModel) { event: ResponseStylesViewEvents ->
                when (event) {
                    is ResponseStylesViewEvents.NavigateBack -> onNavigateBack()
                    is ResponseStylesViewEvents.ShowSignup -> onNavigateToSignupModal()
                    is ResponseStylesViewEvents.ShowMessage -> snackbarController.show(context, event.message)
                }
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AppText(
                    text = stringResource(2132018114),
                    style = AppTheme.typography.styles.heading.medium,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.text.primary,
                    textAlign = TextAlign.Center,
                )
                Spacing.X16.VerticalSpacer()
                ResponseStylesContent(
                    modifier = Modifier.fillMaxWidth(),
                    state = state,
                    onAction = viewModel::onViewAction,
                )
                Spacing.X16.VerticalSpacer()
            }
        }

        /**
         * Builds the chat bar row from the channel held by the list view model. The row has a 40dp
         * avatar, then the header, which takes all remaining width through weight(1f). The
         * share-link and add-members buttons appear only when showShare is true. typingUsers is
         * read through .value each time this composes.
         */
        @Composable
        @JvmStatic
        fun ChatTopBar(
            onChannelAvatarClick: () -> Unit,
            onHeaderTitleClick: (Channel) -> Unit,
            messageMode: ChatMode,
            connectionState: ConnectionState,
            user: User?,
            listViewModel: MessageListViewModel,
            showShare: Boolean,
            onGenerateShareLink: () -> Unit,
            onAddGroupMembers: () -> Unit,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.X8.size),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ChannelAvatar(
                    channel = listViewModel.channel,
                    currentUser = user,
                    modifier = Modifier.size(40.dp),
                    contentDescription = listViewModel.channel.name,
                    onClick = onChannelAvatarClick,
                )
                ChannelHeader(
                    channel = listViewModel.channel,
                    currentUser = user,
                    connectionState = connectionState,
                    modifier = Modifier.weight(1f),
                    typingUsers = listViewModel.typingUsers.value,
                    chatMode = messageMode,
                    onClick = onHeaderTitleClick,
                )
                if (showShare) {
                    IconButton(onClick = onGenerateShareLink) {
                        Icon(imageVector = Icons.Default.Share, contentDescription = null)
                    }
                    IconButton(onClick = onAddGroupMembers) {
                        Icon(imageVector = Icons.Default.Add, contentDescription = null)
                    }
                }
            }
        }

        /**
         * Invite card inside a padded, rounded surface: the image, the title, a line naming the
         * inviter, join and decline buttons, and an informational row. The close button is
         * declared after the card in a Box aligned to the top end, so it draws over the card's
         * corner. Each button only forwards an action, and the join button shows loading from
         * state.isLoading.
         */
        @Composable
        @JvmStatic
        fun ValbeNexContent(
            state: ValbeNexViewState,
            onAction: (StreamInviteViewActions) -> Unit,
        ) {
            Box(
                modifier = Modifier.padding(Spacing.X32.size),
                contentAlignment = Alignment.TopEnd,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(Corners.X5.size))
                        .background(AppTheme.colors.background.surface)
                        .padding(Spacing.X24.size),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    NetworkImage(
                        url = state.imageUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .size(Spacing.X56.size)
                            .clip(CircleShape)
                            .align(Alignment.CenterHorizontally),
                        contentScale = ContentScale.Crop,
                    )
                    Spacing.X20.VerticalSpacer()
                    AppText(
                        text = state.title,
                        style = AppTheme.typography.styles.heading.large,
                        modifier = Modifier.fillMaxWidth(),
                        color = AppTheme.colors.text.primary,
                        textAlign = TextAlign.Center,
                    )
                    Spacing.X4.VerticalSpacer()
                    AppText(
                        text = stringResource(2132017824, state.inviterName),
                        style = AppTheme.typography.styles.body.small,
                        modifier = Modifier.fillMaxWidth(),
                        color = AppTheme.colors.text.secondary,
                        textAlign = TextAlign.Center,
                    )
                    Spacing.X20.VerticalSpacer()
                    AppButton(
                        onClick = { onAction(StreamInviteViewActions.OnJoin) },
                        text = stringResource(2132017705),
                        modifier = Modifier.fillMaxWidth(),
                        isLoading = state.isLoading,
                    )
                    Spacing.X8.VerticalSpacer()
                    AppButton(
                        onClick = { onAction(StreamInviteViewActions.OnDecline) },
                        text = stringResource(2132018111),
                        modifier = Modifier.fillMaxWidth(),
                        backgroundColor = Color.Transparent,
                        borderColor = AppTheme.colors.accent.primary.copy(alpha = 0.1f),
                        textColor = AppTheme.colors.accent.primary,
                    )
                    Spacing.X8.VerticalSpacer()
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(Spacing.X8.size),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(2131231094),
                            contentDescription = null,
                            tint = AppTheme.colors.text.secondary,
                        )
                        AppText(
                            text = stringResource(2132017701),
                            style = AppTheme.typography.styles.heading.caption,
                            color = AppTheme.colors.text.secondary,
                        )
                    }
                }
                Box(modifier = Modifier.padding(Spacing.X8.size)) {
                    IconButton(
                        onClick = { onAction(StreamInviteViewActions.OnClose) },
                        modifier = Modifier.wrapContentSize(),
                    ) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                }
            }
        }

        /**
         * Connects the invite view model to the card. OnCreate carries the route and is sent from
         * the TrackScreen callback. Share events hand the link to the share handler, and
         * ShowMessage events go to the snackbar. Every action from the card goes straight to
         * onViewAction.
         */
        @Composable
        @JvmStatic
        fun ValbeNexRoute(routes: UserSessionRoute) {
            val viewModel: StreamInviteViewModel = hiltViewModel()
            val state by viewModel.store.state.collectAsState()
            val shareHandler = LocalShareHandler.current
            val snackbarController = LocalSnackbarController.current
            val context = LocalContext.current
            TrackScreen("ValbeNexScreen") {
                viewModel.onViewAction(StreamInviteViewActions.OnCreate(routes))
            }
            D_2.n(viewModel) { event: StreamInviteViewEvents ->
                when (event) {
                    is StreamInviteViewEvents.Share -> shareHandler.share(context, event.link)
                    is StreamInviteViewEvents.ShowMessage -> snackbarController.show(context, event.message)
                }
            }
            ValbeNexContent(state, viewModel::onViewAction)
        }

        /**
         * In inspection mode, such as previews, a fixed English sentence is shown. At runtime a
         * string resource receives the language's display name in the device's default locale.
         * Example: translatedTo "es" on an English device passes "Spanish" as the argument.
         */
        @Composable
        @JvmStatic
        fun TranslatedToLabel(
            translatedTo: String,
            modifier: Modifier = Modifier,
        ) {
            val text = if (LocalInspectionMode.current) {
                "Translated to $translatedTo"
            } else {
                LocalContext.current.getString(
                    2132018363,
                    Locale(translatedTo).getDisplayName(Locale.getDefault())
                )
            }
            Text(
                text = text,
                modifier = modifier,
                color = ChatUiTheme.colors.textLowEmphasis,
                style = ChatUiTheme.typography.footnote,
            )
        }
    }
}
