/*
 * A mutable flag, false until set, marks the milestone reached.
 */
package app.streak.ui

/** One streak milestone of the points screen: a streak of [days] days; [achieved] once the streak reaches it. */
class DayChallenge(val days: Int) {
    var achieved: Boolean = false
}
