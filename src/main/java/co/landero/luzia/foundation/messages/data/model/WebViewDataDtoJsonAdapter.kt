/*
 * Reads and writes WebViewDataDto as a JSON object with title and html keys through one non-null
 * string adapter. fromJson rejects explicit nulls and records the keys it sees in a two-bit mask.
 * From that mask it chooses the direct constructor or a cached reflective one. toJson writes both
 * keys.
 */
package co.landero.luzia.foundation.messages.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class WebViewDataDtoJsonAdapter(moshi: Moshi): JsonAdapter<WebViewDataDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "html")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorCache: Constructor<WebViewDataDto>? = null

    override fun fromJson(reader: JsonReader): WebViewDataDto {
        var mask0 = -1
        var title: String? = null
        var html: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Util.unexpectedNull reports the JSON path and stops decoding; a missing key
                    // instead leaves its bit set.
                    title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    html = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("html", "html", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1 and 2 from -1 gives -4. If html is absent the mask stays -3, so bit 2
        // reaches the constructor and html takes its declared empty default.
        return if (mask0 == -4) {
            WebViewDataDto(
                title = title as String,
                html = html as String,
            )
        } else {
            // Bits still set in mask0 tell the synthetic constructor which defaults to apply.
            val localConstructor: Constructor<WebViewDataDto> = this.constructorCache ?:
                    WebViewDataDto::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            // The trailing null fills the marker parameter requested in the lookup above.
            localConstructor.newInstance(
                title,
                html,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WebViewDataDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("html")
        stringAdapter.toJson(writer, value_.html)
        writer.endObject()
    }

    /**
     * 36 = 21 + 14 + 1 characters.
     */
    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("WebViewDataDto").append(')')
    }
}
