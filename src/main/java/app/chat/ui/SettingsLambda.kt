/*
 * Maps a captured integer to one of several results, and kind decides which: a copied UI state
 * using the integer as a theme or selection, a native ad view coloured by it, a content transition
 * or offset that slides by it in pixels, or the integer itself. A mismatched input type makes the
 * cast throw.
 */
package app.chat.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.togetherWith
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.IntOffset
import app.appearance.AppearanceUiState
import app.preferences.PreferencesUiState
import app.selection.SelectionState
import app.themepicker.ThemePickerState
import app.themes.FirstThemeOption
import app.themes.SecondThemeOption
import app.themes.ThirdThemeOption
import com.google.android.gms.ads.nativead.NativeAdView
import F1.C1_2

class SettingsLambda(
    private val value: Int,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> (input as SettingViewState).copy(themeModeId = value)

            // Exactly one option is selected for value 0, 1 or 2; any other value leaves all three
            // unselected, unlike kind 7 and later, which fall back to the third.
            1 -> (input as ThemePickerState).copy(
                themes = listOf(
                    FirstThemeOption(value == 0),
                    SecondThemeOption(1 == value),
                    ThirdThemeOption(2 == value),
                ),
            )

            2 -> {
                val context = input as Context
                // The inflated root must be a NativeAdView, or the cast throws.
                val adView = LayoutInflater.from(context).inflate(2131558561, null) as NativeAdView
                adView.setBackgroundColor(value)
                // Assets are registered before the Compose views are gathered, because the list
                // reads several of them back from the ad view.
                adView.headlineView = adView.findViewById(2131361875)
                adView.bodyView = adView.findViewById(2131361870)
                adView.callToActionView = adView.findViewById(2131361872)
                adView.iconView = adView.findViewById(2131361876)
                adView.storeView = adView.findViewById(2131361877)
                adView.advertiserView = adView.findViewById(2131361868)
                // Only the asset views backed by Compose get the composition strategy.
                val composeViews = listOfNotNull(
                    adView.headlineView as? ComposeView,
                    adView.bodyView as? ComposeView,
                    adView.findViewById<ComposeView>(2131361871),
                    adView.storeView as? ComposeView,
                    adView.advertiserView as? ComposeView,
                    adView.findViewById<ComposeView>(2131361869),
                )
                for (composeView in composeViews) {
                    composeView.setViewCompositionStrategy(C1_2.a)
                }
                adView
            }

            3 -> {
                val state = input as SelectionState
                // Also turns the toggle on, whatever its previous state.
                state.copy(selectedIndex = value, toggle = state.toggle.copy(enabled = true))
            }

            // Ignores the input and returns the captured integer.
            4 -> value

            // Enter fades in over 100 ms after a 90 ms delay, together with a 300 ms slide from an
            // x offset of value, so 200 starts 200 px to the right and a negative value starts to
            // the left; exit is a 200 ms fade out.
            5 -> fadeIn(animationSpec = tween(durationMillis = 100, delayMillis = 90))
                .plus(slideIn(animationSpec = tween(durationMillis = 300)) { IntOffset(value, 0) })
                .togetherWith(fadeOut(animationSpec = tween(durationMillis = 200)))

            6 -> IntOffset(value, 0)

            // Values 0 and 1 pick the first and second option; any other value, such as 5 or -1,
            // picks the third.
            7 -> (input as PreferencesUiState).copy(
                theme = when (value) {
                    0 -> FirstThemeOption(true)
                    1 -> SecondThemeOption(true)
                    else -> ThirdThemeOption(true)
                },
            )

            else -> (input as AppearanceUiState).copy(
                theme = when (value) {
                    0 -> FirstThemeOption(true)
                    1 -> SecondThemeOption(true)
                    else -> ThirdThemeOption(true)
                },
            )
        }
    }
}
