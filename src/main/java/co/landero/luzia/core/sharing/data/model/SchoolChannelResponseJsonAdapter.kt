/*
 * Converts SchoolChannelResponse to and from a JSON object with keys streamChannelId, memberCount,
 * name and image. fromJson gathers values into nullable locals in whatever order keys arrive and
 * skips unknown keys. It then calls the constructor directly, since no property has a default.
 * toJson writes all four keys in declaration order.
 */
package co.landero.luzia.core.sharing.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.FormatUtil

internal class SchoolChannelResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SchoolChannelResponse>() {

    private val options: Options =
        Options.of("streamChannelId", "memberCount", "name", "image")
    /**
     * Serves both streamChannelId and name, which are both non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "streamChannelId",
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "memberCount",
    )
    private val imageAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "image",
    )

    override fun fromJson(reader: JsonReader): SchoolChannelResponse {
        var streamChannelId: String? = null
        // Boxed so that an absent memberCount stays null and can be told apart from 0.
        var memberCount: Int? = null
        var name: String? = null
        var image: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    streamChannelId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("streamChannelId", "streamChannelId", reader)
                }

                1 -> {
                    // A JSON null fails here with a JsonDataException naming both the property and
                    // the key; streamChannelId and name behave the same way.
                    memberCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("memberCount", "memberCount", reader)
                }

                2 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                }

                // image may be absent or null, and either way it stays null.
                3 -> image = imageAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"streamChannelId":"c1","memberCount":3,"name":"Math"} yields image null, while
        // dropping memberCount throws from missingProperty.
        return SchoolChannelResponse(
            streamChannelId ?: throw Util.missingProperty(
                "streamChannelId",
                "streamChannelId",
                reader,
            ),
            memberCount ?: throw Util.missingProperty("memberCount", "memberCount", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            image,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SchoolChannelResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("streamChannelId")
        stringAdapter.toJson(writer, value_.streamChannelId)
        writer.name("memberCount")
        intAdapter.toJson(writer, value_.memberCount)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("image")
        // A null image is written as JSON null, subject to the writer's serializeNulls setting.
        imageAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    override fun toString(): String =
        FormatUtil.build(43, "GeneratedJsonAdapter(SchoolChannelResponse)")
}
