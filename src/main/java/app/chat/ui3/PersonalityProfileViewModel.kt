/*
 * Drives the personality profile screen. It receives ItemEvents through onAction. It records
 * analytics, launches loaders in viewModelScope and turns clicks into PersonalityProfileEffect
 * values that go through store. viewState holds what is rendered and is replaced as loaded data
 * arrives. OnCreate has to come before OnResume, because OnResume reads personalityId, and that
 * stays empty until OnCreate sets it.
 */
package app.chat.ui3

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.session.SessionRepository
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.lannotor.LannoTorRepository
import app.lannotor.PersonalityRepository
import app.lannotor.analytics.LannoTorProfileEditClickedEvent
import bestie.PersonalityLookup
import kotlinx.coroutines.launch
import util.ComposerMemo

/**
 * The kind of profile is fixed by OnCreate; the repositories used later depend on isLannoTor.
 */
class PersonalityProfileViewModel constructor(
    val personalityRepository: PersonalityRepository,
    val userSessionManager: SessionRepository,
    val analytics: AnalyticsRouter,
    val getSelectedPersonalityResponseStyle: PersonalityLookup,
    val lannoTorRepository: LannoTorRepository,
) : ViewModel(), ScreenStateHost<PersonalityProfileEffect> {

    /**
     * Carries one-off navigation effects, kept apart from viewState so that an effect is not mixed
     * into the rendered state.
     */
    val store = DataStoreStateHolder<PersonalityProfileEffect>(0)

    override fun observeState() = store.observeState()

    override suspend fun handleEvent(event: PersonalityProfileEffect, block: suspend (PersonalityProfileEffect) -> Unit) =
        store.handleEvent(event, block)

    /**
     * Blank placeholder state, shown until the first loaded model replaces it.
     */
    val viewState = DataStoreStateHolder<PersonalityProfileViewState>(
        PersonalityProfileViewState(
            personalityName = "",
            personalityLabel = "",
            avatarState = null,
            avatarAnimationId = null,
            bannerImageUrl = "",
            pronouns = null,
            isFullUser = false,
            responseStylesEnabled = false,
            responseStyleSelected = "",
            showEditProfile = false,
        )
    )

    /**
     * Written only when OnCreate is handled. Every later action reads it from here.
     */
    var personalityId: String = ""
    var isLannoTor: Boolean = false

    fun onAction(action: ItemEvent) {
        when (action) {
            is OnCreate -> {
                personalityId = action.personalityId
                isLannoTor = action.isLannoTor
                analytics.trackScreen(LannoTorScreens.PersonalityProfile, ComposerMemo.paramsOf(AnalyticsParam.Personality, action.personalityId))
                // The name loader and the shown-flag write run concurrently, with no ordering
                // between them.
                viewModelScope.launch { PersonalityNameLoader(this@PersonalityProfileViewModel).load() }
                viewModelScope.launch { PersonalityStateUpdateCoroutine(this@PersonalityProfileViewModel) }
            }
            OnResume -> {
                // Both loads run again on every OnResume. LoadPersonalityCoroutine cancels the
                // collector it started on the previous resume.
                viewModelScope.launch { UserSessionLoader(this@PersonalityProfileViewModel).load() }
                viewModelScope.launch { LoadPersonalityCoroutine(this@PersonalityProfileViewModel, personalityId) }
            }
            OnBackClicked -> sendEvent(GoBack)
            OnFavoritesClicked -> {
                // The click is logged before navigation is requested, so it is tracked even if the
                // effect is never handled.
                analytics.trackAction(LannoTorAnalyticsAction.FavoritesClicked, ComposerMemo.paramsOf(AnalyticsParam.Personality, personalityId))
                sendEvent(NavigateToFavorites)
            }
            OnSignupClicked -> sendEvent(NavigateToSignup)
            is OnResponseStylesClicked -> sendEvent(OnNavigateToResponseStyles(personalityId))
            OnEditProfileClicked -> {
                // The edit click is tracked with the same personalityId that the navigation effect
                // carries.
                analytics.trackCustomAction(LannoTorProfileEditClickedEvent(personalityId))
                sendEvent(OnNavigateToProfileEdit(personalityId))
            }
        }
    }

    /**
     * Emits an effect once through store and does not change viewState.
     */
    fun sendEvent(event: PersonalityProfileEffect) = store.sendEvent(event)
}
