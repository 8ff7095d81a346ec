/*
 * Describes one file asset, such as a photo, video or document, as its JSON fields plus values set
 * locally, and reports itself as AssetType.FILE. Fields with @SerializedName are filled from API
 * keys, while the rest, including the four image URLs, index, file size and MIME type, have no key
 * annotation. Every field has a plain getter and setter that hand the stored reference straight
 * through, so lists and maps shared this way can be changed from outside. The nested FileType enum
 * maps the API's numeric type_id codes to constants.
 */
package com.gartaro.framework.model.assets;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Asset is not Serializable, so Java serialization does not write its originDataSourceID, and on
 * reading back that field is reset through Asset's no-arg constructor.
 */
public class AssetFile extends Asset implements Serializable {

    /**
     * Each constant's SerializedName string and int value must match, e.g. VIDEO is matched from
     * "2" and getValue returns 2; a new constant needs both set to the same number.
     */
    public enum FileType {
        // This SerializedName annotation refers to values in API. DON'T CHANGE!
        @SerializedName("0")
        UNKNOWN(0),
        @SerializedName("1")
        PHOTO(1),
        @SerializedName("2")
        VIDEO(2),
        @SerializedName("3")
        PDF(3),
        @SerializedName("4")
        SPREADSHEET(4),
        @SerializedName("5")
        DOCUMENT(5),
        @SerializedName("6")
        ZIP(6),
        @SerializedName("7")
        PRESENTATION(7);

        private final int value;

        private FileType(int val) {
            this.value = val;
        }

        /**
         * Returns the number given to the constructor, not ordinal(), so reordering the constants
         * does not change any code.
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * The id is an int here, while Folder keeps its "id" as a String.
     */
    @SerializedName("id")
    private int assetId;

    /**
     * Filled by matching type_id against FileType's SerializedName strings, so a type_id of 3
     * becomes PDF.
     */
    @SerializedName("type_id")
    private FileType assetType;

    @SerializedName("width")
    private float width;

    @SerializedName("height")
    private float height;

    private int index;

    @SerializedName("caption")
    private String caption;
    private String thumbnailImageURL;
    private String smallImageURL;
    private String mediumImageURL;
    private String largeImageURL;

    @SerializedName("filename")
    private String filename;

    @SerializedName("date_taken")
    private Date dateTaken;

    private Date modifiedDate;
    /**
     * Raw ArrayList: no element type is fixed, so code reading representations, parents or
     * tagsArray has to cast each element.
     */
    private ArrayList representations;
    private long fileSize;


    /**
     * Holds a whole Folder object; since Folder is Serializable, Java serialization writes that
     * folder together with this file.
     */
    private Folder photoAlbum;
    @SerializedName("duration")
    private int duration;
    /**
     * An absent longitude or latitude key leaves 0, the same value as a real coordinate of 0.
     */
    @SerializedName("longitude")
    private float longitude;
    @SerializedName("latitude")
    private float latitude;
    private ArrayList parents;
    private String mimeType;
    private HashMap metadata;
    private boolean online;
    private boolean editable;
    private ArrayList tagsArray;


    /**
     * Always FILE, so callers can branch on type() instead of instanceof; PBAssetFile inherits
     * this answer.
     */
    @Override
    public AssetType type() {
        return AssetType.FILE;
    }

    public FileType getAssetType() {
        return assetType;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public int getIndex() {
        return index;
    }

    public String getCaption() {
        return caption;
    }

    public int getAssetId() {
        return assetId;
    }

    public String getThumbnailImageURL() {
        return thumbnailImageURL;
    }

    public String getSmallImageURL() {
        return smallImageURL;
    }

    public String getMediumImageURL() {
        return mediumImageURL;
    }

    public String getLargeImageURL() {
        return largeImageURL;
    }

    public String getFilename() {
        return filename;
    }

    public Date getDateTaken() {
        return dateTaken;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public ArrayList getRepresentations() {
        return representations;
    }

    public long getFileSize() {
        return fileSize;
    }

    public Folder getPhotoAlbum() {
        return photoAlbum;
    }

    public int getDuration() {
        return duration;
    }

    public float getLongitude() {
        return longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public ArrayList getParents() {
        return parents;
    }

    public String getMimeType() {
        return mimeType;
    }

    public HashMap getMetadata() {
        return metadata;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isEditable() {
        return editable;
    }

    public ArrayList getTagsArray() {
        return tagsArray;
    }


    public void setAssetType(FileType assetType) {
        this.assetType = assetType;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }

    public void setThumbnailImageURL(String thumbnailImageURL) {
        this.thumbnailImageURL = thumbnailImageURL;
    }

    public void setSmallImageURL(String smallImageURL) {
        this.smallImageURL = smallImageURL;
    }

    public void setMediumImageURL(String mediumImageURL) {
        this.mediumImageURL = mediumImageURL;
    }

    public void setLargeImageURL(String largeImageURL) {
        this.largeImageURL = largeImageURL;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setDateTaken(Date dateTaken) {
        this.dateTaken = dateTaken;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through
     * getRepresentations.
     */
    public void setRepresentations(ArrayList representations) {
        this.representations = representations;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setPhotoAlbum(Folder photoAlbum) {
        this.photoAlbum = photoAlbum;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setParents(ArrayList parents) {
        this.parents = parents;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setMetadata(HashMap metadata) {
        this.metadata = metadata;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setTagsArray(ArrayList tagsArray) {
        this.tagsArray = tagsArray;
    }
}
