/*
 * Converts personalities between the network DTO, the stored PersonalityEntity and the domain
 * PersonalityModel, and builds the opening chat message. In the entity the response styles are
 * kept as one JSON string. toPersonalityEntity writes that string with a Moshi list adapter, and
 * responseStyleList reads it back with the same parameterized type, so both sides depend on
 * ResponseStyleDTO keeping one shape. The two toProfileMessage overloads share defaultWelcome and
 * profileMessage, so a DTO and its stored entity produce the same first message.
 */
package app.mappers

import android.util.Log
import app.database.query.PersonalityEntity
import app.message.MessageEntity
import app.message.MessageType
import app.util.ContextHelper
import co.landero.luzia.R
import co.landero.luzia.features.personality.data.models.PersonalityDTO
import co.landero.luzia.features.personality.data.models.ResponseStyleDTO
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The personality as the personality table stores it, at position [order], shown; its response
 * styles kept as JSON. A DTO without an id cannot be stored: null.
 */
fun PersonalityDTO.toPersonalityEntity(order: Int, moshi: Moshi): PersonalityEntity? {
    // isBlank also rejects an id made only of whitespace; the caller gets null for that DTO.
    if (personalityId.isBlank()) return null
    // Null response styles stay null in the entity, and responseStyleList later reads that as an
    // empty list.
    val styles = responseStyles?.let {
        try {
            // Generic arguments are erased at run time, so Moshi has to be given the
            // List<ResponseStyleDTO> type explicitly.
            moshi.adapter<List<ResponseStyleDTO>>(
                Types.newParameterizedType(List::class.java, ResponseStyleDTO::class.java)
            ).toJson(it)
        } catch (e: JsonEncodingException) {
            // Either Moshi exception here stores the personality without styles instead of failing
            // the whole mapping.
            Log.d("LuziaApp", "Malformed JSON: ${e.message}")
            null
        } catch (e: JsonDataException) {
            Log.d("LuziaApp", "Malformed JSON: ${e.message}")
            null
        }
    }
    // show is always true, and order is the position the caller passed in.
    return PersonalityEntity(
        personalityId = personalityId,
        name = name,
        description = description,
        thumbnail = thumbnailURI,
        tag = tag,
        tagDescription = tagDescription,
        welcomeMessage = welcomeMessage,
        order = order,
        show = true,
        iceBreakers = iceBreakers,
        pronouns = pronouns?.value,
        backgroundURL = backgroundURL,
        responseStyles = styles,
    )
}

/** The stored personality's response styles, read back from their JSON; none stored or malformed: empty. */
fun PersonalityEntity.responseStyleList(moshi: Moshi): List<personality.ResponseStyle> = responseStyles?.let {
    // Either Moshi exception caught below gives an empty list, so a malformed stored string does
    // not throw to the caller.
    try {
        // A JSON null parses to null and becomes empty through orEmpty; each DTO turns into a
        // ResponseStyle with the same four fields.
        moshi.adapter<List<ResponseStyleDTO>>(Types.newParameterizedType(List::class.java,
            ResponseStyleDTO::class.java))
            .fromJson(it).orEmpty().map { dto -> personality.ResponseStyle(dto.id, dto.title, dto.description,
                dto.default) }
    } catch (e: JsonEncodingException) {
        Log.d("LuziaApp", "Malformed JSON: ${e.message}")
        emptyList()
    } catch (e: JsonDataException) {
        Log.d("LuziaApp", "Malformed JSON: ${e.message}")
        emptyList()
    }
} ?: emptyList()

/** The personality's first chat message: its welcome message, or the default greeting with its name. */
fun PersonalityDTO.toProfileMessage(textProvider: ContextHelper): MessageEntity =
    profileMessage(personalityId, welcomeMessage ?: defaultWelcome(name, textProvider))

/** The stored personality's first chat message, as for the DTO. */
fun PersonalityEntity.toProfileMessage(textProvider: ContextHelper): MessageEntity =
    profileMessage(personalityId, welcomeMessage ?: defaultWelcome(name, textProvider))

/**
 * The personality's name is filled into the formatted string resource.
 */
private fun defaultWelcome(name: String, textProvider: ContextHelper): String =
    textProvider.getFormattedString(R.string.personality_default_welcome_message, name)

/** A read text message of the assistant in the personality's chat, stamped now. */
private fun profileMessage(personalityId: String, text: String): MessageEntity = MessageEntity(
    0L, personalityId, text, null, true, true, false, MessageType.Text, null,
    System.currentTimeMillis(), null, null, null, false, false, null, null, null, null,
)

/** The stored personality as a model; pronouns the API does not name stay null. */
fun PersonalityEntity.toPersonalityModel(moshi: Moshi): personality.PersonalityModel = personality.PersonalityModel(
    personalityId = personalityId,
    name = name,
    description = description,
    avatar = app.resource.PlainUrl(thumbnail),
    tag = tag,
    tagDescription = tagDescription,
    welcomeMessage = welcomeMessage.orEmpty(),
    iceBreakers = iceBreakers,
    pronouns = user.profile.Pronouns.entries.firstOrNull { it.value == pronouns },
    backgroundURL = backgroundURL,
    responseStyles = responseStyleList(moshi),
)
