/*
 * Folder creation body. create is the only way to build one and always sets category to 1, so
 * callers choose only the title.
 */
package com.gartaro.framework.service.photobolt.network.model;

import com.google.gson.annotations.SerializedName;

public class PBFolderBody {

    @SerializedName("category")
    private int category;

    @SerializedName("title")
    private String title;

    private PBFolderBody(int category, String title) {
        this.category = category;
        this.title = title;
    }

    public static PBFolderBody create(String name) {
        return new PBFolderBody(1, name);
    }
}
