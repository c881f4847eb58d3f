/*
 * Reads and writes ProactiveMessages as a JSON object with Moshi. fromJson collects each known key
 * into a nullable local and skips unknown keys. After the closing brace it builds the object,
 * throwing for any required property that was absent. An explicit null on a required key fails as
 * soon as it is read. Nested messages are decoded through a list adapter that Moshi resolves for
 * ProactiveMessage. toJson writes all six keys in a fixed order.
 */
package co.landero.luzia.core.chat.domain.models.proactive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import app.chat.attachment.SourceType
import com.squareup.moshi.Types

class ProactiveMessagesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProactiveMessages>() {
    /**
     * selectName returns the position of a name in this list, and fromJson branches on those
     * positions. The order here and the branch numbers must change together; "groupId" is index 3.
     */
    private val options: Options =
        Options.of(
            "destination",
            "messages",
            "type",
            "groupId",
            "messageId",
            "contentInjection",
        )

    /**
     * Serves both destination and messageId; the non-null rule for each comes from the checks in
     * fromJson.
     */
    private val destinationAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "destination",
        )

    private val messagesAdapter: JsonAdapter<List<ProactiveMessage>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ProactiveMessage::class.java,
            ),
            emptySet(),
            "messages",
        )

    private val typeAdapter: JsonAdapter<SourceType> =
        moshi.adapter(
            SourceType::class.java,
            emptySet(),
            "type",
        )

    /**
     * Serves both groupId and contentInjection, whose JSON nulls are accepted unchanged.
     */
    private val groupIdAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "groupId",
        )

    override fun fromJson(reader: JsonReader): ProactiveMessages {
        // All start as null so that a key never seen can be told from one that was read; a
        // repeated key keeps its last value.
        var destination: String? = null
        var messages: List<ProactiveMessage>? = null
        var type: SourceType? = null
        var groupId: String? = null
        var messageId: String? = null
        var contentInjection: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // On -1, selectName leaves the name unread, so both the name and its value are
                    // skipped to move on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    destination =
                        destinationAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "destination",
                                "destination",
                                reader,
                            )
                }

                1 -> {
                    messages =
                        messagesAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "messages",
                                "messages",
                                reader,
                            )
                }

                2 -> {
                    type =
                        typeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "type",
                                "type",
                                reader,
                            )
                }

                3 -> {
                    // There is no null check, so an absent key and an explicit null both leave
                    // groupId null.
                    groupId = groupIdAdapter.fromJson(reader)
                }

                4 -> {
                    // messageId reuses the destination adapter; a JSON null here throws
                    // immediately, naming messageId.
                    messageId =
                        destinationAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "messageId",
                                "messageId",
                                reader,
                            )
                }
                5 -> {
                    contentInjection = groupIdAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Missing required keys are reported in argument order, so an object lacking both
        // destination and messageId fails naming destination.
        return ProactiveMessages(
            destination = destination ?: throw Util.missingProperty("destination", "destination", reader),
            messages = messages ?: throw Util.missingProperty("messages", "messages", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            groupId = groupId,
            messageId = messageId ?: throw Util.missingProperty("messageId", "messageId", reader),
            contentInjection = contentInjection,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ProactiveMessages?,
    ) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // The keys mirror the option list, so the output can be read back by fromJson. A null
        // groupId or contentInjection goes through the writer's null handling.
        writer.beginObject()
        writer.name("destination")
        destinationAdapter.toJson(writer, value_.destination)
        writer.name("messages")
        messagesAdapter.toJson(writer, value_.messages)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("groupId")
        groupIdAdapter.toJson(writer, value_.groupId)
        writer.name("messageId")
        destinationAdapter.toJson(writer, value_.messageId)
        writer.name("contentInjection")
        groupIdAdapter.toJson(writer, value_.contentInjection)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProactiveMessages)"
}
