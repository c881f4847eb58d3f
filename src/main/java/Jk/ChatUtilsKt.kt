/*
 * Collects helpers used across the app: attachment type checks and a preview-name extractor, a
 * decimal Long parser, navigation argument types resolved from serial names, a database
 * transaction runner, Gson parsers that turn malformed JSON into JsonParseException,
 * text-selection anchor logic, and several composable screens and rows. Each composable casts the
 * composer to ComposerImpl, opens a restart group, skips when its change bits show nothing new,
 * reads remembered values in a fixed order, and ends by registering a restart lambda that
 * re-invokes it with the same arguments. computeSelectionHandles calls getOffsetForSelection once
 * per handle, handle_selectionHandles widens a collapsed selection by one character using
 * Anchor.withOffset, and adjustSelection picks a handle anchor from raw offsets. parseErrorEvent
 * delegates nested objects to other parsers, and the nav-type resolvers all go through
 * classForSerialName.
 */
package Jk

import A0.PagerNestedScrollConnection
import A0.PagerState
import A0.SnapDistance
import A0.SnapPositionLambda
import Ab.ContentLambda
import Ab.UiStateSetter
import Ac.AppTheme
import Ac.BackgroundColors
import Ac.ContentColors
import Ac.StatusColors
import Ac.TextStyleGroup
import B4.EnumListArgType
import B4.InternalArgTypes
import B4.NullableEnumArgType
import B4.SharedHelpers
import Bc.CornerRadius
import Bc.IconSize
import Bc.Spacing
import C1.BoxLayout
import C1.ContentScales
import C1.MeasurePolicy
import C9.RowRestartLambda
import C9.RowStyle
import Ck.Texts
import D0.Shapes
import D9.ActionLambda
import E0.KeyEventChecks
import E0.KeyboardActions
import E0.KeyboardOptions
import E1.UiNodeSetters
import E6.SectionData
import E8.QuestionActionLambda
import Eb.ListStateLambda
import F.SelectionLayout
import F1.CompositionLocals
import F6.ConstraintSetLambda
import F6.DataContent
import F6.MeasurePolicyLambda
import F6.SemanticsLambda
import Gp.ApiResponse
import Gp.Failure
import Gp.Success
import H0.LineLambda
import Hh.CiTestParser
import Hn.MoveLambda
import Hn.QuestionItemsLambda
import Hn.QuestionListRestartLambda
import K2.TransactionRunnable
import K7.ListInfoLambda
import L0.Anchor
import L0.AnchorLambda
import L0.CrossStatus
import L0.SelectableInfo
import L0.Selection
import L0.SelectionAdjustment
import M.ContainerViewParser
import M1.Semantics
import M4.AppDatabase
import M4.CoroutineContextElement
import M4.TransactionBlock
import Mb.TrailingIconLambda
import N.ConnectivityParser
import Nn.ColorPair
import Nn.ThemeColors
import Nn.ThemeComponents
import Nn.ThemeDimens
import Nn.ThemeLocals
import Nn.ThemeShapes
import Nn.ThemeTypography
import Np.ActionButton
import P1.TextStyle
import Pb.PositionLambda
import Pe.ScrollSpeedLambda
import Pi.AsciiDigits
import Q0.ChatImage
import Q0.ComponentColors
import Q0.ScaffoldComponent
import Q0.TextComponent
import Q0.TextFieldComponent
import Q0.TextFieldDefaults
import Qi.ContextParser
import Ql.MoveCheckLambda
import Rr.JvmTypeFactory
import Rr.PrimitiveJvmType
import Sq.ThrowableUtils
import T0.ComposeRuntime
import T0.Composer
import T0.ComposerCompanion
import T0.ComposerImpl
import T0.ComposerMarker
import T0.CoroutineScopeHolder
import T0.MutableState
import T0.SnapshotMutableState
import T5.SpacerHelpers
import Ti.ModifierExtensions
import U1.IdentityTransformation
import U1.VisualTransformation
import U5.LambdaDispatcher
import Uc.AsyncImages
import Vs.EnumKind
import Vs.SerialDescriptor
import Vt.ItemEffectLambda
import Vt.ItemRestartLambda
import Vt.ItemScope
import Vt.ReorderableState
import Vt.ScrollPadding
import Vt.Scroller
import Z2.InsetModifiers
import Z7.FenriNoViewModel
import Z7.ExitAction
import Z7.FlowInput
import Z7.FlowUiState
import a.DdParser
import android.app.PendingIntent
import android.app.SharedElementCallback
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import b1.ComposableLambda
import b1.ComposableLambdas
import app.bestie.FlowContentLambda
import app.bestie.FlowRestartLambda
import ui.density.Density
import ui.density.DpHelpers
import ui.density.LayoutDirection
import co.landero.luzia.core.notifications.firebase.PushNotificationService
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import dh.ActionCount
import dh.Cellular
import dh.Configuration
import dh.Container
import dh.ContainerSource
import dh.ErrorEvent
import dh.ErrorEventSource
import dh.Lcp
import f1.Alignments
import f1.EmptyModifier
import f1.Modifier
import f1.ModifierMaterializer
import app.util5.DeviceParser
import chat.ui.DisplayParser
import chat.ui.ErrorParser
import chat.ui.SessionParser
import gs.JvmClassName
import he.Painters
import i2.ConstraintLayoutScope
import i2.ConstraintSet
import i2.Measurer
import io.getstream.chat.android.models.Attachment
import java.io.Serializable
import java.util.concurrent.RejectedExecutionException
import app.ui.compose5.ViewModelFactory
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import ui.compose.DecayAnimations
import l1.OffsetValue
import app.analytics4.StringResources
import app.analytics4.Support
import app.analytics4.ViewParser
import m0.AnimationSpecs
import m1.ColorProvider
import m3.EmptyCreationExtras
import mr.MoveCallback
import n3.LocalOwners
import app.ui.shared.SharedUtils
import misc.OsParser
import r0.Orientation
import rh.HiltHelpers
import s0.SnapFlingBehavior
import s0.SnapLayoutInfoProvider
import app.util2.RumParsers
import uh.ActionParser
import compose.layout.Arrangements
import compose.layout.BoxLayouts
import compose.layout.PaddingValues
import compose.layout.RowLayouts
import vt.EventParsers
import app.ui7.LazyListState
import app.ui7.LazyListStates
import x4.EnumArgType
import x4.NavArgType
import x4.ParcelableArgType
import x4.SerializableArgType
import y2.TextUnits
import app.navigation.compose.LazyColumnComponent

const val DEFAULT_INDEX: Int = 0

const val DEFAULT_OFFSET: Int = 0

/**
 * Matches the attachment type exactly and case-sensitively, so "Giphy" or a null type gives false;
 * the image, video and voice-recording checks below follow the same rule with their own literal.
 */
fun Attachment.isGiphy(): Boolean {
    return type == "giphy"
}

fun Attachment.isImage(): Boolean {
    return type == "image"
}

fun Attachment.isVideo(): Boolean {
    return type == "video"
}

/**
 * Requires at least one value: Support.checkArgument rejects an empty call before values[0] is
 * read. One pass from the second element keeps the largest seen, so maxLong(3, 9, 4) returns 9 and
 * a single argument returns itself.
 */
fun maxLong(vararg values: Long): Long {
    Support.checkArgument(values.size > 0)
    var max = values[0]
    for (i in 1 until values.size) {
        if (values[i] > max)
            max = values[i]
    }
    return max
}

/**
 * Remembers one PagerNestedScrollConnection per pagerState. Bits 1 to 3 of changed describe
 * pagerState: with changed = 0 the test (0 xor 6) = 6 > 4 asks the composer; with changed = 4 the
 * caller already reports a change, so (changed and 6) == 4 forces a rebuild; with changed = 2
 * neither holds and the remembered connection is reused.
 */
fun VerticalLayoutContentHolder(pagerState: PagerState, composer: Composer, changed: Int): PagerNestedScrollConnection {
    val invalid = ((changed and 0xe xor 6) > 4 && (composer as ComposerImpl).changed(pagerState)) || (changed and 6) == 4
    val composerImpl = composer as ComposerImpl
    var value = composerImpl.rememberedValue()
    // EMPTY marks a slot never written, so the first composition always builds a connection even
    // when nothing is reported as changed.
    if (invalid || value === ComposerCompanion.EMPTY) {
        value = PagerNestedScrollConnection(pagerState)
        composerImpl.updateRememberedValue(value)
    }
    return value as PagerNestedScrollConnection
}

/**
 * Returns the last path segment of the attachment's URL without its query,
 * or null when there is no URL or the segment is blank.
 */
fun Attachment.getPreviewUrl(): String? {
    // Image attachments prefer imageUrl, every other type prefers assetUrl, and thumbUrl is the
    // last fallback for both; a null from all three skips straight to the final null.
    val url: String? = if (type == "image") {
        imageUrl ?: assetUrl ?: thumbUrl
    } else {
        assetUrl ?: imageUrl ?: thumbUrl
    }
    if (url != null) {
        // A URL without any slash takes the empty default and one ending in a slash yields an
        // empty tail; both are blank, so the function returns null.
        val name = url.substringAfterLast("/", "")
        if (!name.isBlank()) {
            // Drops everything from the first question mark, so a tail of "pic.png?w=2" becomes
            // "pic.png", and a tail with no query is returned as is.
            return name.substringBefore("?")
        }
    }
    return null
}

/**
 * Resolves the class named by this descriptor and wraps it in the matching navigation argument
 * type. The order matters: Java enums are Serializable, so the Enum check must come before the
 * Serializable one, and a class that is both Parcelable and Serializable gets the Parcelable type.
 * classForSerialName throws IllegalArgumentException when no class can be found, so that case
 * never reaches the when.
 */
fun SerialDescriptor.resolveBundleSerializer(): NavArgType {
    val valueClass = classForSerialName(this)

    val type: NavArgType? = when {
        Parcelable::class.java.isAssignableFrom(valueClass) -> ParcelableArgType(valueClass)
        Enum::class.java.isAssignableFrom(valueClass) -> EnumArgType(valueClass)
        Serializable::class.java.isAssignableFrom(valueClass) -> SerializableArgType(valueClass)
        else -> null
    }
    // A class that fits none of the three interfaces maps to InternalArgTypes.UNKNOWN instead of
    // failing.
    if (type == null) {
        return InternalArgTypes.UNKNOWN
    }
    return type
}

/**
 * Treats this descriptor as a list whose element descriptor 0 names the enum class, and builds a
 * list argument type for that class; the cast to an enum class is not checked here.
 */
fun SerialDescriptor.enumSerializer(): EnumListArgType {
    val enumClass = classForSerialName(getElementDescriptor(0)) as Class<Enum<*>>
    return EnumListArgType(enumClass)
}

/**
 * Despite the suffix, a non-enum class yields InternalArgTypes.UNKNOWN rather than null; only enum
 * classes get the nullable enum argument type.
 */
fun SerialDescriptor.enumSerializerOrNull(): NavArgType {
    val valueClass = classForSerialName(this)
    if (Enum::class.java.isAssignableFrom(valueClass)) {
        return NullableEnumArgType(valueClass as Class<Enum<*>?>)
    }
    return InternalArgTypes.UNKNOWN
}

/**
 * This and the next four extensions forward directly to FragmentActivity transition calls. A
 * postponed enter transition stays paused until startPostponedTransition runs, so each postpone
 * call needs a later matching start.
 */
fun FragmentActivity.postponeFragmentTransition() {
    postponeEnterTransition()
}

/**
 * Passing null removes any enter shared-element callback set earlier; the exit variant below does
 * the same for the exit side.
 */
fun FragmentActivity.clearEnterSharedElementCallback() {
    setEnterSharedElementCallback(null as SharedElementCallback?)
}

fun FragmentActivity.clearExitSharedElementCallback() {
    setExitSharedElementCallback(null as SharedElementCallback?)
}

fun FragmentActivity.startPostponedTransition() {
    startPostponedEnterTransition()
}

fun FragmentActivity.finishSharedTransition() {
    finishAfterTransition()
}

/**
 * Never returns normally: whatever ThrowableUtils.propagate hands back for e is thrown, and if
 * propagate throws itself that exception escapes instead.
 */
fun rethrowWrapped(e: Throwable) {
    throw ThrowableUtils.propagate(e)
}

/**
 * A Success is returned untouched; a Failure becomes a Success wrapping errorMapper applied to its
 * error; any other ApiResponse subtype ends in NoWhenBranchMatchedException. errorMapper runs only
 * on the Failure path.
 */
fun ApiResponse.mapErrors(errorMapper: (Any?) -> Any?): Success {
    if (this is Success) {
        return this
    }
    if (this !is Failure) {
        throw NoWhenBranchMatchedException()
    }
    return Success(errorMapper(error))
}

/**
 * Rethrows only VirtualMachineError, ThreadDeath and LinkageError; any other throwable is ignored
 * and the function returns, leaving the caller to decide what to do with it.
 */
fun rethrowFatal(e: Throwable) {
    when (e) {
        is VirtualMachineError,
        is ThreadDeath,
        is LinkageError -> throw e
    }
}

/**
 * Copies first into the first ComponentColors argument and second into the second, keeping the
 * pair's order.
 */
fun ColorPair.toBounds(): ComponentColors = ComponentColors(first, second)

fun String.parseLongOrNull(): Long? {
    if (!isEmpty()) {
        val negative = this[0] == '-'
        var index = if (negative) 1 else 0
        if (index != length) {
            val firstChar = this[index++]
            val firstDigit: Byte = if (firstChar < '\u0080') AsciiDigits.VALUES[firstChar.code] else -1
            if (firstDigit >= 0 && firstDigit < 10) {
                // Accumulates negatively so that Long.MIN_VALUE can be parsed.
                var accum = -firstDigit.toLong()
                val radix = 10L
                // cap is Long.MIN_VALUE / 10 = -922337203685477580; an accum below it would
                // overflow on the next multiply, so that case returns null before multiplying.
                val cap = Long.MIN_VALUE / radix
                while (index < length) {
                    val c = this[index++]
                    val digit: Byte = if (c < '\u0080') AsciiDigits.VALUES[c.code] else -1
                    if (digit < 0 || digit >= 10 || accum < cap) {
                        return null
                    }
                    accum *= radix
                    // After multiplying, subtracting the digit must not go below Long.MIN_VALUE;
                    // comparing against digit + Long.MIN_VALUE tests that without overflowing. For
                    // example "-9223372036854775809" fails here on its last digit.
                    if (accum < digit + Long.MIN_VALUE) {
                        return null
                    }
                    accum -= digit
                }
                if (negative) {
                    return accum
                }
                // The negative range is one larger than the positive range, so
                // "9223372036854775808" parses to Long.MIN_VALUE internally and returns null here,
                // while "-9223372036854775808" returns it above.
                if (accum == Long.MIN_VALUE) {
                    return null
                }
                return -accum
            }
        }
    }
    return null
}

/**
 * Runs function inside a database transaction built as TransactionBlock. When the current
 * coroutine context already carries a CoroutineContextElement with a dispatcher, the block runs on
 * that dispatcher via withContext; otherwise the coroutine suspends until a TransactionRunnable
 * given to internalTransactionExecutor resumes it with the block's result.
 */
suspend fun AppDatabase.withTransaction(function: suspend () -> Any?): Any? {
    val transactionBlock = TransactionBlock(this, function, null)
    // Use the inherited transaction dispatcher if available.
    val dispatcher = coroutineContext[CoroutineContextElement.Key]?.dispatcher
    if (dispatcher != null) {
        return withContext(dispatcher, transactionBlock as suspend CoroutineScope.() -> Any?)
    }
    // The caller's context is captured before suspending so the runnable can resume the
    // continuation with it.
    val context = coroutineContext
    return suspendCancellableCoroutine { continuation ->
        try {
            internalTransactionExecutor.execute(TransactionRunnable(1, context, continuation, this, transactionBlock))
        } catch (e: RejectedExecutionException) {
            continuation.cancel(IllegalStateException("Unable to acquire a thread to perform the database transaction.", e))
        }
    }
}

/**
 * Shows a scaffold whose content lambda receives state and whose container color is the theme's
 * screen background.
 */
fun AttachmentImage(state: FlowUiState, composer: Composer, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1018249209)
    // Skip test on bits 0 and 1: with changed = 0, an unchanged state contributes 2 and (2 and 3)
    // == 2 allows skipping when the composer is skipping; a changed state contributes 4 and (4 and
    // 3) == 0 forces a recomposition.
    if ((((if (composerImpl.changed(state)) 4 else 2) or changed) and 3) == 2 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        val modifier = androidx.compose.foundation.layout.e_2.c(EmptyModifier.INSTANCE, 1.0f)
        val background = AppTheme.current(composerImpl).background
        // The content lambda is remembered under a fixed key, so it keeps its identity across
        // recompositions while state updates flow into it.
        val content = ComposableLambdas.rememberLambda(1417723992, FlowContentLambda(state, 0), composerImpl)
        ScaffoldComponent.scaffold(modifier, null, null, null, null, 0, background.screen, 0L, null, content, composerImpl, 805306374, 446)
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart lambda re-invokes this function with the same state and changed bits when
        // its scope is invalidated.
        scope.block = FlowRestartLambda(state, changed, 0)
    }
}

/**
 * Obtains a FenriNoViewModel from the nearest ViewModelStoreOwner through a Hilt-built factory
 * and, for a non-null input, renders AttachmentImage with the ui state that the view model's
 * mapper builds from input. A null input renders nothing and instead sends ExitAction once per
 * composition through onViewActions.
 */
fun ChatScreenHost(input: FlowInput?, onViewActions: (Any?) -> Unit, composer: Composer, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-384517602)
    // With changed = 0, an unchanged input adds 2 and an unchanged onViewActions adds 16; masking
    // with 0x13 gives 18, so the whole call is skipped while the composer allows skipping.
    if ((((if (composerImpl.changed(input)) 4 else 2) or changed or (if (composerImpl.changedInstance(onViewActions)) 32 else 16)) and 0x13) == 18 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startReplaceableGroup(1890788296)
        // Composing this function without a ViewModelStoreOwner in scope fails with
        // IllegalStateException rather than creating a view model.
        val owner = LocalOwners.currentViewModelStoreOwner(composerImpl)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = HiltHelpers.createFactory(owner, composerImpl)
        composerImpl.startReplaceableGroup(1729797275)
        // Owners that supply default creation extras have them passed to the factory; other owners
        // fall back to EmptyCreationExtras.INSTANCE.
        val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else EmptyCreationExtras.INSTANCE
        val viewModel = ViewModelFactory.viewModel(FenriNoViewModel::class.java, owner, factory, extras, composerImpl, 0)
        // These two ends close the replaceable groups opened above, innermost first; they must
        // stay balanced with the two start calls.
        composerImpl.end(false)
        composerImpl.end(false)
        val flowViewModel = viewModel as FenriNoViewModel
        if (input != null) {
            AttachmentImage(flowViewModel.mapper.map(input), composerImpl, 0)
        } else {
            onViewActions(ExitAction.INSTANCE)
        }
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = LambdaDispatcher(input, onViewActions, changed, 14)
    }
}

/**
 * Outlined single-line text field tagged "inputField", with a rounded X2 shape, an optional
 * placeholder and a trailing icon that appears only while text is non-empty. The field's content
 * and accent colors come from the current AppTheme.
 */
fun InputTextField(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    textStyle: TextStyle,
    placeholder: String?,
    visualTransformation: VisualTransformation,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(913004609)
    // Only text, onValueChange and placeholder are compared with the composer; the constant bits
    // mark every other parameter slot as unchanged, so a change to those parameters alone does not
    // force recomposition.
    val dirty = changed or (if (composerImpl.changed(text)) 4 else 2) or (if (composerImpl.changedInstance(onValueChange)) 32 else 16) or
        0x1b6c00 or (if (composerImpl.changed(placeholder)) 8388608 else 4194304) or 0x36000000
    var isEnabled = enabled
    val style: TextStyle
    val transformation: VisualTransformation
    val options: KeyboardOptions
    val actions: KeyboardActions
    // Skipping requires every slot to read as unchanged and bit 0 of changed to be clear, which
    // the mask comparison checks in one step.
    if ((dirty and 0x12492493) == 306783378 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
        style = textStyle
        transformation = visualTransformation
        options = keyboardOptions
        actions = keyboardActions
    } else {
        // On the composing path the style, visual transformation and keyboard options and actions
        // are taken from the theme body style and the library defaults, and these resolved values
        // are what the restart lambda receives.
        style = (AppTheme.TOKENS.typography.body as TextStyleGroup).regular
        transformation = IdentityTransformation.INSTANCE
        options = KeyboardOptions.DEFAULT
        actions = KeyboardActions.DEFAULT
        val taggedModifier = androidx.compose.ui.platform.a_2.a(modifier, "inputField")
        val shape = Shapes.roundedCorner(CornerRadius.X2.value)
        composerImpl.startReplaceGroup(337684569)
        // A null placeholder passes no placeholder slot at all; otherwise a remembered lambda
        // shows the placeholder string.
        val placeholderContent = if (placeholder == null) null else ComposableLambdas.rememberLambda(1583177130, ContentLambda(placeholder, 10), composerImpl)
        composerImpl.end(false)
        // An empty text yields null here, which leaves the trailing icon out; any non-empty text
        // gives a remembered icon lambda that is handed onValueChange.
        val clearableText = if (text.length > 0) text else null
        composerImpl.startReplaceGroup(337695585)
        val trailingIcon = if (clearableText != null) ComposableLambdas.rememberLambda(-279142111, TrailingIconLambda(1, onValueChange), composerImpl) else null
        composerImpl.end(false)
        val accent = AppTheme.current(composerImpl).accent
        val accent2 = AppTheme.current(composerImpl).accent
        val content = AppTheme.current(composerImpl).content
        val content2 = AppTheme.current(composerImpl).content
        val content3 = AppTheme.current(composerImpl).content
        val content4 = AppTheme.current(composerImpl).content
        TextFieldComponent.outlinedTextField(
            text, onValueChange, taggedModifier, true, style, placeholderContent, trailingIcon, null, false,
            transformation, options, actions, true, 1, 0, null, shape,
            TextFieldDefaults.colors(
                content.primary, content2.primary, 0L, 0L, 0L, 0L, 0L, 0L, 0L, accent.primary, accent2.primary,
                0L, 0L, content3.primary, content4.primary, composerImpl, 2145904636
            ),
            composerImpl, dirty and 0x7fc7e, 115043328, 6, 531776
        )
        isEnabled = true
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart lambda carries the original changed bits, not dirty, so the next pass
        // recomputes its own change state.
        scope.block = ActionLambda(text, onValueChange, modifier, isEnabled, style, placeholder, transformation, options, actions, changed)
    }
}

/**
 * Clickable card clipped to an X3 rounded corner with an inset-padded modifier, laid out by a
 * constraint-set measurer that DataContent fills from data. Clicking runs data.onClick, and the
 * theme content and background colors are passed into the content lambda.
 */
fun DataSection(
    modifier: Modifier,
    data: SectionData,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1564009344)
    // The modifier slot is compared only when the caller left bits 1 and 2 of changed clear; a
    // caller that already reports its state keeps its bits. The data slot is handled the same way
    // with 0x30 in the skip test.
    val dirty = if ((changed and 6) == 0) changed or (if (composerImpl.changed(modifier)) 4 else 2) else changed
    if (((if ((changed and 0x30) == 0) dirty or (if (composerImpl.changed(data)) 32 else 16) else dirty) and 0x13) == 18 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        val content = AppTheme.current(composerImpl).content
        val background = AppTheme.current(composerImpl).extra.background as BackgroundColors
        val content2 = AppTheme.current(composerImpl).content
        val content3 = AppTheme.current(composerImpl).content
        val clipped = ModifierExtensions.clip(
            androidx.compose.foundation.layout.e_2.d(InsetModifiers.insetPadding(modifier, 0.0f, composerImpl, 7), 1.0f),
            Shapes.roundedCorner(CornerRadius.X3.value)
        )
        val surface = AppTheme.current(composerImpl).status.primary as ContentColors
        val rectangle = ColorProvider.RECTANGLE
        val clickableModifier = ModifierExtensions.clickable(
            androidx.compose.foundation.a_2.b(clipped, surface.tertiary, rectangle), false, data.onClick, composerImpl, 0, 3
        )
        composerImpl.startReplaceGroup(-1003410150)
        composerImpl.startReplaceGroup(212064437)
        composerImpl.end(false)
        val density = composerImpl.consume(CompositionLocals.LocalDensity) as Density
        // Remembered values are matched by position in the slot table, so the measurer, scope,
        // remeasure flag, constraint set, tracker, measure policy, helpers callback and semantics
        // lambda must be read in this order on every pass; reordering them would hand each one
        // another's value.
        var measurerValue = composerImpl.rememberedValue()
        val empty = ComposerCompanion.EMPTY
        if (measurerValue === empty) {
            measurerValue = Measurer(density)
            composerImpl.updateRememberedValue(measurerValue)
        }
        val measurer = measurerValue as Measurer
        var scopeValue = composerImpl.rememberedValue()
        if (scopeValue === empty) {
            scopeValue = ConstraintLayoutScope()
            composerImpl.updateRememberedValue(scopeValue)
        }
        val layoutScope = scopeValue as ConstraintLayoutScope
        var remeasureValue = composerImpl.rememberedValue()
        if (remeasureValue === empty) {
            remeasureValue = ComposeRuntime.mutableStateOf(false)
            composerImpl.updateRememberedValue(remeasureValue)
        }
        val remeasureRequested = remeasureValue as MutableState
        var constraintSetValue = composerImpl.rememberedValue()
        if (constraintSetValue === empty) {
            constraintSetValue = ConstraintSet(layoutScope)
            composerImpl.updateRememberedValue(constraintSetValue)
        }
        val constraintSet = constraintSetValue as ConstraintSet
        var trackerValue = composerImpl.rememberedValue()
        if (trackerValue === empty) {
            // NEVER_EQUAL_POLICY makes every write to this state invalidate its readers, even when
            // Unit is written again, so it can be used purely as a change signal between content
            // and measure policy.
            val tracker = SnapshotMutableState(Unit, ComposerMarker.NEVER_EQUAL_POLICY)
            composerImpl.updateRememberedValue(tracker)
            trackerValue = tracker
        }
        val contentTracker = trackerValue as MutableState
        // The measure policy is rebuilt whenever the measurer instance changes; the other captured
        // objects are remembered once and never replaced, so they stay the same for the life of
        // this composition.
        val policyInvalid = composerImpl.changedInstance(measurer) or composerImpl.changedInt(257)
        var policyValue = composerImpl.rememberedValue()
        if (policyInvalid || policyValue === empty) {
            policyValue = MeasurePolicyLambda(contentTracker, measurer, constraintSet, remeasureRequested, 3)
            composerImpl.updateRememberedValue(policyValue)
        }
        val measurePolicy = policyValue as MeasurePolicy
        var helpersValue = composerImpl.rememberedValue()
        if (helpersValue === empty) {
            helpersValue = ConstraintSetLambda(remeasureRequested, constraintSet, 3)
            composerImpl.updateRememberedValue(helpersValue)
        }
        val onHelpersChanged = helpersValue as Function0<*>
        val measurerChanged = composerImpl.changedInstance(measurer)
        var semanticsValue = composerImpl.rememberedValue()
        if (measurerChanged || semanticsValue === empty) {
            semanticsValue = SemanticsLambda(measurer, 3)
            composerImpl.updateRememberedValue(semanticsValue)
        }
        // The semantics lambda is attached on top of the clickable modifier, and the content
        // lambda is remembered under a fixed key while its captured colors and data update it.
        BoxLayout.layout(
            Semantics.semantics(clickableModifier, false, semanticsValue as Function1<*, *>),
            ComposableLambdas.rememberLambda(
                1200550679,
                DataContent(contentTracker, layoutScope, onHelpersChanged, data, background.primary, content.quaternary, content2.primary, content3.secondary),
                composerImpl
            ),
            measurePolicy, composerImpl, 48
        )
        composerImpl.end(false)
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = A7.RestartLambda(modifier, data, changed, 8)
    }
}

/**
 * Vertically reorderable list of question strings with a title above and an add button below. The
 * questions are copied into remembered mutable state; drags go through MoveLambda and the add
 * button through QuestionActionLambda, both of which receive onQuestionsChanged. A Scroller and
 * ReorderableState are rebuilt whenever the list state, scopes, item height, padding, scroller or
 * orientation change, and the list is given a fixed height so it never needs to scroll itself.
 */
fun ReorderableQuestionList(
    modifier: Modifier,
    listState: LazyListState,
    label: String,
    questions: List<String>,
    onQuestionsChanged: (List<String>) -> Unit,
    itemHeight: Float,
    contentPadding: PaddingValues,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-2137916969)
    val dirtyBase = changed or 6
    var state = listState
    // Bit 2 of defaults means listState was not supplied; its slot is then marked unchanged
    // without asking the composer, because a remembered state replaces it below.
    val stateBits = if ((defaults and 2) == 0) {
        if (composerImpl.changed(listState)) 32 else 16
    } else {
        16
    }
    val withState = dirtyBase or stateBits
    val withLabel = withState or 0x80
    val questionsDefault = defaults and 8
    var dirty: Int
    var items = questions
    // Bit 8 of defaults means questions was not supplied; the list then starts empty and its slot
    // is marked as unchanged.
    if (questionsDefault != 0) {
        dirty = withState or 0xc80
    } else {
        dirty = withLabel or (if (composerImpl.changed(questions)) 2048 else 1024)
    }
    dirty = dirty or 0x190000
    val title: String
    val padding: PaddingValues
    val rowModifier: Modifier
    var height = itemHeight
    // Skipping reuses label, contentPadding and modifier unchanged, so the restart lambda receives
    // them as passed.
    if ((0x92493 and dirty) == 599186 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
        title = label
        padding = contentPadding
        rowModifier = modifier
    } else {
        composerImpl.startDefaults()
        val emptyModifier = EmptyModifier.INSTANCE
        val dirtyResolved: Int
        // When re-entered from the restart lambda with bit 0 set and defaults still valid, the
        // values computed on the earlier pass, passed back in by QuestionListRestartLambda, are
        // reused instead of being recomputed.
        if ((changed and 1) != 0 && !composerImpl.getDefaultsInvalid()) {
            composerImpl.skipToGroupEnd()
            title = label
            padding = contentPadding
            dirtyResolved = (if ((defaults and 2) != 0) dirty and 0x70.inv() else dirty) and 0x70380.inv()
            rowModifier = modifier
        } else {
            if ((defaults and 2) != 0) {
                state = LazyListStates.rememberLazyListState(composerImpl)
                dirty = dirty and 0x70.inv()
            }
            // On a full pass the title always comes from a string resource, the item height from
            // the theme's LocalDimens, the padding is 16 by 4 and the row modifier is replaced by
            // EmptyModifier; the label, itemHeight, contentPadding and modifier parameters are not
            // used on this path.
            title = StringResources.stringResource(composerImpl, 2132018397)
            items = if (questionsDefault != 0) emptyList() else items
            height = (composerImpl.consume(ThemeLocals.LocalDimens) as ThemeDimens).itemHeight
            val horizontal = 16f
            val vertical = 4f
            padding = PaddingValues(horizontal, vertical, horizontal, vertical)
            dirtyResolved = dirty and 0x70380.inv()
            rowModifier = emptyModifier
        }
        composerImpl.endDefaults()
        val context = composerImpl.consume(AndroidCompositionLocals_androidKt.b) as Context
        composerImpl.startReplaceGroup(-1530974081)
        // The items state is recreated only when the questions slot reports a change, which copies
        // the new list over any reordering done in the old state.
        val questionsChanged = (dirtyResolved and 0x1c00) == 2048
        var itemsValue = composerImpl.rememberedValue()
        val empty = ComposerCompanion.EMPTY
        if (questionsChanged || itemsValue === empty) {
            itemsValue = ComposeRuntime.mutableStateOf(items)
            composerImpl.updateRememberedValue(itemsValue)
        }
        val itemsState = itemsValue as MutableState
        composerImpl.end(false)
        composerImpl.startReplaceGroup(-1530967187)
        val itemsStateChanged = composerImpl.changed(itemsState)
        var onMoveValue = composerImpl.rememberedValue()
        if (itemsStateChanged || onMoveValue === empty) {
            // The move callback holds itemsState, so it is rebuilt whenever the remembered state
            // object itself is replaced.
            onMoveValue = MoveLambda(itemsState, null, onQuestionsChanged)
            composerImpl.updateRememberedValue(onMoveValue)
        }
        val onMove = onMoveValue as MoveCallback
        composerImpl.end(false)
        val stateDirty = dirtyResolved shr 3
        composerImpl.startReplaceGroup(-645045624)
        val zero = 0f
        val scrollPadding = PaddingValues(zero, zero, zero, zero)
        composerImpl.startReplaceGroup(1347434050)
        // stateDirty shifts the list state slot into bits 1 to 3; the same three-way test as in
        // VerticalLayoutContentHolder decides whether to ask the composer or trust the caller's
        // bits.
        val stateCheck = stateDirty and 0xe xor 6
        val pixelProviderInvalid = !((stateCheck <= 4 || !composerImpl.changed(state)) && (stateDirty and 6) != 4)
        var pixelValue = composerImpl.rememberedValue()
        if (pixelProviderInvalid || pixelValue === empty) {
            pixelValue = ListStateLambda(state, 3)
            composerImpl.updateRememberedValue(pixelValue)
        }
        val pixelAmountProvider = pixelValue as Function0<*>
        composerImpl.end(false)
        composerImpl.startReplaceGroup(996643712)
        var scrollerScopeValue = composerImpl.rememberedValue()
        if (scrollerScopeValue === empty) {
            // A coroutine scope tied to this composition is remembered once and used to run the
            // scroller's work.
            val holder = CoroutineScopeHolder(ComposeRuntime.createCoroutineScope(EmptyCoroutineContext, composerImpl))
            composerImpl.updateRememberedValue(holder)
            scrollerScopeValue = holder
        }
        val scrollerScope = (scrollerScopeValue as CoroutineScopeHolder).scope
        val pixelAmountState = ComposeRuntime.rememberUpdatedState(pixelAmountProvider, composerImpl)
        val durationState = ComposeRuntime.rememberUpdatedState(100L, composerImpl)
        composerImpl.startReplaceGroup(1852585201)
        // The scroller depends on the list state, its scope and a constant duration of 100; the
        // speed lambda reads the pixel provider and duration through rememberUpdatedState, so
        // later values reach it without rebuilding the scroller.
        val scrollerInvalid = composerImpl.changed(state) or composerImpl.changed(scrollerScope) or composerImpl.changedLong(100L)
        var scrollerValue = composerImpl.rememberedValue()
        if (scrollerInvalid || scrollerValue === empty) {
            val speed = ScrollSpeedLambda(16, pixelAmountState, durationState)
            scrollerValue = Scroller(state, scrollerScope, speed)
            composerImpl.updateRememberedValue(scrollerValue)
        }
        val scroller = scrollerValue as Scroller
        composerImpl.end(false)
        composerImpl.end(false)
        val density = composerImpl.consume(CompositionLocals.LocalDensity) as Density
        val itemHeightPx = density.toPx(height)
        var stateScopeValue = composerImpl.rememberedValue()
        if (stateScopeValue === empty) {
            val holder = CoroutineScopeHolder(ComposeRuntime.createCoroutineScope(EmptyCoroutineContext, composerImpl))
            composerImpl.updateRememberedValue(holder)
            stateScopeValue = holder
        }
        // A second remembered scope is kept apart from the scroller scope and handed to
        // ReorderableState.
        val stateScope = (stateScopeValue as CoroutineScopeHolder).scope
        val onMoveState = ComposeRuntime.rememberUpdatedState(onMove, composerImpl)
        val layoutDirection = composerImpl.consume(CompositionLocals.LocalLayoutDirection) as LayoutDirection
        val startPx = density.toPx(androidx.compose.foundation.layout.d_2.e(scrollPadding, layoutDirection))
        val endPx = density.toPx(androidx.compose.foundation.layout.d_2.d(scrollPadding, layoutDirection))
        val topPx = density.toPx(zero)
        val bottomPx = density.toPx(zero)
        val thresholdPadding = ScrollPadding(startPx, endPx, topPx, bottomPx)
        composerImpl.startReplaceGroup(1347465600)
        val orientationInvalid = (stateCheck > 4 && composerImpl.changed(state)) || (stateDirty and 6) == 4
        var orientationValue = composerImpl.rememberedValue()
        if (orientationInvalid || orientationValue === empty) {
            orientationValue = ListStateLambda(state, 4)
            composerImpl.updateRememberedValue(orientationValue)
        }
        val orientationProvider = orientationValue as Function0<*>
        composerImpl.end(false)
        // Orientation is read through derivedStateOf so that readers are notified only when the
        // orientation value changes, not on every list state update.
        val orientationState = ComposeRuntime.derivedStateOf(orientationProvider)
        val orientation = orientationState.getValue() as Orientation
        composerImpl.startReplaceGroup(1347468268)
        val stateScopeChanged = composerImpl.changed(stateScope)
        val reorderInvalid = ((stateCheck > 4 && composerImpl.changed(state)) || (stateDirty and 6) == 4) or stateScopeChanged or
            composerImpl.changedFloat(height) or composerImpl.changed(scrollPadding) or composerImpl.changed(scroller) or
            composerImpl.changed(orientation)
        var reorderValue = composerImpl.rememberedValue()
        if (reorderInvalid || reorderValue === empty) {
            // Ordinal 0 and 1 each pick a distinct MoveCheckLambda variant; any other ordinal
            // throws NoWhenBranchMatchedException, so a new Orientation constant would need its
            // own branch.
            val shouldItemMove = when ((orientationState.getValue() as Orientation).ordinal) {
                0 -> MoveCheckLambda(28)
                1 -> MoveCheckLambda(29)
                else -> throw NoWhenBranchMatchedException()
            }
            val listInfo = ListInfoLambda(state, 25)
            reorderValue = ReorderableState(listInfo, stateScope, onMoveState, itemHeightPx, thresholdPadding, scroller, layoutDirection, shouldItemMove)
            composerImpl.updateRememberedValue(reorderValue)
        }
        val reorderableState = reorderValue as ReorderableState
        composerImpl.end(false)
        composerImpl.end(false)
        // The list height is (height + 8) times the item count: three items at height 56 give (56
        // + 8) * 3 = 192, which covers three rows and their two 8-unit gaps with 8 to spare.
        val itemCount = (itemsState.getValue() as List<*>).size.toFloat()
        val spacing = 8f
        val edge = 16f
        val labelModifier = androidx.compose.foundation.layout.d_2.k(emptyModifier, edge, edge, edge, 0.0f, 8)
        val colorsLocal = ThemeLocals.LocalColors
        val labelColor = (composerImpl.consume(colorsLocal) as ThemeColors).textPrimary
        val labelStyle = (composerImpl.consume(ThemeLocals.LocalTypography) as ThemeTypography).body
        TextComponent.text(title, labelModifier, labelColor, TextUnits.sp(16), null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composerImpl, 3072, 0, 65520)
        // The list is sized to fit every item, so it does not scroll on its own.
        val listModifier = androidx.compose.foundation.layout.e_2.h(
            androidx.compose.foundation.layout.e_2.d(androidx.compose.foundation.layout.d_2.h(rowModifier, edge, spacing), 1.0f),
            0.0f, (height + spacing) * itemCount, 1
        )
        val arrangement = Arrangements.spacedBy(spacing)
        composerImpl.startReplaceGroup(-1530937618)
        // The item content lambda is rebuilt when the items state, reorderable state, item height
        // or Context instance changes.
        val contentInvalid = composerImpl.changed(itemsState) or composerImpl.changed(reorderableState) or
            composerImpl.changedFloat(height) or composerImpl.changedInstance(context)
        var contentValue = composerImpl.rememberedValue()
        if (contentInvalid || contentValue === empty) {
            contentValue = QuestionItemsLambda(itemsState, reorderableState, height, context, onQuestionsChanged)
            composerImpl.updateRememberedValue(contentValue)
        }
        val listContent = contentValue as Function1<*, *>
        composerImpl.end(false)
        // The list receives the list state slot bits from dirtyResolved plus fixed bits for its
        // other arguments.
        LazyColumnComponent.lazyColumn(listModifier, state, null, false, arrangement, null, null, false, listContent, composerImpl, dirtyResolved and 0x70 or 0xc06000, 108)
        val addModifier = ModifierExtensions.clip(
            androidx.compose.foundation.layout.d_2.i(
                androidx.compose.foundation.layout.e_2.f(androidx.compose.foundation.layout.e_2.d(emptyModifier, 1.0f), height),
                edge, 0.0f, 2
            ),
            (composerImpl.consume(ThemeLocals.LocalShapes) as ThemeShapes).item
        )
        val buttonColors = (composerImpl.consume(ThemeLocals.LocalComponents) as ThemeComponents).addButton
        val rectangle = ColorProvider.RECTANGLE
        val addBackground = androidx.compose.foundation.a_2.b(addModifier, buttonColors.background, rectangle)
        composerImpl.startReplaceGroup(-1530805295)
        // The add callback depends only on the items state and onQuestionsChanged; it is rebuilt
        // only when the state object changes.
        val addInvalid = composerImpl.changed(itemsState)
        var addValue = composerImpl.rememberedValue()
        if (addInvalid || addValue === empty) {
            addValue = QuestionActionLambda(itemsState, onQuestionsChanged, 3)
            composerImpl.updateRememberedValue(addValue)
        }
        val onAdd = addValue as Function0<*>
        composerImpl.end(false)
        val addClickable = SharedUtils.clickable(3, addBackground, onAdd, false)
        // Box node holding the add button label
        val boxPolicy = BoxLayouts.measurePolicy(Alignments.TopStart, false)
        val hash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap()
        val materialized = ModifierMaterializer.materialize(composerImpl, addClickable)
        val factory = UiNodeSetters.Constructor
        // The Box node is emitted by hand: a node is created only while the composer is inserting,
        // otherwise the node already at this position is reused. Measure policy, locals and
        // modifier are set on each pass, while the compound key hash is written only on insertion
        // or when the remembered hash differs.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        ComposeRuntime.set(composerImpl, boxPolicy, UiNodeSetters.SetMeasurePolicy)
        ComposeRuntime.set(composerImpl, localMap, UiNodeSetters.SetResolvedCompositionLocals)
        val setHash = UiNodeSetters.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
            androidx.datastore.preferences.protobuf.d_2.x(hash, composerImpl, hash, setHash)
        }
        ComposeRuntime.set(composerImpl, materialized, UiNodeSetters.SetModifier)
        val addLabelModifier = androidx.compose.foundation.layout.d_2.f(
            androidx.compose.foundation.layout.b_2.a.a(androidx.compose.foundation.layout.e_2.d(emptyModifier, 1.0f), Alignments.Center),
            padding
        )
        TextComponent.text(
            StringResources.stringResource(composerImpl, 2132018384), addLabelModifier,
            (composerImpl.consume(colorsLocal) as ThemeColors).textSecondary, TextUnits.sp(16), null, 0L, null, 0L, 0, false, 0,
            0, null, composerImpl, 3072, 0, 131056
        )
        // end(true) closes the node group opened by startReusableNode, and must stay paired with
        // it.
        composerImpl.end(true)
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = QuestionListRestartLambda(rowModifier, state, title, items, onQuestionsChanged, height, padding, changed, defaults)
    }
}

/**
 * Wraps one reorderable row in a Box whose global position is tracked in a remembered offset
 * state, creates an ItemScope for state and key, and invokes content with that scope and
 * isDragging. A launched effect keyed on the state's reorderable keys and enabled reruns
 * ItemEffectLambda whenever either changes.
 */
fun ReorderableItem(
    state: ReorderableState,
    key: String,
    modifier: Modifier,
    enabled: Boolean,
    isDragging: Boolean,
    content: ComposableLambda,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-2028092838)
    // Each parameter slot is compared only when the caller left its bits clear; changed values set
    // the upper bit of the slot, unchanged ones the lower, in the order state, key, modifier,
    // enabled, isDragging, content.
    var dirty = if ((changed and 6) == 0) (if (composerImpl.changed(state)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(key)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedBoolean(enabled)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changedBoolean(isDragging)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(content)) 131072 else 65536)
    }
    // Skipping needs all six slots unchanged and bit 0 of changed clear.
    if ((0x12493 and dirty) == 74898 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startReplaceGroup(-1931627059)
        var offsetValue = composerImpl.rememberedValue()
        val empty = ComposerCompanion.EMPTY
        // The offset starts at 0 and is remembered once; the position callback created below is
        // the only code shown writing it.
        if (offsetValue === empty) {
            offsetValue = ComposeRuntime.mutableStateOf(OffsetValue(0L))
            composerImpl.updateRememberedValue(offsetValue)
        }
        val offsetState = offsetValue as MutableState
        // endGroupAndRemember closes the previous replace group, opens the next one and returns
        // its first remembered value in one call, so the slot order matches the separate start,
        // rememberedValue and end calls used elsewhere.
        var positionedValue = SharedHelpers.endGroupAndRemember(-1931624193, composerImpl, false)
        if (positionedValue === empty) {
            positionedValue = UiStateSetter(offsetState, 11)
            composerImpl.updateRememberedValue(positionedValue)
        }
        val onPositioned = positionedValue as Function1<*, *>
        composerImpl.end(false)
        val positionedModifier = androidx.compose.ui.layout.a_2.d(modifier, onPositioned)
        // Box node wrapping the item content
        val boxPolicy = BoxLayouts.measurePolicy(Alignments.TopStart, false)
        val hash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap()
        val materialized = ModifierMaterializer.materialize(composerImpl, positionedModifier)
        val factory = UiNodeSetters.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        ComposeRuntime.set(composerImpl, boxPolicy, UiNodeSetters.SetMeasurePolicy)
        ComposeRuntime.set(composerImpl, localMap, UiNodeSetters.SetResolvedCompositionLocals)
        val setHash = UiNodeSetters.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
            androidx.datastore.preferences.protobuf.d_2.x(hash, composerImpl, hash, setHash)
        }
        ComposeRuntime.set(composerImpl, materialized, UiNodeSetters.SetModifier)
        composerImpl.startReplaceGroup(871989134)
        val stateBits = dirty and 0xe
        // The item scope is rebuilt when the state slot is reported changed by the caller (bits
        // equal to 4) or when the key changes; stateBits is reused below for the effect.
        val scopeInvalid = (stateBits == 4) or composerImpl.changed(key)
        var itemScopeValue = composerImpl.rememberedValue()
        if (scopeInvalid || itemScopeValue === empty) {
            itemScopeValue = ItemScope(state, key, PositionLambda(offsetState, 3))
            composerImpl.updateRememberedValue(itemScopeValue)
        }
        val itemScope = itemScopeValue as ItemScope
        composerImpl.end(false)
        content.invoke(itemScope, isDragging, composerImpl, dirty shr 9 and 0x3f0)
        composerImpl.end(true)
        val reorderableKeys = state.reorderableKeys
        val enabledKey: Boolean = enabled
        composerImpl.startReplaceGroup(-1931610665)
        // The effect lambda captures enabled, state and key, so a change in any of them replaces
        // it; the launched effect itself restarts only when its two keys change.
        val effectInvalid = ((dirty and 0x1c00) == 2048) or (stateBits == 4) or composerImpl.changedInstance(key)
        var effectValue = composerImpl.rememberedValue()
        if (effectInvalid || effectValue === empty) {
            effectValue = ItemEffectLambda(enabled, state, key, null)
            composerImpl.updateRememberedValue(effectValue)
        }
        val effect = effectValue as Function2<*, *, *>
        composerImpl.end(false)
        ComposeRuntime.launchedEffect(reorderableKeys, enabledKey, effect, composerImpl)
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = ItemRestartLambda(state, key, modifier, enabled, isDragging, content, changed, 0)
    }
}

/**
 * Clickable settings card: a rounded X4 Box holding a row with a cropped icon loaded from iconRes,
 * the title and the description, plus an optional badge icon in the top-end corner. The row style
 * is either the caller's or one built from the theme when bit 0x40 of defaults says rowStyle was
 * not supplied.
 */
fun SettingsRow(
    modifier: Modifier,
    height: Float,
    title: String,
    description: String,
    iconRes: String,
    showBadge: Boolean,
    rowStyle: RowStyle,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1319329569)
    val dirtyBase = changed or (if (composerImpl.changed(modifier)) 4 else 2) or (if (composerImpl.changedFloat(height)) 32 else 16) or
        (if (composerImpl.changed(title)) 256 else 128) or (if (composerImpl.changed(description)) 2048 else 1024) or
        (if (composerImpl.changed(iconRes)) 16384 else 8192) or (if (composerImpl.changedBoolean(showBadge)) 131072 else 65536)
    var style = rowStyle
    // A defaulted rowStyle is marked unchanged without asking the composer, because it is
    // recomputed from the theme below.
    val styleBits = if ((defaults and 0x40) == 0) {
        if (composerImpl.changed(rowStyle)) 1048576 else 524288
    } else {
        524288
    }
    var dirty = dirtyBase or styleBits or (if (composerImpl.changedInstance(onClick)) 8388608 else 4194304)
    // Skipping requires all eight parameter slots unchanged and bit 0 of changed clear.
    if ((0x492493 and dirty) == 4793490 && composerImpl.isSkipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startDefaults()
        // When re-entered from the restart lambda with defaults valid, the style passed back by
        // RowRestartLambda is used as is and its dirty bits are cleared.
        if ((changed and 1) != 0 && !composerImpl.getDefaultsInvalid()) {
            composerImpl.skipToGroupEnd()
            dirty = if ((defaults and 0x40) != 0) dirty and 0x380000.inv() else dirty
        } else if ((defaults and 0x40) != 0) {
            // The default style takes its row fill and badge background from the secondary status
            // colors, a secondary background, the primary and quaternary content colors, in the
            // order RowStyle expects.
            val status = AppTheme.current(composerImpl).status.secondary as StatusColors
            val background = AppTheme.current(composerImpl).background
            val content = AppTheme.current(composerImpl).content
            val content2 = AppTheme.current(composerImpl).content
            val status2 = AppTheme.current(composerImpl).status.secondary as StatusColors
            val rowBackground = status.fill
            val secondaryBackground = background.secondary
            val titleColor = content.primary
            val badgeTint = content2.quaternary
            val badgeBackground = status2.badge
            style = RowStyle(rowBackground, secondaryBackground, titleColor, badgeTint, badgeBackground)
            dirty = dirty and 0x380000.inv()
        }
        composerImpl.endDefaults()
        // A zero height means the row wraps its content.
        val heightIsZero = DpHelpers.areEqual(height, 0f)
        val emptyModifier = EmptyModifier.INSTANCE
        val iconDirty = dirty shr 12
        // The height modifier is added only for a non-zero height, so height 0 lets the card wrap
        // its row; width is then filled, the shape clipped and the background drawn before the
        // click handler is attached.
        val rowModifier = ModifierExtensions.clickable(
            androidx.compose.foundation.a_2.b(
                ModifierExtensions.clip(
                    androidx.compose.foundation.layout.e_2.d(
                        modifier.then(if (!heightIsZero) androidx.compose.foundation.layout.e_2.f(emptyModifier, height) else emptyModifier),
                        1.0f
                    ),
                    Shapes.roundedCorner(CornerRadius.X4.value)
                ),
                style.background, ColorProvider.RECTANGLE
            ),
            false, onClick, composerImpl, iconDirty and 0x1c00, 3
        )
        val boxPolicy = BoxLayouts.measurePolicy(Alignments.TopStart, false)
        val boxHash = composerImpl.compoundKeyHash
        val boxLocals = composerImpl.currentCompositionLocalMap()
        val boxModifier = ModifierMaterializer.materialize(composerImpl, rowModifier)
        val factory = UiNodeSetters.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = UiNodeSetters.SetMeasurePolicy
        ComposeRuntime.set(composerImpl, boxPolicy, setMeasurePolicy)
        val setLocals = UiNodeSetters.SetResolvedCompositionLocals
        ComposeRuntime.set(composerImpl, boxLocals, setLocals)
        val setHash = UiNodeSetters.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != boxHash) {
            androidx.datastore.preferences.protobuf.d_2.x(boxHash, composerImpl, boxHash, setHash)
        }
        val setModifier = UiNodeSetters.SetModifier
        ComposeRuntime.set(composerImpl, boxModifier, setModifier)
        // boxScope is used only for aligning the badge against the card's top-end corner.
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val padding = Spacing.X12.value
        val rowPadding = androidx.compose.foundation.layout.d_2.g(emptyModifier, padding)
        // The row node is emitted inside the Box node the same way as the Box, reusing the same
        // node factory and setters.
        val rowPolicy = RowLayouts.measurePolicy(Arrangements.Start, Alignments.CenterVertically, composerImpl, 6)
        val rowHash = composerImpl.compoundKeyHash
        val rowLocals = composerImpl.currentCompositionLocalMap()
        val rowContentModifier = ModifierMaterializer.materialize(composerImpl, rowPadding)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        ComposeRuntime.set(composerImpl, rowPolicy, setMeasurePolicy)
        ComposeRuntime.set(composerImpl, rowLocals, setLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != rowHash) {
            androidx.datastore.preferences.protobuf.d_2.x(rowHash, composerImpl, rowHash, setHash)
        }
        ComposeRuntime.set(composerImpl, rowContentModifier, setModifier)
        AsyncImages.image(
            iconRes, null,
            androidx.compose.foundation.layout.e_2.l(ModifierExtensions.clip(emptyModifier, Shapes.roundedCorner(padding)), IconSize.X56.value),
            ContentScales.Crop, composerImpl, iconDirty and 0xe or 0x180030, 0, 1976
        )
        val titleModifier = SpacerHelpers.spacerAndFill(emptyModifier, Spacing.X16.value, composerImpl, emptyModifier, 1.0f)
        val tokens = AppTheme.TOKENS
        // The title and description get their text slots from dirty shifted by 6 and 9, so each
        // reads its own parameter's change bits.
        Texts.text(title, (tokens.typography.title as TextStyleGroup).regular, titleModifier, style.titleColor, null, 0, false, 0, 0, composerImpl, dirty shr 6 and 0xe or 0x180, 1008)
        val gap = Spacing.X4.value
        Support.spacer(composerImpl, androidx.compose.foundation.layout.e_2.f(emptyModifier, gap))
        Texts.text(
            description, (tokens.typography.body as TextStyleGroup).small, null, AppTheme.current(composerImpl).content.secondary, null, 0, false, 0, 0,
            composerImpl, dirty shr 9 and 0xe, 1012
        )
        composerImpl.end(true)
        composerImpl.startReplaceGroup(964892271)
        // The badge group is always opened and closed, so toggling showBadge only changes what is
        // inside it and keeps later slots aligned.
        if (showBadge) {
            val badgeAligned = boxScope.a(androidx.compose.foundation.layout.d_2.g(emptyModifier, Spacing.X8.value), Alignments.TopEnd)
            val circle = Shapes.CIRCLE
            val badgeModifier = androidx.compose.foundation.layout.d_2.g(
                androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.e_2.l(ModifierExtensions.clip(badgeAligned, circle), IconSize.X24.value),
                    style.badgeBackground, circle
                ),
                gap
            )
            ChatImage.icon(Painters.painterResource(2131231196, composerImpl, 0), null, badgeModifier, style.badgeTint, composerImpl, 48, 0)
        }
        composerImpl.end(false)
        // Closes the Box node; the row node was closed by the end(true) above the badge group.
        composerImpl.end(true)
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = RowRestartLambda(modifier, height, title, description, iconRes, showBadge, style, onClick, changed, defaults)
    }
}

/**
 * Builds a selection whose start and end anchors come from getOffsetForSelection, each reading the
 * same layout's current info and crossing state.
 */
fun computeSelectionHandles(layout: SelectionLayout, adjustment: SelectionAdjustment): Selection {
    val crossed = layout.crossStatus() == CrossStatus.CROSSED
    val info = layout.currentInfo as SelectableInfo
    return Selection(
        getOffsetForSelection(info, crossed, true, adjustment),
        getOffsetForSelection(info, crossed, false, adjustment),
        crossed
    )
}

/**
 * Chooses the anchor for the handle being dragged. currentLine and the word-based anchor are lazy
 * and unsynchronized, so they are computed at most once and only on paths that need them.
 */
fun adjustSelection(
    layout: SelectionLayout,
    info: SelectableInfo,
    previousAnchor: Anchor
): Anchor {
    val isStart = layout.isStartHandle
    val rawEnd = info.rawEndHandleOffset
    val rawStart = info.rawStartHandleOffset
    val currentRaw = if (isStart) rawStart else rawEnd
    val currentLine = lazy(LazyThreadSafetyMode.NONE, LineLambda(info, currentRaw, 1))
    val otherRaw = if (isStart) rawEnd else rawStart
    val anchor = lazy(LazyThreadSafetyMode.NONE, AnchorLambda(info, currentRaw, otherRaw, layout, currentLine))
    // When the previous anchor's selectableId is not 1, the lazily built anchor is returned
    // without the checks below.
    if (1L != previousAnchor.selectableId) {
        return anchor.value as Anchor
    }
    val previousRaw = info.rawPreviousHandleOffset
    // An unchanged raw offset keeps the previous anchor exactly, including its direction.
    if (currentRaw == previousRaw) {
        return previousAnchor
    }
    val textLayoutResult = info.textLayoutResult
    val previousLine = textLayoutResult.multiParagraph.getLineForOffset(previousRaw)
    // Moving to another line always uses the lazily built anchor.
    if ((currentLine.value as Number).toInt() != previousLine) {
        return anchor.value as Anchor
    }
    val previousOffset = previousAnchor.offset
    // getWordBoundary packs the word start in the high and the word end in the low 32 bits of the
    // Long.
    val wordBoundary = textLayoutResult.getWordBoundary(previousOffset)
    // Check whether the handle was dragged back past its previous position.
    if (previousRaw == -1 || currentRaw != previousRaw && (if (((if (rawStart < rawEnd) CrossStatus.NOT_CROSSED else if (rawStart > rawEnd) CrossStatus.CROSSED else CrossStatus.COLLAPSED)
                == CrossStatus.CROSSED) xor isStart) currentRaw < previousRaw else currentRaw > previousRaw)
    ) {
        if (previousOffset != (wordBoundary shr 32).toInt() && previousOffset != (0xffffffffL and wordBoundary).toInt()) {
            return info.anchorForOffset(currentRaw)
        }
        return anchor.value as Anchor
    }
    // Every other same-line move anchors at the raw offset.
    return info.anchorForOffset(currentRaw)
}

fun getOffsetForSelection(
    info: SelectableInfo,
    isCrossed: Boolean,
    isStart: Boolean,
    adjustment: SelectionAdjustment
): Anchor {
    // Picks the start of the adjusted range for an uncrossed start or a crossed end handle, and
    // the range end otherwise. With a range of start 3 and end 7, an uncrossed start handle gets
    // offset 3 and a crossed start handle gets 7.
    val range = adjustment.adjust(info, if (isStart) info.rawStartHandleOffset else info.rawEndHandleOffset)
    // The range packs its start in the high and its end in the low 32 bits.
    val offset = if (isCrossed xor isStart) range shr 32 else 0xffffffffL and range
    return info.anchorForOffset(offset.toInt())
}

/**
 * Only a boxed request with a primitive type is changed: it becomes the object type named by the
 * primitive's wrapper class. A primitive without a jvmPrimitiveType, an unboxed request or any
 * other type is returned as given.
 */
fun toInternalType(possiblyPrimitiveType: Any, boxed: Boolean): Any {
    if (boxed && possiblyPrimitiveType is PrimitiveJvmType) {
        val primitiveType = possiblyPrimitiveType.jvmPrimitiveType
        if (primitiveType != null) {
            val internalName = JvmClassName.byFqName(primitiveType.wrapperFqName).internalName()
            return JvmTypeFactory.createObjectType(internalName)
        }
    }
    return possiblyPrimitiveType
}

/**
 * Keeps this anchor's selectableId and replaces offset and direction, reading the bidi run
 * direction of the text at the new offset.
 */
fun Anchor.withOffset(
    info: SelectableInfo,
    offset: Int,
): Anchor {
    val direction = info.textLayoutResult.getBidiRunDirection(offset)
    return Anchor(direction, offset, selectableId)
}

/**
 * Converts a dimension resource from pixels to dp by dividing by the current density: 48 px at
 * density 2.0 gives 24.
 */
fun getDimensionDp(composer: Composer, resId: Int): Float {
    val densityLocal = CompositionLocals.LocalDensity
    val composerImpl = composer as ComposerImpl
    val density = composerImpl.consume(densityLocal) as Density
    return ViewModelFactory.resources(composerImpl).getDimension(resId) / density.getDensity()
}

fun buildDismissPendingIntent(context: PushNotificationService, groupId: String?): PendingIntent {
    // setPackage limits the broadcast to receivers in this app's own package, and the group id
    // travels as the "group_id" extra.
    val intent = Intent("co.landero.luzia.receiver.NotificationDismissReceiver").apply {
        putExtra("group_id", groupId)
        setPackage(context.packageName)
    }
    // Extras are not part of PendingIntent matching, so the request code is taken from group_id to
    // keep each group's PendingIntent apart; a null group_id uses 5356. FLAG_ONE_SHOT allows a
    // single send, and FLAG_IMMUTABLE supplies the required mutability flag.
    return PendingIntent.getBroadcast(
        context,
        groupId?.hashCode() ?: 5356,
        intent,
        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
    )
}

/**
 * Returns the selection unchanged unless it is collapsed, a previous selection exists and the text
 * is non-empty; then it moves the dragged handle one break away so at least one character is
 * covered. A null selection counts as collapsed.
 */
fun handle_selectionHandles(
    selectionHandles: Selection?,
    layout: SelectionLayout
): Selection? {
    var selection = selectionHandles
    var crossed = false
    val info = layout.currentInfo as SelectableInfo
    val isCollapsed: Boolean
    if (selection != null) {
        val start = selection.start
        val end = selection.end
        // Within one selectable, equal offsets mean collapsed.
        if (start.selectableId == end.selectableId) {
            isCollapsed = start.offset == end.offset
        } else {
            val handlesCrossed = selection.handlesCrossed
            // Across two selectables, the selection is collapsed when the later handle is at
            // offset 0 and the other sits at the end of the current text: an uncrossed selection
            // with end at 0 and start at the text length qualifies.
            if ((if (handlesCrossed) start else end).offset == 0) {
                val other = if (handlesCrossed) end else start
                isCollapsed = info.textLayoutResult.layoutInput.text.text.length == other.offset
            } else {
                isCollapsed = false
            }
        }
    } else {
        isCollapsed = true
    }
    if (isCollapsed) {
        val text = info.textLayoutResult.layoutInput.text.text
        val previous = layout.previousSelection as Selection?
        // Expand a collapsed selection so that it covers at least one character.
        if (previous != null && text.length != 0) {
            val currentText = info.textLayoutResult.layoutInput.text.text
            val length = currentText.length
            val isStart = layout.isStartHandle
            val rawStart = info.rawStartHandleOffset
            // A handle at the text start can only move forward, so it goes to the following break;
            // handlesCrossed is set to true for the start handle and false for the end handle.
            if (rawStart == 0) {
                val following = KeyEventChecks.followingBreak(0, currentText)
                val current = selection!!
                if (isStart) {
                    return current.copy(start = current.start.withOffset(info, following), handlesCrossed = true)
                }
                return current.copy(end = current.end.withOffset(info, following), handlesCrossed = false)
            }
            // A handle at the text end can only move back, so it goes to the preceding break, with
            // crossing set the opposite way from the start case.
            if (rawStart == length) {
                val preceding = KeyEventChecks.precedingBreak(length, currentText)
                val current = selection!!
                if (isStart) {
                    return current.copy(start = current.start.withOffset(info, preceding), handlesCrossed = false)
                }
                return current.copy(end = current.end.withOffset(info, preceding), handlesCrossed = true)
            }
            // Inside the text, a previously crossed selection keeps its crossing, and isStart xor
            // crossed decides the direction: an uncrossed start handle at 5 moves to the preceding
            // break.
            if (previous.handlesCrossed) {
                crossed = true
            }
            val offset = if (isStart xor crossed) {
                KeyEventChecks.precedingBreak(rawStart, currentText)
            } else {
                KeyEventChecks.followingBreak(rawStart, currentText)
            }
            val current = selection!!
            if (isStart) {
                return current.copy(start = current.start.withOffset(info, offset), handlesCrossed = crossed)
            }
            // The end-handle case is returned by the final return below instead of directly.
            selection = current.copy(end = current.end.withOffset(info, offset), handlesCrossed = crossed)
        }
    }
    return selection
}

/**
 * Builds a snapping fling for the pager from a fresh SnapDistance, a remembered spline decay and a
 * spring snap spec, and keeps it remembered until an input changes.
 */
fun rememberLazyScrollDecay(
    pagerState: PagerState,
    composer: Composer,
    changed: Int
): SnapFlingBehavior {
    val snapDistance = SnapDistance()
    val decaySpec = DecayAnimations.rememberSplineBasedDecay(composer)
    val snapSpec = AnimationSpecs.spring(400.0f, 1f, 1)
    val densityLocal = CompositionLocals.LocalDensity
    val composerImpl = composer as ComposerImpl
    val density = composerImpl.consume(densityLocal) as Density
    val layoutDirection = composerImpl.consume(CompositionLocals.LocalLayoutDirection) as LayoutDirection
    // pagerState and snapDistance use the same caller-bit test as VerticalLayoutContentHolder, at
    // slots 1 and 2; the decay spec, snap spec, density and layout direction are always compared.
    val invalid = (((changed and 0xe xor 6) > 4 && composerImpl.changed(pagerState)) || (changed and 6) == 4) or
        composerImpl.changed(decaySpec) or composerImpl.changed(snapSpec) or
        (((changed and 0x70 xor 0x30) > 32 && composerImpl.changed(snapDistance)) || (changed and 0x30) == 32) or
        composerImpl.changed(density) or composerImpl.changed(layoutDirection)
    var value = composerImpl.rememberedValue()
    if (invalid || value === ComposerCompanion.EMPTY) {
        // The snap position reads the layout direction, so a direction change rebuilds the whole
        // fling behavior.
        val snapPosition = SnapPositionLambda(0, pagerState, layoutDirection)
        val layoutInfoProvider = SnapLayoutInfoProvider(pagerState, snapPosition, snapDistance)
        value = SnapFlingBehavior(layoutInfoProvider, decaySpec, snapSpec)
        composerImpl.updateRememberedValue(value)
    }
    return value as SnapFlingBehavior
}

/**
 * Parses "view" as an object and "source" as a string that must equal some ContainerSource
 * jsonValue. A missing key surfaces as NullPointerException and a wrong JSON kind as
 * IllegalStateException, both rethrown as JsonParseException.
 */
fun parseContainer(jsonObject: JsonObject): Container {
    try {
        val view = ContainerViewParser.fromJsonObject(jsonObject.get("view").asJsonObject)
        val source = jsonObject.get("source").asString
        // An unmatched source makes first throw NoSuchElementException, which none of the catch
        // clauses below handle, so it escapes unwrapped.
        return Container(view, ContainerSource.values().first { it.jsonValue == source })
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type Container", e)
    } catch (e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type Container", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type Container", e)
    }
}

/**
 * Requires date, application, session, view, _dd, type and error, and reads every other key only
 * when present. Nested objects go to their own parsers, so their exceptions also pass through
 * these catch clauses.
 */
fun parseErrorEvent(jsonObject: JsonObject): ErrorEvent {
    try {
        val date = jsonObject.get("date").asLong
        val application = EventParsers.parseApplication(jsonObject.get("application").asJsonObject)
        // The safe call covers only a missing key; a present value is converted with asString.
        val service = jsonObject.get("service")?.asString
        val version = jsonObject.get("version")?.asString
        val buildVersion = jsonObject.get("build_version")?.asString
        val buildId = jsonObject.get("build_id")?.asString
        val session = SessionParser.fromJsonObject(jsonObject.get("session").asJsonObject)
        // A present source must match an ErrorEventSource jsonValue or first throws
        // NoSuchElementException, which is not wrapped.
        val source = jsonObject.get("source")?.asString?.let { value ->
            ErrorEventSource.values().first { it.jsonValue == value }
        }
        val view = ViewParser.fromJsonObject(jsonObject.get("view").asJsonObject)
        val usr = jsonObject.get("usr")?.let { EventParsers.parseUsr(it.asJsonObject) }
        val account = jsonObject.get("account")?.let { RumParsers.parseAccount(it.asJsonObject) }
        val connectivity = jsonObject.get("connectivity")?.let { ConnectivityParser.fromJsonObject(it.asJsonObject) }
        val display = jsonObject.get("display")?.let { DisplayParser.fromJsonObject(it.asJsonObject) }
        val synthetics = jsonObject.get("synthetics")?.let { RumParsers.parseSynthetics(it.asJsonObject) }
        val ciTest = jsonObject.get("ci_test")?.let { CiTestParser.fromJsonObject(it.asJsonObject) }
        val os = jsonObject.get("os")?.let { OsParser.fromJsonObject(it.asJsonObject) }
        val device = jsonObject.get("device")?.let { DeviceParser.fromJsonObject(it.asJsonObject) }
        val dd = DdParser.fromJsonObject(jsonObject.get("_dd").asJsonObject)
        val context = jsonObject.get("context")?.let { ContextParser.fromJsonObject(it.asJsonObject) }
        val action = jsonObject.get("action")?.let { ActionParser.fromJsonObject(it.asJsonObject) }
        val container = jsonObject.get("container")?.let { ActionButton.parseContainer(it.asJsonObject) }
        val type = jsonObject.get("type").asString
        val error = ErrorParser.fromJsonObject(jsonObject.get("error").asJsonObject)
        val freeze = jsonObject.get("freeze")?.let { SharedUtils.parseFreeze(it.asJsonObject) }
        val featureFlags = jsonObject.get("feature_flags")?.let { ContextParser.fromJsonObject(it.asJsonObject) }
        // check throws IllegalStateException for any other type, which the first catch turns into
        // JsonParseException; all fields are parsed before this check runs.
        check(type == "error")
        return ErrorEvent(
            date, application, service, version, buildVersion, buildId, session, source, view, usr, account,
            connectivity, display, synthetics, ciTest, os, device, dd, context, action, container, error, freeze,
            featureFlags
        )
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type ErrorEvent", e)
    } catch (e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type ErrorEvent", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type ErrorEvent", e)
    }
}

/**
 * Both fields are optional, so an empty object gives Cellular with two nulls.
 */
fun parseCellular(jsonObject: JsonObject): Cellular {
    try {
        val technology = jsonObject.get("technology")?.asString
        val carrierName = jsonObject.get("carrier_name")?.asString
        return Cellular(technology, carrierName)
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type Cellular", e)
    } catch (e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type Cellular", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type Cellular", e)
    }
}

fun parseConfiguration(jsonObject: JsonObject): Configuration {
    try {
        // session_sample_rate is required and read as a Number; the replay rate is optional.
        val sessionSampleRate = jsonObject.get("session_sample_rate").asNumber
        val sessionReplaySampleRate = jsonObject.get("session_replay_sample_rate")?.asNumber
        return Configuration(sessionSampleRate, sessionReplaySampleRate)
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type Configuration", e)
    } catch (e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type Configuration", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type Configuration", e)
    }
}

/**
 * A missing count throws NullPointerException and a non-numeric count NumberFormatException, both
 * wrapped with the message naming type Action.
 */
fun parseAction(jsonObject: JsonObject): ActionCount {
    try {
        val count = jsonObject.get("count").asLong
        return ActionCount(count)
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type Action", e)
    } catch (e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type Action", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type Action", e)
    }
}

fun parseLcp(jsonObject: JsonObject): Lcp {
    try {
        val timestamp = jsonObject.get("timestamp").asLong
        val targetSelector = jsonObject.get("target_selector")?.asString
        val resourceUrl = jsonObject.get("resource_url")?.asString
        // The constructor takes the two optional strings before the required timestamp, a
        // different order from the reads above.
        return Lcp(targetSelector, resourceUrl, timestamp)
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type Lcp", e)
    } catch (e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type Lcp", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type Lcp", e)
    }
}

/**
 * Finds the class named by the descriptor's serial name, with any "?" removed so nullable argument
 * names resolve to the same class. Failing that, each retry turns the last run of dots into "$":
 * "a.b.Outer.Inner" is tried as "a.b.Outer$Inner", then "a.b$Outer$Inner", then "a$b$Outer$Inner".
 */
fun classForSerialName(descriptor: SerialDescriptor): Class<*> {
    var name = descriptor.serialName.replace("?", "")
    try {
        return Class.forName(name)
    } catch (e: ClassNotFoundException) {
        // Retry with the last dot replaced by '$' to resolve nested classes.
        while (name.contains(".")) {
            name = SharedHelpers.regexReplace("(\\.+)(?!.*\\.)", name, "\\$")
            try {
                return Class.forName(name)
            } catch (nested: ClassNotFoundException) {
                // Keep trying with the next enclosing level.
            }
        }
        val message = "Cannot find class with name \"" + descriptor.serialName +
            "\". Ensure that the serialName for this argument is the default fully qualified name"
        // Enum descriptors get an extra hint about keeping the enum class under minification;
        // other kinds get only the base message.
        val fullMessage = if (descriptor.kind is EnumKind) {
            SharedHelpers.concat(
                message,
                ".\nIf the build is minified, try annotating the Enum class with \"androidx.annotation.Keep\" to ensure the Enum is not removed."
            )
        } else {
            message
        }
        throw IllegalArgumentException(fullMessage)
    }
}

/**
 * Folds the high 32 bits into the low 32 with xor and keeps the low half: 0x100000002 gives 2 xor
 * 1 = 3.
 */
fun Long.longHash(): Int = (this xor (this ushr 32)).toInt()

fun Attachment.isVoiceRecording(): Boolean {
    return type == "voiceRecording"
}
