package app.chat.ui3

import app.navigation.bottomsheet.NavigationActions
import co.landero.luzia.core.navigation.usersession.LannoTorEditionRoute
import co.landero.luzia.core.navigation.usersession.FavoritesRoute
import co.landero.luzia.core.navigation.usersession.ResponseStyles
import co.landero.luzia.core.navigation.usersession.SignupRoute

/**
 * Maps each screen event to a single navigator call. Favorites gets the passed id and kind, while
 * the two routes with ids take them from the event.
 */
internal suspend fun NavigationEffectHandler(
    event: ResponseStylesEvent,
    navigator: NavigationActions,
    personalityId: String,
    isLannoTor: Boolean,
) = when (event) {
    ResponseStylesEvent.GoBack -> navigator.goBack()
    ResponseStylesEvent.NavigateToFavorites -> navigator.openRoute(
        FavoritesRoute(selectedPersonality = personalityId, isLannoTor = isLannoTor),
        null,
    )
    // Signup opens with its flag false and no extra options.
    ResponseStylesEvent.NavigateToSignup -> navigator.openRoute(SignupRoute(false), null)
    is ResponseStylesEvent.OnNavigateToResponseStyles -> navigator.openRoute(
        ResponseStyles(personalityId = event.personalityId),
        null,
    )
    is ResponseStylesEvent.OnNavigateToProfileEdit -> navigator.openRoute(
        LannoTorEditionRoute(personalityId = event.personalityId),
        null,
    )
}
