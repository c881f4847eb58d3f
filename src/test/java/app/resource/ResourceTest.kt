/*
 * Pins the value semantics and printed form of ResourceId and PlainUrl: equality follows the
 * wrapped value, and toString shows a short label with the raw value.
 */
package app.resource

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class ResourceTest {
    @Test
    fun resourceIdsCompareByIdAndPrintTheId() {
        assertEquals(ResourceId(2131231048), ResourceId(2131231048))
        assertNotEquals(ResourceId(1), ResourceId(2))
        assertEquals("Resource(resourceId=7)", ResourceId(7).toString())
    }

    @Test
    fun plainUrlPrintsItsShortForm() {
        assertEquals("Plain(url=https://a.b/c.png)", PlainUrl("https://a.b/c.png").toString())
    }
}
