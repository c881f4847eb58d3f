package app.permission

import java.io.File
import kotlinx.coroutines.flow.update
import model.ImagePromptResponse
import network.ApiError
import network.ApiSuccess

class ImageFileResultJob(private val viewModel: ImagineViewModel, private val file: File) {
    // Puts the prompt produced for the image into the state; on failure flags an error and clears the prompt.
    suspend operator fun invoke() {
        // The second argument is passed as an empty string on every call.
        val result = viewModel.repository.describeImage(file, "")
        val state = viewModel.mutableUiState
        when (result) {
            is ApiError -> state.update { it.copy(error = true, prompt = "") }
            is ApiSuccess -> state.update { it.copy(prompt = (result.data as ImagePromptResponse).prompt) }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
