/*
 * Runs LannoTorDao and PersonalityDao against an in-memory Room database. It checks that inserts
 * replace rows by id and that the "shown" queries leave out rows with show false and sort the rest
 * by their order column. It also checks that lookups by a missing id emit null. The database is
 * closed after every test by the @After method.
 */
package app.database4

import androidx.room.Room
import app.database.query.PersonalityEntity
import co.landero.fouundation.persistence.LuziaDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The custom besties table (LannoTorDao) and the shown-personalities query of PersonalityDao. */
@RunWith(RobolectricTestRunner::class)
class LannoTorDaoTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LuziaDatabase::class.java)
        .allowMainThreadQueries().build()

    /**
     * Builds a bestie whose name defaults to its id, so a test only names one when checking a
     * replacement.
     */
    private fun bestie(id: String, order: Int, show: Boolean = true, name: String = id) =
        LannoTorEntity(id, name, "desc", null, null, null, null, null, null, null, order, show)

    @After
    fun close() = db.close()

    @Test
    fun upsertReplacesByIdShownBestiesKeepTheirOrderAndDeleteAllEmptiesTheTable() = runBlocking {
        val dao = db.getLannoTorDao()
        dao.insertAll(listOf(bestie("b", 2), bestie("a", 1), bestie("hidden", 0, show = false)))
        // Inserting b again with a new name replaces the row instead of adding a second one.
        dao.insertAll(listOf(bestie("b", 2, name = "renamed")))

        // a (order 1) comes before b (order 2) even though b was inserted first. hidden is left
        // out although its order is 0.
        assertEquals(listOf("a", "b"), dao.observeShownBesties().first().map { it.lannoTorId })
        assertEquals("renamed", dao.observeBestieById("b").first()!!.name)
        // A hidden bestie is still stored and can be fetched by id; only the shown query filters
        // on show.
        assertEquals(false, dao.observeBestieById("hidden").first()!!.show)

        // After deleteAll, lookups emit null instead of throwing.
        dao.deleteAll()
        assertNull(dao.observeBestieById("a").first())
        assertNull(dao.observeBestieById("b").first())
    }

    @Test
    fun shownPersonalitiesFollowTheirOrderColumn() = runBlocking {
        val dao = db.getPersonalityDao()
        fun personality(id: String, order: Int, show: Boolean) =
            PersonalityEntity(id, id, "d", "t.png", "tag", "tag d", null, order, show, emptyList(), null, null, null)
        dao.addPersonality(personality("late", 5, true))
        dao.addPersonality(personality("off", 1, false))
        dao.addPersonality(personality("early", 2, true))

        // early (order 2) precedes late (order 5) despite insertion order. off is excluded even
        // though its order, 1, is the lowest.
        assertEquals(listOf("early", "late"), dao.observeShownPersonalities().first().map { it.personalityId })
        assertNull(dao.observePersonality("missing").first())
    }
}
