/*
 * Maps BlockUserRequest to and from a JSON object with targetMasterUserId and blocked, whose names
 * differ from the Kotlin properties. fromJson reads the names in any order, skips unknown ones,
 * and throws if either value is null or absent, and the error names both the property and the JSON
 * key. toJson writes both fields in a fixed order and rejects a null request.
 */
package co.landero.luzia.core.sharing.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class BlockUserRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BlockUserRequest>() {
    /**
     * Index 0 is targetMasterUserId and 1 is blocked, matching the when branches in fromJson.
     */
    private val options: Options = Options.of("targetMasterUserId", "blocked")

    private val masterUserIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "masterUserId")

    private val isBlockedAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isBlocked")

    override fun fromJson(reader: JsonReader): BlockUserRequest {
        var masterUserId: String? = null
        var isBlocked: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> masterUserId = masterUserIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("masterUserId", "targetMasterUserId", reader)
                1 -> isBlocked = isBlockedAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isBlocked", "blocked", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are checked in argument order, so if both are absent the error names
        // targetMasterUserId, not blocked.
        return BlockUserRequest(
            masterUserId = masterUserId
                ?: throw Util.missingProperty("masterUserId", "targetMasterUserId", reader),
            isBlocked = isBlocked
                ?: throw Util.missingProperty("isBlocked", "blocked", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BlockUserRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("targetMasterUserId")
        masterUserIdAdapter.toJson(writer, value_.masterUserId)
        writer.name("blocked")
        isBlockedAdapter.toJson(writer, value_.isBlocked)
        writer.endObject()
    }

    /**
     * The capacity 38 equals the length of the produced text: 21 for the prefix, 16 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("BlockUserRequest").append(')')
    }
}
