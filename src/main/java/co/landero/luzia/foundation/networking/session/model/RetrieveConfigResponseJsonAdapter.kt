/*
 * Moshi adapter for RetrieveConfigResponse that delegates the settings object to the
 * VersionControlResponse adapter. Parsing a config response therefore recurses into that adapter
 * and from there into the AndroidVersionResponse one. The version number is optional, while
 * settings must be present and non-null.
 */
package co.landero.luzia.foundation.networking.session.model

import util.FormatUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

public class RetrieveConfigResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RetrieveConfigResponse>() {
  /**
   * Index 0 is the JSON key version, which fills versionAppConfig; because the JSON name and the
   * Kotlin name differ, renaming either side means updating both this list and the name written in
   * toJson.
   */
  private val options: Options = Options.of("version", "settings")

  /**
   * Boxed Int adapter, so a JSON null or a missing version both give null, while a non-integer
   * number such as 1.5 makes the reader throw.
   */
  private val versionAppConfigAdapter: JsonAdapter<Int?> = moshi.adapter(
      Int::class.javaObjectType, emptySet(), "versionAppConfig")

  private val settingsAdapter: JsonAdapter<VersionControlResponse> =
      moshi.adapter(VersionControlResponse::class.java, emptySet(), "settings")

  public override fun fromJson(reader: JsonReader): RetrieveConfigResponse? {
    reader.beginObject()
    var versionAppConfig: Int? = null
    var settings: VersionControlResponse? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> versionAppConfig = versionAppConfigAdapter.fromJson(reader)
        1 -> settings = settingsAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("settings", "settings", reader)
      }
    }
    reader.endObject()
    return RetrieveConfigResponse(
        versionAppConfig = versionAppConfig,
        settings = settings ?: throw Util.missingProperty("settings", "settings", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RetrieveConfigResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    versionAppConfigAdapter.toJson(writer, value_.versionAppConfig)
    writer.name("settings")
    settingsAdapter.toJson(writer, value_.settings)
    writer.endObject()
  }

  public override fun toString(): String =
      FormatUtil.withCapacity(44, "GeneratedJsonAdapter(RetrieveConfigResponse)")
}
