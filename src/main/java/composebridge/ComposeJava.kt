@file:OptIn(ExperimentalMaterial3Api::class)

package composebridge

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Compose calls for Java callers: the real functions take value classes (Color, Dp, ...), so their
 * JVM names are mangled and javac cannot call them. Each function forwards the raw value as
 * compiled code passes it (long for Color, float for Dp).
 */
object ComposeJava {
    @JvmStatic @Composable
    fun dragHandle() = BottomSheetDefaults.DragHandle()

    @JvmStatic @Composable
    fun dragHandle(color: Long) = BottomSheetDefaults.DragHandle(color = Color(color.toULong()))
}
