package rewards;

import enumsupport.EnumEntriesKt;

import enums.EnumEntries;

import json.Json;

public enum RewardFeature {
    @Json(name = "feature-gating")
    FeatureGating,

    @Json(name = "level-up")
    LevelUp;

    ;

        /**
         * Entries are built once from values() for enum iteration.
         */
        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

}
