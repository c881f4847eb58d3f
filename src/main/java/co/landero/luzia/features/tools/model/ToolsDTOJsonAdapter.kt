/*
 * Converts ToolsDTO to and from a JSON object with "popular" and "tools" arrays, both decoded by
 * one list adapter. fromJson records which keys arrived in a bit mask. When both arrived it calls
 * the plain constructor; otherwise it calls Kotlin's synthetic defaults constructor, looked up
 * once and cached, so a missing list becomes empty. toJson always writes both keys.
 */
package co.landero.luzia.features.tools.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class ToolsDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ToolsDTO>() {
    private val NAME_OPTIONS: JsonReader.Options = JsonReader.Options.of("popular", "tools")

    /**
     * One adapter serves both lists. moshi resolves the element adapter for ToolDTO, so each array
     * item is parsed with ToolDTO's own rules.
     */
    private val listOfToolDTOAdapter: JsonAdapter<List<ToolDTO>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ToolDTO::class.java,
            ),
            emptySet(),
            "popular",
        )

    /**
     * Filled on the first body that lacks a key, and reused by later calls.
     */
    @Volatile
    private var cachedConstructor: Constructor<ToolsDTO>? = null

    override fun fromJson(reader: JsonReader): ToolsDTO {
        reader.beginObject()
        var popular: List<ToolDTO>? = null
        var tools: List<ToolDTO>? = null
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(NAME_OPTIONS)) {
                0 -> {
                    // Unlike an absent key, an explicit null for either list throws here instead
                    // of falling back to the empty default.
                    popular =
                        listOfToolDTOAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("popular", "popular", reader)

                    mask =
                        mask and
                            0x1.inv()
                }

                1 -> {
                    tools =
                        listOfToolDTOAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tools", "tools", reader)

                    mask =
                        mask and
                            0x2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared leaves 0xFFFFFFFC, which means both lists were read and the casts
        // cannot fail.
        if (mask == 0xFFFFFFFC.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return ToolsDTO(
                popular = popular as List<ToolDTO>,
                tools = tools as List<ToolDTO>,
            )
        } else {
            // Example: a body with only "tools" leaves mask 0xFFFFFFFD, and bit 0 still being set
            // makes the synthetic constructor use emptyList() for popular. The marker argument is
            // always passed as null.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ToolsDTO> =
                this.cachedConstructor
                    ?: ToolsDTO::class.java
                        .getDeclaredConstructor(
                            List::class.java,
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            DefaultConstructorMarker::class.java,
                        ).also { this.cachedConstructor = it }
            return localConstructor.newInstance(
                popular,
                tools,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: ToolsDTO?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("popular")
        listOfToolDTOAdapter.toJson(writer, value.popular)
        writer.name("tools")
        listOfToolDTOAdapter.toJson(writer, value.tools)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ToolsDTO)"
}
