/*
 * Maps CreateChannelRequest to and from a JSON object with a masterUserIds array and a dm flag.
 * The list adapter is resolved from Moshi once, with a parameterized List of String type so each
 * element is read as a string. fromJson accepts the two names in any order, skips others, and
 * throws when either is null or missing. toJson writes masterUserIds before dm.
 */
package co.landero.luzia.core.sharing.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class CreateChannelRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateChannelRequest>() {
    private val options: Options = Options.of("masterUserIds", "dm")

    private val masterUserIdsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "masterUserIds")

    private val isDmAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isDm")

    override fun fromJson(reader: JsonReader): CreateChannelRequest {
        var masterUserIds: List<String>? = null
        var isDm: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A duplicate name in the input overwrites the earlier value, so only the last
            // occurrence is kept.
            when (reader.selectName(options)) {
                0 -> masterUserIds = masterUserIdsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("masterUserIds", "masterUserIds", reader)
                1 -> isDm = isDmAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isDm", "dm", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty masterUserIds array passes this check; only a null or absent field throws.
        return CreateChannelRequest(
            masterUserIds = masterUserIds
                ?: throw Util.missingProperty("masterUserIds", "masterUserIds", reader),
            isDm = isDm
                ?: throw Util.missingProperty("isDm", "dm", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateChannelRequest?) {
        // Null requests are rejected here; a caller that needs JSON null has to wrap this adapter
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("masterUserIds")
        masterUserIdsAdapter.toJson(writer, value_.masterUserIds)
        writer.name("dm")
        isDmAdapter.toJson(writer, value_.isDm)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CreateChannelRequest").append(')')
    }
}
