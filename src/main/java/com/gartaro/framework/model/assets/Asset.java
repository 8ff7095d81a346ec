package com.gartaro.framework.model.assets;

/**
 * Model class for an Asset. Base class for files and folders.
 */
public abstract class Asset {

    public static enum AssetType {
        FOLDER, FILE
    }

    public String originDataSourceID;

    /**
     * Lets callers tell files from folders without instanceof checks.
     */
    public abstract AssetType type();
}
