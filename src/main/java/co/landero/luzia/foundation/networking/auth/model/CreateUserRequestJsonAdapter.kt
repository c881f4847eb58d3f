/*
 * Converts CreateUserRequest to and from a JSON object with a single required "phoneNumber" key
 * using Moshi. Reading skips unknown keys and throws JsonDataException when the key is null or
 * missing. Writing emits the key and throws on a null request.
 */
package co.landero.luzia.foundation.networking.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreateUserRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateUserRequest>() {
    /**
     * selectName returns 0 for "phoneNumber" and -1 for anything else, which is skipped along with
     * its value.
     */
    private val options: Options = Options.of("phoneNumber")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "phoneNumber")

    public override fun fromJson(reader: JsonReader): CreateUserRequest {
        var phoneNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key is present with a JSON null, unexpectedNull throws at once, even if a
                // later duplicate would be valid.
                0 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key, as in {}, leaves phoneNumber null, and missingProperty throws.
        return CreateUserRequest(
            phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber",
                reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value: CreateUserRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.endObject()
    }

    public override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("CreateUserRequest").append(')') }
}
