/*
 * Converts UserSession to and from JSON. It reuses one String adapter for the three required
 * strings, one nullable String adapter for sessionId and masterUserId, and one UserType adapter.
 * fromJson walks the object's keys, routes each by its index in options and skips unknown ones.
 * Only after the closing brace does it check that the required strings arrived. toJson writes all
 * six keys in a fixed order, passing the optional values to their adapters even when they are
 * null.
 */
package co.landero.luzia.foundation.networking.session

import account.UserType
import util.FormatUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserSessionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserSession>() {
    /**
     * Indexes 0 to 5 follow this order and must stay in step with the when branches in fromJson.
     */
    private val options: Options = Options.of(
        "accessToken",
        "refreshToken",
        "deviceKey",
        "sessionId",
        "masterUserId",
        "userType",
    )
    /**
     * Shared by accessToken, refreshToken and deviceKey; passing accessToken as the field name
     * does not tie this adapter to that key.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "accessToken")
    /**
     * Also decodes masterUserId, and its result is stored without a null check.
     */
    private val sessionIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sessionId")
    private val userTypeAdapter: JsonAdapter<UserType?> =
        moshi.adapter(UserType::class.java, emptySet(), "userType")

    override fun fromJson(reader: JsonReader): UserSession {
        var accessToken: String? = null
        var refreshToken: String? = null
        var deviceKey: String? = null
        var sessionId: String? = null
        var masterUserId: String? = null
        var userType: UserType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required string throws at once, naming the key, rather than
                // waiting for the final check.
                0 -> accessToken =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "accessToken", reader)
                1 -> refreshToken =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken", "refreshToken", reader)
                2 -> deviceKey =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceKey", "deviceKey", reader)
                // Optional keys take the adapter's result as it is, and an absent key leaves the
                // property null.
                3 -> sessionId = sessionIdAdapter.fromJson(reader)
                4 -> masterUserId = sessionIdAdapter.fromJson(reader)
                5 -> userType = userTypeAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"accessToken":"a","refreshToken":"r","deviceKey":"d"} yields a session whose
        // sessionId, masterUserId and userType are all null. Dropping deviceKey from that input
        // throws a missing-property error instead.
        return UserSession(
            accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader),
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader),
            deviceKey = deviceKey ?: throw Util.missingProperty("deviceKey", "deviceKey", reader),
            sessionId = sessionId,
            masterUserId = masterUserId,
            userType = userType,
        )
    }

    override fun toJson(writer: JsonWriter, value: UserSession?) {
        // A null UserSession is rejected here rather than written as JSON null.
        val value_ = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("deviceKey")
        stringAdapter.toJson(writer, value_.deviceKey)
        // The key is written before the value even when sessionId is null; whether the pair
        // survives in the output depends on the writer's null handling.
        writer.name("sessionId")
        sessionIdAdapter.toJson(writer, value_.sessionId)
        writer.name("masterUserId")
        sessionIdAdapter.toJson(writer, value_.masterUserId)
        writer.name("userType")
        userTypeAdapter.toJson(writer, value_.userType)
        writer.endObject()
    }

    /**
     * 33 is the character count of the label string.
     */
    override fun toString(): String = FormatUtil.withCapacity(33, "GeneratedJsonAdapter(UserSession)")
}
