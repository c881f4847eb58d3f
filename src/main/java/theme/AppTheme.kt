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
 * The app's colours and text styles. Colours follow the theme chosen on the theme screen
 * ([LocalDarkTheme], see [SavedTheme]), else the system dark setting; the accent is the
 * brand purple of res/values (luzia_primary).
 */
object AppTheme {
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = if (LocalDarkTheme.current
            ?: isSystemInDarkTheme()) DarkColors else LightColors

    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = Typography

    /** The typography outside composition (it does not change with the colours). */
    val defaultTypography: AppTypography get() = Typography

    /** Colours and typography together, for callers that read both from one value. */
    val current: AppThemeValues
        @Composable @ReadOnlyComposable get() = AppThemeValues(colors, typography)
}

/** The app theme of the composition (colours and typography together). */
@Composable
@ReadOnlyComposable
fun currentAppTheme(): AppThemeValues = AppTheme.current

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
    val background: BackgroundColors,
    val surface: SurfaceColors,
    val border: BorderColors,
)

/** primary: the screen behind everything; surface: sheets and bars over it; screen: full-screen media backdrops. */
@Immutable
class BackgroundColors(val primary: Color, val surface: Color, val screen: Color)

/** background: cards and rows on the screen; primary: raised cards and input fields. */
@Immutable
class SurfaceColors(val background: Color, val primary: Color)

/** subtle: dividers and card outlines. */
@Immutable
class BorderColors(val subtle: Color)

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

/** h4: screen and top bar titles. */
@Immutable
class AppTypography(
    val buttons: ButtonTypography,
    val medium: MediumTypography,
    val body: BodyTypography,
    val h4: TextStyle,
    val heading: HeadingTypography,
)

/** Screen and section titles, by size. */
@Immutable
class HeadingTypography(val small: TextStyle, val medium: TextStyle, val large: TextStyle)

@Immutable
class BodyTypography(val regular: TextToken, val bold: TextToken)

@Immutable
class ButtonTypography(val regular: TextStyle)

@Immutable
class MediumTypography(val headline: TextToken, val body: TextToken)

/**
 * A text weight: style is its default size (14 sp); small, medium and large are the same weight at 12, 14 and 16 sp.
 */
@Immutable
class TextToken(val style: TextStyle) {
    val small: TextStyle get() = style.copy(fontSize = 12.sp, lineHeight = 16.sp)
    val medium: TextStyle get() = style.copy(fontSize = 14.sp, lineHeight = 20.sp)
    val large: TextStyle get() = style.copy(fontSize = 16.sp, lineHeight = 24.sp)
}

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
    background = BackgroundColors(primary = Color(0xFFFFFFFF), surface = Color(0xFFF6F4FA), screen = Color(0xFFFFFFFF)),
    surface = SurfaceColors(background = Color(0xFFF6F4FA), primary = Color(0xFFFFFFFF)),
    border = BorderColors(subtle = Color(0xFFE6E3EB)),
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
    background = BackgroundColors(primary = Color(0xFF121114), surface = Color(0xFF1E1C22), screen = Color(0xFF000000)),
    surface = SurfaceColors(background = Color(0xFF1E1C22), primary = Color(0xFF2A2730)),
    border = BorderColors(subtle = Color(0xFF38353E)),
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
    h4 = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold),
    heading = HeadingTypography(
        small = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold),
        medium = TextStyle(fontSize = 22.sp, lineHeight = 28.sp, fontWeight = FontWeight.SemiBold),
        large = TextStyle(fontSize = 28.sp, lineHeight = 34.sp, fontWeight = FontWeight.Bold),
    ),
)
