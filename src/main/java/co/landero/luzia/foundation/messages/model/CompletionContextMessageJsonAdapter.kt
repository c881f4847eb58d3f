/*
 * Reads and writes CompletionContextMessage as a JSON object with keys prompt and completion.
 * prompt may be absent or null, but completion must be present and non-null, otherwise fromJson
 * throws. Unknown keys are skipped, and a repeated key keeps its last value.
 */
package co.landero.luzia.foundation.messages.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NAME_SHADOWING")
internal class CompletionContextMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompletionContextMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("prompt", "completion")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "prompt")

    private val stringAdapter1: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "completion")

    override fun toString(): String = "GeneratedJsonAdapter(CompletionContextMessage)"

    override fun fromJson(reader: JsonReader): CompletionContextMessage {
        var prompt: String? = null
        var completion: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> prompt = stringAdapter.fromJson(reader)
                1 -> {
                    completion = stringAdapter1.fromJson(reader)
                    // An explicit JSON null fails here at once, while a missing key fails only
                    // after the object ends.
                    if (completion == null) {
                        throw Util.unexpectedNull("completion", "completion", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName has already consumed the unmatched name; this drops its value,
                    // including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CompletionContextMessage(
                prompt = prompt,
                completion = completion ?: throw Util.missingProperty("completion", "completion",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CompletionContextMessage?) {
        // A null value is rejected instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prompt")
        // A null prompt goes through the nullable adapter; whether the pair appears in the output
        // depends on the writer's serializeNulls setting.
        stringAdapter.toJson(writer, value.prompt)
        writer.name("completion")
        stringAdapter1.toJson(writer, value.completion)
        writer.endObject()
    }
}
