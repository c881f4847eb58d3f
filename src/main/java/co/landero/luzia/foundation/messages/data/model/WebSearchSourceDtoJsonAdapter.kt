/*
 * Reads and writes WebSearchSourceDto as a JSON object with keys title, snippet, link and favicon,
 * all going through one nullable string adapter. fromJson clears one mask bit per key seen. It
 * builds the object directly when all four keys were present, and otherwise through a cached
 * reflective constructor that receives the mask. toJson always writes all four names.
 */
package co.landero.luzia.foundation.messages.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class WebSearchSourceDtoJsonAdapter(moshi: Moshi): JsonAdapter<WebSearchSourceDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "snippet", "link", "favicon")

    /**
     * Nullable adapter, so a JSON null is accepted for every key and stored as null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorCache: Constructor<WebSearchSourceDto>? = null

    override fun fromJson(reader: JsonReader): WebSearchSourceDto {
        var mask0 = -1
        var title: String? = null
        var snippet: String? = null
        var link: String? = null
        var favicon: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each index follows the order given to Options.of; a repeated key overwrites the
            // earlier value and clears the same bit again.
            when (reader.selectName(options)) {
                0 -> {
                    title = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    snippet = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    link = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    favicon = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1, 2, 4 and 8 from -1 gives -16. With only title and link present the mask
        // is -6, leaving bits 2 and 8 set, so the reflective path runs.
        return if (mask0 == -16) {
            WebSearchSourceDto(
                title = title,
                snippet = snippet,
                link = link,
                favicon = favicon,
            )
        } else {
            // Bits still set in mask0 tell the synthetic constructor which defaults to apply.
            val localConstructor: Constructor<WebSearchSourceDto> = this.constructorCache ?:
                    WebSearchSourceDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            // The trailing null fills the marker parameter that the lookup above requested.
            localConstructor.newInstance(
                title,
                snippet,
                link,
                favicon,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WebSearchSourceDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null properties still go to the adapter, so the writer's null settings decide what
        // appears in the output.
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("snippet")
        stringAdapter.toJson(writer, value_.snippet)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("favicon")
        stringAdapter.toJson(writer, value_.favicon)
        writer.endObject()
    }

    /**
     * 40 = 21 + 18 + 1 characters.
     */
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("WebSearchSourceDto").append(')')
    }
}
