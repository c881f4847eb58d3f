/*
 * Converts SharedMessageRequest to and from a JSON object whose keys prompt and completion map to
 * userMessage and aiResponse. Unlike the other adapters, nothing here is required: a field that is
 * absent, or whose value the string adapter reads as null, stays null. Writing always emits both
 * keys.
 */
package co.bellerex.luzia.features.proactive.messaging.data.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SharedMessageRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SharedMessageRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("prompt", "completion")

  /**
   * One nullable string adapter serves both fields.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "userMessage")

  override fun fromJson(reader: JsonReader): SharedMessageRequest {
    var userMessage: String? = null
    var aiResponse: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check: whatever the adapter returns, null included, is stored, and a repeated
        // key overwrites the earlier value.
        0 -> userMessage = stringAdapter.fromJson(reader)
        1 -> aiResponse = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"prompt":"hi"} yields userMessage "hi" and aiResponse null instead of an error.
    return SharedMessageRequest(
        userMessage = userMessage,
        aiResponse = aiResponse
    )
  }

  override fun toJson(writer: JsonWriter, value: SharedMessageRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("prompt")
    stringAdapter.toJson(writer, value.userMessage)
    writer.name("completion")
    stringAdapter.toJson(writer, value.aiResponse)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SharedMessageRequest)"
}
