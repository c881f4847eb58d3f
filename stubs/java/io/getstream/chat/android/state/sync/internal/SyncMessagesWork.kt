// Stand-in for Stream Chat's SyncMessagesWork (not served by any registry): brings one channel (input
// "DATA_CID") up to date from the chat service; retried while that fails.
package io.getstream.chat.android.state.sync.internal

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import io.getstream.chat.android.client.ChatClient
import io.getstream.result.Result as ChatResult

class SyncMessagesWork(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val cid = inputData.getString(DATA_CID) ?: return Result.failure()
        if (!ChatClient.isInitialized) return Result.failure()
        return when (ChatClient.instance().channel(cid).query().await()) {
            is ChatResult.Success -> Result.success()
            is ChatResult.Failure -> Result.retry()
        }
    }

    companion object {
        const val DATA_CID = "DATA_CID"
    }
}
