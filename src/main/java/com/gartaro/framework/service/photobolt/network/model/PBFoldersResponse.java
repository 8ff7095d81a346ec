/*
 * Folder list read from the albums key, with totalCount stored in total. total is taken from the
 * JSON rather than counted, so it need not equal the list size.
 */
package com.gartaro.framework.service.photobolt.network.model;

import com.gartaro.framework.model.assets.PBFolder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PBFoldersResponse {

    @SerializedName("totalCount")
    private int total;

    @SerializedName("albums")
    private List<PBFolder> folders;

    public int getTotal() {
        return total;
    }

    public List<PBFolder> getFolders() {
        return folders;
    }
}
