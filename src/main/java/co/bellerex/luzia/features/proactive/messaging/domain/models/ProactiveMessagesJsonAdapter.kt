/*
 * Turns a JSON envelope of proactive messages into a ProactiveMessages object and back, using
 * Moshi's streaming reader and writer. Adapters for each field type are obtained once from the
 * given Moshi at construction. The messages array is passed element by element to whatever adapter
 * that Moshi supplies for ProactiveMessage. fromJson accepts keys in any order, skips unknown ones
 * and requires every field except groupId, while toJson writes the five keys in a fixed order.
 */
package co.bellerex.luzia.features.proactive.messaging.domain.models

import messagetypes.ProactiveMessagesType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProactiveMessagesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProactiveMessages>() {
    /**
     * Positions must match the branch numbers in fromJson's when: destination is 0 and messageId
     * is 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "destination",
            "messages",
            "type",
            "groupId",
            "messageId",
        )

    /**
     * Shared by destination and messageId, which are both required strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "destination")

    private val messagesAdapter: JsonAdapter<List<ProactiveMessage>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ProactiveMessage::class.java),
            emptySet(),
            "messages",
        )

    private val typeAdapter: JsonAdapter<ProactiveMessagesType> =
        moshi.adapter(ProactiveMessagesType::class.java, emptySet(), "type")

    /**
     * Nullable because groupId is the only optional field; a JSON null and an absent key both end
     * as null.
     */
    private val groupIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "groupId")

    override fun fromJson(reader: JsonReader): ProactiveMessages {
        var destination: String? = null
        var messages: List<ProactiveMessage>? = null
        var type: ProactiveMessagesType? = null
        var groupId: String? = null
        var messageId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options and leaves that name unread.
            when (reader.selectName(options)) {
                0 -> {
                    destination = stringAdapter.fromJson(reader)
                    if (destination == null) {
                        throw Util.unexpectedNull("destination", "destination", reader)
                    }
                }

                1 -> {
                    messages = messagesAdapter.fromJson(reader)
                    if (messages == null) {
                        throw Util.unexpectedNull("messages", "messages", reader)
                    }
                }

                2 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }

                3 -> {
                    // No null check, so groupId may arrive as JSON null.
                    groupId = groupIdAdapter.fromJson(reader)
                }

                4 -> {
                    messageId = stringAdapter.fromJson(reader)
                    if (messageId == null) {
                        throw Util.unexpectedNull("messageId", "messageId", reader)
                    }
                }

                -1 -> {
                    // The name must be skipped before skipValue, because the -1 result did not
                    // consume it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks run after endObject, so a key that appears late in the object still counts;
        // an object lacking messageId gets through the loop but fails here with a
        // JsonDataException naming messageId.
        if (destination == null) {
            throw Util.missingProperty("destination", "destination", reader)
        }
        if (messages == null) {
            throw Util.missingProperty("messages", "messages", reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (messageId == null) {
            throw Util.missingProperty("messageId", "messageId", reader)
        }

        return ProactiveMessages(
            destination = destination,
            messages = messages,
            type = type,
            groupId = groupId,
            messageId = messageId,
        )
    }

    /**
     * A null value throws rather than writing JSON null, and wrapping the adapter with nullSafe()
     * handles nulls. The groupId name is always written, and if groupId is null the writer's
     * serializeNulls setting decides whether the pair is kept.
     */
    override fun toJson(writer: JsonWriter, value: ProactiveMessages?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("destination")
        stringAdapter.toJson(writer, value.destination)
        writer.name("messages")
        messagesAdapter.toJson(writer, value.messages)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("groupId")
        groupIdAdapter.toJson(writer, value.groupId)
        writer.name("messageId")
        stringAdapter.toJson(writer, value.messageId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProactiveMessages)"
}
