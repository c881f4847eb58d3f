package net.soltezo.proxy

import java.io.File
import ordering.Comparisons
import storage.FileIndex

/**
 * Mode 0 orders by the owner's rank, then by class name; any other mode orders files
 * by the key the owner gives each of them.
 */
public class OrderedComparator<T : Any>(private val owner: Any, private val mode: Int) : Comparator<T> {
    override  fun compare(lhs: T, rhs: T): Int {
        when (mode) {
            0 -> {
                val counter = owner as ProfileCounter
                val lhsDist = counter.rank(lhs)
                val rhsDist = counter.rank(rhs)
                // When ranks are equal, the class name decides the order, so only objects of the
                // same class with the same rank compare equal.
                val diff = lhsDist - rhsDist
                return if (diff == 0) lhs.javaClass.name.compareTo(rhs.javaClass.name) else diff
            }
            else -> {
                val lhsFile = lhs as File
                val index = owner as FileIndex
                // Each file is ordered by the key index gives it, and the two keys are compared
                // through compareNullable.
                val lhsKey = FileIndex.keyFor(index, lhsFile)
                val rhsFile = rhs as File
                return Comparisons.compareNullable(lhsKey, FileIndex.keyFor(index, rhsFile))
            }
        }
    }
}
