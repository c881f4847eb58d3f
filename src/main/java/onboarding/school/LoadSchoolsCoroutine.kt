/*
 * Runs one school search for a settled query and writes the outcome into ProfileSchoolViewModel's
 * state; its debounced query pipeline launches it. The search goes through the view model's
 * repository, and an analytics event is logged on failure and on success. The school list is
 * stored only on success, and both paths end by clearing isLoading.
 */
package onboarding.school

import analytics.AnalyticsParam
import app.profile.wizard.ProfileSchoolState
import app.profile.wizard.SchoolError
import network.errors.Failure
import network.errors.Success
import tracking.logEvent
import java.util.Locale
import user.profile.School

class LoadSchoolsCoroutine(
    private val viewModel: ProfileSchoolViewModel,
    private val query: String
) {
    suspend operator fun invoke() {
        // This is the default locale's country in lowercase, so country US gives "us"; the same
        // value is also logged with the results.
        val countryCode = Locale.getDefault().country.lowercase()
        val result = viewModel.profileRepository.searchSchools(countryCode, query)
        when (result) {
            is Failure -> {
                viewModel.analytics.logEvent(SchoolError.schoolError)
            }
            is Success -> {
                @Suppress("UNCHECKED_CAST") val schools = result.data as List<School>
                // The event records whether anything came back, plus the count: 3 schools log true
                // and 3, and an empty list logs false and 0.
                viewModel.analytics.logEvent(
                    ProfileSchoolState.INSTANCE, mapOf(
                        AnalyticsParam.Results to schools.isNotEmpty(),
                        AnalyticsParam.Count to schools.size,
                        AnalyticsParam.CountryCode to countryCode,
                    )
                )
                viewModel.updateState { copy(schools = schools) }
            }
        }
        viewModel.updateState { copy(isLoading = false) }
    }
}
