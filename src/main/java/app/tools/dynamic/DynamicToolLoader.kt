/*
 * Imports the file named in the navigation info, uploads it with the tool id and option config,
 * and turns the repository reply into a DynamicToolResultModel. Each call clears result first and
 * sets it only on success, so after a failed call it holds null rather than an earlier success.
 */
package app.tools.dynamic

import android.net.Uri
import app.chat.adapter.DynamicToolRepository
import app.tools.mapping.mapToToolModel
import co.landero.luzia.features.tools.presentation.tools.dynamic.navigation.DynamicToolNavInfo
import fileimport.ImportOwner
import network.errors.Success
import network.errors.AvatarResult
import network.errors.Failure

class DynamicToolLoader(
    private val toolsRepository: DynamicToolRepository,
    private val fileImporter: ImportOwner
) {
    var result: Success? = null

    suspend operator fun invoke(
        navInfo: DynamicToolNavInfo
    ):AvatarResult {
        result = null
        val optionsMap = navInfo.config
        val value = navInfo.fileUri
        // A null fileUri is parsed from an empty string instead of stopping here.
        val fileUri = Uri.parse(value?:"")
        val toolId = navInfo.toolId
        val fileExtension = navInfo.fileInfo.fileName()
        // The file is imported before the upload, since the repository call needs it.
        val file = fileImporter.importFile(fileUri, "File_", fileExtension)

        val info = navInfo.fileInfo

        return when (val dynamicToolResult = toolsRepository.uploadToolConfig(
            toolId,
            file,
            info,
            optionsMap
        )) {
            is Success -> {
                // A null resultId becomes an empty string.
                val respo = DynamicToolResultModel(
                    mapToToolModel(dynamicToolResult.value),
                    dynamicToolResult.value.resultId.orEmpty()
                )

                val success = Success(respo)
                result = success
                success
            }
            is Failure -> {
                // The failure is rebuilt with the repository's error unchanged.
                Failure(dynamicToolResult.error)
            }
        }
    }
}
