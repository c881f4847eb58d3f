/*
 * Reads and writes UpdateMemberPartialResponse as a JSON object whose only required key is
 * "channel_member". The member's own fields are handled by the DownstreamMemberDto adapter
 * obtained from Moshi. Other keys in the response are skipped, so the object may carry more data
 * than this class keeps.
 */
package io.getstream.chat.android.client.api2.model.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import io.getstream.chat.android.client.api2.model.dto.DownstreamMemberDto
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

public class UpdateMemberPartialResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateMemberPartialResponse>() {
    private val options: Options = Options.of("channel_member")

    /**
     * Looked up once when the adapter is constructed and reused for every read and write of the
     * nested member object.
     */
    private val downstreamMemberDtoAdapter: JsonAdapter<DownstreamMemberDto> =
            moshi.adapter<DownstreamMemberDto>(DownstreamMemberDto::class.java, emptySet(), "channel_member")

    public override fun fromJson(reader: JsonReader): UpdateMemberPartialResponse {
        var channel_member: DownstreamMemberDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null member value throws unexpectedNull here. If the key never appears, the
                // check after endObject throws missingProperty instead.
                0 -> {
                    channel_member = downstreamMemberDtoAdapter.fromJson(reader)
                    if (channel_member == null) {
                        throw Util.unexpectedNull("channel_member", "channel_member",
                            reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (channel_member == null) {
            throw Util.missingProperty("channel_member", "channel_member", reader)
        }
        return UpdateMemberPartialResponse(
            channel_member
        )
    }

    public override fun toJson(writer: JsonWriter, value_: UpdateMemberPartialResponse?) {
        // Writing a null response throws, so wrap the adapter with nullSafe() to allow null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channel_member")
        downstreamMemberDtoAdapter.toJson(writer, value_.channel_member)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(UpdateMemberPartialResponse)"
}
