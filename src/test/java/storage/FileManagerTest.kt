/*
 * Writes the same directory and file name twice and checks two things: the second write's bytes
 * replace the first's entirely, and resolveFile with "directory/name" returns the same File the
 * write returned.
 */
package storage

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FileManagerTest {

    @Test
    fun aWriteReplacesTheFileFoundAgainByItsPath() = runBlocking {
        // The context is assigned as a property after construction and must be set before any
        // write.
        val fileManager = FileManager().apply { context = RuntimeEnvironment.getApplication() }
        fileManager.writeFile("tts", "tts.mp3", byteArrayOf(1, 2, 3))
        val written = fileManager.writeFile("tts", "tts.mp3", byteArrayOf(4, 5))

        assertEquals(fileManager.resolveFile("tts/tts.mp3"), written)
        assertArrayEquals(byteArrayOf(4, 5), written.readBytes())
    }
}
