package app.chat.ui3

import app.lannotor.LannoTorRepositoryImpl
import app.lannotor.PersonalityRepository

/**
 * Marks the profile as shown, in the custom bestie store or the personality store depending on
 * isLannoTor.
 */
internal suspend fun PersonalityStateUpdateCoroutine(viewModel: PersonalityProfileViewModel) = if (viewModel.isLannoTor) {
    (viewModel.lannoTorRepository as LannoTorRepositoryImpl).dataStore.writeEntry(LannoTorRepositoryImpl.profileShownEvent, true)
} else {
    viewModel.personalityRepository.luziaDataStore.writeEntry(PersonalityRepository.PROFILE_SHOWN_KEY, true)
}
