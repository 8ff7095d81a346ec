// Stand-in for BigImageViewer's BigImageView (com.github.piasy:BigImageViewer 1.8.1, which pulls the support
// libraries): an ImageView that loads the uri with the loader BigImageViewer.initialize installed (no zoom).
package com.github.piasy.biv.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.indicator.ProgressIndicator;

public class BigImageView extends ImageView {
    private ProgressIndicator progressIndicator;

    public BigImageView(Context context) {
        super(context);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BigImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgressIndicator(ProgressIndicator indicator) {
        progressIndicator = indicator;
    }

    public void showImage(Uri uri) {
        if (progressIndicator != null) progressIndicator.onStart();
        // With no loader installed it falls back to setImageURI, whereas the library's view
        // requires BigImageViewer.initialize to have run first.
        if (BigImageViewer.imageLoader() == null) {
            setImageURI(uri);
            if (progressIndicator != null) progressIndicator.onFinish();
            return;
        }
        BigImageViewer.imageLoader().loadImage(this, uri, () -> {
            if (progressIndicator != null) progressIndicator.onFinish();
        });
    }
}
