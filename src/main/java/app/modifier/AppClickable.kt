package app.modifier

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/** Makes the element clickable with the app's standard ripple feedback. */
fun Modifier.appClickable(onClick: () -> Unit): Modifier = clickable(onClick = onClick)
