// Stand-in for com.google.firebase:firebase-perf's GaugeManager (firebase-perf is not served by any
// registry): the shared instance exists, but no CPU or memory gauges are collected.
package com.google.firebase.perf.session.gauges

class GaugeManager private constructor() {
    companion object {
        private val instance = GaugeManager()

        @JvmStatic
        fun getInstance(): GaugeManager = instance
    }
}
