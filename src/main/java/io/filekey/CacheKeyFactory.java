/*
 * Turns a data object and its key options into a string key for caching.
 */
package io.filekey;

import options.KeyOptions;

public interface CacheKeyFactory {
    String toCacheKey(Object data, KeyOptions options);
}
