/*
 * Checks PersonalityDTO.toPersonalityEntity: the id, the thumbnail URI and the given order carry
 * over, the entity is shown, and missing response styles stay null. A DTO without an id maps to
 * null instead of an entity.
 */
package app.mappers

import co.landero.luzia.features.personality.data.models.PersonalityDTO
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PersonalityMappersTest {
    private val moshi = Moshi.Builder().build()

    @Test
    fun storedPersonalityKeepsOrderAndIsShown_aDtoWithoutIdIsNotStored() {
        val entity = PersonalityDTO(personalityId = "p1", name = "Nova", thumbnailURI = "https://x/p1.png")
            .toPersonalityEntity(order = 3, moshi = moshi)!!
        assertEquals("p1", entity.personalityId)
        assertEquals("https://x/p1.png", entity.thumbnail)
        assertEquals(3, entity.order)
        assertTrue(entity.show)
        assertNull(entity.responseStyles)
        // A default DTO has no id, so nothing is produced to store.
        assertNull(PersonalityDTO().toPersonalityEntity(order = 0, moshi = moshi))
    }
}
