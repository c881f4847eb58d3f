/*
 * Converts MessagesResponseDto to and from JSON with Moshi. fromJson reads the object once,
 * rejects explicit nulls for non-null fields, and records in a bit mask which defaulted parameters
 * were present. After the object closes, it fails on any missing required field, then builds the
 * result through either the plain constructor or the cached default-aware one. toJson writes every
 * property under the same keys, and each of the two String adapters is reused for a pair of
 * fields.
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
import app.chat.attachment.SourceType
import com.squareup.moshi.Types

class MessagesResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MessagesResponseDto>() {
    /**
     * Each key's position is the index selectName returns in fromJson, so the branches depend on
     * this order.
     */
    private val options: Options = Options.of(
        "destination",
        "content",
        "requestType",
        "groupId",
        "messageId",
        "contentInjection",
    )

    /**
     * Also reads and writes messageId. Both fields are non-null strings, and the caller turns a
     * null returned here into an error.
     */
    private val destinationAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "destination")

    private val messagesAdapter: JsonAdapter<List<MessageDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MessageDto::class.java), emptySet(), "messages")

    private val requestTypeAdapter: JsonAdapter<SourceType> = moshi.adapter(SourceType::class.java, emptySet(), "requestType")

    /**
     * Also used for contentInjection, the other nullable string.
     */
    private val groupIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "groupId")

    @Volatile
    private var constructorRef: Constructor<MessagesResponseDto>? = null
    override fun toString(): String {
        return "GeneratedJsonAdapter(MessagesResponseDto)"
    }

    override fun fromJson(reader: JsonReader): MessagesResponseDto {
        reader.beginObject()
        // Bit 2 marks requestType and bit 3 marks groupId, matching their parameter positions. A
        // bit left set means the constructor supplies that parameter's default.
        var mask = -1
        var destination: String? = null
        var messages: List<MessageDto>? = null
        var requestType: SourceType? = null
        var groupId: String? = null
        var messageId: String? = null
        var contentInjection: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    destination = destinationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("destination", "destination", reader)
                }

                1 -> {
                    // The error names both the Kotlin property and the JSON key "content" it is
                    // read from.
                    messages = messagesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("messages", "content", reader)
                }

                2 -> {
                    requestType = requestTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("requestType", "requestType", reader)

                    // Example: with both requestType and groupId present, -1 becomes 0xFFFFFFFB
                    // here and 0xFFFFFFF3 after groupId, which is the value that selects the plain
                    // constructor.
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    // An explicit null still clears bit 3. The default is also null, so the result
                    // is the same either way.
                    groupId = groupIdAdapter.fromJson(reader)

                    mask = mask and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    messageId = destinationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("messageId", "messageId", reader)
                }

                5 -> {
                    // contentInjection has no default, so it stays null when absent.
                    contentInjection = groupIdAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()

        // Every parameter with a default was read, so the primary constructor can be used directly.
        return if (mask == 0xFFFFFFF3.toInt()) {
            // Required fields are checked only after the whole object is read, so an absent key is
            // reported as missing rather than as null.
            MessagesResponseDto(
                destination
                    ?: throw Util.missingProperty("destination", "destination", reader),
                messages
                    ?: throw Util.missingProperty("messages", "content", reader),
                requestType!!,
                groupId,
                messageId
                    ?: throw Util.missingProperty("messageId", "messageId", reader),
                contentInjection,
            )
        } else {
            // Example: with no requestType key, bit 2 stays set, and this constructor fills
            // requestType with SourceType.UNKNOWN while keeping the values read for the other
            // fields.
            val localConstructor = constructorRef
                ?: MessagesResponseDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    SourceType::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    DefaultConstructorMarker::class.java,
                )
                    .also { constructorRef = it }

            // The required-field checks repeat here because this branch also runs when those
            // fields are absent. The final null fills the marker parameter.
            localConstructor.newInstance(
                destination ?: throw Util.missingProperty("destination", "destination", reader),
                messages ?: throw Util.missingProperty("messages", "content", reader),
                requestType,
                groupId,
                messageId ?: throw Util.missingProperty("messageId", "messageId", reader),
                contentInjection,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: MessagesResponseDto?,
    ) {
        // Null is rejected, so writing a nullable value needs the adapter's nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("destination")
        destinationAdapter.toJson(writer, value.destination)
        writer.name("content")
        messagesAdapter.toJson(writer, value.messages)
        writer.name("requestType")
        requestTypeAdapter.toJson(writer, value.requestType)
        writer.name("groupId")
        groupIdAdapter.toJson(writer, value.groupId)
        writer.name("messageId")
        destinationAdapter.toJson(writer, value.messageId)
        writer.name("contentInjection")
        groupIdAdapter.toJson(writer, value.contentInjection)
        writer.endObject()
    }
}
