/*
 * Pairs a work spec id with its progress payload as Data.
 */
package app.work.model

import androidx.work.Data

class WorkProgress(
    public val workSpecId: String,
    public val progress: Data
)
