/*
 * Converts MessageButtonAction to and from a JSON object with two optional keys, chat and link,
 * each holding a ButtonAction. Both keys share one ButtonAction adapter from Moshi. A missing or
 * null key leaves its field null, so an action may carry chat, link, both or neither.
 */
package co.bellerex.luzia.features.proactive.messaging.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MessageButtonActionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MessageButtonAction>() {
  private val options: JsonReader.Options = JsonReader.Options.of("chat", "link")

  /**
   * The nullable ButtonAction adapter is reused for both keys, so the required-field rules of
   * ButtonAction still apply inside each one.
   */
  private val buttonActionAdapter: JsonAdapter<ButtonAction?> =
      moshi.adapter(ButtonAction::class.java, emptySet(), "chat")

  override fun fromJson(reader: JsonReader): MessageButtonAction {
    var chat: ButtonAction? = null
    var link: ButtonAction? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check here: a JSON null is stored as is.
        0 -> chat = buttonActionAdapter.fromJson(reader)
        1 -> link = buttonActionAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} produces an action with both fields null.
    return MessageButtonAction(
        chat = chat,
        link = link
    )
  }

  override fun toJson(writer: JsonWriter, value: MessageButtonAction?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chat")
    buttonActionAdapter.toJson(writer, value.chat)
    writer.name("link")
    buttonActionAdapter.toJson(writer, value.link)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MessageButtonAction)"
}
