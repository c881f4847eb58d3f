package persistence

import java.util.Date

/**
 * The graph's placeholder for several no-op providers ([variant] tells which one an instance
 * stands for), and the Date / epoch-millis converters of the chat store. (R8 had merged the
 * library no-op implementations of those providers into this class; they are not part of it.)
 */
internal class Clock(val variant: Int) {

    /**
     * The flag is ignored; every such instance is variant 10.
     */
    constructor(flag: Boolean) : this(10)

    companion object {

        /**
         * Null passes through; otherwise the value is read as epoch milliseconds.
         */
        @JvmStatic
        fun toDate(l: Long?): Date? = l?.let(::Date)

        @JvmStatic
        fun toTimestamp(date: Date?): Long? = date?.time
    }
}
