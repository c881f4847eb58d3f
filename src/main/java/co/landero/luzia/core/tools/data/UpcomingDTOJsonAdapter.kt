/*
 * Moshi adapter that maps a JSON object with "name" and "description" keys to UpcomingDTO and
 * back. fromJson reads the keys in any order and skips unknown ones. It records in a bitmask which
 * of the two keys it saw. With both present it calls the two-argument constructor; otherwise it
 * finds, by reflection, the constructor that also takes the mask and a marker, and caches it in a
 * shared field. toJson writes both keys in a fixed order.
 */
package co.landero.luzia.core.tools.data

import co.landero.luzia.features.tools.model.UpcomingDTO
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpcomingDTOJsonAdapter(moshi: Moshi) : JsonAdapter<UpcomingDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name", "description")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Filled on the first fallback and reused afterwards; volatile so other threads see the write,
     * and a race only repeats the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<UpcomingDTO>? = null

    override fun fromJson(reader: JsonReader): UpcomingDTO {
        reader.beginObject()
        var name: String? = null
        var description: String? = null
        // All bits start set. Bit 0 is cleared for name and bit 1 for description, so reading both
        // gives -1 & ~1 & ~2 = 0xfffffffc.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws rather than leaving name unset.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        return if (mask == 0xfffffffc.toInt()) {
            UpcomingDTO(name as String, description as String)
        } else {
            val localConstructor: Constructor<UpcomingDTO> = this.cachedConstructor ?: UpcomingDTO::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.cachedConstructor = it
            }
            // Set bits mark absent properties. With only name read the mask is 0xfffffffd, and
            // description is passed as null for the constructor to replace.
            localConstructor.newInstance(name, description, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UpcomingDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("name")
            stringAdapter.toJson(writer, value.name)
            writer.name("description")
            stringAdapter.toJson(writer, value.description)
            writer.endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "UpcomingDTO" + ")"
}
