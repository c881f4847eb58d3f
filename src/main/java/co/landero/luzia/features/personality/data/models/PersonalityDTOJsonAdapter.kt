/*
 * Converts between JSON objects and PersonalityDTO values for Moshi. fromJson reads each known
 * name into a local variable and skips unknown names. It records which of the eleven fields
 * appeared by clearing bits in an int mask. When every field appeared, it calls the DTO
 * constructor directly; otherwise it passes the mask to a reflective default-argument constructor
 * kept in constructorCache, so absent fields take the DTO's defaults. toJson writes all eleven
 * names in a fixed order through the same per-type adapters, which all come from the Moshi
 * instance passed in.
 */
package co.landero.luzia.features.personality.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import user.profile.Pronouns
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [PersonalityDTO]. Fields absent from the JSON take the DTO's default values.
 */
class PersonalityDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalityDTO>() {

    // Field adapters for all personality-related fields
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "personalityId")
    /**
     * Built from the same String type as stringAdapter, so both accept a JSON null; required
     * string fields are rejected only by the unexpectedNull throws in fromJson, not by the adapter
     * itself.
     */
    private val stringNullableAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "welcomeMessage")
    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "iceBreakers"
    )
    private val pronounsAdapter: JsonAdapter<Pronouns?> = moshi.adapter(Pronouns::class.java, emptySet(), "pronouns")
    private val responseStyleListAdapter: JsonAdapter<List<ResponseStyleDTO>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ResponseStyleDTO::class.java),
        emptySet(),
        "responseStyles"
    )

    // JSON names; the index of each one is what selectName returns
    private val options = Options.of(
        "personalityId",          //0
        "name",                   //1
        "description",            //2
        "thumbnailURI",           //3
        "tag",                    //4
        "tagDescription",         //5
        "welcomeMessage",         //6
        "iceBreakers",            //7
        "pronouns",               //8
        "backgroundURL",          //9
        "responseStyles"          //10
    )

    /**
     * Holds the reflective constructor after its first use; volatile so a constructor stored by
     * one thread is seen by others, and if two threads race, the later write stores an equivalent
     * constructor.
     */
    @Volatile
    private var constructorCache: Constructor<PersonalityDTO>? = null

    /**
     * A name that appears twice keeps its last value. A JSON null for a required field throws
     * through Util.unexpectedNull, which names both the property and the JSON key.
     */
    override fun fromJson(reader: JsonReader): PersonalityDTO {
        var personalityId: String? = null
        var name: String? = null
        var description: String? = null
        var thumbnailURI: String? = null
        var tag: String? = null
        var tagDescription: String? = null
        var welcomeMessage: String? = null
        var iceBreakers: List<String>? = null
        var pronouns: Pronouns? = null
        var backgroundURL: String? = null
        var responseStyles: List<ResponseStyleDTO>? = null

        reader.beginObject()
        // Starts with all bits set; bit i (0x1 shl i) is cleared when the name at index i of
        // options is read, so a bit still set after the loop marks an absent field.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // "personalityId" field
                    personalityId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "personalityId",
                        "personalityId",
                        reader
                    )
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    // "name" field
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    // "description" field
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description",
                        "description",
                        reader
                    )
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    // "thumbnailURI" field
                    thumbnailURI = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "thumbnailURI",
                        "thumbnailURI",
                        reader
                    )
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    // "tag" field
                    tag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag", reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    // "tagDescription" field
                    tagDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "tagDescription",
                        "tagDescription",
                        reader
                    )
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    // "welcomeMessage" field (nullable)
                    welcomeMessage = stringNullableAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the DTO receives null here
                    // rather than its default; the same holds for pronouns and backgroundURL
                    // below.
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    // "iceBreakers" field
                    iceBreakers = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "iceBreakers",
                        "iceBreakers",
                        reader
                    )
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    // "pronouns" field (nullable)
                    pronouns = pronounsAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    // "backgroundURL" field (nullable)
                    backgroundURL = stringNullableAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }

                10 -> {
                    // "responseStyles" field
                    responseStyles = responseStyleListAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }

                -1 -> {
                    // Reached for names not in options; the name and its whole value, nested or
                    // not, are consumed so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Every field was present in the JSON
        if (mask == -0x800) {
            return PersonalityDTO(
                personalityId = personalityId!!,
                name = name!!,
                description = description!!,
                thumbnailURI = thumbnailURI!!,
                tag = tag!!,
                tagDescription = tagDescription!!,
                welcomeMessage = welcomeMessage,
                iceBreakers = iceBreakers!!,
                pronouns = pronouns,
                backgroundURL = backgroundURL,
                responseStyles = responseStyles
            )
        }

        // Some fields are missing, use reflection to create instance with defaults
        val localConstructor = this.constructorCache ?: PersonalityDTO::class.java.getDeclaredConstructor(
            String::class.java,            // personalityId
            String::class.java,            // name
            String::class.java,            // description
            String::class.java,            // thumbnailURI
            String::class.java,            // tag
            String::class.java,            // tagDescription
            String::class.java,            // welcomeMessage
            List::class.java,              // iceBreakers
            Pronouns::class.java,          // pronouns
            String::class.java,            // backgroundURL
            List::class.java,              // responseStyles
            Int::class.javaPrimitiveType,  // mask
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            // The constructor looked up here must take the eleven property types in order, then
            // the int mask and the marker type (the form Kotlin generates for default arguments);
            // later calls with absent fields reuse it instead of repeating the reflective lookup.
            this.constructorCache = it
        }

        // The trailing null fills the marker parameter, and each parameter whose mask bit is set
        // takes its default. Example: if only welcomeMessage is absent, bit 0x40 stays set, mask
        // is -0x800 or 0x40 = -0x7C0 (-1984), and welcomeMessage gets its default while the other
        // ten fields come from the JSON.
        return localConstructor.newInstance(
            personalityId,
            name,
            description,
            thumbnailURI,
            tag,
            tagDescription,
            welcomeMessage,
            iceBreakers,
            pronouns,
            backgroundURL,
            responseStyles,
            mask,
            null
        )
    }

    /**
     * A null value throws instead of writing JSON null; a caller that needs to write null values
     * wraps this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: PersonalityDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every name is written, including those of nullable properties; whether a null property
        // shows up in the output depends on the writer's serializeNulls setting.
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
        stringNullableAdapter.toJson(writer, value.welcomeMessage)
        writer.name("iceBreakers")
        stringListAdapter.toJson(writer, value.iceBreakers)
        writer.name("pronouns")
        pronounsAdapter.toJson(writer, value.pronouns)
        writer.name("backgroundURL")
        stringNullableAdapter.toJson(writer, value.backgroundURL)
        writer.name("responseStyles")
        responseStyleListAdapter.toJson(writer, value.responseStyles)
        writer.endObject()
    }

    /**
     * Capacity 36 is the exact length of the result: 20 characters for GeneratedJsonAdapter, 2 for
     * the parentheses and 14 for PersonalityDTO.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter").append('(').append("PersonalityDTO").append(')')
    }
}
