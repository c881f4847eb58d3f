/*
 * Moshi adapter that reads and writes CompletionsRequest. It maps the messages property to the
 * JSON key context. fromJson collects content, personalityId and the message list into nullable
 * locals, then requires all three once the object closes. Message items go through a
 * List<MessageList> adapter from Moshi, and both strings share one String adapter. toJson writes
 * content, personalityId and context in that order.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonReader

import com.squareup.moshi.Types

class CompletionsRequestJsonAdapter(moshi: Moshi) : com.squareup.moshi.JsonAdapter<CompletionsRequest>() {

    /**
     * Index 2 is the JSON key context, which fills the messages property.
     */
    private val options: Options = Options.of("content", "personalityId", "context")

    /**
     * A single String adapter serves both content and personalityId.
     */
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "content")

    /**
     * Each list element is read and written by whatever adapter Moshi supplies for MessageList.
     */
    private val listOfMessageListAdapter: com.squareup.moshi.JsonAdapter<List<CompletionsRequest.MessageList>> = moshi.adapter(Types.newParameterizedType(List::class.java, CompletionsRequest.MessageList::class.java), emptySet(), "messages")

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("CompletionsRequest").append(')')
        }

    /**
     * Repeated keys overwrite earlier values, and an explicit null for any field throws during the
     * loop.
     */
    override fun fromJson(reader: JsonReader): CompletionsRequest {
        var content: String? = null
        var personalityId: String? = null
        var messages: List<CompletionsRequest.MessageList>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped along with their values.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Content
                0 -> content = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                // PersonalityId
                1 -> personalityId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personalityId", "personalityId", reader)
                // Messages
                2 -> messages = this.listOfMessageListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messages", "context", reader)
            }
        }
        reader.endObject()
        // Error messages name both the property and its JSON key, so a missing context key reports
        // messages and context.
        return CompletionsRequest(
            content = content ?: throw Util.missingProperty("content", "content", reader),
            personalityId = personalityId ?: throw Util.missingProperty("personalityId", "personalityId", reader),
            messages = messages ?: throw Util.missingProperty("messages", "context", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CompletionsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("content")
        this.stringAdapter.toJson(writer, value_.content)
        writer.name("personalityId")
        this.stringAdapter.toJson(writer, value_.personalityId)
        // The list is written under context, not messages, so the output round-trips through
        // fromJson.
        writer.name("context")
        this.listOfMessageListAdapter.toJson(writer, value_.messages)
        writer.endObject()
    }
}
