/*
 * Adapts an Android MediaDataSource to the DataSourceBase type by keeping it in a final field.
 */
package app.media;

import android.media.MediaDataSource;

import datasource.DataSourceBase;

public final class MediaDataSourceWrapper extends DataSourceBase {
    public final MediaDataSource source;

    public MediaDataSourceWrapper(MediaDataSource source) {
        this.source = source;
    }
}
