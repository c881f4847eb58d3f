/*
 * Static entry points that rebuild Color and Dp from primitives, call the matching Compose
 * function, and return the new Modifier so calls can be chained.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package composebridge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Compose calls for Java callers: the real functions take value classes (Color, Dp, ...), so their
 * JVM names are mangled and javac cannot call them. Each function forwards the raw value as
 * compiled code passes it (long for Color, float for Dp).
 */
object ComposeJava {
    @JvmStatic @Composable
    fun dragHandle() = BottomSheetDefaults.DragHandle()

    /**
     * color is Color's packed 64-bit value; toULong keeps the same bits, so the value is not read
     * as an ARGB number.
     */
    @JvmStatic @Composable
    fun dragHandle(color: Long) = BottomSheetDefaults.DragHandle(color = Color(color.toULong()))

    /**
     * all is in dp and applies to every side; for example, 16f pads by 16.dp.
     */
    @JvmStatic
    fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /**
     * Sets both width and height to the same dp value.
     */
    @JvmStatic
    fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier =
        modifier.background(Color(color.toULong()), shape)
}
