/*
 * Converts ButtonActionLinkDto to and from a JSON object with the keys "message" and "url", using
 * one String adapter for both. fromJson matches names through the options table and skips unknown
 * keys along with their values. A repeated key overwrites the earlier value. An explicit JSON null
 * fails at once through unexpectedNull, while an absent key fails only after endObject through
 * missingProperty. toJson refuses a null value and writes message, then url.
 */
package co.bellerex.luzia.features.proactive.messaging.data.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ButtonActionLinkDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ButtonActionLinkDto>() {
  private val options: Options = Options.of("message", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

  override fun fromJson(reader: JsonReader): ButtonActionLinkDto {
    var message: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"message":"hi"} reaches this point with url still null and throws
    // missingProperty for url.
    return ButtonActionLinkDto(
      message = message ?: throw Util.missingProperty("message", "message", reader),
      url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ButtonActionLinkDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ButtonActionLinkDto").append(')')
    }
}
