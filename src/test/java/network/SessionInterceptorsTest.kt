/*
 * Checks three OkHttp interceptors by putting each one ahead of a second, recording interceptor
 * that keeps the request it received and answers 200 itself, so no network is used. Session state
 * lives in one in-memory key-value store, shared by SessionRepository and DeviceIdProvider. signIn
 * writes an encoded session straight into that store, so it must run before any call expected to
 * carry credentials. Every request is tagged with a Retrofit Invocation naming a method of
 * Endpoints, which is how an interceptor can read that method's annotations. When the interceptor
 * under test answers on its own, seen stays null.
 */
package network

import account.UserType
import analytics.AnalyticsRouter
import androidx.datastore.preferences.core.Preferences
import app.auth.session.SessionRepository
import app.chat.FullUserOnly
import app.db.migrations.KeyValueStore
import app.network3.CacheControlInterceptor
import app.session.api.SessionApi
import co.landero.luzia.foundation.networking.session.UserSession
import com.squareup.moshi.Moshi
import deviceid.DeviceIdProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Invocation
import sessionmapping.SessionMapper

/** The OkHttp interceptors of the app's API client: session headers, the full-user gate and the cache header. */
@RunWith(RobolectricTestRunner::class)
class SessionInterceptorsTest {
    /**
     * Each write replaces the whole map, so the StateFlow emits a new value and every entryFor
     * flow re-maps to the key's current entry. A null value is stored under its key rather than
     * removing it, and readEntry returns null in both cases.
     */
    private class MemoryStore : KeyValueStore {
        val entries = MutableStateFlow<Map<Preferences.Key<*>, Any?>>(emptyMap())
        override suspend fun readEntry(key: Preferences.Key<*>): Any? = entries.value[key]
        override fun entryFor(key: Preferences.Key<*>): Flow<Any?> = entries.map { it[key] }
        override suspend fun writeEntry(key: Preferences.Key<*>, value: Any?) { entries.value = entries.value + (key to value) }
        override suspend fun removeEntry(key: Preferences.Key<*>) { entries.value = entries.value - key }
    }

    /**
     * Endpoints is never implemented. Only its java.lang.reflect.Method objects are used, as
     * Invocation tags: restricted carries FullUserOnly and open carries nothing.
     */
    private interface Endpoints {
        @FullUserOnly fun restricted()
        fun open()
    }

    private val store = MemoryStore()
    private val mapper = SessionMapper(Moshi.Builder().build())
    /**
     * Any SessionApi call throws "unused", so a path that reaches the server fails the test. The
     * Unconfined scope runs launched work on the calling thread.
     */
    private val sessions = SessionRepository(
        store, mapper,
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SessionApi::class.java)) { _, _, _ -> error("unused") } as SessionApi,
        AnalyticsRouter(emptyList()), DeviceIdProvider(RuntimeEnvironment.getApplication(), store), CoroutineScope(Dispatchers.Unconfined),
    )
    /**
     * Holds the last request that got past the interceptor under test; it stays null if that
     * interceptor answered itself.
     */
    private var seen: Request? = null

    /**
     * Application interceptors run in the order they are added, so the tested one sees the request
     * first and may change or short-circuit it. The canned reply says no-store so that a rewrite
     * of Cache-Control can be seen.
     */
    private fun client(interceptor: Interceptor) = OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor { chain ->
        seen = chain.request()
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .header("Cache-Control", "no-store").body("{}".toResponseBody()).build()
    }.build()

    /**
     * The assertions below show that the first field reaches Authorization and the third reaches
     * X-DEVICE-KEY.
     */
    private fun signIn(type: UserType) = runBlocking {
        store.writeEntry(SessionRepository.sessionKey, mapper.encode(UserSession("token", "refresh", "device", "s", "u", type)))
    }

    /**
     * getMethod throws NoSuchMethodException for a name that Endpoints does not declare.
     */
    private fun call(interceptor: Interceptor, method: String = "open") = client(interceptor).newCall(
        Request.Builder().url("http://localhost/api")
            .tag(Invocation::class.java, Invocation.of(Endpoints::class.java.getMethod(method), emptyList<Any>())).build()
    ).execute()

    @Test
    fun sessionHeadersAreAddedOnlyWithASession() {
        val interceptor = AuthHeaderInterceptor(sessions, DeviceIdProvider(RuntimeEnvironment.getApplication(), store))
        call(interceptor).close()
        // Without a stored session the request passes through with no Authorization header.
        assertNull(seen!!.header("Authorization"))

        // A guest session is enough for the header: "token" becomes "Bearer token".
        signIn(UserType.GUEST)
        call(interceptor).close()
        assertEquals("Bearer token", seen!!.header("Authorization"))
        assertEquals("device", seen!!.header("X-DEVICE-KEY"))
        // Only non-emptiness is checked, since the value comes from DeviceIdProvider.
        assertTrue(seen!!.header("X-AD-ID")!!.isNotEmpty())
    }

    @Test
    fun fullUserOnlyEndpointsAnswer403ToGuestsWithoutCallingTheServer() {
        val interceptor = FullUserInterceptor(sessions, Moshi.Builder().build(), AnalyticsRouter(emptyList()))
        signIn(UserType.GUEST)
        val blocked = call(interceptor, "restricted")
        assertEquals(403, blocked.code)
        assertTrue(blocked.body!!.string().contains("Only full users"))
        // The 403 is built locally: seen is still null, so the recording interceptor never ran.
        assertNull(seen)

        // The gate applies only to annotated methods, and a full user passes it.
        assertEquals(200, call(interceptor, "open").code)
        signIn(UserType.FULL_USER)
        assertEquals(200, call(interceptor, "restricted").code)
    }

    @Test
    fun responsesAreMadeCacheableForAnHour() {
        // The server's no-store is replaced with a one-hour public max-age: 3600 seconds.
        assertEquals("max-age=3600,public", call(CacheControlInterceptor()).header("Cache-Control"))
    }
}
