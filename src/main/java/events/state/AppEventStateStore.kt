/*
 * Keeps one AppEventsState per AccessTokenAppIdPair in a HashMap, with every method and the key
 * getter synchronized on the store instance. addPendingEvents walks a batch of events grouped by
 * key, asks getOrCreateState for each key's state and appends that key's events to it in list
 * order. A state is built only when AppSettingsLoader returns settings for the application
 * context; without them no state exists for that key and its events are not stored.
 */
package events.state

import android.content.Context
import app.analytics4.AccessTokenAppIdPair
import app.analytics4.AppEvent
import app.analytics4.AppEventsState
import app.analytics4.AppSettingsLoader
import app.analytics4.PendingEvents
import app.core.AppContextHolder
import app.crash.CrashShield
import app.util3.AppSettings
import app.util3.CloseableUtils

internal class AppEventStateStore {
    private val stateMap: HashMap<AccessTokenAppIdPair, AppEventsState> = HashMap()

    @Synchronized
    fun addPendingEvents(pendingEvents: PendingEvents) {
        var entries: Set<Map.Entry<AccessTokenAppIdPair, List<AppEvent>>>? = null
        if (!CrashShield.isObjectCrashing(pendingEvents)) {
            try {
                entries = pendingEvents.pendingEvents.entries
            } catch (t: Throwable) {
                CrashShield.trackThrowable(pendingEvents, t)
            }
        }
        for ((key, events) in entries!!) {
            val state = getOrCreateState(key)
            // A null state means the settings could not be loaded, so this key's events are
            // skipped.
            if (state != null) {
                for (event: AppEvent in events) {
                    state.addEvent(event)
                }
            }
        }
    }

    @Synchronized
    fun getExistingState(accessTokenAppIdPair: AccessTokenAppIdPair): AppEventsState? {
        return stateMap[accessTokenAppIdPair]
    }

    /**
     * Returns the map's own key view rather than a copy, so keys added later also show up in a set
     * already handed out.
     */
    @get:Synchronized
    val stateKeys: Set<AccessTokenAppIdPair>
        get() = stateMap.keys

    @Synchronized
    fun getOrCreateState(accessTokenAppIdPair: AccessTokenAppIdPair): AppEventsState? {
        var state: AppEventsState? = stateMap[accessTokenAppIdPair]
        if (null == state) {
            val context: Context = AppContextHolder.getApplicationContext()
            val appConfig: AppSettings? = AppSettingsLoader.getAppSettings(context)
            if (appConfig != null) {
                state = AppEventsState(appConfig, CloseableUtils.getIdentifier(context))
            }
        }

        return if (null == state) {
            null
        } else {
            // The state is written back whether it was found or just built, so a newly built state
            // is reused by every later call for the same key.
            stateMap[accessTokenAppIdPair] = state
            state
        }
    }
}
