/*
 * Immutable upload settings made of a resolution plus image and thumbnail URIs. The constructor is
 * private, so instances come only from the nested Builder. Callers chain the with-methods in any
 * order, then call build, which copies the builder's current values into a new object. Any value
 * that is never set stays null.
 */
package com.gartaro.framework.model.config;

import android.net.Uri;

import com.gartaro.framework.model.FileResolution;

public class UploadConfiguration {

    private final FileResolution resolution;
    private final Uri imageUri;
    private final Uri thumbnailUri;

    private UploadConfiguration(FileResolution resolution, Uri imageUri, Uri thumbnailUri) {
        this.resolution = resolution;
        this.imageUri = imageUri;
        this.thumbnailUri = thumbnailUri;
    }

    public FileResolution getResolution() {
        return resolution;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public Uri getThumbnailUri() {
        return thumbnailUri;
    }

    public static class Builder {

        private FileResolution resolution;
        private Uri imageUri;
        private Uri thumbnailUri;

        public Builder withResolution(FileResolution resolution) {
            this.resolution = resolution;
            return this;
        }

        public Builder withImageUri(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        public Builder withThumbnailUri(Uri thumbnailUri) {
            this.thumbnailUri = thumbnailUri;
            return this;
        }

        /**
         * Each call makes a new instance, so one builder can produce several configurations. Later
         * with-calls reassign builder fields only and leave configurations already built
         * unchanged.
         */
        public UploadConfiguration build() {
            return new UploadConfiguration(resolution, imageUri, thumbnailUri);
        }
    }
}
