package image.share

import network.errors.ApiError

/** No shareable URI could be made for the image (it did not load, or could not be written). */
internal data object EditMode : ApiError

/** The system clipboard service is not available. */
internal data object DayKey : ApiError

/** The shared storage the gallery is written to is not available (SaveResultCode.ERROR_API_LEVEL). */
internal data object DefaultStorage : ApiError

/** The storage permission needed to save to the gallery is missing (SaveResultCode.ERROR_PERMISSION). */
internal data object YearKey : ApiError

/** Saving to the gallery failed for another reason (SaveResultCode.ERROR_GENERAL). */
internal data object DateField : ApiError
