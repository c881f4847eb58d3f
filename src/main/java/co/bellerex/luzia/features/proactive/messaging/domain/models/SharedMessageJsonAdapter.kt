/*
 * Maps a JSON object with the keys prompt and completion to a SharedMessage's userMessage and
 * aiResponse, and back. Both fields are required strings read through a single Moshi String
 * adapter. Unknown keys are skipped, while a null or missing key throws, and toJson writes the two
 * keys in that order.
 */
package co.bellerex.luzia.features.proactive.messaging.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SharedMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SharedMessage>() {
    /**
     * Index 0 is prompt and index 1 is completion, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("prompt", "completion")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "userMessage")

    override fun fromJson(reader: JsonReader): SharedMessage {
        var userMessage: String? = null
        var aiResponse: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userMessage = stringAdapter.fromJson(reader)
                    if (userMessage == null) {
                        throw Util.unexpectedNull("userMessage", "prompt", reader)
                    }
                }

                1 -> {
                    aiResponse = stringAdapter.fromJson(reader)
                    if (aiResponse == null) {
                        throw Util.unexpectedNull("aiResponse", "completion", reader)
                    }
                }

                -1 -> {
                    // The unrecognised name has to be consumed before its value can be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Catches keys that never appeared: {"prompt":"hi"} passes the loop but fails here because
        // completion is missing.
        if (userMessage == null) {
            throw Util.missingProperty("userMessage", "prompt", reader)
        }
        if (aiResponse == null) {
            throw Util.missingProperty("aiResponse", "completion", reader)
        }

        return SharedMessage(
            userMessage = userMessage,
            aiResponse = aiResponse,
        )
    }

    /**
     * Writes the JSON names rather than the property names, so the output reads back through
     * fromJson; a null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SharedMessage?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("prompt")
        stringAdapter.toJson(writer, value.userMessage)
        writer.name("completion")
        stringAdapter.toJson(writer, value.aiResponse)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SharedMessage)"
}
