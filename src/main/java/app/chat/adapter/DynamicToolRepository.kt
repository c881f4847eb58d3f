/*
 * Wraps a tools API for three calls: fetching one tool, sending a session's tool configuration
 * with optional audio as a multipart form, and transcribing audio. Each call runs its result
 * through mapFailure, which turns a failure into a Failure built from mapError's element. mapError
 * is the one place where network, HTTP and other failures become error elements. The repository
 * also holds a tool list cache that fetches through ToolsListMapper and persists through ToolDao,
 * and a banner flag read from the key-value store.
 */
package app.chat.adapter

import android.util.Log
import com.slack.eithernet.ApiResult
import com.slack.eithernet.ApiResult.Failure.HttpFailure
import com.slack.eithernet.ApiResult.Failure.NetworkFailure
import config.CacheConfig
import app.cache2.DataCache
import app.db.migrations.KeyValueStore as LuziaDataStore
import app.element.CommonError
import app.element.DynamicToolError
import files.FileInfo as FilePart
import app.featureflags.FeatureFlagResolver
import app.personality.ToolDao
import co.landero.luzia.core.tools.data.models.DynamicToolConfigDto
import co.landero.luzia.core.tools.data.models.DynamicToolConfigItemDto
import co.landero.luzia.core.tools.domain.model.DynamicToolConfig
import co.landero.luzia.foundation.networking.model.ErrorDto
import network.errors.NetworkError
import network.errors.UnspecifiedError
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.MediaType.Companion.toMediaType
import java.io.File
import com.squareup.moshi.Moshi
import kotlin.time.Duration.Companion.minutes
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.personality.ToolEntity
import network.errors.Failure
import outcomeutils.OutcomeFunctions.mapFailure
import storage.Storage
import tools.network.ToolsApi

class DynamicToolRepository(
  private val toolsApi: ToolsApi,
  val toolDao: ToolDao,
  val dataStore: LuziaDataStore,
  private val moshi: Moshi,
  private val featureFlagManager: FeatureFlagResolver,
) {
  /**
   * The result is returned as the API gives it, except that a failure is replaced by a Failure
   * carrying mapError's element and two nulls.
   */
  suspend fun fetchTool(toolId: String) =
    mapFailure(toolsApi.getDynamicTool(toolId)) { Failure(it.mapError(), null, null) }

  suspend fun uploadToolConfig(
    sessionId: String,
    audio: File?,
    audioMeta: FilePart,
    tools: List<DynamicToolConfig>
  ) = MultipartBody.Builder()
    .setType(MultipartBody.FORM).apply {
      // The file part is added only when audio is non-null, but audioMeta is still required
      // because it supplies the filename and the media type for that part.
      if (audio != null) addFormDataPart(
        name = "file",
        filename = audioMeta.name,
        body = audio.asRequestBody(audioMeta.mimeType.toMediaType())
      )
      // The payload part is always sent, as Moshi JSON of one DTO that holds one item per tool,
      // with each tool's type written as its value string.
      addFormDataPart(
        name = "payload",
        value = moshi.adapter(DynamicToolConfigDto::class.java).toJson(
          DynamicToolConfigDto(
            tools.map {
              DynamicToolConfigItemDto(
                componentId = it.componentId,
                type = it.type.value,
                option = it.selectedOption,
                content = it.content
              )
            }
          )
        )
      )
    }.build().let { mapFailure(toolsApi.processDynamicTool(sessionId, it)) { Failure(it.mapError(), null, null) } }

  /**
   * The request body is always labeled audio/mp4, whatever the file's name.
   */
  suspend fun uploadAudio(file: File, sessionId: String) =
    file.asRequestBody("audio/mp4".toMediaType()).let {
      mapFailure(toolsApi.transcribeAudio(it, sessionId)) { Failure(it.mapError(), null, null) }
    }

  /**
   * Entries expire after CACHE_TTL, which is 5 minutes, and stale data is not served. Saving
   * replaces the tools stored in ToolDao, and reads come from the same DAO.
   */
  internal val toolConfigCache = DataCache(
    config = CacheConfig(
      expiry = CACHE_TTL,
      allowStale = false,
    ),
    fetcher = { ToolsListMapper(toolsApi, featureFlagManager)() },
    storage = object : Storage<List<ToolEntity>> {
      override suspend fun save(value: List<ToolEntity>) = toolDao.replaceTools(value)

      override fun read() = toolDao.getTools()
    },
  )

  // True as long as the stored flag is not set to true.
  suspend fun shouldShowDorreRelBanner() = dataStore.readEntry(dorreRelBannerShownKey) != true

  companion object {
    private val CACHE_TTL = 5.minutes
    internal val dorreRelBannerShownKey = booleanPreferencesKey("dorreRelBannerShownInTools")

    @JvmStatic
    fun ApiResult<*, *>.mapError(): app.element.NamedElement {
      if (this is NetworkFailure) {
        return CommonError(
          NetworkError.notConnected
        )
      } else if (this is HttpFailure<*>) try {
        // If the HTTP error is some other type, this cast throws ClassCastException, which the
        // catch logs before returning an unspecified error.
        val errorDto = error as ErrorDto
        return DynamicToolError(
          error = errorDto.error.code
        )
      } catch (e: ClassCastException) {
        Log.d(
          "AssistantApp",
          "Parsing error class exception: ",
          e
        )
        return CommonError(UnspecifiedError.unspecified)
      } else return CommonError(UnspecifiedError.unspecified)
    }
  }
}
