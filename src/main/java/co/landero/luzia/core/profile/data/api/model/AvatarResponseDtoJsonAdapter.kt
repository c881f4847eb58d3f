/*
 * Reads and writes AvatarResponseDto as a JSON object with one required string key, "avatarURL".
 * fromJson matches each name against options and reads the value with the shared string adapter.
 * It builds the DTO only after the object closes. toJson writes the same single key back.
 */
package co.landero.luzia.core.profile.data.api.model

import util.FormatUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class AvatarResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AvatarResponseDto>() {
    private val options: Options = Options.of("avatarURL")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "avatarURL"
    )

    override fun fromJson(reader: JsonReader): AvatarResponseDto {
        var avatarURL: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here at once and the error names its path; if the key appears
                // twice, the last value wins.
                0 -> avatarURL = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("avatarURL",
                    "avatarURL", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // This check runs after endObject, so an object such as {} with no avatarURL key fails
        // here as a missing property.
        return AvatarResponseDto(
            avatarURL = avatarURL ?: throw Util.missingProperty("avatarURL", "avatarURL",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AvatarResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatarURL")
        stringAdapter.toJson(writer, value.avatarURL)
        writer.endObject()
    }

    public override fun toString(): String = FormatUtil.build(39,
            "GeneratedJsonAdapter(AvatarResponseDto)")
}
