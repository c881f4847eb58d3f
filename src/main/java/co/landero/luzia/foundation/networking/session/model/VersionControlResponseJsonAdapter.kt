/*
 * Moshi adapter for VersionControlResponse that reads the single required versionControl key and
 * delegates its object to the AndroidVersionResponse adapter taken from Moshi.
 */
package co.landero.luzia.foundation.networking.session.model

import util.FormatUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

public class VersionControlResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VersionControlResponse>() {
  private val options: Options = Options.of("versionControl")

  /**
   * The name passed here is the Kotlin property, while options holds the JSON key versionControl.
   */
  private val versionAppConfigAdapter: JsonAdapter<AndroidVersionResponse> =
      moshi.adapter(AndroidVersionResponse::class.java, emptySet(), "versionAppConfig")

  public override fun fromJson(reader: JsonReader): VersionControlResponse? {
    reader.beginObject()
    var versionAppConfig: AndroidVersionResponse? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // Both error helpers take the property name first and the JSON key second, so messages
        // name both versionAppConfig and versionControl; a JSON null fails here, and a missing key
        // fails after endObject.
        0 -> versionAppConfig = versionAppConfigAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("versionAppConfig", "versionControl", reader)
      }
    }
    reader.endObject()
    return VersionControlResponse(
        versionAppConfig = versionAppConfig ?: throw Util.missingProperty("versionAppConfig",
            "versionControl", reader),
    )
  }

  /**
   * A nullable VersionControlResponse must be written through nullSafe(), since a null value
   * throws here instead of producing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: VersionControlResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("versionControl")
    versionAppConfigAdapter.toJson(writer, value_.versionAppConfig)
    writer.endObject()
  }

  public override fun toString(): String =
      FormatUtil.withCapacity(44, "GeneratedJsonAdapter(VersionControlResponse)")
}
