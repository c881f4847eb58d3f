/*
 * Converts CreateGuestResponse to and from a JSON object using Moshi. fromJson fills one local per
 * known key and skips unknown keys; if a key repeats, the later value wins. A JSON null for any
 * field throws at once, while a key that never appears throws only after the whole object is read.
 * toJson writes the three keys in a fixed order.
 */
package co.landero.luzia.foundation.networking.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreateGuestResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateGuestResponse>() {
    /**
     * selectName maps "userId" to 0, "refreshToken" to 1 and "token" to 2; any other key gives -1.
     */
    private val options: Options = Options.of("userId", "refreshToken", "token")

    /**
     * One String adapter serves all three fields; the last argument only names the field in error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "userId")

    public override fun fromJson(reader: JsonReader): CreateGuestResponse {
        var userId: String? = null
        var refreshToken: String? = null
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Util.unexpectedNull throws a JsonDataException when the key is present with a
                // null value.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("userId", "userId", reader)
                1 -> refreshToken = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("refreshToken", "refreshToken", reader)
                2 -> token = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("token", "token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any local still null here was absent from the object. For example,
        // {"userId":"u","token":"t"} fails on refreshToken through missingProperty.
        return CreateGuestResponse(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken",
                "refreshToken", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value: CreateGuestResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    public override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("CreateGuestResponse").append(')') }
}
