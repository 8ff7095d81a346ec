/*
 * Extends Folder with the service's JSON fields for category, owner, download count, links and
 * lifecycle dates. Both constructors are private, so instances come from the two create factories,
 * which pass the name to Folder's constructor and, in the two-argument form, also set uri. The
 * class has no setters, so its own fields keep their defaults unless filled from JSON.
 */
package com.gartaro.framework.model.assets;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class PBFolder extends Folder {

    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("num_downloads")
    private int numDownloads;
    @SerializedName("user_id")
    private int userId;

    /**
     * url and uri are separate fields; create(name, uri) sets only uri, and url stays null.
     */
    @SerializedName("url")
    private String url;
    @SerializedName("uri")
    private String uri;
    @SerializedName("creation_ip")
    private String creationIp;

    @SerializedName("expiration_date")
    private Date expirationDate;
    @SerializedName("updated_at")
    private Date updatedAt;
    @SerializedName("created_at")
    private Date createdAt;
    /**
     * Null when the "deleted_at" key is absent.
     */
    @SerializedName("deleted_at")
    private Date deletedAt;


    /**
     * JSON keys added to this class must not repeat Folder's "id" or "title", because Gson rejects
     * a class whose own and inherited fields share a name.
     */
    private PBFolder(String name, String uri) {
        super(name);
        this.uri = uri;
    }

    private PBFolder(String name) {
        super(name);
    }

    public int getNumDownloads() {
        return numDownloads;
    }

    public int getUserId() {
        return userId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getUri() {
        return uri;
    }

    public String getCreationIp() {
        return creationIp;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getDeletedAt() {
        return deletedAt;
    }

    public String getUrl() {
        return url;
    }

    public static PBFolder create(String name) {
        return new PBFolder(name);
    }

    /**
     * Same as create(name) but also stores uri; a null uri gives the same result as the
     * one-argument form.
     */
    public static PBFolder create(String name, String uri) {
        return new PBFolder(name, uri);
    }
}
