/*
 * Pins the kotlinx.serialization contract of two navigation destinations. The
 * NotificationPermission serializer writes only the openChat flag and rejects input without it.
 * Login's object serializer keeps a fixed serial name and decodes back to the same singleton.
 */
package app.navigation2

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class NavigationDestinationSerializationTest {
    @Test
    fun notificationPermissionRoundTripsItsFlag() {
        val json = Json.encodeToString(NotificationPermissionSerializer, NotificationPermission(1, true))
        // The output holds openChat alone; the first constructor argument is not written.
        assertEquals("{\"openChat\":true}", json)
        assertEquals(NotificationPermission(1, true), Json.decodeFromString(NotificationPermissionSerializer, json))
        assertEquals("NotificationPermission(openChat=false)", NotificationPermission().toString())
    }

    @Test(expected = MissingFieldException::class)
    fun notificationPermissionWithoutFlagIsRejected() {
        Json.decodeFromString(NotificationPermissionSerializer, "{}")
    }

    @Test
    fun objectDestinationsDecodeToTheirSingleInstance() {
        @Suppress("UNCHECKED_CAST")
        val serializer = Login.INSTANCE.serializer() as KSerializer<Login>
        // The serial name is compared verbatim, so moving or renaming the object type fails this
        // check.
        assertEquals("co.landero.luzia.ui.activity.auth.navigation.AuthNavigation.Login", serializer.descriptor.serialName)
        assertSame(Login.INSTANCE, Json.decodeFromString(serializer, Json.encodeToString(serializer, Login.INSTANCE)))
        assertSame(serializer, Login.INSTANCE.serializer())
    }
}
