/*
 * A two-argument callback that calls one of two date picker functions with the same stored date,
 * enabled flag, DatePickerState and change callback. Kind 0 goes to
 * android.support.v4.media.session.b_2.c, and any other kind goes to
 * BirthdayComposables.birthdayDatePicker.
 */
package app.onboarding2;

import T0.k_2;
import T0.v_2;

import app.birthday.BirthdayComposables;

import app.datefield.DatePickerState;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DatePickerLambda implements Function2 {
    public final DatePickerState datePickerState;
    public final Function1 onDateChange;
    public final LocalDate date;
    public final boolean enabled;
    /**
     * Flags captured at creation and replayed on every invoke.
     */
    public final int changed;
    public final int kind;

    public DatePickerLambda(LocalDate date, boolean enabled, DatePickerState datePickerState, Function1 onDateChange, int changed, int kind) {
        this.kind = kind;
        this.date = date;
        this.enabled = enabled;
        this.datePickerState = datePickerState;
        this.onDateChange = onDateChange;
        this.changed = changed;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                k_2 p = (k_2) obj;
                ((Number)obj2).intValue();
                // The stored value is ORed with 1 before it goes to v_2.K. For example, changed 6
                // becomes 7 and changed 0 becomes 1, while an odd value such as 5 stays 5.
                int changedFlags = this.changed;
                android.support.v4.media.session.b_2.c(this.date, this.enabled, this.datePickerState, this.onDateChange, p, v_2.K(changedFlags | 1));
                return Unit.INSTANCE;
            default:
                k_2 p2 = (k_2) obj;
                ((Number)obj2).intValue();
                int changedFlags2 = this.changed;
                BirthdayComposables.birthdayDatePicker(this.date, this.enabled, this.datePickerState, this.onDateChange, p2, v_2.K(changedFlags2 | 1));
                return Unit.INSTANCE;
        }

    }
}
