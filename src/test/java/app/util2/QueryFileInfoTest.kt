/*
 * Feeds content Uris served by a Robolectric-registered ContentProvider to AppUtils.queryFileInfo
 * and records the (name, size) pairs it reports. The provider answers with DISPLAY_NAME and SIZE
 * columns. Depending on the Uri's last segment it returns a full row, a row of nulls or no row at
 * all.
 */
package app.util2

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class QueryFileInfoTest {

    /** A document provider that knows one PDF and a picture whose size it does not tell. */
    class Documents : ContentProvider() {
        override fun onCreate() = true
        /**
         * Projection, selection and sort are ignored; the rows depend only on the id. An unknown
         * id gives a cursor with the columns but no rows.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE))
            when (uri.lastPathSegment) {
                "1" -> cursor.addRow(arrayOf<Any?>("notes.pdf", 2048L))
                "2" -> cursor.addRow(arrayOf<Any?>(null, null))
            }
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * Each callback adds one pair, so the list shows both what was reported and how many times.
     */
    private val picked = mutableListOf<Pair<String, Long>>()

    private fun query(id: String) {
        // Registers the provider under the authority used in the Uri on the next line. This has to
        // happen before the query so the resolver can find it.
        Robolectric.setupContentProvider(Documents::class.java, "docs.test")
        AppUtils.queryFileInfo(RuntimeEnvironment.getApplication(), Uri.parse("content://docs.test/doc/$id")) { name, size -> picked += name to size }
    }

    @Test
    fun aPickedDocumentReportsItsNameAndSize() {
        query("1")
        // The full row's values come through unchanged: name notes.pdf, size 2048.
        assertEquals(listOf("notes.pdf" to 2048L), picked)
    }

    @Test
    fun aDocumentWithoutNameOrSizeFallsBackToItsPathAndZero() {
        query("2")
        // A null name and a null size come back as the Uri's last path segment "2" and 0.
        assertEquals(listOf("2" to 0L), picked)
    }

    @Test
    fun anUnknownDocumentReportsNothing() {
        query("3")
        // With no row, the callback is never called, rather than being called with fallback
        // values.
        assertEquals(emptyList<Pair<String, Long>>(), picked)
    }
}
