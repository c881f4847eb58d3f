/*
 * Maps CreateChannelResponse to and from a JSON object with one streamChannelId string. fromJson
 * scans every name, keeps streamChannelId, skips everything else including nested values, and
 * throws if the string is null or absent. toJson writes that single field and rejects a null
 * response.
 */
package co.landero.luzia.core.sharing.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CreateChannelResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateChannelResponse>() {
    private val options: Options = Options.of("streamChannelId")

    private val streamChannelIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "streamChannelId")

    override fun fromJson(reader: JsonReader): CreateChannelResponse {
        var streamChannelId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For input {"streamChannelId":"c1","x":{}} the first name selects 0 and x selects -1,
            // so its whole object is skipped.
            when (reader.selectName(options)) {
                0 -> streamChannelId = streamChannelIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("streamChannelId", "streamChannelId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace before the missing-field check, leaving the reader
        // past the object.
        reader.endObject()
        return CreateChannelResponse(
            streamChannelId = streamChannelId
                ?: throw Util.missingProperty("streamChannelId", "streamChannelId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateChannelResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("streamChannelId")
        streamChannelIdAdapter.toJson(writer, value_.streamChannelId)
        writer.endObject()
    }

    /**
     * The capacity 43 is the exact length of the returned text.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("CreateChannelResponse").append(')')
    }
}
