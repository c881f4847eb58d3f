/*
 * Converts a JSON object with a required "messages" array to and from
 * ProactiveMessagesResponseDto. Reading walks the object's names: it passes "messages" to a list
 * adapter taken from Moshi and skips every other name. Writing emits only that one field.
 */
package co.bellerex.luzia.features.proactive.messaging.data.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProactiveMessagesResponseDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProactiveMessagesResponseDto>() {
    private val options: Options =
        Options.of("messages")

    /**
     * Resolved once at construction for List<MessagesResponseDto> with no qualifier annotations,
     * then reused by both reading and writing.
     */
    private val messagesAdapter: JsonAdapter<List<MessagesResponseDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MessagesResponseDto::class.java),
            emptySet(),
            "messages")

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ProactiveMessagesResponseDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ProactiveMessagesResponseDto {
        reader.beginObject()
        var messages: List<MessagesResponseDto>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once. If the key appears twice, the later
                // value replaces the earlier one.
                0 -> messages = messagesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("messages", "messages", reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key is caught only after the whole object is consumed, so {"other":1} reads
        // fully and then throws missingProperty.
        return ProactiveMessagesResponseDto(
            messages = messages ?: throw Util.missingProperty("messages", "messages", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProactiveMessagesResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messages")
        messagesAdapter.toJson(writer, value.messages)
        writer.endObject()
    }
}
