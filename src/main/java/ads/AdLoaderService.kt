package ads

/**
 * The low-level ad service [app.ads.AdController] delegates ad fetching to; [NativeAdRepository]
 * is the Google Mobile Ads one.
 */
interface AdLoaderService
