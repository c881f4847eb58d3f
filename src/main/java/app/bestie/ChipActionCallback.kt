/*
 * Both returned lambdas ignore their input and only call i_2.a(host).
 */
package app.bestie

import k1.i_2
import l1.c_2

fun actionCallback(host: i_2): c_2.() -> Unit = {
    i_2.a(host)
}

fun textChangeCallback(host: i_2): (String) -> Unit = {
    i_2.a(host)
}
