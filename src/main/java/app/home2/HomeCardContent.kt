/*
 * Builds two column sections for the home screen. The tools section shows a header, then the tools
 * body inside a visibility tracker. The personality section shows a header and a horizontally
 * scrolling row of personality chips. A create-custom button sits before or after the chips,
 * depending on the given position.
 */
package app.home2

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import analytics.AnalyticsRouter
import app.navigation.bottomsheet.NavigationActions
import app.ui.dimens.Dimens
import co.landero.luzia.core.chat.domain.models.proactive.ProactiveMessage

@Composable
fun ColumnScope.HomeCardContent(
    analytics: AnalyticsRouter,
    navigation: HomeScreenNavigation,
    sectionState: ToolsSectionState,
    messageState: MutableState<ProactiveMessage?>,
    tools: List<*>,
    sectionActions: ToolsSectionActions
) {
    ToolsSectionHeader(analytics, navigation.onNavigateToTools)
    // The tracker fires on IN_VIEW, so it reacts only once the padded tools body is visible.
    VisibilityTracker(
        VisibilityTrigger.IN_VIEW,
        Modifier.padding(Dimens.X16.size)
    ) {
        // Passing the outer ColumnScope explicitly lets the body use column-scoped layout even
        // though it is nested inside the tracker lambda.
        ToolsSectionBody(
            this@HomeCardContent,
            sectionState,
            messageState,
            tools,
            analytics,
            sectionActions
        )
    }
}

@Composable
fun ColumnScope.PersonalityCardContent(
    analytics: AnalyticsRouter,
    onSelect: (PersonalityModel?) -> Unit,
    position: ChatStyle,
    onCreateCustom: (ChatStyle) -> Unit,
    personalities: List<PersonalityModel>,
    navigationActions: NavigationActions
) {
    PersonalityHeader(analytics, onSelect)

    // If position is neither START nor END, no create button is drawn and the row holds only
    // chips.
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = Dimens.X8.size)
    ) {
        // The create button sits before the chips when placed at the start
        if (position == ChatStyle.START) {
            // The lambda is keyed on onCreateCustom, so it is rebuilt only when that callback
            // changes, and it always reports START.
            val leftArrowClick = remember(onCreateCustom) {
                { onCreateCustom(ChatStyle.START) }
            }
            CreateCustomButton(leftArrowClick)
        }

        for (personality in personalities) {
            // The handler does not depend on the personality, so every chip gets an equivalent
            // handler that is rebuilt only when analytics or navigationActions change.
            val onClick = remember(analytics, navigationActions) {
                PersonalityClickHandler(analytics, navigationActions)
            }
            PersonalityChip(
                personality.name,
                personality.isLannoTor,
                personality.personalityId,
                personality.icon,
                onClick
            )
        }

        // ...and after them when placed at the end
        if (position == ChatStyle.END) {
            val rightArrowClick = remember(onCreateCustom) {
                { onCreateCustom(ChatStyle.END) }
            }
            CreateCustomButton(rightArrowClick)
        }
    }

    Spacer(Modifier.height(Dimens.X16.size))
}
