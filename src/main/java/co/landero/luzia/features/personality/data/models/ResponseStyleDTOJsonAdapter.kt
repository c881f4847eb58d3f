/*
 * Reads and writes ResponseStyleDTO as a JSON object with the keys responseStyleId, title,
 * description and default. fromJson records which of the four keys appeared by clearing bits in an
 * int mask. When a key is absent, it builds the object through a reflective default-argument
 * constructor cached in constructorCache, so absent keys take the class's defaults. toJson writes
 * all four keys in a fixed order.
 */
package co.landero.luzia.features.personality.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [ResponseStyleDTO].
 */
class ResponseStyleDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseStyleDTO>() {

    // Field adapters
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Kotlin's Boolean::class.java is the primitive boolean class, so this adapter is looked up
     * for primitive boolean values.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "default")

    // JSON names; the index of each one is what selectName returns
    private val options = Options.of(
        "responseStyleId",  //0
        "title",           //1
        "description",     //2
        "default"          //3
    )

    override fun fromJson(reader: JsonReader): ResponseStyleDTO {
        var id: String? = null
        var title: String? = null
        var description: String? = null
        // False serves only as a placeholder for the primitive parameter; when the key is absent,
        // bit 0x8 stays set and the constructor substitutes its own default.
        var isDefault = false

        reader.beginObject()
        // Bits 0x1, 0x2, 0x4 and 0x8 are cleared as responseStyleId, title, description and
        // default are read, so a bit still set marks an absent key.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // The error names the property id and the JSON key responseStyleId, which
                    // differ only for this field.
                    id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "responseStyleId", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    description = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    isDefault = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("default", "default", reader)
                    mask = mask and 0x8.inv()
                }
                -1 -> {
                    // Unknown keys are consumed along with their values so the loop continues at
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All fields present
        if (mask == -0x10) {
            return ResponseStyleDTO(
                id = id!!,
                title = title!!,
                description = description!!,
                default = isDefault
            )
        }

        // Fields missing, use reflection
        val localConstructor = constructorCache ?: ResponseStyleDTO::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            // Stored after the first lookup, so later objects with absent keys skip the reflective
            // search; the field is volatile, so other threads see the stored constructor.
            constructorCache = it
        }

        // The trailing null fills the marker parameter; for each parameter whose mask bit is set,
        // the constructor uses its default instead of the value passed in.
        return localConstructor.newInstance(id, title, description, isDefault, mask, null)
    }

    /**
     * A null value throws instead of writing JSON null; writing nullable values needs the
     * nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value: ResponseStyleDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("responseStyleId")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("default")
        booleanAdapter.toJson(writer, value.default)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length of the result: 20 characters for GeneratedJsonAdapter, 2 for
     * the parentheses and 16 for ResponseStyleDTO.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter").append('(').append("ResponseStyleDTO").append(')')
    }

    @Volatile
    private var constructorCache: Constructor<ResponseStyleDTO>? = null
}
