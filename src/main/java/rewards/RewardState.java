/*
 * Reward states that Moshi reads and writes as the JSON strings claimed, locked and unclaimed
 * through their @Json names.
 */
package rewards;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import com.squareup.moshi.Json;

public enum RewardState {
    @Json(name = "claimed")
    Claimed,

    @Json(name = "locked")
    Locked,

    @Json(name = "unclaimed")
    Unclaimed;

    ;

        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

}
