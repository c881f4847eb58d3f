package app.lannotor

import app.errors.LannoTorModel
import app.ui.BestiesFlow
import kotlinx.coroutines.flow.Flow
import network.errors.AvatarResult

/** The user's custom besties (LannoTors): the list, one bestie, and creating or changing one. */
interface LannoTorRepository {
    fun observeBesties(): BestiesFlow

    suspend fun observeBestie(id: String): Flow<LannoTorModel?>

    suspend fun createBestie(bestie: LannoTorModel): AvatarResult

    suspend fun updateBestie(bestie: LannoTorModel): AvatarResult
}
