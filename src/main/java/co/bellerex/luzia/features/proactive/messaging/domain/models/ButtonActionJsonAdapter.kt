/*
 * Converts ButtonAction to and from a JSON object with two required string keys, message and
 * content. The reader loop fills local nullable slots, skips unknown keys and only then builds the
 * object. Two failures are kept apart: an explicit null throws as soon as it is read, while a key
 * that never appears throws after endObject.
 */
package co.bellerex.luzia.features.proactive.messaging.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ButtonActionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ButtonAction>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "content")

  /**
   * A single non-null String adapter is used for both keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun fromJson(reader: JsonReader): ButtonAction {
    var message: String? = null
    var content: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here with an unexpected-null error before the rest of the object is
        // read.
        0 -> message = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("message", "message", reader)
        1 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"message":"x"} reaches this point with content null and fails with a missing-property error
    // naming content.
    return ButtonAction(
        message = message ?: throw Util.missingProperty("message", "message", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ButtonAction?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ButtonAction)"
}
