/*
 * Checks that ReportUserUseCase.reportUser sends a report two ways. The first goes to GroupApi
 * through ChatRepository. The second goes to the connected chat client, whose in-memory service
 * records it as a flag. SecureStorage returns the same key for every slot.
 */
package app.chat.sync

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.chat.client.ChatRepository
import app.sharing.api.GroupApi
import clients.GetConnectedClientUseCase
import co.landero.luzia.core.sharing.data.model.ReportUserRequest
import com.squareup.moshi.Moshi
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.internal.InMemoryChatService
import io.getstream.chat.android.models.User
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response
import storage.SecureKey
import storage.SecureStorage
import storage.StoreBackedCache

@RunWith(RobolectricTestRunner::class)
class ReportUserUseCaseTest {
    @Test
    fun reportGoesToTheApiAndToTheChatService() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val reports = mutableListOf<ReportUserRequest>()
        // The proxy records each ReportUserRequest and answers with an empty success response. Any
        // other GroupApi method throws with its name.
        val groupApi = Proxy.newProxyInstance(GroupApi::class.java.classLoader, arrayOf(GroupApi::class.java)) { _, m, args ->
            if (m.name != "reportUser") throw UnsupportedOperationException(m.name)
            reports += args[0] as ReportUserRequest
            Response.success(Unit)
        } as GroupApi
        val repository = ChatRepository(
            context,
            object : SecureStorage { override fun obtainKey(key: SecureKey) = "key" },
            groupApi,
            StoreBackedCache(PreferenceDataStoreFactory.create { File(context.filesDir, "report.preferences_pb") }),
            Moshi.Builder().build(),
        )
        val service = InMemoryChatService()
        val client = ChatClient.Builder("key").service(service).build()
        // The client is connected as me, the user id the service's flags are later looked up by.
        client.connectUser(User(id = "me"), "token").execute()

        ReportUserUseCase(GetConnectedClientUseCase { client }, repository).reportUser("troll", "messaging:group")

        assertEquals(listOf(ReportUserRequest("troll", "messaging:group")), reports)
        // The chat service holds one flag from me, with the reported user as its target.
        assertEquals(listOf("troll"), service.flagsBy("me").map { it.targetUser?.id })
    }
}
