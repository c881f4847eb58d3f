/*
 * Finds the response style for a personality, using a style id stored in the data store and the
 * personality's style list from its repository flow.
 */
package bestie

import app.lannotor.PersonalityRepository
import app.database.query.loadResponseStyle
import app.mappers.responseStyleList
import kotlinx.coroutines.flow.first
import personality.ResponseStyle

class PersonalityLookup(
    private val personalityRepository: PersonalityRepository
) {
    suspend fun findPersonality(personalityId: String): ResponseStyle? {
        val flow = personalityRepository.observePersonalityById(personalityId)
        val id = loadResponseStyle(
            personalityRepository.luziaDataStore,
            personalityId,
            personalityRepository.moshi
        )
        // Suspends until the first emission; a null personality makes the result null.
        val personality = flow.first()
        // Prefer the stored response style, otherwise fall back to the default one.
        val styles = personality?.responseStyleList(personalityRepository.moshi)
        return styles?.find { it.id == id } ?: styles?.find { it.default }
    }
}
