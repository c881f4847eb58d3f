/*
 * Holds an NtpService; the fallback clock is a constructor parameter only.
 */
package time

import app.ntp.NtpService
import com.google.android.material.datepicker.c_2

@Suppress("unused")
class TimeSource(val ntpService: NtpService, fallbackClock: c_2) {

}
