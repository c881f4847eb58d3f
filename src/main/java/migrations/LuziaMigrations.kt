/*
 * Declares the Room migrations of the app database as static fields, one per version step from 1
 * to 29. Room chains them from the installed version to the current one, so every pair must start
 * where the previous one ends. Each field is created once, when the object is first used.
 */
package migrations

import androidx.room.migration.Migration
import app.db.migrations.IncrementalSchemaMigration
import app.db.migrations.RewardsSchemaMigration

/**
 * The schema steps of the app database, one per version: 1 to 14 are IncrementalSchemaMigration's
 * steps 0 to 12 (12 = its last, else, step), 14 to 29 are RewardsSchemaMigration's steps, which
 * know their own versions (step 15 is 18 to 19).
 */
object LuziaMigrations {
    /**
     * IncrementalSchemaMigration takes the two versions and a step index that is always one less
     * than the start version, so 5 to 6 runs step 4.
     */
    @JvmField
    val MIGRATION_1_2: Migration = IncrementalSchemaMigration(1, 2, 0)
    @JvmField
    val MIGRATION_2_3: Migration = IncrementalSchemaMigration(2, 3, 1)
    @JvmField
    val MIGRATION_3_4: Migration = IncrementalSchemaMigration(3, 4, 2)
    @JvmField
    val MIGRATION_4_5: Migration = IncrementalSchemaMigration(4, 5, 3)
    @JvmField
    val MIGRATION_5_6: Migration = IncrementalSchemaMigration(5, 6, 4)
    @JvmField
    val MIGRATION_6_7: Migration = IncrementalSchemaMigration(6, 7, 5)
    @JvmField
    val MIGRATION_7_8: Migration = IncrementalSchemaMigration(7, 8, 6)
    @JvmField
    val MIGRATION_8_9: Migration = IncrementalSchemaMigration(8, 9, 7)
    @JvmField
    val MIGRATION_9_10: Migration = IncrementalSchemaMigration(9, 10, 8)
    @JvmField
    val MIGRATION_10_11: Migration = IncrementalSchemaMigration(10, 11, 9)
    @JvmField
    val MIGRATION_11_12: Migration = IncrementalSchemaMigration(11, 12, 10)
    @JvmField
    val MIGRATION_12_13: Migration = IncrementalSchemaMigration(12, 13, 11)
    @JvmField
    val MIGRATION_13_14: Migration = IncrementalSchemaMigration(13, 14, 12)
    /**
     * RewardsSchemaMigration gets only a step index, and steps 0 to 3 cover versions 14 to 18.
     */
    @JvmField
    val MIGRATION_14_15: Migration = RewardsSchemaMigration(0)
    @JvmField
    val MIGRATION_15_16: Migration = RewardsSchemaMigration(1)
    @JvmField
    val MIGRATION_16_17: Migration = RewardsSchemaMigration(2)
    @JvmField
    val MIGRATION_17_18: Migration = RewardsSchemaMigration(3)
    /**
     * This pair runs step 15 instead of the next index in sequence.
     */
    @JvmField
    val MIGRATION_18_19: Migration = RewardsSchemaMigration(15)
    /**
     * From here on the index is the start version minus 15, so 19 to 20 runs step 4 and 28 to 29
     * runs step 13.
     */
    @JvmField
    val MIGRATION_19_20: Migration = RewardsSchemaMigration(4)
    @JvmField
    val MIGRATION_20_21: Migration = RewardsSchemaMigration(5)
    @JvmField
    val MIGRATION_21_22: Migration = RewardsSchemaMigration(6)
    @JvmField
    val MIGRATION_22_23: Migration = RewardsSchemaMigration(7)
    @JvmField
    val MIGRATION_23_24: Migration = RewardsSchemaMigration(8)
    @JvmField
    val MIGRATION_24_25: Migration = RewardsSchemaMigration(9)
    @JvmField
    val MIGRATION_25_26: Migration = RewardsSchemaMigration(10)
    @JvmField
    val MIGRATION_26_27: Migration = RewardsSchemaMigration(11)
    @JvmField
    val MIGRATION_27_28: Migration = RewardsSchemaMigration(12)
    @JvmField
    val MIGRATION_28_29: Migration = RewardsSchemaMigration(13)
}
