package app.chat.adapter

import android.util.Log
import apiresult.ErrorResponse
import apiresult.HttpResult
import apiresult.NetworkFailure
import app.cache.CacheConfig
import app.cache2.DataCache
import app.db.migrations.LuziaDataStore
import app.element.CommonError
import app.element.DynamicToolError
import app.domain.model.error.FilePart
import app.featureflags.FeatureFlagResolver
import app.personality.ToolDao
import co.landero.luzia.core.tools.data.models.DynamicToolConfigDto
import co.landero.luzia.core.tools.data.models.DynamicToolConfigItemDto
import co.landero.luzia.core.tools.domain.model.DynamicToolConfig
import co.landero.luzia.foundation.networking.model.ErrorDto
import network.errors.NetworkError
import network.errors.UnspecifiedError
import http.MultipartRequestBody
import http.asRequestBody
import http.toMediaType
import java.io.File
import json.DispatcherProvider
import kotlin.time.Duration.Companion.minutes
import mapping.mapFailure
import mapping.mapSuccess
import app.navigation2.NavigationLambda
import settings.ChannelConfig
import tools.network.ToolsApi

class DynamicToolRepository(
  private val toolsApi: ToolsApi,
  private val toolDao: ToolDao,
  private val luziaDataStore: LuziaDataStore,
  private val moshi: DispatcherProvider,
  private val featureFlagManager: FeatureFlagResolver,
) {
  suspend fun fetchTool(toolId: String) =
    toolsApi.getDynamicTool(toolId).mapFailure(ChatRepository(this, 1)).mapSuccess(NavigationLambda(21))

  suspend fun uploadToolConfig(
    sessionId: String,
    audio: File?,
    audioMeta: FilePart,
    tools: List<DynamicToolConfig>
  ) = MultipartRequestBody.Builder()
    .setType(MultipartRequestBody.FORM_DATA).apply {
      // The file part is sent only when audio is present, so a payload-only request is still
      // valid; audioMeta supplies the part's filename and media type.
      if (audio != null) addFormDataPart(
        name = "file",
        filename = audioMeta.name,
        body = audio.asRequestBody(audioMeta.mimeType.toMediaType())
      )
      // The payload part is always added, even when tools is empty, so the request always carries
      // a JSON config.
      addFormDataPart(
        name = "payload",
        value = moshi.adapter(DynamicToolConfigDto::class.java).toJson(
          DynamicToolConfigDto(
            tools.map {
              DynamicToolConfigItemDto(
                componentId = it.componentId,
                type = it.type.value,
                selectedOption = it.selectedOption,
                content = it.content
              )
            }
          )
        )
      )
    }.build().let { toolsApi.processDynamicTool(sessionId, it) }
    .mapFailure(ChatRepository(this, 2))
    .mapSuccess(NavigationLambda(22))

  suspend fun uploadAudio(file: File, sessionId: String) =
    file.asRequestBody("audio/mp4".toMediaType()).let {
      toolsApi.uploadAudio(it, sessionId)
    }
    .mapFailure(ChatRepository(this, 0))
    .mapSuccess(NavigationLambda(20))

  /**
   * Fetched tool lists are cached for five minutes, and allowStale = false means an expired entry
   * is never served.
   */
  private val toolConfigCache = DataCache(
    config = CacheConfig(
      ttl = CACHE_TTL,
      allowStale = false,
    ),
    fetcher = ToolsListMapper(this, null),
    storage = TaggedAdapter(this, 0)
  )

  // True as long as the stored flag is not set to true.
  suspend fun isBestieBannerHidden() = luziaDataStore.readEntry(dorreRelBannerShownKey) != true

  companion object {
    private val CACHE_TTL = 5.minutes
    private val dorreRelBannerShownKey = ChannelConfig.booleanKey("dorreRelBannerShownInTools")

    @JvmStatic
    fun HttpResult.mapError(): app.element.NamedElement {
      // Any network failure is reported as not connected, whatever its actual cause.
      if (this is NetworkFailure<*>) {
        return CommonError(
          NetworkError.notConnected
        )
      } else if (this is ErrorResponse<*>) try {
        // Only an ErrorDto body yields a DynamicToolError carrying its code; any other body type
        // fails this cast and falls back to UnspecifiedError.
        val errorDto = errorBody as ErrorDto
        return DynamicToolError(
          id = errorDto.error.code
        )
      } catch (e: ClassCastException) {
        Log.d(
          "AssistantApp",
          "Parsing error class exception: ",
          e
        )
        return CommonError(UnspecifiedError)
      } else return CommonError(UnspecifiedError)
    }
  }
}
