/*
 * A Retrofit converter factory that handles only UserScoreDto responses and parses them with the
 * rewards source's Moshi instance.
 */
package gamification

import co.landero.luzia.core.gamification.data.model.UserScoreDto
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import sharing.SharingRepository

/**
 * Reads the reward data of API responses (the user's score) and records it through the rewards
 * source before handing it to the caller; every other response type is left to the next converter
 * factory (null).
 */
class GamificationConverterFactory(private val source: SharingRepository) : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? {
        // The match is exact: a subtype of UserScoreDto, or a generic wrapper around it, falls
        // through to the next factory.
        if (type != UserScoreDto::class.java) return null
        val adapter = source.moshi.adapter(UserScoreDto::class.java)
        return Converter<ResponseBody, UserScoreDto> { body ->
            val score = body.use { adapter.fromJson(it.source()) } ?: throw IllegalStateException("Empty user score")
            // The score is recorded before it is returned, so the stored score is already updated
            // when the caller gets it.
            source.record(score)
            score
        }
    }
}
