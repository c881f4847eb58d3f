/*
 * Logs a warning under the MAINTAINER tag when no file is given. Otherwise it schedules a dispatch
 * on itself after a 500 ms delay.
 */
package consent.storage

import chat.ui.ChatMessageLists
import app.webview.DispatchLambda
import logging.DataTag
import logging.InternalLogger
import logging.LogLevel
import persistence.FileMover
import scheduling.TaskScheduler
import java.io.File
import java.util.concurrent.TimeUnit

class SingleFileMoveTask(
    val file: File?,
    val fileMover: FileMover,
    val internalLogger: InternalLogger
) : Runnable {

    override fun run() {
        if (file == null) {
            val level = LogLevel.WARN
            ChatMessageLists.log(
                internalLogger,
                level,
                DataTag.MAINTAINER,
                FileMoverErrors.fileMissingMessage,
                null,
                false,
                56
            )
            // Returning here means a null file never reaches the scheduler.
            return
        }
        val dispatchLambda = DispatchLambda(this, 22)
        TaskScheduler.scheduleDelayed(delayNanos, internalLogger, dispatchLambda)
    }

    companion object {
        /**
         * 500 ms converted to 500,000,000 nanoseconds for scheduleDelayed.
         */
        val delayNanos = TimeUnit.MILLISECONDS.toNanos(500L)
    }
}
