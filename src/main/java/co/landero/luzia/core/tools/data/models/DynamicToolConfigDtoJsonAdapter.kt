/*
 * Converts DynamicToolConfigDto to and from a JSON object whose only recognized key is
 * "components". That key holds a list whose elements go through the DynamicToolConfigItemDto
 * adapter resolved from Moshi, and unknown keys are skipped. When "components" is absent, the
 * defaults constructor is called reflectively, so the declared default, an empty list, applies.
 */
package co.landero.luzia.core.tools.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DynamicToolConfigDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DynamicToolConfigDto>() {
    private val nameOptions: JsonReader.Options = JsonReader.Options.of(
        "components",
    )

    private val componentsAdapter: JsonAdapter<List<DynamicToolConfigItemDto>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            DynamicToolConfigItemDto::class.java,
        ),
        emptySet(),
        "components",
    )

    @Volatile
    private var cachedConstructor: Constructor<DynamicToolConfigDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DynamicToolConfigDto)"

    override fun fromJson(reader: JsonReader): DynamicToolConfigDto {
        // Bit 0 stands for components, and reading that key clears it.
        var mask0 = -1
        var components: List<DynamicToolConfigItemDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // "components": null throws rather than falling back to the empty-list
                    // default; only an absent key gets the default.
                    components = componentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "components", "components", reader
                    )
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means components was read. Example: {} leaves mask0 at -1, so the else branch
        // builds the DTO with emptyList().
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return DynamicToolConfigDto(components = components as List<DynamicToolConfigItemDto>)
        } else {
            // Reflectively invoke the synthetic defaults constructor (has trailing DefaultConstructorMarker)
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<DynamicToolConfigDto> =
                this.cachedConstructor ?: DynamicToolConfigDto::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.cachedConstructor = it }
            // With bit 0 of mask0 still set, the constructor ignores the null components argument
            // and uses its default.
            return localConstructor.newInstance(
                /* components = */
                components,
                /* mask0 = */
                mask0,
                /* DefaultConstructorMarker = */
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DynamicToolConfigDto?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // The components key is always written, so an empty list comes out as [].
        writer.beginObject()
        writer.name("components")
        componentsAdapter.toJson(writer, value_.components)
        writer.endObject()
    }
}
