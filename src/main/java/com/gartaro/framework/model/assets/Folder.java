/*
 * Describes a folder or album as an Asset of type FOLDER, with public fields that can be read
 * directly or through the getters. Only id and title carry JSON keys, and the constructor sets
 * just the name, so other fields stay null, 0 or false until assigned.
 */
package com.gartaro.framework.model.assets;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Folder extends Asset implements Serializable{

    @SerializedName("id")
    public String albumId;

    public String parentId;

    @SerializedName("title")
    public String albumName;

    public int photoCount;

    public boolean isEditable;

    public boolean isVirtual;

    /**
     * Typed as Object, so callers must check the runtime type before using the cover.
     */
    public Object coverImage;

    public int albumIndex;

    /**
     * Holds typed Folder objects, unlike AssetFile's raw parents list.
     */
    public List<Folder> parents;

    public boolean isShared;

    public int privacyType;

    public boolean isProtected;

    public boolean isLocked;


    @Override
    public AssetType type() {
        return AssetType.FOLDER;
    }

    /**
     * There is no no-arg constructor, so every subclass constructor must call super(name), as
     * PBFolder does.
     */
    public Folder(String name){
        this.albumName = name;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public boolean isVirtual() {
        return isVirtual;
    }

    public Object getCoverImage() {
        return coverImage;
    }

    public int getAlbumIndex() {
        return albumIndex;
    }

    public List<Folder> getParents() {
        return parents;
    }

    public boolean isShared() {
        return isShared;
    }

    public int getPrivacyType() {
        return privacyType;
    }

    public boolean isProtected() {
        return isProtected;
    }

    public boolean isLocked() {
        return isLocked;
    }
}
