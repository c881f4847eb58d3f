/*
 * Converts DynamicToolOptionsDto to and from JSON with Moshi. Each key read clears one bit of a
 * mask. If any key is missing, construction goes through the cached Kotlin defaults constructor,
 * so absent fields keep their declared defaults.
 */
package co.landero.luzia.core.tools.data.models

import util.FormatUtil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class DynamicToolOptionsDtoJsonAdapter (
    moshi: Moshi
) : JsonAdapter<DynamicToolOptionsDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "title",
            "subtitle"
    )

    /**
     * Declared non-null and used only for id. A JSON null is caught at the call site, not by this
     * adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "id"
    )

    /**
     * The same String adapter typed as nullable, for title and subtitle, which both accept JSON
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            emptySet(),
            "title"
    )

    @Volatile
    private var constructorRef: Constructor<DynamicToolOptionsDto>? = null

    override fun fromJson(reader: JsonReader): DynamicToolOptionsDto {
        var result: DynamicToolOptionsDto? = null
        var mask0 = -1

        var id: String? = null
        var title: String? = null
        var subtitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val index: Int = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0-> {
                    // An explicit null id throws. A missing id instead keeps the empty-string
                    // default through the defaults constructor.
                    id = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt() 
                }
                1-> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt() 
                }
                2-> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt() 
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 means bits 0 to 2 are all cleared, so all three keys were present and id!!
        // cannot fail.
        if (mask0 == 0xFFFFFFF8.toInt()) {
            result = DynamicToolOptionsDto(
                    id = id!!,
                    title = title,
                    subtitle = subtitle
                    )
        } else {
            // Example: a payload with only title leaves mask0 at 0xFFFFFFFD. Bits 0 and 2 remain
            // set, which gives id an empty string and subtitle null.
            val localConstructor: Constructor<DynamicToolOptionsDto> = constructorRef ?:
                    DynamicToolOptionsDto::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            result = localConstructor.newInstance(
                    id,
                    title,
                    subtitle,
                    mask0,
                    null
                    )
        }
        return result
    }

    /**
     * Writes id, title and subtitle in that order. Passing a null object throws unless the adapter
     * is wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: DynamicToolOptionsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.endObject()
    }

    /**
     * 43 equals the length of the label string.
     */
    override fun toString(): String = FormatUtil.buildWithCapacity(43, "GeneratedJsonAdapter(DynamicToolOptionsDto)")
}
