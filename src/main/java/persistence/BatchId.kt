/*
 * Wraps a batch identifier string in a type with value equality.
 */
package persistence

internal data class BatchId(val id: String)
