/*
 * Converts a ProactiveMessage to and from a JSON object with Moshi. Reading walks the object key
 * by key and matches each key against a fixed option list. Each value is decoded with one of a few
 * delegate adapters, built once from the Moshi instance. The message is built only after the
 * closing brace, so required fields are checked both for explicit nulls and for absence. Writing
 * emits every property under the same keys in a fixed order, so the output can be read back by
 * fromJson. The JSON key "messages" carries the sharedMessages property.
 */
package co.landero.luzia.core.chat.domain.models.proactive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import app.chat.attachment.ComponentType
import com.squareup.moshi.Types

class ProactiveMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProactiveMessage>() {
    /**
     * selectName returns the position of a name in this list, and the branches in fromJson are
     * keyed on those positions. Reordering or inserting a name here must be matched there; for
     * example "messages" is index 6 and fills sharedMessages.
     */
    private val options: Options =
        Options.of(
            "type",
            "text",
            "mediaUrl",
            "header",
            "content",
            "buttons",
            "messages",
            "masterUserId",
        )

    private val typeAdapter: JsonAdapter<ComponentType> =
        moshi.adapter(
            ComponentType::class.java,
            emptySet(),
            "type",
        )

    /**
     * One String adapter decodes and encodes text, mediaUrl, header and content alike. Whether
     * each of these may be null is enforced by the checks in fromJson, not by this adapter.
     */
    private val textAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "text",
        )

    private val buttonsAdapter: JsonAdapter<List<MessageButton>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MessageButton::class.java,
            ),
            emptySet(),
            "buttons",
        )

    private val sharedMessagesAdapter: JsonAdapter<List<SharedMessage>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SharedMessage::class.java,
            ),
            emptySet(),
            "sharedMessages",
        )

    /**
     * Has the same String type as textAdapter, but its results are never null-checked, because
     * masterUserId is the only property of the message allowed to be null or absent.
     */
    private val masterUserIdAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "masterUserId",
        )

    /**
     * Every property starts as null so that a key never seen can be told apart after the loop; a
     * key that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ProactiveMessage {
        var type: ComponentType? = null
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
                -1 -> {
                    // selectName consumes nothing when it returns -1, so the unknown name and then
                    // its whole value, nested object or array included, must be skipped to keep
                    // the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null fails at once with a JsonDataException naming both the
                    // property and the key. A missing key is only caught when the object is built
                    // below.
                    type =
                        typeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "type",
                                "type",
                                reader,
                            )
                }

                1 -> {
                    text =
                        textAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "text",
                                "text",
                                reader,
                            )
                }

                2 -> {
                    mediaUrl =
                        textAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "mediaUrl",
                                "mediaUrl",
                                reader,
                            )
                }

                3 -> {
                    header =
                        textAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "header_",
                                "header",
                                reader,
                            )
                }

                4 -> {
                    content =
                        textAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "content",
                                "content",
                                reader,
                            )
                }

                5 -> {
                    buttons =
                        buttonsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "buttons",
                                "buttons",
                                reader,
                            )
                }

                6 -> {
                    sharedMessages =
                        sharedMessagesAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "sharedMessages",
                                "messages",
                                reader,
                            )
                }

                // Unlike the other branches, a JSON null is stored as is, so masterUserId ends up
                // null whether the key is absent or null.
                7 -> masterUserId = masterUserIdAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Each required property absent from the object throws from missingProperty, checked in
        // argument order. With both type and text missing, the error names type.
        return ProactiveMessage(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader),
            mediaUrl = mediaUrl ?: throw Util.missingProperty("mediaUrl", "mediaUrl", reader),
            header = header ?: throw Util.missingProperty("header_", "header", reader),
            content = content ?: throw Util.missingProperty("content", "content", reader),
            buttons = buttons ?: throw Util.missingProperty("buttons", "buttons", reader),
            sharedMessages = sharedMessages ?: throw Util.missingProperty("sharedMessages", "messages", reader),
            masterUserId = masterUserId,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ProactiveMessage?,
    ) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // The keys written here mirror the option list in fromJson, with sharedMessages under
        // "messages", so the output reads back through fromJson.
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("text")
        textAdapter.toJson(writer, value_.text)
        writer.name("mediaUrl")
        textAdapter.toJson(writer, value_.mediaUrl)
        writer.name("header")
        textAdapter.toJson(writer, value_.header)
        writer.name("content")
        textAdapter.toJson(writer, value_.content)
        writer.name("buttons")
        buttonsAdapter.toJson(writer, value_.buttons)
        writer.name("messages")
        sharedMessagesAdapter.toJson(writer, value_.sharedMessages)
        // masterUserId is written even when null; whether the key then appears depends on the
        // writer's null serialization setting.
        writer.name("masterUserId")
        masterUserIdAdapter.toJson(writer, value_.masterUserId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProactiveMessage)"
}
