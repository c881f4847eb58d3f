/*
 * Builds a cache key from a File's path. It can add the file's last-modified time, so that a
 * changed file gets a new key.
 */
package io.filekey;

import options.KeyOptions;

import java.io.File;

public final class FileCacheKey implements CacheKeyFactory {
    public final boolean includeModifiedTime;

    public FileCacheKey(boolean includeModifiedTime) {
        this.includeModifiedTime = includeModifiedTime;
    }

    @Override // io.filekey.CacheKeyFactory
    public final String toCacheKey(Object data, KeyOptions options) {
        // The data must be a File. Any other type throws ClassCastException.
        File file = (File) data;
        if (this.includeModifiedTime) {
            StringBuilder sb = new StringBuilder();
            // For example, /a/b.png last modified at 1700 gives "/a/b.png:1700". A missing file
            // reports 0, which gives "/a/b.png:0".
            sb.append(file.getPath());
            sb.append(':');
            sb.append(file.lastModified());
            return sb.toString();
        }
        return file.getPath();
    }
}
