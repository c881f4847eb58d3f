/*
 * Reads and writes ContentDeferredMediaDTO as a JSON object with exactly these two keys. fromJson
 * scans the object once and keeps each value in a local nullable. It builds the DTO only after
 * endObject, so required keys are checked once the whole object is consumed. toJson writes both
 * keys in a fixed order. String and metadata values go through adapters taken from the supplied
 * Moshi at construction, so metadata is handled by whatever adapter Moshi resolves for
 * ContentMetadataDto.
 */
package co.bellerex.luzia.features.imagine.data.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.FormatUtil

public class ContentDeferredMediaDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContentDeferredMediaDTO>() {
  /**
   * The order here sets what selectName returns: 0 for contentURI and 1 for metadata, which the
   * when branches below rely on.
   */
  private val options: Options = Options.of("contentURI", "metadata")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "contentURI")

  private val metadataAdapter: JsonAdapter<ContentMetadataDto> =
      moshi.adapter<ContentMetadataDto>(ContentMetadataDto::class.java, emptySet(), "metadata")

  public override fun fromJson(reader: JsonReader): ContentDeferredMediaDTO {
    var contentUri: String? = null
    var metadata: ContentMetadataDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once here, while an absent key fails only later at
        // construction; a repeated key keeps its last value.
        0 -> contentUri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentURI",
            "contentURI", reader)

        1 -> metadata = metadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata",
            "metadata", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContentDeferredMediaDTO(
        contentUri = contentUri ?: throw Util.missingProperty("contentURI", "contentURI", reader),
        metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ContentDeferredMediaDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentURI")
    stringAdapter.toJson(writer, value_.contentUri)
    writer.name("metadata")
    metadataAdapter.toJson(writer, value_.metadata)
    writer.endObject()
  }

  public override fun toString(): String = FormatUtil.buildString(45, "GeneratedJsonAdapter(ContentDeferredMediaDTO)")
}
