package app.audio

import co.landero.luzia.foundation.messages.data.model.ContentTextDto
import co.landero.luzia.foundation.networking.model.ErrorDto
import com.slack.eithernet.ApiResult
import java.util.Locale
import okhttp3.RequestBody
import tools.network.ToolsApi

/** Transcribes a recorded audio for the chat with [personalityId], in the device's language. */
suspend fun ToolsApi.uploadAudio(audioFile: RequestBody, personalityId: String): ApiResult<ContentTextDto, ErrorDto> =
    transcribeAudio(audioFile, Locale.getDefault().toLanguageTag(), null, personalityId, null)
