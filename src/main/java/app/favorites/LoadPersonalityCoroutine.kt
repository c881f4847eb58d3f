/*
 * Runs the favorites screen's startup. It records the personality id, tracks the screen, and loads
 * the personality into personalityFlow, which restarts the favorites stream. It then sends a
 * session event unless the user is a full user.
 */
package app.favorites

import analytics.AnalyticsParam
import app.chat.events.Favorites
import app.chat.ui3.mapToModel
import app.mappers.toPersonalityModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import user.profile.UserRole

class LoadPersonalityCoroutine(
    private val personalityIdArg: String,
    private val forceRefreshArg: Boolean,
    private val viewModel: FavoritesViewModel,
) {
    suspend fun run() {
        viewModel.personalityId = personalityIdArg
        viewModel.analytics.trackScreen(
            Favorites,
            mapOf(AnalyticsParam.Personality to personalityIdArg),
        )

        viewModel.personalityFlow.update {
            // The forced path maps the bestie stream to a model; the other converts the repository
            // record, giving null when none is found.
            if (forceRefreshArg) {
                viewModel.lannoTorRepository
                    .observeBestie(personalityIdArg)
                    .mapToModel()
                    .first()
            } else {
                viewModel.personalityRepository.observePersonalityById(personalityIdArg).first()
                    ?.toPersonalityModel(viewModel.personalityRepository.moshi)
            }
        }

        val userProfile = viewModel.getUserProfileUseCase.h().firstOrNull()

        // A missing profile also sends the event, since a null userType never equals FULL_USER.
        if (userProfile?.userType != UserRole.FULL_USER) {
            viewModel.events.sendEvent(ShowUserSessionEvent)
        }
    }
}
