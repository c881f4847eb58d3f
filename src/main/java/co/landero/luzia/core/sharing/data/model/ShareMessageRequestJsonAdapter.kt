/*
 * Maps a ShareMessageRequest to a JSON object with the keys masterUserIds and messages, each a
 * JSON array handled by a parameterized List adapter from Moshi. fromJson accepts the keys in any
 * order, skips unknown ones and stores the last value seen for each. Neither property has a
 * default, so a null or missing key throws. toJson writes both keys in a fixed order.
 */
package co.landero.luzia.core.sharing.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class ShareMessageRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShareMessageRequest>() {
  private val options: Options = Options.of("masterUserIds", "messages")
  /**
   * Types.newParameterizedType builds List<String> at runtime, so Moshi returns an adapter that
   * checks each element as a String, not one for a raw List.
   */
  private val masterUserIdsAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "masterUserIds")
  /**
   * The element type is SharedMessageItemRequest, so each array element is read and written
   * through that class's adapter.
   */
  private val messagesAdapter: JsonAdapter<List<SharedMessageItemRequest>> =
      moshi.adapter<List<SharedMessageItemRequest>>(Types.newParameterizedType(List::class.java,
      SharedMessageItemRequest::class.java), emptySet(), "messages")

  override fun fromJson(reader: JsonReader): ShareMessageRequest {
    var result: ShareMessageRequest? = null
    reader.beginObject()
    var masterUserIds: List<String>? = null
    var messages: List<SharedMessageItemRequest>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws unexpectedNull, naming both the Kotlin property and the JSON
        // key.
        0 -> masterUserIds = masterUserIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("masterUserIds",
            "masterUserIds", reader)
        1 -> messages = messagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messages",
            "messages", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checked only after the object is closed, so key order does not matter; for example,
    // {"messages":[]} alone fails here on masterUserIds.
    result = ShareMessageRequest(
        masterUserIds = masterUserIds ?: throw Util.missingProperty("masterUserIds",
            "masterUserIds", reader),
        messages = messages ?: throw Util.missingProperty("messages", "messages", reader)
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value_: ShareMessageRequest?) {
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("masterUserIds")
    masterUserIdsAdapter.toJson(writer, value_.masterUserIds)
    writer.name("messages")
    messagesAdapter.toJson(writer, value_.messages)
    writer.endObject()
  }

  /**
   * 41 = 21 for "GeneratedJsonAdapter(" + 19 for "ShareMessageRequest" + 1 for ')'.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("ShareMessageRequest").append(')') }
}
