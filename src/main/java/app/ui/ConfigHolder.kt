package app.ui

import app.config.AppConfig
import app.network.ServiceFactory

/** Holds a service and a repository created for the given configuration. */
class ConfigHolder(config: AppConfig) {
    /**
     * Created once for each holder instance.
     */
    val service = ServiceFactory.create()
    val repository = Repository(config)
}
