package data.serialization

import Ys.h_2
import Ys.v_2

/** Builder blocks used to configure the shared Json instances. */
public object JsonConfig {

    public val DEFAULT_CONFIG: h_2.() -> Unit = {
        c = true
        a = true
    }

    /**
     * Sets c like DEFAULT_CONFIG but sets j instead of a.
     */
    val NAMING_CONFIG: h_2.() -> Unit = {
        c = true
        j = v_2.a
    }
}
