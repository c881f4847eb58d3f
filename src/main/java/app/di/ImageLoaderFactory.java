package app.di;

import android.content.Context;

import co.landero.luzia.LuziaApplication;

import imageloading.AppInitializer;
import imageloading.ImageLoader;

/**
 * Delegates loader creation to the application; the context argument is ignored.
 */
public final class ImageLoaderFactory implements AppInitializer {
    public final LuziaApplication application;

    public ImageLoaderFactory(LuziaApplication application) {
        this.application = application;
    }

    @Override
    public final ImageLoader createImageLoader(Context context) {
        // The application is passed as its own context.
        return application.buildImageLoader(application);
    }
}
