// Stand-in for Stream Chat Compose's ChatTheme (not served by any registry): the theme values this app
// reads. The short member names (colors.a, dimens.J, ...) are the ones the app's files use; each is
// documented with the role those files give it.
package io.getstream.chat.android.compose.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

data class StreamColors(
    /** Primary text. */
    val a: Color,
    /** Secondary text and icon tint. */
    val c: Color,
    /** Dividers and borders. */
    val e: Color,
    /** Surface of bars and sheets. */
    val g: Color,
    /** Accent tint. */
    val l: Color,
    /** Background behind image previews. */
    val z: Color,
    /** Background behind file previews. */
    val B: Color,
) {
    companion object {
        fun defaultColors(): StreamColors = StreamColors(
            a = Color(0xFF000000), c = Color(0xFF7A7A7A), e = Color(0xFFDBDBDB), g = Color(0xFFFFFFFF),
            l = Color(0xFF005FFF), z = Color(0xFFE9EAED), B = Color(0xFFF7F7F8),
        )

        fun defaultDarkColors(): StreamColors = StreamColors(
            a = Color(0xFFFFFFFF), c = Color(0xFF7A7A7A), e = Color(0xFF1C1E22), g = Color(0xFF101418),
            l = Color(0xFF337EFF), z = Color(0xFF2F3136), B = Color(0xFF1C1E22),
        )
    }
}

data class StreamDimens(
    /** Size of an attachment preview. */
    val J: Dp = 40.dp,
    /** Padding above an attachment preview. */
    val K: Dp = 6.dp,
    /** Padding below an attachment preview. */
    val L: Dp = 6.dp,
    /** Padding before an attachment preview. */
    val M: Dp = 8.dp,
    /** Padding after an attachment preview. */
    val N: Dp = 0.dp,
)

data class StreamTypography(
    /** Small secondary text. */
    val d: TextStyle = TextStyle(fontSize = 12.sp),
    /** Body text, bold. */
    val f: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold),
    /** Body text. */
    val g: TextStyle = TextStyle(fontSize = 14.sp),
)

data class StreamShapes(
    /** Shape of bars and sheets. */
    val e: Shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
    /** Shape of an attachment preview. */
    val k: Shape = RoundedCornerShape(8.dp),
)

/** Whether and how much image URLs on Stream's CDN are scaled down before loading. */
data class StreamCdnImageResizing(
    val imageResizingEnabled: Boolean = false,
    val resizedWidthPercentage: Float = 1f,
    val resizedHeightPercentage: Float = 1f,
)

/**
 * When read outside any ChatTheme, this and the dimens, typography and shapes locals below give
 * their defaults in this stub; Stream's ChatTheme throws an error saying no value was provided.
 */
private val LocalColors = staticCompositionLocalOf { StreamColors.defaultColors() }
private val LocalDimens = staticCompositionLocalOf { StreamDimens() }
private val LocalTypography = staticCompositionLocalOf { StreamTypography() }
private val LocalShapes = staticCompositionLocalOf { StreamShapes() }
private val LocalVideoThumbnailsEnabled = staticCompositionLocalOf { true }
private val LocalStreamCdnImageResizing = staticCompositionLocalOf { StreamCdnImageResizing() }

/** Provides the chat theme values to [content]. */
@Composable
fun ChatTheme(
    colors: StreamColors = StreamColors.defaultColors(),
    dimens: StreamDimens = StreamDimens(),
    typography: StreamTypography = StreamTypography(),
    shapes: StreamShapes = StreamShapes(),
    videoThumbnailsEnabled: Boolean = true,
    streamCdnImageResizing: StreamCdnImageResizing = StreamCdnImageResizing(),
    content: @Composable () -> Unit,
) {
    // The colors parameter defaults to the light set whatever the system setting in this stub;
    // Stream's ChatTheme defaults to the dark set when the system is in dark mode.
    CompositionLocalProvider(
        LocalColors provides colors,
        LocalDimens provides dimens,
        LocalTypography provides typography,
        LocalShapes provides shapes,
        LocalVideoThumbnailsEnabled provides videoThumbnailsEnabled,
        LocalStreamCdnImageResizing provides streamCdnImageResizing,
        content = content,
    )
}

object ChatTheme {
    val colors: StreamColors @Composable @ReadOnlyComposable get() = LocalColors.current
    val dimens: StreamDimens @Composable @ReadOnlyComposable get() = LocalDimens.current
    val typography: StreamTypography @Composable @ReadOnlyComposable get() = LocalTypography.current
    val shapes: StreamShapes @Composable @ReadOnlyComposable get() = LocalShapes.current
    val videoThumbnailsEnabled: Boolean @Composable @ReadOnlyComposable get() = LocalVideoThumbnailsEnabled.current
    val streamCdnImageResizing: StreamCdnImageResizing @Composable @ReadOnlyComposable get() = LocalStreamCdnImageResizing.current
}
