/*
 * Maps AdContentTunedDto to and from a JSON object through a single nullable String adapter shared
 * by all five fields. fromJson collects values into locals as keys arrive in any order, then
 * builds the object after the closing brace. toJson writes the keys in a fixed order, however they
 * were read.
 */
package co.landero.luzia.foundation.messages.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AdContentTunedDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdContentTunedDto>() {
  /**
   * The index of each name is its branch number in fromJson, so inserting a name shifts every
   * later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "advertiser",
      "headline", "body", "confidence")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "description")

  public override fun fromJson(reader: JsonReader): AdContentTunedDto {
    var description: String? = null
    var advertiser: String? = null
    var headline: String? = null
    var body: String? = null
    var confidence: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> description = nullableStringAdapter.fromJson(reader)
        1 -> advertiser = nullableStringAdapter.fromJson(reader)
        2 -> headline = nullableStringAdapter.fromJson(reader)
        3 -> body = nullableStringAdapter.fromJson(reader)
        // Keys absent from the input leave their local null, so an empty object {} yields a dto
        // with all five fields null.
        4 -> confidence = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdContentTunedDto(
        description = description,
        advertiser = advertiser,
        headline = headline,
        body = body,
        confidence = confidence
    )
  }

  public override fun toJson(writer: JsonWriter, value: AdContentTunedDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("advertiser")
    nullableStringAdapter.toJson(writer, value.advertiser)
    writer.name("headline")
    nullableStringAdapter.toJson(writer, value.headline)
    writer.name("body")
    nullableStringAdapter.toJson(writer, value.body)
    writer.name("confidence")
    nullableStringAdapter.toJson(writer, value.confidence)
    // The writer's serializeNulls setting decides whether null fields appear as JSON null or are
    // dropped.
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AdContentTunedDto").append(')') }
}
