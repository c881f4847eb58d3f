/*
 * Converts WebSearchSource to and from a JSON object with keys "title", "snippet", "link" and
 * "favicon", all read and written through one string adapter. Reading clears one mask bit per key
 * seen and stores whatever the string adapter returns without a null check, unlike
 * WebviewDataJsonAdapter, which throws on null. If all four keys appeared, the primary constructor
 * is called. Otherwise a reflectively found constructor, cached in a volatile field, receives the
 * mask so absent fields take their defaults.
 */
package co.landero.luzia.foundation.messages.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

internal class WebSearchSourceJsonAdapter(moshi: Moshi) :
    JsonAdapter<WebSearchSource>() {
    /**
     * Key order here fixes the index selectName returns: 0 title, 1 snippet, 2 link, 3 favicon,
     * matching the branches below.
     */
    private val options: Options = Options.of("title", "snippet", "link", "favicon")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var cachedConstructor: Constructor<WebSearchSource>? = null

    override fun fromJson(reader: JsonReader): WebSearchSource {
        var title: String? = null
        var snippet: String? = null
        var link: String? = null
        var favicon: String? = null
        // Bit i stays set while the key at index i is unseen. For example, input with only "title"
        // and "link" takes the mask from 0xffffffff to 0xfffffffe, then to 0xfffffffa.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    snippet = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    link = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    favicon = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four low bits cleared gives 0xfffffff0. With the example mask 0xfffffffa the else
        // branch runs, and snippet and favicon get their null defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            return WebSearchSource(
                title = title,
                snippet = snippet,
                link = link,
                favicon = favicon
            )
        } else {
            val localConstructor: Constructor<WebSearchSource> =
                this.cachedConstructor ?: WebSearchSource::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.cachedConstructor = it }
            return localConstructor.newInstance(
                title, snippet, link, favicon, mask0,
                null
            )
        }
    }

    /**
     * Writes all four keys in a fixed order whatever their values. A null value argument throws
     * instead of writing anything.
     */
    override fun toJson(writer: JsonWriter, value: WebSearchSource?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("snippet")
        stringAdapter.toJson(writer, value.snippet)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("favicon")
        stringAdapter.toJson(writer, value.favicon)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("WebSearchSource").append(')')
    }
}
