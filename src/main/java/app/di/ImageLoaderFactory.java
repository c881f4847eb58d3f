/*
 * Coil singleton image-loader factory that hands the work of creating the loader to the
 * application object.
 */
package app.di;

import android.content.Context;

import co.landero.luzia.LuziaApplication;

import coil3.ImageLoader;
import coil3.SingletonImageLoader;

public final class ImageLoaderFactory implements SingletonImageLoader.Factory {
    public final LuziaApplication application;

    public ImageLoaderFactory(LuziaApplication application) {
        this.application = application;
    }

    @Override
    public final ImageLoader newImageLoader(Context context) {
        // The context Coil passes in is ignored; the application is used as the context instead.
        return application.newImageLoader(application);
    }
}
