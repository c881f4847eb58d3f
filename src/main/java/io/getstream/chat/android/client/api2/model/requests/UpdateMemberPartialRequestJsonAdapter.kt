/*
 * Converts UpdateMemberPartialRequest to and from a JSON object whose "set" map and "unset" string
 * list are both required and non-null. fromJson reads each matched key through its parameterized
 * adapter and skips unknown keys. After endObject it checks that both keys were seen before it
 * builds the request. toJson always writes both keys, in set then unset order.
 */
package io.getstream.chat.android.client.api2.model.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

public class UpdateMemberPartialRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateMemberPartialRequest>() {
    private val options: Options = Options.of("set", "unset")

    /**
     * Built from a Map<String, Any> type token, so Moshi supplies its map adapter. Each value
     * comes back as whatever Moshi's Any adapter yields for that JSON value, such as Double for a
     * number or a nested Map for an object.
     */
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter<Map<String, Any>>(Types.newParameterizedType(Map::class.java,
        String::class.java, Any::class.java), emptySet(), "set")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "unset")

    public override fun fromJson(reader: JsonReader): UpdateMemberPartialRequest {
        // Each local stays null until its key is read, so a null after endObject means the key was
        // absent. For example, {"set":{}} alone fails on unset.
        var set_: Map<String, Any>? = null
        var unset: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    set_ = mapOfStringAnyAdapter.fromJson(reader)
                    // A JSON null value is rejected immediately, and the error names both the
                    // Kotlin name set_ and the JSON name set.
                    if (set_ == null) {
                        throw Util.unexpectedNull("set_", "set", reader)
                    }
                }
                1 -> {
                    unset = listOfStringAdapter.fromJson(reader)
                    if (unset == null) {
                        throw Util.unexpectedNull("unset", "unset", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (set_ == null) {
            throw Util.missingProperty("set_", "set", reader)
        }
        if (unset == null) {
            throw Util.missingProperty("unset", "unset", reader)
        }
        return UpdateMemberPartialRequest(
            set_,
            unset
        )
    }

    public override fun toJson(writer: JsonWriter, value_: UpdateMemberPartialRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("set")
        mapOfStringAnyAdapter.toJson(writer, value_.set)
        writer.name("unset")
        listOfStringAdapter.toJson(writer, value_.unset)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(UpdateMemberPartialRequest)"
}
