/*
 * Groups a composer snapshot, an optional page state and a Job.
 */
package app.ui

import kotlinx.coroutines.Job

class SnapshotJobHolder(
    val snapshot: ComposerState,
    val pageState: PageState?,
    val job: Job
)
