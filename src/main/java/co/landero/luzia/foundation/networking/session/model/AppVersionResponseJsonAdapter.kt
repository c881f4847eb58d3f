/*
 * Converts AppVersionResponse to and from JSON with Moshi. fromJson reads one object, fills three
 * nullable locals by key and skips unknown keys. It builds the result only if all three keys were
 * present and non-null. toJson writes the three keys in a fixed order.
 */
package co.landero.luzia.foundation.networking.session.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class AppVersionResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppVersionResponse>() {
  private val options: Options = Options.of("minimumSupportedVersion", "latestVersion",
      "bannedVersions")

  /**
   * One String adapter is shared by both version fields, even though it was requested under the
   * first field's name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "minimumSupportedVersion")

  /**
   * This adapter is looked up for the parameterized type List<String> rather than a raw List, so
   * Moshi knows the element type.
   */
  private val bannedVersionsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "bannedVersions")

  override fun fromJson(reader: JsonReader): AppVersionResponse {
    reader.beginObject()
    var minimumSupportedVersion: String? = null
    var latestVersion: String? = null
    var bannedVersions: List<String>? = null
    while (reader.hasNext()) {
      // Indexes follow the order in options: 0 is minimumSupportedVersion, 1 is latestVersion, 2
      // is bannedVersions and -1 is anything else. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          minimumSupportedVersion = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("minimumSupportedVersion", "minimumSupportedVersion", reader)
        }

        1 -> {
          latestVersion = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("latestVersion", "latestVersion", reader)
        }

        2 -> {
          // An explicit null list fails here, while an empty array [] passes as an empty list.
          bannedVersions = bannedVersionsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("bannedVersions", "bannedVersions", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in declaration order, so if latestVersion and bannedVersions are both absent,
    // the error names latestVersion.
    return AppVersionResponse(
        minimumSupportedVersion = minimumSupportedVersion ?: throw
            Util.missingProperty("minimumSupportedVersion", "minimumSupportedVersion", reader),
        latestVersion = latestVersion ?: throw
            Util.missingProperty("latestVersion", "latestVersion", reader),
        bannedVersions = bannedVersions ?: throw
            Util.missingProperty("bannedVersions", "bannedVersions", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AppVersionResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("minimumSupportedVersion")
    stringAdapter.toJson(writer, value.minimumSupportedVersion)
    writer.name("latestVersion")
    stringAdapter.toJson(writer, value.latestVersion)
    writer.name("bannedVersions")
    bannedVersionsAdapter.toJson(writer, value.bannedVersions)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AppVersionResponse").append(')')
  }
}
