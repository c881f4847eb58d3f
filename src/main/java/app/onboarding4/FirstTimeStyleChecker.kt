package app.onboarding4

import app.db.migrations.KeyValueStore as LuziaDataStore
import com.squareup.moshi.Types as ChannelConfig
class FirstTimeStyleChecker(private val luziaDataStore: LuziaDataStore) {
    /**
     * A missing entry counts as a first time, so this is true until the key is written.
     */
    suspend fun isFirstTimeStyle() =
        luziaDataStore.readEntry<Boolean>(firstTimeStyleKey) ?: true

    companion object{
        val firstTimeStyleKey = ChannelConfig.booleanKey("firstTimeResponseStyle")
    }
}
