package support

/** Hands one already-built value (a DAO of the database binding) to the object that uses it. */
class ValueWrapper<T>(val value: T)
