/*
 * Converts GoogleUserDto to and from a JSON object with name, picture and email keys, all read and
 * written through one nullable String adapter. fromJson marks each key it reads by clearing a bit
 * in mask0. It builds the object directly when all three keys were seen, or else through the
 * reflected Kotlin defaults constructor cached in constructorRef. toJson writes the three keys in
 * that order.
 */
package co.landero.luzia.core.signup.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GoogleUserDtoJsonAdapter(
    moshi: Moshi
 ) : JsonAdapter<GoogleUserDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "picture", "email")

    private val stringAdapter: JsonAdapter<kotlin.String?> =
        moshi.adapter<kotlin.String?>(
            kotlin.String::class.java,
            emptySet(),
            "name",
        )

    // Cached synthetic defaults constructor, looked up on first use
    @Volatile
    private var constructorRef: Constructor<GoogleUserDto>? = null

    override fun fromJson(reader: JsonReader): GoogleUserDto {
        reader.beginObject()
        var name: kotlin.String? = null
        var picture: kotlin.String? = null
        var email: kotlin.String? = null
        // Bit 0 stands for name, bit 1 for picture and bit 2 for email; a bit left set means the
        // key was absent and its default applies.
        var mask0 = -1


        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    picture = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    email = stringAdapter.fromJson(reader)
                    // Clears bit 2. A JSON null or a repeated key still clears it, and the last
                    // value read is kept.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with its low three bits cleared, so this holds only when name, picture
        // and email all appeared; a missing email, for instance, leaves 0xfffffffc.
        if (mask0 == 0xfffffff8.toInt()) {
            return GoogleUserDto(
                name = name,
                picture = picture,
                email = email,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GoogleUserDto> =
                this.constructorRef ?: GoogleUserDto::class.java.getDeclaredConstructor(
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    kotlin.String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The mask goes in the int slot and null goes in the DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                name,
                picture,
                email,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GoogleUserDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        // A null field is either written or omitted, according to the writer's serializeNulls
        // setting.
        stringAdapter.toJson(writer, value.name)

        writer.name("picture")
        stringAdapter.toJson(writer, value.picture)

        writer.name("email")
        stringAdapter.toJson(writer, value.email)

        writer.endObject()
    }

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(GoogleUserDto)"
}
