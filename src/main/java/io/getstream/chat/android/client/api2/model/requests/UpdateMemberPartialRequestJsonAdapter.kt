package io.getstream.chat.android.client.api2.model.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import rl.D_2
import rl.L_2
import rl.w_2
import sl.f_2
import y2.c_2

public class UpdateMemberPartialRequestJsonAdapter(
    moshi: L_2,
) : JsonAdapter<UpdateMemberPartialRequest>() {
    private val options: w_2 = w_2.a("set", "unset")

    /**
     * Values are typed Any, so one map can carry mixed value types.
     */
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> = moshi.c<Map<String, Any>>(c_2.G(Map::class.java,
        String::class.java, Any::class.java), emptySet(), "set")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.c<List<String>>(c_2.G(List::class.java,
        String::class.java), emptySet(), "unset")

    public override fun fromJson(reader: JsonReader): UpdateMemberPartialRequest {
        // Named set_ because the property needs backticks as `set`. The JSON key stays "set".
        var set_: Map<String, Any>? = null
        var unset: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    set_ = mapOfStringAnyAdapter.fromJson(reader)
                    // A JSON null for either field fails immediately instead of being stored.
                    if (set_ == null) {
                        throw f_2.m("set_", "set", reader)
                    }
                }
                1 -> {
                    unset = listOfStringAdapter.fromJson(reader)
                    if (unset == null) {
                        throw f_2.m("unset", "unset", reader)
                    }
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, so a missing key is reported once the whole
        // object has been read. set is checked before unset.
        if (set_ == null) {
            throw f_2.g("set_", "set", reader)
        }
        if (unset == null) {
            throw f_2.g("unset", "unset", reader)
        }
        return UpdateMemberPartialRequest(
            set_,
            unset
        )
    }

    public override fun toJson(writer: D_2, value_: UpdateMemberPartialRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.o("set")
        mapOfStringAnyAdapter.toJson(writer, value_.set)
        writer.o("unset")
        listOfStringAdapter.toJson(writer, value_.unset)
        writer.i()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(UpdateMemberPartialRequest)"
}
