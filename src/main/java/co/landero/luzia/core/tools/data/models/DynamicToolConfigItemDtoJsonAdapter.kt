/*
 * Converts DynamicToolConfigItemDto to and from a JSON object. The object has componentId and
 * type, both required strings, and option and content, nullable strings that default to null.
 * fromJson collects values in locals, tracks only the two optional keys in a bit mask, and checks
 * the required ones when building the result. When both optional keys are present the constructor
 * is called directly; otherwise the cached reflective defaults constructor is used.
 */
package co.landero.luzia.core.tools.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DynamicToolConfigItemDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DynamicToolConfigItemDto>() {
    private val nameOptions: JsonReader.Options = JsonReader.Options.of(
        "componentId",
        "type",
        "option",
        "content",
    )

    /**
     * Non-null String adapter shared by componentId and type.
     */
    private val componentIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "componentId",
    )

    /**
     * Nullable String adapter shared by option and content.
     */
    private val optionAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "option",
    )

    @Volatile
    private var cachedConstructor: Constructor<DynamicToolConfigItemDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DynamicToolConfigItemDto)"

    override fun fromJson(reader: JsonReader): DynamicToolConfigItemDto {
        var mask0 = -1
        var componentId: String? = null
        var type: String? = null
        var option: String? = null
        var content: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // componentId and type clear no bits because they have no default. Their presence
                // is checked by the missingProperty throws below instead, and a JSON null for
                // either throws at once.
                0 -> {
                    componentId = componentIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "componentId", "componentId", reader
                    )
                }

                1 -> {
                    type = componentIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type", reader
                    )
                }

                2 -> {
                    // Clears bit 2 (value 4), the position of the third parameter; an explicit
                    // null clears it too, which gives the same result as the null default.
                    option = optionAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    content = optionAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff3 keeps bits 0 and 1 set and expects 4 and 8 cleared, so it only checks that
        // option and content both appeared. Example: {"componentId":"a","type":"b","option":"x"}
        // gives mask0 0xfffffffb, so the else branch runs and content takes its null default.
        if (mask0 == 0xfffffff3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return DynamicToolConfigItemDto(
                componentId = componentId ?: throw Util.missingProperty(
                    "componentId", "componentId", reader
                ),
                type = type ?: throw Util.missingProperty(
                    "type", "type", reader
                ),
                option = option,
                content = content,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (has trailing DefaultConstructorMarker)
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<DynamicToolConfigItemDto> = this.cachedConstructor ?: DynamicToolConfigItemDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.cachedConstructor = it }
            // Required values are checked before the call in both branches, so a missing
            // componentId or type raises Moshi's missing-property error rather than failing inside
            // the constructor.
            return localConstructor.newInstance(
                /* componentId = */
                componentId ?: throw Util.missingProperty(
                    "componentId", "componentId", reader
                ),
                /* type = */
                type ?: throw Util.missingProperty(
                    "type", "type", reader
                ),
                /* option = */
                option,
                /* content = */
                content,
                /* mask0 = */
                mask0,
                /* DefaultConstructorMarker = */
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DynamicToolConfigItemDto?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Writes all four keys in declaration order; a null option or content goes through the
        // nullable adapter.
        writer.beginObject()
        writer.name("componentId")
        componentIdAdapter.toJson(writer, value_.componentId)
        writer.name("type")
        componentIdAdapter.toJson(writer, value_.type)
        writer.name("option")
        optionAdapter.toJson(writer, value_.option)
        writer.name("content")
        optionAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
