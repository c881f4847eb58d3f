package app.analytics4

/**
 * Type converters of the personalities table; list columns go through [ListConverter].
 */
class Converters
