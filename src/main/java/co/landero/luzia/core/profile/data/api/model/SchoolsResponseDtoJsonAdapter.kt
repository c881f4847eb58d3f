/*
 * Converts between JSON objects and SchoolsResponseDto with Moshi's streaming reader and writer.
 * Reading matches each key against the single "results" option and hands the array to a SchoolDtp
 * list adapter, which is resolved from Moshi once at construction. Every other key is skipped
 * along with its value. Writing emits an object holding only "results".
 */
package co.landero.luzia.core.profile.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class SchoolsResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SchoolsResponseDto>() {
    private val options: Options = Options.of("results")

    private val resultsAdapter: JsonAdapter<List<SchoolDtp>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SchoolDtp::class.java),
            emptySet(),
            "results",
        )

    override fun fromJson(reader: JsonReader): SchoolsResponseDto {
        var results: List<SchoolDtp>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "results" and -1 for any other key; if "results" appears
            // twice, the later value replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    results =
                        resultsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results", "results", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A JSON null for "results" already threw inside the loop, so a null here means the key
        // was absent; for example, input {} throws missingProperty.
        return SchoolsResponseDto(
            results = results ?: throw Util.missingProperty("results", "results", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SchoolsResponseDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        resultsAdapter.toJson(writer, value_.results)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SchoolsResponseDto)"
}
