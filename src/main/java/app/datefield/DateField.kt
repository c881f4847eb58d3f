package app.datefield

/**
 * One segment of the date field (day, month or year); the segments are the DateUnit objects.
 */
typealias DateField = DateUnit
