/*
 * Request body describing one photo or video asset to create, serialized field by field under the
 * JSON keys in the annotations. It is normally assembled with the nested Builder, whose setters
 * may be called in any order before build copies every value into a new body. setAssetType
 * translates the app's own file-type values into the codes this body uses: photo becomes 0, video
 * becomes 1, and anything else passes through unchanged. Setters that are never called leave Java
 * defaults, so numeric fields stay 0 and dateTaken, contentType, fileName and captionl stay null.
 */
package com.gartaro.framework.service.photobolt.network.model;

import com.gartaro.framework.model.assets.AssetFile;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class PBCreateAssetBody {

    @SerializedName("assetType")
    private int assetType;

    @SerializedName("contentType")
    private String contentType;

    @SerializedName("filename")
    private String fileName;

    @SerializedName("size")
    private long size;

    @SerializedName("height")
    private float height;

    @SerializedName("width")
    private float width;

    /**
     * The Gson instance that serializes this body converts the Date, so the date format on the
     * wire depends on that Gson configuration.
     */
    @SerializedName("dateTaken")
    private Date dateTaken;

    @SerializedName("duration")
    private int duration;

    @SerializedName("caption")
    private String captionl;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    /**
     * Public as well as used by Builder. Calling it directly skips the photo/video remapping in
     * Builder.setAssetType, so assetType is sent exactly as passed.
     */
    public PBCreateAssetBody(int assetType, String contentType, String fileName, long size,
                             float height, float width, Date dateTaken, int duration,
                             String captionl, double latitude, double longitude) {
        this.assetType = assetType;
        this.contentType = contentType;
        this.fileName = fileName;
        this.size = size;
        this.height = height;
        this.width = width;
        this.dateTaken = dateTaken;
        this.duration = duration;
        this.captionl = captionl;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getAssetType() {
        return assetType;
    }

    public String getContentType() {
        return contentType;
    }

    public String getFileName() {
        return fileName;
    }

    public long getSize() {
        return size;
    }

    public float getWidth() {
        return width;
    }

    public Date getDateTaken() {
        return dateTaken;
    }

    public int getDuration() {
        return duration;
    }

    public String getCaptionl() {
        return captionl;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getHeight() {
        return height;
    }

    public static class Builder {

        private int assetType;
        private String contentType;
        private String fileName;
        private long size;
        private float height;
        private float width;
        private Date dateTaken;
        private int duration;
        private String captionl;
        private double latitude;
        private double longitude;

        /**
         * The PHOTO comparison runs first, so a value matching PHOTO is always stored as 0 before
         * VIDEO is checked. Example: passing AssetFile.FileType.VIDEO.getValue() stores 1. Any
         * other input is stored as is, so it can coincide with the 0 or 1 codes.
         */
        public Builder setAssetType(int assetType) {
            if (assetType == AssetFile.FileType.PHOTO.getValue()) {
                this.assetType = 0;
            } else if (assetType == AssetFile.FileType.VIDEO.getValue()) {
                this.assetType = 1;
            } else {
                this.assetType = assetType;
            }
            return this;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }


        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setSize(long size) {
            this.size = size;
            return this;
        }

        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder setDateTaken(Date dateTaken) {
            this.dateTaken = dateTaken;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setCaptionl(String captionl) {
            this.captionl = captionl;
            return this;
        }

        public Builder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder setHeight(float height) {
            this.height = height;
            return this;
        }

        /**
         * Builds from the current builder state without resetting it, so the builder can be
         * reused. Reassigning a builder field afterwards leaves earlier bodies unchanged, though a
         * body and its builder share the same Date object.
         */
        public PBCreateAssetBody build() {
            return new PBCreateAssetBody(assetType, contentType, fileName, size, height,
                    width, dateTaken, duration, captionl, latitude, longitude);
        }
    }
}
