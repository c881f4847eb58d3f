/*
 * Factory contract turning a DayKey into a YearKey through create.
 */
package app.database3;

public interface EditMode {
    YearKey create(DayKey maintenance);
}
