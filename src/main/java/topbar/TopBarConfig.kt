package topbar

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

/** An icon button of a top bar: the drawable it shows and what a tap does. */
@Immutable
data class ImageButton(@DrawableRes val drawableResId: Int, val onClickListener: () -> Unit)

/**
 * What appbar.AppTopBar draws: the title in style, an optional leading button (back, close) and
 * the trailing buttons in order.
 */
@Immutable
data class TopBarConfig(
    val title: String,
    val style: TextStyle,
    val leftImageButton: ImageButton? = null,
    val rightImageButton: List<ImageButton> = emptyList(),
)
