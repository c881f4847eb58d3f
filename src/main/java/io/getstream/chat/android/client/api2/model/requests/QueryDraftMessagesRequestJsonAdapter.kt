/*
 * Converts QueryDraftMessagesRequest to and from a JSON object with optional "offset" and "limit"
 * integers. fromJson matches names against the options table and reads both values through one
 * shared nullable Int adapter. toJson writes both keys every time.
 */
package io.getstream.chat.android.client.api2.model.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

public class QueryDraftMessagesRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<QueryDraftMessagesRequest>() {
    /**
     * selectName returns the index in this list, so 0 is offset and 1 is limit, and reordering the
     * list would swap the fields.
     */
    private val options: Options = Options.of("offset", "limit")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
            "offset")

    public override fun fromJson(reader: JsonReader): QueryDraftMessagesRequest {
        // Both start null, so an absent key or a JSON null leaves that field null instead of
        // failing. A repeated key keeps its last value.
        var offset: Int? = null
        var limit: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> offset = nullableIntAdapter.fromJson(reader)
                1 -> limit = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return QueryDraftMessagesRequest(offset, limit)
    }

    public override fun toJson(writer: JsonWriter, value_: QueryDraftMessagesRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offset")
        nullableIntAdapter.toJson(writer, value_.offset)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value_.limit)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(QueryDraftMessagesRequest)"
}
