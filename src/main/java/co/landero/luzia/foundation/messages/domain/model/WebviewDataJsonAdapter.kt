/*
 * Converts WebviewData to and from a JSON object with keys "title" and "html". Reading rejects a
 * null from the string adapter for either key with an error naming the property, and marks each
 * key seen by clearing a mask bit. With both keys present the primary constructor runs. Otherwise
 * a cached, reflectively found constructor gets the mask and fills the missing strings with their
 * empty defaults.
 */
package co.landero.luzia.foundation.messages.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

internal class WebviewDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<WebviewData>() {
    private val options: Options = Options.of("title", "html")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var cachedConstructor: Constructor<WebviewData>? = null

    override fun fromJson(reader: JsonReader): WebviewData {
        var title: String? = null
        var html: String? = null
        // Bit 0 tracks "title" and bit 1 tracks "html". For input with only "html", the mask goes
        // from 0xffffffff to 0xfffffffd.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    // Throwing here means a local is non-null whenever its bit is cleared, which
                    // the casts below rely on.
                    title ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    html = stringAdapter.fromJson(reader)
                    html ?: throw Util.unexpectedNull("html", "html", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits are cleared. The example mask 0xfffffffd keeps bit 0 set, so
        // title defaults to an empty string.
        if (mask0 == 0xfffffffc.toInt()) {
            return WebviewData(
                title = title as String,
                html = html as String
            )
        } else {
            val localConstructor: Constructor<WebviewData> =
                this.cachedConstructor ?: WebviewData::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.cachedConstructor = it }
            return localConstructor.newInstance(
                title, html, mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WebviewData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("html")
        stringAdapter.toJson(writer, value.html)
        writer.endObject()
    }

    /**
     * Capacity 33 is the result's length: 21 characters of prefix, 11 of the class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("WebviewData").append(')')
    }
}
