/*
 * Converts ShareMessageRequest to and from a JSON object with the keys masterUserIds and messages.
 * Reading walks the object key by key and hands each value to a list adapter fetched from the
 * Moshi instance once, at construction. The request is built only after endObject. Writing emits
 * both keys in a fixed order. Both fields are required: an explicit null or a missing key throws.
 */
package co.bellerex.luzia.features.proactive.messaging.data.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ShareMessageRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ShareMessageRequest>() {
  /**
   * Key order sets the indexes that selectName returns: 0 for masterUserIds, 1 for messages and -1
   * for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("masterUserIds", "messages")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "masterUserIds")

  /**
   * Each element is converted by whatever adapter Moshi supplies for SharedMessageRequest.
   */
  private val messageListAdapter: JsonAdapter<List<SharedMessageRequest>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SharedMessageRequest::class.java),
      emptySet(), "messages")

  override fun fromJson(reader: JsonReader): ShareMessageRequest {
    var masterUserIds: List<String>? = null
    var messages: List<SharedMessageRequest>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails at once, and if the key repeats the last value wins.
        0 -> masterUserIds = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("masterUserIds", "masterUserIds", reader)
        1 -> messages = messageListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messages",
            "messages", reader)
        -1 -> {
          // An unknown key is consumed name first, then value, so the reader lands on the next
          // key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only after the whole object is read, so {"messages":[]} gets here with
    // masterUserIds still null and throws a missing-property error.
    return ShareMessageRequest(
        masterUserIds = masterUserIds ?: throw Util.missingProperty("masterUserIds",
            "masterUserIds", reader),
        messages = messages ?: throw Util.missingProperty("messages", "messages", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ShareMessageRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("masterUserIds")
    listOfStringAdapter.toJson(writer, value.masterUserIds)
    writer.name("messages")
    messageListAdapter.toJson(writer, value.messages)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ShareMessageRequest)"
}
