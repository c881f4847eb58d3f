/*
 * With a single constant, every DatePattern value means day, month, year.
 */
package app.datefield

/**
 * Order in which the birthday field shows day, month and year.
 */
enum class DatePattern {
    DD_MM_YYYY,
}
