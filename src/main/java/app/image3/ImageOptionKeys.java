/*
 * Holds shared ImageOption keys, each created once in the static initializer with its default
 * value. Two helpers read the bitmap config and the color space from a RenderOptions through
 * ContentLayout.getOption.
 */
package app.image3;

import rd.TransitionFactory;

import util.BitmapDefaults;

import widget.ContentLayout;
import widget.ImageOption;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;

public abstract class ImageOptionKeys {

    public static final ImageOption transitionKey;

    public static final ImageOption bitmapConfigKey;

    public static final ImageOption colorSpaceKey;

    public static final ImageOption enabledByDefaultKey;

    public static final ImageOption optionalValueKey;

    public static final ImageOption alsoEnabledByDefaultKey;

    public static final ImageOption disabledByDefaultKey;

    static {
        transitionKey = new ImageOption(TransitionFactory.NONE);
        bitmapConfigKey = new ImageOption(BitmapDefaults.DEFAULT_CONFIG);
        colorSpaceKey = new ImageOption(null);
        Boolean trueValue = Boolean.TRUE;
        // enabledByDefaultKey and alsoEnabledByDefaultKey are separate ImageOption instances that
        // share the same Boolean.TRUE default.
        enabledByDefaultKey = new ImageOption(trueValue);
        optionalValueKey = new ImageOption(null);
        alsoEnabledByDefaultKey = new ImageOption(trueValue);
        disabledByDefaultKey = new ImageOption(Boolean.FALSE);
    }

    public static final Bitmap.Config getBitmapConfig(RenderOptions renderOptions) {
        // The stored value is cast, so an option holding anything other than a Bitmap.Config
        // throws ClassCastException here; the ColorSpace getter below behaves the same way.
        return (Bitmap.Config) ContentLayout.getOption(renderOptions, bitmapConfigKey);
    }

    public static final ColorSpace getColorSpace(RenderOptions renderOptions) {
        return (ColorSpace) ContentLayout.getOption(renderOptions, colorSpaceKey);
    }
}
