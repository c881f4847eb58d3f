package app.braze

import Es.H_2
import Ls.d_2
import app.gamification.GamificationAdapter

class BrazeManager(
    val brazeConfig: GamificationAdapter
) {
    /**
     * Scope built from H_2.c over d_2.b combined with H_2.e(); nothing here launches on it.
     */
    val scope = H_2.c(d_2.b + H_2.e())
    var initialized = false
}
