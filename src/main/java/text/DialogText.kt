package text

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** A dialog's title or message with the colour it is drawn in. */
@Immutable
data class DialogText(val text: String, val whiteColor: Color)
