package app.featureflags

/** The feature flags under the name the chat composer uses. */
typealias FeatureFlag = FeatureFlag2
