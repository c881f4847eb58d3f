/*
 * Converts MessageDto to and from JSON with Moshi, mapping each constructor parameter to its JSON
 * key, so sharedMessages is read from "messages" and mediaUrl from "mediaURL". Reading walks the
 * object once, storing each known field and recording in a bit mask whether the one defaulted
 * parameter was seen. After the object closes, the mask picks between the plain constructor and a
 * reflective one that applies Kotlin defaults. Writing emits every property in a fixed order, and
 * the cached constructor is the only state kept between calls.
 */
package co.bellerex.luzia.features.proactive.messaging.data.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import app.chat.attachment.ComponentType
import com.squareup.moshi.Types

class MessageDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MessageDto>() {
    /**
     * Key order fixes the index selectName returns in fromJson, so inserting or moving a key
     * shifts every branch that matches on those indexes.
     */
    private val options: Options = Options.of(
        "type",
        "text",
        "mediaURL",
        "header",
        "content",
        "buttons",
        "messages",
        "masterUserId",
    )

    private val typeAdapter: JsonAdapter<ComponentType> = moshi.adapter(ComponentType::class.java, emptySet(), "type")

    /**
     * One String adapter serves text, mediaUrl, header, content and masterUserId, since all five
     * are nullable strings.
     */
    private val textAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")

    private val buttonsAdapter: JsonAdapter<List<MessageButtonDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MessageButtonDto::class.java), emptySet(), "buttons")

    private val sharedMessagesAdapter: JsonAdapter<List<SharedMessageDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SharedMessageDto::class.java), emptySet(), "sharedMessages")

    /**
     * Filled on the first read that needs defaults. Concurrent first reads may each look it up,
     * and each stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MessageDto>? = null
    override fun toString(): String {
        return "GeneratedJsonAdapter(MessageDto)"
    }

    override fun fromJson(reader: JsonReader): MessageDto {
        reader.beginObject()
        // Bit i stands for constructor parameter i, and a set bit tells the default-aware
        // constructor to use that parameter's default. Only type has a default, so only bit 0 is
        // ever cleared.
        var mask = -1
        var type: ComponentType? = null
        var text: String? = null
        var mediaUrl: String? = null
        var header: String? = null
        var content: String? = null
        var buttons: List<MessageButtonDto>? = null
        var sharedMessages: List<SharedMessageDto>? = null
        var masterUserId: String? = null

        // Each branch overwrites its variable, so a key repeated in the object keeps its last
        // value, and a key that is not sent leaves its variable null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null fails here instead of falling back to UNKNOWN, which
                    // is used only when the key is absent.
                    type = typeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)

                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    text = textAdapter.fromJson(reader)
                }

                2 -> {
                    mediaUrl = textAdapter.fromJson(reader)
                }

                3 -> {
                    header = textAdapter.fromJson(reader)
                }

                4 -> {
                    content = textAdapter.fromJson(reader)
                }

                5 -> {
                    buttons = buttonsAdapter.fromJson(reader)
                }

                6 -> {
                    sharedMessages = sharedMessagesAdapter.fromJson(reader)
                }

                7 -> {
                    masterUserId = textAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()

        // Every parameter with a default was read, so the primary constructor can be used directly.
        return if (mask == 0xFFFFFFFE.toInt()) {
            MessageDto(
                type!!,
                text,
                mediaUrl,
                header,
                content,
                buttons,
                sharedMessages,
                masterUserId,
            )
        } else {
            // Example: with no "type" key the mask stays -1, bit 0 is still set, and this
            // constructor builds the object with type set to ComponentType.UNKNOWN. The trailing
            // null fills the marker parameter.
            val localConstructor = constructorRef
                ?: MessageDto::class.java.getDeclaredConstructor(
                    ComponentType::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    Integer.TYPE,
                    DefaultConstructorMarker::class.java,
                )
                    .also { constructorRef = it }
            localConstructor.newInstance(
                type,
                text,
                mediaUrl,
                header,
                content,
                buttons,
                sharedMessages,
                masterUserId,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: MessageDto?,
    ) {
        // Null is rejected, so a caller writing nullable values must use the adapter's nullSafe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight properties are written in declaration order, under the same keys fromJson
        // accepts.
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("text")
        textAdapter.toJson(writer, value.text)
        writer.name("mediaURL")
        textAdapter.toJson(writer, value.mediaUrl)
        writer.name("header")
        textAdapter.toJson(writer, value.header)
        writer.name("content")
        textAdapter.toJson(writer, value.content)
        writer.name("buttons")
        buttonsAdapter.toJson(writer, value.buttons)
        writer.name("messages")
        sharedMessagesAdapter.toJson(writer, value.sharedMessages)
        writer.name("masterUserId")
        textAdapter.toJson(writer, value.masterUserId)
        writer.endObject()
    }
}
