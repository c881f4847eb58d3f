/*
 * Converts DynamicToolDto to and from JSON through Moshi, delegating each field to an adapter
 * fetched from the given Moshi instance. fromJson records in a bit mask which of the six keys
 * appeared. When any key is missing, it builds the object through Kotlin's defaults constructor,
 * found once by reflection and cached, so absent fields keep their declared defaults.
 */
package co.landero.luzia.core.tools.data.models

import util.FormatUtil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import com.squareup.moshi.Types

class DynamicToolDtoJsonAdapter (
    moshi: Moshi
) : JsonAdapter<DynamicToolDto>() {
    /**
     * selectName returns indexes in this order, and the when branches and mask bits in fromJson
     * rely on it: id is 0 and metadata is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "name",
            "description",
            "footer",
            "body",
            "metadata"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            emptySet(),
            "id"
    )

    private val listOfDynamicToolComponentDtoAdapter:
            JsonAdapter<List<DynamicToolComponentDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            DynamicToolComponentDto::class.java), emptySet(), "footer")

    private val contentMetadataDtoAdapter: JsonAdapter<ContentMetadataDto?> = moshi.adapter(
            ContentMetadataDto::class.java,
            emptySet(),
            "metadata"
    )

    @Volatile
    private var constructorRef: Constructor<DynamicToolDto>? = null

    override fun fromJson(reader: JsonReader): DynamicToolDto {
        var result: DynamicToolDto? = null
        // Starts with all bits set. Each key read clears its own bit, from id at bit 0 to metadata
        // at bit 5, so a bit still set later means use the default.
        var mask0 = -1

        var id: String? = null
        var name: String? = null
        var description: String? = null
        var footer: List<DynamicToolComponentDto>? = null
        var body: List<DynamicToolComponentDto>? = null
        var metadata: ContentMetadataDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val index: Int = reader.selectName(options)
            when (index) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0-> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt() 
                }
                1-> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt() 
                }
                2-> {
                    description = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt() 
                }
                3-> {
                    // A JSON null for footer throws, because the property is a non-null list. A
                    // missing key instead leaves the empty-list default.
                    footer = listOfDynamicToolComponentDtoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("footer", "footer", reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt() 
                }
                4-> {
                    body = listOfDynamicToolComponentDtoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("body", "body", reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt() 
                }
                5-> {
                    metadata = contentMetadataDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt() 
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFC0 is the mask with the low six bits cleared, meaning every key was present. The
        // !! calls below cannot fail, because the footer and body bits are cleared only after a
        // non-null read.
        if (mask0 == 0xFFFFFFC0.toInt()) {
            result = DynamicToolDto(
                    id = id,
                    name = name,
                    description = description,
                    footer = footer!!,
                    body = body!!,
                    metadata = metadata
                    )
        } else {
            // Example: a payload with only name and body leaves mask0 at 0xFFFFFFED. Bits 0, 2, 3
            // and 5 stay set, so id, description and metadata get null and footer gets an empty
            // list.
            val localConstructor: Constructor<DynamicToolDto> = constructorRef ?:
                    DynamicToolDto::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, List::class.java, List::class.java, ContentMetadataDto::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The trailing null fills the marker slot that Kotlin's defaults constructor requires.
            result = localConstructor.newInstance(
                    id,
                    name,
                    description,
                    footer,
                    body,
                    metadata,
                    mask0,
                    null
                    )
        }
        return result
    }

    /**
     * Writes all six keys in declaration order. A null object is rejected, so callers needing
     * nulls must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: DynamicToolDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("footer")
        listOfDynamicToolComponentDtoAdapter.toJson(writer, value_.footer)
        writer.name("body")
        listOfDynamicToolComponentDtoAdapter.toJson(writer, value_.body)
        writer.name("metadata")
        contentMetadataDtoAdapter.toJson(writer, value_.metadata)
        writer.endObject()
    }

    /**
     * 36 is the exact length of the label passed with it.
     */
    override fun toString(): String = FormatUtil.buildWithCapacity(36, "GeneratedJsonAdapter(DynamicToolDto)")
}
