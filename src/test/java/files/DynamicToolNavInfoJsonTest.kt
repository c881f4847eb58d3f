/*
 * DynamicToolNavInfo is round-tripped through a Moshi adapter to show that the picked file kind
 * survives as JSON, and that a payload lacking fileInfo fails to parse.
 */
package files

import app.element.ElementType
import co.landero.luzia.core.tools.domain.model.DynamicToolConfig
import co.landero.luzia.features.tools.presentation.tools.dynamic.navigation.DynamicToolNavInfo
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class DynamicToolNavInfoJsonTest {

    private val adapter = Moshi.Builder().build().adapter(DynamicToolNavInfo::class.java)

    @Test
    fun theNavigationPayloadKeepsThePickedFileKindThroughJson() {
        val info = DynamicToolNavInfo(
            toolId = "summary",
            origin = "tools",
            fileUri = null,
            fileInfo = FileInfo.PDF,
            config = listOf(DynamicToolConfig("tone", ElementType.SELECTOR, selectedOption = "formal")),
        )

        val decoded = adapter.fromJson(adapter.toJson(info))!!

        assertEquals(info, decoded)
        // The decoded FileInfo.PDF still maps to the ".pdf" extension.
        assertEquals(".pdf", decoded.fileInfo.fileName())
    }

    /**
     * fileInfo is required, so JSON without it makes Moshi throw JsonDataException instead of
     * building an object with no file kind.
     */
    @Test(expected = JsonDataException::class)
    fun aPayloadWithoutFileInfoIsRejected() {
        adapter.fromJson("""{"toolId":"summary","origin":"tools","fileUri":null,"config":[]}""")
    }
}
