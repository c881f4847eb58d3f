/*
 * Reward features whose constants map, through their Moshi @Json names, to the JSON strings
 * feature-gating and level-up.
 */
package rewards;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import com.squareup.moshi.Json;

public enum RewardFeature {
    @Json(name = "feature-gating")
    FeatureGating,

    @Json(name = "level-up")
    LevelUp;

    ;

        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

}
