/*
 * Singleton that shares mutable job state: a set of pending ids and a syncing flag, which other
 * code reads and changes directly.
 */
package app.assistant2

import app.client.core.data.upload.UploadContentRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class JobTracker @Inject constructor(private val jobRepository: UploadContentRepository) {
    val pendingIds: MutableSet<String> = HashSet()
    var isSyncing = false
}
