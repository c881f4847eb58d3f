/*
 * Renders one of several Jetpack Compose slot bodies, chosen by kind, all through the single
 * three-argument invoke that AttachmentState requires. Each branch casts o1 to the item or
 * receiver scope it expects, o2 to the Composer and o3 to an Int of change flags. It then either
 * skips, when the flags and the composer say nothing changed, or emits its UI. Every branch uses
 * onEvent: some hand it straight to an item composable, others wrap it in a remembered lambda
 * whose identity holds until the callback changes. Kinds 4 and 8 build their column, row and box
 * nodes by hand, opening and closing each node in nested order.
 */
package app.ui.chat

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.platform.testTag
import androidx.datastore.preferences.protobuf.d_2
import ui.compose.AnimatedVisibilityScope
import attachments.AttachmentItems
import border.Borders
import buttons.ActionButton
import callbacks.CallbackLambda
import checks.Preconditions
import commands.CommandItems
import composition.ComposeNodes
import design.AppTheme
import design.BodyStyles
import design.ColorPair
import dimens.Radius
import dimens.Sizes
import dimens.Spacing
import functions.AttachmentState
import gallery.ImageItems
import groupactions.ActionRows
import handlers.HandlerLambda
import icons.IconSource
import app.ui.snackbar.ChatImage
import io.getstream.chat.android.models.Command
import io.getstream.chat.android.models.User
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import lambdas.ComposableLambdas
import compose.layout.Arrangements
import compose.layout.BoxLayout
import layouts.CardScope
import layouts.ColumnLayout
import compose.layout.ColumnScope
import layouts.RowLayout
import media.MediaItem
import mentions.MentionItems
import node.ComposeUiNode
import painters.PainterResources
import primary.PrimaryButtons
import resources.StringResources
import runtime.Composer
import runtime.ComposerImpl
import runtime.Updater
import scale.ContentScales
import selection.SelectionLambda
import shapes.Shapes
import sheets.SheetContents
import style.TextAlignment
import suggestions.CommandSuggestionList
import textviews.AppText
import theme.ChatColors
import theme.ChatComponentFactory
import theme.ChatTheme
import app.display.Alignments
import app.display.ComposedModifierUtils
import app.display.ModifierCompanion
import usercontent.UserContentLambda

/**
 * Composable slot content for chat screens; [kind] selects which slot is rendered,
 * [onEvent] is the callback handed to it.
 */
class ChatSlotContent(
    @JvmField val kind: Int,
    @JvmField val onEvent: (Any?) -> Unit
) : AttachmentState {

    /**
     * o1 is the slot's item or receiver scope, o2 the Composer and o3 the change-flag Int. A value
     * of the wrong type for any of them makes its cast throw ClassCastException. Unit is returned
     * for every kind, so callers rely only on what each branch emits into the composer.
     */
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any {
        val modifier = ModifierCompanion
        // Composer.Empty marks a remember slot that has never been written; each remember block
        // below compares against it by identity to detect first composition.
        val empty = Composer.Empty
        val callback = onEvent
        // Kinds 0 to 13 have their own branches. Any other value, negative ones included, falls
        // into the else branch and renders a user mention row.
        when (kind) {
            0 -> {
                val command = o1 as Command
                val composer = o2 as Composer
                var flags = (o3 as Number).toInt()
                // When bits 1 and 2 are both clear, the caller gave no verdict on command, so the
                // composer is asked and 4 (changed) or 2 (unchanged) is ORed in. Example: flags 16
                // with an unchanged command becomes 18.
                if ((flags and 6) == 0) {
                    flags = flags or (if ((composer as ComposerImpl).changed(command)) 4 else 2)
                }
                // Under mask 0x13, skipping needs exactly 18: bit 4 set, bit 1 set and bit 0
                // clear. Continuing the example, 18 and 0x13 is 18, so a skipping composer jumps
                // to the group end. Flags 0 that become 2 give 2 and never skip.
                if ((flags and 0x13) == 18 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val local = ChatTheme.localComponentFactory
                    val impl = composer as ComposerImpl
                    impl.consume(local) as ChatComponentFactory
                    val onCommandSelected = onEvent
                    // The replace group opened here must be closed by the end(false) call after
                    // the item; dropping either side leaves the composer's group stack unbalanced.
                    impl.startReplaceGroup(-95993547)
                    // Only the first parameter's bits (mask 0xe) are forwarded, so the item learns
                    // whether command changed but gets none of this slot's other bits. onEvent is
                    // passed unwrapped.
                    CommandItems.commandItem(command, null, onCommandSelected, null, null, impl, flags and 0xe)
                    impl.end(false)
                }
            }

            1 -> {
                val user = o1 as User
                val composer = o2 as Composer
                var flags = (o3 as Number).toInt()
                // Same change probe as kind 0, applied to the user. ComposerImpl.changed compares
                // by equality, so an equal User in a new instance counts as unchanged.
                if ((flags and 6) == 0) {
                    flags = flags or (if ((composer as ComposerImpl).changed(user)) 4 else 2)
                }
                if ((flags and 0x13) == 18 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val local = ChatTheme.localComponentFactory
                    val impl = composer as ComposerImpl
                    impl.consume(local) as ChatComponentFactory
                    val onMentionSelected = onEvent
                    impl.startReplaceGroup(1487564180)
                    // onEvent is passed as-is as the mention callback, and only bits 1 to 3 of
                    // flags go along with the user.
                    MentionItems.mentionItem(user, onMentionSelected, null, null, null, null, impl, flags and 0xe, 60)
                    impl.end(false)
                }
            }

            2 -> {
                val list = o1 as List<*>
                val composer = o2 as Composer
                var flags = (o3 as Number).toInt()
                // The list is compared by equality, so a new list with the same elements counts as
                // unchanged and can be skipped.
                if ((flags and 6) == 0) {
                    flags = flags or (if ((composer as ComposerImpl).changed(list)) 4 else 2)
                }
                if ((flags and 0x13) == 18 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val local = ChatTheme.localComponentFactory
                    (composer as ComposerImpl).consume(local) as ChatComponentFactory
                    // listFlags keeps only the list's own bits, 1 to 3, from the slot flags.
                    val listFlags = flags and 0xe
                    val onCommandSelected = onEvent
                    val impl = composer as ComposerImpl
                    impl.startReplaceGroup(79788417)
                    // The flags argument is built from listFlags by masking and shifting. For
                    // example, listFlags 4 is passed as 4. onEvent is passed unwrapped as the
                    // command selection callback.
                    CommandSuggestionList.commandSuggestionList(
                        list, null, onCommandSelected, null, impl,
                        (listFlags and 0xe) or ((listFlags shl 3) and 0x380)
                    )
                    impl.end(false)
                }
            }

            3 -> {
                o1 as ColumnScope
                val composer = o2 as Composer
                val flags = (o3 as Number).toInt()
                // Receiver-scope slots test mask 0x11 against 16, which needs bit 4 set and bit 0
                // clear. Example: flags 16 skips when the composer is skipping, while flags 17
                // never skips.
                if ((flags and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val impl = composer as ComposerImpl
                    impl.startReplaceGroup(1925416490)
                    // The wrapper is rebuilt only when callback differs from what this position
                    // last saw or nothing is stored yet. That way sheetContent receives the same
                    // Function0 instance across recompositions whose callback is unchanged.
                    val callbackChanged = impl.changed(callback)
                    var remembered = impl.rememberedValue()
                    if (callbackChanged || remembered === empty) {
                        remembered = CallbackLambda(2, callback)
                        impl.updateRememberedValue(remembered)
                    }
                    val onDismiss = remembered as Function0<*>
                    // The replace group is closed before sheetContent runs, so the remembered
                    // wrapper sits in its own group ahead of the sheet's content.
                    impl.end(false)
                    SheetContents.sheetContent(onDismiss, impl, 0)
                }
            }

            4 -> {
                o1 as ColumnScope
                val composer = o2 as Composer
                val flags = (o3 as Number).toInt()
                if ((flags and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Builds by hand a padded column holding two children: a header row with an
                    // icon and a weighted title, and a bordered box whose row holds a weighted
                    // description and an icon button.
                    val verticalSpacing = Spacing.X12
                    val horizontalPadding = Spacing.X16.value
                    val verticalPadding = verticalSpacing.value
                    // The column is padded X16 horizontally and X12 vertically. The same X12 value
                    // later spaces the header row's children.
                    val cardModifier = modifier.padding(horizontalPadding, verticalPadding)
                    // X8 serves twice: it spaces the column's children and pads the inside of the
                    // bordered box.
                    val gap = Spacing.X8.value
                    val columnPolicy =
                        ColumnLayout.columnMeasurePolicy(Arrangements.spacedBy(gap), Alignments.start, composer, 0)
                    val impl = composer as ComposerImpl
                    // The key hash and composition locals are read before startReusableNode, so
                    // they describe the position where the node is being opened.
                    val columnHash = impl.compoundKeyHash
                    val columnLocals = impl.currentCompositionLocalMap
                    val columnModifier = ComposedModifierUtils.materialize(composer, cardModifier)
                    val constructor = ComposeUiNode.Constructor
                    // startReusableNode must be followed by exactly one of two calls. createNode
                    // runs on first composition, while inserting; useNode reuses the node already
                    // there.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    // Measure policy, resolved locals, key hash and modifier are applied to the
                    // freshly opened node. They must be written before any child is emitted into
                    // it.
                    Updater.set(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater.set(composer, columnLocals, setLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    // The key-hash call runs only on insertion or when the stored value differs
                    // from columnHash. Otherwise the node keeps what it had.
                    if (impl.inserting || impl.rememberedValue() != columnHash) {
                        d_2.x(columnHash, impl, columnHash, setHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater.set(composer, columnModifier, setModifier)

                    // Header row: icon and title
                    val rowArrangement = Arrangements.spacedBy(verticalPadding)
                    val centerVertically = Alignments.centerVertically
                    // The header row centers its children vertically and spaces them by the X12
                    // value taken from verticalPadding.
                    val headerPolicy = RowLayout.rowMeasurePolicy(rowArrangement, centerVertically, composer, 48)
                    val headerHash = impl.compoundKeyHash
                    val headerLocals = impl.currentCompositionLocalMap
                    // The header row has no extra modifier beyond the plain companion, so it sizes
                    // to its content within the column.
                    val headerModifier = ComposedModifierUtils.materialize(composer, modifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    Updater.set(composer, headerPolicy, setMeasurePolicy)
                    Updater.set(composer, headerLocals, setLocals)
                    if (impl.inserting || impl.rememberedValue() != headerHash) {
                        d_2.x(headerHash, impl, headerHash, setHash)
                    }
                    Updater.set(composer, headerModifier, setModifier)
                    // The icon occupies a fixed X64 square and is scaled with ContentScales.fit,
                    // which keeps the whole image visible inside that square.
                    val iconModifier = modifier.size(Sizes.X64.value)
                    ChatImage.image(
                        PainterResources.painterResource(2131231288, composer, 0), null, iconModifier,
                        ContentScales.fit, composer, 3120, 0
                    )
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill true lets the title take whatever row width the icon and
                    // the X12 spacing leave over. The clamp to Float.MAX_VALUE only acts on larger
                    // weights, so 1.0 passes through unchanged.
                    val titleWeight = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                    val title = StringResources.stringResource(composer, 2132018238)
                    val typography = AppTheme.typography
                    AppText.appText(
                        title, typography.heading.small, titleWeight, AppTheme.colors(composer).text.primary,
                        null, 0, false, 0, 0, composer, 0, 1008
                    )
                    // end(true) closes the header row node, returning to the column so that the
                    // bordered box becomes the column's second child.
                    impl.end(true)

                    // Bordered box with the description row
                    val boxBase = modifier.fillMaxWidth(1.0f)
                    val border = AppTheme.colors(composer).border
                    val boxShape = Shapes.roundedCorner(Radius.X2.value)
                    // The outline is X1 wide in the theme's main border color with X2 rounded
                    // corners. Padding is applied after the border, so the X8 gap lies inside the
                    // outline.
                    val boxModifier = Borders.border(boxBase, Spacing.X1.value, border.main, boxShape).padding(gap)
                    // The box centers its single child, the description row.
                    val boxPolicy = BoxLayout.boxMeasurePolicy(Alignments.center, false)
                    val boxHash = impl.compoundKeyHash
                    val boxLocals = impl.currentCompositionLocalMap
                    val materializedBox = ComposedModifierUtils.materialize(composer, boxModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    Updater.set(composer, boxPolicy, setMeasurePolicy)
                    Updater.set(composer, boxLocals, setLocals)
                    if (impl.inserting || impl.rememberedValue() != boxHash) {
                        d_2.x(boxHash, impl, boxHash, setHash)
                    }
                    Updater.set(composer, materializedBox, setModifier)
                    // The inner row fills the box width, starts its children at the leading edge
                    // and centers them vertically.
                    val rowModifier = modifier.fillMaxWidth(1.0f)
                    val rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
                    val rowHash = impl.compoundKeyHash
                    val rowLocals = impl.currentCompositionLocalMap
                    val materializedRow = ComposedModifierUtils.materialize(composer, rowModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    Updater.set(composer, rowPolicy, setMeasurePolicy)
                    Updater.set(composer, rowLocals, setLocals)
                    if (impl.inserting || impl.rememberedValue() != rowHash) {
                        d_2.x(rowHash, impl, rowHash, setHash)
                    }
                    Updater.set(composer, materializedRow, setModifier)
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // Giving the description weight 1 leaves the icon button only its own width,
                    // so the button ends up at the row's trailing edge.
                    val descriptionWeight =
                        LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                    AppText.appText(
                        StringResources.stringResource(composer, 2132017700),
                        (typography.body.primary as BodyStyles).regular, descriptionWeight,
                        AppTheme.colors(composer).text.secondary, null, 0, false, 0, 0, composer, 0, 1008
                    )
                    // Same remember rule as kind 3: the wrapper around callback is rebuilt only
                    // when callback changes or the slot is empty.
                    impl.startReplaceGroup(1094655035)
                    val callbackChanged = impl.changed(callback)
                    var remembered = impl.rememberedValue()
                    if (callbackChanged || remembered === empty) {
                        remembered = CallbackLambda(4, callback)
                        impl.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    impl.end(false)
                    ActionButton.iconButton(
                        onClick, IconSource(PainterResources.painterResource(2131231227, composer, 0)),
                        null, false, null, composer, 64, 60
                    )
                    // The row, box and column are still open at this point, because only the
                    // header row was closed earlier, with end(true). This call must close all
                    // three for the node groups to balance.
                    ComposeNodes.endNodes(impl, true, true, true)
                }
            }

            5 -> {
                val item = o1 as MediaItem
                val composer = o2 as Composer
                var flags = (o3 as Number).toInt()
                if ((flags and 6) == 0) {
                    // For media items, bit 3 of flags picks the comparison. Clear uses changed,
                    // which is equality; set uses changedInstance, which is identity.
                    val itemChanged = if ((flags and 8) == 0) {
                        (composer as ComposerImpl).changed(item)
                    } else {
                        (composer as ComposerImpl).changedInstance(item)
                    }
                    flags = flags or (if (itemChanged) 4 else 2)
                }
                if ((flags and 0x13) == 18 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // 8 is ORed into the forwarded flags together with the item's bits 1 to 3, so
                    // attachmentItem always sees bit 3 set. Example: flags 18 gives 18 and 0xe =
                    // 2, then 8 or 2 = 10.
                    AttachmentItems.attachmentItem(item, callback, composer, 8 or (flags and 0xe))
                }
            }

            6 -> {
                val imageItem = o1 as MediaItem
                val composer = o2 as Composer
                var flags = (o3 as Number).toInt()
                if ((flags and 6) == 0) {
                    // Same equality-or-identity choice as kind 5, made on bit 3 of flags.
                    val itemChanged = if ((flags and 8) == 0) {
                        (composer as ComposerImpl).changed(imageItem)
                    } else {
                        (composer as ComposerImpl).changedInstance(imageItem)
                    }
                    flags = flags or (if (itemChanged) 4 else 2)
                }
                if ((flags and 0x13) == 18 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Forwarding follows the kind 5 rule. Example: flags 4 is passed as 8 or 4 =
                    // 12, marking the image as changed.
                    ImageItems.imageItem(imageItem, callback, composer, 8 or (flags and 0xe))
                }
            }

            7 -> {
                o1 as AnimatedVisibilityScope
                val composer = o2 as Composer
                (o3 as Number).toInt()
                // This branch has no skip check. The flags are read and not used, so
                // animatedContent runs on every recomposition of this slot and always receives 0.
                AttachmentItems.animatedContent(callback, composer, 0)
            }

            8 -> {
                o1 as CardScope
                val composer = o2 as Composer
                val flags = (o3 as Number).toInt()
                if ((flags and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Card body: a full-width column padded X16, spaced X16 and centered
                    // horizontally, holding an image, a title, a subtitle and a primary button.
                    val fullWidth = modifier.fillMaxWidth(1.0f)
                    val padding = Spacing.X16.value
                    val columnModifier = fullWidth.padding(padding)
                    val centerHorizontally = Alignments.centerHorizontally
                    val columnPolicy =
                        ColumnLayout.columnMeasurePolicy(Arrangements.spacedBy(padding), centerHorizontally, composer, 48)
                    val impl = composer as ComposerImpl
                    val columnHash = impl.compoundKeyHash
                    val columnLocals = impl.currentCompositionLocalMap
                    val materializedColumn = ComposedModifierUtils.materialize(composer, columnModifier)
                    val constructor = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    Updater.set(composer, columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set(composer, columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != columnHash) {
                        d_2.x(columnHash, impl, columnHash, setHash)
                    }
                    Updater.set(composer, materializedColumn, ComposeUiNode.SetModifier)
                    // The image is drawn in a fixed X128 square and fitted inside it.
                    val imageModifier = modifier.size(Sizes.X128.value)
                    ChatImage.image(
                        PainterResources.painterResource(2131231266, composer, 0), null, imageModifier,
                        ContentScales.fit, composer, 3120, 0
                    )
                    val titleModifier = modifier.fillMaxWidth(1.0f)
                    val title = StringResources.stringResource(composer, 2132018102)
                    val typography = AppTheme.typography
                    // The title uses the bold style of the secondary body text and the primary
                    // text color; the subtitle below uses the regular style of the primary body
                    // text and the secondary color.
                    val titleStyle = (typography.body.secondary as BodyStyles).bold
                    val titleColors = AppTheme.colors(composer).text
                    val titleAlign = TextAlignment(3)
                    AppText.appText(
                        title, titleStyle, titleModifier, titleColors.primary, titleAlign,
                        0, false, 0, 0, composer, 384, 992
                    )
                    val subtitleModifier = modifier.fillMaxWidth(1.0f)
                    val subtitle = StringResources.stringResource(composer, 2132017906)
                    val subtitleStyle = (typography.body.primary as BodyStyles).regular
                    val subtitleColors = AppTheme.colors(composer).text
                    val subtitleAlign = TextAlignment(3)
                    AppText.appText(
                        subtitle, subtitleStyle, subtitleModifier, subtitleColors.secondary, subtitleAlign,
                        0, false, 0, 0, composer, 384, 992
                    )
                    // The button fills the column width at height X56. The same X56 value is also
                    // passed to primaryButton as one of its later arguments.
                    val buttonWidth = modifier.fillMaxWidth(1.0f)
                    val buttonHeight = Spacing.X56
                    val buttonModifier = buttonWidth.height(buttonHeight.value)
                    val buttonShape = Shapes.roundedCorner(Radius.X4.value)
                    val buttonLabel = StringResources.stringResource(composer, 2132018105)
                    // The click wrapper follows the same remember rule as the other branches, so
                    // primaryButton keeps one Function0 while callback is unchanged.
                    impl.startReplaceGroup(207728675)
                    val callbackChanged = impl.changed(callback)
                    var remembered = impl.rememberedValue()
                    if (callbackChanged || remembered === empty) {
                        remembered = CallbackLambda(26, callback)
                        impl.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    impl.end(false)
                    PrimaryButtons.primaryButton(
                        onClick, buttonLabel, buttonModifier, null, false, null, null,
                        0L, 0L, 0L, 0L, 0L, null, false, buttonShape, buttonHeight.value,
                        composer, 0, 0, 16376
                    )
                    // Closes the column, the only node this branch opens; all four children were
                    // emitted inside it.
                    impl.end(true)
                }
            }

            9 -> {
                o1 as LazyItemScope
                val composer = o2 as Composer
                val flags = (o3 as Number).toInt()
                // Kinds 9 to 13 share this shape: a skip test on mask 0x11, then an action row
                // that differs only in test tag, label, icon, colors and the wrapper built around
                // callback.
                if ((flags and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The test tag lets UI tests find this row; the same modifier is also the
                    // row's only layout modifier.
                    val tagged = modifier.testTag("buttonChangeImage")
                    val label = StringResources.stringResource(composer, 2132017651)
                    val local = ChatTheme.localColors
                    val impl = composer as ComposerImpl
                    // Both the text color and the icon color come from the ChatTheme colors local,
                    // which is read twice at this position.
                    val textColor = (impl.consume(local) as ChatColors).textColor
                    val icon = PainterResources.painterResource(2131231073, composer, 0)
                    val iconColor = (impl.consume(local) as ChatColors).iconColor
                    // The click wrapper is remembered under its own group key, so each action row
                    // keeps a separate slot for its wrapper.
                    impl.startReplaceGroup(1416300492)
                    val callbackChanged = impl.changed(callback)
                    var remembered = impl.rememberedValue()
                    if (callbackChanged || remembered === empty) {
                        remembered = CallbackLambda(27, callback)
                        impl.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    impl.end(false)
                    ActionRows.actionRow(tagged, label, textColor, icon, iconColor, onClick, impl, 6, 0)
                }
            }

            10 -> {
                o1 as LazyItemScope
                val composer = o2 as Composer
                val flags = (o3 as Number).toInt()
                if ((flags and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val tagged = modifier.testTag("buttonEditGroupName")
                    val label = StringResources.stringResource(composer, 2132017652)
                    val local = ChatTheme.localColors
                    val impl = composer as ComposerImpl
                    // Same color source and remember rule as kind 9. Only the tag, the label, the
                    // icon and the wrapper's first argument differ.
                    val textColor = (impl.consume(local) as ChatColors).textColor
                    val icon = PainterResources.painterResource(2131231058, composer, 0)
                    val iconColor = (impl.consume(local) as ChatColors).iconColor
                    impl.startReplaceGroup(1416319851)
                    val callbackChanged = impl.changed(callback)
                    var remembered = impl.rememberedValue()
                    if (callbackChanged || remembered === empty) {
                        remembered = CallbackLambda(28, callback)
                        impl.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    impl.end(false)
                    ActionRows.actionRow(tagged, label, textColor, icon, iconColor, onClick, impl, 6, 0)
                }
            }

            11 -> {
                o1 as LazyItemScope
                val composer = o2 as Composer
                val flags = (o3 as Number).toInt()
                if ((flags and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val tagged = modifier.testTag("buttonAddFriends")
                    val label = StringResources.stringResource(composer, 2132017650)
                    val local = ChatTheme.localColors
                    val impl = composer as ComposerImpl
                    // Same structure as kinds 9 and 10, with its own tag, label and icon.
                    val textColor = (impl.consume(local) as ChatColors).textColor
                    val icon = PainterResources.painterResource(2131231082, composer, 0)
                    val iconColor = (impl.consume(local) as ChatColors).iconColor
                    impl.startReplaceGroup(1416339399)
                    val callbackChanged = impl.changed(callback)
                    var remembered = impl.rememberedValue()
                    if (callbackChanged || remembered === empty) {
                        remembered = CallbackLambda(29, callback)
                        impl.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    impl.end(false)
                    ActionRows.actionRow(tagged, label, textColor, icon, iconColor, onClick, impl, 6, 0)
                }
            }

            12 -> {
                o1 as LazyItemScope
                val composer = o2 as Composer
                val flags = (o3 as Number).toInt()
                if ((flags and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val tagged = modifier.testTag("buttonInvite")
                    val label = StringResources.stringResource(composer, 2132017658)
                    val local = ChatTheme.localColors
                    val impl = composer as ComposerImpl
                    val textColor = (impl.consume(local) as ChatColors).textColor
                    val icon = PainterResources.painterResource(2131231190, composer, 0)
                    val iconColor = (impl.consume(local) as ChatColors).iconColor
                    impl.startReplaceGroup(1416358418)
                    val callbackChanged = impl.changed(callback)
                    var remembered = impl.rememberedValue()
                    if (callbackChanged || remembered === empty) {
                        // This row wraps callback in a HandlerLambda rather than a CallbackLambda.
                        // The rebuild condition is the same as in kinds 9 to 11.
                        remembered = HandlerLambda(0, callback)
                        impl.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    impl.end(false)
                    ActionRows.actionRow(tagged, label, textColor, icon, iconColor, onClick, impl, 6, 0)
                }
            }

            13 -> {
                o1 as LazyItemScope
                val composer = o2 as Composer
                val flags = (o3 as Number).toInt()
                if ((flags and 0x11) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val tagged = modifier.testTag("buttonReportUser")
                    val label = StringResources.stringResource(composer, 2132018112)
                    // Unlike kinds 9 to 12, the colors come from AppTheme's error status pair, and
                    // its main color is used for both the text and the icon.
                    val textColors = AppTheme.colors(composer).status.error as ColorPair
                    val icon = PainterResources.painterResource(2131231219, composer, 0)
                    val iconColors = AppTheme.colors(composer).status.error as ColorPair
                    val impl = composer as ComposerImpl
                    impl.startReplaceGroup(1416414884)
                    val callbackChanged = impl.changed(callback)
                    var remembered = impl.rememberedValue()
                    if (callbackChanged || remembered === empty) {
                        // The wrapper is a HandlerLambda, rebuilt only when callback changes or
                        // the slot is empty.
                        remembered = HandlerLambda(2, callback)
                        impl.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    impl.end(false)
                    ActionRows.actionRow(tagged, label, textColors.main, icon, iconColors.main, onClick, impl, 6, 0)
                }
            }

            else -> {
                val user = o1 as User
                val composer = o2 as Composer
                var flags = (o3 as Number).toInt()
                // Same change probe as kinds 0 and 1, applied to the user.
                if ((flags and 6) == 0) {
                    flags = flags or (if ((composer as ComposerImpl).changed(user)) 4 else 2)
                }
                if ((flags and 0x13) == 18 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val impl = composer as ComposerImpl
                    impl.startReplaceGroup(1219445192)
                    val callbackChanged = impl.changed(callback)
                    var remembered = impl.rememberedValue()
                    if (callbackChanged || remembered === empty) {
                        // A SelectionLambda wraps callback as a one-argument Function1 rather than
                        // the Function0 used by the other branches.
                        remembered = SelectionLambda(15, callback)
                        impl.updateRememberedValue(remembered)
                    }
                    val onUserSelected = remembered as Function1<*, *>
                    impl.end(false)
                    // Unlike kind 1, this supplies a remembered composable lambda built around the
                    // same user and ORs 0x6000 into the user's bits. Example: flags 4 gives 4 and
                    // 0xe = 4, which is passed as 0x6004.
                    MentionItems.mentionItem(
                        user, onUserSelected, null, null,
                        ComposableLambdas.rememberComposableLambda(1216965181, UserContentLambda(user, 2), impl),
                        null, impl, (flags and 0xe) or 0x6000, 44
                    )
                }
            }
        }
        // Every branch, including skipped ones, reaches this return.
        return Unit
    }
}
