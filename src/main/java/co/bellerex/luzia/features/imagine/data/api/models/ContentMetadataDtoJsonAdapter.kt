/*
 * Reads and writes ContentMetadataDto as a JSON object whose only key is requestId. fromJson keeps
 * requestId in a local while scanning and skips any other key together with its value. It
 * constructs the DTO after endObject. toJson writes requestId and nothing else.
 */
package co.bellerex.luzia.features.imagine.data.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.FormatUtil

public class ContentMetadataDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContentMetadataDto>() {
  private val options: Options = Options.of("requestId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "requestId")

  public override fun fromJson(reader: JsonReader): ContentMetadataDto {
    var requestId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for requestId throws immediately; a duplicate key overwrites the earlier
        // value.
        0 -> requestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestId",
            "requestId", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // requestId is still null here only if the key never appeared, so {"other":1} ends in a
    // missing-property error.
    return ContentMetadataDto(
        requestId = requestId ?: throw Util.missingProperty("requestId", "requestId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ContentMetadataDto?) {
    // Null DTOs are rejected outright; to accept them, wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("requestId")
    stringAdapter.toJson(writer, value_.requestId)
    writer.endObject()
  }

  public override fun toString(): String = FormatUtil.buildString(40, "GeneratedJsonAdapter(ContentMetadataDto)")
}
