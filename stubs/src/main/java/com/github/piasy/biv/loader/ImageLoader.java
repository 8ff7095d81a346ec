// Stand-in for BigImageViewer's ImageLoader (com.github.piasy:BigImageViewer 1.8.1): loads an uri into an ImageView,
// telling the callback when it is done.
package com.github.piasy.biv.loader;

import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader {
    interface Callback {
        void onFinish();
    }

    void loadImage(ImageView view, Uri uri, Callback callback);
}
