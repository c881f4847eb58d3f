/*
 * Builds an in-memory LuziaDatabase under Robolectric, stores three LannoTorEntity rows through
 * getLannoTorDao and compares the ids from the first emission of observeShownBesties with the
 * expected list.
 */
package app.database4

import androidx.room.Room
import co.landero.fouundation.persistence.LuziaDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The besties cache reads the shown besties of the custombesties table, in their order. */
@RunWith(RobolectricTestRunner::class)
class ShownBestiesQueryTest {
    @Test
    fun shownBestiesFollowTheirOrderAndSkipHiddenOnes() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LuziaDatabase::class.java).allowMainThreadQueries().build()
        fun bestie(id: String, order: Int, show: Boolean) = LannoTorEntity(id, id, "d", null, null, null, null, null, "[]", null, order, show)
        // The rows go in out of order (3, 0, 1) and one is hidden, so early before late can only
        // come from ordering by the order field and dropping show = false.
        db.getLannoTorDao().insertAll(listOf(bestie("late", 3, true), bestie("hidden", 0, false), bestie("early", 1, true)))

        assertEquals(listOf("early", "late"), db.getLannoTorDao().observeShownBesties().first().map { it.lannoTorId })
        db.close()
    }
}
