/*
 * Converts SchoolDtp to and from a JSON object with four required string keys. One string adapter
 * serves every field. fromJson keeps each value in a local until endObject, then builds the DTO,
 * throwing if any key was null or absent. toJson writes the keys back in a fixed order.
 */
package co.landero.luzia.core.profile.data.api.model

import util.FormatUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class SchoolDtpJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SchoolDtp>() {
    /**
     * selectName returns a key's position in this list, so this order must match the when branches
     * 0 to 3 in fromJson.
     */
    private val options: Options = Options.of(
        "id", "highlighted",
            "address", "city")

    /**
     * Shared by all four fields, even though its lookup is labelled "id".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "id"
    )

    override fun fromJson(reader: JsonReader): SchoolDtp {
        var id: String? = null
        var highlighted: String? = null
        var address: String? = null
        var city: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their value, so extra fields in the
            // input do not break parsing; a repeated known key overwrites its earlier value.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> highlighted = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("highlighted",
                    "highlighted", reader)

                2 -> address = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("address", "address",
                    reader)

                3 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city",
                        reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Example: {"id":"7","city":"X"} gets past the loop but throws here on highlighted, the
        // first missing field checked.
        return SchoolDtp(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            highlighted = highlighted ?: throw Util.missingProperty("highlighted", "highlighted",
                    reader),
            address = address ?: throw Util.missingProperty("address", "address", reader),
            city = city ?: throw Util.missingProperty("city", "city", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SchoolDtp?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("highlighted")
        stringAdapter.toJson(writer, value.highlighted)
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.endObject()
    }

    public override fun toString(): String = FormatUtil.build(31,
            "GeneratedJsonAdapter(SchoolDtp)")
}
