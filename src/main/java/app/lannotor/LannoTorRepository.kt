/*
 * Only observePersonality has a body. It reuses observeBestie and reshapes each emitted bestie, so
 * an implementer supplies the list, the single-bestie flow and the two writes, which report back
 * through AvatarResult.
 */
package app.lannotor

import app.database.query.PersonalityEntity
import kotlinx.coroutines.flow.map

import app.errors.LannoTorModel
import app.ui.BestiesFlow
import kotlinx.coroutines.flow.Flow
import network.errors.AvatarResult

/** The user's custom besties (LannoTors): the list, one bestie, and creating or changing one. */
interface LannoTorRepository {
    fun observeBesties(): BestiesFlow

    suspend fun observeBestie(id: String): Flow<LannoTorModel?>

    /** The user's bestie as a chat personality: its id, name, description, picture and background. */
    suspend fun observePersonality(id: String): Flow<PersonalityEntity?> = observeBestie(id).map { bestie ->
        bestie?.let {
            // By position this fills tag and tagDescription with "", welcomeMessage with null,
            // order 0, shown true, no ice breakers and null response styles.
            // PersonalityEntity.toProfileMessage therefore greets with the default message, and
            // responseStyleList returns an empty list.
            PersonalityEntity(
                it.id, it.name, it.description, it.imageUrl?.value.orEmpty(), "", "", null, 0, true,
                emptyList(), it.pronouns?.value, it.backgroundURL, null
            )
        }
    }

    suspend fun createBestie(bestie: LannoTorModel): AvatarResult

    suspend fun updateBestie(bestie: LannoTorModel): AvatarResult
}
