package ads

/**
 * Builds the ad loaders the ad repositories use. [AdLoaderFactory2] is the Google Mobile Ads one;
 * its users cast to it for the context and the native-ad loading.
 */
interface AdLoaderFactory
