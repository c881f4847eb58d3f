/*
 * Reads and writes SharedMessageDto as a JSON object keyed "prompt" and "completion". Both fields
 * go through one nullable String adapter, so either field may be absent or null. No
 * missing-property check runs before the result is built, and unknown keys are skipped with their
 * values.
 */
package co.bellerex.luzia.features.proactive.messaging.data.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter

class SharedMessageDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SharedMessageDto>() {
    private val options: Options =
        Options.of("prompt",
            "completion")

    /**
     * This one adapter serves both fields; the "prompt" argument only labels it.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(),
        "prompt")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SharedMessageDto")
        append(')')
    }

    override fun fromJson(reader: JsonReader): SharedMessageDto {
        reader.beginObject()
        var prompt: String? = null
        var completion: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> prompt = stringAdapter.fromJson(reader)
                1 -> completion = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"prompt":"hi","x":2} yields prompt "hi" and completion null.
        return SharedMessageDto(prompt = prompt, completion = completion)
    }

    override fun toJson(writer: JsonWriter, value: SharedMessageDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both names are passed to the writer in a fixed order, prompt first, even when their
        // values are null.
        writer.beginObject()
        writer.name("prompt")
        stringAdapter.toJson(writer, value.prompt)
        writer.name("completion")
        stringAdapter.toJson(writer, value.completion)
        writer.endObject()
    }
}
