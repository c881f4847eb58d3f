/*
 * Converts MessageButtonActionDto to and from a JSON object with the optional keys "chat" and
 * "link". Each nested object is passed to the adapter Moshi supplies for its type. Unlike the
 * other adapters in this package, no field is required: a missing key leaves that field null, and
 * no missingProperty check is made. toJson always writes both names and passes a null field to the
 * nested adapter unchanged.
 */
package co.bellerex.luzia.features.proactive.messaging.data.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter

class MessageButtonActionDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MessageButtonActionDto>() {
  private val options: Options = Options.of("chat", "link")

  private val chatAdapter: JsonAdapter<ButtonActionChatDto?> = moshi.adapter(
      ButtonActionChatDto::class.java,
      emptySet(),
      "chat",
  )

  private val linkAdapter: JsonAdapter<ButtonActionLinkDto?> = moshi.adapter(
      ButtonActionLinkDto::class.java,
      emptySet(),
      "link",
  )

  override fun fromJson(reader: JsonReader): MessageButtonActionDto {
    var chat: ButtonActionChatDto? = null
    var link: ButtonActionLinkDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check is made here: whatever the chat adapter returns is stored, and a later
        // duplicate key overwrites it.
        0 -> chat = chatAdapter.fromJson(reader)
        1 -> link = linkAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MessageButtonActionDto(
      chat = chat,
      link = link
    )
  }

  override fun toJson(writer: JsonWriter, value_: MessageButtonActionDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chat")
    chatAdapter.toJson(writer, value_.chat)
    writer.name("link")
    linkAdapter.toJson(writer, value_.link)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("MessageButtonActionDto").append(')')
    }
}
