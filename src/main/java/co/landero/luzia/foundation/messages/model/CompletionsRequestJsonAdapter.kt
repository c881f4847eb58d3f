/*
 * Reads and writes CompletionsRequest as a JSON object with keys content, personalityId and
 * context; the context key maps to the messages property. All three are required. An explicit null
 * fails on the spot, and a key missing from the object fails once the object is closed. A Moshi
 * list adapter handles the list and delegates each element to the adapter for
 * CompletionContextMessage.
 */
package co.landero.luzia.foundation.messages.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("NAME_SHADOWING")
public class CompletionsRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CompletionsRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content", "personalityId",
            "context")

    /**
     * One non-null string adapter serves both content and personalityId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "content")

    /**
     * An empty JSON array yields an empty list, which passes the null checks.
     */
    private val messagesAdapter: JsonAdapter<List<CompletionContextMessage>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            CompletionContextMessage::class.java), emptySet(), "messages")

    public override fun toString(): String = "GeneratedJsonAdapter(CompletionsRequest)"

    public override fun fromJson(reader: JsonReader): CompletionsRequest {
        var content: String? = null
        var personalityId: String? = null
        var messages: List<CompletionContextMessage>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    content = stringAdapter.fromJson(reader)
                    if (content == null) {
                        throw Util.unexpectedNull("content", "content", reader)
                    }
                }
                1 -> {
                    personalityId = stringAdapter.fromJson(reader)
                    if (personalityId == null) {
                        throw Util.unexpectedNull("personalityId", "personalityId", reader)
                    }
                }
                2 -> {
                    messages = messagesAdapter.fromJson(reader)
                    if (messages == null) {
                        // The error reports both the property name messages and its JSON key
                        // context.
                        throw Util.unexpectedNull("messages", "context", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in declaration order, so if both content and context are
        // absent, the error reports content.
        return CompletionsRequest(
                content = content ?: throw Util.missingProperty("content", "content", reader),
                personalityId = personalityId ?: throw Util.missingProperty("personalityId",
                "personalityId", reader),
                messages = messages ?: throw Util.missingProperty("messages", "context", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: CompletionsRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("personalityId")
        stringAdapter.toJson(writer, value.personalityId)
        // Written under the JSON key context rather than the property name, matching what fromJson
        // reads.
        writer.name("context")
        messagesAdapter.toJson(writer, value.messages)
        writer.endObject()
    }
}
