/*
 * Shows avatar options as a horizontally scrolling row of round images. It keeps the picked one in
 * local state and reports every tap to the caller.
 */
package app.avatar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import dimens.Dimens
import flow.ui.model.OptionModel
import theme.AppTheme

/** Picks one avatar from a row of pictures. */
object AvatarPicker {

    /**
     * A scrolling row of round pictures ([OptionModel.value] is the picture's address); the one picked
     * (at first [initialId], empty for none) is ringed, and each tap reports the picked id.
     */
    @Composable
    fun Content(modifier: Modifier?, items: List<OptionModel>, initialId: String, onAvatarSelected: (String) -> Unit) {
        // Remembered without a key, so a later initialId from the caller does not move the ring;
        // only taps change it.
        val selectedId = remember { mutableStateOf(initialId) }
        // A null modifier falls back to the empty Modifier.
        LazyRow(
            modifier = modifier ?: Modifier,
            contentPadding = PaddingValues(horizontal = Dimens.X16.size, vertical = Dimens.X16.size),
            horizontalArrangement = Arrangement.spacedBy(Dimens.X12.size),
        ) {
            // Items are keyed by id, so ids must be unique within the list, because LazyRow throws
            // on a duplicate key.
            items(items, key = { it.id }) { option ->
                val ring = if (option.id == selectedId.value) AppTheme.colors.accent.main else Color.Transparent
                // The option's value is loaded as the image, and cropping fills the square before
                // it is clipped to a circle.
                AsyncImage(
                    model = option.value,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(Dimens.X80.size)
                        .border(BorderStroke(Dimens.X4.size, ring), CircleShape)
                        .clip(CircleShape)
                        .clickable {
                            // The local selection updates first so the ring moves at once; tapping
                            // the ringed avatar again still reports it.
                            selectedId.value = option.id
                            onAvatarSelected(option.id)
                        },
                )
            }
        }
    }
}
