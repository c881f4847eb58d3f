/*
 * Factory that ignores class and extras, creating a new g0_2 on every call.
 */
package androidx.lifecycle

import extras.ExtraValues
import reflection.ClassRef

class d0_2 : l0_2 {

    override fun c(modelClass: ClassRef<*>, extras: ExtraValues): j0_2 {
        return g0_2()
    }
}
