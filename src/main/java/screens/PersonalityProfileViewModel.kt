package screens

import account.UserType
import analytics.AnalyticsRouter
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.session.SessionRepository
import app.db.migrations.KeyValueStore
import app.lannotor.LannoTorRepository
import app.lannotor.LannoTorRepositoryImpl
import app.lannotor.PersonalityRepository
import app.onboarding.BackgroundImages
import bestie.PersonalityLookup
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** What the profile shows of a personality or of the user's own bestie. */
data class PersonalityProfileState(
    val name: String,
    val description: String,
    val imageUrl: String?,
    val bannerImageUrl: String,
    val pronouns: String?,
    val responseStyleSelected: String,
)

/**
 * The PersonalityProfile route (the first commit's app.chat.ui3.PersonalityProfileViewModel, which
 * is another version): a personality from [PersonalityRepository], or, for a bestie, the user's own
 * from [LannoTorRepository]; LuzIA's profile also shows its selected response style. Opening the
 * profile marks it as shown in the data store.
 */
class PersonalityProfileViewModel(
    private val personalityRepository: PersonalityRepository,
    private val lannoTorRepository: LannoTorRepository,
    private val personalityLookup: PersonalityLookup,
    sessionRepository: SessionRepository,
    private val dataStore: KeyValueStore,
    savedStateHandle: SavedStateHandle,
    val analytics: AnalyticsRouter,
) : ViewModel() {
    val personalityId: String = savedStateHandle["personalityId"] ?: ""
    val isLannoTor: Boolean = savedStateHandle["isLannoTor"] ?: false

    /** Only LuzIA's response style can be chosen from the profile. */
    val responseStylesEnabled = personalityId == "LuzIA"

    /** Null until the personality is loaded. */
    val profile = MutableStateFlow<PersonalityProfileState?>(null)

    val isFullUser: Flow<Boolean> = sessionRepository.sessionFlow.map { it?.userType == UserType.FULL_USER }

    private var loading: Job? = null

    init {
        viewModelScope.launch {
            dataStore.writeEntry(if (isLannoTor) LannoTorRepositoryImpl.profileShownEvent else PersonalityRepository.PROFILE_SHOWN_KEY, true)
        }
    }

    /** Loads the personality again (the screen calls it each time it shows), so changes made elsewhere appear. */
    fun onResume() {
        loading?.cancel()
        loading = viewModelScope.launch {
            val style = if (responseStylesEnabled) personalityLookup.findPersonality(personalityId)?.title.orEmpty() else ""
            val flow = if (isLannoTor) {
                lannoTorRepository.observeBestie(personalityId).map { bestie ->
                    bestie?.let { PersonalityProfileState(it.name, it.description, it.imageUrl?.value, it.backgroundURL ?: defaultBanner(), it.pronouns?.value, style) }
                }
            } else {
                personalityRepository.observePersonalityById(personalityId).map { personality ->
                    personality?.let { PersonalityProfileState(it.name, it.description, it.thumbnail, it.backgroundURL ?: defaultBanner(), it.pronouns, style) }
                }
            }
            flow.filterNotNull().distinctUntilChanged().collect { profile.value = it }
        }
    }

    // Without an own banner the first default background is used.
    private fun defaultBanner() = BackgroundImages.backgroundUrls[0] as String
}
