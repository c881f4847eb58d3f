/*
 * Reads and writes AdContentRequest as a JSON object, using one nullable String adapter for all
 * four fields. On reading, any key that never appears stays null and unknown keys are ignored, so
 * {"headline":"Hi","x":1} sets only headline. On writing, all four keys are emitted every time, in
 * declaration order.
 */
package co.landero.luzia.foundation.messages.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AdContentRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdContentRequest>() {
  /**
   * Order matters here, because selectName returns a position in this list and the when branches
   * in fromJson map that position back to a field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("advertiser", "headline", "body",
      "responseId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "advertiser")

  public override fun fromJson(reader: JsonReader): AdContentRequest {
    var advertiser: String? = null
    var headline: String? = null
    var body: String? = null
    var responseId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> advertiser = nullableStringAdapter.fromJson(reader)
        1 -> headline = nullableStringAdapter.fromJson(reader)
        2 -> body = nullableStringAdapter.fromJson(reader)
        3 -> responseId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, which leaves the reader just past this object for any
    // caller that reads further.
    reader.endObject()
    return AdContentRequest(
        advertiser = advertiser,
        headline = headline,
        body = body,
        responseId = responseId
    )
  }

  public override fun toJson(writer: JsonWriter, value: AdContentRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("advertiser")
    nullableStringAdapter.toJson(writer, value.advertiser)
    writer.name("headline")
    nullableStringAdapter.toJson(writer, value.headline)
    writer.name("body")
    nullableStringAdapter.toJson(writer, value.body)
    writer.name("responseId")
    nullableStringAdapter.toJson(writer, value.responseId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AdContentRequest").append(')') }
}
