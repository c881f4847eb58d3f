/*
 * Observes a single personality as a flow of models and keeps the profile view state in step with
 * it. LannoTor profiles are read from the bestie source and other profiles from the personality
 * repository. Each distinct, non-null model is passed to EmitEffectCoroutine. The weak map keeps
 * one collector per view model, so a repeated call stops the old collector before starting a new
 * one.
 */
package app.chat.ui3

import androidx.lifecycle.viewModelScope
import java.util.WeakHashMap
import kotlinx.coroutines.Job
import app.lannotor.LannoTorRepositoryImpl
import app.mappers.toPersonalityModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

private val personalityJobs = WeakHashMap<PersonalityProfileViewModel, Job>()

internal suspend fun LoadPersonalityCoroutine(viewModel: PersonalityProfileViewModel, personalityId: String) {
    // A missing entity becomes null after mapping and is dropped later by filterNotNull.
    val flow = if (!viewModel.isLannoTor) {
        viewModel.personalityRepository.observePersonalityById(personalityId)
            .map { it?.toPersonalityModel(viewModel.personalityRepository.moshi) }
    } else {
        // The cast throws ClassCastException if the repository has any other implementation.
        val impl = viewModel.lannoTorRepository
        (impl as LannoTorRepositoryImpl).observeBestie(personalityId).mapToModel()
    }
    // Repeated or null values are skipped. Collection runs in viewModelScope, so it outlives this
    // call and each OnResume replaces the previous collector.
    synchronized(personalityJobs) {
        // Cancelling first ensures that two collectors never write to the same viewState at once.
        personalityJobs[viewModel]?.cancel()
        personalityJobs[viewModel] = flow.distinctUntilChanged().filterNotNull().onEach { personality ->
            EmitEffectCoroutine(personality, viewModel, personalityId)
        }.launchIn(viewModel.viewModelScope)
    }
}
