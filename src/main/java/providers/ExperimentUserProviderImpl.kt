package providers

import com.amplitude.experiment.ExperimentClient
import com.amplitude.experiment.Variant

/** The experiment flags the Amplitude client has assigned to this user. */
class ExperimentUserProviderImpl(private val experimentClient: ExperimentClient) {

    /** Whether the client knows the flag [key]. */
    fun isLocalFeature(key: String): Boolean = experimentClient.all().containsKey(key)

    /** The user's variant of [key], or null when the user is in no variant of it. */
    fun evaluateFeatureFlag(key: String): Variant? = experimentClient.variant(key).takeIf { it.value != null }
}
