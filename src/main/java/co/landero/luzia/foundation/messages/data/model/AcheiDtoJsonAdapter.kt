/*
 * Converts AcheiDto to and from a JSON object. Reading checks each key against a fixed name table,
 * sends the value to a String adapter, and builds the object once the closing brace is consumed.
 * Writing emits both keys in a fixed order.
 */
package co.landero.luzia.foundation.messages.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AcheiDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AcheiDto>() {
  /**
   * The index of each name here must match the when branches in fromJson: 0 is organizationId and
   * 1 is token.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("organizationId", "token")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "organizationId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  public override fun fromJson(reader: JsonReader): AcheiDto {
    var organizationId: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> organizationId = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for token fails here, which is distinct from a missing key, which
        // fails below.
        1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the whole value, nested objects included, leaves the reader positioned at the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AcheiDto(
        organizationId = organizationId,
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: AcheiDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("organizationId")
    nullableStringAdapter.toJson(writer, value.organizationId)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("AcheiDto").append(')') }
}
