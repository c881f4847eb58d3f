package ads

import network.errors.ApiError

/**
 * Represents an error that occurred while loading an ad.
 *
 * @property code The specific error code for the ad load failure.
 * @property message A descriptive message providing additional details about the error.
 */
data class AdLoadError(val code: Int, val message: String) : ApiError
