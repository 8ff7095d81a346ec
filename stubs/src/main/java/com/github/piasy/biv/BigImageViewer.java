// Stand-in for BigImageViewer (com.github.piasy:BigImageViewer 1.8.1, which pulls the support libraries):
// only the members the app uses. Holds the loader BigImageView loads with.
package com.github.piasy.biv;

import com.github.piasy.biv.loader.ImageLoader;

public final class BigImageViewer {
    private static ImageLoader imageLoader;

    private BigImageViewer() {}

    public static void initialize(ImageLoader loader) {
        imageLoader = loader;
    }

    public static ImageLoader imageLoader() {
        return imageLoader;
    }
}
