/*
 * Extension functions that add one lazy list item or grid cell per input element. The two grid
 * variants turn each string into an Item with its index and a selection flag, and report taps
 * through onValueChange; they differ only in which view-state field decides the selection. The two
 * list variants hand each element to composables supplied by the caller.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import app.chat.ui2.NewGroupViewState
import app.ui.attachment.AttachmentItem
import app.ui.entry.ListEntry
import app.ui.list.Item
import app.ui.picker.PickerViewState
import io.getstream.chat.android.models.Attachment

internal fun LazyGridScope.groupNameItems(
    items: List<String>,
    state: NewGroupViewState,
    onValueChange: (String) -> Unit,
) {
    // Selection is plain string equality, so duplicate values in items are all shown as selected;
    // with items [A, B] and groupName B, only index 1 is selected.
    itemsIndexed(items) { listIndex, value ->
        val isSelected = state.groupName == value

        Item(
            listIndex = listIndex,
            value = value,
            isSelected = isSelected,
            onClick = { onValueChange(value) }
        )
    }
}

internal fun LazyListScope.attachmentItems(
    attachments: List<Attachment>,
    onAttachmentClick: (Attachment) -> Unit,
    attachmentContent: @Composable (Attachment) -> Unit,
) {
    items(attachments) { attachment ->
        AttachmentItem(attachment, onAttachmentClick, attachmentContent)
    }
}

internal fun LazyListScope.entryItems(
    entries: List<ListEntry>,
    itemContent: @Composable LazyItemScope.(ListEntry) -> Unit,
    divider: @Composable LazyItemScope.() -> Unit,
) {
    items(entries) { entry ->
        itemContent(entry)
        // The divider comes after every entry, the last one included, inside the same lazy item.
        divider()
    }
}

internal fun LazyGridScope.pickerItems(
    items: List<String>,
    state: PickerViewState,
    onValueChange: (String) -> Unit,
) {
    itemsIndexed(items) { listIndex, value ->
        val isSelected = state.selectedValue == value

        Item(
            listIndex = listIndex,
            value = value,
            isSelected = isSelected,
            onClick = { onValueChange(value) }
        )
    }
}
