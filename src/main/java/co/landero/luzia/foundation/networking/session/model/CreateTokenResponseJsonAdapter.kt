package co.landero.luzia.foundation.networking.session.model

import Js.FormatUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import rl.JsonWriter
import rl.Moshi
import rl.Options
import sl.Util

/**
 * Reads and writes CreateTokenResponse; refreshToken and token are required, the other three
 * fields may be absent or null.
 */
public class CreateTokenResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateTokenResponse>() {
  /**
   * The index of each name here is the value matched in fromJson, so order must stay in step with
   * the when branches.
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
    reader.c()
    var refreshToken: String? = null
    var token: String? = null
    var userSessionId: String? = null
    var masterUserId: String? = null
    var metadata: MetadataResponse? = null
    while (reader.l()) {
      // An unknown key gives -1; both its name and value are skipped so later keys still line up.
      when (reader.b0(options)) {
        -1 -> {
          reader.q0()
          reader.r0()
        }
        // A present but null refreshToken fails at once rather than waiting for the end-of-object
        // check.
        0 -> refreshToken = stringAdapter.fromJson(reader)
            ?: throw Util.m("refreshToken", "refreshToken", reader)
        1 -> token = stringAdapter.fromJson(reader) ?: throw Util.m("token", "token",
            reader)
        2 -> userSessionId = nullableStringAdapter.fromJson(reader)
        3 -> masterUserId = nullableStringAdapter.fromJson(reader)
        4 -> metadata = metadataAdapter.fromJson(reader)
      }
    }
    // Missing required keys are only detected after the whole object is read, so key order in the
    // input never matters.
    reader.g()
    return CreateTokenResponse(
        refreshToken = refreshToken ?: throw Util.g("refreshToken", "refreshToken",
            reader),
        token = token ?: throw Util.g("token", "token", reader),
        userSessionId = userSessionId,
        masterUserId = masterUserId,
        metadata = metadata,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CreateTokenResponse?) {
    if (value_ == null) {
      // Nulls are rejected here; callers needing null output must wrap this adapter.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, so null optional fields appear as explicit JSON nulls rather than
    // being left out.
    writer.c()
    writer.o("refreshToken")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.o("token")
    stringAdapter.toJson(writer, value_.token)
    writer.o("userSessionId")
    nullableStringAdapter.toJson(writer, value_.userSessionId)
    writer.o("masterUserId")
    nullableStringAdapter.toJson(writer, value_.masterUserId)
    writer.o("metadata")
    metadataAdapter.toJson(writer, value_.metadata)
    writer.i()
  }

  public override fun toString(): String =
      FormatUtil.withCapacity(41, "GeneratedJsonAdapter(CreateTokenResponse)")
}
