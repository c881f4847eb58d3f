/*
 * Loads chat messages from the last six hours through the chat data source of the view model's
 * manager.
 */
package app.home

import java.util.Calendar

class CacheExpiryEffect(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        // Takes the current time in the default calendar, steps back six hours and gives epoch
        // milliseconds.
        val timestamp = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, -6) }.timeInMillis
        viewModel.prrManager.chatDataSource.loadMessagesSince(timestamp)
    }
}
