/*
 * Reads and writes CreateProfileUpdateResponse as a JSON object with the keys nickname and
 * preferredLanguage, both nullable strings. fromJson records in a bit mask which keys appeared.
 * When a key is absent, it builds the object through a constructor found by reflection, so that
 * the class's own default applies. The constructor it finds is cached in a shared field after the
 * first partial read. toJson always writes both keys, nulls included.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateProfileUpdateResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateProfileUpdateResponse>() {
    /**
     * Key order matters here: selectName returns 0 for nickname and 1 for preferredLanguage, and
     * the when branches and mask bits in fromJson rely on that.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nickname",
        "preferredLanguage")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "username")

    /**
     * Volatile so that a constructor cached by one thread is seen by others; threads that race may
     * each look it up, and the later write replaces the earlier one.
     */
    @Volatile
    private var constructorRef: Constructor<CreateProfileUpdateResponse>? = null

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("CreateProfileUpdateResponse").append(')') }

    override fun fromJson(reader: JsonReader): CreateProfileUpdateResponse {
        var nickname: String? = null
        var preferredLanguage: String? = null
        // Bit 0 tracks nickname and bit 1 tracks preferredLanguage, and each bit stays set while
        // its key is unseen. For example, {"nickname":"a"} clears only bit 0, leaving 0xfffffffe,
        // so preferredLanguage takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    nickname = nullableStringAdapter.fromJson(reader)
                    // A JSON null also clears the bit, so an explicit null replaces the default
                    // instead of falling back to it.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    preferredLanguage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CreateProfileUpdateResponse(
                nickname,
                preferredLanguage
            )
        }
        // Passing mask0 with a trailing null marker makes this constructor use the default for
        // every parameter whose bit is still set.
        val localConstructor: Constructor<CreateProfileUpdateResponse> = this.constructorRef ?:
                CreateProfileUpdateResponse::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        return localConstructor.newInstance(
            nickname,
            preferredLanguage,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateProfileUpdateResponse?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value.username)
        writer.name("preferredLanguage")
        nullableStringAdapter.toJson(writer, value.preferredLanguage)
        writer.endObject()
    }
}
