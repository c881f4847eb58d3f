/*
 * Forwards each shown random call to Random2.defaultRandom. Through the writeReplace serialization
 * hook, it is written out as DefaultRandomSingleton instead of itself.
 */
package app.random

import java.io.Serializable

class SerialRandom private constructor() : Random2(), Serializable {
    private fun writeReplace(): Any = DefaultRandomSingleton

    override fun nextBits(bitCount: Int) = Random2.defaultRandom.nextBits(bitCount)
    override fun nextInt() = Random2.defaultRandom.nextInt()
    override fun nextInt(until: Int) = Random2.defaultRandom.nextInt(until)
    override fun nextInt(from: Int, until: Int) = Random2.defaultRandom.nextInt(from, until)
    override fun nextLong() = Random2.defaultRandom.nextLong()
    override fun nextLongInRange(from: Long, until: Long): Long = throw NullPointerException()
}
