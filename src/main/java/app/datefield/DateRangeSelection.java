/*
 * Unpacks a three-part FuzzyMatcherHolder by casting first to a LinkedHashMap of selected days,
 * second to the start LocalDateTime and third to the end LocalDateTime.
 */
package app.datefield;

import data.FuzzyMatcherHolder;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class DateRangeSelection {
    public final LinkedHashMap selectedDays;
    public final LocalDateTime startDate;
    public final LocalDateTime endDate;

    public DateRangeSelection(FuzzyMatcherHolder fuzzyMatcherHolder) {
        this.selectedDays = (LinkedHashMap) fuzzyMatcherHolder.first;
        this.startDate = (LocalDateTime) fuzzyMatcherHolder.second;
        this.endDate = (LocalDateTime) fuzzyMatcherHolder.third;
    }

    public final ArrayList getSelectedDayList() {
        // Returns a new list of the map's keys in iteration order. Changing the list does not
        // alter selectedDays.
        return new ArrayList(this.selectedDays.keySet());
    }
}
