/*
 * Converts a proactive message between a JSON object and a ProactiveMessage using Moshi's
 * streaming reader and writer. The constructor asks the given Moshi once for an adapter per field
 * type, and both directions hand each value to those adapters. fromJson reads keys in any order
 * into local nullable variables. It rejects an explicit null as soon as it is read, rejects a
 * required key that never appeared after the object closes, and then builds the model. toJson
 * writes the same eight keys back in a fixed order, and the JSON key messages carries the
 * sharedMessages property.
 */
package co.bellerex.luzia.features.proactive.messaging.domain.models

import proactive.ProactiveMessageType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProactiveMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProactiveMessage>() {
    /**
     * Key table for selectName. A key's position here is the index that the when in fromJson
     * branches on, so inserting or reordering a name without renumbering the branches sends values
     * into the wrong field; for example "buttons" sits at position 5 and lands in branch 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "text",
        "mediaUrl",
        "header",
        "content",
        "buttons",
        "messages",
        "masterUserId",
    )

    private val typeAdapter: JsonAdapter<ProactiveMessageType> =
        moshi.adapter(ProactiveMessageType::class.java, emptySet(), "type")

    /**
     * One String adapter serves text, mediaUrl, header and content in both directions.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "text")

    private val buttonsAdapter: JsonAdapter<List<MessageButton>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MessageButton::class.java),
            emptySet(),
            "buttons",
        )

    /**
     * Handles the array stored under the JSON key messages, element by element, through whatever
     * adapter this Moshi supplies for SharedMessage.
     */
    private val sharedMessagesAdapter: JsonAdapter<List<SharedMessage>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SharedMessage::class.java),
            emptySet(),
            "sharedMessages",
        )

    /**
     * Typed nullable because masterUserId is the only field allowed to be null or absent; either
     * case leaves it null instead of failing.
     */
    private val masterUserIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "masterUserId")

    /**
     * Each required field is checked twice: an explicit null fails inside the loop, and a key
     * never seen fails after endObject; both throw a JsonDataException naming the property and the
     * JSON key. If a key repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): ProactiveMessage {
        var type: ProactiveMessageType? = null
        var text: String? = null
        var mediaUrl: String? = null
        var header: String? = null
        var content: String? = null
        var buttons: List<MessageButton>? = null
        var sharedMessages: List<SharedMessage>? = null
        var masterUserId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }

                1 -> {
                    text = stringAdapter.fromJson(reader)
                    if (text == null) {
                        throw Util.unexpectedNull("text", "text", reader)
                    }
                }

                2 -> {
                    mediaUrl = stringAdapter.fromJson(reader)
                    if (mediaUrl == null) {
                        throw Util.unexpectedNull("mediaUrl", "mediaUrl", reader)
                    }
                }

                3 -> {
                    header = stringAdapter.fromJson(reader)
                    if (header == null) {
                        throw Util.unexpectedNull("header_", "header", reader)
                    }
                }

                4 -> {
                    content = stringAdapter.fromJson(reader)
                    if (content == null) {
                        throw Util.unexpectedNull("content", "content", reader)
                    }
                }

                5 -> {
                    buttons = buttonsAdapter.fromJson(reader)
                    if (buttons == null) {
                        throw Util.unexpectedNull("buttons", "buttons", reader)
                    }
                }

                6 -> {
                    sharedMessages = sharedMessagesAdapter.fromJson(reader)
                    if (sharedMessages == null) {
                        throw Util.unexpectedNull("sharedMessages", "messages", reader)
                    }
                }

                // There is no null check here, so {"masterUserId": null} simply leaves the value
                // null.
                7 -> masterUserId = masterUserIdAdapter.fromJson(reader)

                -1 -> {
                    // selectName does not consume an unrecognised key, so the name is skipped
                    // before its value; an unknown key such as "extra" is dropped silently, nested
                    // content included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // After these checks Kotlin smart-casts the locals to non-null for the constructor;
        // masterUserId is left unchecked and may be null.
        if (type == null) throw Util.missingProperty("type", "type", reader)
        if (text == null) throw Util.missingProperty("text", "text", reader)
        if (mediaUrl == null) throw Util.missingProperty("mediaUrl", "mediaUrl", reader)
        if (header == null) throw Util.missingProperty("header_", "header", reader)
        if (content == null) throw Util.missingProperty("content", "content", reader)
        if (buttons == null) throw Util.missingProperty("buttons", "buttons", reader)
        if (sharedMessages == null) throw Util.missingProperty("sharedMessages", "messages", reader)

        return ProactiveMessage(
            type = type,
            text = text,
            mediaUrl = mediaUrl,
            header = header,
            content = content,
            buttons = buttons,
            sharedMessages = sharedMessages,
            masterUserId = masterUserId,
        )
    }

    /**
     * A null value throws instead of writing JSON null, so callers that need nulls wrap the
     * adapter with nullSafe(). The "messages" name is used for sharedMessages, so the output reads
     * back through fromJson.
     */
    override fun toJson(writer: JsonWriter, value: ProactiveMessage?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("mediaUrl")
        stringAdapter.toJson(writer, value.mediaUrl)
        writer.name("header")
        stringAdapter.toJson(writer, value.header)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("buttons")
        buttonsAdapter.toJson(writer, value.buttons)
        writer.name("messages")
        sharedMessagesAdapter.toJson(writer, value.sharedMessages)
        // Whether a null masterUserId comes out as null or is dropped depends on the writer's
        // serializeNulls setting.
        writer.name("masterUserId")
        masterUserIdAdapter.toJson(writer, value.masterUserId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProactiveMessage)"
}
