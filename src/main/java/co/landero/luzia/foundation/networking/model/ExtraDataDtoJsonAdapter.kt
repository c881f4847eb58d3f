/*
 * Moshi adapter for ExtraDataDto, whose only field has a Kotlin default. fromJson records in a bit
 * mask whether data_errors appeared. If it did, fromJson calls the constructor directly; if not,
 * it calls the synthetic defaults constructor by reflection so the declared default applies.
 * toJson always writes the data_errors name with the current list.
 */
package co.landero.luzia.foundation.networking.model

import util.FormatUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class ExtraDataDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ExtraDataDto>() {
  @Volatile
  private var constructorRef: Constructor<ExtraDataDto>? = null

  private val options: Options = Options.of("data_errors")

  private val dataErrorsAdapter: JsonAdapter<List<ExtraErrorDetailDto>?> = moshi.adapter(
    Types.newParameterizedType(
      List::class.java,
      ExtraErrorDetailDto::class.java,
    ),
    emptySet(),
    "dataErrors"
  )

  @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
  override fun fromJson(reader: JsonReader): ExtraDataDto {
    var dataErrors: List<ExtraErrorDetailDto>? = null
    // A set bit 0 means dataErrors takes its default; -1 starts with every bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          dataErrors = dataErrorsAdapter.fromJson(reader)
          // This is nullable property. No need to check JsonDataException.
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
    // Example: any data_errors member, even a null one, turns the mask from -1 into 0xfffffffe and
    // takes the direct call, while {} leaves the mask at -1 and takes the reflective path.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ExtraDataDto(
        dataErrors = dataErrors,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<ExtraDataDto> = this.constructorRef ?:
          ExtraDataDto::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Arguments follow the synthetic constructor's layout: the values, then the mask, then a
      // null marker.
      localConstructor.newInstance(
        dataErrors, // dataErrors
        mask0, // mask0
        null, // DefaultConstructorMarker
      )
    }
  }

  override fun toJson(
    writer_: JsonWriter,
    value_: ExtraDataDto?,
  ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer_.beginObject()
    writer_.name("data_errors")
    dataErrorsAdapter.toJson(
      writer_,
      value_.dataErrors
    )
    writer_.endObject()
  }

  override fun toString(): String = FormatUtil.buildString(34, "GeneratedJsonAdapter(ExtraDataDto)")
}
