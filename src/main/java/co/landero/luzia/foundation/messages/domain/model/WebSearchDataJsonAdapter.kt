/*
 * Converts WebSearchData to and from a JSON object whose only known key is "sources". Reading
 * hands the array to a list adapter for WebSearchSource and records in a bit mask whether the key
 * appeared. Writing always emits the key. When the key is missing, a constructor found by
 * reflection and cached in a volatile field builds the object, so the class's empty-list default
 * applies.
 */
package co.landero.luzia.foundation.messages.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

internal class WebSearchDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<WebSearchData>() {
    private val options: Options = Options.of("sources")

    private val itemsAdapter: JsonAdapter<List<WebSearchSource>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                WebSearchSource::class.java), emptySet(), "items"
        )

    @Volatile

    private var cachedConstructor: Constructor<WebSearchData>? = null

    override fun fromJson(reader: JsonReader): WebSearchData {
        var items: List<WebSearchSource>? = null
        // All bits start set, meaning every parameter defaults. Bit 0 is cleared once "sources" is
        // read, and a repeated key just overwrites items.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    items = itemsAdapter.fromJson(reader)?: throw Util.unexpectedNull("items",
                    "sources", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of 0xfffffffe means "sources" was read, so the primary constructor runs.
        // Otherwise bit 0 stays set in the mask passed to the reflective constructor, and items
        // defaults to an empty list.
        if (mask0 == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return WebSearchData(items as List<WebSearchSource>)
        } else {
            val localConstructor: Constructor<WebSearchData> =
                this.cachedConstructor ?: WebSearchData::class.java.getDeclaredConstructor(java.util.List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            return localConstructor.newInstance(items, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: WebSearchData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sources")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("WebSearchData").append(')')
    }
}
