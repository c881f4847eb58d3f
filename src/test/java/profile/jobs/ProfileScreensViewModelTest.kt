/*
 * Drives BirthdayViewModel, ProfilePronounViewModel and ProfileUsernameViewModel through their
 * action methods and reads the resulting state synchronously from their state flows. All three
 * share one ProfileRepository and UserProfileUseCase. Their profile API and session API are
 * reflection proxies that throw on any call, so the checks cover only local validation and
 * mapping. Dispatchers.Unconfined in the use case and the session scope starts launched work on
 * the calling thread.
 */
package profile.jobs

import analytics.AnalyticsRouter
import androidx.datastore.preferences.core.Preferences
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import app.auth.session.SessionRepository
import app.database2.ProfileStore
import app.db.migrations.KeyValueStore
import app.onboarding2.BirthdayViewModel
import app.onboarding2.DateSelected
import app.profile.api.UserProfileApi
import app.profile.username.OnUserNameChanged
import app.profile.username.ProfileUsernameViewModel
import app.profile2.ProfileRepository
import app.session.api.SessionApi
import com.google.firebase.messaging.UserProfileUseCase
import com.squareup.moshi.Moshi
import deviceid.DeviceIdProvider
import java.lang.reflect.Proxy
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import mapping.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import profile.pronoun.OnPronounSelected
import profile.pronoun.ProfilePronounViewModel
import profile.pronoun.model.SheHerPronoun
import sessionmapping.SessionMapper

/** The profile screens' view models, driven through their actions (no network or session is reached). */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensViewModelTest {
    /**
     * Reads give null and writes are dropped. The same store backs both SessionRepository and
     * DeviceIdProvider.
     */
    private val store = object : KeyValueStore {
        override suspend fun readEntry(key: Preferences.Key<*>): Any? = null
        override fun entryFor(key: Preferences.Key<*>): Flow<Any?> = emptyFlow()
        override suspend fun writeEntry(key: Preferences.Key<*>, value: Any?) {}
        override suspend fun removeEntry(key: Preferences.Key<*>) {}
    }

    /**
     * Builds a java.lang.reflect.Proxy for interface T whose every method throws
     * IllegalStateException. The reified T supplies the class at the call site, and T must be an
     * interface or Proxy rejects it.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("unused") } as T

    private val analytics = AnalyticsRouter(emptyList())
    private val session = SessionRepository(
        store, SessionMapper(Moshi.Builder().build()), unused<SessionApi>(), analytics,
        DeviceIdProvider(RuntimeEnvironment.getApplication(), store), CoroutineScope(Dispatchers.Unconfined),
    )
    private val database = object : RoomDatabase() {
        override fun createInvalidationTracker() = InvalidationTracker(this, "profile")
        override fun clearAllTables() {}
    }
    /**
     * Any call this repository made to UserProfileApi would throw and fail the test.
     */
    private val profiles = ProfileRepository(unused<UserProfileApi>(), session, ProfileStore(database), Clock())
    private val profileUseCase = UserProfileUseCase(session, profiles, Dispatchers.Unconfined)

    @Test
    fun aBirthdayLessThanThirteenYearsAgoIsRefused() {
        val viewModel = BirthdayViewModel(profiles, analytics, profileUseCase, session)
        // A date ten years before today is rejected: the state marks it invalid and disables the
        // button.
        viewModel.handleAction(DateSelected(LocalDate.now().minusYears(10)))
        assertFalse(viewModel.state.stateFlow.value.isValidDate)
        assertFalse(viewModel.state.stateFlow.value.buttonState.isEnabled)

        // A fixed date well over thirteen years back is accepted. formattedBirthday gives it in
        // ISO year-month-day form with zero-padded month and day.
        viewModel.handleAction(DateSelected(LocalDate.of(2001, 3, 9)))
        assertTrue(viewModel.state.stateFlow.value.isValidDate)
        assertEquals("2001-03-09", viewModel.formattedBirthday)
    }

    @Test
    fun aPickedPronounIsShownAndSaved() {
        val viewModel = ProfilePronounViewModel(profiles, profileUseCase)
        // Selecting the pronoun stores the UI choice in the view state and enables the button.
        viewModel.onAction(OnPronounSelected(SheHerPronoun))
        assertEquals(SheHerPronoun, viewModel.viewState.stateFlow.value.selectedPronoun)
        assertTrue(viewModel.viewState.stateFlow.value.buttonState.isEnabled)
        // selectedPronoun holds the matching Pronouns value, SHE_HER for SheHerPronoun.
        assertEquals(user.profile.Pronouns.SHE_HER, viewModel.selectedPronoun)
    }

    @Test
    fun aTypedUsernameLosesAccentsAndSymbols() {
        val viewModel = ProfileUsernameViewModel(analytics, profileUseCase, profiles)
        // The accented letter becomes its plain letter, and the space and exclamation mark are
        // removed, leaving just the letters in this case.
        viewModel.onAction(OnUserNameChanged("José M!"))
        assertEquals("JoseM", viewModel.stateStore.stateFlow.value.username)
    }
}
