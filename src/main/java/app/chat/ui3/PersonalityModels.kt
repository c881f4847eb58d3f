/*
 * Maps each emission of an optional bestie to an optional PersonalityModel, passing null through
 * unchanged.
 */
package app.chat.ui3

import app.resource.PlainUrl
import app.errors.LannoTorModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import personality.PersonalityModel
import user.profile.Pronouns

/** The user's bestie as a personality model: its picture, pronouns and banner. */
internal fun Flow<LannoTorModel?>.mapToModel(): Flow<PersonalityModel?> = map { bestie ->
    bestie?.let {
        // A missing image gives an empty PlainUrl. Pronouns match by value against
        // Pronouns.entries and stay null when none matches. isLannoTor is always true.
        PersonalityModel(
            personalityId = it.id,
            name = it.name,
            description = it.description,
            avatar = PlainUrl(it.imageUrl?.value.orEmpty()),
            pronouns = Pronouns.entries.firstOrNull { pronouns -> pronouns.value == it.pronouns?.value },
            backgroundURL = it.backgroundURL,
            isLannoTor = true,
        )
    }
}
