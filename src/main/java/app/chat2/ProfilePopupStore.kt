package app.chat2

import app.db.migrations.LuziaDataStore
import java.time.Duration
import preferences.PreferenceKey
import profilepopup.PopupStore
import storage.StoreBackedCache

class ProfilePopupStore(private val luziaDataStore: LuziaDataStore) : PopupStore {

    // The popup may show again once a full day has passed since it was last shown
    override suspend fun shouldShowProfilePopup(): Boolean {
        // A missing entry reads as 0, so a popup never shown counts as long past due.
        val lastShownTimeStamp: Long = (luziaDataStore as StoreBackedCache).readEntry(LAST_ENTRY_TIME_KEY) ?: 0L
        val duration: Duration = Duration.ofMillis(System.currentTimeMillis()).minus(Duration.ofMillis(lastShownTimeStamp))
        // toHours truncates, so 23 hours 59 minutes still returns false.
        return duration.toHours() >= 24
    }

    companion object {
        private val LAST_ENTRY_TIME_KEY: PreferenceKey<Long> = PreferenceKey("profilePopupEntryLastTime")
    }
}
