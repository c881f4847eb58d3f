/*
 * Turns each PersonalityProfileEffect into one navigator call. Because the when is used as an
 * expression, it has to cover every effect type. The favorites route takes the personalityId and
 * isLannoTor passed in as parameters. The response-styles and profile-edit routes take the id
 * stored in the effect. Every route is opened with null as its second argument.
 */
package app.chat.ui3

import app.navigation.bottomsheet.NavigationActions
import co.landero.luzia.core.navigation.usersession.Favorites as FavoritesRoute
import co.landero.luzia.core.navigation.usersession.LannoTorEdition as LannoTorEditionRoute
import co.landero.luzia.core.navigation.usersession.ResponseStyles
import co.landero.luzia.core.navigation.usersession.Signup as SignupRoute

internal suspend fun NavigationEffectHandler(
    event: PersonalityProfileEffect,
    navigator: NavigationActions,
    personalityId: String,
    isLannoTor: Boolean,
) = when (event) {
    GoBack -> navigator.goBack()
    NavigateToFavorites -> navigator.openRoute(
        FavoritesRoute(personalityId = personalityId, isLannoTor = isLannoTor),
        null,
    )
    // The signup route is built with false, and that value does not depend on the profile.
    NavigateToSignup -> navigator.openRoute(SignupRoute(false), null)
    is OnNavigateToResponseStyles -> navigator.openRoute(
        ResponseStyles(personalityId = event.personalityId),
        null,
    )
    is OnNavigateToProfileEdit -> navigator.openRoute(
        LannoTorEditionRoute(id = event.personalityId),
        null,
    )
}
