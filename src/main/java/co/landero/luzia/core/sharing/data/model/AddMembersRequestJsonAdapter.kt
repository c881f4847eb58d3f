/*
 * Converts AddMembersRequest to and from a JSON object holding a masterUserIds array, using a list
 * adapter obtained from Moshi at construction. fromJson walks each name in the object, keeps the
 * last masterUserIds value seen, skips other names, and throws if that value is null or never
 * appears. toJson refuses a null request instead of writing JSON null.
 */
package co.landero.luzia.core.sharing.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class AddMembersRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddMembersRequest>() {
    private val options: Options = Options.of("masterUserIds")

    private val masterUserIdsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "masterUserIds")

    override fun fromJson(reader: JsonReader): AddMembersRequest {
        var masterUserIds: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of a matching name in options, here 0 for masterUserIds,
            // or -1 for any other name.
            when (reader.selectName(options)) {
                0 -> masterUserIds = masterUserIdsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("masterUserIds", "masterUserIds", reader)
                -1 -> {
                    // Both the name and its value are skipped so the loop resumes at the next
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AddMembersRequest(
            masterUserIds = masterUserIds
                ?: throw Util.missingProperty("masterUserIds", "masterUserIds", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddMembersRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("masterUserIds")
        masterUserIdsAdapter.toJson(writer, value_.masterUserIds)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AddMembersRequest").append(')')
    }
}
