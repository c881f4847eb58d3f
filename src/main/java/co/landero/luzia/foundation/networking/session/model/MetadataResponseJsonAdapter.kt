/*
 * Moshi adapter for MetadataResponse, which the token response adapter uses for its nested
 * metadata object. fromJson collects the three keys in any order and builds the value after the
 * object ends, failing only when requestId is null or absent. toJson writes all three keys in the
 * fixed order featureFlags, requestId, isNewAdId.
 */
package co.landero.luzia.foundation.networking.session.model

import util.FormatUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

public class MetadataResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MetadataResponse>() {
  private val options: Options = Options.of("featureFlags", "requestId", "isNewAdId")

  /**
   * Built from a parameterized Map<String, Any> type, so Moshi picks value types at run time; a
   * JSON number inside the flags comes back as a Double, not an Int.
   */
  private val featureFlagsAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
          Any::class.java), emptySet(), "featureFlags")

  private val requestIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "requestId")

  /**
   * The boxed Boolean type yields Moshi's null-tolerant boolean adapter, so "isNewAdId": null
   * reads as null instead of failing.
   */
  private val isNewAdIdAdapter: JsonAdapter<Boolean?> = moshi.adapter(
      Boolean::class.javaObjectType, emptySet(), "isNewAdId")

  public override fun fromJson(reader: JsonReader): MetadataResponse? {
    reader.beginObject()
    var featureFlags: Map<String, Any>? = null
    var requestId: String? = null
    var isNewAdId: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // featureFlags and isNewAdId stay null when the key is missing or holds JSON null; only
        // requestId is checked.
        0 -> featureFlags = featureFlagsAdapter.fromJson(reader)
        1 -> requestId = requestIdAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("requestId", "requestId", reader)
        2 -> isNewAdId = isNewAdIdAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return MetadataResponse(
        featureFlags = featureFlags,
        requestId = requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
        isNewAdId = isNewAdId,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MetadataResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("featureFlags")
    featureFlagsAdapter.toJson(writer, value_.featureFlags)
    writer.name("requestId")
    requestIdAdapter.toJson(writer, value_.requestId)
    writer.name("isNewAdId")
    isNewAdIdAdapter.toJson(writer, value_.isNewAdId)
    writer.endObject()
  }

  public override fun toString(): String =
      FormatUtil.withCapacity(38, "GeneratedJsonAdapter(MetadataResponse)")
}
