package persistence

import fileio.EventsWriter
import logs.DataTag
import logs.InternalLogger
import logs.LogLevel
import persistence.FilePersistenceConfig
import persistence.MetadataReaderWriter
import storage.Event
import storage.EventType
import storage.EventWriter
import java.io.File

/**
 * An [EventWriter] that appends each event to a single batch file, rejecting events
 * larger than the configured maximum item size.
 *
 * @param batchFile the file to store this batch
 * @param metaFile the metadata file of this batch (not used by this writer)
 * @param eventsWriter shared [EventsWriter] used by this event writer
 * @param metadataReaderWriter shared [MetadataReaderWriter] (not used by this writer)
 * @property filePersistenceConfig the configuration for file persistence
 * @property internalLogger the logger receiving operational logs
 * from the SDK components managing this file
 */
internal class FileEventWriter(
    private val batchFile: File,
    metaFile: File?,
    private val eventsWriter: EventsWriter,
    metadataReaderWriter: MetadataReaderWriter,
    private val filePersistenceConfig: FilePersistenceConfig,
    private val internalLogger: InternalLogger
) : EventWriter {

    // region EventWriter

    /** @inheritdoc */
    override fun writeEvent(event: Event, eventType: EventType): Boolean {
        // Empty event data writes nothing and still reports success.
        if (event.data.isNotEmpty()) {
            val itemSize = event.data.size
            // A size equal to the limit is accepted; e.g. limit 512 takes 512 bytes and rejects
            // 513.
            if (itemSize > filePersistenceConfig.maxItemSize) {
                internalLogger.log(
                    LogLevel.ERROR,
                    DataTag.USER,
                    {
                        "Event of size $itemSize exceeds the maximum item size " +
                            "${filePersistenceConfig.maxItemSize}"
                    }
                )
                // The oversized event is dropped whole, never truncated or split.
                return false
            } else {
                // Each accepted event goes to this writer's single batch file.
                val result = eventsWriter.writeEvent(batchFile, event, true)
                // A failed file write is reported to the caller as false.
                if (!result) return false
            }
        }

        return true
    }
    // endregion
}
