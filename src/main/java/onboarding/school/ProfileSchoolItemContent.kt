/*
 * Renders a lazy list item as ReferralUiHelpers.EmptyPlaceholder, passing null.
 */
package onboarding.school

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.referral.ui.ReferralUiHelpers

object ProfileSchoolItemContent {
    @Composable
    fun LazyItemScope.Content() {
        ReferralUiHelpers.EmptyPlaceholder(null)
    }
}
