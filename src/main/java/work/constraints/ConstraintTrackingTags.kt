/*
 * Logging tag for constraint tracking, built with the WorkManager Logger prefix.
 */
package work.constraints

import androidx.work.Logger

internal val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
