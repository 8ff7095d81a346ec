// Stand-in for BigImageViewer's ProgressIndicator (com.github.piasy:BigImageViewer 1.8.1).
package com.github.piasy.biv.indicator;

import android.view.View;

import com.github.piasy.biv.view.BigImageView;

public interface ProgressIndicator {
    View getView(BigImageView parent);

    void onStart();

    /**
     * The stub's BigImageView never calls this.
     */
    void onProgress(int progress);

    void onFinish();
}
