/*
 * Builds the per-index content lambda for a lazy list of poll options. Each entry is a bordered
 * box holding the option text and a switch. When the item has an input field and is enabled, a
 * decimal-keyboard field sits below, and the box doubles in height. Field edits go through
 * ValueChangeHandler, which writes a new list into listState and passes it to onItemClick. The
 * index is used both on items and, inside the callbacks, on listState.value, so both must hold an
 * entry at every index the list shows.
 */
package app.poll

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.input.RenderHelper
import app.style.AppTheme
import app.theme.LocalChatColors
import app.theme.LocalChatShapes

/**
 * Returns a lambda so callers can hand it to a lazy list as item content. The row height is
 * itemSpacing, doubled while the field shows, so 56dp becomes 112dp. items[index] throws if the
 * index is past the end.
 */
fun listItemContent(
    items: List<PollSwitchItem>,
    itemSpacing: Dp,
    contentPadding: PaddingValues,
    listState: MutableState<List<PollSwitchItem>>,
    onItemClick: (List<PollSwitchItem>) -> Unit,
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val item = items[index]
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
            // Double height while the input field is shown
            .height(if (item.pollSwitchInput != null && item.enabled) itemSpacing * 2 else itemSpacing)
            .border(
                width = 1.dp,
                color = if (item.pollOptionError == null)
                    LocalChatColors.current.borders
                else
                    LocalChatColors.current.errorAccent,
                shape = LocalChatShapes.current.small,
            )
            .clip(LocalChatShapes.current.small)
            .background(AppTheme.colors.appBackground)
    ) {
        // Start and end padding are resolved for the current layout direction so they land on the
        // correct sides in right-to-left layouts. The vertical part of contentPadding is not
        // applied.
        val layoutDirection = LocalLayoutDirection.current
        // Centring the column keeps the single row at mid-height when the box is at its plain
        // height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(
                    start = contentPadding.calculateStartPadding(layoutDirection),
                    end = contentPadding.calculateEndPadding(layoutDirection),
                )
        ) {
            // The text takes weight 1f, so the switch keeps its natural width at the end of the
            // row.
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // Poll option
                Text(
                    text = item.text,
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    color = AppTheme.colors.textHighEmphasis,
                    fontSize = 16.sp,
                )
                // Switch
                Switch(
                    checked = item.enabled,
                    onCheckedChange = remember(listState, index, item, onItemClick) {
                        // Keyed on all four inputs, so the same callback instance is reused across
                        // recompositions until one of them changes.
                        ItemsSwitchCallback(listState, index, item, onItemClick)
                    },
                    thumbContent = {
                        if (item.enabled) {
                            // The thumb shows a check mark only in the on state; when off it is
                            // empty.
                            Icon(imageVector = Icons.Filled.Check, contentDescription = null)
                        }
                    },
                    colors = SwitchDefaults.colors(
                        checkedTrackColor = AppTheme.colors.accent,
                        checkedBorderColor = AppTheme.colors.accent,
                        uncheckedTrackColor = AppTheme.colors.inactive,
                        uncheckedBorderColor = AppTheme.colors.inactive,
                    )
                )
            }

            // Items with no input field stop here, so only the row is shown and the box keeps
            // single height.
            item.pollSwitchInput ?: return@Column

            // Poll Switch input field
            val ctx = LocalContext.current
            // While the switch is off the field is not drawn, matching the height rule above. Its
            // value stays stored in the item.
            if (item.enabled) {
                // The field shows pollSwitchInput.value as text, so a typed change appears only
                // after the handler's new list reaches items.
                RenderHelper.render(
                    value = item.pollSwitchInput.value.toString(),
                    onValueChange = remember(listState, item.pollSwitchInput, index, item, ctx, onItemClick) {
                        // Also keyed on the context, because the handler uses it to build the
                        // range error message.
                        ValueChangeHandler(
                            listState = listState,
                            fieldState = item.pollSwitchInput,
                            index = index,
                            item = item,
                            context = ctx,
                            onChange = onItemClick
                        )
                    },
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    label = item.pollSwitchInput.description,
                    shape = RoundedCornerShape(0),
                    innerPadding = PaddingValues(vertical = 4.dp),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Decimal
                    ),
                    uiComposeLambda = {
                        Text(text = item.text)
                    }
                )
            }
        }
    }
}
