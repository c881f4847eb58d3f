/*
 * Three lazy-list items each render the UiPageContent for one OnboardingState: TOP, BOTTOM or
 * FOOTER. Messages that come from the content are written into the shared messageState. Link
 * clicks go through LinkClickHandler to the navigation's onLinkClicked.
 */
package app.home2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.contentcards.OnboardingState
import app.contentcards.UiPageContent
import app.ui.dimens.Dimens
import co.landero.luzia.core.chat.domain.models.proactive.ProactiveMessage

@Composable
fun LazyItemScope.HomeListItemsTop(
    navigation: HomeScreenNavigation,
    messageState: MutableState<ProactiveMessage?>
) {
    val onMessage = remember { { message: ProactiveMessage? -> messageState.value = message } }
    // The handler is keyed on navigation. Because HomeScreenNavigation is a data class, a new
    // handler is made only when a navigation with unequal callbacks arrives.
    val onLinkClicked = remember(navigation) { LinkClickHandler(navigation) }
    UiPageContent(OnboardingState.TOP, onMessage, onLinkClicked)
}

@Composable
fun LazyItemScope.HomeListItemsBottom(
    navigation: HomeScreenNavigation,
    messageState: MutableState<ProactiveMessage?>
) {
    val onMessage = remember { { message: ProactiveMessage? -> messageState.value = message } }
    val onLinkClicked = remember(navigation) { LinkClickHandler(navigation) }
    UiPageContent(OnboardingState.BOTTOM, onMessage, onLinkClicked)
}

@Composable
fun LazyItemScope.HomeListItemsFooter(
    navigation: HomeScreenNavigation,
    messageState: MutableState<ProactiveMessage?>
) {
    val onMessage = remember { { message: ProactiveMessage? -> messageState.value = message } }
    val onLinkClicked = remember(navigation) { LinkClickHandler(navigation) }
    UiPageContent(OnboardingState.FOOTER, onMessage, onLinkClicked)
    // Only the footer adds vertical space after its content.
    Dimens.X16.VerticalSpace()
}
