/*
 * Exposes one composable call to Java code.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * Material 3 Icon for Java callers: Icon takes a Color (a value class), so its JVM name is mangled
 * and javac cannot call it. This takes the packed colour as a Long, with the same parameter order,
 * changed flags and default mask (1 painter, 2 description, 4 modifier, 8 tint) as Icon.
 */
object IconCalls {
    @JvmStatic
    @Composable
    fun icon(
        painter: Painter,
        contentDescription: String?,
        modifier: Modifier? = Modifier,
        tint: Long = androidx.compose.material3.LocalContentColor.current.value.toLong(),
    ) {
        // The Long is read back bit for bit as the ULong a Color packs, which reverses the
        // default's value.toLong(); a null modifier falls back to the empty Modifier.
        androidx.compose.material3.Icon(painter, contentDescription, modifier ?: Modifier, Color(tint.toULong()))
    }
}
