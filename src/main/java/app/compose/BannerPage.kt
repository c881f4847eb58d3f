/*
 * STREAKS is declared first, so its ordinal is 0 and BESTIE_POINTS has ordinal 1.
 */
package app.compose

/**
 * The pages of the streaks / bestie-points banner; each has its own info sheet.
 */
enum class BannerPage {
    STREAKS,
    BESTIE_POINTS,
}
