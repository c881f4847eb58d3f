/*
 * Provides a chat text field composable, together with a default height and corner shape.
 * ChatTextField records which arguments changed in a bit mask and skips its body when nothing
 * relevant changed. Otherwise it resolves defaults and remembers an interaction source, focus
 * requester, focused flag and selection colors. It then emits a column that provides those
 * selection colors to TextFieldContent, which holds the field itself. Finally it registers
 * ChatTextFieldRestart with the resolved arguments so the runtime can rerun just this function.
 */
package app.chat.input

import androidx.compose.foundation.layout.SizeKt
import androidx.datastore.preferences.protobuf.ComposeNodeOutlines
import animation.InteractionOutlines
import compose.ComposeRuntime
import compose.Composer
import compose.ComposerCompanion
import compose.ComposerImpl
import compose.MutableState
import focus.FocusRequester
import graphics.Colors
import interaction.MutableInteractionSource
import lambda.ComposableLambdas
import layout.Arrangements
import layout.ColumnMeasurePolicies
import node.NodeSetters
import selection.TextSelectionColors
import selection.TextSelectionLocals
import shapes.RoundedCornerShape
import shapes.RoundedCornerShapes
import strings.StringResources
import theme.AppTheme
import app.display.Alignments
import app.display.ComposedModifiers
import app.display.Modifier

object TextFieldComponents {
    @JvmField
    val DefaultHeight: Float = 40f

    @JvmField
    val DefaultShape: RoundedCornerShape = RoundedCornerShapes.create(24)

    /**
     * changed carries the caller's per-parameter change flags. defaults marks the parameters that
     * should take their default value: 2 for enabled, 0x40 for placeholder and 0x100 for
     * focusRequester.
     */
    @JvmStatic
    fun ChatTextField(
        modifier: Modifier,
        enabled: Boolean,
        onValueChange: Function1<*, *>,
        value: String,
        maxLines: Int,
        singleLine: Boolean,
        placeholder: String?,
        interactionSource: MutableInteractionSource?,
        focusRequester: FocusRequester?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-1452993217)
        var enabledValue = enabled
        var maxLinesValue = maxLines
        var singleLineValue = singleLine
        // Each parameter has a three-bit slot. When the caller left a slot undecided, the composer
        // compares the argument with its last value. For modifier, 4 means changed and 2 means
        // unchanged. Later parameters follow the same pattern shifted by three bits, for example
        // 32/16 for enabled and 256/128 for onValueChange.
        var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.changed(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        val enabledDefault = defaults and 2
        if (enabledDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changed(enabledValue)) 32 else 16)
        }
        // value is compared every time, whatever the caller's flags say. maxLines and singleLine
        // are never compared; a fixed value is ORed into their slots instead.
        val dirtyWithValue =
            (if ((changed and 0x180) == 0) dirty or (if (composerImpl.changedInstance(onValueChange)) 256 else 128) else dirty) or
                (if (composerImpl.changed(value)) 2048 else 1024) or
                0x36000
        var placeholderValue: String?
        val placeholderDirty: Int
        // The placeholder is compared only when the caller supplies it. When it is defaulted, its
        // slot is marked unchanged.
        if ((defaults and 0x40) == 0) {
            placeholderValue = placeholder
            placeholderDirty = if (composerImpl.changed(placeholder)) 1048576 else 524288
        } else {
            placeholderValue = placeholder
            placeholderDirty = 524288
        }
        val dirtyWithPlaceholder = dirtyWithValue or placeholderDirty
        // 0xc00000 fills the interactionSource slot without comparing the argument.
        var dirtyAll = 0xc00000 or dirtyWithPlaceholder
        val focusDefault = defaults and 0x100
        var focusRequesterValue: FocusRequester?
        if (focusDefault != 0) {
            // A defaulted focusRequester also gets a fixed slot value instead of a comparison.
            dirtyAll = 0x6c00000 or dirtyWithPlaceholder
            focusRequesterValue = focusRequester
        } else if ((0x6000000 and changed) == 0) {
            focusRequesterValue = focusRequester
            dirtyAll = dirtyAll or (if (composerImpl.changed(focusRequester)) 67108864 else 33554432)
        } else {
            focusRequesterValue = focusRequester
        }
        var interaction: MutableInteractionSource?
        if ((dirtyAll and 0x2492493) == 38347922 && composerImpl.skipping()) {
            composerImpl.skipToGroupEnd()
            interaction = interactionSource
        } else {
            composerImpl.startDefaults()
            val empty = ComposerCompanion.Empty
            var singleLineResolved = true
            // When bit 0 is set and the defaults are still valid, only singleLine is taken from
            // the argument. On the other path, singleLine resolves to true and maxLines to 5,
            // regardless of the arguments.
            if ((changed and 1) != 0 && !composerImpl.defaultsInvalid()) {
                composerImpl.skipToGroupEnd()
                interaction = interactionSource
                singleLineResolved = singleLine
            } else {
                if (enabledDefault != 0) {
                    enabledValue = true
                }
                placeholderValue = if ((defaults and 0x40) != 0) {
                    StringResources.stringResource(composerImpl, 2132017700)
                } else {
                    placeholderValue
                }
                composerImpl.startReplaceGroup(-146919698)
                val rememberedSource = composerImpl.rememberedValue()
                // On this path, the interactionSource argument is replaced by the remembered
                // source.
                interaction = (
                    if (rememberedSource === empty) InteractionOutlines.rememberNew(composerImpl) else rememberedSource
                    ) as MutableInteractionSource?
                composerImpl.end(false)
                // A focus requester is remembered here only when the argument was defaulted.
                // Otherwise the caller's requester is used as given.
                if (focusDefault != 0) {
                    composerImpl.startReplaceGroup(-146917212)
                    var rememberedFocus = composerImpl.rememberedValue()
                    if (rememberedFocus === empty) {
                        rememberedFocus = FocusRequester()
                        composerImpl.updateRememberedValue(rememberedFocus)
                    }
                    focusRequesterValue = rememberedFocus as FocusRequester?
                    composerImpl.end(false)
                }
                maxLinesValue = 5
            }
            composerImpl.endDefaults()
            composerImpl.startReplaceGroup(-146915191)
            // The focused flag starts as false and lives across recompositions. It is passed to
            // the content lambda.
            var rememberedState = composerImpl.rememberedValue()
            if (rememberedState === empty) {
                rememberedState = ComposeRuntime.mutableStateOf(false)
                composerImpl.updateRememberedValue(rememberedState)
            }
            val focusedState = rememberedState as MutableState
            composerImpl.end(false)
            val brand = AppTheme.current(composerImpl).brand
            // The content is wrapped to its own height and centred vertically within the given
            // modifier.
            val wrapped = SizeKt.wrapContentHeight(modifier, Alignments.centerVertically, 2)
            val measurePolicy = ColumnMeasurePolicies.columnMeasurePolicy(
                Arrangements.top,
                Alignments.start,
                composerImpl,
                0,
            )
            // This emits the column node with the same create-or-reuse sequence as an inline
            // layout. The key hash is written only on insert or when it differs.
            val keyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap()
            val materialized = ComposedModifiers.materialize(composerImpl, wrapped)
            val factory = NodeSetters.nodeFactory
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            ComposeRuntime.set(composerImpl, measurePolicy, NodeSetters.setMeasurePolicy)
            ComposeRuntime.set(composerImpl, localMap, NodeSetters.setCompositionLocalMap)
            val setKeyHash = NodeSetters.setCompositeKeyHash
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                ComposeNodeOutlines.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            ComposeRuntime.set(composerImpl, materialized, NodeSetters.setModifier)
            composerImpl.startReplaceGroup(1515338411)
            var rememberedSelection = composerImpl.rememberedValue()
            // The selection colors are built once, from the brand's primary color at first
            // composition. Later passes reuse the remembered pair, even if the theme changes.
            if (rememberedSelection === empty) {
                val handleColor = brand.primary
                // Selection background is the handle color at 40% alpha.
                rememberedSelection = TextSelectionColors(handleColor, Colors.withAlpha(handleColor, 0.4f))
                composerImpl.updateRememberedValue(rememberedSelection)
            }
            val selectionColors = rememberedSelection as TextSelectionColors
            composerImpl.end(false)
            // The content lambda runs with these selection colors provided as the current local
            // value.
            ComposeRuntime.compositionLocalProvider(
                TextSelectionLocals.local.provides(selectionColors),
                ComposableLambdas.rememberComposableLambda(
                    -812474039,
                    TextFieldContent(
                        enabledValue,
                        singleLineResolved,
                        focusRequesterValue,
                        value,
                        onValueChange,
                        maxLinesValue,
                        focusedState,
                        interaction,
                        placeholderValue,
                    ),
                    composerImpl,
                ),
                composerImpl,
                56,
            )
            composerImpl.end(true)
            // The resolved singleLine is stored so that the restart block passes the same value.
            singleLineValue = singleLineResolved
        }
        // When a restart scope exists, its block reruns ChatTextField with the resolved values and
        // the original changed and defaults masks.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.block = ChatTextFieldRestart(
                modifier,
                enabledValue,
                onValueChange,
                value,
                maxLinesValue,
                singleLineValue,
                placeholderValue,
                interaction,
                focusRequesterValue,
                changed,
                defaults,
            )
        }
    }
}
