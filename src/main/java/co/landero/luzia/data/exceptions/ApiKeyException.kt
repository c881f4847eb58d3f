package co.landero.luzia.data.exceptions

/**
 * Public exception with no message or cause; only its type carries meaning.
 */
class ApiKeyException : Exception()
