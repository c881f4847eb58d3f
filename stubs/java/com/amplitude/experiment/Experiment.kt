// Stand-in for com.amplitude:experiment-android-client's Experiment (not served by any registry):
// the client it returns holds no variants, so every flag falls back to its default value.
package com.amplitude.experiment

import android.app.Application

object Experiment {
    private val clients = HashMap<String, ExperimentClient>()

    /** One client per deployment key, as in the SDK. */
    @JvmStatic
    fun initializeWithAmplitudeAnalytics(application: Application, apiKey: String, config: ExperimentConfig): ExperimentClient =
        synchronized(clients) { clients.getOrPut(apiKey) { LocalExperimentClient(config) } }
}
