package app.util2

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory

object AppUtils {
    /**
     * Asks Google Play for the in-app review flow and, when Play grants it, shows it over
     * [activity]. Play decides whether the card is really shown; nothing is reported back.
     */
    fun requestInAppReview(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                manager.launchReviewFlow(activity, request.result)
            }
        }
    }
}
