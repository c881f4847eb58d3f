/*
 * ImportOwner.importFile turns a Uri into a local File by its scheme. A content URI is copied into
 * the app cache directory, a file URI returns that file only if it exists, and any other scheme
 * returns null.
 */
package fileimport

import analytics.AnalyticsRouter
import android.net.Uri
import java.io.ByteArrayInputStream
import java.io.File
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImportOwnerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val owner = ImportOwner(Dispatchers.Unconfined, AnalyticsRouter(emptyList()), context)

    @Test
    fun contentUriIsCopiedIntoTheCache() {
        val uri = Uri.parse("content://media/external/audio/1")
        // Robolectric's content resolver serves these bytes for the URI, so the copy can be
        // checked by its text.
        shadowOf(context.contentResolver).registerInputStream(uri, ByteArrayInputStream("voice".toByteArray()))
        val file = owner.importFile(uri, "Voice_", ".ogg")!!
        assertEquals(context.cacheDir, file.parentFile)
        assertEquals("voice", file.readText())
    }

    @Test
    fun fileUriGivesTheFileOnlyWhenItExists() {
        val existing = File.createTempFile("File_", ".pdf", context.cacheDir)
        assertEquals(existing, owner.importFile(Uri.fromFile(existing), "File_", ".pdf"))
        // A file URI that points at an absent file gives null, and nothing is created.
        assertNull(owner.importFile(Uri.fromFile(File(context.cacheDir, "missing.pdf")), "File_", ".pdf"))
    }

    @Test
    fun otherSchemesGiveNull() {
        // An https URI is not downloaded, and the result is null.
        assertNull(owner.importFile(Uri.parse("https://example.com/a.mp3"), "Voice_", ""))
    }
}
