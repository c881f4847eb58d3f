/*
 * Checks that both source and target files are known, then schedules a delayed dispatch on itself.
 * A missing source or target logs a warning under the MAINTAINER tag, and nothing is scheduled.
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

class FileMigrationTask(
    val sourceFile: File?,
    val targetFile: File?,
    val fileMover: FileMover,
    val internalLogger: InternalLogger
) : Runnable {

    override fun run() {
        val dataTag = DataTag.MAINTAINER
        // The source is checked first, so when both files are null only the source-missing warning
        // is logged.
        if (sourceFile == null) {
            ChatMessageLists.log(
                internalLogger,
                LogLevel.WARN,
                dataTag,
                FileMoverErrors.sourceMissingMessage,
                null,
                false,
                56
            )
        } else if (targetFile == null) {
            ChatMessageLists.log(
                internalLogger,
                LogLevel.WARN,
                dataTag,
                FileMoverErrors.targetMissingMessage,
                null,
                false,
                56
            )
        } else {
            val delayedMigrationTask = DispatchLambda(this, 21)
            TaskScheduler.scheduleDelayed(delayNanos, internalLogger, delayedMigrationTask)
        }
    }

    companion object {
        /**
         * 500 milliseconds, that is 500,000,000 nanoseconds, passed as the delay before the
         * dispatch runs.
         */
        val delayNanos = TimeUnit.MILLISECONDS.toNanos(500L)
    }
}
