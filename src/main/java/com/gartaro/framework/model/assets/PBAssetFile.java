/*
 * Extends AssetFile with the service's JSON fields (album id, size, storage and public URLs,
 * status and timestamps) and with local values: a file path and two android.net.Uri references.
 * Instances come from the no-arg constructor, from create(url, filename), or from the private full
 * constructor that sets only this class's JSON fields. Inherited values such as filename live in
 * AssetFile's private fields and are reached through its setters.
 */
package com.gartaro.framework.model.assets;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class PBAssetFile extends AssetFile implements Serializable {

    /**
     * An int, while Folder.albumId is a String, so matching a file to its folder needs a
     * conversion.
     */
    @SerializedName("album_id")
    private int albumId;
    /**
     * Kept apart from the inherited fileSize: setSize does not change getFileSize, and the reverse
     * holds too.
     */
    @SerializedName("size")
    private long size;
    @SerializedName("uri")
    private String uri;
    @SerializedName("s3_uri")
    private String s3Uri;
    @SerializedName("s3_thumb_uri")
    private String s3ThumbUri;
    @SerializedName("url")
    private String url;
    @SerializedName("thumb_url")
    private String thumbUrl;
    @SerializedName("status")
    private String status;
    /**
     * Gson rejects a class whose own and inherited fields share a JSON name, so new keys here must
     * not reuse AssetFile's keys such as "id", "type_id" or "filename".
     */
    @SerializedName("updated_at")
    private Date updatedAt;
    @SerializedName("created_at")
    private Date createdAt;

    // Local file path
    private String filePath;


    // Local image URIs
    private Uri imageFullResolutionUri;
    private Uri thumbnailUri;

    /**
     * Leaves every field at its default, so values are filled afterward by setters or from JSON.
     */
    public PBAssetFile() {
    }

    /**
     * Sets only the ten JSON fields of this class; inherited AssetFile fields, filePath and both
     * Uris stay at their defaults.
     */
    private PBAssetFile(int albumId, long size, String uri, String s3Uri, String s3ThumbUri, String url, String thumbUrl, String status, Date updatedAt, Date createdAt) {
        this.albumId = albumId;
        this.size = size;
        this.uri = uri;
        this.s3Uri = s3Uri;
        this.s3ThumbUri = s3ThumbUri;
        this.url = url;
        this.thumbUrl = thumbUrl;
        this.status = status;
        this.updatedAt = updatedAt;
        this.createdAt = createdAt;
    }

    /**
     * filename is private in AssetFile, so it is set through the inherited setter; every other
     * field stays at its default.
     */
    public PBAssetFile(String url, String filename) {
        this.url = url;
        this.setFilename(filename);
    }

    public static PBAssetFile create(String url, String filename) {
        return new PBAssetFile(url, filename);
    }

    public int getAlbumId() {
        return albumId;
    }

    public long getSize() {
        return size;
    }

    public String getUri() {
        return uri;
    }

    public String getS3Uri() {
        return s3Uri;
    }

    public String getS3ThumbUri() {
        return s3ThumbUri;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getStatus() {
        return status;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setS3Uri(String s3Uri) {
        this.s3Uri = s3Uri;
    }

    public void setS3ThumbUri(String s3ThumbUri) {
        this.s3ThumbUri = s3ThumbUri;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Uri getImageFullResolutionUri() {
        return imageFullResolutionUri;
    }

    public void setImageFullResolutionUri(Uri imageFullResolutionUri) {
        this.imageFullResolutionUri = imageFullResolutionUri;
    }

    public Uri getThumbnailUri() {
        return thumbnailUri;
    }

    public void setThumbnailUri(Uri thumbnailUri) {
        this.thumbnailUri = thumbnailUri;
    }
}
