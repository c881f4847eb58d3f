// Stand-in for com.amplitude:experiment-android-client's ExperimentConfig and ServerZone (not
// served by any registry).
package com.amplitude.experiment

enum class ServerZone { US, EU }

class ExperimentConfig(val serverZone: ServerZone = ServerZone.US) {
    class Builder {
        private var serverZone = ServerZone.US

        fun serverZone(serverZone: ServerZone) = apply { this.serverZone = serverZone }

        fun build() = ExperimentConfig(serverZone)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
