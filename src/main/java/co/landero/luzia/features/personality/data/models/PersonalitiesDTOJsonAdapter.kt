/*
 * Converts PersonalitiesDTO to and from JSON with Moshi, and hands the personality list to a list
 * adapter that Moshi supplies. Reading walks the object once and keeps only the "data" entry, then
 * builds the DTO after the closing brace. Writing emits that single key.
 */
package co.landero.luzia.features.personality.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

import com.squareup.moshi.Types

class PersonalitiesDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PersonalitiesDTO>() {
    private val options: Options = Options.of("data")

    private val listOfPersonalityDTOAdapter: JsonAdapter<List<PersonalityDTO>> =
        moshi.adapter<List<PersonalityDTO>>(
            Types.newParameterizedType(
                List::class.java,
                PersonalityDTO::class.java,
            ),
            emptySet<Annotation>(),
            "data",
        )

    /**
     * Rejects both an absent "data" key (missingProperty after the loop) and an explicit null
     * (unexpectedNull). If the key appears twice, the last value wins.
     */
    override fun fromJson(reader: JsonReader): PersonalitiesDTO? {
        var data_: List<PersonalityDTO>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key. For -1, both
            // the name and the value must be skipped to keep the reader aligned.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    data_ =
                        listOfPersonalityDTOAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("data_", "data", reader)
                }
            }
        }
        reader.endObject()
        return PersonalitiesDTO(
            data =
                data_
                    ?: throw Util.missingProperty("data_", "data", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PersonalitiesDTO?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        listOfPersonalityDTOAdapter.toJson(writer, value.data)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PersonalitiesDTO)"
}
