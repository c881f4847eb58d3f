/*
 * Converts UpcomingDTO to and from a JSON object with "name" and "description" strings. fromJson
 * clears a mask bit for each key read and skips unknown keys. After the object closes, it uses the
 * plain constructor when both keys came, or the cached synthetic defaults constructor otherwise,
 * so an absent string becomes empty. toJson writes both keys.
 */
package co.landero.luzia.features.tools.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class UpcomingDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpcomingDTO>() {
    private val NAME_OPTIONS: JsonReader.Options = JsonReader.Options.of("name", "description")

    /**
     * Shared by both fields. The "name" label only affects lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    @Volatile
    private var cachedConstructor: Constructor<UpcomingDTO>? = null

    override fun fromJson(reader: JsonReader): UpcomingDTO {
        reader.beginObject()
        var name: String? = null
        var description: String? = null
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(NAME_OPTIONS)) {
                0 -> {
                    // An explicit null throws rather than taking the empty default, which applies
                    // only when the key is absent.
                    name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)

                    mask =
                        mask and
                            0x1.inv()
                }

                1 -> {
                    description =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("description", "description", reader)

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
        // 0xFFFFFFFC means bits 0 and 1 were both cleared, so neither cast can fail.
        if (mask == 0xFFFFFFFC.toInt()) {
            return UpcomingDTO(
                name = name as String,
                description = description as String,
            )
        } else {
            // Example: only "description" present gives mask 0xFFFFFFFD, so name defaults to "".
            // With neither key, mask stays -1 and both fields default. The two String types, the
            // int mask and the marker must match the synthetic constructor's signature.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UpcomingDTO> =
                this.cachedConstructor
                    ?: UpcomingDTO::class.java
                        .getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            DefaultConstructorMarker::class.java,
                        ).also { this.cachedConstructor = it }
            return localConstructor.newInstance(
                name,
                description,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: UpcomingDTO?,
    ) {
        // Null input throws, so callers that want JSON null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UpcomingDTO)"
}
