package io.getstream.chat.android.client.api2.model.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import io.getstream.chat.android.client.api2.model.dto.DownstreamMemberDto
import rl.D_2
import rl.L_2
import rl.w_2
import sl.f_2

/**
 * Parses the partial member update response. Its only field is required.
 */
public class UpdateMemberPartialResponseJsonAdapter(
    moshi: L_2,
) : JsonAdapter<UpdateMemberPartialResponse>() {
    private val options: w_2 = w_2.a("channel_member")

    private val downstreamMemberDtoAdapter: JsonAdapter<DownstreamMemberDto> =
            moshi.c<DownstreamMemberDto>(DownstreamMemberDto::class.java, emptySet(), "channel_member")

    public override fun fromJson(reader: JsonReader): UpdateMemberPartialResponse {
        var channel_member: DownstreamMemberDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Member parsing goes to the DownstreamMemberDto adapter. A JSON null here
                    // fails immediately.
                    channel_member = downstreamMemberDtoAdapter.fromJson(reader)
                    if (channel_member == null) {
                        throw f_2.m("channel_member", "channel_member",
                            reader)
                    }
                }
                -1 -> {
                    // Unknown fields are skipped, so anything beyond channel_member is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null here means the key was absent, because an explicit null already failed above.
        if (channel_member == null) {
            throw f_2.g("channel_member", "channel_member", reader)
        }
        return UpdateMemberPartialResponse(
            channel_member
        )
    }

    /**
     * A null value_ throws rather than being written as JSON null.
     */
    public override fun toJson(writer: D_2, value_: UpdateMemberPartialResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.o("channel_member")
        downstreamMemberDtoAdapter.toJson(writer, value_.channel_member)
        writer.i()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(UpdateMemberPartialResponse)"
}
