/*
 * Builds InviteViewModel from the real ChatRepository, SessionRepository, ProfileRepository and
 * use cases. They run over an in-memory Room database, a key-value store that keeps nothing and
 * java.lang.reflect.Proxy instances of the APIs; only GroupApi answers, recording each call and
 * returning a join result chosen per test. Two tests send actions to the view model, run the main
 * looper and read the effects it emitted. The third mounts InviteScreen with that same view model
 * already in a ViewModelStore, taps join and records the navigation that follows.
 */
package valbenex

import analytics.AnalyticsRouter
import android.os.Looper
import androidx.datastore.preferences.core.Preferences
import androidx.room.Room
import app.auth.session.SessionRepository
import app.chat.client.ChatRepository
import app.chat.sync.FetchGetStreamChannelsUseCase
import app.database2.ProfileStore
import app.db.migrations.KeyValueStore
import app.profile.api.UserProfileApi
import app.profile2.ProfileRepository
import app.session.api.SessionApi
import app.sharing.api.GroupApi
import clients.GetConnectedClientUseCase
import co.landero.fouundation.persistence.LuziaDatabase
import co.landero.luzia.core.sharing.data.model.CreateChannelResponse
import co.landero.luzia.foundation.networking.model.ErrorDetailDto
import co.landero.luzia.foundation.networking.model.ErrorDto
import com.google.firebase.messaging.UserProfileUseCase
import com.slack.eithernet.ApiResult
import com.squareup.moshi.Moshi
import deviceid.DeviceIdProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import mapping.Clock
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import android.net.Uri
import android.view.ViewGroup
import androidx.navigation.NavOptions
import app.navigation.bottomsheet.DefaultStore
import app.navigation.bottomsheet.NavRoute
import app.navigation.bottomsheet.NavigationActions
import co.landero.luzia.core.navigation.usersession.GetStreamChatDetail
import co.landero.luzia.core.navigation.usersession.Invite
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import co.landero.luzia.core.navigation.usersession.model.GroupJoinSource
import org.junit.After
import org.robolectric.Robolectric
import ui.invite.InviteScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sessionmapping.SessionMapper
import storage.SecureKey
import storage.SecureStorage

/** The invite screen's join button joins the group (not leaves it) and opens its chat; a refused join shows the error. */
@RunWith(RobolectricTestRunner::class)
class InviteViewModelTest {
    /**
     * JUnit creates a new instance per test, so every test gets its own database, store and call
     * list.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Reads always give null and writes are discarded, so nothing stored during a test can be read
     * back.
     */
    private val store = object : KeyValueStore {
        override suspend fun readEntry(key: Preferences.Key<*>): Any? = null
        override fun entryFor(key: Preferences.Key<*>): Flow<Any?> = flowOf(null)
        override suspend fun writeEntry(key: Preferences.Key<*>, value: Any?) {}
        override suspend fun removeEntry(key: Preferences.Key<*>) {}
    }
    /**
     * An analytics router with no destinations.
     */
    private val analytics = AnalyticsRouter(emptyList())
    /**
     * allowMainThreadQueries lets queries run on the test's thread; the database is closed after
     * each test.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, LuziaDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Every GroupApi call of one test, in order.
     */
    private val calls = mutableListOf<String>()

    /**
     * Every call on the proxy, including toString, equals and hashCode, goes to answer with the
     * method name and arguments (null for a method without arguments); the reified T supplies the
     * interface class.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    private fun viewModel(joinResult: ApiResult<CreateChannelResponse, ErrorDto>): InviteViewModel {
        // Records "name firstArgument", for example "joinChannel messaging:g1", and returns
        // joinResult for any method. For a suspend method the returned value is taken as the
        // immediate result, so no suspension happens.
        val api = fake<GroupApi> { name, args -> calls += "$name ${args?.get(0)}"; joinResult }
        // The secure storage returns "key" for every key.
        val repository = ChatRepository(context, object : SecureStorage { override fun obtainKey(key: SecureKey) = "key" }, api, store, Moshi.Builder().build())
        // Any SessionApi call fails with error("unused"), so a path that reaches the session API
        // fails the test visibly.
        val session = SessionRepository(store, SessionMapper(Moshi.Builder().build()), fake<SessionApi> { _, _ -> error("unused") }, analytics, DeviceIdProvider(context, store), CoroutineScope(Dispatchers.Unconfined))
        val profile = UserProfileUseCase(session, ProfileRepository(fake<UserProfileApi> { _, _ -> error("unused") }, session, ProfileStore(db), Clock()), Dispatchers.Unconfined)
        return InviteViewModel(repository, analytics, FetchGetStreamChannelsUseCase(GetConnectedClientUseCase(), profile, Dispatchers.Unconfined)).also {
            // With id "g1" in the state, the join call's argument becomes "messaging:g1", as both
            // join tests expect.
            it.viewStateStore.updateStateWith { copy(id = "g1") }
        }
    }

    @After
    fun close() = db.close()

    @Test
    fun joiningOpensTheGroupChat() {
        val viewModel = viewModel(ApiResult.success(CreateChannelResponse("g1")))
        // The MessageListDefaults action starts the join that the assertions below check.
        viewModel.handleAction(MessageListDefaults)
        // Runs the main-looper work the join posted before anything is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("joinChannel messaging:g1"), calls)
        // The emitted effects must be exactly one NavigateToChannel for "messaging:g1".
        assertEquals(listOf(NavigateToChannel("messaging:g1")), viewModel.observeState().value)
        // Loading is back to false once the join has finished.
        assertEquals(false, viewModel.viewStateStore.stateFlow.value.isLoading)
    }

    @Test
    fun aRefusedJoinShowsTheErrorAndCancelCloses() {
        // A 403 answer whose body carries an ErrorDetailDto.
        val viewModel = viewModel(ApiResult.httpFailure(403, ErrorDto(ErrorDetailDto("forbidden", "no", null))))
        viewModel.handleAction(MessageListDefaults)
        shadowOf(Looper.getMainLooper()).idle()
        // LoadingState, sent after the failure, adds ToggleEvent behind ChatViewModel4;
        // InviteEffectCollectorTest shows ToggleEvent leading to goBack.
        viewModel.handleAction(LoadingState)
        assertEquals(listOf(ChatViewModel4, ToggleEvent), viewModel.observeState().value)
    }

    @Test
    fun theScreenShowsTheGroupAndJoinOpensItsChat() {
        val viewModel = viewModel(ApiResult.success(CreateChannelResponse("g1")))
        val opened = mutableListOf<Any>()
        // goBack and openRoute are recorded; Uri and session navigation are ignored.
        val actions = object : NavigationActions {
            override fun goBack() { opened += "back" }
            override fun openRoute(route: NavRoute, builder: NavOptions?) { opened += route }
            override fun openUri(uri: Uri, builder: NavOptions?) {}
            override fun navigateToSession(destination: UserSessionRoutes, flag: Boolean) {}
        }
        // The screen's hiltViewModel() finds the view model already in the owner's store.
        val owner = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        // Getting InviteViewModel through this factory stores the instance under the default key
        // for that class in the owner's store. A later request for the same class from that store
        // returns this instance, and the factory is not asked again.
        ViewModelProvider(owner.viewModelStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
        })[InviteViewModel::class.java]
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The screen reads the view model owner and the navigation actions from these
            // composition locals.
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner, DefaultStore.DEFAULT_STORE provides actions) {
                // The member count "5" is expected to appear as "5 members" in the texts checked
                // below.
                InviteScreen(Invite("g1", "Chess club", "5", null, GroupJoinSource.Link))
            }
        }
        // Runs the first composition before the tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
        // Pre-order: every Text entry of a node, followed by those of its descendants.
        fun texts(n: SemanticsNode): List<String> =
            (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { texts(it) }
        fun find(n: SemanticsNode, tag: String): SemanticsNode? =
            if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it, tag) }
        val tree = root.semanticsOwner.unmergedRootSemanticsNode
        // containsAll ignores order and any other texts on the screen.
        assertEquals(true, texts(tree).containsAll(listOf("Chess club", "5 members", "Join group", "Cancel")))

        find(tree, "inviteJoin")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Lets the join and the navigation it triggers run before the check.
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one route must have been opened; a goBack would add "back" and fail the
        // comparison.
        assertEquals(listOf(GetStreamChatDetail("messaging:g1")), opened)
    }
}
