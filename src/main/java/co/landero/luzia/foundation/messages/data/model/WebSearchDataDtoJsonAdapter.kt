/*
 * Converts between JSON objects and WebSearchDataDto, whose only key is "items", a list handled by
 * a nested list adapter obtained from Moshi at construction. fromJson records in a bit mask
 * whether the key appeared, then builds the object either directly or through a cached reflective
 * constructor. toJson writes the list back under the same key.
 */
package co.landero.luzia.foundation.messages.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class WebSearchDataDtoJsonAdapter(moshi: Moshi): JsonAdapter<WebSearchDataDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * Element conversion is left to whatever adapter Moshi resolves for WebSearchSourceDto;
     * "items" names the field in error messages.
     */
    private val itemsAdapter: JsonAdapter<List<WebSearchSourceDto>> = moshi.adapter(Types.newParameterizedType(List::class.java, WebSearchSourceDto::class.java), emptySet(), "items")

    @Volatile
    private var constructorCache: Constructor<WebSearchDataDto>? = null

    override fun fromJson(reader: JsonReader): WebSearchDataDto {
        var mask0 = -1
        var items: List<WebSearchSourceDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here rather than falling back to a default.
                    items = this.itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bit 0 turns -1 into -2, so -2 means "items" was read and the direct constructor
        // can be used.
        return if (mask0 == -2) {
            WebSearchDataDto(items as List<WebSearchSourceDto>)
        } else {
            // Bits still set in mask0 tell the synthetic constructor which defaults to apply.
            val localConstructor: Constructor<WebSearchDataDto> = this.constructorCache ?:
                    WebSearchDataDto::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            localConstructor.newInstance(
                items,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WebSearchDataDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        this.itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact result length: 21 + 16 + 1 characters.
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("WebSearchDataDto").append(')')
    }
}
