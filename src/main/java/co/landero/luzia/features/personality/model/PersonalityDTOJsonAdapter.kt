/*
 * Moshi adapter that converts a personality JSON object to PersonalityDTO and back. fromJson walks
 * the keys in any order and skips unknown ones. For each of the eight known keys it stores the
 * value and clears that key's bit in a mask. When all eight were read it calls the primary
 * constructor. Otherwise it passes the values and the mask to Kotlin's default-arguments
 * constructor, found by reflection once and cached in constructorRef. toJson writes all eight keys
 * in declaration order through the same three delegate adapters.
 */
package co.landero.luzia.features.personality.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PersonalityDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalityDTO>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("personalityId", "name", "description", "thumbnailURI", "tag", "tagDescription", "welcomeMessage", "iceBreakers")

    /**
     * One String adapter serves all six non-null string keys; its results are null-checked at each
     * use.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "personalityId")

    /**
     * Same String lookup as above, kept separate because welcomeMessage stores a JSON null instead
     * of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "welcomeMessage")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "iceBreakers")

    /**
     * Reflective constructor looked up on the first partial object; volatile so a value set by one
     * thread is visible to others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PersonalityDTO>? = null

    override fun fromJson(reader: JsonReader): PersonalityDTO {
        reader.beginObject()
        var personalityId: String? = null
        var name: String? = null
        var description: String? = null
        var thumbnailURI: String? = null
        var tag: String? = null
        var tagDescription: String? = null
        var welcomeMessage: String? = null
        var iceBreakers: List<String>? = null
        // Bit i stands for options index i, from bit 0 for personalityId through bit 7 for
        // iceBreakers. All bits start set, and each key read clears its bit.
        var mask: Int = -1

        // A key appearing twice overwrites the earlier value; its bit is already cleared.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    personalityId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("personalityId", "personalityId", reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    thumbnailURI = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnailURI", "thumbnailURI", reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    tag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag", reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    tagDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagDescription", "tagDescription", reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    // A JSON null is kept and still clears bit 6, so an explicit null counts as
                    // present.
                    welcomeMessage = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    // A null list throws instead of falling back to the empty default.
                    iceBreakers = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iceBreakers", "iceBreakers", reader)
                    mask = mask and 0xFFFFFF7F.toInt()
                }
            }
        }

        reader.endObject()

        // 0xFFFFFF00 means all eight low bits are cleared, so every property was read and no
        // default is needed.
        return if (mask == 0xFFFFFF00.toInt()) {
            // Every property was present in the JSON
            PersonalityDTO(
                personalityId = personalityId as String,
                name = name as String,
                description = description as String,
                thumbnailURI = thumbnailURI as String,
                tag = tag as String,
                tagDescription = tagDescription as String,
                welcomeMessage = welcomeMessage,
                iceBreakers = iceBreakers as List<String>
            )
        } else {
            // Fallback to constructor with mask
            val localConstructor = constructorRef ?: PersonalityDTO::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // Bits still set tell the constructor which defaults to apply. With only personalityId
            // and name read, the mask is 0xFFFFFFFC, so description through iceBreakers get their
            // defaults and the nulls passed here are ignored. The trailing null fills the marker
            // parameter.
            localConstructor.newInstance(
                personalityId, name, description, thumbnailURI,
                tag, tagDescription, welcomeMessage, iceBreakers,
                mask, null
            )
        }
    }

    /**
     * Every key is written, including welcomeMessage through the nullable adapter, so the output
     * follows the order of options.
     */
    override fun toJson(writer: JsonWriter, value: PersonalityDTO?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("personalityId")
        stringAdapter.toJson(writer, value.personalityId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("thumbnailURI")
        stringAdapter.toJson(writer, value.thumbnailURI)
        writer.name("tag")
        stringAdapter.toJson(writer, value.tag)
        writer.name("tagDescription")
        stringAdapter.toJson(writer, value.tagDescription)
        writer.name("welcomeMessage")
        nullableStringAdapter.toJson(writer, value.welcomeMessage)
        writer.name("iceBreakers")
        listOfStringAdapter.toJson(writer, value.iceBreakers)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PersonalityDTO)"
}
