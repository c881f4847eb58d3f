/*
 * Converts custom besties between the API DTO, the custombesties row and the app model. Moshi
 * stores each option as JSON text and parses it back on read. parse turns empty or malformed
 * columns into null instead of throwing.
 */
package app.converters

import app.database4.LannoTorEntity
import app.errors.LannoTorModel
import app.errors.LannoTorOption
import co.landero.luzia.features.personality.data.models.lannotor.LannoTorDTO
import co.landero.luzia.features.personality.data.models.lannotor.LannoTorOptionDTO
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The bestie as the custombesties table stores it, at position [order], shown. Each option
 * (image, pronouns, response style, humour) is kept as the JSON of its key and value, the vibe as
 * the JSON list of its options.
 */
fun LannoTorDTO.toEntity(order: Int, moshi: Moshi): LannoTorEntity {
    // One adapter serves all four option columns; Moshi caches adapters, so looking one up again
    // is cheap.
    val option = moshi.optionAdapter()
    // A null option stays a null column, while a present option is written as the adapter's JSON
    // object.
    return LannoTorEntity(
        lannoTorId = lannoTorId,
        name = name,
        description = description,
        imageURL = imageURL?.let(option::toJson),
        pronouns = pronouns?.let(option::toJson),
        backgroundURL = backgroundURL,
        responseStyle = responseStyle?.let(option::toJson),
        humour = humour?.let(option::toJson),
        vibe = vibe?.let(moshi.vibeAdapter()::toJson),
        freeText = freeText,
        order = order,
        show = true,
    )
}

/**
 * The stored bestie as the app works with it: each option back as its key (optionId) and value
 * (empty when the server sent none), the vibe as its option keys. A column that does not parse
 * reads as no option.
 */
fun LannoTorEntity.toModel(moshi: Moshi): LannoTorModel {
    val option = moshi.optionAdapter()
    // Only the vibe keys survive the round trip, since the vibe values are dropped; a null
    // freeText reads as empty.
    return LannoTorModel(
        id = lannoTorId,
        name = name,
        description = description,
        imageUrl = option.parse(imageURL)?.toOption(),
        pronouns = option.parse(pronouns)?.toOption(),
        backgroundURL = backgroundURL,
        responseStyle = option.parse(responseStyle)?.toOption(),
        humour = option.parse(humour)?.toOption(),
        vibe = moshi.vibeAdapter().parse(vibe)?.map { it.key },
        freeText = freeText.orEmpty(),
    )
}

/**
 * A null value becomes the empty string, so LannoTorOption.value is never null.
 */
private fun LannoTorOptionDTO.toOption() = LannoTorOption(optionId = key, value = value.orEmpty())

private fun Moshi.optionAdapter(): JsonAdapter<LannoTorOptionDTO> = adapter(LannoTorOptionDTO::class.java)

/**
 * newParameterizedType builds the type List<LannoTorOptionDTO> at runtime, because a class literal
 * alone loses the element type.
 */
private fun Moshi.vibeAdapter(): JsonAdapter<List<LannoTorOptionDTO>> =
    adapter(Types.newParameterizedType(List::class.java, LannoTorOptionDTO::class.java))

private fun <T> JsonAdapter<T>.parse(json: String?): T? {
    // Null and empty columns return null without reaching the adapter.
    if (json.isNullOrEmpty()) return null
    // Only JsonEncodingException (malformed text) and JsonDataException (a value of the wrong
    // shape) are caught here, and both read as null.
    return try {
        fromJson(json)
    } catch (e: JsonEncodingException) {
        null
    } catch (e: JsonDataException) {
        null
    }
}
