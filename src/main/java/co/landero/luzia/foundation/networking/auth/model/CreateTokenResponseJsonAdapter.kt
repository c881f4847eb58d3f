/*
 * Converts CreateTokenResponse to and from a JSON object using Moshi. fromJson reads
 * "refreshToken" and "token" in any order, skips other keys and keeps the last value of a repeated
 * key. Both keys must be present and non-null, or a JsonDataException is thrown. toJson writes
 * refreshToken and then token.
 */
package co.landero.luzia.foundation.networking.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreateTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateTokenResponse>() {
    /**
     * Index 0 is "refreshToken" and index 1 is "token"; other keys give -1.
     */
    private val options: Options = Options.of("refreshToken", "token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "refreshToken")

    public override fun fromJson(reader: JsonReader): CreateTokenResponse {
        var refreshToken: String? = null
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws right away, naming both the property and the JSON key.
                0 -> refreshToken = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("refreshToken", "refreshToken", reader)
                1 -> token = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("token", "token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null local means the key never came. For example, {"token":"t"} throws missingProperty
        // for refreshToken.
        return CreateTokenResponse(
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken",
                "refreshToken", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value: CreateTokenResponse?) {
        // Null values are refused; wrap with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    public override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("CreateTokenResponse").append(')') }
}
