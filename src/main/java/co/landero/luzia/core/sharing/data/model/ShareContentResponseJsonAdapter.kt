/*
 * Converts a ShareContentResponse to and from a JSON object with one key, shareLink, whose value
 * goes through a String adapter from Moshi. fromJson reads all keys in one pass and skips any
 * others. It requires shareLink to be present and non-null before it builds the object. toJson
 * writes only that key.
 */
package co.landero.luzia.core.sharing.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class ShareContentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShareContentResponse>() {
  private val options: Options = Options.of("shareLink")
  private val linkAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "link")

  override fun fromJson(reader: JsonReader): ShareContentResponse {
    var result: ShareContentResponse? = null
    reader.beginObject()
    var link: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws unexpectedNull; if shareLink appears twice, the later value replaces
        // the earlier one.
        0 -> link = linkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link",
            "shareLink", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // link has no default, so a missing shareLink key throws missingProperty instead of building
    // an object.
    result = ShareContentResponse(
        link = link ?: throw Util.missingProperty("link", "shareLink", reader)
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value_: ShareContentResponse?) {
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("shareLink")
    linkAdapter.toJson(writer, value_.link)
    writer.endObject()
  }

  /**
   * 42 = 21 for "GeneratedJsonAdapter(" + 20 for "ShareContentResponse" + 1 for ')'.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("ShareContentResponse").append(')') }
}
