/*
 * Reads and writes LannoTorRequest as a flat JSON object with eight optional keys. fromJson
 * records in mask0 which keys appeared. When all eight were seen, it calls the primary
 * constructor. Otherwise it calls the Kotlin synthetic default-arguments constructor through
 * reflection, so absent keys take their declared defaults. toJson writes every key in a fixed
 * order. String and list values go through adapters obtained once from the Moshi instance.
 */
package co.landero.luzia.features.personality.data.models.lannotor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import util.FormatUtil
import com.squareup.moshi.internal.Util

class LannoTorRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LannoTorRequest>() {
    /**
     * The order here fixes the indices that selectName returns, which the when branches and mask
     * bits below rely on: index n clears bit n.
     */
    private val options: Options = Options.of(
        "lannoTorId", "name", "imageURL", "pronouns", "responseStyle", "humour", "vibe", "freeText",
    )
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "lannoTorId")
    /**
     * vibe is the only list property, so it gets its own adapter, apart from the one shared by the
     * seven string properties.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "vibe")

    @Volatile
    private var constructorRef: Constructor<LannoTorRequest>? = null

    override fun toString(): String = FormatUtil.buildString(41, "GeneratedJsonAdapter(LannoTorRequest)")

    override fun fromJson(reader: JsonReader): LannoTorRequest {
        var lannoTorId: String? = null
        var name: String? = null
        var imageURL: String? = null
        var pronouns: String? = null
        var responseStyle: String? = null
        var humour: String? = null
        var vibe: List<String>? = null
        var freeText: String? = null
        // All bits start set, meaning every parameter uses its default, and each key that is read
        // clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    lannoTorId = this.stringAdapter.fromJson(reader)
                    // Clears bit 0 (lannoTorId); a key read as null still counts as present.
                    mask0 = mask0 and (1u.inv().toInt())
                }

                1 -> {
                    name = this.stringAdapter.fromJson(reader)
                    // Worked example: if only "name" is present, mask0 goes from -1 to -3, leaving
                    // bits 0 and 2 to 7 set.
                    mask0 = mask0 and (2u.inv().toInt())
                }

                2 -> {
                    imageURL = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (4u.inv().toInt())
                }

                3 -> {
                    pronouns = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (8u.inv().toInt())
                }

                4 -> {
                    responseStyle = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (16u.inv().toInt())
                }

                5 -> {
                    humour = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (32u.inv().toInt())
                }

                6 -> {
                    vibe = this.listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (64u.inv().toInt())
                }

                7 -> {
                    freeText = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and (128u.inv().toInt())
                }
            }
        }
        reader.endObject()
        // Every property was read, so the primary constructor can be used directly
        if (mask0 == -256) {
            return LannoTorRequest(lannoTorId, name, imageURL, pronouns, responseStyle, humour, vibe, freeText)
        } else {
            // In the -3 example, the set bits tell the synthetic constructor to use the defaults
            // for lannoTorId and the six later fields. The null values passed for those parameters
            // are then replaced by the defaults.
            val localConstructor: Constructor<LannoTorRequest> = this.constructorRef
                ?: LannoTorRequest::class.java.getDeclaredConstructor(
                    *arrayOf<Class<*>>(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        MutableList::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType!!,
                        Util.DEFAULT_CONSTRUCTOR_MARKER!!,
                    ),
                )
                    .also {
                        this.constructorRef = it
                    }
            // The trailing null fills the DefaultConstructorMarker parameter that the synthetic
            // constructor's signature requires.
            return localConstructor.newInstance(
                lannoTorId, name, imageURL, pronouns, responseStyle, humour, vibe, freeText, mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: LannoTorRequest?,
    ) {
        // A null request is rejected, so it must be wrapped with nullSafe to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // All eight names are written even when their values are null. With Moshi's default of
            // serializeNulls off, the writer drops null values together with their names.
            writer.beginObject()
            writer.name("lannoTorId")
            this.stringAdapter.toJson(writer, value.lannoTorId)
            writer.name("name")
            this.stringAdapter.toJson(writer, value.name)
            writer.name("imageURL")
            this.stringAdapter.toJson(writer, value.imageURL)
            writer.name("pronouns")
            this.stringAdapter.toJson(writer, value.pronouns)
            writer.name("responseStyle")
            this.stringAdapter.toJson(writer, value.responseStyle)
            writer.name("humour")
            this.stringAdapter.toJson(writer, value.humour)
            writer.name("vibe")
            this.listOfStringAdapter.toJson(writer, value.vibe)
            writer.name("freeText")
            this.stringAdapter.toJson(writer, value.freeText)
            writer.endObject()
        }
    }
}
