package app.ui.text

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

/** A text together with the style it is drawn in. */
@Immutable
data class StyledText(val text: String, val style: TextStyle)
