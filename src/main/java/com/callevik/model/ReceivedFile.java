/*
 * Holds the details of one file. Gson can fill it from JSON using the SerializedName keys, or it
 * can be rebuilt from a Parcel when passed between Android components. writeToParcel and the
 * Parcel constructor handle the same fourteen fields in one fixed order, so both must change
 * together. There are no setters; getters only expose what was loaded.
 */
package com.callevik.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReceivedFile implements Parcelable {

    /**
     * Android calls this creator to rebuild single instances and arrays when unparceling; single
     * instances go through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ReceivedFile> CREATOR
            = new Parcelable.Creator<ReceivedFile>() {
        public ReceivedFile createFromParcel(Parcel in) {
            return new ReceivedFile(in);
        }

        public ReceivedFile[] newArray(int size) {
            return new ReceivedFile[size];
        }
    };
    @SerializedName("thumbnailPath")
    private String thumbnailPath;
    @SerializedName("fileSize")
    private long fileSize;
    @SerializedName("mediumResolutionPath")
    private String mediumResolutionPath;
    @SerializedName("longitude")
    private float longitude;
    @SerializedName("editable")
    private boolean editable;
    @SerializedName("latitude")
    private float latitude;
    /**
     * These JSON keys contain hyphens, so the annotation is what maps "size-width" and
     * "size-height" onto the camelCase fields.
     */
    @SerializedName("size-width")
    private int sizeWidth;
    @SerializedName("size-height")
    private int sizeHeight;
    @SerializedName("assetType")
    private int assetType;
    @SerializedName("fullResolutionPath")
    private String fullResolutionPath;
    @SerializedName("assetId")
    private String assetId;
    @SerializedName("duration")
    private int duration;
    @SerializedName("name")
    private String name;
    @SerializedName("online")
    private boolean online;

    /**
     * No-argument constructor that lets callers such as Gson create an instance; every field
     * starts at its Java default (null, 0 or false).
     */
    public ReceivedFile() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding, removing or reordering a field on only one side shifts every later read.
     */
    protected ReceivedFile(Parcel in) {
        thumbnailPath = in.readString();
        fileSize = in.readLong();
        mediumResolutionPath = in.readString();
        longitude = in.readFloat();
        // Booleans travel as one byte; any nonzero byte reads as true, which matches the 1 or 0
        // that writeToParcel writes.
        editable = in.readByte() != 0;
        latitude = in.readFloat();
        sizeWidth = in.readInt();
        sizeHeight = in.readInt();
        assetType = in.readInt();
        fullResolutionPath = in.readString();
        assetId = in.readString();
        duration = in.readInt();
        name = in.readString();
        online = in.readByte() != 0;
    }

    @Override
    public String toString() {
        return "ReceivedFiles{" + "thumbnailPath='" + thumbnailPath + '\''
                + ", fileSize=" + fileSize + ", mediumResolutionPath='"
                + mediumResolutionPath + '\'' + ", longitude=" + longitude
                + ", editable=" + editable + ", latitude=" + latitude
                + ", sizeWidth=" + sizeWidth + ", sizeHeight=" + sizeHeight
                + ", assetType=" + assetType + ", fullResolutionPath='"
                + fullResolutionPath + '\'' + ", assetId='" + assetId + '\''
                + ", duration=" + duration + ", name='" + name + '\''
                + ", online=" + online + '}';
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * This write order is the wire format shared with the Parcel constructor; the flags argument
     * is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumbnailPath);
        dest.writeLong(fileSize);
        dest.writeString(mediumResolutionPath);
        dest.writeFloat(longitude);
        // Stores editable as byte 1 or 0 because the value is written with writeByte.
        dest.writeByte((byte) (editable ? 1 : 0));
        dest.writeFloat(latitude);
        dest.writeInt(sizeWidth);
        dest.writeInt(sizeHeight);
        dest.writeInt(assetType);
        dest.writeString(fullResolutionPath);
        dest.writeString(assetId);
        dest.writeInt(duration);
        dest.writeString(name);
        dest.writeByte((byte) (online ? 1 : 0));
    }

    public String getAssetId() {
        return assetId;
    }

    public int getAssetType() {
        return assetType;
    }

    public int getDuration() {
        return duration;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFullResolutionPath() {
        return fullResolutionPath;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public String getMediumResolutionPath() {
        return mediumResolutionPath;
    }

    public String getName() {
        return name;
    }

    public int getSizeHeight() {
        return sizeHeight;
    }

    public int getSizeWidth() {
        return sizeWidth;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isOnline() {
        return online;
    }
}
