/*
 * Reads and writes ContentTextDTO as a JSON object with the single key content. fromJson consumes
 * the whole object, skips keys it does not recognise, and requires content to appear as a non-null
 * string. toJson writes exactly that key.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNUSED_PARAMETER")
@OptIn(ExperimentalStdlibApi::class)
public class ContentTextDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentTextDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "content")

    public override fun fromJson(reader: JsonReader): ContentTextDTO {
        reader.beginObject()
        var content: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null content value fails here with unexpectedNull, before the rest of the
                // object is read.
                0 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {"other":1}, the loop skips the unknown key, content stays null, and
        // missingProperty is thrown.
        return ContentTextDTO(
            content = content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ContentTextDTO?) {
        // Null input is refused; wrap the adapter with nullSafe to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    public override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("ContentTextDTO").append(')')
        }
}
