/*
 * Rebuilds a typed navigation route object from a back stack entry, using the route class's
 * serializer and the destination's argument types.
 */
package app.navigation.compose

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.serialization.decodeArguments
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.serializer
import kotlin.reflect.KClass

/**
 * The route object of [entry], decoded from its arguments; the same as the library's
 * `entry.toRoute<T>()`, for callers (Java) that have the route class at hand instead of a type
 * argument.
 */
@OptIn(InternalSerializationApi::class)
fun <T : Any> toRoute(entry: NavBackStackEntry, route: KClass<T>): T {
    // An entry without arguments decodes from an empty bundle, so a route that takes no arguments
    // still decodes.
    val bundle = entry.arguments ?: Bundle()
    // Each argument's NavType, keyed by argument name, tells the decoder how to read that value
    // from the bundle.
    val typeMap = entry.destination.arguments.mapValues { it.value.type }
    return route.serializer().decodeArguments(bundle, typeMap)
}
