/*
 * Converts CreateGuestRequest to and from a JSON object using Moshi. fromJson reads only the
 * "nickname" key and skips all others. A bit mask records whether that key appeared, and the mask
 * then picks between the plain constructor and Kotlin's default-argument constructor.
 */
package co.landero.luzia.foundation.networking.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class CreateGuestRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateGuestRequest>() {
    private val options: Options = Options.of("nickname")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "nickname")

    @Volatile
    private var constructorCache: Constructor<CreateGuestRequest>? = null

    public override fun fromJson(reader: JsonReader): CreateGuestRequest {
        var nickname: String? = null
        // Bit mask of the parameters left at their default: -1 sets every bit, and bit 0 stands
        // for nickname.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    nickname = stringAdapter.fromJson(reader)
                    // Clears bit 0 even when the value is a JSON null, turning -1 into 0xfffffffe.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of 0xfffffffe means nickname was read, so the plain constructor is enough. For {}
        // the mask stays -1 and the reflective branch runs instead.
        return if (mask0 == 0xfffffffe.toInt()) {
            CreateGuestRequest(
                nickname = nickname,
            )
        } else {
            // The constructor is found by reflection once and cached. Because bit 0 is still set
            // in the mask argument, it applies the declared default of null for nickname.
            val localConstructor: Constructor<CreateGuestRequest> = this.constructorCache ?:
                CreateGuestRequest::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorCache = it
            }
            localConstructor.newInstance(
                nickname,
                mask0,
                null,
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: CreateGuestRequest?) {
        if (value == null) {
            // Null values are refused here; wrap this adapter with nullSafe() to allow them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nickname")
        stringAdapter.toJson(writer, value.nickname)
        writer.endObject()
    }

    public override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("CreateGuestRequest").append(')') }
}
