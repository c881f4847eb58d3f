/*
 * Routes file access by consent status: granted, pending, or a shared no-op orchestrator for
 * denied. On construction it schedules a migration from the pending orchestrator to the one for
 * the current status, then registers itself with the consent provider. file() forwards to
 * delegateOrchestrator.
 */
package consent.storage

import app.concurrent.TaskExecutor
import app.messaging.NoOpOrchestrator
import config.ConfigProvider
import consent.ConsentStatus
import logging.InternalLogger
import migration.MigrationRunnable
import persistence.FileOrchestrator
import privacy.ConsentProvider
import scheduling.TaskScheduler
import java.io.File

open class ConsentRoutingOrchestrator(
    consentProvider: ConsentProvider,
    val pendingOrchestrator: FileOrchestrator,
    val grantedOrchestrator: FileOrchestrator,
    val dataMigrator: ConfigProvider,
    val executorService: TaskExecutor,
    val internalLogger: InternalLogger
) : FileOrchestrator {

    @Volatile
    lateinit var delegateOrchestrator: FileOrchestrator

    init {
        val initialStatus = consentProvider.consentStatus()
        val oldOrchestrator = resolveOrchestrator(null)
        val newOrchestrator = resolveOrchestrator(initialStatus)
        // The old side is always pendingOrchestrator, since resolveOrchestrator(null) returns it.
        // When the status is PENDING, both sides are the same object.
        val migrationRunnable = MigrationRunnable(this, null, oldOrchestrator, initialStatus, newOrchestrator, 2)
        TaskScheduler.schedule(executorService, "Data migration", internalLogger, migrationRunnable)
        consentProvider.register(this)
    }

    fun resolveOrchestrator(status: ConsentStatus?): FileOrchestrator {
        return when (status) {
            ConsentStatus.GRANTED -> grantedOrchestrator
            ConsentStatus.DENIED -> noopOrchestrator
            ConsentStatus.PENDING,
            null -> pendingOrchestrator
        }
    }

    final override fun file(): File? {
        return delegateOrchestrator.file()
    }

    final override fun legacyFile(): File? {
        // Always null, whatever the delegate is.
        return null
    }

    companion object {
        val noopOrchestrator = NoOpOrchestrator(0)
    }
}
