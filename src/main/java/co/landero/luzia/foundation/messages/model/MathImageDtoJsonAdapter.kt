/*
 * Converts MathImageDto to and from a JSON object with the keys content, imageDescription and
 * metadata, using Moshi. Reading matches each key against a prebuilt options table, passes the
 * value to a delegate adapter, keeps it in a local, and builds the DTO once the object closes. All
 * three fields are required and non-null. An explicit JSON null fails at once, and a missing key
 * fails only after endObject. Writing emits the three keys in a fixed order through the same
 * delegates, so one string adapter serves both text fields.
 */
package co.landero.luzia.foundation.messages.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MathImageDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MathImageDto>() {
  /**
   * The indices in this table are what selectName returns, so the order here must match the 0, 1
   * and 2 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content", "imageDescription",
      "metadata")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")

  private val metadataAdapter: JsonAdapter<ContentMetadataDto> =
      moshi.adapter(ContentMetadataDto::class.java, emptySet(), "metadata")

  override fun toString(): String = "GeneratedJsonAdapter(MathImageDto)"

  override fun fromJson(reader: JsonReader): MathImageDto {
    var content: String? = null
    var imageDescription: String? = null
    var metadata: ContentMetadataDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key that is not in the options table, so an extra key such
      // as "extra" is skipped instead of failing.
      when (reader.selectName(options)) {
        0 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)

        1 -> imageDescription = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("imageDescription", "imageDescription", reader)

        2 -> metadata = metadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata",
            "metadata", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs only after the whole object has been consumed. A field that never appeared throws
    // missingProperty here, unlike the explicit-null case, which throws unexpectedNull inside the
    // loop.
    return MathImageDto(
        content = content ?: throw Util.missingProperty("content", "content", reader),
        imageDescription = imageDescription ?: throw Util.missingProperty("imageDescription",
            "imageDescription", reader),
        metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MathImageDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.name("imageDescription")
    stringAdapter.toJson(writer, value.imageDescription)
    writer.name("metadata")
    metadataAdapter.toJson(writer, value.metadata)
    writer.endObject()
  }
}
