/*
 * Runs the configuration block on a fresh KoahSetup, then builds a KoahConfig from its publisher
 * id and the context.
 */
package app.ads

import android.content.Context
import app.ads3.KoahConfig

/** The settings the Koah ad network is set up with. */
class KoahSetup {
    var publisherId: String = ""
}

/** Sets up the Koah ad network for [context] with the settings [configure] gives. */
fun Koah(context: Context, configure: KoahSetup.() -> Unit): KoahConfig {
    val setup = KoahSetup().apply(configure)
    return KoahConfig(setup.publisherId, context)
}
