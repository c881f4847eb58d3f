/*
 * Converts CompletionsRequest.MessageList to and from a JSON object with the keys prompt and
 * completion. fromJson reads each key into a local, skips keys it does not know, and builds the
 * object only after endObject. toJson always writes both keys in the same order. The prompt value
 * may be missing or null, but completion must be present and not null.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNUSED_PARAMETER")
@OptIn(ExperimentalStdlibApi::class)
public class CompletionsRequest_MessageListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompletionsRequest.MessageList>() {
    /**
     * The order of these names sets the branch numbers in fromJson: 0 is prompt and 1 is
     * completion, so reordering them means reordering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("prompt", "completion")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "prompt")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "completion")

    public override fun fromJson(reader: JsonReader): CompletionsRequest.MessageList {
        reader.beginObject()
        var prompt: String? = null
        var completion: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> prompt = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for completion throws unexpectedNull here, before any
                // later keys are read.
                1 -> completion = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("completion", "completion", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, completion is still null and missingProperty is thrown. If
        // the key appears twice, the last value wins.
        return CompletionsRequest.MessageList(
            prompt = prompt,
        completion = completion ?: throw Util.missingProperty("completion", "completion",
                reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CompletionsRequest.MessageList?) {
        // Null input is refused rather than written as JSON null; wrapping the adapter with
        // nullSafe allows it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prompt")
        nullableStringAdapter.toJson(writer, value_.prompt)
        writer.name("completion")
        stringAdapter.toJson(writer, value_.completion)
        writer.endObject()
    }

    public override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("CompletionsRequest.MessageList").append(')')
        }
}
