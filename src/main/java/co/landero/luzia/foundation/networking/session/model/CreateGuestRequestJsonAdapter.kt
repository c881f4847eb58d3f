/*
 * Converts CreateGuestRequest to and from JSON with Moshi. A bit mask tracks whether the nickname
 * key was seen. When the key is absent, the class default is applied through a synthetic
 * constructor that is cached after first use.
 */
package co.landero.luzia.foundation.networking.session.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CreateGuestRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateGuestRequest>() {
    private val options: Options =
        Options
            .of("nickname")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "nickname")

    override fun fromJson(reader: JsonReader): CreateGuestRequest {
        var nickname: String? = null
        // All bits start set. Bit 0 is cleared once "nickname" is read, even when its value is
        // null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    nickname = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means the key was present. For example, {"nickname":null} gives a mask of -2
        // and uses the plain constructor, while {} leaves the mask at -1 and takes the default
        // path.
        return if (mask0 == 0xfffffffe.toInt()) {
            CreateGuestRequest(
                nickname = nickname,
            )
        } else {
            // Missing fields fall back to their defaults through the synthetic constructor.
            val localConstructor: Constructor<CreateGuestRequest> =
                this.constructorRef ?:
                    CreateGuestRequest::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The mask is passed unchanged, so its set bit 0 tells the synthetic constructor to
            // apply the nickname default. The trailing null fills the marker parameter.
            localConstructor.newInstance(
                nickname,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CreateGuestRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value.nickname)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CreateGuestRequest").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<CreateGuestRequest>? = null
}
