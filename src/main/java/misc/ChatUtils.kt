/*
 * Groups unrelated static helpers on one object: a staging-resource request builder, pronoun and
 * option mapping, small collection and string builders, composable functions for a viewfinder with
 * a focus indicator, a channel header and a selected-message menu, a network monitor registration,
 * and Gson-based parsers for rummodel types. The composable functions all follow the same composer
 * protocol. Each opens a restart group and folds each argument's change state into dirty bit
 * words. It skips the body when nothing changed; otherwise it resolves theme defaults and
 * remembered values inside replace groups. Finally it installs a restart lambda so the composer
 * can call the function again with the same arguments. The parsers read required fields directly
 * and optional ones through safe calls, and they rewrap Gson's low-level exceptions as
 * JsonParseException naming the target type.
 */
package misc

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import callbacks.RequestCallback
import camera.ErrorLogger
import camera.SurfaceRequest
import cancellation.Cancellable
import chatmode.ChatMode
import chattheme.ChatColors
import chattheme.ChatTheme
import chattheme.ChatThemeKey
import co.landero.luzia.core.tools.domain.model.DynamicToolConfig
import com.facebook.FacebookException
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import composablelambda.ComposableLambda
import composablelambda.ComposableLambdas
import app.chat.ui.ChatComposeLambda
import contentlambdas.HeaderContentLambda
import crashparsing.CrashParsers
import decoding.StructureDecoder
import designsystem.Spacing
import direction.LayoutDirection
import dispatch.RestartLambda
import app.compose.LambdaDispatcher
import elements.Element
import encoding.ValueEncoder
import enums.EnumValues
import extrainfo.ExtraInfoMapper
import fallback.FallbackNetworkMonitor
import focus.FocusResetEffect
import focus.FocusSingletons
import app.core2.GamificationRepository
import geometry.Offset
import gestures.FocusPointerHandler
import graphapi.GraphRequest
import graphapi.HttpMethod
import graphapi.ParcelableItemS
import graphapi.RequestContext
import graphics.ContentScale
import graphics.MatrixFactory
import headerlambdas.LeadingContentLambda
import headerrestart.HeaderRestartLambda
import app.ui.compose3.ComposeHelpers
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.ConnectionState
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.SyncStatus
import io.getstream.chat.android.models.User
import java.io.File
import java.io.FileNotFoundException
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.UUID
import listeners.NetworkListener
import locals.CompositionLocals
import material.Surfaces
import menulambdas.CenterContentLambda
import menurestart.MenuRestartLambda
import messagemenu.MessageMenus
import messageoptions.MessageOptionsChecker
import modifiers.ModifierExtensions
import names.FqName
import names.Name
import network.NetworkMonitor
import app.network.NetworkStateCallback
import offsetlambdas.OffsetLambda
import options.Options
import parsing.FrustrationParsers
import parsing.LongTaskParsers
import parsing.RumParsers
import permission.PermissionCompat
import pointer.PointerInput
import polymorphism.PolymorphicBase
import polymorphism.SerializationHelper
import preconditions.Preconditions
import profile.PronounChoice
import pronouns.HePronouns
import pronouns.OtherPronouns
import pronouns.Pronouns
import pronouns.ShePronouns
import pronouns.TheyPronouns
import reactions.ReactionIconFactory
import requestbody.RequestBodyWrapper
import resourceparsing.ResourceParsers
import rummodel.ActionEventAction
import rummodel.ActionEventType
import rummodel.Display
import rummodel.OperatingSystem
import rummodel.Redirect
import rummodel.Script
import rummodel.Synthetics
import rummodel.Viewport
import runtime.Composer
import runtime.ComposerEmpty
import runtime.ComposerImpl
import runtime.ComposerUtils
import runtime.MutableState
import serializers.SerializerStrategy
import targets.OptionsTarget
import timing.DurationValue
import timing.TimeMarkValue
import tools.network.ToolsApi
import transform.IconButtons
import app.viewfinder.TransformHolder
import app.display.EmptyModifier
import app.display.Modifier
import viewfinder.Viewfinder

/** Assorted helpers: composable content, request builders and json parsers. */
object ChatUtils {

    const val STABLE = 0

    /**
     * Reads FeatureInstance.enabled on every call, so the answer follows later changes to that
     * flag; getInstanceIfEnabled checks the same flag.
     */
    @JvmStatic
    fun isFeatureEnabled(): Boolean {
        return FeatureInstance.enabled
    }

    /**
     * Builds a POST GraphRequest to me/staging_resources whose single bundle entry "file" wraps
     * either an opened descriptor or the content Uri itself. The scheme test ignores case, so FILE
     * or Content schemes are accepted. A file Uri with a null path skips the first branch and,
     * since its scheme is not content, ends in the FacebookException. Opening the descriptor
     * throws FileNotFoundException for a missing file before any request is built, which is why
     * the method declares it.
     */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun createStagingResourceRequest(
        requestContext: RequestContext?,
        imageUri: Uri,
        callback: RequestCallback?,
    ): GraphRequest {
        val path = imageUri.path
        return if ("file".equals(imageUri.scheme, ignoreCase = true) && path != null) {
            // The descriptor opened here is handed to the request inside ParcelableItemS; this
            // method does not close it.
            val descriptor = ParcelFileDescriptor.open(File(path), 268435456)
            val resource = ParcelableItemS(descriptor)
            val args = Bundle(1)
            args.putParcelable("file", resource)
            GraphRequest(requestContext, "me/staging_resources", args, HttpMethod.POST, callback)
        } else if ("content".equals(imageUri.scheme, ignoreCase = true)) {
            val resource = ParcelableItemS(imageUri)
            val args = Bundle(1)
            args.putParcelable("file", resource)
            GraphRequest(requestContext, "me/staging_resources", args, HttpMethod.POST, callback)
        } else {
            throw FacebookException("The image Uri must be either a file:// or content:// Uri")
        }
    }

    /**
     * Maps each of the four listed PronounChoice values to its object; a null choice, or any value
     * not listed, yields null.
     */
    @JvmStatic
    fun pronouns(choice: PronounChoice?): Pronouns? {
        return when (choice) {
            PronounChoice.HE_HIM -> HePronouns
            PronounChoice.SHE_HER -> ShePronouns
            PronounChoice.THEY_THEM -> TheyPronouns
            PronounChoice.OTHER -> OtherPronouns
            else -> null
        }
    }

    /**
     * Sends the audio with the current default locale as a language tag, for example "en-US", a
     * fixed "audio/mp4" type and the optional prompt, with null as the last argument; the result
     * is whatever transcribeAudio returns.
     */
    @JvmStatic
    suspend fun requestAudioTranscription(api: ToolsApi, body: RequestBodyWrapper, prompt: String?): Any? {
        return api.transcribeAudio(body, Locale.getDefault().toLanguageTag(), "audio/mp4", prompt, null)
    }

    // The bits of mask tell which arguments fall back to their defaults.
    @JvmStatic
    fun OptionsTarget.createOptions(flag: Boolean, element: Element?, mask: Int): Options {
        // Worked example: mask 5 sets bits 1 and 4, so flag becomes false and element is dropped,
        // giving elements null, while bit 2 is clear and defaultFlag stays true. Mask 0 keeps
        // flag, gives defaultFlag true and wraps a non-null element in a one-item set.
        val flagValue = if ((mask and 1) != 0) false else flag
        // This bit has no argument of its own: when it is set Options gets false here, otherwise
        // true.
        val defaultFlag = (mask and 2) == 0
        val selected = if ((mask and 4) != 0) null else element
        val elements = if (selected != null) setOf(selected) else null
        // Options receives defaultFlag before flagValue; swapping them would swap the meaning of
        // the two booleans.
        return Options(this, defaultFlag, flagValue, elements, 34)
    }

    // The bits of mask tell which arguments fall back to their defaults.
    @JvmStatic
    fun buildUserExtraData(
        mapper: ExtraInfoMapper,
        map: Map<*, *>?,
        key: String?,
        extraKeys: Set<*>?,
        mask: Int,
    ): LinkedHashMap<*, *> {
        // Bit 1 of mask is not read here. Worked example: mask 6 passes a null key and a null
        // label and keeps extraKeys; mask 8 keeps key and the "user extra information" label but
        // replaces extraKeys with an empty set rather than null.
        return mapper.buildExtraInfo(
            map,
            if ((mask and 2) != 0) null else key,
            if ((mask and 4) == 0) "user extra information" else null,
            if ((mask and 8) != 0) emptySet<Any?>() else extraKeys,
        )
    }

    /**
     * Composable that draws the viewfinder for surfaceRequest with a pointer-input modifier driven
     * by a FocusPointerHandler, which receives onFocus, and animates an indicator at the
     * remembered focus point. Kept across recompositions are a state holding a UUID and an Offset,
     * an ErrorLogger built from the request's resolution and a TransformHolder built from an
     * identity matrix.
     */
    @JvmStatic
    fun surfaceFocusHandler(
        surfaceRequest: SurfaceRequest,
        onFocus: Function1<*, *>,
        composer: Composer?,
        changed: Int,
    ) {
        val restartComposer = composer as ComposerImpl
        restartComposer.startRestartGroup(-527600923)
        // Bits 1-3 carry surfaceRequest and bits 4-6 onFocus: 4 or 32 means changed, 2 or 16
        // unchanged. Worked example: both unchanged with changed 0 give 18, and 18 and 0x13 equals
        // 18, so a skipping composer skips the body; a new onFocus gives 34, and 34 and 0x13 is 2,
        // so the body runs.
        val dirty = (if (restartComposer.changedInstance(surfaceRequest)) 4 else 2) or changed or
            (if (restartComposer.changedInstance(onFocus)) 32 else 16)
        if ((dirty and 0x13) == 18 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
        } else {
            restartComposer.startReplaceGroup(1983283817)
            // The first composition finds the empty marker and stores a fresh state with a random
            // UUID and the unspecified offset; later compositions get that same state object back,
            // which the effect and handler below also write through.
            var translationState = restartComposer.rememberedValue()
            val empty = ComposerEmpty.marker
            if (translationState === empty) {
                val translation = UUID.randomUUID()
                // packed value of an unspecified offset
                val initialOffset = Offset(9205357640488583168L)
                translationState = ComposerUtils.mutableStateOf(Pair(translation, initialOffset))
                restartComposer.updateRememberedValue(translationState)
            }
            val mutableState = translationState as MutableState
            restartComposer.end(false)
            // The UUID keys the remembered offset copy and the reset effect below, so replacing it
            // in the state restarts both.
            val focusId = (mutableState.value as Pair<*, *>).first as UUID
            // the indicator is shown once a focus point has been specified
            val showIndicator =
                (((mutableState.value as Pair<*, *>).second as Offset).packedValue and 0x7fffffff7fffffffL) !=
                    9205357640488583168L
            restartComposer.startReplaceGroup(1983294621)
            val idChanged = restartComposer.changed(focusId)
            var offsetValue = restartComposer.rememberedValue()
            // The copy is refreshed only on first composition or when the UUID changes, so a new
            // offset written under the same UUID does not move focusOffset until the UUID changes
            // too.
            if (idChanged || offsetValue === empty) {
                val packed = ((mutableState.value as Pair<*, *>).second as Offset).packedValue
                val offset = Offset(packed)
                restartComposer.updateRememberedValue(offset)
                offsetValue = offset
            }
            val focusOffset = (offsetValue as Offset).packedValue
            restartComposer.end(false)
            restartComposer.startReplaceGroup(1983298803)
            // The reset effect is created and launched only while the indicator is shown, and is
            // keyed on the UUID, so a new focus request cancels the old run and starts a new one
            // on the shared state.
            if (showIndicator) {
                restartComposer.startReplaceGroup(1983301060)
                val focusChanged = restartComposer.changedInstance(focusId)
                var resetEffect = restartComposer.rememberedValue()
                if (focusChanged || resetEffect === empty) {
                    resetEffect = FocusResetEffect(focusId, mutableState, null)
                    restartComposer.updateRememberedValue(resetEffect)
                }
                val effect = resetEffect as Function2<*, *, *>
                restartComposer.end(false)
                ComposerUtils.launchedEffect(restartComposer, focusId, effect)
            }
            var transformationValue = ComposeHelpers.restartReplaceGroup(1983308634, restartComposer, false)
            // Remembered without a key, so it is built once from the first request's width and
            // height and kept even if a later request has another resolution.
            if (transformationValue === empty) {
                transformationValue = ErrorLogger(surfaceRequest.resolution.width, surfaceRequest.resolution.height)
                restartComposer.updateRememberedValue(transformationValue)
            }
            val transformationState = transformationValue as ErrorLogger
            var holderValue = ComposeHelpers.restartReplaceGroup(1983315344, restartComposer, false)
            // The holder starts from an identity matrix and the same instance goes to the
            // viewfinder, the pointer-input modifier and the handler, so all of them see one
            // transform.
            if (holderValue === empty) {
                val matrix = MatrixFactory.identity()
                val holder = TransformHolder(matrix)
                restartComposer.updateRememberedValue(holder)
                holderValue = holder
            }
            val transformHolder = holderValue as TransformHolder
            restartComposer.end(false)
            val modifier = EmptyModifier
            restartComposer.startReplaceGroup(1983323134)
            // dirty and 0x70 equal to 32 means the onFocus slot was reported changed; the handler
            // is also rebuilt when the holder or the ErrorLogger is a new instance, otherwise the
            // remembered handler is reused.
            val handlerChanged = ((dirty and 0x70) == 32) or
                (restartComposer.changedInstance(transformHolder) or restartComposer.changedInstance(transformationState))
            var focusPointerHandler = restartComposer.rememberedValue()
            if (handlerChanged || focusPointerHandler === empty) {
                focusPointerHandler = FocusPointerHandler(transformHolder, transformationState, onFocus, mutableState)
                restartComposer.updateRememberedValue(focusPointerHandler)
            }
            val handler = focusPointerHandler as PointerInputEventHandler
            restartComposer.end(false)
            // dirty and 0xe passes only the surfaceRequest slot's change bits on to the
            // viewfinder.
            Viewfinder.draw(
                surfaceRequest,
                PointerInput.pointerInput(modifier, transformHolder, handler),
                null,
                transformHolder,
                null,
                null,
                restartComposer,
                dirty and 0xe,
            )
            val enterTransition = androidx.compose.animation.c_2.d(null, 3)
            val exitTransition = androidx.compose.animation.c_2.e(null, 3)
            restartComposer.startReplaceGroup(1983346395)
            val offsetChanged = restartComposer.changed(focusOffset)
            var offsetLambda = restartComposer.rememberedValue()
            // The offset lambda is rebuilt whenever the remembered focus offset changes, so the
            // indicator follows the copy kept above rather than the live state.
            if (offsetChanged || offsetLambda === empty) {
                offsetLambda = OffsetLambda(focusOffset, 4)
                restartComposer.updateRememberedValue(offsetLambda)
            }
            val offsetFunction = offsetLambda as Function1<*, *>
            restartComposer.end(false)
            val offsetModifier = androidx.compose.foundation.layout.a_2.e(modifier, offsetFunction)
            // The negated X24 spacing is passed as both offsets of the indicator's modifier.
            val indicatorShift = -Spacing.X24.value
            // Visibility follows showIndicator, so the indicator is animated in once an offset is
            // set and animated out when the state returns to the unspecified marker.
            ValueEncoder.animatedVisibility(
                showIndicator,
                androidx.compose.foundation.layout.a_2.f(offsetModifier, indicatorShift, indicatorShift),
                enterTransition,
                exitTransition,
                null,
                FocusSingletons.indicator,
                restartComposer,
                200064,
                16,
            )
        }
        // When a scope is returned, the stored LambdaDispatcher captures the same request,
        // callback and changed flags so the composer can rerun this function by itself.
        val invalidationScope = restartComposer.endRestartGroup()
        if (invalidationScope != null) {
            invalidationScope.block = LambdaDispatcher(surfaceRequest, onFocus, changed, 12)
        }
    }

    /**
     * Composable back button: its modifier is derived from the current layout direction, and the
     * icon and onBackPressed go to iconButton.
     */
    @JvmStatic
    fun backHandlerIcon(onBackPressed: Function0<*>, composer: Composer?, changed: Int) {
        val restartComposer = composer as ComposerImpl
        restartComposer.startRestartGroup(-1013788366)
        // When bits 1-2 of changed are zero the caller left the state unknown and the composer is
        // asked; otherwise the caller's bits are used as they are. Worked example: an unchanged
        // callback gives 2, and 2 and 3 equals 2, so a skipping composer skips; a new callback
        // gives 4, and 4 and 3 is 0, so the button is composed again.
        val dirty = if ((changed and 6) == 0) {
            (if (restartComposer.changedInstance(onBackPressed)) 4 else 2) or changed
        } else {
            changed
        }
        if ((dirty and 3) == 2 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
        } else {
            val layoutDirection =
                restartComposer.consume(CompositionLocals.localLayoutDirection) as LayoutDirection
            val modifier = ModifierExtensions.mirrorForRtl(EmptyModifier, layoutDirection)
            val icon = ValueEncoder.painterResource(2131231378, restartComposer, 0)
            // Shifting dirty left by 3 and masking with 0x70 moves the callback's slot from bits
            // 1-3 to bits 4-6, the slot of iconButton's second argument.
            IconButtons.iconButton(icon, onBackPressed, modifier, restartComposer, (dirty shl 3) and 0x70)
        }
        val invalidationScope = restartComposer.endRestartGroup()
        if (invalidationScope != null) {
            invalidationScope.block = RestartLambda(changed, 2, onBackPressed)
        }
    }

    /**
     * Composable header for a channel: a Surface with the theme's header shape, the given color
     * and elevation, whose content combines the leading, center and trailing lambdas.
     */
    @JvmStatic
    fun channelHeader(
        channel: Channel,
        user: User?,
        connectionState: ConnectionState,
        modifier: Modifier?,
        typingUsers: List<*>?,
        chatMode: ChatMode?,
        color: Long,
        shape: ContentScale?,
        elevation: Float,
        onBackPressed: Function0<*>?,
        onHeaderTitleClick: Function1<*, *>?,
        onChannelAvatarClick: Function0<*>?,
        leadingContent: ComposableLambda?,
        centerContent: ComposableLambda?,
        trailingContent: ComposableLambda?,
        composer: Composer?,
        changed: Int,
        changed1: Int,
    ) {
        val restartComposer = composer as ComposerImpl
        restartComposer.startRestartGroup(-363997123)
        // Arguments are tracked in 3-bit slots, channel at bits 1-3, user at 4-6 and so on up to
        // onBackPressed at 28-30, the rest in dirty1. A slot is queried only when the caller's
        // bits for it are zero; the lower value of each pair means unchanged, the higher one
        // changed.
        var dirty = if ((changed and 6) == 0) {
            (if (restartComposer.changed(channel)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (restartComposer.changed(user)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (restartComposer.changed(connectionState)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (restartComposer.changed(modifier)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (restartComposer.changed(typingUsers)) 16384 else 8192)
        }
        if ((changed and 0x30000) == 0) {
            // Bit 0x40000 in changed selects an identity comparison of chatMode instead of an
            // equality comparison.
            val modeChanged = if ((changed and 0x40000) == 0) {
                restartComposer.changed(chatMode)
            } else {
                restartComposer.changedInstance(chatMode)
            }
            dirty = dirty or (if (modeChanged) 131072 else 65536)
        }
        if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (restartComposer.changed(color)) 1048576 else 524288)
        }
        // the shape always comes from its default
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or 0x400000
        }
        if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (restartComposer.changed(elevation)) 67108864 else 33554432)
        }
        if ((changed and 0x30000000) == 0) {
            dirty = dirty or (if (restartComposer.changedInstance(onBackPressed)) 536870912 else 268435456)
        }
        var dirty1 = if ((changed1 and 6) == 0) {
            changed1 or (if (restartComposer.changedInstance(onHeaderTitleClick)) 4 else 2)
        } else {
            changed1
        }
        if ((changed1 and 0x30) == 0) {
            dirty1 = dirty1 or (if (restartComposer.changedInstance(onChannelAvatarClick)) 32 else 16)
        }
        // The leading content slot gets both of its low bits without any query, so it never counts
        // as changed.
        dirty1 = dirty1 or 0x180
        if ((changed1 and 0xc00) == 0) {
            dirty1 = dirty1 or (if (restartComposer.changedInstance(centerContent)) 2048 else 1024)
        }
        if ((changed1 and 0x6000) == 0) {
            dirty1 = dirty1 or (if (restartComposer.changedInstance(trailingContent)) 16384 else 8192)
        }
        val currentShape: ContentScale?
        val currentLeading: ComposableLambda?
        if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x2493) == 9362 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
            currentShape = shape
            currentLeading = leadingContent
        } else {
            restartComposer.startDefaults()
            val defaultsDirty: Int
            // Bit 0 of changed with valid defaults means the defaults were resolved on an earlier
            // run, so the passed shape and leading content are used again instead of reading the
            // theme.
            if ((changed and 1) != 0 && !restartComposer.defaultsInvalid) {
                restartComposer.skipToGroupEnd()
                // Masking with 0xfe3fffff clears bits 22-24, the shape slot, because the shape may
                // now differ from the caller's argument.
                defaultsDirty = dirty and 0xfe3fffff.toInt()
                currentShape = shape
                currentLeading = leadingContent
            } else {
                // Default shape comes from the ChatTheme composition local; default leading
                // content wraps onBackPressed and is remembered under a fixed key.
                currentShape = (restartComposer.consume(ChatThemeKey.localShapes) as ChatTheme).headerShape
                currentLeading = ComposableLambdas.rememberComposableLambda(
                    -1529758218,
                    LeadingContentLambda(2, onBackPressed),
                    restartComposer,
                )
                defaultsDirty = 0xfe3fffff.toInt() and dirty
            }
            restartComposer.endDefaults()
            // The flags word moves the color slot from bits 19-21 to bits 7-9 and the elevation
            // slot from bits 25-27 to bits 16-18, matching Surface's third and sixth arguments,
            // and marks the content lambda's slot at bits 22-23 as fixed.
            Surfaces.surface(
                androidx.compose.foundation.layout.e_2.d(modifier, 1.0f),
                currentShape,
                color,
                0L,
                0.0f,
                elevation,
                null,
                ComposableLambdas.rememberComposableLambda(
                    1442785752,
                    HeaderContentLambda(currentLeading, centerContent, trailingContent, 3),
                    restartComposer,
                ),
                restartComposer,
                0xc00000 or ((defaultsDirty shr 12) and 0x380) or ((defaultsDirty shr 9) and 0x70000),
                88,
            )
        }
        val invalidationScope = restartComposer.endRestartGroup()
        if (invalidationScope != null) {
            // The restart lambda captures the resolved shape and leading content rather than the
            // raw arguments, so a rerun started by the composer sees the values this run used.
            invalidationScope.block = HeaderRestartLambda(
                channel,
                user,
                connectionState,
                modifier,
                typingUsers,
                chatMode,
                color,
                currentShape,
                elevation,
                onBackPressed,
                onHeaderTitleClick,
                onChannelAvatarClick,
                currentLeading,
                centerContent,
                trailingContent,
                changed,
                changed1,
            )
        }
    }

    /**
     * Returns a registered monitor when the ConnectivityManager service exists and the
     * network-state permission check returns 0; otherwise, and when creation or registration
     * throws, it returns a FallbackNetworkMonitor built with 9.
     */
    @JvmStatic
    fun createNetworkStatusMonitor(context: Context, listener: NetworkListener): NetworkMonitor {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        if (connectivityManager != null &&
            PermissionCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == 0
        ) {
            try {
                // The holder keeps the manager, the listener and the callback, and the callback is
                // built with a reference to the holder, so the two are linked before registration;
                // the holder is what the caller gets back.
                val networkStateObj = GamificationRepository()
                networkStateObj.first = connectivityManager
                networkStateObj.second = listener
                val networkStateCallback = NetworkStateCallback(networkStateObj, 1)
                networkStateObj.third = networkStateCallback
                connectivityManager.registerNetworkCallback(
                    NetworkRequest.Builder().addCapability(12).build(),
                    networkStateCallback,
                )
                return networkStateObj
            } catch (exception: Exception) {
                // Any exception during creation or registration lands here, and the partly built
                // holder is dropped in favour of the fallback.
                return FallbackNetworkMonitor(9)
            }
        }
        return FallbackNetworkMonitor(9)
    }

    /**
     * Composable menu for a selected message. When defaults are used, shape, background color and
     * reaction icons come from the theme locals. The header lambda receives the capabilities, the
     * message, its options, both callbacks and the reaction icons. The center lambda receives the
     * message, its options and the action callback.
     */
    @JvmStatic
    fun messageActions(
        message: Message,
        messageOptions: List<*>,
        ownCapabilities: Set<String>,
        onMessageAction: Function1<*, *>,
        onShowMoreReactionsSelected: Function0<*>,
        modifier: Modifier?,
        shape: ContentScale?,
        backgroundColor: Long,
        reactionTypes: LinkedHashMap<*, *>?,
        showMoreReactionsIcon: Int,
        onDismiss: Function0<*>?,
        headerContent: ComposableLambda?,
        centerContent: ComposableLambda?,
        composer: Composer?,
        changed: Int,
    ) {
        val restartComposer = composer as ComposerImpl
        restartComposer.startRestartGroup(1839283415)
        // Here every slot is queried regardless of changed; 0x12480000 marks the shape, color,
        // reaction and icon slots at bits 19, 22, 25 and 28 as unchanged without any query.
        val dirty = changed or
            (if (restartComposer.changed(message)) 4 else 2) or
            (if (restartComposer.changedInstance(messageOptions)) 32 else 16) or
            (if (restartComposer.changed(ownCapabilities)) 256 else 128) or
            (if (restartComposer.changedInstance(onMessageAction)) 2048 else 1024) or
            (if (restartComposer.changedInstance(onShowMoreReactionsSelected)) 16384 else 8192) or
            (if (restartComposer.changed(modifier)) 131072 else 65536) or
            0x12480000
        // dirty1 holds onDismiss at bits 1-3, and 0x1b0 marks the header and center content slots
        // as never changing.
        val dirty1 = (if (restartComposer.changedInstance(onDismiss)) 4 else 2) or 0x1b0
        val currentShape: ContentScale?
        var currentColor = backgroundColor
        val currentReactions: LinkedHashMap<*, *>?
        val currentHeader: ComposableLambda?
        val currentCenter: ComposableLambda?
        var currentIcon = showMoreReactionsIcon
        // Skipping needs every slot unchanged in both words, bit 0 clear and a skipping composer;
        // the passed shape, color, reactions, icon, header and center are then kept for the
        // restart lambda.
        if ((0x12492493 and dirty) == 306783378 && (dirty1 and 0x93) == 146 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
            currentShape = shape
            currentReactions = reactionTypes
            currentHeader = headerContent
            currentCenter = centerContent
        } else {
            restartComposer.startDefaults()
            val defaultsDirty: Int
            if ((changed and 1) != 0 && !restartComposer.defaultsInvalid) {
                restartComposer.skipToGroupEnd()
                currentReactions = reactionTypes
                currentHeader = headerContent
                // 0x8007ffff clears bits 19-30, the four slots whose values may now come from the
                // defaults pass.
                defaultsDirty = dirty and 0x8007ffff.toInt()
                currentShape = shape
                currentCenter = centerContent
            } else {
                currentShape = (restartComposer.consume(ChatThemeKey.localShapes) as ChatTheme).menuShape
                currentColor = (restartComposer.consume(ChatThemeKey.localColors) as ChatColors).barsBackground
                // The reaction icons are created once here and the same map goes to the header
                // lambda and to the restart lambda.
                val reactions = (restartComposer.consume(ChatThemeKey.localReactionIconFactory) as ReactionIconFactory)
                    .createReactionIcons(restartComposer)
                currentReactions = reactions
                currentHeader = ComposableLambdas.rememberComposableLambda(
                    -486706841,
                    ChatComposeLambda(
                        ownCapabilities,
                        message,
                        messageOptions,
                        onMessageAction,
                        onShowMoreReactionsSelected,
                        reactions,
                    ),
                    restartComposer,
                )
                currentCenter = ComposableLambdas.rememberComposableLambda(
                    -302210257,
                    CenterContentLambda(message, messageOptions, onMessageAction, 1),
                    restartComposer,
                )
                defaultsDirty = 0x8007ffff.toInt() and dirty
                currentIcon = 2131231442
            }
            restartComposer.endDefaults()
            // Shifting defaultsDirty right by 15 moves modifier, shape and color from bits 16-24
            // to bits 1-9, with shape and color already cleared and so unknown to the menu.
            // onDismiss moves from bits 1-3 to 10-12, and 0x36000 marks header and center content
            // as fixed.
            MessageMenus.selectedMessageMenu(
                modifier,
                currentShape,
                currentColor,
                onDismiss,
                currentHeader,
                currentCenter,
                restartComposer,
                ((defaultsDirty shr 15) and 0x3fe) or ((dirty1 shl 9) and 0x1c00) or 0x36000,
            )
        }
        val invalidationScope = restartComposer.endRestartGroup()
        if (invalidationScope != null) {
            // The captured values are the resolved ones, including theme defaults, so a rerun does
            // not resolve them again unless the defaults become invalid.
            invalidationScope.block = MenuRestartLambda(
                message,
                messageOptions,
                ownCapabilities,
                onMessageAction,
                onShowMoreReactionsSelected,
                modifier,
                currentShape,
                currentColor,
                currentReactions,
                currentIcon,
                onDismiss,
                currentHeader,
                currentCenter,
                changed,
            )
        }
    }

    /**
     * Reads an int presence flag first: 0 yields null and consumes only that int, while any other
     * value lets creator read the object from the following bytes, so the writer must write the
     * same flag before the object.
     */
    @JvmStatic
    fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
        return if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
    }

    @JvmStatic
    fun resolveChildPath(fqName: FqName, name: String): FqName {
        val child = fqName.child(Name.identifier(name))
        return child
    }

    @JvmStatic
    fun appendPlaceholders(count: Int, builder: StringBuilder) {
        // Worked example: count 3 appends "?,?,?"; count 1 appends "?" with no comma; count 0 or a
        // negative count appends nothing.
        for (index in 0 until count) {
            builder.append("?")
            if (index < count - 1) {
                builder.append(",")
            }
        }
    }

    @JvmStatic
    fun Intent.copyIntentData(source: Intent?, copyData: Boolean) {
        // A null source leaves this intent untouched, data and extras alike.
        if (source == null) return
        if (copyData) data = source.data
        // Extras are merged into this intent's extras; keys present in both take the source's
        // value, and a source without extras adds nothing.
        source.extras?.let { putExtras(it) }
    }

    @JvmStatic
    fun getInstanceIfEnabled(): FeatureInstance? {
        // Creates a new FeatureInstance on each call while the flag is set, so two calls never
        // return the same object.
        return if (FeatureInstance.enabled) FeatureInstance() else null
    }

    @JvmStatic
    fun buildToolParams(toolId: String, origin: String, options: List<DynamicToolConfig>): Map<String, String> {
        // Seeded with tool and origin first, so a config whose id is "tool" or "origin" replaces
        // those entries. A later config with a repeated id wins, and a null value is stored as an
        // empty string. toMap returns a read-only copy that keeps insertion order.
        val params = mutableMapOf("tool" to toolId, "origin" to origin)
        for (config in options) {
            params[config.id] = config.value ?: ""
        }
        return params.toMap()
    }

    @JvmStatic
    fun toUnmodifiableSet(vararg values: String): Set<*> {
        // No arguments return the shared Collections.EMPTY_SET; otherwise duplicates collapse in a
        // HashSet, so order is not kept, and the result cannot be modified.
        return if (values.isEmpty()) Collections.EMPTY_SET
        else Collections.unmodifiableSet(HashSet(Arrays.asList(*values)))
    }

    @JvmStatic
    fun MessageOptionsChecker.canQuoteMessage(message: Message, ownCapabilities: Set<String>): Boolean {
        // Both checks must pass: the message's sync status must be COMPLETED and the capabilities
        // must contain the exact string quote-message; any other status returns false even with
        // the capability.
        return message.syncStatus == SyncStatus.COMPLETED && ownCapabilities.contains("quote-message")
    }

    @JvmStatic
    fun cancelCallback(cancellable: Cancellable) {
        cancellable.cancel(null)
    }

    @JvmStatic
    fun validateAdditionalParams(map: Map<*, *>, set: Set<String?>): Map<String?, String?> {
        val validated = LinkedHashMap<String?, String?>()
        for (entry in map.entries) {
            // Each key and value is cast to String?, so a non-string entry fails with
            // ClassCastException before the null checks run.
            val key = entry.key as String?
            val value = entry.value as String?
            Preconditions.checkNotNull(key, "additional parameter keys cannot be null")
            Preconditions.checkNotNull(value, "additional parameter values cannot be null")
            // Keys found in set are rejected with IllegalArgumentException naming the key. Worked
            // example: with set containing "scope", an entry scope=x throws and no map is
            // returned.
            if (set.contains(key)) {
                throw IllegalArgumentException(
                    "Parameter $key is directly supported via the authorization request builder, use the builder method instead"
                )
            }
            validated[key] = value
        }
        // The unmodifiable view wraps a LinkedHashMap, so entries keep the input map's iteration
        // order.
        return Collections.unmodifiableMap(validated)
    }

    @JvmStatic
    fun compareDurations(mark: TimeMarkValue, other: TimeMarkValue): Int {
        // The result is DurationValue.compare applied to mark minus other and a zero duration, so
        // only the difference between the two marks matters.
        val difference = mark.minus(other)
        return DurationValue.compare(difference, 0L)
    }

    @JvmStatic
    fun createTypeface(typeface: Typeface?, weight: Int, italic: Boolean): Typeface {
        // Delegates to the platform Typeface.create overload that takes a family, an explicit
        // weight and an italic flag.
        return Typeface.create(typeface, weight, italic)
    }

    @JvmStatic
    fun PolymorphicBase.findPolymorphicDecoder(decoder: StructureDecoder, className: String?): SerializerStrategy {
        // A null className is passed on to the error as it is.
        return findDecoderSerializer(decoder, className)
            ?: SerializationHelper.throwSubtypeNotRegistered(className, baseClass)
    }

    @JvmStatic
    fun PolymorphicBase.findPolymorphicEncoder(encoder: ValueEncoder, value: Any): SerializerStrategy {
        val serializer = findEncoderSerializer(encoder, value)
        if (serializer != null) {
            return serializer
        }
        // simpleName is null for anonymous classes, so the class's toString is used as the name in
        // that case.
        val subClass = value::class
        val base = baseClass
        // throwSubtypeNotRegistered never returns: the method ends with it and has no return after
        // it, which Kotlin accepts only for a Nothing result, and the same holds for the elvis
        // branch above.
        SerializationHelper.throwSubtypeNotRegistered(subClass.simpleName ?: subClass.toString(), base)
    }

    @JvmStatic
    fun parseActionEvent(jsonObject: JsonObject): ActionEventAction {
        // Only type is required; the other eight fields are read through safe calls and are null
        // when their key is absent, and nested objects go to their own parsers.
        return try {
            val jsonString = jsonObject.get("type").asString
            // The string is matched against each enum's jsonValue; a value with no match makes
            // first throw NoSuchElementException, which is not one of the caught types and so
            // leaves this method as it is.
            val type = ActionEventType.values().first { it.jsonValue == jsonString }
            val id = jsonObject.get("id")?.asString
            val loadingTime = jsonObject.get("loading_time")?.asLong
            val target = jsonObject.get("target")?.let { TargetParsers.parseTarget(it.asJsonObject) }
            val frustration = jsonObject.get("frustration")?.let { FrustrationParsers.parseFrustration(it.asJsonObject) }
            val error = jsonObject.get("error")?.let { RumParsers.parseError(it.asJsonObject) }
            val crash = jsonObject.get("crash")?.let { CrashParsers.parseCrash(it.asJsonObject) }
            val longTask = jsonObject.get("long_task")?.let { LongTaskParsers.parseLongTask(it.asJsonObject) }
            val resource = jsonObject.get("resource")?.let { ResourceParsers.parseResource(it.asJsonObject) }
            ActionEventAction(type, id, loadingTime, target, frustration, error, crash, longTask, resource)
        } catch (e: IllegalStateException) {
            // A missing required key shows up as NullPointerException, a non-object where one is
            // needed as IllegalStateException and a bad number as NumberFormatException. Each is
            // rethrown as JsonParseException with the cause attached. A JsonParseException from a
            // nested parser is not caught and keeps its own message.
            throw JsonParseException("Unable to parse json into type ActionEventAction", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type ActionEventAction", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type ActionEventAction", e)
        }
    }

    @JvmStatic
    fun parseSynthetics(jsonObject: JsonObject): Synthetics {
        return try {
            // test_id and result_id are required; injected is optional. Worked example: an object
            // with only test_id "a" and result_id "b" gives Synthetics(a, b, null).
            val testId = jsonObject.get("test_id").asString
            val resultId = jsonObject.get("result_id").asString
            val injected = jsonObject.get("injected")?.asBoolean
            Synthetics(testId, resultId, injected)
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Synthetics", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Synthetics", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Synthetics", e)
        }
    }

    @JvmStatic
    fun parseOs(jsonObject: JsonObject): OperatingSystem {
        return try {
            // name, version and version_major are required and read as strings even when the JSON
            // holds a number; only build may be missing.
            val name = jsonObject.get("name").asString
            val version = jsonObject.get("version").asString
            val build = jsonObject.get("build")?.asString
            val versionMajor = jsonObject.get("version_major").asString
            OperatingSystem(name, version, build, versionMajor)
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Os", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Os", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Os", e)
        }
    }

    @JvmStatic
    fun parseScript(jsonObject: JsonObject): Script {
        return try {
            // Every field is optional; the durations and the char position are read as Long, while
            // start_time and execution_start keep the Number Gson returns without converting it.
            val duration = jsonObject.get("duration")?.asLong
            val pauseDuration = jsonObject.get("pause_duration")?.asLong
            val forcedStyleAndLayoutDuration = jsonObject.get("forced_style_and_layout_duration")?.asLong
            val startTime = jsonObject.get("start_time")?.asNumber
            val executionStart = jsonObject.get("execution_start")?.asNumber
            val sourceUrl = jsonObject.get("source_url")?.asString
            val sourceFunctionName = jsonObject.get("source_function_name")?.asString
            val sourceCharPosition = jsonObject.get("source_char_position")?.asLong
            val invoker = jsonObject.get("invoker")?.asString
            // the invoker type is kept as its ordinal, 0 when absent
            val invokerType = jsonObject.get("invoker_type")?.asString?.let { jsonString ->
                EnumValues.ordinals(6).first {
                    com.google.android.gms.internal.mlkit_vision_text_common.a_2.e(it) == jsonString
                }
            } ?: 0
            val windowAttribution = jsonObject.get("window_attribution")?.asString
            Script(
                duration,
                pauseDuration,
                forcedStyleAndLayoutDuration,
                startTime,
                executionStart,
                sourceUrl,
                sourceFunctionName,
                sourceCharPosition,
                invoker,
                invokerType,
                windowAttribution,
            )
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Script", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Script", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Script", e)
        }
    }

    @JvmStatic
    fun parseRedirect(jsonObject: JsonObject): Redirect {
        return try {
            // Both fields are required longs; a missing key or a non-numeric string such as "abc"
            // ends in JsonParseException.
            val duration = jsonObject.get("duration").asLong
            val start = jsonObject.get("start").asLong
            Redirect(duration, start)
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Redirect", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Redirect", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Redirect", e)
        }
    }

    @JvmStatic
    fun parseDisplay(jsonObject: JsonObject): Display {
        return try {
            // Both parts are optional. A malformed viewport throws JsonParseException from
            // parseViewport, which the catches here do not cover, so the error names Viewport
            // rather than Display.
            val viewport = jsonObject.get("viewport")?.let { parseViewport(it.asJsonObject) }
            val scroll = jsonObject.get("scroll")?.let { RumParsers.parseScroll(it.asJsonObject) }
            Display(viewport, scroll)
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Display", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Display", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Display", e)
        }
    }

    @JvmStatic
    fun parseViewport(jsonObject: JsonObject): Viewport {
        return try {
            // width and height are both required and kept as the Number objects Gson returns.
            val width = jsonObject.get("width").asNumber
            val height = jsonObject.get("height").asNumber
            Viewport(width, height)
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Viewport", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Viewport", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Viewport", e)
        }
    }
}
