/*
 * Converts between JSON objects and CreateTokenResponse values for Moshi, using sub-adapters
 * fetched once from the Moshi instance at construction. fromJson reads keys in any order into
 * locals and builds the response only after endObject, while toJson writes all five keys in a
 * fixed order. refreshToken and token are required, the other three may be null or absent, and
 * metadata is handed to the MetadataResponse adapter.
 */
package co.landero.luzia.foundation.networking.session.model

import util.FormatUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

public class CreateTokenResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateTokenResponse>() {
  /**
   * Position in this list gives the index selectName returns, 0 for refreshToken up to 4 for
   * metadata, and the when branches in fromJson match on those indices, so reordering names means
   * renumbering those branches.
   */
  private val options: Options = Options.of("refreshToken", "token", "userSessionId",
      "masterUserId", "metadata")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "refreshToken")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userSessionId")

  private val metadataAdapter: JsonAdapter<MetadataResponse?> =
      moshi.adapter(MetadataResponse::class.java, emptySet(), "metadata")

  public override fun fromJson(reader: JsonReader): CreateTokenResponse? {
    reader.beginObject()
    var refreshToken: String? = null
    var token: String? = null
    var userSessionId: String? = null
    var masterUserId: String? = null
    var metadata: MetadataResponse? = null
    while (reader.hasNext()) {
      // Unknown keys give -1 and are skipped together with their value; a key repeated in the
      // input overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required key throws JsonDataException here at once, while an
        // absent key is only caught by missingProperty when the response is built.
        0 -> refreshToken = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("refreshToken", "refreshToken", reader)
        1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        2 -> userSessionId = nullableStringAdapter.fromJson(reader)
        3 -> masterUserId = nullableStringAdapter.fromJson(reader)
        4 -> metadata = metadataAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return CreateTokenResponse(
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken",
            reader),
        token = token ?: throw Util.missingProperty("token", "token", reader),
        userSessionId = userSessionId,
        masterUserId = masterUserId,
        metadata = metadata,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CreateTokenResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("refreshToken")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("userSessionId")
    nullableStringAdapter.toJson(writer, value_.userSessionId)
    writer.name("masterUserId")
    nullableStringAdapter.toJson(writer, value_.masterUserId)
    writer.name("metadata")
    metadataAdapter.toJson(writer, value_.metadata)
    writer.endObject()
  }

  public override fun toString(): String =
      FormatUtil.withCapacity(41, "GeneratedJsonAdapter(CreateTokenResponse)")
}
