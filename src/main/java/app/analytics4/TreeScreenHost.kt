package app.analytics4

/**
 * Base type of the actions a view model's dispatch takes.
 */
abstract class TreeScreenHost
