/*
 * Wraps one untyped one-argument function and exposes it unchanged.
 */
package data.store

import kotlin.jvm.functions.Function1

class DataProducer(produceNewData: Function1<*, *>) {
    val produceNewData: Function1<*, *> = produceNewData
}
