// Stand-in for com.amplitude:experiment-android-client's ExperimentClient (not served by any
// registry): the calls the app makes on the experiment client.
package com.amplitude.experiment

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

interface ExperimentClient {
    /** Starts the client: loads the user's flag assignments (here: the same as [fetch]). */
    fun start(): Future<ExperimentClient> = fetch()
    fun fetch(): Future<ExperimentClient>
    fun variant(key: String): Variant
    fun all(): Map<String, Variant>
}

/** Variant of one flag; a null value means the user is not in the flag. */
data class Variant(val value: String? = null, val payload: Any? = null)

/** Client without a server: fetching assigns nothing, so lookups give the empty variant. */
internal class LocalExperimentClient(val config: ExperimentConfig) : ExperimentClient {
    private val variants = HashMap<String, Variant>()

    override fun fetch(): Future<ExperimentClient> = CompletableFuture.completedFuture(this)

    override fun variant(key: String): Variant = synchronized(variants) { variants[key] } ?: Variant()

    override fun all(): Map<String, Variant> = synchronized(variants) { HashMap(variants) }
}
