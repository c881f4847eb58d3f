/*
 * Converts CreateRefreshTokenRequest to and from a JSON object with one required "refreshToken"
 * key using Moshi. fromJson ignores unknown keys and throws if the key is absent or null. toJson
 * writes the key and rejects a null value.
 */
package co.landero.luzia.foundation.networking.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreateRefreshTokenRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateRefreshTokenRequest>() {
    private val options: Options = Options.of("refreshToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "refreshToken")

    public override fun fromJson(reader: JsonReader): CreateRefreshTokenRequest {
        var refreshToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but null fails here through unexpectedNull, before any
                // later keys are read.
                0 -> refreshToken = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("refreshToken", "refreshToken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs only after the object closes. For {}, refreshToken stays null and
        // missingProperty throws.
        return CreateRefreshTokenRequest(
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken",
                "refreshToken", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value: CreateRefreshTokenRequest?) {
        // A null input throws NullPointerException; wrap with nullSafe() to write JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.endObject()
    }

    public override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("CreateRefreshTokenRequest").append(')') }
}
