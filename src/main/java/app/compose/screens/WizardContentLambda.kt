/*
 * Composable body for the profile-fill wizard, run with one parameter, the composer and change
 * flags. The full-page path shows a loading screen while state.isLoading. Otherwise it draws a
 * coloured, padded column with an optional header and WizardScreenScaffold, and gives that
 * scaffold a new WizardContentLambda with variant 0 as its content. The variant-0 path, run with a
 * SubmitButtonState, lays out a column holding a padded row, the weighted screen content and the
 * submit button. Nodes are emitted by hand with startNode, a create-or-reuse choice and updateNode
 * calls, so every start must be matched by an endGroup.
 */
package app.compose.screens

import androidx.compose.foundation.BackgroundModifiers
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingModifiers
import androidx.compose.foundation.layout.SizeModifiers
import androidx.datastore.preferences.protobuf.MergedHelpers
import composable.ComposableLambdas
import composeruntime.ComposerApi
import composeruntime.ComposerCore
import composeruntime.RuntimeFunctions
import composeruntime.SlotMarkers
import composeutil.Spacers
import dimens.Spacing
import eventcallbacks.EventCallback
import functions.ComposeFunction3
import ui.compose.ComposeUtils
import layoutpolicy.Arrangements
import layoutpolicy.ColumnPolicies
import layoutpolicy.InsetValues
import layoutpolicy.RowPolicies
import loading.LoadingViews
import app.onboarding3.SubmitButtonState
import preconditions.Requirements
import shapes.BasicShapes
import theme.ThemeAccess
import app.display.Alignments
import app.display.EmptyModifier
import app.display.ModifierMaterializer
import uinode.NodeOps

// Variant 0 draws the screen content with its submit button, any other variant the whole wizard page.
class WizardContentLambda(
    @JvmField val state: ProfileFillViewState,
    @JvmField val onEvent: Function1<Any?, Any?>,
    @JvmField val variant: Int
) : ComposeFunction3 {
    /**
     * The arguments are cast per variant: o1 is the SubmitButtonState or the InsetValues padding,
     * o2 is the composer, and o3 holds the change bits as a Number.
     */
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        val onEvent = this.onEvent
        val modifier = EmptyModifier
        val state = this.state
        when (variant) {
            0 -> {
                val buttonState = o1 as SubmitButtonState
                val composer = o2 as ComposerApi
                var changed = (o3 as Number).toInt()
                // When the caller left the two low flag bits unset (changed and 6 is 0), the
                // composer is asked directly: 4 marks the button state as changed and 2 as
                // unchanged.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as ComposerCore).hasChanged(buttonState)) 4 else 2
                }
                // Skipping needs the masked bits to equal 18; for example, a caller passing 0 with
                // an unchanged state ends with changed 2, and 2 and 0x13 is 2, so the body still
                // runs.
                if ((changed and 0x13) == 18 && (composer as ComposerCore).canSkip()) {
                    (composer as ComposerCore).skipRemainingGroup()
                } else {
                    // For the outer column, the measure policy, compound key, current locals and
                    // materialised modifier are read first and then written to the node with
                    // updateNode.
                    val columnAlignment = Alignments.columnHorizontalAlignment
                    val columnPolicy = ColumnPolicies.create(Arrangements.defaultVertical, columnAlignment, composer, 48)
                    val composerCore = composer as ComposerCore
                    val columnKey = composerCore.compoundKey
                    val columnLocals = composerCore.currentLocals()
                    val columnModifier = ModifierMaterializer.materialize(composer, modifier)
                    val factory = NodeOps.factory
                    composerCore.startNode()
                    // On first composition the node is created from the factory; on recomposition
                    // the existing node is reused and only updated.
                    if (composerCore.isInserting) {
                        composerCore.createNode(factory)
                    } else {
                        composerCore.useNode()
                    }
                    val setMeasurePolicy = NodeOps.setMeasurePolicy
                    RuntimeFunctions.updateNode(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = NodeOps.setLocals
                    RuntimeFunctions.updateNode(composer, columnLocals, setLocals)
                    val setCompositeKey = NodeOps.setCompositeKey
                    // The compound key is written only on insertion or when the remembered value
                    // differs, so unchanged nodes are not rewritten on each pass.
                    if (composerCore.isInserting || composerCore.rememberedValue() != columnKey) {
                        MergedHelpers.applyCompositeKey(columnKey, composerCore, columnKey, setCompositeKey)
                    }
                    val setModifier = NodeOps.setModifier
                    RuntimeFunctions.updateNode(composer, columnModifier, setModifier)
                    // The row fills the width with Spacing.X4 padding; its only child is a Spacer
                    // with weight 1.0f that takes the row's remaining width.
                    val rowModifier = PaddingModifiers.withPadding(SizeModifiers.fillWidth(modifier, 1.0f), Spacing.X4.value)
                    val rowAlignment = Alignments.rowVerticalAlignment
                    val rowPolicy = RowPolicies.create(Arrangements.defaultHorizontal, rowAlignment, composer, 48)
                    val rowKey = composerCore.compoundKey
                    val rowLocals = composerCore.currentLocals()
                    val materializedRowModifier = ModifierMaterializer.materialize(composer, rowModifier)
                    composerCore.startNode()
                    if (composerCore.isInserting) {
                        composerCore.createNode(factory)
                    } else {
                        composerCore.useNode()
                    }
                    RuntimeFunctions.updateNode(composer, rowPolicy, setMeasurePolicy)
                    RuntimeFunctions.updateNode(composer, rowLocals, setLocals)
                    if (composerCore.isInserting || composerCore.rememberedValue() != rowKey) {
                        MergedHelpers.applyCompositeKey(rowKey, composerCore, rowKey, setCompositeKey)
                    }
                    RuntimeFunctions.updateNode(composer, materializedRowModifier, setModifier)
                    val weight = 1.0
                    if (!(weight > 0.0)) {
                        Requirements.fail("invalid weight; must be greater than zero")
                    }
                    Spacers.space(composer, LayoutWeightElement(1.0f, true))
                    // Closes the row node, so ScreensContent and SubmitButton below become further
                    // children of the column.
                    composerCore.endGroup(true)
                    val contentModifier = SizeModifiers.fillWidth(modifier, 1.0f)
                    if (!(weight > 0.0)) {
                        Requirements.fail("invalid weight; must be greater than zero")
                    }
                    // With weight 1.0f in the column, the content takes the height left after the
                    // row and the submit button are measured.
                    ProfileFillComposables.ScreensContent(contentModifier.chain(LayoutWeightElement(1.0f, true)), state, onEvent, composer, 0)
                    // Shifting by 3 and masking with 0x70 moves the button-state flag bits into
                    // the slot of SubmitButton's second argument; for example, changed 4 becomes
                    // 32.
                    ProfileFillComposables.SubmitButton(state, buttonState, onEvent, composer, (changed shl 3) and 0x70)
                    composerCore.endGroup(true)
                }
                return Unit
            }
            else -> {
                val innerPadding = o1 as InsetValues
                val composer = o2 as ComposerApi
                val changed = (o3 as Number).toInt()
                // Same flag handling as variant 0, done inline for the InsetValues padding: the
                // body is skipped only when the adjusted bits masked with 0x13 equal 18 and the
                // composer can skip.
                if (((if ((changed and 6) == 0) changed or (if ((composer as ComposerCore).hasChanged(innerPadding)) 4 else 2) else changed) and 0x13) == 18
                    && (composer as ComposerCore).canSkip()
                ) {
                    (composer as ComposerCore).skipRemainingGroup()
                } else if (!state.isLoading) {
                    val composerCore = composer as ComposerCore
                    // Loaded and loading content use replace groups with different keys, so a
                    // change in state.isLoading swaps one subtree for the other instead of
                    // matching old slots.
                    composerCore.beginReplaceGroup(-1814435209)
                    // The page fills the available size, is painted with the theme's main
                    // background colour in a rectangle, and is then padded by innerPadding.
                    val sizeModifier = SizeModifiers.fillSize(modifier, 1.0f)
                    val colors = ThemeAccess.current(composerCore).backgroundColors
                    val shape = BasicShapes.RECTANGLE
                    val pageModifier = PaddingModifiers.withPaddingValues(
                        BackgroundModifiers.withBackground(sizeModifier, colors.main, shape),
                        innerPadding
                    )
                    val horizontalArrangement = Arrangements.defaultHorizontal
                    val columnPolicy = ColumnPolicies.create(
                        Arrangements.spaced(Spacing.X8.value),
                        Alignments.columnHorizontalAlignment,
                        composerCore,
                        0
                    )
                    val columnKey = composerCore.compoundKey
                    val columnLocals = composerCore.currentLocals()
                    val columnModifier = ModifierMaterializer.materialize(composerCore, pageModifier)
                    val factory = NodeOps.factory
                    composerCore.startNode()
                    if (composerCore.isInserting) {
                        composerCore.createNode(factory)
                    } else {
                        composerCore.useNode()
                    }
                    RuntimeFunctions.updateNode(composerCore, columnPolicy, NodeOps.setMeasurePolicy)
                    RuntimeFunctions.updateNode(composerCore, columnLocals, NodeOps.setLocals)
                    val setCompositeKey = NodeOps.setCompositeKey
                    if (composerCore.isInserting || composerCore.rememberedValue() != columnKey) {
                        MergedHelpers.applyCompositeKey(columnKey, composerCore, columnKey, setCompositeKey)
                    }
                    RuntimeFunctions.updateNode(composerCore, columnModifier, NodeOps.setModifier)
                    // This inner group holds the optional header and the remembered submit
                    // callback, and it is closed before WizardScreenScaffold runs.
                    composerCore.beginReplaceGroup(833447713)
                    val showHeader = state.showHeader
                    val currentScreen = state.currentScreen
                    if (showHeader) {
                        ProfileFillComposables.ScreenHeader(currentScreen, state.screens, onEvent, composerCore, 0)
                    }
                    // The submit callback is rebuilt only when onEvent changed or the slot is
                    // empty; keeping the same instance otherwise lets the scaffold's
                    // hasChangedInstance check treat it as unchanged and skip.
                    val callbackChanged = ComposeUtils.restartGroupChanged(composerCore, false, 833456716, onEvent)
                    var remembered = composerCore.rememberedValue()
                    if (callbackChanged || remembered === SlotMarkers.EMPTY) {
                        remembered = EventCallback(13, onEvent)
                        composerCore.updateRememberedValue(remembered)
                    }
                    val onSubmitScreen = remembered as Function0<*>
                    composerCore.endGroup(false)
                    // Passing 384 supplies the 128 bit the scaffold's skip check needs: with an
                    // unchanged screen and callback, 2 or 16 or 384 masked with 0x93 gives 146, so
                    // the scaffold skips.
                    WizardScreenHost.WizardScreenScaffold(
                        currentScreen,
                        onSubmitScreen,
                        ComposableLambdas.rememberBlock(-1640652802, WizardContentLambda(state, onEvent, 0), composerCore),
                        composerCore,
                        384
                    )
                    // Closes the page column, then the replace group opened for the loaded branch.
                    composerCore.endGroup(true)
                    composerCore.endGroup(false)
                } else {
                    val composerCore = composer as ComposerCore
                    composerCore.beginReplaceGroup(-1812770943)
                    LoadingViews.LoadingScreen(composerCore, 0)
                    composerCore.endGroup(false)
                }
                return Unit
            }
        }
    }
}
