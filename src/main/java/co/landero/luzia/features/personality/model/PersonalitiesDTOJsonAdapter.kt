/*
 * Moshi adapter for PersonalitiesDTO that reads only the "data" key and skips any other key. It
 * hands the list to an adapter Moshi builds for List<PersonalityDTO>. Since data has no default, a
 * missing key fails after the object ends, and a JSON null fails as soon as it is read. toJson
 * writes the single "data" key.
 */
package co.landero.luzia.features.personality.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PersonalitiesDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalitiesDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val listAdapter: JsonAdapter<List<PersonalityDTO>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PersonalityDTO::class.java),
        emptySet(), "data"
    )

    override fun fromJson(reader: JsonReader): PersonalitiesDTO {
        reader.beginObject()
        var personalities: List<PersonalityDTO>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A repeated "data" key replaces the earlier list.
                    personalities = listAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                }
            }
        }
        reader.endObject()
        // The check waits until the loop ends because "data" may come after any number of skipped
        // keys.
        return PersonalitiesDTO(
            data = personalities ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PersonalitiesDTO?) {
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("data")
        listAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PersonalitiesDTO)"
}
