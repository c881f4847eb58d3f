/*
 * Draws one poll option as a horizontal row: a text field for the title, which takes the spare
 * width, followed by a drag-handle button. The row's border switches to the error colour while the
 * option has an error. Title edits go through a remembered PollTitleUpdater, which rewrites the
 * shared options list and then notifies onChanged. Dragging is enabled only through the handle
 * modifier taken from the ReorderableItemScope.
 */
package app.poll

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.chat.input.ReorderableItemScope
import app.resources.stringResource
import app.theme.LocalAppColors
import app.theme.LocalAppShapes
import app.ui.button.AppIconButton
import app.ui.field.PollTextField
import app.ui.option.PollOptionTrailingIcon

class PollReorderItem(
    private val padding: Float,
    private val pollOption: ReactionItem,
    private val optionsState: MutableState<List<ReactionItem>>,
    private val index: Int,
    private val context: Context,
    private val onChanged: (List<ReactionItem>) -> Unit,
) : Function4<ReorderableItemScope, Boolean, Composer, Int, Unit> {
    override fun invoke(
        ReorderableItem: ReorderableItemScope,
        isDragging: Boolean,
        composer: Composer,
        n: Int,
    ) {
        // Records whether the item scope changed, unless the caller already supplied that bit.
        val dirty = if (n and 6 == 0) n or (if (composer.changed(ReorderableItem)) 4 else 2) else n
        // nothing changed since the last composition
        if (dirty and 0x83 == 130 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // The padding field is used as the row height in dp, and the row spans the full width.
        val heightModifier = Modifier.fillMaxWidth(1f).height(Dp(padding))

        val error = pollOption.error
        // Each colour lookup sits in its own replace group, so switching between the error branch
        // and the normal branch does not disturb the slot table.
        val borderColor = if (error == null) {
            composer.startReplaceGroup(-1856850276)
            val color = composer.consume(LocalAppColors).surface
            composer.endReplaceGroup()
            color
        } else {
            composer.startReplaceGroup(-1856749216)
            val color = composer.consume(LocalAppColors).error
            composer.endReplaceGroup()
            color
        }
        // Border and clip use the same input shape, so the background is cut to the same outline
        // as the border.
        val rowModifier = heightModifier
            .border(1.dp, borderColor, composer.consume(LocalAppShapes).input)
            .clip(composer.consume(LocalAppShapes).input)
            .background(composer.consume(LocalAppColors).surface, RectangleShape)

        // row layout with vertically centered children
        val measurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materializeModifier(rowModifier)
        val factory = ComposeUiNode.Constructor
        // Opens the row's layout node, which is created on first composition and reused
        // afterwards. The endNode call at the end must close it.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written to the node only on insertion or when it differs from the
        // remembered value, which avoids redundant updates.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            composer.updateRememberedValue(compositeKeyHash)
            composer.apply(compositeKeyHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

        // A weight of 1 with fill gives the text field all the width left after the drag handle.
        val weightModifier = LayoutWeightElement(1f, true)

        val stringResource = stringResource(composer, 2132018391)

        // When there is an error, the vertical padding drops from 18dp to 8dp on each side.
        val verticalPadding = if (error == null) PaddingValues(16.dp, 18.dp, 16.dp, 18.dp)
                              else PaddingValues(16.dp, 8.dp, 16.dp, 8.dp)

        composer.startReplaceGroup(2069189519)
        // The title callback is rebuilt whenever any captured input changes, so it does not write
        // with a stale index, option or list state.
        val invalid = composer.changed(optionsState) or composer.changed(index) or
            composer.changed(pollOption) or composer.changedInstance(context) or composer.changed(onChanged)
        var onTitleChange = composer.rememberedValue()
        if (invalid || onTitleChange === Composer.Empty) {
            onTitleChange = PollTitleUpdater(
                optionsState,
                index,
                pollOption,
                context,
                onChanged
            )
            composer.updateRememberedValue(onTitleChange)
        }
        composer.endReplaceGroup()

        // The trailing icon is derived from the option through PollOptionTrailingIcon.
        val trailingIcon = rememberComposableLambda(-664340247, true, PollOptionTrailingIcon(pollOption), composer)

        @Suppress("UNCHECKED_CAST")
        PollTextField(
            value = pollOption.title,
            onValueChange = onTitleChange as (String) -> Unit,
            modifier = weightModifier,
            label = stringResource,
            readOnly = false,
            minLines = 0,
            maxLines = 0,
            placeholder = null,
            contentPadding = verticalPadding,
            leadingIcon = null,
            trailingIcon = trailingIcon,
            composer2 = composer,
            n2 = 0,
            n3 = 752,
        )

        // The handle modifier ties drag gestures to the icon button rather than to the whole row.
        val handleModifier = with(ReorderableItem) { Modifier.draggableHandle() }

        composer.startReplaceGroup(2069254951)
        // The click handler does nothing and is remembered once, so the button always receives the
        // same instance.
        var onClick = composer.rememberedValue()
        if (onClick === Composer.Empty) {
            onClick = {}
            composer.updateRememberedValue(onClick)
        }
        composer.endReplaceGroup()

        @Suppress("UNCHECKED_CAST")
        AppIconButton(
            onClick as () -> Unit,
            handleModifier,
            false,
            null,
            null,
            PollOptionIcons.dragHandle,
            composer,
            196614,
            28,
        )
        // Closes the node opened by startReusableNode after all of its children have been emitted
        // into it.
        composer.endNode()
    }
}
