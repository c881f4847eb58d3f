/*
 * Saves a picked photo as a chat image. It turns loading on, requests a web search ad, logs a
 * vision event and copies the photo to a temporary .jpg file. It then uploads the file, sends any
 * upload error as an app event and turns loading off.
 */
package app.chat4

import android.net.Uri
import analytics.AnalyticsParam
import kotlinx.coroutines.flow.update

class SavePhotoAction(
    private val viewModel: ChatDetailViewModel,
    private val photoUri: Uri,
    private val photoName: String
) {

    suspend fun save() {

        viewModel.loadingState.update { true }

        val currentMessageCount =
            viewModel.messagesHandler.countUserMessages() + 1

        viewModel.adHandler.loadWebSearchAd(
            id = viewModel.personalityIdState.value,
            currentMessageCount = currentMessageCount
        )

        viewModel.trackEvent(
            mapOf(
                AnalyticsParam.Type to "vision",
                AnalyticsParam.Personality to viewModel.personalityIdState.value
            )
        )

        val file = viewModel.fileImporter.copyToTempFile(
            photoUri,
            "File_",
            ".jpg"
        )

        // When no file comes back, nothing is uploaded, but loading is still cleared below.
        file?.let {
            val result = viewModel.messagesHandler.uploadImage(
                it,
                photoName,
                viewModel.personalityIdState.value
            )

            result.toUcError()?.let { error ->
                viewModel.appEventContainer.send(error)
            }
        }

        viewModel.loadingState.update { false }
    }
}
