/*
 * Holds a current value and a collection behind one lock, and acts either as a cached token source
 * or as a consent-status provider, depending on which constructor built it. With the one-argument
 * constructor, values wraps another token source; with the no-argument one, values is a linked
 * list of orchestrators and the status starts as PENDING. Granting consent moves the status to
 * GRANTED and schedules one data migration task per registered listener.
 */
package app.identity

import app.chat.util2.MigrationRunnable
import consent.ConsentStatus
import consent.provider.ConsentProvider
import consent.storage.ConsentRoutingOrchestrator
import scheduling.TaskScheduler
import java.util.LinkedList

internal class ConsentManager private constructor(
    private val values: Any,
    @Volatile private var cachedValue: Any?,
) : Identifiable, ConsentProvider {
    constructor(tokenProvider: Identifiable) : this(
        values = tokenProvider,
        cachedValue = "",
    )

    // Reuses a token refreshed by another caller meanwhile, otherwise fetches a fresh one.
    override fun label(): String? {
        // The value is read before taking the lock, so a change made by another thread while this
        // one waited can be detected.
        val cacheSnapshot = cachedValue as String?
        return synchronized(this) {
            val latest = cachedValue as String?
            if (latest != null && latest != cacheSnapshot) {
                latest
            } else {
                (values as Identifiable).label()
                    .also { token -> cachedValue = token }
            }
        }
    }

    /**
     * Returns the last stored value without locking or refreshing.
     */
    fun cachedValue(): String? = cachedValue as String?

    override fun getConsent(): ConsentStatus = cachedValue as ConsentStatus

    @Synchronized
    override fun removeListener(listener: ConsentRoutingOrchestrator) {
        (values as MutableCollection<ConsentRoutingOrchestrator>).remove(listener)
    }

    @Synchronized
    override fun clearListeners() {
        (values as MutableCollection<ConsentRoutingOrchestrator>).clear()
    }

    @Synchronized
    override fun addListener(listener: ConsentRoutingOrchestrator) {
        (values as MutableCollection<ConsentRoutingOrchestrator>).add(listener)
    }

    /**
     * Repeat calls made while the status is already GRANTED return without scheduling anything.
     */
    override fun grantConsent() {
        synchronized(this) {
            if (ConsentStatus.GRANTED != cachedValue as ConsentStatus) {
                val value = cachedValue as ConsentStatus
                cachedValue = ConsentStatus.GRANTED
                for (listener in values as MutableCollection<ConsentRoutingOrchestrator>) {
                    val currentStatus = ConsentStatus.GRANTED
                    // Each listener resolves an orchestrator for the old and the new status, and
                    // both go with the listener into a migration task run on that listener's own
                    // executor.
                    val previousOrchestrator = listener.resolveOrchestrator(value)
                    val factory = listener.resolveOrchestrator(currentStatus)
                    val consentCk = MigrationRunnable(
                        listener,
                        value,
                        previousOrchestrator,
                        currentStatus,
                        factory,
                        2,
                    )
                    TaskScheduler.schedule(
                        listener.executorService,
                        "Data migration",
                        listener.internalLogger,
                        consentCk,
                    )
                }
            } else {
                return
            }
        }
    }

    constructor(): this(
        values = LinkedList<ConsentRoutingOrchestrator>(),
        cachedValue = ConsentStatus.PENDING,
    )
}
