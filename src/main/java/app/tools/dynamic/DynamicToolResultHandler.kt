/*
 * Builds a multipart request from the nav info, posts it and turns the response into a result.
 * handle first clears pendingResult, then imports the picked file, serializes the entries and
 * calls the API. Only a successful call sets pendingResult again.
 */
package app.tools.dynamic

import android.net.Uri
import app.analytics4.toResult
import app.tools.mapping.mapToToolModel
import co.landero.luzia.core.tools.data.models.DynamicToolConfigDto
import co.landero.luzia.core.tools.data.models.DynamicToolConfigItemDto
import co.landero.luzia.core.tools.data.models.DynamicToolDto
import co.landero.luzia.features.tools.presentation.tools.dynamic.navigation.DynamicToolNavInfo
import com.squareup.moshi.Moshi
import fileimport.ImportOwner
import network.errors.Success
import network.errors.AvatarResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import tools.network.ToolsApi

/**
 * Runs a dynamic tool: its entries go to dynamic-tools/{toolId}/process as the multipart "payload"
 * part, with the picked file (if any) as the "file" part. The last success is kept as
 * [pendingResult] (a [DynamicToolResultModel]) for the result screen; null while a call runs or
 * after one fails.
 */
class DynamicToolResultHandler(
    private val toolsApi: ToolsApi,
    private val moshi: Moshi,
    private val fileImporter: ImportOwner,
) {
    var pendingResult: Success? = null

    suspend fun handle(navInfo: DynamicToolNavInfo): AvatarResult {
        pendingResult = null
        // Each config entry becomes an item DTO of component id, type value, selected option and
        // content, in the same order.
        val items = navInfo.config.map {
            DynamicToolConfigItemDto(it.componentId, it.type.value, it.selectedOption, it.content)
        }
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            // The file part is added only when a file uri is set and the importer returns a file;
            // otherwise only the payload is sent.
            val file = navInfo.fileUri?.let {
                fileImporter.importFile(Uri.parse(it), "File_", navInfo.fileInfo.fileName())
            }
            if (file != null) {
                addFormDataPart("file", file.name, file.asRequestBody(navInfo.fileInfo.mimeType.toMediaType()))
            }
            val payload = moshi.adapter(DynamicToolConfigDto::class.java).toJson(DynamicToolConfigDto(items))
            addFormDataPart("payload", payload)
        }.build()
        // A non-success result is returned as it is, leaving pendingResult null.
        val result = toolsApi.processDynamicTool(navInfo.toolId, body).toResult()
        if (result !is Success) return result
        // The success value is cast to DynamicToolDto and mapped; the returned success and
        // pendingResult are the same object.
        val dto = result.value as DynamicToolDto
        // An absent request id becomes an empty string.
        return Success(DynamicToolResultModel(mapToToolModel(dto), dto.metadata?.requestId.orEmpty()))
            .also { pendingResult = it }
    }
}
