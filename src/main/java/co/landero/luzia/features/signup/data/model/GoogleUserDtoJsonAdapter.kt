/*
 * Converts GoogleUserDto to and from a JSON object with keys name, picture and email. One nullable
 * string adapter reads and writes all three keys. fromJson records in a bit mask which keys it
 * read. If all three were read, it calls the constructor directly. Otherwise it passes the mask to
 * the defaults constructor, so absent fields take their declared defaults.
 */
package co.landero.luzia.features.signup.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("NAME_SHADOWING")
public class GoogleUserDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GoogleUserDto>() {
  /**
   * The index order here matches the when branches in fromJson: 0 is name, 1 is picture and 2 is
   * email.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "picture", "email")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  // Cached synthetic defaults constructor, looked up on first use
  @Volatile
  private var constructorRef: Constructor<GoogleUserDto>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(GoogleUserDto)"

  public override fun fromJson(reader: JsonReader): GoogleUserDto {
    var name: String? = null
    var picture: String? = null
    var email: String? = null
    // Starts with every bit set; bit 0 is name, bit 1 picture, bit 2 email, and a cleared bit
    // means the key was read, even when its value was a JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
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
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with only name and email present, bits 0 and 2 are cleared from -1, giving
    // 0xfffffffa, so bit 1 stays set and picture takes its default.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      GoogleUserDto(
          name = name,
          picture = picture,
          email = email
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GoogleUserDto> =
          this.constructorRef ?: GoogleUserDto::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set bits in mask0 tell the defaults constructor which parameters to replace with defaults;
      // the trailing null fills the marker slot.
      localConstructor.newInstance(
          name,
          picture,
          email,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: GoogleUserDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("picture")
    stringAdapter.toJson(writer, value.picture)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.endObject()
  }
}
