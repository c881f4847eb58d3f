/*
 * Converts SharedMessage to and from a two-key JSON object, mapping "prompt" to userMessage and
 * "completion" to aiResponse. Both keys are required and non-null. An explicit null fails while
 * reading, an absent key fails after the object closes, and unknown keys are skipped. One String
 * adapter handles both values.
 */
package co.landero.luzia.core.chat.domain.models.proactive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class SharedMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SharedMessage>() {
    /**
     * Index 0 selects userMessage and index 1 selects aiResponse in fromJson, so this order must
     * match those branches.
     */
    private val options: Options =
        Options.of(
            "prompt",
            "completion",
        )

    private val userMessageAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "userMessage",
        )

    override fun fromJson(reader: JsonReader): SharedMessage {
        var userMessage: String? = null
        var aiResponse: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A -1 from selectName consumes nothing, so the unmatched name and its value
                    // are both skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    userMessage =
                        userMessageAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "userMessage",
                                "prompt",
                                reader,
                            )
                }

                1 -> {
                    // The same String adapter as for userMessage decodes this value. The property
                    // name and the JSON name passed to unexpectedNull differ, so errors mention
                    // both.
                    aiResponse =
                        userMessageAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "aiResponse",
                                "completion",
                                reader,
                            )
                }
            }
        }
        reader.endObject()
        // With both keys missing, the error names userMessage, because it is checked first.
        return SharedMessage(
            userMessage = userMessage ?: throw Util.missingProperty("userMessage", "prompt", reader),
            aiResponse = aiResponse ?: throw Util.missingProperty("aiResponse", "completion", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SharedMessage?,
    ) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("prompt")
        userMessageAdapter.toJson(writer, value_.userMessage)
        writer.name("completion")
        userMessageAdapter.toJson(writer, value_.aiResponse)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SharedMessage)"
}
