/*
 * Holds one of several composable bodies, picked by index, and each body wires the one callback
 * into a top bar, a button, a card, a back button, an attachment screen, a text action or an icon
 * button. The Compose runtime calls it as a two-argument function with a Composer and an integer
 * of change bits. Every branch first checks whether the composer may skip the group. Branches that
 * wrap the callback remember the wrapper keyed on callback, so the same click object is reused
 * until callback changes.
 */
package app.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.actions.ActionLabels
import app.back.BackButtons
import app.buttons.PrimaryButtons
import app.callbacks.CallbackAction
import app.chat.ui.EmbeddedSavedCallback
import app.common.mirrored
import app.components.AttachmentScreens
import app.components.IconButtons
import app.compose.ComposeHelpers
import app.compose.layout.Arrangements
import app.compose.layout.ColumnPolicies
import app.dimens.Dimens
import app.dimens.Radius
import app.graphics.BaseShapes
import app.graphics.ChatTheme
import app.labels.ButtonLabelContent
import app.lambdas.ComposableLambdas
import app.menu.MenuLabels
import app.metrics.ColorProvider
import app.modifiers.ShapeModifiers
import app.navigation.NavigationIcons
import app.options.ButtonLabels
import app.palette.ChatPaletteLocals
import app.resources.ComposeUtils
import app.shapes.RoundedShapes
import app.sizes.ButtonSize
import app.text.TextComponents
import app.text.style.TextAlignment
import app.topbar.TopBars
import app.topbar.config.TopBarAction
import app.topbar.config.TopBarConfig
import app.topbar.styles.TopBarStyles
import app.ui.TextAction
import app.ui.material.ButtonShapes
import compose.CompositionLocals

/**
 * index is fixed at construction and picks the body that invoke renders. Values 0 to 9 have their
 * own branches, and every other value, negative ones included, falls to the last branch.
 */
class ThemeScreenContent(
    private val index: Int,
    private val callback: () -> Unit
) : Function2<Any?, Any?, Unit> {
    /**
     * p1 must be the Composer and p2 a Number, or the casts throw ClassCastException. Example: p2
     * of 6 gives 6 and 3 equal to 2, so the body is skipped while composer.skipping is true; p2 of
     * 7 gives 3, so that body is always rendered.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (index) {
            0 -> { // Top App Bar
                val composer = p1 as Composer
                // Skips recomposition when nothing changed
                if ((3 and (p2 as Number).toInt()) == 2 && composer.skipping) {
                    // skipToGroupEnd leaves whatever this body emitted last time in place, so the
                    // top bar stays on screen unchanged.
                    composer.skipToGroupEnd()
                } else {
                    val title = ComposeHelpers.string(composer, 2132018148)
                    // The replace group gives the remembered click handler its own slot. It must
                    // be closed by endReplaceGroup before the top bar is emitted, so that group
                    // nesting stays balanced.
                    composer.startReplaceGroup(-641897026)
                    // changed reads and updates its own slot, then rememberedValue reads the next
                    // one. This order must stay the same on every pass, or the slots are read out
                    // of step.
                    val changed = composer.changed(callback)
                    var onClick = composer.rememberedValue()
                    // A wrapper is built on first composition, when the slot still holds
                    // Composer.Empty, or when callback changed. Otherwise the stored wrapper is
                    // reused, so the top bar gets the same click object across recompositions.
                    if (changed || onClick === Composer.Empty) {
                        onClick = EmbeddedSavedCallback(2, callback)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // rememberedValue is typed Any?, hence the cast; in this group the slot only
                    // receives the EmbeddedSavedCallback stored above.
                    val action = TopBarAction(2131231021, onClick as () -> Unit)
                    // The bar background uses the elevated surface color from the current
                    // ColorProvider.
                    val colors = TopBarStyles.colors(ColorProvider.current(composer).surface.elevated, 0L, composer, 14)
                    TopBars.topBar(TopBarConfig(title = title, colors = colors, action = action), composer, 0)
                }
            }
            1 -> {
                val composer = p1 as Composer
                // Same skip test as the top bar, with the operands of and swapped; the result is
                // the same.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val content = ComposableLambdas.remember(-1619921113, ButtonLabelContent(), composer)
                    // callback goes to the button unwrapped, so each new callback instance is
                    // passed straight through on recomposition.
                    ComposeHelpers.button(callback, null, false, null, null, null, null, content, composer, 805306368, 510)
                }
            }
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val outerPadding = Dimens.X24
                    // Width and outer padding come before the clip, so the rounded corners are cut
                    // on the padded box, and the background added next is drawn only inside them.
                    val cardModifier = ShapeModifiers.clip(
                        Modifier.fillMaxWidth(1.0f).padding(outerPadding.size),
                        RoundedShapes.of(Radius.X4.size)
                    )
                    val surface = ColorProvider.current(composer).surface
                    val innerPadding = Dimens.X16
                    val columnModifier = cardModifier
                        .background(surface.primary, BaseShapes.rectangle)
                        .padding(innerPadding.size)
                        .padding(top = outerPadding.size)
                    // Children stack from the top and align to the start edge.
                    val measurePolicy = ColumnPolicies.measurePolicy(Arrangements.top, Alignment.Start, composer, 0)

                    // Emits the column layout node
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materializedModifier = composer.materialize(columnModifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // On the first pass the node is built from the factory. On later passes the
                    // existing node is reused and only changed properties are set.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Each set applies its value only when inserting or when the value differs
                    // from the last pass, so recompositions with equal values touch nothing.
                    val updater = Updater<ComposeUiNode>(composer)
                    updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is handled by hand with the same rule: it is stored and applied
                    // on insert or when it changed.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    updater.set(materializedModifier, ComposeUiNode.SetModifier)

                    val titleModifier = Modifier.fillMaxWidth(1.0f)
                    val title = ComposeHelpers.string(composer, 2132017961)
                    val typography = ColorProvider.typography
                    val titleStyle = typography.title.large
                    val titleColors = ColorProvider.current(composer).content
                    // The title spans the column width, in the large title style and the primary
                    // content color.
                    TextComponents.text(
                        title,
                        titleStyle,
                        titleModifier,
                        titleColors.primary,
                        TextAlignment(3),
                        0,
                        false,
                        0,
                        0,
                        composer,
                        384,
                        992
                    )
                    // A small fixed gap separates the title and the description.
                    Dimens.X4.spacer(composer, 6)

                    val descriptionModifier = Modifier.fillMaxWidth(1.0f)
                    val description = ComposeHelpers.string(composer, 2132017960)
                    val descriptionStyle = typography.body.regular.medium
                    val descriptionColors = ColorProvider.current(composer).content
                    // The description repeats the title's layout, with a body style and the
                    // secondary content color.
                    TextComponents.text(
                        description,
                        descriptionStyle,
                        descriptionModifier,
                        descriptionColors.secondary,
                        TextAlignment(3),
                        0,
                        false,
                        0,
                        0,
                        composer,
                        384,
                        992
                    )
                    // innerPadding also serves as the gap before the button, matching the card's
                    // inset.
                    innerPadding.spacer(composer, 6)

                    val buttonModifier = Modifier.fillMaxWidth(1.0f)
                    val buttonText = ComposeHelpers.string(composer, 2132017622)
                    // The large primary button fills the width and gets callback unwrapped.
                    PrimaryButtons.button(
                        callback,
                        buttonText,
                        buttonModifier,
                        ButtonSize.LARGE,
                        null,
                        null,
                        null,
                        composer,
                        3456,
                        1008
                    )
                    // endNode closes the node opened by startReusableNode. The title, spacers and
                    // button emitted in between become its children, so endNode must stay after
                    // the last child.
                    composer.endNode()
                }
            }
            3 -> { // Back Button
                val composer = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The layout direction is read from the composition locals and handed to
                    // mirrored, so a change of direction recomposes this modifier.
                    val modifier = Modifier.mirrored(composer.consume(CompositionLocals.layoutDirection))
                    composer.startReplaceGroup(-641135045)
                    val changed = composer.changed(callback)
                    var onClick = composer.rememberedValue()
                    // Same remember pattern as the top bar, with its own group key and wrapper
                    // argument, so the back button keeps one click object until callback changes.
                    if (changed || onClick === Composer.Empty) {
                        onClick = EmbeddedSavedCallback(21, callback)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    BackButtons.button(
                        onClick as () -> Unit,
                        modifier,
                        false,
                        null,
                        null,
                        NavigationIcons.back,
                        composer,
                        196608,
                        28
                    )
                }
            }
            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The palette is consumed from a composition local, so a palette change
                    // recomposes this button with the new buttonContent color.
                    val colors = ButtonShapes.colors(
                        0L,
                        composer.consume(ChatPaletteLocals.localPalette).buttonContent,
                        0L,
                        0L,
                        composer,
                        13
                    )
                    // callback is passed unwrapped, with the primary button label.
                    ComposeHelpers.button(
                        callback,
                        null,
                        false,
                        null,
                        colors,
                        null,
                        null,
                        ButtonLabels.primary,
                        composer,
                        805306368,
                        494
                    )
                }
            }
            5 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val colors = ButtonShapes.colors(
                        0L,
                        composer.consume(ChatPaletteLocals.localPalette).buttonContent,
                        0L,
                        0L,
                        composer,
                        13
                    )
                    // Unlike the previous branch, this button wraps callback in a remembered
                    // EmbeddedSavedCallback and shows the secondary label.
                    composer.startReplaceGroup(984698814)
                    val changed = composer.changed(callback)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === Composer.Empty) {
                        onClick = EmbeddedSavedCallback(25, callback)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    ComposeHelpers.button(
                        onClick as () -> Unit,
                        null,
                        false,
                        null,
                        colors,
                        null,
                        null,
                        ButtonLabels.secondary,
                        composer,
                        805306368,
                        494
                    )
                }
            }
            6 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The attachment screen receives callback directly; skipping works as in the
                    // other branches.
                    AttachmentScreens.show(callback, composer, 0)
                }
            }
            7 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val colors = ButtonShapes.colors(
                        0L,
                        composer.consume(ChatPaletteLocals.localPalette).buttonContent,
                        0L,
                        0L,
                        composer,
                        13
                    )
                    composer.startReplaceGroup(-1269294689)
                    val changed = composer.changed(callback)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === Composer.Empty) {
                        // This branch and the later ones wrap callback in CallbackAction instead
                        // of EmbeddedSavedCallback, each with its own first argument and group
                        // key.
                        onClick = CallbackAction(2, callback)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    ComposeHelpers.button(
                        onClick as () -> Unit,
                        null,
                        false,
                        null,
                        colors,
                        null,
                        null,
                        ActionLabels.label,
                        composer,
                        805306368,
                        494
                    )
                }
            }
            8 -> {
                val composer = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val label = ComposeHelpers.string(composer, 2132017274)
                    composer.startReplaceGroup(-1466434371)
                    val changed = composer.changed(callback)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === Composer.Empty) {
                        onClick = CallbackAction(17, callback)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // The label is a resource string, and the click is the remembered wrapper.
                    TextAction(label, onClick as () -> Unit).render(composer, 0)
                }
            }
            9 -> {
                val composer = p1 as Composer
                if ((3 and (p2 as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // End padding keeps the icon off the edge, and the test tag lets UI tests find
                    // this button.
                    val modifier = Modifier
                        .padding(end = 16.dp)
                        .testTag("buttonEdit")
                    val painter = ComposeUtils.painter(2131231058, composer, 0)
                    val contentColors = ColorProvider.current(composer).content
                    val tint = ChatTheme.defaultTint
                    composer.startReplaceGroup(-171163859)
                    val changed = composer.changed(callback)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === Composer.Empty) {
                        onClick = CallbackAction(20, callback)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // The content description is a fixed literal, not a resource string like the
                    // other labels here.
                    IconButtons.iconButton(
                        painter,
                        onClick as () -> Unit,
                        "Icono de edición",
                        modifier,
                        null,
                        false,
                        tint,
                        0L,
                        0L,
                        0L,
                        0L,
                        contentColors.secondary,
                        null,
                        null,
                        0,
                        0,
                        composer,
                        1576320,
                        63408
                    )
                }
            }
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val colors = ButtonShapes.colors(
                        0L,
                        composer.consume(ChatPaletteLocals.localPalette).buttonContent,
                        0L,
                        0L,
                        composer,
                        13
                    )
                    composer.startReplaceGroup(912656124)
                    val changed = composer.changed(callback)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === Composer.Empty) {
                        // The fallback branch, used for any unlisted index, renders a button with
                        // the menu label and a remembered CallbackAction.
                        onClick = CallbackAction(22, callback)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    ComposeHelpers.button(
                        onClick as () -> Unit,
                        null,
                        false,
                        null,
                        colors,
                        null,
                        null,
                        MenuLabels.label,
                        composer,
                        805306368,
                        494
                    )
                }
            }
        }
    }
}
