/*
 * Checks that Vision, NotificationPermission and ImagineGalleryDetail encode and decode unchanged
 * through UserSessionRoutes.serializer(), and how each behaves when decoded from an empty object.
 */
package co.landero.luzia.core.navigation.usersession

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RouteTwinsTest {
    /**
     * The default Json configuration, under which unknown keys and missing required fields are
     * errors.
     */
    private val json = Json

    @Test
    fun theKotlinTwinsOfTheJavaRoutesSurviveTheRouteSerializer() {
        for (route in listOf(Vision(true), NotificationPermission(true), ImagineGalleryDetail(3))) {
            // Encoding and decoding through the base serializer, not the route's own, checks that
            // each route is known to UserSessionRoutes.
            val text = json.encodeToString(UserSessionRoutes.serializer(), route)
            assertEquals(route, json.decodeFromString(UserSessionRoutes.serializer(), text))
        }
    }

    @Test
    fun defaultsFollowTheJavaRoutes() {
        assertFalse(Vision().openGallery)
        assertFalse(NotificationPermission().openChat)
        // Vision's openGallery may be left out; NotificationPermission's openChat may not.
        assertEquals(Vision(false), json.decodeFromString(Vision.serializer(), "{}"))
        val missing = runCatching { json.decodeFromString(NotificationPermission.serializer(), "{}") }.exceptionOrNull()
        assertTrue(missing is SerializationException)
    }
}
