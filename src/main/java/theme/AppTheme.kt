package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The app's colours and text styles. Colours follow the system dark setting; the accent is the
 * brand purple of res/values (luzia_primary).
 */
object AppTheme {
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = if (isSystemInDarkTheme()) DarkColors else LightColors

    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = Typography

    /** The typography outside composition (it does not change with the colours). */
    val defaultTypography: AppTypography get() = Typography

    /** Colours and typography together, for callers that read both from one value. */
    val current: AppThemeValues
        @Composable @ReadOnlyComposable get() = AppThemeValues(colors, typography)
}

@Immutable
class AppThemeValues(val colors: AppColors, val typography: AppTypography)

@Immutable
class AppColors(
    val accent: AccentColors,
    val text: TextColors,
    val iconTint: Color,
    val actions: ActionPalette,
    val brand: BrandColors,
    val neutral: NeutralColors,
)

/** primary: the brand colour itself. */
@Immutable
class BrandColors(val primary: Color)

/** Greys for inactive marks (such as the dots of steps not reached yet). */
@Immutable
class NeutralColors(val secondary: ColorToken)

@Immutable
class ColorToken(val base: Color)

/** main: buttons and highlights; variant: the pressed state of main. */
@Immutable
class AccentColors(val main: Color, val variant: Color)

/** Colours of row actions; destructive: delete and the like. */
@Immutable
class ActionPalette(val destructive: ActionColors)

/** background: the action's area; content: its icon and label. */
@Immutable
class ActionColors(val background: Color, val content: Color)

@Immutable
class TextColors(val primary: Color, val secondary: Color, val tertiary: Color, val onAccent: Color)

@Immutable
class AppTypography(val buttons: ButtonTypography, val medium: MediumTypography, val body: BodyTypography)

@Immutable
class BodyTypography(val regular: TextToken, val bold: TextToken)

@Immutable
class ButtonTypography(val regular: TextStyle)

@Immutable
class MediumTypography(val headline: TextToken, val body: TextToken)

@Immutable
class TextToken(val style: TextStyle)

private val LightColors = AppColors(
    accent = AccentColors(main = Color(0xFF6A3DE8), variant = Color(0xFF5427CC)),
    text = TextColors(
        primary = Color(0xFF1C1B1F),
        secondary = Color(0xFF5F5C66),
        tertiary = Color(0xFF8E8A96),
        onAccent = Color.White,
    ),
    iconTint = Color(0xFF1C1B1F),
    actions = ActionPalette(destructive = ActionColors(background = Color(0xFFD93025), content = Color.White)),
    brand = BrandColors(primary = Color(0xFF6A3DE8)),
    neutral = NeutralColors(secondary = ColorToken(base = Color(0xFFC9C5D0))),
)

private val DarkColors = AppColors(
    accent = AccentColors(main = Color(0xFF8C6BF0), variant = Color(0xFF6A3DE8)),
    text = TextColors(
        primary = Color(0xFFF4F2F7),
        secondary = Color(0xFFC4C0CC),
        tertiary = Color(0xFF8E8A96),
        onAccent = Color.White,
    ),
    iconTint = Color(0xFFF4F2F7),
    actions = ActionPalette(destructive = ActionColors(background = Color(0xFFE5483D), content = Color.White)),
    brand = BrandColors(primary = Color(0xFF8C6BF0)),
    neutral = NeutralColors(secondary = ColorToken(base = Color(0xFF4A4751))),
)

private val Typography = AppTypography(
    buttons = ButtonTypography(
        regular = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold),
    ),
    medium = MediumTypography(
        headline = TextToken(TextStyle(fontSize = 20.sp, lineHeight = 28.sp, fontWeight = FontWeight.SemiBold)),
        body = TextToken(TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.Normal)),
    ),
    body = BodyTypography(
        regular = TextToken(TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Normal)),
        bold = TextToken(TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Bold)),
    ),
)
