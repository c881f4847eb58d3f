/*
 * Converts MessageAckRequest to and from a JSON object whose single key "messageIds" holds an
 * array of strings. A list adapter built from a parameterized List<String> type reads and writes
 * the array itself, so rules for each element come from that adapter. fromJson skips any other key
 * and rejects an explicit null array at once. It rejects a missing key after the object closes,
 * and it accepts an empty array. toJson writes only the messageIds key.
 */
package co.bellerex.luzia.features.proactive.messaging.data.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class MessageAckRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MessageAckRequest>() {
  private val options: Options = Options.of("messageIds")

  private val listAdapter: JsonAdapter<List<String>> = moshi.adapter(
      Types.newParameterizedType(
          List::class.java,
          String::class.java,
      ),
      emptySet(),
      "messages",
  )

  override fun fromJson(reader: JsonReader): MessageAckRequest {
    var messages: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors name both the Kotlin property messages and the JSON key messageIds, since the two
        // differ.
        0 -> messages = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messages", "messageIds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MessageAckRequest(
      messages = messages ?: throw Util.missingProperty("messages", "messageIds", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MessageAckRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messageIds")
    listAdapter.toJson(writer, value_.messages)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MessageAckRequest").append(')')
    }
}
