/*
 * Converts ToolDTO to and from JSON while honoring the data class defaults for absent keys.
 * fromJson reads each known key into a local, clears that parameter's bit in a mask, and skips
 * unknown keys. After the object closes, it calls the ordinary constructor when all eight keys
 * arrived. Otherwise it passes the values and the mask to Kotlin's synthetic defaults constructor,
 * which is found by reflection and cached. toJson writes every field back in declaration order.
 */
package co.landero.luzia.features.tools.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

/**
 * Each constructor parameter owns one mask bit in declaration order, bit 0 for id through bit 7
 * for isDynamic.
 */
class ToolDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ToolDTO>() {
    private val NAME_OPTIONS: JsonReader.Options =
        JsonReader.Options.of("id", "name", "description", "icon", "iconBackgroundColor", "image", "upcoming", "isDynamic")

    /**
     * The trailing field name only labels lookup errors, so this one adapter also serves name,
     * description, icon and iconBackgroundColor.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "image",
        )
    private val upcomingDTOAdapter: JsonAdapter<UpcomingDTO?> =
        moshi.adapter(
            UpcomingDTO::class.java,
            emptySet(),
            "upcoming",
        )
    /**
     * javaObjectType asks for java.lang.Boolean rather than the primitive, so a JSON null can be
     * carried as a null Boolean.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDynamic")

    @Volatile
    private var cachedConstructor: Constructor<ToolDTO>? = null

    override fun fromJson(reader: JsonReader): ToolDTO {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var description: String? = null
        var icon: String? = null
        var iconBackgroundColor: String? = null
        var image: String? = null
        var upcoming: UpcomingDTO? = null
        var isDynamic: Boolean? = null
        // Starting at -1 sets every bit, so every parameter uses its default until its key is
        // read.
        var mask = -1
        while (reader.hasNext()) {
            // Keys may arrive in any order. A repeated key overwrites the earlier value and clears
            // its bit again.
            when (reader.selectName(NAME_OPTIONS)) {
                0 -> {
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)

                    mask =
                        mask and
                            0x1.inv()
                }

                1 -> {
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)

                    mask =
                        mask and
                            0x2.inv()
                }

                2 -> {
                    description =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("description", "description", reader)

                    mask =
                        mask and
                            0x4.inv()
                }

                3 -> {
                    icon =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("icon", "icon", reader)

                    mask =
                        mask and
                            0x8.inv()
                }

                4 -> {
                    iconBackgroundColor =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "iconBackgroundColor",
                                "iconBackgroundColor",
                                reader,
                            )

                    mask =
                        mask and
                            0x10.inv()
                }

                5 -> {
                    // There is no null check here. Whatever the nullable adapter returns, null
                    // included, becomes the value and still clears the bit, so an explicit null
                    // counts as present.
                    image =
                        nullableStringAdapter.fromJson(reader)
                    mask =
                        mask and
                            0x20.inv()
                }

                6 -> {
                    upcoming =
                        upcomingDTOAdapter.fromJson(reader)
                    mask =
                        mask and
                            0x40.inv()
                }

                7 -> {
                    isDynamic = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

                -1 -> {
                    // Unknown keys are consumed, name and value together, so the reader stays
                    // positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object must be closed before building, which leaves the reader after the closing
        // brace for the caller.
        reader.endObject()
        // 0xFFFFFF00 means the low eight bits are all cleared, i.e. every key was present, so the
        // plain constructor can be called without casts failing.
        if (mask == 0xFFFFFF00.toInt()) {
            return ToolDTO(
                id = id as String,
                name = name as String,
                description = description as String,
                icon = icon as String,
                iconBackgroundColor = iconBackgroundColor as String,
                image = image,
                upcoming = upcoming,
                isDynamic = isDynamic,
            )
        } else {
            // The lookup must match Kotlin's synthetic defaults constructor exactly: the eight
            // declared parameter types, then an int mask and a DefaultConstructorMarker.
            // getDeclaredConstructor throws NoSuchMethodException if ToolDTO's field types or
            // order change without this list changing too. For example, a body with only "name"
            // and "icon" leaves mask = -1 and ~0x2 and ~0x8 = 0xFFFFFFF5. As a result, id,
            // description and iconBackgroundColor become "", and image, upcoming and isDynamic
            // become null.
            @Suppress("UNCHECKED_CAST")
            val localConstructor =
                cachedConstructor
                    ?: ToolDTO::class.java
                        .getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            UpcomingDTO::class.java,
                            Boolean::class.javaObjectType,
                            Int::class.javaPrimitiveType,
                            DefaultConstructorMarker::class.java,
                        ).also { this.cachedConstructor = it }
            // Example: only "id" present gives mask 0xFFFFFFFE, so the other seven parameters take
            // their defaults.
            return localConstructor.newInstance(
                id,
                name,
                description,
                icon,
                iconBackgroundColor,
                image,
                upcoming,
                isDynamic,
                mask,
                null,
            )
        }
    }

    /**
     * A null value throws instead of being written as JSON null.
     */
    override fun toJson(
        writer: JsonWriter,
        value: ToolDTO?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("iconBackgroundColor")
        stringAdapter.toJson(writer, value.iconBackgroundColor)
        // image, upcoming and isDynamic are written even when null, so the output always has all eight keys.
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("upcoming")
        upcomingDTOAdapter.toJson(writer, value.upcoming)
        writer.name("isDynamic")
        nullableBooleanAdapter.toJson(writer, value.isDynamic)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ToolDTO)"
}
