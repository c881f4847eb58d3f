/*
 * Handles one-off landing events: RequestReview asks for an in-app review, but only when an
 * activity is present.
 */
package app.landing

import android.app.Activity
import app.util2.AppUtils

class LandingActivityCoroutine(
    private val activity: Activity?,
) : suspend (DefaultStorage) -> Unit {
    override suspend fun invoke(event: DefaultStorage) {
        when (event) {
            DefaultStorage.RequestReview -> activity?.let { AppUtils.requestInAppReview(it) }
        }
    }
}
