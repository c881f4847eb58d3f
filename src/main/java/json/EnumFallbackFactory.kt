/*
 * A Moshi factory that returns an adapter only for unannotated enum types that have an UNKNOWN
 * constant. Returning null hands the type on to the next factory, such as Moshi's own enum
 * adapter.
 */
package json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.EnumJsonAdapter
import java.lang.reflect.Type

/**
 * Reads an enum value the app does not know as the enum's UNKNOWN constant, for enums that have
 * one, instead of failing the whole response; other types are left to the next factory.
 */
class EnumFallbackFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Qualifier annotations mean another adapter is wanted, so these types are skipped.
        if (annotations.isNotEmpty()) return null
        val rawType = Types.getRawType(type)
        if (!rawType.isEnum) return null
        @Suppress("UNCHECKED_CAST")
        val enumType = rawType as Class<out Enum<*>>
        // The match is on the constant's Kotlin name. For example, enum Status { ACTIVE, UNKNOWN }
        // reads an unexpected ARCHIVED as UNKNOWN.
        val unknown = enumType.enumConstants?.firstOrNull { it.name == UNKNOWN } ?: return null
        // nullSafe reads a JSON null as null instead of passing it to EnumJsonAdapter.
        return createAdapter<Nothing>(enumType, unknown).nullSafe()
    }

    private fun <T : Enum<T>> createAdapter(enumType: Class<out Enum<*>>, unknown: Enum<*>): JsonAdapter<T> {
        @Suppress("UNCHECKED_CAST")
        return EnumJsonAdapter.create(enumType as Class<T>).withUnknownFallback(unknown as T)
    }

    private companion object {
        const val UNKNOWN = "UNKNOWN"
    }
}
